/*
 * Initializes the Audience Network ads SDK once when the app process starts, before any activity
 * runs.
 */
package dq.hdwallpapers.love.application;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class AnalyticsApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AudienceNetworkAds.initialize(this);
	}

}
