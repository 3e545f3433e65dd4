package dq.hdwallpapers.love.Objects;

/**
 * A category or one of its entries. listUrls names the asset file of an entry's collection.
 */
public class LeftMenuObj {
    public String title;
    public int imageResId;
    public String listUrls;
    public boolean isSelected;

    public LeftMenuObj(String title, int imageResId) {
        this.title = title;
        this.imageResId = imageResId;
    }

    public LeftMenuObj(String title, int imageResId, String listUrls) {
        this(title, imageResId);
        this.listUrls = listUrls;
    }
}
