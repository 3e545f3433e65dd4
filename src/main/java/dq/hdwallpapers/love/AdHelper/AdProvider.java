/*
 * Loads native ads from Facebook until the first Facebook error, then from AdMob, and hands them
 * out one at a time. Each loaded ad is wrapped in an AdObject and kept in one of two lists on the
 * shared singleton: homeAds for Facebook and express ads, and oneGGAds for AdMob install and
 * content ads. homeAdNewObject caps homeAds at adMaxCount by overwriting in a ring. getAdObject
 * reads through the lists with one index that wraps at the same cap, and it requests a replacement
 * load for each ad it returns. Every load takes its context and ad unit ids from AppSettings.mAct,
 * so that must be set before any load.
 */
package dq.hdwallpapers.love.AdHelper;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import dq.hdwallpapers.love.R;
import dq.hdwallpapers.love.Utils.AppSettings;

import java.util.ArrayList;

public class AdProvider {

    public enum AdProviderType
    {
        HomeNativeAd,
        OneNativeAd,
    }

    /**
     * Created lazily by shared(), which also creates both lists, so code that reaches the lists
     * through shared() never finds them null.
     */
    static AdProvider instance;

    private String TAG = "AdProvider";

    // Store data
    ArrayList<AdObject> homeAds;
    /**
     * AdMob install and content ads; the two AdLoader methods append to it directly rather than
     * through homeAdNewObject.
     */
    ArrayList<AdObject> oneGGAds;

    /**
     * Next position to replace, used once homeAds has reached adMaxCount; it wraps to 0 at
     * adMaxCount.
     */
    int currentHomeReplaceAds;
    /**
     * Read position for getAdObject, shared by both ad types and both lists, so a read of one kind
     * also moves the position for the other.
     */
    int currentGetAdObjectIndex;
    /**
     * Cap on homeAds and the wrap point for both indexes.
     */
    int adMaxCount = 10;
    /**
     * Set by the first Facebook error, and nothing in this class sets it back to false, so every
     * later loadAds call goes to AdMob.
     */
    public boolean isFailLoadFBAds = false;
    /**
     * Flipped on each loadGGOneAds call to alternate the two AdMob native formats; it starts
     * false, so the first call loads an install ad.
     */
    boolean isLoadAppContent;

    public static AdProvider shared()
    {
        if(instance == null)
        {
            instance = new AdProvider();
            instance.homeAds = new ArrayList<>();
            instance.oneGGAds = new ArrayList<>();

            // Registers a test device with the Facebook SDK once, when the singleton is first
            // created.
            AdSettings.addTestDevice("4316816c-fa8c-4cf3-b97d-18b42226fe91");
        }

        return instance;
    }

    // Loads Facebook ads until they fail once, then AdMob ads of the matching kind
    public void loadAds(AdProviderType type)
    {
        // The type matters only after the fallback; before it, both types request a Facebook ad,
        // which lands in homeAds.
        if(isFailLoadFBAds)
        {
            if(type == AdProviderType.HomeNativeAd)
            {
                loadGGAds();
            }
            else
            {
                loadGGOneAds();
            }

        }
        else
        {
            loadFBAds();
        }
    }

    public void loadGGOneAds()
    {
        // Alternates formats: false loads an install ad and flips to true, the next call loads a
        // content ad and flips back to false.
        if(isLoadAppContent == true)
        {
            loadGGContentAd();
        }
        else
        {
             loadGGAppInstallAd();
        }

        isLoadAppContent = !isLoadAppContent;
    }

