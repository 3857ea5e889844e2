/*
 * Speaks the RCON protocol to a Minecraft server over one blocking TCP socket, and reads the
 * address and password from suppliers each time it connects or logs in. sendCommand is the usual
 * entry point. It sends through send, and when that throws or returns a failed result it drops the
 * socket, logs in again through login (which connects first if needed) and sends once more. send
 * frames one request and then reads reply packets until one arrives with a body under the size
 * cap. Every public method except isConnected is synchronized on the client, so the socket and the
 * request counter are used by one call at a time.
 */
package fun.qu_an.lib.minecraft.vanilla.rcon;

import fun.qu_an.lib.basic.util.NumberUtils;
import fun.qu_an.lib.minecraft.vanilla.rcon.exception.IncompletePacketException;
import fun.qu_an.lib.minecraft.vanilla.rcon.exception.RconException;
import fun.qu_an.lib.minecraft.vanilla.rcon.exception.UnexpectedResponseIDException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BlockingRconClient implements RconClient {
    private static final Logger LOGGER = LoggerFactory.getLogger(RconClient.class.getSimpleName());

    public final static int LOGIN = 3;
    /**
     * A login reply also carries the value 2, so RconResponse.of treats every type-2 reply as a
     * login response.
     */
    public final static int SEND_COMMAND = 2;

    /**
     * Two zero bytes close every packet after its body; they count toward the length field and are
     * stripped from each received body.
     */
    private final static byte[] END_OF_PACKET = new byte[]{0x00, 0x00};
    /**
     * A received body of this size or more means another packet of the same reply follows.
     */
    private final static int MAX_RESPONSE_BODY = 4096;

    /**
     * Null until connect succeeds and again after a successful disconnect; a close that throws
     * leaves it set.
     */
    @Nullable
    private volatile Socket socket;
    /**
     * Raised by one before each request and expected back in each reply, except -1, which the
     * server sends to reject a login.
     */
    private volatile int requestId = 0;

    private final Supplier<InetSocketAddress> addressSupplier;
    private final Supplier<String> passwordSupplier;

    BlockingRconClient(Supplier<InetSocketAddress> addressSupplier,
                       Supplier<String> passwordSupplier) {
        this.addressSupplier = addressSupplier;
        this.passwordSupplier = passwordSupplier;
    }

    @Override
    @NotNull
    public synchronized RconResult connect() {
        // The address is fetched and checked before any existing socket is touched, so a null
        // address leaves the current connection as it is.
        InetSocketAddress address = addressSupplier.get();
        LOGGER.debug("Connecting to address {}", address);
        if (address == null) {
            return RconResult.CONNECT_FAILED;
        }
        // An open socket is closed first; if closing throws, the old socket stays and FAILED is
        // returned.
        if (isConnected() && !disconnect()) {
            return RconResult.FAILED;
        }
        try {
            socket = new Socket();
            socket.connect(address, 5000);
            // Each later blocking read in send gives up after 5000 ms with a
            // SocketTimeoutException.
            socket.setSoTimeout(5000);
        } catch (IOException e) {
            return RconResult.FAILED;
        }
        return RconResult.SUCCESS;
    }

    @Override
    public synchronized boolean disconnect() {
        LOGGER.debug("Disconnecting {}", socket);
        if (socket == null) {
            return true;
        }
        try {
            socket.close();
        } catch (IOException e) {
            return false;
        }
        // Cleared only after a successful close, so isConnected then reports false.
        socket = null;
        return true;
    }

    @Override
    @NotNull
    public synchronized RconResult login() {
        // Connects only when no socket is connected, and passes any non-SUCCESS result from
        // connect straight back.
        if (!isConnected()) {
            RconResult result = connect();
            if (!result.isSuccess()) {
                return result;
            }
        }
        LOGGER.info("Logging in rcon through {}", socket);
        try {
            RconResponse response = send(LOGIN, passwordSupplier.get());
            // An id of -1 becomes INCORRECT_PASSWORD for a type-2 reply or FAILED otherwise, and
            // either one is reported here as INCORRECT_PASSWORD.
            if (response.getResult().isFailed()) {
                return RconResult.INCORRECT_PASSWORD;
            }
            if (!response.isLoginResponse()) {
                return RconResult.FAILED;
            }
        } catch (SocketException e) {
            LOGGER.error("", e);
            return RconResult.CONNECT_FAILED;
        } catch (IOException e) {
            LOGGER.error("", e);
            return RconResult.FAILED;
        }
        return RconResult.SUCCESS;
    }

    /**
     * Wraps login's result in a response with a readable message, marked as a login response, so
     * sendCommand can return it as is when logging in fails.
     */
    @NotNull
    private RconResponse tryLogin() throws RconException {
        return switch (login()) {
            case FAILED -> RconResponse.of(RconResult.FAILED,
                    "Exception while rcon connect to target server, may be restored later.",
                    true);
            case INCORRECT_PASSWORD ->
                    RconResponse.of(RconResult.INCORRECT_PASSWORD, "Incorrect rcon password!", true);
            case CONNECT_FAILED ->
                    RconResponse.of(RconResult.CONNECT_FAILED, "Connect rcon address failed!", true);
            case SUCCESS -> RconResponse.of(RconResult.SUCCESS, "Rcon login succeeded!", true);
        };
    }

    /**
     * Returns a failed response rather than throwing: anything thrown on the retry path lands in
     * the outer catch and becomes FAILED with the exception's message.
     */
    @Override
    @NotNull
    public synchronized RconResponse sendCommand(@NotNull String command) {
        LOGGER.debug("Sending command \"{}\" to {}", command, socket);
        RconResponse response;
        try {
            // Any exception from the first attempt, I/O or otherwise, leads to a single reconnect,
            // login and resend.
            try {
                response = send(SEND_COMMAND, command);
            } catch (Exception e) {
                // The socket stays connected after the server has closed it, so drop it to log in anew
                disconnect();
                response = tryLogin();
                if (response.getResult().isFailed()) {
                    return response;
                }
                // A second failure is not retried; its response is returned as is.
                response = send(SEND_COMMAND, command);
                if (response.getResult().isFailed()) {
                    LOGGER.error("Unknown exception while executing rcon command!");
                }
                return response;
            }
            // A reply that parsed but holds a failed result, such as a type-2 reply with id -1,
            // also triggers one login and resend.
            if (response.getResult().isFailed()) {
                response = tryLogin();
                if (response.getResult().isFailed()) {
                    return response;
                }
                response = send(SEND_COMMAND, command);
            }
            if (response.getResult().isFailed()) {
                LOGGER.error("Unknown exception while executing rcon command!");
            }
            return response;
        } catch (Exception e) {
            LOGGER.error("", e);
            return RconResponse.of(RconResult.FAILED, e.getMessage(), false);
        }
    }

    /**
     * Writes one request and returns the reassembled reply. It needs a connected socket, neither
     * logs in nor reconnects, and raises protocol problems as exceptions.
     */
    @Override
    @NotNull
    public synchronized RconResponse send(int type, @NotNull String payload) throws IOException {
        requestId++;
        LOGGER.debug("Sending type {}.", type);
        byte[] payloadBytes = payload.getBytes(StandardCharsets.UTF_8);
        try (var baos = new ByteArrayOutputStream()) {
            // The length field counts id, type, body and terminator but not itself: the 4-byte
            // command "list" gives 4 + 8 + 2 = 14, so 18 bytes go on the wire. Every int is
            // written and read with the same byte-order flag.
            baos.writeBytes(NumberUtils.intToBytes(payloadBytes.length + 8 + END_OF_PACKET.length, false));
            baos.writeBytes(NumberUtils.intToBytes(requestId, false));
            baos.writeBytes(NumberUtils.intToBytes(type, false));
            baos.writeBytes(payloadBytes);
            baos.writeBytes(END_OF_PACKET);
            // The whole packet is built first and written in one call, then flushed so the server
            // has it before the blocking reads start.
            OutputStream outputStream = socket.getOutputStream();
            outputStream.write(baos.toByteArray());
            outputStream.flush();
        }
        InputStream inputStream = socket.getInputStream();
        byte[] intArray = new byte[4];
        int responseId;
        int responseType;
        ByteArrayOutputStream baos = null;
        try {
            byte[] payloadArray;
            // Keep reading packets while their bodies are full: the server splits a long reply
            do {
                LOGGER.debug("Receiving ...");
                // readNBytes blocks until 4 bytes arrive, the stream ends or the timeout fires;
                // fewer than 4 means the stream ended mid-packet.
                if (inputStream.readNBytes(intArray, 0, 4) < 4) {
                    throw new IncompletePacketException("No response!");
                }
                int responseLength = NumberUtils.bytesToInt(intArray, false);
                LOGGER.debug("Response length: {}", responseLength);
                if (inputStream.readNBytes(intArray, 0, 4) < 4) {
                    throw new IncompletePacketException("No response ID!");
                }
                responseId = NumberUtils.bytesToInt(intArray, false);
                // Id -1 is let through so that RconResponse.of can turn a rejected login into a
                // failed result.
                if (responseId != requestId && responseId != -1) {
                    throw new UnexpectedResponseIDException(responseId, requestId);
                }
                LOGGER.debug("Response ID: {}", responseId);
                if (inputStream.readNBytes(intArray, 0, 4) < 4) {
                    throw new IncompletePacketException("No response type!");
                }
                responseType = NumberUtils.bytesToInt(intArray, false);
                LOGGER.debug("Response type: {}", responseType);
                if (responseLength == 0) {
                    break;
                }
                // Takes off the id and type already read, leaving body plus terminator; Math.max
                // stops a length below 8 from asking for a negative count.
                int remainingLength = Math.max(0, responseLength - 8);
                LOGGER.debug("Remaining length: {}", remainingLength);
                // Returns fewer bytes if the stream ends early, and a short array also ends the
                // loop.
                payloadArray = inputStream.readNBytes(remainingLength);
                if (payloadArray.length != 0) {
                    // A body that is only the terminator is an empty packet and ends the reply.
                    if (Arrays.equals(payloadArray, END_OF_PACKET)) {
                        break;
                    }
                    if (baos == null) {
                        baos = new ByteArrayOutputStream();
                    }
                    // Drops the terminator and appends the rest. For example, length 4106 leaves
                    // 4098 bytes, a 4096-byte body, so another packet is read; a following length
                    // of 110 gives a 100-byte body and the loop stops.
                    baos.write(payloadArray, 0, payloadArray.length - END_OF_PACKET.length);
                }
            } while (payloadArray.length - END_OF_PACKET.length >= MAX_RESPONSE_BODY);
        } finally {
            // Closing a ByteArrayOutputStream has no effect, so toString below still reads the
            // collected bytes.
            if (baos != null) {
                baos.close();
            }
        }
        LOGGER.debug("Receive done!");
        // Id and type come from the last packet read; with no body collected the message is null,
        // which RconResponse stores as an empty string.
        return RconResponse.of(responseId, responseType, baos == null ? null : baos.toString(StandardCharsets.UTF_8));
    }

    /**
     * Reads without locking; a non-null socket that was once connected reports true even after the
     * peer has closed it.
     */
    @Override
    public boolean isConnected() {
        if (socket == null) {
            return false;
        }
        return socket.isConnected();
    }

}
