/*
 * Holds the outcome of an RCON exchange: a result, the reply text, and whether it answers a login.
 * It is built either from a known result and message or from the raw id and type of a received
 * packet. A null message is stored as an empty string, so getMessage never returns null. Equality
 * and hash cover only result and message, so the login flag never tells two responses apart.
 */
package fun.qu_an.lib.minecraft.vanilla.rcon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RconResponse {
    @NotNull private final String message;
    private final RconResult result;
    private final boolean isLoginResponse;

    @NotNull
    public static RconResponse of(RconResult result, String message, boolean isLoginResponse) {
        return new RconResponse(result, message, isLoginResponse);
    }

    /**
     * Maps a raw reply: type 2 marks a login reply and id -1 marks a rejection, so id -1 with type
     * 2 gives INCORRECT_PASSWORD, while id 5 with type 0 gives SUCCESS as a command reply.
     */
    @NotNull
    public static RconResponse of(int id, int type, String message) {
        if (type == BlockingRconClient.SEND_COMMAND) {
            if (id == -1) {
                return new RconResponse(RconResult.INCORRECT_PASSWORD, message, true);
            }
            return new RconResponse(RconResult.SUCCESS, message, true);
        } else {
            if (id == -1) {
                return new RconResponse(RconResult.FAILED, message, false);
            }
            return new RconResponse(RconResult.SUCCESS, message, false);
        }
    }

    private RconResponse(RconResult result, @Nullable String message, boolean isLoginResponse) {
        this.result = result;
        this.message = message == null ? "" : message;
        this.isLoginResponse = isLoginResponse;
    }

    public boolean isEmpty() {
        return message.isBlank();
    }

    public RconResult getResult() {
        return result;
    }

    public boolean isLoginResponse() {
        return this.isLoginResponse;
    }

    @NotNull
    public String getMessage() {
        return this.message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof RconResponse that) {
            if (this.result != that.result) {
                return false;
            } else {
                return this.message.equals(that.message);
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hash = this.result.hashCode();
        hash = 31 * hash + this.message.hashCode();
        return hash;
    }
}
