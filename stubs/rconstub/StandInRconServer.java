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
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Listens on the loopback address; one thread a connection. A packet is a little-endian int
 * length, then the request id, the type, the UTF-8 body and two zero bytes. A body longer than
 * 4096 bytes is sent in packets of 4096 bytes, the last one shorter.
 */
public final class StandInRconServer implements Runnable, AutoCloseable {
    private static final int COMMAND_RESPONSE = 0;
    private static final int COMMAND = 2;
    private static final int LOGIN_RESPONSE = 2;
    private static final int LOGIN = 3;
    private static final int MAX_BODY = 4096;

    private final ServerSocket serverSocket;
    private final String password;
    private final Set<Socket> connections = ConcurrentHashMap.newKeySet();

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
     * Accepts connections until closed; closing also ends the open connections, as a server stop does.
     */
    @Override
    public void run() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                connections.add(socket);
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
                String body = new String(in.readNBytes(length - 10), StandardCharsets.UTF_8);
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
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        int offset = 0;
        do {
            int length = Math.min(MAX_BODY, bytes.length - offset);
            ByteBuffer packet = ByteBuffer.allocate(4 + 10 + length).order(ByteOrder.LITTLE_ENDIAN)
                    .putInt(10 + length).putInt(id).putInt(type).put(bytes, offset, length).put(new byte[2]);
            out.write(packet.array());
            offset += length;
        } while (offset < bytes.length);
        out.flush();
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
        for (Socket socket : connections) {
            socket.close();
        }
    }
}
