package dq.hdwallpapers.love.Objects;

/**
 * A category or one of its entries. imageUrl is a drawable resource id; listUrls names the asset
 * file of an entry's collection.
 */
public class LeftMenuObj {
    public String title;
    public int imageUrl;
    public String listUrls;
    public boolean isSelected;

    public LeftMenuObj(String title, int imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public LeftMenuObj(String title, int imageUrl, String listUrls) {
        this(title, imageUrl);
        this.listUrls = listUrls;
    }
}
