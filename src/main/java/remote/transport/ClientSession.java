/*
 * Runs one TV connection on a reader thread of its own. start() opens TLS to the device port; a
 * completed handshake stores the socket and output stream, reports onConnected, then hands each
 * incoming packet to Events until the stream ends or close() is called. A refused handshake opens
 * the pairing connection instead and reports onPairingRequired; the caller then passes the user's
 * code to finishPairing, which returns true once the TV acknowledges the secret. Outgoing packets
 * go through one writer thread, and both connections present the same RSA identity, created on
 * first use and kept in a PKCS12 file.
 */
package remote.transport;

import android.content.Context;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import device.DeviceInfo;
import h.p.o.l.o.eriw.fubotorp.PoloProto;
import ime.packet.PacketParser;

/**
 * One connection to an Android TV: TLS to its remote port with the phone's own key pair and
 * certificate, packets framed as PacketBuilder writes them (version 1, type, 2-byte length,
 * payload). A TV that refuses the handshake does not know the phone; pairing then runs on the next
 * port with PoloProto messages, and the phone connects again.
 */
public class ClientSession {

    // Packets the TV sends
    public static final byte TV_SHOW_INPUT = 0x20;
    public static final byte TV_HIDE_INPUT = 0x21;
    public static final byte TV_COMPLETIONS = 0x22;
    public static final byte TV_VOICE_STARTED = 0x23;
    public static final byte TV_VOICE_STOPPED = 0x24;
    public static final byte TV_SOUND_LEVEL = 0x25;
    public static final byte TV_COMMAND = 0x26;

    /**
     * Sent as protocol_version in every pairing message that exchange writes.
     */
    private static final int POLO_VERSION = 2;
    private static final int POLO_OK = PoloProto.OuterMessage.Status.STATUS_OK_VALUE;
    /**
     * These OuterMessage field numbers double as the message-type tag passed to setRequestCase and
     * compared with getRequestCase.
     */
    private static final int POLO_REQUEST = PoloProto.OuterMessage.PAIRING_REQUEST_FIELD_NUMBER;
    private static final int POLO_REQUEST_ACK = PoloProto.OuterMessage.PAIRING_REQUEST_ACK_FIELD_NUMBER;
    private static final int POLO_OPTIONS = PoloProto.OuterMessage.PAIRING_OPTION_FIELD_NUMBER;
    private static final int POLO_CONFIGURATION = PoloProto.OuterMessage.PAIRING_CONFIGURATION_FIELD_NUMBER;
    private static final int POLO_CONFIGURATION_ACK = PoloProto.OuterMessage.PAIRING_CONFIGURATION_ACK_FIELD_NUMBER;
    private static final int POLO_SECRET = PoloProto.OuterMessage.PAIRING_SECRET_FIELD_NUMBER;
    private static final int POLO_SECRET_ACK = PoloProto.OuterMessage.PAIRING_SECRET_ACK_FIELD_NUMBER;
    /**
     * This one password protects both the PKCS12 file and its key entry, so changing it makes an
     * existing identity file fail to load.
     */
    private static final char[] KEY_PASSWORD = "atvremote".toCharArray();

    /** What the session reports; called on the session's own thread. */
    public interface Events {
        void onConnected(ClientSession session);

        void onPairingRequired(ClientSession session);

        void onPacket(ClientSession session, byte type, ByteBuffer payload);

        void onClosed(ClientSession session, Exception error);
    }

    public static class SessionException extends Exception {
        public SessionException(String message) {
            super(message);
        }
    }

    private final Context context;
    private final DeviceInfo device;
    private final Events events;
    /**
     * These three fields are volatile because the reader thread writes them, while send and close
     * read them from the caller's thread.
     */
    private volatile SSLSocket socket;
    private volatile OutputStream out;
    private volatile boolean closed;
    /**
     * A single thread writes packets in the order send was called, and keeps blocking socket
     * writes off the caller's thread.
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    /**
     * Open only from beginPairing until finishPairing closes it, or until close().
     */
    private SSLSocket pairingSocket;
    /**
     * The TV's key from the pairing handshake; finishPairing needs it to rebuild the secret.
     */
    private RSAPublicKey serverKey;

    public ClientSession(Context context, DeviceInfo device, Events events) {
        // The application context is kept, not the caller's, because the session only needs the
        // files directory for the identity file.
        this.context = context.getApplicationContext();
        this.device = device;
        this.events = events;
    }

    public DeviceInfo getDevice() {
        return device;
    }

    /** Connects on a thread of its own and then reads the TV's packets until closed. */
    public void start() {
        new Thread(this::run, "ClientSession " + device.getHost()).start();
    }

