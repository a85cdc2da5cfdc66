/*
 * Encodes outgoing messages as byte packets, each a 4-byte header followed by a body. The header
 * holds the sync byte 0x01, a payload type and the body length as a big-endian 16-bit value. Each
 * build method opens a PacketWriter, appends its fields in a fixed order and returns a copy
 * through toByteArray. All writers share one static buffer and one static lock across every
 * PacketBuilder instance. The lock is taken in the writer's constructor and released in
 * toByteArray, so builds run one at a time and each writer must be finished on the thread that
 * started it. Input-connection messages use payload type 0x12 and put a sub-operation byte first
 * in the body.
 */
package ime.packet;

import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.ExtractedTextRequest;

import java.nio.Buffer;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantLock;

public class PacketBuilder {
    /**
     * Prebuilt packets in the same layout writeHeader produces: sync byte, type byte, then a
     * two-byte length. Most have an empty body; OPCODE_9 and OPCODE_10 declare a length of 4 and
     * carry four body bytes.
     */
    private static final byte[] OPCODE_5 = new byte[]{0x01, 0x05, 0x00, 0x00};
    private static final byte[] OPCODE_6 = new byte[]{0x01, 0x06, 0x00, 0x00};
    private static final byte[] OPCODE_7 = new byte[]{0x01, 0x07, 0x00, 0x00};
    private static final byte[] OPCODE_9 = new byte[]{0x01, 0x09, 0x00, 0x04, 0x01, 0x00, 0x00, 0x00};
    private static final byte[] OPCODE_10 = new byte[]{0x01, 0x0A, 0x00, 0x04, 0x01, 0x00, 0x00, 0x00};
    private static final byte[] OPCODE_11 = new byte[]{0x01, 0x0B, 0x00, 0x00};
    private static final byte[] OPCODE_12 = new byte[]{0x01, 0x0C, 0x00, 0x00};
    private static final byte[] OPCODE_20 = new byte[]{0x01, 0x14, 0x00, 0x00};
    public static final byte[] OPCODE_21 = new byte[]{0x01, 0x15, 0x00, 0x00};
    public static final byte[] OPCODE_28 = new byte[]{0x01, 0x1C, 0x00, 0x00};
    public static final byte[] OPCODE_29 = new byte[]{0x01, 0x1D, 0x00, 0x00};
    private static final byte SYNC_1 = 0x01;
    private static final byte OP_HANDSHAKE = 0x00;
    /**
     * Sub-operation codes written as the first body byte of OP_INPUT_CONNECTION packets; they
     * share a code space only with each other.
     */
    private static final byte OP_FLAGS = 0x01;
    private static final byte OP_COMPOSING_TEXT = 0x02;
    private static final byte OP_COMMIT_TEXT = 0x03;
    private static final byte OP_SELECTION = 0x04;
    private static final byte OP_FINISH = 0x05;
    private static final byte OP_COMPLETION = 0x06;
    private static final byte OP_BATCH_BEGIN = 0x07;
    private static final byte OP_BATCH_END = 0x08;
    private static final byte OP_REQUEST_CAPS_MODE = 0x09;
    private static final byte OP_SELECTED_TEXT = 0x0A;
    private static final byte OP_DELETE_BEFORE = 0x0B;
    private static final byte OP_SET_COMPOSING_REGION = 0x0C;
    private static final byte OP_DELETE_SURROUNDING = 0x0D;
    private static final byte OP_GET_TEXT_CURSOR = 0x0E;
    private static final byte OP_GET_EXTRACTED_TEXT = 0x0F;
    private static final byte OP_PERFORM_ACTION = 0x10;
    /**
     * Payload type codes go in header byte 1, so OP_ENVELOPE and OP_RAW can reuse values that also
     * appear among the sub-operation codes.
     */
    private static final byte OP_ENVELOPE = 0x0D;
    private static final byte OP_RAW = 0x0E;
    private static final byte OP_INPUT_CONNECTION = 0x12;
    private static final byte OP_REQUEST = 0x02;
    private static final byte OP_SET_ACTIVE = 0x13;
    /**
     * Sized at 65539 bytes, which is the largest body a 16-bit unsigned length can describe
     * (65535) plus the 4 header bytes.
     */
    private static final ByteBuffer buffer = ByteBuffer.allocate(Short.MAX_VALUE * 2 + 1 + 4);
    /**
     * Guards the shared buffer from a writer's constructor until its toByteArray; being static, it
     * serializes builds across all instances.
     */
    private static final ReentrantLock lock = new ReentrantLock();
    /**
     * Per-instance counter consumed only by buildNextRequest, starting at 0.
     */
    long requestCounter = 0;

