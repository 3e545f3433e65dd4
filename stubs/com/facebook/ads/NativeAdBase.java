// Stand-in for Facebook's Audience Network SDK, which no registry here serves: the texts of a
// loaded placeholder ad, and no images.
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {
    String advertiserName;
    String bodyText;
    String socialContext;
    String callToAction;

    public static class Image {
    }

    public Image getAdIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public String getAdBodyText() {
        return bodyText;
    }

    public String getAdSocialContext() {
        return socialContext;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public boolean hasCallToAction() {
        return callToAction != null;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }
}
