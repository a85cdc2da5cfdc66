package roku.apps.list;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.roku.AppItem;
import app.roku.DeviceListFragment;
import app.roku.ListItemAdapter;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import cysalin.tvremote.westinghouse.R;
import cysalin.tvremote.westinghouse.activities._LogoScreen;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;

import org.jdom2.input.SAXBuilder;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class AppsListRoku extends Activity {

    /**
     * Static, so it is shared by every instance; loadAppList and launchApp overwrite it, and
     * loadAppList's worker reads it when the thread runs, not when the thread is created.
     */
    public static String requestUrl;
    public ListView listView;
    public ListItemAdapter adapter;
    /**
     * The connection, streams, byte count and buffers below are instance fields written by
     * whichever worker thread is running, so a list load and a launch that overlap use the same
     * fields.
     */
    HttpURLConnection connection = null;
    BufferedReader reader = null;
    InputStream inputStream = null;
    ByteArrayOutputStream responseBuffer = null;
    ByteArrayOutputStream bodyBuffer = null;
    int bytesRead = -1;
    ByteArrayOutputStream launchBuffer = null;
    /**
     * Filled once in onCreate. launchApp and loadAppList build their own strings from it and never
     * change it.
     */
    StringBuilder baseUrl = new StringBuilder();
    /**
     * Set by onPause and consumed by onResume, so only a resume that follows a pause reloads the
     * list.
     */
    boolean listCleared = false;


    private void launchApp(String appId) {

        final StringBuilder builder = new StringBuilder();
        builder.append(baseUrl);
        builder.append("launch/");
        builder.append(appId);
        requestUrl = builder.toString();

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // Uses the final local builder, not requestUrl, so a later write to the static
                    // field cannot change which app this thread launches.
                    URL url = new URL(builder.toString());

                    if (url.getProtocol().equalsIgnoreCase("http")) {
                        connection = (HttpURLConnection)url.openConnection();
                    } else {
                        connection = (HttpsURLConnection)url.openConnection();
                    }
                    connection.setRequestProperty("User-Agent", "Roku");
                    connection.setConnectTimeout(6000);
                    connection.setReadTimeout(6000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    // The body is empty, so the fixed streaming length is 0 and the request goes
                    // out with a zero Content-Length.
                    byte[] postData = "".getBytes(StandardCharsets.UTF_8);
                    int postDataLength = postData.length;
                    connection.setFixedLengthStreamingMode(postDataLength);
                    connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    connection.connect();
                    try (OutputStream os = connection.getOutputStream()) {
                        os.write(postData);
                    }
                    // The device's reply is read in 4096-byte chunks, and launchBuffer is created
                    // on the first non-empty chunk only.
                    inputStream = connection.getInputStream();

                    byte[] responseAsBytes = new byte[4096];
                    while ((bytesRead = inputStream.read(responseAsBytes)) > 0) {
                        if (launchBuffer == null) {
                            launchBuffer = new ByteArrayOutputStream();
                        }
                        launchBuffer.write(responseAsBytes, 0, bytesRead);
                    }
                } catch (IOException ex) {
                    // A failed launch is only printed, and the UI gets no feedback.
                    ex.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    if (connection != null) connection.disconnect();

                }
            }
        }).start();
    }

    /**
     * Binds the assets of a loaded native ad to the views of the inflated ad layout. The views
     * must be registered with the NativeAdView before setNativeAd is called at the end.
     */
    private void populateNativeAd(com.google.android.gms.ads.nativead.NativeAd nativeAd,
                                  NativeAdView adView) {
        // Set the media view.
        adView.setMediaView((com.google.android.gms.ads.nativead.MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Body and call to action are only shown when present.

        if (nativeAd.getBody() == null) {
            // INVISIBLE rather than GONE keeps the body's space, so the ad layout does not shift
            // when an ad has no body.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        // The call-to-action button follows the same rule: hidden but still sized when the ad
        // supplies no text.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        // Callbacks are registered only for ads with video. onVideoEnd does nothing beyond the
        // default.
        if (vc.hasVideoContent()) {

            // Register video lifecycle callbacks on the video controller.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();

                }
            });
        }
    }

    /**
     * Each call fetches the full list again into a new adapter, so it is used both for the first
     * load and for reloads after a pause.
     */
    private void loadAppList() {
        requestUrl = baseUrl + "query/apps";
        // Each load parses only its own response.
        responseBuffer = null;

        // query the apps on a new thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    URL url = new URL(requestUrl);
                    connection = (HttpURLConnection)url.openConnection();
                    connection.setRequestProperty("User-Agent", "Roku");
                    connection.setConnectTimeout(6000);
                    connection.setReadTimeout(6000);
                    connection.setRequestMethod("GET");

                    // getInputStream already opens the connection, so the connect call that
                    // follows has no further effect.
                    inputStream = connection.getInputStream();
                    connection.connect();

                    byte[] buffer = new byte[4096];
                    // read returns -1 at end of stream. responseBuffer stays null when the device
                    // sends nothing or the request fails, and that null is what skips parsing
                    // below.
                    while ((bytesRead = inputStream.read(buffer)) > 0) {
                        if (responseBuffer == null) {
                            responseBuffer = new ByteArrayOutputStream();
                        }
                        responseBuffer.write(buffer, 0, bytesRead);
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                    if (connection != null) connection.disconnect();
                }

                // Parsing runs on the same worker thread after the finally block, so it also runs
                // after an IOException; the null check then decides whether there is anything to
                // parse.
                SAXBuilder parser = new SAXBuilder();
                try {
                    if (responseBuffer != null) {
                        // new String without a charset uses the platform default, which is UTF-8
                        // on Android.
                        Document document = parser.build(new StringReader(new String(responseBuffer.toByteArray())));
                        Log.d("Document", String.valueOf(document));
                        // Every child of the root element is considered, but only children with an
                        // id attribute become list items. The type and version attributes are then
                        // read without a check.
                        List<Element> apps = document.getRootElement().getChildren();
                        for (int i = 0; i < apps.size(); i++) {
                            Element application = apps.get(i);
                            if (application.getAttribute("id") != null) {
                                final AppItem item = new AppItem();
                                item.setId(application.getAttribute("id").getValue());
                                item.setName(application.getText());
                                item.setType(application.getAttribute("type").getValue());
                                item.setVersion(application.getAttribute("version").getValue());
                                item.setIconUrl(baseUrl + "query/icon/" + item.getId());

                                // Adapter changes must happen on the UI thread. The posted task
                                // reads the adapter field when it runs, after loadAppList has
                                // returned and assigned the new adapter below.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.add(item);
                                    }
                                });

                            }
                        }

                    }
                } catch (JDOMException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();

        // The adapter is created after the thread starts. This is safe for the items because they
        // reach the adapter through runOnUiThread, which queues them behind the current UI-thread
        // work.
        adapter = new ListItemAdapter(this, R.layout.app_item_roku);
        listView.setAdapter(adapter);
    }


    /**
     * Requests one native ad. When it arrives, it replaces whatever is in the
     * fl_adplaceholder_roku frame.
     */
    private void loadNativeAd() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.native_advanced_remote_high));

        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {

                FrameLayout frameLayout =
                        findViewById(R.id.fl_adplaceholder_roku);

                // The layout is inflated with a null parent because it is added to the frame by
                // hand just below.
                NativeAdView adView = (NativeAdView)getLayoutInflater()
                        .inflate(R.layout.ad_unified_gto, null);

                populateNativeAd(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });

        // Video ads start muted.
        VideoOptions videoOptions =
                new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build();

        NativeAdOptions adOptions =
                new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .setAdChoicesPlacement(2)
                        .setRequestMultipleImages(true)
                        .build();

        builder.withNativeAdOptions(adOptions);

        // A failed load is ignored, so the placeholder keeps its current contents.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

            }
        };

        builder.withAdListener(adListener).build().loadAd(new AdRequest.Builder()
                .build());
    }


    /**
     * The image loader singleton is initialised before any list row can request an icon.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        ImageLoaderConfiguration.Builder config =
                new ImageLoaderConfiguration.Builder(this);

        DisplayImageOptions options =
                new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.mipmap.ic_launcher)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .build();

        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 50 * 1024 * 1024 = 52,428,800 bytes of disk cache for icons.
        config.diskCacheSize(50 * 1024 * 1024);
        // LIFO serves the newest image requests first, so rows currently on screen load before
        // ones scrolled past.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.defaultDisplayImageOptions(options);
        ImageLoader.getInstance().init(config.build());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_list_roku);

        baseUrl.append("http://");
        baseUrl.append(DeviceListFragment.selectedIp).append(":");
        baseUrl.append(8060).append("/");

        final LinearLayout adContainer = findViewById(R.id.adsContainer_roku_appslist);

        // When native ads are still enabled, an ad is requested and the adsContainer_roku_appslist
        // layout is hidden. Otherwise that container keeps the visibility set in the layout.
        if (!_LogoScreen.nativeAdsRemoved) {
            loadNativeAd();
            adContainer.setVisibility(View.GONE);
        }

        // listView must be assigned before loadAppList, which sets its adapter.
        listView = findViewById(R.id.appListView);
        loadAppList();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The row's AppItem carries the id that was parsed from the app list.
                AppItem appItem = (AppItem)parent.getItemAtPosition(position);
                launchApp(appItem.getId());

            }
        });

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Empties whichever adapter the last loadAppList call created.
        adapter.clear();
    }

    @Override
    public void onPause(){
        super.onPause();
        // The list is emptied whenever the activity pauses. loadAppList fills it from onCreate,
        // and again from onResume after a pause.
        adapter.clear();
        // The flag tells onResume that the list is now empty and must be fetched again.
        listCleared = true;
    }

    @Override
    public void onResume(){
        super.onResume();
        // On the first resume after onCreate the flag is still false, so the list loaded in
        // onCreate is not fetched a second time.
        if (listCleared) {
            listCleared = false;
            loadAppList();
        }
    }

}
