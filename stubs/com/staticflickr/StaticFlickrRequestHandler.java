// Stand-in for Flickr's static image server, which can't be reached here: answers the image URLs
// that FlickrPhoto builds with a plain image of the size that the URL's size suffix names, coloured
// from the photo id. The start and the tests put it into Picasso's singleton.
package com.staticflickr;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

public class StaticFlickrRequestHandler extends RequestHandler {

    @Override
    public boolean canHandleRequest(Request data) {
        String host = data.uri.getHost();
        return host != null && host.endsWith("staticflickr.com");
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        Uri uri = request.uri;
        // The last path segment is {id}_{secret}_{size suffix}.jpg.
        String[] parts = uri.getLastPathSegment().replace(".jpg", "").split("_");
        if (parts.length != 3) {
            throw new IOException("Not a Flickr image URL: " + uri);
        }
        int width;
        int height;
        switch (parts[2]) {
            case "q":
                width = 150;
                height = 150;
                break;
            case "z":
                width = 360;
                height = 640;
                break;
            case "b":
                width = 576;
                height = 1024;
                break;
            default:
                throw new IOException("Unknown size suffix: " + uri);
        }
        float hue = ((parts[0].hashCode() * 0x9E3779B1) >>> 16) % 360;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.HSVToColor(new float[]{hue, 0.6f, 0.85f}));
        return new Result(bitmap, Picasso.LoadedFrom.NETWORK);
    }
}
