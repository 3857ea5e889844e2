package fun.qu_an.lib.minecraft.vanilla.rcon.exception;

import java.io.IOException;

/**
 * A malformed or unexpected RCON exchange. It is an IOException, so the client's login takes it
 * as a failed connection.
 */
public class RconException extends IOException {
    public RconException() {
        super();
    }

    public RconException(String message) {
        super(message);
    }

    public RconException(String message, Throwable cause) {
        super(message, cause);
    }

    public RconException(Throwable cause) {
        super(cause);
    }
}
