/*
 * Stand-in for an Android TV, on loopback only: a program of its own, not part of the app.
 *
 * The remote port (--port, 6466 on a TV) speaks TLS 1.2 and refuses a phone whose certificate it
 * does not know; the pairing port (port + 1) pairs a phone with PoloProto messages and prints the
 * code to type. It prints each key, text edit and voice request it receives. Lines typed on its
 * standard input: "show <text>" sends show-input with that field text, "hide" sends hide-input.
 */
package devices;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import h.p.o.l.o.eriw.fubotorp.PoloProto;

public class AndroidTvDevice {
    private static final char[] PASSWORD = "tv".toCharArray();
    private static final Set<String> knownPhones = ConcurrentHashMap.newKeySet();
    private static final List<Phone> phones = new CopyOnWriteArrayList<>();
    private static KeyStore identity;
    private static RSAPublicKey serverKey;

    public static void main(String[] args) throws Exception {
        int port = args.length == 2 && args[0].equals("--port") ? Integer.parseInt(args[1]) : 6466;
        // A new key and self-signed certificate are made at each start, and paired phones are kept
        // only in memory, so every pairing ends when this program stops; a real TV keeps both
        // across restarts.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=Stand-in TV");
        Date from = new Date(System.currentTimeMillis() - 86400000L);
        X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(
                new JcaX509v3CertificateBuilder(name, BigInteger.ONE, from, new Date(from.getTime() + 86400000L * 365), name, pair.getPublic())
                        .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
        identity = KeyStore.getInstance("PKCS12");
        identity.load(null, null);
        identity.setKeyEntry("tv", pair.getPrivate(), PASSWORD, new Certificate[]{certificate});
        serverKey = (RSAPublicKey) pair.getPublic();

        SSLServerSocket remote = listen(port, false);
        SSLServerSocket pairing = listen(port + 1, true);
        serve(remote, AndroidTvDevice::remote);
        serve(pairing, AndroidTvDevice::pairing);
        say("Android TV stand-in: remote on 127.0.0.1:" + port + ", pairing on 127.0.0.1:" + (port + 1));

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            for (Phone phone : phones) {
                if (line.startsWith("show ")) {
                    phone.showInput(line.substring(5));
                } else if (line.equals("hide")) {
                    phone.send((byte) 0x21, new byte[0]);
                }
            }
        }
        Thread.sleep(Long.MAX_VALUE);
    }

    private static void say(String line) {
        System.out.println(line);
        System.out.flush();
    }

    interface Handler {
        void handle(SSLSocket socket) throws Exception;
    }

    private static void serve(SSLServerSocket server, Handler handler) {
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    SSLSocket socket = (SSLSocket) server.accept();
                    new Thread(() -> {
                        try {
                            handler.handle(socket);
                        } catch (Exception e) {
                            say("connection ended: " + e.getMessage());
                        }
                    }).start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        accept.start();
    }

