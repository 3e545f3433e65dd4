package dq.hdwallpapers.love.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One photo of a collection: a Flickr photo, or the thumb, large and image URLs of the older
 * format. An ad page or row is a Photo with isShowAd set and nothing else.
 */
public class Photo {
    public FlickrPhoto flickrPhoto;
    public String image;
    public String thumb;
    public String large;
    public boolean isShowAd;
    public int position;

    public Photo() {
    }

    public Photo(JSONObject object) throws JSONException {
        thumb = object.getString("thumb");
        large = object.getString("large");
        image = object.getString("image");
    }
}
