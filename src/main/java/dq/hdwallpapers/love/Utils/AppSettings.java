package dq.hdwallpapers.love.Utils;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import dq.hdwallpapers.love.AdHelper.AdHelper;
import dq.hdwallpapers.love.AdHelper.AdProvider;
import dq.hdwallpapers.love.R;

/**
 * State shared by the screens: the main activity that ads are built with, the screen width, and
 * the collection file and title that the home list shows.
 */
public class AppSettings {
    public static Activity mAct;
    public static float screenWidthDp;
    public static String linkDownload;
    public static String linkDownloadTitle;

    public static void setupApplication(Activity activity) {
        mAct = activity;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidthDp = metrics.widthPixels / metrics.density;
        AdHelper.setUpAdHelper();
        AdHelper.shared().mainActivity = activity;
    }

    public static void loadMultiImageNativeAds() {
        AdProvider.shared().loadAds(AdProvider.AdProviderType.HomeNativeAd);
    }

    public static void loadAdsOne() {
        AdProvider.shared().loadAds(AdProvider.AdProviderType.OneNativeAd);
    }

    /**
     * Requests one interstitial and shows it as soon as it has loaded.
     */
    public static void showFullScreenAds() {
        final InterstitialAd interstitialAd = new InterstitialAd(mAct);
        interstitialAd.setAdUnitId(mAct.getString(R.string.admob_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
