// Stand-in for Google's Mobile Ads SDK, which no registry here serves.
package com.google.android.gms.ads;

public class AdSize {
    final int width;
    final int height;

    /**
     * Width and height in dp.
     */
    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