    public PacketBuilder() {
    }

    /**
     * Body: sub-op byte, 8-byte id, 4-byte action code, giving a 13-byte body and a 17-byte
     * packet.
     */
    public byte[] buildPerformAction(long id, int action) {
        PacketWriter pw = new PacketWriter(OP_INPUT_CONNECTION);
        pw.putByte(OP_PERFORM_ACTION)
                .putLong(id)
                .putInt(action);
        return pw.toByteArray();
    }

    /**
     * Post-increment means the first call sends id 0, the next id 1, and so on.
     */
    public byte[] buildNextRequest(int bufferSize, int pktLimit) {
        return buildRequestWithId(requestCounter++, bufferSize, pktLimit);
    }

    /**
     * Uses its own payload type, not OP_INPUT_CONNECTION, so the body starts directly with the
     * 8-byte id followed by the two ints.
     */
    public byte[] buildRequestWithId(long id, int bufferSize, int pktLimit) {
        PacketWriter pw = new PacketWriter(OP_REQUEST);
        pw.putLong(id)
                .putInt(bufferSize)
                .putInt(pktLimit);
        return pw.toByteArray();
    }

    public byte[] buildGetTextCursor(long id, int flags) {
        PacketWriter pw = new PacketWriter(OP_INPUT_CONNECTION);
        pw.putByte(OP_GET_TEXT_CURSOR)
                .putLong(id)
                .putInt(flags);
        return pw.toByteArray();
    }

    /**
     * Unlike the other request builders, this one writes the request id as a 4-byte int rather
     * than an 8-byte long.
     */
    public byte[] buildGetSelectedText(int reqId, int flags) {
        PacketWriter pw = new PacketWriter(OP_INPUT_CONNECTION);
        pw.putByte(OP_SELECTED_TEXT)
                .putInt(reqId)
                .putInt(flags);
        return pw.toByteArray();
    }

    public byte[] buildSetSelection(int start, int end) {
        PacketWriter pw = new PacketWriter(OP_INPUT_CONNECTION);
        pw.putByte(OP_SELECTION)
                .putInt(start)
                .putInt(end);
        return pw.toByteArray();
    }

    /**
     * A non-null text is written as a flag byte 0, a 4-byte byte count and the encoded bytes; null
     * is written as the single flag byte 1, as putString does.
     */
    public byte[] buildSetComposingText(CharSequence text, int newCursorPosition) {
        PacketWriter pw = new PacketWriter(OP_INPUT_CONNECTION);
        pw.putByte(OP_COMPOSING_TEXT)
                .putString(text)
                .putInt(newCursorPosition);
        return pw.toByteArray();
    }

    public byte[] buildCommitText(CharSequence text, int newCursorPosition) {
        PacketWriter pw = new PacketWriter(OP_INPUT_CONNECTION);
        pw.putByte(OP_COMMIT_TEXT)
                .putString(text)
                .putInt(newCursorPosition);
        return pw.toByteArray();
    }

    /**
     * Body order: sub-op, 8-byte id, start, end, for a 17-byte body.
     */
    public byte[] buildSetComposingRegion(long id, int start, int end) {
        PacketWriter pw = new PacketWriter(OP_INPUT_CONNECTION);
        pw.putByte(OP_SET_COMPOSING_REGION)
                .putLong(id)
                .putInt(start)
                .putInt(end);
        return pw.toByteArray();
    }

