/*
 * An RconException that carries only a message and a cause, through the four usual exception
 * constructors, with no fields of its own.
 */
package fun.qu_an.lib.minecraft.vanilla.rcon.exception;

public class PayloadOutOfBoundException extends RconException {

    public PayloadOutOfBoundException() {
        super();
    }

    public PayloadOutOfBoundException(String message) {
        super(message);
    }

    public PayloadOutOfBoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public PayloadOutOfBoundException(Throwable cause) {
        super(cause);
    }
}
