/*
 * Checks the URL built for each photo size. Farm, server, id and secret from the JSON fill the
 * static image host's path, and only the size suffix changes: q, z or b. The farm arrives as a
 * JSON number, yet getString gives "5".
 */
package dq.hdwallpapers.love.Objects;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

public class FlickrPhotoTest {

    @Test
    public void eachSizeGivesItsStaticImageUrl() throws Exception {
        FlickrPhoto photo = new FlickrPhoto(new JSONObject("{\"id\":\"5137\",\"secret\":\"9f2c\",\"server\":\"4021\",\"farm\":5}"));
        assertEquals("https://farm5.staticflickr.com/4021/5137_9f2c_q.jpg", photo.photoUrlForSize(FlickrPhoto.PhotoSize.FKPhotoSizeLargeSquare150));
        assertEquals("https://farm5.staticflickr.com/4021/5137_9f2c_z.jpg", photo.photoUrlForSize(FlickrPhoto.PhotoSize.FKPhotoSizeMedium640));
        assertEquals("https://farm5.staticflickr.com/4021/5137_9f2c_b.jpg", photo.photoUrlForSize(FlickrPhoto.PhotoSize.FKPhotoSizeLarge1024));
    }
}
