// Stand-in for Facebook's Audience Network SDK, which no registry here serves: a load hands one
// placeholder ad to its listener on the main thread, or an error while failLoads is set.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    /**
     * Set only by tests, to run the code that follows a failed Facebook load.
     */
    public static boolean failLoads;

    private final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(final LoadConfig config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failLoads) {
                    config.listener.onError(NativeAd.this, new AdError("No fill"));
                    return;
                }
                advertiserName = "Sample advertiser";
                bodyText = "Placeholder ad for " + placementId;
                socialContext = "Test ad";
                callToAction = "Learn more";
                config.listener.onAdLoaded(NativeAd.this);
            }
        });
    }

    public void registerViewForInteraction(View view, MediaView mediaView) {
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
    }

    public void unregisterView() {
    }

    public class LoadConfigBuilder {
        NativeAdListener listener;

        public LoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }

    public static class LoadConfig {
        final NativeAdListener listener;

        LoadConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
