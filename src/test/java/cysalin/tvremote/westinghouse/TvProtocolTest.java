/*
 * Unit tests for the TV protocol pieces: the session secret in ClientSession, packet building and
 * parsing in PacketBuilder and PacketParser, and the key events TrackpadView sends for gestures.
 * Each test feeds fixed inputs and compares exact bytes, return codes or key codes, so any change
 * to a wire format or a gesture rule shows up here.
 */
package cysalin.tvremote.westinghouse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.interfaces.RSAPublicKey;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import a.c.i.m.TrackpadView;
import ime.packet.PacketBuilder;
import ime.packet.PacketParser;
import remote.transport.ClientSession;

@RunWith(RobolectricTestRunner.class)
public class TvProtocolTest {

    /**
     * Builds a minimal RSAPublicKey whose modulus and exponent come from longs; the other methods
     * return fixed values.
     */
    private static RSAPublicKey key(long modulus, long exponent) {
        return new RSAPublicKey() {
            public BigInteger getPublicExponent() { return BigInteger.valueOf(exponent); }
            public BigInteger getModulus() { return BigInteger.valueOf(modulus); }
            public String getAlgorithm() { return "RSA"; }
            public String getFormat() { return null; }
            public byte[] getEncoded() { return null; }
        };
    }

    @Test
    public void theSecretHashesBothKeysAsUnsignedBytesThenTheNonce() throws Exception {
        // The expected digest input is the first key's modulus and exponent, then the second
        // key's, then the nonce; 0xC0FFEE gives the three bytes C0 FF EE, without the leading zero
        // that BigInteger.toByteArray adds when the top bit is set.
        byte[] expected = MessageDigest.getInstance("SHA-256").digest(new byte[]{
                (byte) 0xC0, (byte) 0xFF, (byte) 0xEE, 0x01, 0x00, 0x01, 0x0A, (byte) 0xBC, 0x03, 0x5A});
        assertArrayEquals(expected, ClientSession.secret(key(0xC0FFEE, 65537), key(0x0ABC, 3), (byte) 0x5A));
    }

    @Test
    public void packetsAreReadBackWhole() throws Exception {
        byte[] packet = new PacketBuilder().buildCommitText("hi", 1);
        // The four-byte header ends in 12, the size of the payload that the test slices at offset
        // 4 below.
        assertArrayEquals(new byte[]{1, 0x12, 0, 12}, Arrays.copyOf(packet, 4));
        byte[] buffer = new byte[64];
        // readPacket returns the whole length: 4 header bytes plus 12 payload bytes.
        assertEquals(16, PacketParser.readPacket(new ByteArrayInputStream(packet), buffer));
        ByteBuffer payload = ByteBuffer.wrap(buffer, 4, 12).slice();
        assertEquals(0x03, payload.get());
        assertEquals("hi", PacketParser.readString(payload).toString());
        assertEquals(1, payload.getInt());

        // A stream cut off at 10 of the 16 bytes gives -5, and an 8-byte buffer, too small for the
        // packet, gives -2.
        assertEquals(-5, PacketParser.readPacket(new ByteArrayInputStream(Arrays.copyOf(packet, 10)), buffer));
        assertEquals(-2, PacketParser.readPacket(new ByteArrayInputStream(packet), new byte[8]));
    }

    @Test
    public void aPacketTooLargeForTheBufferFailsAndTheNextPacketIsStillBuilt() throws Exception {
        char[] text = new char[70000];
        Arrays.fill(text, 'a');
        try {
            // 70000 chars do not fit the builder's buffer, so the build throws
            // BufferOverflowException.
            new PacketBuilder().buildCommitText(new String(text), 1);
            fail("the text does not fit the packet buffer");
        } catch (BufferOverflowException expected) {
        }
        ExecutorService other = Executors.newSingleThreadExecutor();
        try {
            // Building a finish packet on a new thread and then on this one checks that the failed
            // build affects neither; both give the same five bytes.
            assertArrayEquals(new byte[]{1, 0x12, 0, 1, 0x05}, other.submit(() -> new PacketBuilder().buildFinish()).get(5, TimeUnit.SECONDS));
        } finally {
            other.shutdownNow();
        }
        assertArrayEquals(new byte[]{1, 0x12, 0, 1, 0x05}, new PacketBuilder().buildFinish());
    }

    @Test
    public void aBundleStringSentAsNullIsReadAsNull() {
        ByteBuffer packet = ByteBuffer.allocate(32);
        packet.putInt(0x00FB0001).putShort((short) 1).put((byte) 6);
        packet.put((byte) 0).putInt(4).put("name".getBytes()).put((byte) 1);
        // flip sets the limit to the bytes written and the position to 0, so readBundle reads from
        // the start.
        packet.flip();
        Bundle options = new Bundle();
        // readBundle returns 1 here and keeps the "name" key with a null value instead of dropping
        // it.
        assertEquals(1, PacketParser.readBundle(packet, options));
        assertTrue(options.containsKey("name"));
        assertNull(options.getString("name"));
    }

    private static TrackpadView padSendingKeysTo(List<Integer> keys) {
        TrackpadView pad = new TrackpadView(RuntimeEnvironment.getApplication(), null);
        pad.setListener(new TrackpadView.TrackpadListener() {
            public void onLongPress() { }
            public void onKey(int keyCode) { keys.add(keyCode); }
            public void onTap() { }
        });
        return pad;
    }

    @Test
    public void aCancelledDragStopsRepeatingAndTheNextTapIsTheCenterKey() {
        List<Integer> keys = new ArrayList<>();
        TrackpadView pad = padSendingKeysTo(keys);
        long now = SystemClock.uptimeMillis();
        pad.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 300, 0));
        pad.onTouchEvent(MotionEvent.obtain(now, now + 5, MotionEvent.ACTION_MOVE, 900, 300, 0));
        // A drag from x 300 to x 900 ends in ACTION_CANCEL; the keys sent so far are counted, and
        // two idle seconds must add none, which shows the cancel stopped the repeating.
        pad.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_CANCEL, 900, 300, 0));
        int sent = keys.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(sent, keys.size());

        pad.onTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_DOWN, 300, 300, 0));
        pad.onTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 300, 300, 0));
        // A down and an up at the same point after the cancel form a tap, which must send
        // DPAD_CENTER.
        assertEquals(Integer.valueOf(KeyEvent.KEYCODE_DPAD_CENTER), keys.get(keys.size() - 1));
    }

    @Test
    public void aDragPicksTheDirectionOfItsLongerAxisAndTiesGoSideways() {
        // Each row holds dx, dy and the expected key; y grows downward, so -200 means up, and the
        // 150, 150 tie resolves to RIGHT.
        int[][] drags = {{0, -200, KeyEvent.KEYCODE_DPAD_UP}, {-200, 50, KeyEvent.KEYCODE_DPAD_LEFT},
                {0, 200, KeyEvent.KEYCODE_DPAD_DOWN}, {150, 150, KeyEvent.KEYCODE_DPAD_RIGHT}};
        for (int[] drag : drags) {
            List<Integer> keys = new ArrayList<>();
            TrackpadView pad = padSendingKeysTo(keys);
            long now = SystemClock.uptimeMillis();
            pad.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 300, 0));
            pad.onTouchEvent(MotionEvent.obtain(now, now + 5, MotionEvent.ACTION_MOVE, 300 + drag[0], 300 + drag[1], 0));
            pad.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 300 + drag[0], 300 + drag[1], 0));
            // Only the first key sent is compared.
            assertEquals(Integer.valueOf(drag[2]), keys.get(0));
        }
    }
}
