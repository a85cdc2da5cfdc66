/*
 * Represents one device found by the SSDP scan and turns a search reply into a list entry. The
 * four-argument constructor reads the LOCATION header from the reply and starts fetchDescription,
 * which downloads the XML device description on a background thread. It builds a display name from
 * friendlyName, manufacturer and modelName, then posts a new RokuDevice to the main thread, where
 * it is added to DeviceListFragment's static adapter. The two-argument constructor only stores the
 * IP and name and fetches nothing, so the listed copy does not start another fetch.
 */
package app.roku;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class RokuDevice {
    FirebaseAnalytics analytics;
    private Context context;
    private String ip;
    private String location;
    private String model = "";
    private String name = "Device";
    private int port;

    public RokuDevice(String ip, String name) {
        this.ip = ip;
        setIp(ip);
        setName(name);
    }

    /**
     * Returns the text between the header and the next CRLF: for example, "...LOCATION:
     * loc\r\n..." with "LOCATION:" gives " loc", keeping the space after the colon. Matching is
     * case-sensitive, a missing header gives "", and a header with no CRLF after it makes
     * substring throw.
     */
    private String parseHeader(String text, String header) {
        int headerStart = text.indexOf(header);
        if (headerStart != -1) {
            int valueStart = header.length() + headerStart;
            return text.substring(valueStart, text.indexOf("\r\n", valueStart));
        }
        return "";
    }

    private void fetchDescription(Context context) {
        // Uses the context field, not the parameter, so it relies on the four-argument constructor
        // setting this.context first.
        this.analytics = FirebaseAnalytics.getInstance(this.context);
        ExecutorService fetcher = Executors.newSingleThreadExecutor();
        fetcher.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any failure from here on is caught below, and the device is then not listed:
                    // a bad or empty location, a network error, or a missing element that leaves
                    // item(0) null.
                    URL url = new URL(getLocation());
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    try {
                        // the description comes from the network, so external entities are not resolved
                        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    } catch (ParserConfigurationException ignored) {
                        // the parser does not know these features
                    }
                    Document description = factory.newDocumentBuilder().parse(new InputSource(url.openStream()));
                    description.getDocumentElement().normalize();
                    Element element = (Element) description.getElementsByTagName("device").item(0);
                    String friendlyName = ((Element) element.getElementsByTagName("friendlyName").item(0)).getChildNodes().item(0).getNodeValue();
                    String manufacturer = ((Element) element.getElementsByTagName("manufacturer").item(0)).getChildNodes().item(0).getNodeValue();
                    NodeList childNodes = ((Element) element.getElementsByTagName("modelName").item(0)).getChildNodes();
                    if (childNodes != null) {
                        model = childNodes.item(0).getNodeValue();
                    }
                    if (model.equals("")) {
                        model = "...";
                    }
                    // For example, "Living Room", "Roku" and "3800X" give "Living Room (
                    // Roku+3800X )"; an empty model gives "Living Room ( Roku+... )".
                    setName(friendlyName + " ( " + manufacturer + "+" + model + " )");
                    final RokuDevice listedDevice = new RokuDevice(ip, getName());
                    // The adapter and views are touched only on the main thread, so the update is
                    // posted there; the static fields must already be set by
                    // DeviceListFragment.onCreateView.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            DeviceListFragment.deviceAdapter.add(listedDevice);
                            DeviceListFragment.deviceList.setAdapter(DeviceListFragment.deviceAdapter);
                            DeviceListFragment.deviceAdapter.notifyDataSetChanged();
                            DeviceListFragment.statusText.setVisibility(View.GONE);
                            DeviceListFragment.progressBar.setVisibility(View.GONE);
                            DeviceListFragment.deviceAdapter.notifyDataSetChanged();
                            // Only names containing "Roku" or "ROKU" set the analytics user
                            // property; a name with only lowercase "roku" does not.
                            if (getName().contains("Roku") || getName().contains("ROKU")) {
                                Bundle bundle = new Bundle();
                                analytics.setUserProperty("ROKU_TV_Listed", getName());
                                bundle.putString("content_type", "UTRC_RokuDeviceName");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The fetch still runs; the thread ends once it is done.
        fetcher.shutdown();
    }

    public String getIp() {
        return this.ip;
    }

    public String getLocation() {
        return this.location;
    }

    public String getName() {
        return this.name;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.ip;
    }

    public RokuDevice(String ip, int port, String response, Context context) {
        this.ip = ip;
        setIp(ip);
        this.context = context;
        this.port = port;
        String location = parseHeader(response, "LOCATION:");
        this.location = location;
        setLocation(location);
        fetchDescription(this.context);
    }
}