    /** TLS 1.2 with a client certificate; the remote port takes only paired phones. */
    private static SSLServerSocket listen(int port, boolean anyPhone) throws Exception {
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(identity, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLSv1.2");
        tls.init(keys.getKeyManagers(), new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                if (!anyPhone && !knownPhones.contains(id(chain[0]))) {
                    say("refused an unknown phone");
                    throw new CertificateException("unknown phone");
                }
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, null);
        SSLServerSocket server = (SSLServerSocket) tls.getServerSocketFactory()
                .createServerSocket(port, 10, InetAddress.getByName("127.0.0.1"));
        server.setEnabledProtocols(new String[]{"TLSv1.2"});
        server.setNeedClientAuth(true);
        return server;
    }

    private static String id(Certificate certificate) {
        return Base64.getEncoder().encodeToString(certificate.getPublicKey().getEncoded());
    }

    // Pairing

    private static PoloProto.OuterMessage read(SSLSocket socket, int type) throws IOException {
        PoloProto.OuterMessage message = PoloProto.OuterMessage.parseDelimitedFrom(socket.getInputStream());
        if (message == null || message.getRequestCase() != type) {
            throw new IOException("unexpected pairing message");
        }
        return message;
    }

    private static void reply(SSLSocket socket, int status, int type, MessageLite payload) throws IOException {
        PoloProto.OuterMessage.newBuilder().setProtocolVersion(2).setStatus(status).setRequestCase(type)
                .setPayload(payload.toByteString()).build().writeDelimitedTo(socket.getOutputStream());
        socket.getOutputStream().flush();
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes[0] == 0 && bytes.length > 1 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    private static void pairing(SSLSocket socket) throws Exception {
        socket.startHandshake();
        Certificate phone = socket.getSession().getPeerCertificates()[0];
        RSAPublicKey phoneKey = (RSAPublicKey) phone.getPublicKey();
        read(socket, 10);
        reply(socket, 200, 11, PoloProto.PairingRequestAck.newBuilder().setServerName("Stand-in TV").build());
        read(socket, 20);
        PoloProto.PairingEncoding hex = PoloProto.PairingEncoding.newBuilder()
                .setType(PoloProto.PairingEncoding.EncodingType.ENCODING_TYPE_HEXADECIMAL).setSymbolLength(4).build();
        reply(socket, 200, 20, PoloProto.Options.newBuilder().addInputEncodings(hex)
                .setPreferredRole(PoloProto.RoleType.ROLE_TYPE_INPUT).build());
        read(socket, 30);
        reply(socket, 200, 31, PoloProto.PairingConfigurationAck.newBuilder().build());

        byte nonce = (byte) new SecureRandom().nextInt(256);
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(unsigned(phoneKey.getModulus()));
        digest.update(unsigned(phoneKey.getPublicExponent()));
        digest.update(unsigned(serverKey.getModulus()));
        digest.update(unsigned(serverKey.getPublicExponent()));
        digest.update(nonce);
        byte[] expected = digest.digest();
        // The code is four hex symbols: the first hash byte, then the one-byte nonce. A real TV
        // shows six symbols, with a two-byte nonce.
        say(String.format("pairing code %02X%02X", expected[0], nonce));

        byte[] secret = PoloProto.PairingSecret.parseFrom(read(socket, 40).getPayload()).getSecret().toByteArray();
        if (Arrays.equals(secret, expected)) {
            knownPhones.add(id(phone));
            say("paired");
            reply(socket, 200, 41, PoloProto.PairingSecretAck.newBuilder().setSecret(ByteString.copyFrom(expected)).build());
        } else {
            say("pairing refused: wrong code");
            reply(socket, 402, 41, PoloProto.PairingSecretAck.newBuilder().build());
        }
        socket.close();
    }

    // Remote: the phone's packets, framed as version 1, type, 2-byte length, payload

    private static void remote(SSLSocket socket) throws Exception {
        socket.startHandshake();
        Phone phone = new Phone(socket.getOutputStream());
        phones.add(phone);
        say("connected");
        DataInputStream in = new DataInputStream(socket.getInputStream());
        try {
            while (true) {
                byte[] header = new byte[4];
                in.readFully(header);
                byte[] payload = new byte[((header[2] & 0xff) << 8) | (header[3] & 0xff)];
                in.readFully(payload);
                phone.received(header[1], ByteBuffer.wrap(payload));
            }
        } catch (IOException e) {
            say("disconnected");
        } finally {
            phones.remove(phone);
        }
    }

    static String readString(ByteBuffer buffer) {
        if (buffer.get() != 0) {
            return null;
        }
        byte[] bytes = new byte[buffer.getInt()];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    static void writeString(DataOutputStream out, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.writeByte(0);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    /** One connected phone and the TV's text field it edits. */
    static class Phone {
        private final OutputStream out;
        private final StringBuilder field = new StringBuilder();
        private int cursor;
        private int composingStart = -1;
        private int composingEnd = -1;

        Phone(OutputStream out) {
            this.out = out;
        }

        synchronized void send(byte type, byte[] payload) throws IOException {
            out.write(new byte[]{1, type, (byte) (payload.length >> 8), (byte) payload.length});
            out.write(payload);
            out.flush();
        }

        void showInput(String text) throws IOException {
            field.setLength(0);
            field.append(text);
            cursor = text.length();
            composingStart = composingEnd = -1;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(bytes);
            data.writeByte(0);
            data.writeInt(1);
            data.writeInt(3);
            writeString(data, "Search");
            data.writeByte(0);
            writeString(data, text);
            for (int value : new int[]{0, -1, -1, cursor, cursor, 0}) {
                data.writeInt(value);
            }
            send((byte) 0x20, bytes.toByteArray());
            say("show input: " + text);
        }

        private void replaceComposing(String text, boolean keepComposing) {
            int start = composingStart >= 0 ? composingStart : cursor;
            int end = composingStart >= 0 ? composingEnd : cursor;
            field.replace(start, end, text);
            cursor = start + text.length();
            composingStart = keepComposing ? start : -1;
            composingEnd = keepComposing ? cursor : -1;
        }

        void received(byte type, ByteBuffer payload) throws IOException {
            switch (type) {
                case 0x00:
                    payload.position(12);
                    say("hello " + readString(payload));
                    return;
                case 0x0D: {
                    int keyCode = payload.getInt();
                    int action = payload.getInt();
                    say("key " + keyCode + (action == 0 ? " down" : " up"));
                    return;
                }
                case 0x13:
                    if (payload.get() != 0) {
                        say("voice start");
                        send((byte) 0x23, new byte[0]);
                        send((byte) 0x25, ByteBuffer.allocate(4).putInt(40).array());
                    } else {
                        say("voice stop");
                        send((byte) 0x24, new byte[0]);
                    }
                    return;
                case 0x12:
                    edit(payload.get(), payload);
                    return;
                default:
                    say("packet " + type);
            }
        }

        private void edit(byte op, ByteBuffer payload) {
            switch (op) {
                case 0x02: {
                    String text = readString(payload);
                    replaceComposing(text, true);
                    say("composing " + text);
                    break;
                }
                case 0x03: {
                    String text = readString(payload);
                    replaceComposing(text, false);
                    say("commit " + text);
                    break;
                }
                case 0x04: {
                    payload.getInt();
                    cursor = Math.min(field.length(), Math.max(0, payload.getInt()));
                    say("selection " + cursor);
                    return;
                }
                case 0x05:
                    composingStart = composingEnd = -1;
                    say("finish composing");
                    break;
                case 0x06: {
                    payload.getLong();
                    payload.getInt();
                    String text = readString(payload);
                    replaceComposing(text, false);
                    say("completion " + text);
                    break;
                }
                case 0x07:
                case 0x08:
                    return;
                case 0x0C: {
                    payload.getLong();
                    composingStart = Math.max(0, payload.getInt());
                    composingEnd = Math.min(field.length(), payload.getInt());
                    say("composing region " + composingStart + " " + composingEnd);
                    return;
                }
                case 0x0D: {
                    payload.getLong();
                    int before = Math.min(cursor, payload.getInt());
                    int after = Math.min(field.length() - cursor, payload.getInt());
                    field.delete(cursor, cursor + after);
                    field.delete(cursor - before, cursor);
                    cursor -= before;
                    composingStart = composingEnd = -1;
                    say("delete " + before + " " + after);
                    break;
                }
                case 0x10:
                    payload.getLong();
                    say("editor action " + payload.getInt());
                    return;
                default:
                    say("input op " + op);
                    return;
            }
            say("field: " + field);
        }
    }
}
