package dq.hdwallpapers.love;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.squareup.picasso.Picasso;
import com.staticflickr.StaticFlickrRequestHandler;

import dq.hdwallpapers.love.Activities.MainActivityNew;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start under Robolectric, its host here (mvn -B test -Dtest=StartApp): does the
 * host's part, launches the manifest's launcher activity, waits for the thumbnails (the first ad,
 * asked for in onResume, arrives before them) and draws the home list into
 * target/screens/home.png. Tests launch the app through launch() too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivityNew activity = launch();
        waitForThumbnails(activity.findViewById(R.id.f_multi_image_lvContent));
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/home.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen: " + file.getAbsolutePath());
    }

    /**
     * Gives the package the signing certificate that a device always has, points Picasso at the
     * Flickr image stand-in and starts the manifest's launcher activity.
     */
    public static MainActivityNew launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("robolectric".getBytes())};
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(app).addRequestHandler(new StaticFlickrRequestHandler()).build());
        } catch (IllegalStateException alreadySetInThisSandbox) {
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        MainActivityNew activity = (MainActivityNew) Robolectric.buildActivity(launcher, intent).setup().get();
        idle(10);
        return activity;
    }

    /**
     * Runs the main looper for the given time, leaving Picasso's threads room to deliver.
     */
    public static void idle(long millis) throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper until the list's visible thumbnails have arrived and faded in.
     */
    public static void waitForThumbnails(ListView list) throws InterruptedException {
        for (int i = 0; i < 100 && !thumbnailsShown(list); i++) {
            idle(50);
        }
        idle(500);
    }

    static boolean thumbnailsShown(ListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ImageView left = row.findViewById(R.id.f_multi_item_ivLeft);
            if (left != null && left.getDrawable() == null) {
                return false;
            }
        }
        return list.getChildCount() > 0;
    }
}
