/*
 * Starts a device process, collects its output lines on a background thread into a queue, and lets
 * tests wait for a given line or condition. Both waits keep idling the app's main looper, so work
 * the app posts there runs while the test blocks, and both fail the test after 15 seconds.
 */
package cysalin.tvremote.westinghouse;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Runs a stand-in device of stubs/devices as its own process and reads what it prints; waits keep
 * the app's main looper running.
 */
class StandIn implements AutoCloseable {
    private final Process process;
    private final BlockingQueue<String> lines = new LinkedBlockingQueue<>();

    StandIn(String... command) throws IOException {
        // Standard error is merged into standard output so that a crash trace appears in the test
        // log and in the queued lines.
        process = new ProcessBuilder(command).redirectErrorStream(true).start();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = in.readLine()) != null; ) {
                    System.out.println("[stand-in] " + line);
                    lines.add(line);
                }
            } catch (IOException ignored) {
            }
        });
        // A daemon reader thread does not keep the JVM alive after the tests end.
        reader.setDaemon(true);
        reader.start();
        // The empty prefix matches any line, so the constructor blocks until the process prints
        // its first line, or fails after 15 seconds.
        await("");
    }

    /** Types a line on the stand-in's standard input. */
    void type(String line) throws IOException {
        process.getOutputStream().write((line + "\n").getBytes());
        // Without the flush the line could stay in the buffer and never reach the process.
        process.getOutputStream().flush();
    }

    /** The next printed line that starts with the prefix; lines before it are passed over. */
    String await(String prefix) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Lines that do not match are removed from the queue and lost, so a later await
                // cannot see them.
                String line = lines.poll(20, TimeUnit.MILLISECONDS);
                if (line != null && line.startsWith(prefix)) {
                    return line;
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("the stand-in printed no line starting with '" + prefix + "'");
        return null;
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        // The condition is checked before any idling, so one that already holds returns at once.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public void close() {
        process.destroy();
    }
}
