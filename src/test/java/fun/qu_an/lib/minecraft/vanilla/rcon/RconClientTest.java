package fun.qu_an.lib.minecraft.vanilla.rcon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rconstub.StandInRconServer;

class RconClientTest {
    private static StandInRconServer server;

    @BeforeAll
    static void startServer() throws IOException {
        server = new StandInRconServer(0, "secret");
        Thread thread = new Thread(server);
        thread.setDaemon(true);
        thread.start();
    }

    @AfterAll
    static void stopServer() throws IOException {
        server.close();
    }

    private static RconClient client(int port, String password) {
        return RconClient.createBlocking(
                () -> new InetSocketAddress(InetAddress.getLoopbackAddress(), port), () -> password);
    }

    @Test
    void sendCommandLogsInAndReturnsTheAnswer() {
        RconClient client = client(server.getPort(), "secret");

        RconResponse response = client.sendCommand("list");
        assertEquals(RconResult.SUCCESS, response.getResult());
        assertEquals("list", response.getMessage());
        assertTrue(client.isConnected());

        response = client.sendCommand("say hi");
        assertEquals(RconResult.SUCCESS, response.getResult());
        assertEquals("say hi", response.getMessage());

        assertTrue(client.disconnect());
        assertFalse(client.isConnected());
    }

    @Test
    void failuresAreReportedAsResults() throws IOException {
        assertEquals(RconResult.INCORRECT_PASSWORD,
                client(server.getPort(), "wrong").sendCommand("list").getResult());

        int freePort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            freePort = socket.getLocalPort();
        }
        assertEquals(RconResult.FAILED, client(freePort, "secret").sendCommand("list").getResult());

        RconClient noAddress = RconClient.createBlocking(() -> null, () -> "secret");
        assertEquals(RconResult.CONNECT_FAILED, noAddress.sendCommand("list").getResult());
    }
}
