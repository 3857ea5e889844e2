/*
 * Thrown by send when a reply's id is neither the request's id nor -1; both ids are kept as public
 * fields and put in the message, for example "Unexpected response ID 7, should be 8".
 */
package fun.qu_an.lib.minecraft.vanilla.rcon.exception;

public class UnexpectedResponseIDException extends RconException {
    public final int responseId;
    public final int requiredId;

    public UnexpectedResponseIDException(int responseId, int requiredId) {
        super("Unexpected response ID " + responseId + ", should be " + requiredId);
        this.responseId = responseId;
        this.requiredId = requiredId;
    }

    public UnexpectedResponseIDException(int responseId, int requiredId, Throwable cause) {
        super("Unexpected response ID " + responseId + ", should be " + requiredId, cause);
        this.responseId = responseId;
        this.requiredId = requiredId;
    }
}
