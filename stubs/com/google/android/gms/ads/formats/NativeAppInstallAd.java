// Stand-in for Google's Mobile Ads SDK, which no registry here serves: a placeholder app install ad.
package com.google.android.gms.ads.formats;

public class NativeAppInstallAd extends NativeAd {

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    public NativeAppInstallAd(String headline, String body, String callToAction) {
        super(headline, body, callToAction);
    }
}
