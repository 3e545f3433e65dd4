package dq.hdwallpapers.love.Objects;

/**
 * One row of the home list: two photos side by side, or an ad when isShowAds is set.
 */
public class TwoPhoto {
    public Photo photoLeft;
    public Photo photoRight;
    public boolean isShowAds;
}