    public void loadFBAds()
    {
        // Instantiate a NativeAd object.
        final NativeAd nativeAd = new NativeAd(AppSettings.mAct, AppSettings.mAct.getResources().getString(R.string.fb_native_ad_id));

        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets

                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
                // Set before the AdMob loads so that later loadAds calls skip Facebook.
                isFailLoadFBAds = true;
                // fall back to AdMob ads, for the home list and for the photo pages
                loadGGAds();
                loadGGOneAds();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");

                // Wrapped with the NativeAd constructor, so isGGOneAd stays false and
                // homeAdNewObject stores it in homeAds.
                AdObject newAd = new AdObject(nativeAd);

                // Push new ad to array
                homeAdNewObject(newAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    public void loadGGAds()
    {
        final  NativeExpressAdView admobNativeAds = new NativeExpressAdView(AppSettings.mAct);
        admobNativeAds.setAdUnitId(AppSettings.mAct.getResources().getString(R.string.admob_unit_id));
        // The cast binds before the division, so the height uses integer math: a width of 360
        // gives 360 / 280 = 1, times 250 = 250.
        admobNativeAds.setAdSize(new AdSize((int) AppSettings.screenWidthDp, (int) AppSettings.screenWidthDp / 280 * 250));

        admobNativeAds.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                super.onAdFailedToLoad(errorCode);

                if(errorCode == 0)
                {
                    Log.e("ADMOB", "LOAD FAIL");
                }
                else
                {
                    Log.e("ADMOB", "LOAD SUCCESS");
                }
            }

            @Override
            public void onAdLoaded()
            {
                super.onAdLoaded();

                // The view itself is the ad; isGGOneAd stays false, so it goes to homeAds.
                AdObject newAd = new AdObject(admobNativeAds);

                // Push new ad to array
                homeAdNewObject(newAd);
            }
        });


        // Add test devices
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("qTwXJ0oMjemCR8pMKKDYzjjm52s=")
                .build();