    private void run() {
        Exception error = null;
        try {
            SSLSocket connection = open(device.getPort());
            try {
                // The handshake is forced here so that an unknown phone is detected before any
                // packet is read or written.
                connection.startHandshake();
            } catch (SSLHandshakeException refused) {
                connection.close();
                beginPairing();
                // Returns without onClosed: the session stays open for finishPairing, and socket
                // and out stay null, so send drops packets meanwhile.
                events.onPairingRequired(this);
                return;
            }
            // Both fields are set before onConnected, so the listener may send at once.
            socket = connection;
            out = new BufferedOutputStream(connection.getOutputStream());
            events.onConnected(this);
            InputStream in = connection.getInputStream();
            // Room for the 4-byte header plus the largest payload a 2-byte length allows (65535
            // bytes).
            byte[] buffer = new byte[4 + 0xFFFF];
            while (!closed) {
                // The result is used as the whole packet length, header included; a negative value
                // ends the loop as a normal end of stream.
                int length = PacketParser.readPacket(in, buffer);
                if (length < 0) {
                    break;
                }
                // buffer[1] is the type byte. The payload view shares the reused buffer without
                // copying, so a listener must consume it before returning, because the next read
                // overwrites it.
                events.onPacket(this, buffer[1], ByteBuffer.wrap(buffer, 4, length - 4).slice());
            }
        } catch (IOException | GeneralSecurityException e) {
            error = e;
        }
        // When close() was called first, onClosed is not reported; otherwise error is null for a
        // plain end of stream and holds the exception for a failure.
        if (!closed) {
            close();
            events.onClosed(this, error);
        }
    }

    public void send(byte[] packet) {
        // The stream is read once into a local, so the queued write uses the stream that was
        // current when send was called.
        OutputStream stream = out;
        if (stream == null || closed) {
            // Packets are dropped silently before connecting, during pairing or after close.
            return;
        }
        writer.execute(() -> {
            try {
                stream.write(packet);
                stream.flush();
            } catch (IOException e) {
                // A failed write closes the whole session, not just this packet.
                close();
            }
        });
    }

    public void close() {
        // Set first so the reader loop and run's end treat the socket errors that follow as a
        // requested close.
        closed = true;
        writer.shutdown();
        try {
            if (socket != null) {
                // Closing the socket also unblocks a reader waiting in readPacket.
                socket.close();
            }
            if (pairingSocket != null) {
                pairingSocket.close();
            }
        } catch (IOException ignored) {
        }
    }

    // Pairing: request, options and configuration, after which the TV shows its code

    private void beginPairing() throws IOException, GeneralSecurityException {
        // Pairing uses the next port: with the test's 16466 the pairing connection goes to 16467.
        pairingSocket = open(device.getPort() + 1);
        pairingSocket.startHandshake();
        // The first peer certificate is the TV's own; its RSA key enters the secret hash.
        serverKey = (RSAPublicKey) pairingSocket.getSession().getPeerCertificates()[0].getPublicKey();
        exchange(POLO_REQUEST, PoloProto.PairingRequest.newBuilder()
                .setServiceName("atvremote").setClientName("Westinghouse TV Remote").build(), POLO_REQUEST_ACK);
        // Four hexadecimal symbols: the TV shows a 4-digit hex code, the form finishPairing
        // checks.
        PoloProto.PairingEncoding hex = PoloProto.PairingEncoding.newBuilder()
                .setType(PoloProto.PairingEncoding.EncodingType.ENCODING_TYPE_HEXADECIMAL).setSymbolLength(4).build();
        // The TV answers options with options, so the expected tag is the same as the sent one.
        exchange(POLO_OPTIONS, PoloProto.Options.newBuilder().addInputEncodings(hex)
                .setPreferredRole(PoloProto.RoleType.ROLE_TYPE_INPUT).build(), POLO_OPTIONS);
        exchange(POLO_CONFIGURATION, PoloProto.PairingConfiguration.newBuilder().setEncoding(hex)
                .setClientRole(PoloProto.RoleType.ROLE_TYPE_INPUT).build(), POLO_CONFIGURATION_ACK);
    }

    /**
     * Sends the secret for the code the user typed. Returns true when the TV accepted it; false
     * when the code does not fit (asked again) or the TV refused it (pairing starts anew).
     */
    public boolean finishPairing(String code) throws IOException, GeneralSecurityException {
        String digits = code.trim();
        if (!digits.matches("[0-9A-Fa-f]{4}")) {
            return false;
        }
        // The first two digits are a check byte and the last two the nonce: for "A3F1", check is
        // (byte) 0xA3 and nonce is (byte) 0xF1. Both are narrowed to signed bytes so that they
        // compare correctly with secret[0].
        byte check = (byte) Integer.parseInt(digits.substring(0, 2), 16);
        byte nonce = (byte) Integer.parseInt(digits.substring(2, 4), 16);
        byte[] secret = secret((RSAPublicKey) identity().getCertificate("remote").getPublicKey(), serverKey, nonce);
        // A mismatch means a mistyped code; nothing is sent and the same pairing connection waits
        // for another try.
        if (secret[0] != check) {
            return false;
        }
        // With -1, exchange skips its status check, so a refusal is handled below instead of being
        // thrown.
        PoloProto.OuterMessage reply = exchange(POLO_SECRET,
                PoloProto.PairingSecret.newBuilder().setSecret(ByteString.copyFrom(secret)).build(), -1);
        // The pairing connection is closed whatever the reply; on success the caller connects
        // again with the same identity.
        pairingSocket.close();
        if (reply.getStatus() == POLO_OK && reply.getRequestCase() == POLO_SECRET_ACK) {
            return true;
        }
        // After a refusal, pairing restarts on a new connection, so the TV shows a new code.
        beginPairing();
        return false;
    }

