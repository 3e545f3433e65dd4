// Stand-in for Facebook's Audience Network SDK, which no registry here serves: every load is a test load.
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
    }
}
