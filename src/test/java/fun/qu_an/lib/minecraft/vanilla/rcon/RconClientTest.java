/*
 * Runs RconClient against StandInRconServer over the loopback address. A shared server is started
 * once on a free port, and the restart test starts its own servers because it closes one while the
 * client is connected. The last test uses a raw socket instead, to control when each byte of the
 * login answer arrives. The checks map each outcome to an RconResult: success, a wrong password, a
 * refused connection, and no address at all.
 */
package fun.qu_an.lib.minecraft.vanilla.rcon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rconstub.StandInRconServer;

class RconClientTest {
    private static StandInRconServer server;

    @BeforeAll
    static void startServer() throws IOException {
        server = start();
    }

    private static StandInRconServer start() throws IOException {
        // Port 0 lets the system choose a free port, which getPort reads back.
        StandInRconServer server = new StandInRconServer(0, "secret");
        Thread thread = new Thread(server);
        // A daemon thread, so the accept loop does not keep the JVM alive after the tests.
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    @AfterAll
    static void stopServer() throws IOException {
        server.close();
    }

    private static RconClient client(int port, String password) {
        // The suppliers are lambdas, so the client can ask for the address and password again
        // whenever it logs in.
        return RconClient.createBlocking(
                () -> new InetSocketAddress(InetAddress.getLoopbackAddress(), port), () -> password);
    }

    @Test
    void sendCommandLogsInAndReturnsTheAnswer() {
        RconClient client = client(server.getPort(), "secret");

        // No login call comes first: sendCommand logs in itself. The server echoes the command, so
        // the message equals it.
        RconResponse response = client.sendCommand("list");
        assertEquals(RconResult.SUCCESS, response.getResult());
        assertEquals("list", response.getMessage());
        assertTrue(client.isConnected());

        // UTF-8 text, and a reply long enough that the server splits it into several packets
        String longCommand = "say " + "你好".repeat(700);
        // Each repetition is 6 UTF-8 bytes, so the body is 4 + 4200 = 4204 bytes. The server sends
        // it as 4096 bytes and then 108, and the client must join both.
        assertEquals(longCommand, client.sendCommand(longCommand).getMessage());

        // After the two-packet reply, the next reply must still be read as its own answer.
        response = client.sendCommand("say hi");
        assertEquals(RconResult.SUCCESS, response.getResult());
        assertEquals("say hi", response.getMessage());

        // disconnect reports true here, and afterwards isConnected is false.
        assertTrue(client.disconnect());
        assertFalse(client.isConnected());
    }

    @Test
    void failuresAreReportedAsResults() throws IOException {
        // A wrong password makes the server answer with id -1, which the client reports as
        // INCORRECT_PASSWORD.
        assertEquals(RconResult.INCORRECT_PASSWORD,
                client(server.getPort(), "wrong").sendCommand("list").getResult());

        int freePort;
        // Binding a port and closing it at once leaves a port that nothing listens on, so
        // connecting is refused and the result is FAILED.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            freePort = socket.getLocalPort();
        }
        assertEquals(RconResult.FAILED, client(freePort, "secret").sendCommand("list").getResult());

        // A null address gives CONNECT_FAILED, which is kept apart from a refused connection.
        RconClient noAddress = RconClient.createBlocking(() -> null, () -> "secret");
        assertEquals(RconResult.CONNECT_FAILED, noAddress.sendCommand("list").getResult());
    }

    @Test
    void sendCommandLogsInAgainAfterTheServerRestarts() throws IOException {
        StandInRconServer first = start();
        AtomicInteger port = new AtomicInteger(first.getPort());
        RconClient client = RconClient.createBlocking(
                () -> new InetSocketAddress(InetAddress.getLoopbackAddress(), port.get()), () -> "secret");
        assertEquals(RconResult.SUCCESS, client.sendCommand("list").getResult());

        // Closing the server also closes its open connections, so the client's socket is dead.
        first.close();
        try (StandInRconServer second = start()) {
            port.set(second.getPort());
            // The client must notice the dead connection, ask the supplier for the new port, log
            // in again and send the command.
            RconResponse response = client.sendCommand("list");
            assertEquals(RconResult.SUCCESS, response.getResult());
            assertEquals("list", response.getMessage());
        }
    }

    @Test
    void aResponseHeaderThatArrivesInPiecesIsReadWhole() throws IOException {
        // A raw listener, so the test decides how the answer's bytes are split over time.
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket socket = listener.accept()) {
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    // Reads and discards the whole login packet, using its little-endian length;
                    // the password is not checked.
                    in.readNBytes(Integer.reverseBytes(in.readInt()));
                    // The login answer: length 10, id 1, type 2, an empty body
                    byte[] answer = ByteBuffer.allocate(14).order(ByteOrder.LITTLE_ENDIAN)
                            .putInt(10).putInt(1).putInt(2).array();
                    OutputStream out = socket.getOutputStream();
                    // Only the first 2 bytes of the length are sent, then the rest after 200 ms. A
                    // client that read the 12-byte header (length, id and type) in one call would
                    // get a partial int.
                    out.write(answer, 0, 2);
                    out.flush();
                    Thread.sleep(200);
                    out.write(answer, 2, answer.length - 2);
                    out.flush();
                } catch (IOException | InterruptedException e) {
                    // the client's side of the test fails
                }
            }).start();
            // login must return SUCCESS, which needs the whole header to be read, including id 1
            // and type 2.
            assertEquals(RconResult.SUCCESS, client(listener.getLocalPort(), "secret").login());
        }
    }
}