    /**
     * Writes one length-delimited OuterMessage and reads one reply; a negative expected value
     * disables the status and tag check.
     */
    private PoloProto.OuterMessage exchange(int type, MessageLite message, int expected) throws IOException {
        PoloProto.OuterMessage.newBuilder().setProtocolVersion(POLO_VERSION).setStatus(POLO_OK)
                .setRequestCase(type).setPayload(message.toByteString()).build()
                .writeDelimitedTo(pairingSocket.getOutputStream());
        // The flush makes sure the request is on the wire before the blocking read of the reply.
        pairingSocket.getOutputStream().flush();
        PoloProto.OuterMessage reply = PoloProto.OuterMessage.parseDelimitedFrom(pairingSocket.getInputStream());
        if (reply == null) {
            throw new IOException("the TV closed the pairing connection");
        }
        if (expected >= 0 && (reply.getStatus() != POLO_OK || reply.getRequestCase() != expected)) {
            throw new IOException("pairing refused with status " + reply.getStatus());
        }
        return reply;
    }

    /**
     * SHA-256 of the client's RSA modulus and exponent, the server's, and the nonce; each number
     * as unsigned big-endian bytes without a leading zero.
     */
    public static byte[] secret(RSAPublicKey client, RSAPublicKey server, byte nonce) throws GeneralSecurityException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(unsigned(client.getModulus()));
        digest.update(unsigned(client.getPublicExponent()));
        digest.update(unsigned(server.getModulus()));
        digest.update(unsigned(server.getPublicExponent()));
        digest.update(nonce);
        return digest.digest();
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        // toByteArray adds a 0 sign byte when the top bit is set: a 2048-bit modulus gives 257
        // bytes, cut to 256, while 65537 gives 01 00 01 unchanged. A single 0 byte, for zero, is
        // kept.
        return bytes[0] == 0 && bytes.length > 1 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    // TLS with the phone's identity; the TV's own certificate is self-signed, so any is taken

    private SSLSocket open(int port) throws IOException, GeneralSecurityException {
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // The phone's identity is offered as the client certificate, which is how the TV
        // recognises a paired phone at the handshake.
        keys.init(identity(), KEY_PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, null);
        SSLSocket connection = (SSLSocket) tls.getSocketFactory().createSocket(device.getHost(), port);
        // Zero means no read timeout, so the reader blocks until data arrives or the socket is
        // closed.
        connection.setSoTimeout(0);
        return connection;
    }

    /** The phone's key pair and self-signed certificate: made once, kept in app storage. */
    private KeyStore identity() throws IOException, GeneralSecurityException {
        try {
            return identityFile();
        } catch (org.bouncycastle.operator.OperatorCreationException e) {
            // Wraps the Bouncy Castle exception so that callers deal only with IOException and
            // GeneralSecurityException.
            throw new GeneralSecurityException(e);
        }
    }

    private KeyStore identityFile() throws IOException, GeneralSecurityException,
            org.bouncycastle.operator.OperatorCreationException {
        // Locked on the class, so two sessions cannot both create and write the file.
        synchronized (ClientSession.class) {
            File file = new File(context.getFilesDir(), "remote_identity.p12");
            KeyStore store = KeyStore.getInstance("PKCS12");
            // An existing file is reused, which keeps the phone known to TVs it has paired with;
            // deleting the file means pairing again.
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    store.load(in, KEY_PASSWORD);
                }
                return store;
            }
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            X500Name name = new X500Name("CN=atvremote");
            // Valid from one day before now, for 7300 days (20 × 365); the serial number is the
            // current time in milliseconds.
            Date from = new Date(System.currentTimeMillis() - 86400000L);
            Date to = new Date(from.getTime() + 20L * 365 * 86400000L);
            X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(
                    new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(System.currentTimeMillis()), from, to, name, pair.getPublic())
                            .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
            // A PKCS12 store must be loaded, here as empty, before setKeyEntry.
            store.load(null, null);
            // The alias "remote" is the one finishPairing reads the client key from.
            store.setKeyEntry("remote", pair.getPrivate(), KEY_PASSWORD, new Certificate[]{certificate});
            try (OutputStream fileOut = new FileOutputStream(file)) {
                store.store(fileOut, KEY_PASSWORD);
            }
            return store;
        }
    }
}
