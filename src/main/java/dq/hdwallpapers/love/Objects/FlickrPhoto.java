package dq.hdwallpapers.love.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A photo object of the Flickr API. Its images live on Flickr's static image server, one URL per
 * size suffix.
 */
public class FlickrPhoto {

    public enum PhotoSize {
        FKPhotoSizeLargeSquare150("q"),
        FKPhotoSizeMedium640("z"),
        FKPhotoSizeLarge1024("b");

        final String suffix;

        PhotoSize(String suffix) {
            this.suffix = suffix;
        }
    }

    String id;
    String secret;
    String server;
    String farm;

    public FlickrPhoto(JSONObject object) throws JSONException {
        id = object.getString("id");
        secret = object.getString("secret");
        server = object.getString("server");
        farm = object.getString("farm");
    }

    public String photoUrlForSize(PhotoSize size) {
        return "https://farm" + farm + ".staticflickr.com/" + server + "/" + id + "_" + secret + "_" + size.suffix + ".jpg";
    }
}
