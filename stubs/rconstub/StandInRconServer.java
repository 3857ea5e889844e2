/*
 * A stand-in for a Minecraft server's RCON port, which can't be had here. It is not the game: it
 * checks one password and answers each command with the command text itself.
 *
 * Start it by hand: java stubs/rconstub/StandInRconServer.java 25575 secret
 */
package rconstub;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Listens on the loopback address; one thread a connection. A packet is a little-endian int
 * length, then the request id, the type, the ISO-8859-1 body and two zero bytes.
 */
public final class StandInRconServer implements Runnable, AutoCloseable {
    private static final int COMMAND_RESPONSE = 0;
    private static final int COMMAND = 2;
    private static final int LOGIN_RESPONSE = 2;
    private static final int LOGIN = 3;

    private final ServerSocket serverSocket;
    private final String password;

    public StandInRconServer(int port, String password) throws IOException {
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.password = password;
    }

    public static void main(String[] args) throws IOException {
        StandInRconServer server = new StandInRconServer(Integer.parseInt(args[0]), args[1]);
        System.out.println("RCON stand-in listening on " + server.serverSocket.getLocalSocketAddress());
        server.run();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /**
     * Accepts connections until closed.
     */
    @Override
    public void run() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                new Thread(() -> serve(socket), "rcon-stand-in-connection").start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void serve(Socket socket) {
        boolean loggedIn = false;
        try (socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                int length = Integer.reverseBytes(in.readInt());
                int id = Integer.reverseBytes(in.readInt());
                int type = Integer.reverseBytes(in.readInt());
                String body = new String(in.readNBytes(length - 10), StandardCharsets.ISO_8859_1);
                in.readNBytes(2);
                if (type == LOGIN) {
                    loggedIn = body.equals(password);
                    write(out, loggedIn ? id : -1, LOGIN_RESPONSE, "");
                } else if (type == COMMAND) {
                    write(out, loggedIn ? id : -1, COMMAND_RESPONSE, loggedIn ? body : "");
                }
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private static void write(OutputStream out, int id, int type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.ISO_8859_1);
        ByteBuffer packet = ByteBuffer.allocate(4 + 10 + bytes.length).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(10 + bytes.length).putInt(id).putInt(type).put(bytes).put(new byte[2]);
        out.write(packet.array());
        out.flush();
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }
}
