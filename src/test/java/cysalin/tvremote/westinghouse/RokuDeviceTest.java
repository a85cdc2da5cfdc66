package cysalin.tvremote.westinghouse;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.roku.RokuDevice;

@RunWith(RobolectricTestRunner.class)
public class RokuDeviceTest {

    @Test
    public void theLocationIsReadUpToTheEndOfItsHeaderLine() {
        RokuDevice device = new RokuDevice("10.0.0.5", 1900,
                "HTTP/1.1 200 OK\r\nST: roku:ecp\r\nLOCATION: http://10.0.0.5:8060/\r\nUSN: uuid:roku:ecp:1\r\n\r\n",
                RuntimeEnvironment.getApplication());
        assertEquals(" http://10.0.0.5:8060/", device.getLocation());
        assertEquals("10.0.0.5", device.getIp());

        RokuDevice silent = new RokuDevice("10.0.0.6", 1900, "HTTP/1.1 200 OK\r\nST: roku:ecp\r\n\r\n",
                RuntimeEnvironment.getApplication());
        assertEquals("", silent.getLocation());
    }
}