        // Load ad
        admobNativeAds.loadAd(adRequest);
    }

    public void loadGGAppInstallAd()
    {
        // Uses the application context, not the activity, for the loader.
        AdLoader.Builder builder = new AdLoader.Builder(AppSettings.mAct.getApplicationContext(),  AppSettings.mAct.getResources().getString(R.string.admob_unit_id));

        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd ad)
            {
                Log.e("ADMOB", "LOAD AD SUCCESS");

                // Added straight to oneGGAds, outside homeAdNewObject, so the adMaxCount cap is
                // not applied here.
                oneGGAds.add(new AdObject(ad)); // add new content load
            }
        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("ADMOB", "LOAD FAIL NATIVE INSTALL AD" + errorCode);
                // A failed install ad falls back to a content ad request, whose own failure is
                // only logged.
                loadGGContentAd();
            }
        })
                .withNativeAdOptions(new NativeAdOptions.Builder().setImageOrientation(NativeAdOptions.ORIENTATION_PORTRAIT)
                        .build())
                .build();

       AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("C81E993B6FDCD9D88229098A9812A217")
                .build();

        adLoader.loadAd(adRequest);
    }

    public void loadGGContentAd()
    {
        AdLoader.Builder builder = new AdLoader.Builder(AppSettings.mAct.getApplicationContext(),  AppSettings.mAct.getResources().getString(R.string.admob_unit_id));

        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd ad)
            {
                Log.e("ADMOB", "LOAD AD SUCCESS");

                oneGGAds.add(new AdObject(ad)); // add new content load
            }
        });


        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("ADMOB", "LOAD FAIL NATIVE CONTENT AD" + errorCode);
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().setImageOrientation(NativeAdOptions.ORIENTATION_PORTRAIT).build()).build();

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("C81E993B6FDCD9D88229098A9812A217")
                .build();

        adLoader.loadAd(adRequest);
    }

    /**
     * Reading restarts at the first ad, and the next over-limit ad replaces the front one.
     */
    public void resetReplaceAds()
    {
        currentHomeReplaceAds = 0;
        currentGetAdObjectIndex = 0;
    }

    // Appends until the home list reaches the limit, then replaces the ad at the replace index
    void homeAdNewObject(AdObject newAd)
    {
       // The size of homeAds decides the branch for both kinds of ad.
       if(homeAds.size() < adMaxCount)
       {
           if(newAd.isGGOneAd == true)
           {
               oneGGAds.add(newAd);
           }
           else
           {
               homeAds.add(newAd);
           }

       }
       else
       {
           // Over the limit, the ad replaces the one at currentHomeReplaceAds, so the list keeps
           // adMaxCount ads. For example, with 10 ads and index 0, the new ad takes position 0.
           if(newAd.isGGOneAd == true)
           {
               oneGGAds.set(currentHomeReplaceAds, newAd);
           }
           else
           {
               homeAds.set(currentHomeReplaceAds, newAd);
           }

           // Advances after each overwrite; for example 9 becomes 10, which wraps to 0.
           currentHomeReplaceAds++;
           if(currentHomeReplaceAds == adMaxCount)
           {
               currentHomeReplaceAds = 0;
           }
       }
    }

    // Returns the ad at the current index, requests a new one and advances the index
    public AdObject getAdObject(AdProviderType type)
    {
        if(type == AdProviderType.HomeNativeAd)
        {
            // An ad is returned only when the list already holds one at the shared index;
            // otherwise the method returns null without a load or an index change, for example
            // with 3 ads and index 3.
            if(homeAds.size() > currentGetAdObjectIndex)
            {
                AdObject object = homeAds.get(currentGetAdObjectIndex);
                // Requests a replacement before advancing; while Facebook is still in use, that
                // load lands in homeAds.
                loadAds(type);

                currentGetAdObjectIndex++;
                // With adMaxCount 10, reads cycle through indexes 0 to 9.
                if(currentGetAdObjectIndex == adMaxCount)
                {
                    currentGetAdObjectIndex = 0;
                }

                return object;
            }
        }
        else if(type == AdProviderType.OneNativeAd)
        {
            // Before any Facebook error, photo-page requests are served from homeAds, since
            // Facebook ads are only stored there.
            if(isFailLoadFBAds)
            {
                if(oneGGAds.size() > currentGetAdObjectIndex)
                {
                    AdObject object = oneGGAds.get(currentGetAdObjectIndex);
                    // After the fallback, loadAds with this type goes to loadGGOneAds and refills
                    // oneGGAds.
                    loadAds(type);

                    currentGetAdObjectIndex++;
                    if(currentGetAdObjectIndex == adMaxCount)
                    {
                        currentGetAdObjectIndex = 0;
                    }

                    return object;
                }
            }
            else
            {
                if(homeAds.size() > currentGetAdObjectIndex)
                {
                    AdObject object = homeAds.get(currentGetAdObjectIndex);
                    loadAds(type);

                    currentGetAdObjectIndex++;
                    if(currentGetAdObjectIndex == adMaxCount)
                    {
                        currentGetAdObjectIndex = 0;
                    }

                    return object;
                }
            }

        }


        // Reached when the chosen list has nothing at the current index.
        return null;
    }

    /**
     * Holds one loaded ad, in the field that matches the constructor used, with the other fields
     * left null. isGGOneAd is true only for AdMob install and content ads, and it routes the
     * object to oneGGAds in homeAdNewObject.
     */
    public class AdObject
    {
        public NativeAd FBAd;
        public Ad FBad;
        public NativeExpressAdView ggAd;
        public NativeAppInstallAd GGAppInstallAd;
        public NativeContentAd GGAppContentAd;

        public boolean isGGOneAd;

        public AdObject(NativeAd ad)
        {
            FBAd = ad;
        }

        public AdObject(Ad ad)
        {
            FBad = ad;
        }

        public AdObject(NativeExpressAdView ad)
        {
            ggAd = ad;
        }

        public AdObject(NativeAppInstallAd ad)
        {
            GGAppInstallAd = ad;
            isGGOneAd = true;
        }

        public AdObject(NativeContentAd ad)
        {
            GGAppContentAd = ad;
            isGGOneAd = true;
        }
    }
}
