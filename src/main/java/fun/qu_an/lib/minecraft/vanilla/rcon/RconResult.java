/*
 * Outcomes of RCON operations; every value other than SUCCESS counts as failed.
 */
package fun.qu_an.lib.minecraft.vanilla.rcon;

public enum RconResult {
    SUCCESS, FAILED, INCORRECT_PASSWORD, CONNECT_FAILED;

    public boolean isSuccess() {
        return this == SUCCESS;
    }

    public boolean isFailed() {
        return this != SUCCESS;
    }
}
