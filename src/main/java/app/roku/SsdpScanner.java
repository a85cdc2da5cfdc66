package app.roku;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;

/**
 * Sends one SSDP M-SEARCH to the multicast group and turns each reply into a RokuDevice.
 */
public class SsdpScanner {
    public static DatagramSocket socket;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private Thread thread;

    public void stopScan() {
        if (thread != null) {
            thread.interrupt();
        }
    }

    public void startScan(final Activity activity) {
        this.thread = new Thread(new Runnable() {
            @Override
            public void run() {
                WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService("wifi");
                if (wifiManager != null) {
                    // Without a multicast lock Wi-Fi may drop the multicast replies; the lock is
                    // released after the scan.
                    WifiManager.MulticastLock createMulticastLock = wifiManager.createMulticastLock("The Lock");
                    createMulticastLock.acquire();
                    try {
                            // The search goes to the SSDP multicast group unless the ssdp_target
                            // settings name another host and port.
                            SharedPreferences target = activity.getSharedPreferences("ssdp_target", Context.MODE_PRIVATE);
                            InetAddress address = InetAddress.getByName(target.getString("host", "239.255.255.250"));
                            int targetPort = target.getInt("port", 1900);
                            // Binds local port 1900, reusable so a scan still running does not
                            // block this one. The socket is static, so a second scan replaces the
                            // reference to the first socket.
                            socket = new DatagramSocket(null);
                            socket.setReuseAddress(true);
                            socket.bind(new InetSocketAddress(1900));
                            // A receive gives up after the scan window, so a scan nobody answers ends.
                            socket.setSoTimeout(3000);
                            // SSDP search request for Roku devices, answers are collected for three seconds
                            DatagramPacket searchPacket = new DatagramPacket("M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 5\r\nST: roku:ecp\r\n\r\n".getBytes(), 94, address, targetPort);
                            socket.send(searchPacket);
                            long scanStart = System.currentTimeMillis();
                            // The deadline is checked between packets, and a receive waits at most
                            // 3000 ms, so the loop ends at the latest 3000 ms after the last reply.
                            while (System.currentTimeMillis() - scanStart < 3000L) {
                                // Replies longer than 1024 bytes are cut off.
                                byte[] buffer = new byte[1024];
                                DatagramPacket replyPacket = new DatagramPacket(buffer, buffer.length);
                                socket.receive(replyPacket);
                                String rawResponse = new String(replyPacket.getData());
                                // Only the received length is decoded, so the header parse does
                                // not see leftover buffer bytes.
                                String response = new String(replyPacket.getData(), 0, replyPacket.getLength());
                                // Constructed only for its side effect, the description fetch that
                                // adds the device to the list.
                                new RokuDevice(replyPacket.getAddress().getHostAddress(), replyPacket.getPort(), response, activity);
                                Message message = handler.obtainMessage();
                                Bundle bundle = new Bundle();
                                bundle.putString("response", rawResponse);
                                message.setData(bundle);
                                handler.sendMessage(message);
                            }
                            if (!(socket == null)) {
                                socket.close();
                            }
                    } catch (UnknownHostException e) {
                            e.printStackTrace();
                            if (!(socket == null)) {
                                socket.close();
                            }
                    } catch (IOException e) {
                            e.printStackTrace();
                            if (!(socket == null)) {
                                socket.close();
                            }
                    } catch (Throwable throwable) {
                            if (!(socket == null)) {
                                socket.close();
                            }
                            // Rethrowing skips the lock release below, so the lock stays held.
                            throw throwable;
                    }
                    createMulticastLock.release();
                }
            }
        });
        this.thread.start();
    }
}
