/*
 * Declares the RCON client operations and a factory for the blocking socket client.
 */
package fun.qu_an.lib.minecraft.vanilla.rcon;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.function.Supplier;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

public interface RconClient {
    /**
     * Returns a new client on every call; nothing connects until connect, login or sendCommand
     * runs.
     */
    @Contract(value = "_, _ -> new", pure = true)
    static @NotNull BlockingRconClient createBlocking(Supplier<InetSocketAddress> addressSupplier, Supplier<String> passwordSupplier) {
        return new BlockingRconClient(addressSupplier, passwordSupplier);
    }

    RconResult connect();

    boolean disconnect();

    RconResult login();

    RconResponse sendCommand(String command);

    RconResponse send(int type, @NotNull String payload) throws IOException;

    boolean isConnected();
}
