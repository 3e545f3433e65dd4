// Stand-in for Google's Mobile Ads SDK, which no registry here serves: the texts of a placeholder content ad.
package com.google.android.gms.ads.formats;

public class NativeContentAd {
    private final String headline;
    private final String body;
    private final String callToAction;

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    public NativeContentAd(String headline, String body, String callToAction) {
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
