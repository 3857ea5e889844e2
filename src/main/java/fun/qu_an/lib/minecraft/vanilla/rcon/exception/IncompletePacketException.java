/*
 * Thrown by send when a reply ends before its 4-byte length, id or type field is fully read; it
 * holds no state of its own.
 */
package fun.qu_an.lib.minecraft.vanilla.rcon.exception;

public class IncompletePacketException extends RconException {
    public IncompletePacketException() {
        super();
    }

    public IncompletePacketException(String message) {
        super(message);
    }

    public IncompletePacketException(String message, Throwable cause) {
        super(message, cause);
    }

    public IncompletePacketException(Throwable cause) {
        super(cause);
    }
}