    public byte[] buildDeleteSurroundingText(long id, int before, int after) {
        PacketWriter pw = new PacketWriter(OP_INPUT_CONNECTION);
        pw.putByte(OP_DELETE_SURROUNDING)
                .putLong(id)
                .putInt(before)
                .putInt(after);
        return pw.toByteArray();
    }

    /**
     * Split into separate calls rather than chained, with the same result: sub-op byte then the
     * 4-byte flags.
     */
    public byte[] buildSetFlags(int flags) {
        PacketWriter pw = new PacketWriter(OP_INPUT_CONNECTION);
        pw.putByte(OP_FLAGS);
        pw.putInt(flags);
        return pw.toByteArray();
    }

    /**
     * The two zero bytes after the length fields are fixed padding in the body. busId goes last as
     * a nullable string, so the packet length depends on its encoded size.
     */
    public byte[] buildHandshake(int proxyId, int packetBufferSize, byte vendorIdLen,
                                 byte serviceIdLen, String busId) {
        PacketWriter pw = new PacketWriter(OP_HANDSHAKE);
        pw.putInt(proxyId)
                .putInt(packetBufferSize)
                .putByte(vendorIdLen)
                .putByte(serviceIdLen)
                .putByte((byte) 0)
                .putByte((byte) 0)
                .putString(busId);
        return pw.toByteArray();
    }

    /**
     * Text and label are both written through putString, so either may be null and costs one byte
     * when it is.
     */
    public byte[] buildCommitCompletion(CompletionInfo completion) {
        PacketWriter pw = new PacketWriter(OP_INPUT_CONNECTION);
        pw.putByte(OP_COMPLETION)
                .putLong(completion.getId())
                .putInt(completion.getPosition())
                .putString(completion.getText())
                .putString(completion.getLabel());
        return pw.toByteArray();
    }

    /**
     * Yields the 5-byte packet 01 12 00 01 05, with a body of only the sub-op byte.
     */
    public byte[] buildFinish() {
        PacketWriter pw = new PacketWriter(OP_INPUT_CONNECTION);
        pw.putByte(OP_FINISH);
        return pw.toByteArray();
    }

    public byte[] buildBeginBatch() {
        PacketWriter pw = new PacketWriter(OP_INPUT_CONNECTION);
        pw.putByte(OP_BATCH_BEGIN);
        return pw.toByteArray();
    }

    public byte[] buildEndBatch() {
        PacketWriter pw = new PacketWriter(OP_INPUT_CONNECTION);
        pw.putByte(OP_BATCH_END);
        return pw.toByteArray();
    }

    /**
     * For true this gives 01 13 00 01 01, a one-byte body holding the boolean as 1 or 0.
     */
    public byte[] buildSetActive(boolean isActive) {
        PacketWriter pw = new PacketWriter(OP_SET_ACTIVE);
        pw.putBoolean(isActive);
        return pw.toByteArray();
    }

    public byte[] buildRequestCapsMode(int reqModes) {
        PacketWriter pw = new PacketWriter(OP_INPUT_CONNECTION);
        pw.putByte(OP_REQUEST_CAPS_MODE)
                .putInt(reqModes);
        return pw.toByteArray();
    }

    /**
     * Body is three 4-byte ints in argument order, so the header length is always 12.
     */
    public byte[] buildEnvelope(int first, int second, int third) {
        PacketWriter pw = new PacketWriter(OP_ENVELOPE);
        pw.putInt(first)
                .putInt(second)
                .putInt(third);
        return pw.toByteArray();
    }

    /**
     * Copies data into the body unchanged, with no length prefix of its own; the header length
     * alone marks where it ends. Data over 65535 bytes overflows the shared buffer.
     */
    public byte[] buildRaw(byte[] data) {
        PacketWriter pw = new PacketWriter(OP_RAW);
        pw.putBytes(data);
        return pw.toByteArray();
    }

    /**
     * Returns the static array itself, so every caller gets the same instance.
     */
    public byte[] getOpcode11Header() {
        return OPCODE_11;
    }

    public byte[] getOpcode12Header() {
        return OPCODE_12;
    }

