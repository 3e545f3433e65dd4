// Stand-in for Google's Mobile Ads SDK, which no registry here serves: the texts of a placeholder app install ad.
package com.google.android.gms.ads.formats;

public class NativeAppInstallAd {
    private final String headline;
    private final String body;
    private final String callToAction;

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    public NativeAppInstallAd(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public CharSequence getHeadline() {
        return headline;
    }

    public CharSequence getBody() {
        return body;
    }

    public CharSequence getCallToAction() {
        return callToAction;
    }
}
