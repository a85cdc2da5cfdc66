/*
 * Decodes the byte formats that PacketBuilder writes, as static helpers over a ByteBuffer or an
 * InputStream. readPacket pulls one framed packet, a 4-byte header and its body, from a stream
 * into a caller-supplied array. The other readers decode fields from a ByteBuffer positioned
 * inside a body: nullable strings, ExtractedText records and typed key/value bundles. Failures are
 * reported as negative codes: -2 for a packet that does not fit the output array, -5 for end of
 * stream, -10 for a bundle it cannot decode.
 */
package ime.packet;

import android.os.Bundle;
import android.view.inputmethod.ExtractedText;

import java.io.IOException;
import java.io.InputStream;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public abstract class PacketParser {
    /**
     * Type tags for readBundle values; each key's tag is read before any key or value.
     */
    private static final byte BT_BYTE = 0;
    private static final byte BT_SHORT = 1;
    private static final byte BT_INT = 2;
    private static final byte BT_LONG = 3;
    private static final byte BT_FLOAT = 4;
    private static final byte BT_BOOLEAN = 5;
    private static final byte BT_STRING = 6;

    public PacketParser() {
    }

    /**
     * Mirrors putString: any nonzero flag byte means null; otherwise a 4-byte length precedes the
     * bytes. A negative length or one beyond remaining throws before any allocation. Bytes decode
     * with the platform default charset.
     */
    public static CharSequence readString(ByteBuffer buffer) {
        boolean isNull = buffer.get() != 0;
        if (!isNull) {
            int length = buffer.getInt();
            if (length < 0 || length > buffer.remaining()) {
                throw new BufferUnderflowException();
            }
            byte[] data = new byte[length];
            buffer.get(data, 0, length);
            return new String(data);
        }
        return null;
    }

    /**
     * Reads a nullable text followed by six 4-byte ints in fixed order, so a non-null body is 1 +
     * 5 + length + 24 bytes.
     */
    public static ExtractedText readExtractedText(ByteBuffer buffer) {
        buffer.get(); // leading byte is ignored
        ExtractedText extractedText = new ExtractedText();
        extractedText.text = readString(buffer);
        extractedText.startOffset = buffer.getInt();
        extractedText.partialStartOffset = buffer.getInt();
        extractedText.partialEndOffset = buffer.getInt();
        extractedText.selectionStart = buffer.getInt();
        extractedText.selectionEnd = buffer.getInt();
        extractedText.flags = buffer.getInt();
        return extractedText;
    }

    static String readNullableString(ByteBuffer buffer) {
        CharSequence str = readString(buffer);
        return str != null ? str.toString() : null;
    }

    /**
     * The low byte of the header gives the returned count, which must be 1 to 4. For example,
     * 0x00FB0002 passes the check and yields 2. A short key count follows, then that many type
     * tags, then each key string with its value. The method returns the count on success and -10
     * on a bad header or unknown tag; entries already put stay in the bundle.
     */
    public static int readBundle(ByteBuffer buffer, Bundle bundle) {
        int header = buffer.getInt();
        // the upper 16 bits must match one of the two accepted header values
        if ((header & 0xffff0000) == 0x00FB0000
                || (header & 0xffff0000) == 0x03E90000) {
            int nItems = header & 0xff;
            if (nItems > 0 && nItems <= 4) {
                short nKeys = buffer.getShort();
                byte[] types = new byte[nKeys];
                buffer.get(types);
                for (short i = 0; i < nKeys; i++) {
                    String key = readString(buffer).toString();
                    switch (types[i]) {
                        case BT_BYTE:
                            bundle.putByte(key, buffer.get());
                            break;
                        case BT_BOOLEAN:
                            bundle.putBoolean(key, buffer.get() == 1);
                            break;
                        case BT_FLOAT:
                            bundle.putFloat(key, buffer.getFloat());
                            break;
                        case BT_INT:
                            bundle.putInt(key, buffer.getInt());
                            break;
                        case BT_LONG:
                            bundle.putLong(key, buffer.getLong());
                            break;
                        case BT_SHORT:
                            bundle.putShort(key, buffer.getShort());
                            break;
                        case BT_STRING:
                            bundle.putString(key, readNullableString(buffer));
                            break;
                        default:
                            return -10;
                    }
                }
                return nItems;
            }
        }
        return -10;
    }

    /**
     * Loops because a single read may return fewer bytes than asked. If the stream ends first, the
     * method returns -5 even when some bytes were already placed.
     */
    private static int readFully(InputStream is, byte[] bytes, int offs, int length) throws IOException {
        int n = 0;
        while (n < length) {
            int count = is.read(bytes, offs + n, length - n);
            if (count < 0) return -5;
            n += count;
        }
        return n;
    }

    /**
     * Returns -2 without reading when outbuf cannot hold even the header.
     */
    public static int readPacket(InputStream stream, byte[] outbuf) throws IOException {
        byte[] realOut = outbuf;
        if (outbuf.length < 4) {
            return -2;
        }
        // read the 4-byte header
        if (-5 == readFully(stream, realOut, 0, 4)) {
            return -5;
        }
        // Big-endian unsigned length from header bytes 2 and 3. For example, 0x01 and 0x00 give
        // 256, so len becomes 260 with the header included.
        int len = (realOut[2] & 0xff) << 8 | (realOut[3] & 0xff);
        len += 4;
        boolean needCopy = false;
        // A packet longer than outbuf is still read in full into a temporary array, so the stream
        // stays aligned on the next header, but the caller gets -2 and not the data.
        if (realOut.length < len) {
            realOut = new byte[len];
            needCopy = true;
        }
        if (-5 == readFully(stream, realOut, 4, len - 4)) {
            return -5;
        }
        // On success outbuf holds the whole packet in indexes 0 to len - 1, and the return value
        // is that total length.
        return needCopy ? -2: len;
    }

}
