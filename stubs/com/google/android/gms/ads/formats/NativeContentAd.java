// Stand-in for Google's Mobile Ads SDK, which no registry here serves: a placeholder content ad.
package com.google.android.gms.ads.formats;

public class NativeContentAd extends NativeAd {

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    public NativeContentAd(String headline, String body, String callToAction) {
        super(headline, body, callToAction);
    }
}
