/*
 * Shows three remote models as tabs over a ViewPager and displays ads according to flags held by
 * _LogoScreen. onCreate lets extra-large screens rotate freely, checks for an infrared
 * transmitter, reads the no-ads preference, shows a small native ad or hides its container, and
 * links the tabs and pager in both directions. A back press shows an interstitial unless
 * interstitials are removed, then finishes the activity.
 */
package cysalin.tvremote.westinghouse.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cysalin.tvremote.westinghouse.R;

public class WestingHouseTV_Models extends AppCompatActivity {

    private TabLayout tabLayout;
    TabPagerAdapter modelsPagerAdapter;
    /**
     * True when the package manager reports the consumer infrared feature; set once in onCreate.
     */
    Boolean hasConsumerIr;
    int tabIndex = 0;
    /**
     * Read from the "noAds_KEY_SP" preferences file; it is 0 when nothing has been stored.
     */
    int noAdsValue;


    @Override
    public void onBackPressed() {
        // The interstitial is requested before the back navigation proceeds.
        if (!_LogoScreen.interstitialAdsRemoved) {
            _LogoScreen.interstitialManager.showInterstitial(WestingHouseTV_Models.this);
        }
        super.onBackPressed();
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only extra-large screens switch to an unspecified orientation, which lets the system
        // choose. Other sizes keep the orientation already requested.
        if (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        hasConsumerIr = this.getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);

        SharedPreferences noAdsSharedPref = this.getSharedPreferences("noAds_KEY_SP", Context.MODE_PRIVATE);
        noAdsValue = noAdsSharedPref.getInt("noAds_KEY", 0);

        View adsContainer = findViewById(R.id.adsContainer_multi_remotes);

        if (!_LogoScreen.nativeAdsRemoved) {
            SmallNativeAdHelper.showNativeAd(WestingHouseTV_Models.this,
                    SmallNativeAdHelper.highAd,
                    SmallNativeAdHelper.midAd,
                    SmallNativeAdHelper.lowAd);
        } else adsContainer.setVisibility(View.GONE);

        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Westinghouse-L32W1"));
        tabLayout.addTab(tabLayout.newTab().setText("Westinghouse-RMT15"));
        tabLayout.addTab(tabLayout.newTab().setText("Westinghouse-Generic"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        final ViewPager viewPager = findViewById(R.id.pager);
        // Passing the tab count (three here) keeps the number of pages equal to the number of
        // tabs.
        modelsPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(modelsPagerAdapter);
        // The page-change listener moves the tab indicator on a swipe, and the tab listener moves
        // the pager on a tap; together they keep both in sync.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }
}