    public byte[] buildDeleteBeforeCursor(int length, int flags) {
        PacketWriter pw = new PacketWriter(OP_INPUT_CONNECTION);
        pw.putByte(OP_DELETE_BEFORE)
                .putInt(length)
                .putInt(flags);
        return pw.toByteArray();
    }

    /**
     * Copies four ExtractedTextRequest fields between the id and the trailing flags: token, flags,
     * hintMaxLines, hintMaxChars.
     */
    public byte[] buildGetExtractedText(long id, ExtractedTextRequest request, int flags) {
        PacketWriter pw = new PacketWriter(OP_INPUT_CONNECTION);
        pw.putByte(OP_GET_EXTRACTED_TEXT)
                .putLong(id)
                .putInt(request.token)
                .putInt(request.flags)
                .putInt(request.hintMaxLines)
                .putInt(request.hintMaxChars)
                .putInt(flags);
        return pw.toByteArray();
    }

    /**
     * Inner, non-static writer over the shared static buffer; each instance covers exactly one
     * packet from construction to toByteArray.
     */
    private class PacketWriter {
        public PacketWriter(byte payloadType) {
            // A second writer on a thread that already holds the lock would reenter the lock and
            // then clear the buffer under the first writer. The constructor releases that thread's
            // hold and throws instead.
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
                throw new RuntimeException(String.format("Thread %s already building packet",
                        Thread.currentThread().toString()));
            }
            // Only after the lock is held is the shared buffer cleared, and going through Buffer
            // binds to the clear that every Java runtime has, rather than a ByteBuffer override
            // some runtimes lack. The header is then written at position 0.
            lock.lock();
            ((Buffer) buffer).clear();
            writeHeader(payloadType);
        }

        /**
         * The length is written as 0 here and patched by finishLength once the body size is known.
         */
        private void writeHeader(byte payloadType) {
            putByte(SYNC_1)
                    .putByte(payloadType)
                    .putShort((short) 0);
        }

        /**
         * Absolute put at index 2, so the position is untouched. A 13-byte body makes the position
         * 17 and writes 13. A 65535-byte body casts to short -1, which is the bytes FF FF that a
         * reader decodes as unsigned 65535.
         */
        private void finishLength() {
            buffer.putShort(2, (short) (buffer.position() - 4));
        }

        /**
         * Patching the length, copying and unlocking must happen in this order, because once the
         * lock is released another thread may clear and overwrite the buffer.
         */
        public byte[] toByteArray() {
            finishLength();
            // Copies only the bytes written so far, header included, into a fresh array the caller
            // owns.
            byte[] bytes = new byte[buffer.position()];
            System.arraycopy(buffer.array(), buffer.arrayOffset(), bytes, 0, buffer.position());
            lock.unlock();
            return bytes;
        }

        public PacketWriter putByte(byte b) {
            buffer.put(b);
            return this;
        }

        /**
         * Only this method checks for overflow; the other put methods write straight to the
         * buffer.
         */
        public PacketWriter putBytes(byte[] b) {
            try {
                buffer.put(b);
            } catch (BufferOverflowException e) {
                // The packet is abandoned, so the lock is handed back for the next one.
                lock.unlock();
                throw e;
            }
            return this;
        }

        public PacketWriter putBoolean(boolean b) {
            buffer.put(b ? (byte) 1 : (byte) 0);
            return this;
        }

        /**
         * Bytes come from String.getBytes with the platform default charset, so the length prefix
         * counts bytes, not characters: a three-character string encoded in 3 bytes takes 1 + 4 +
         * 3 = 8 bytes.
         */
        public PacketWriter putString(CharSequence data) {
            if (data != null) {
                byte[] bytes = data.toString().getBytes();
                buffer.put((byte) 0x0);
                buffer.putInt(bytes.length);
                putBytes(bytes);
            } else {
                buffer.put((byte) 0x01);
            }
            return this;
        }

        public PacketWriter putInt(int i) {
            buffer.putInt(i);
            return this;
        }

        public PacketWriter putLong(long l) {
            buffer.putLong(l);
            return this;
        }

        public PacketWriter putShort(short s) {
            buffer.putShort(s);
            return this;
        }

    }
}
