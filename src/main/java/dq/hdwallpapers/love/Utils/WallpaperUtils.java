package dq.hdwallpapers.love.Utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class WallpaperUtils {
    /**
     * Request code of a crop, whose result OnePicActivity.onActivityResult reads.
     */
    public static final int PIC_CROP = 2;

    Context context;

    /**
     * The activity is the screen that a crop's result would return to; saving needs only the
     * context.
     */
    public WallpaperUtils(Context context, Activity activity) {
        this.context = context;
    }

    /**
     * Writes the bitmap as a JPEG file into the app's pictures folder on external storage and
     * returns the file's path.
     */
    public String saveWallpaper(Bitmap bitmap) throws IOException {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) {
            throw new IOException("External storage is not available");
        }
        File file = new File(folder, "wallpaper_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream outputStream = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                throw new IOException("Could not write " + file);
            }
        } finally {
            outputStream.close();
        }
        return file.getAbsolutePath();
    }
}
