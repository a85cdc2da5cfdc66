/*
 * Checks how RokuDevice reads the LOCATION header from a discovery reply and keeps the address it
 * was given.
 */
package cysalin.tvremote.westinghouse;

import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.roku.RokuDevice;

@RunWith(RobolectricTestRunner.class)
public class RokuDeviceTest {

    @Test
    public void theLocationIsReadUpToTheEndOfItsHeaderLine() throws Exception {
        int closedPort;
        // Binding port 0 takes a free port, and closing the socket leaves that port with no
        // listener, so the location URL leads to nothing that answers.
        try (ServerSocket free = new ServerSocket(0)) {
            closedPort = free.getLocalPort();
        }
        String location = "http://127.0.0.1:" + closedPort + "/";
        RokuDevice device = new RokuDevice("127.0.0.1", 1900,
                "HTTP/1.1 200 OK\r\nST: roku:ecp\r\nLOCATION: " + location + "\r\nUSN: uuid:roku:ecp:1\r\n\r\n",
                RuntimeEnvironment.getApplication());
        // The value keeps the space after the colon and stops at the CR LF, so the next header
        // does not leak in; a reply with no LOCATION line gives an empty string.
        assertEquals(" " + location, device.getLocation());
        assertEquals("127.0.0.1", device.getIp());

        RokuDevice silent = new RokuDevice("127.0.0.1", 1900, "HTTP/1.1 200 OK\r\nST: roku:ecp\r\n\r\n",
                RuntimeEnvironment.getApplication());
        assertEquals("", silent.getLocation());
    }
}
