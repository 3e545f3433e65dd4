/*
 * Checks the photo screen opened from the home list: the pager's start page and its ad pages,
 * saving and setting a wallpaper with success, failure and retry, the slideshow and how a tap or
 * back stops it, rotation, and the crop result. Most tests reach the screen through
 * openPhotoThree. Results that arrive some time after a click are awaited with short idle loops
 * that end on a toast or a view state.
 */
package dq.hdwallpapers.love;

import static dq.hdwallpapers.love.StartApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import dq.hdwallpapers.love.Activities.MainActivityNew;
import dq.hdwallpapers.love.Activities.OnePicActivity;
import dq.hdwallpapers.love.Objects.Photo;
import dq.hdwallpapers.love.Utils.WallpaperUtils;
import dq.hdwallpapers.love.adapter.OnePicPageAdapter;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnePicActivityTest {

    /**
     * Launches the app and taps the right thumbnail of the home list's second row: photo 3.
     */
    private static MainActivityNew openPhotoThree() throws Exception {
        return openPhotoThree(StartApp.launch());
    }

    /**
     * Takes the activity so that a test can use one built by its own controller.
     */
    private static MainActivityNew openPhotoThree(MainActivityNew activity) throws Exception {
        ListView list = activity.findViewById(R.id.f_multi_image_lvContent);
        StartApp.waitForThumbnails(list);
        list.getChildAt(1).findViewById(R.id.f_multi_item_ivRight).performClick();
        idle(300);
        return activity;
    }

    private static void waitForToast(String text) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about 5 seconds, then asserts, so a timeout reports the
        // last toast's text.
        for (int i = 0; i < 100 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle(50);
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thumbnailOpensPagerOnThatPhotoWithAdPagesAfterIt() throws Exception {
        MainActivityNew activity = openPhotoThree();
        ViewPager pager = activity.findViewById(R.id.pagerOne);
        OnePicPageAdapter adapter = (OnePicPageAdapter) pager.getAdapter();
        assertEquals(3, pager.getCurrentItem());
        // The shown page loads the medium 640 image, the "_z" size.
        assertTrue(((Fragment) adapter.instantiateItem(pager, 3)).getArguments().getString("pic_url").endsWith("_z.jpg"));
        // 24 photos and ad pages before photos 8 and 18.
        assertEquals(26, adapter.getCount());
        // Worked: photos 0 to 7 fill pages 0 to 7, an ad sits at 8, photos 8 to 17 fill 9 to 18,
        // an ad sits at 19, and photos 18 to 23 fill 20 to 25, giving 26 pages.
        assertTrue(adapter.listPhoto.get(8).isShowAd);
        assertTrue(adapter.listPhoto.get(19).isShowAd);

        // The button bar hides on an ad page and returns on a photo page.
        pager.setCurrentItem(8);
        assertEquals(View.GONE, activity.findViewById(R.id.llButton).getVisibility());
        pager.setCurrentItem(9);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llButton).getVisibility());
        // The full-screen ad that the tap asked for.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pageAdapterPutsAdPagesOnlyAfterTheStart() throws Exception {
        MainActivityNew activity = StartApp.launch();
        ArrayList<Photo> photos = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            photos.add(new Photo());
        }
        // Worked from 3: ads before photos 8, 18 and 36 land on pages 8, 19 and 38, and 40 photos
        // plus 3 ads make 43 pages.
        OnePicPageAdapter fromThree = new OnePicPageAdapter(activity.getSupportFragmentManager(), photos, 3);
        assertEquals(43, fromThree.getCount());
        assertEquals("[8, 19, 38]", adPages(fromThree).toString());

        // Worked from 10: the ad before photo 8 is left out, so ads before photos 18 and 36 land
        // on pages 18 and 37, giving 42 pages.
        OnePicPageAdapter fromTen = new OnePicPageAdapter(activity.getSupportFragmentManager(), photos, 10);
        assertEquals(42, fromTen.getCount());
        assertEquals("[18, 37]", adPages(fromTen).toString());
    }

    private static ArrayList<Integer> adPages(OnePicPageAdapter adapter) {
        ArrayList<Integer> pages = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.listPhoto.get(i).isShowAd) {
                pages.add(i);
            }
        }
        return pages;
    }

    @Test
    public void saveWritesTheLargeImageToAFile() throws Exception {
        MainActivityNew activity = openPhotoThree();
        // Saving writes one non-empty file into the app's pictures folder on external storage.
        activity.findViewById(R.id.ibtSave).performClick();
        waitForToast("Download successfully!");
        File[] files = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].length() > 0);
    }

    @Test
    public void saveOrSetOfAnImageThatCannotBeDownloadedFailsAndCanBeTriedAgain() throws Exception {
        MainActivityNew activity = StartApp.launch();
        Photo photo = new Photo();
        // An image URL that cannot be downloaded, shown in a fresh photo screen added under the
        // tag "one".
        photo.image = "https://farm1.staticflickr.com/1/not-a-photo.jpg";
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(photo);
        OnePicActivity onePic = new OnePicActivity();
        onePic.setListPhoto(photos);
        activity.navToByAdd(onePic, "one");
        idle(100);
        activity.findViewById(R.id.ibtSave).performClick();
        waitForToast("Download fail!");
        // After a failed save the button can be pressed again.
        assertTrue(activity.findViewById(R.id.ibtSave).isClickable());

        activity.findViewById(R.id.ibtSetWall).performClick();
        View loader = activity.findViewById(R.id.animLoader);
        // Waits up to about 5 seconds for the loader to hide after the failed set.
        for (int i = 0; i < 100 && loader.getVisibility() == View.VISIBLE; i++) {
            idle(50);
        }
        assertEquals(View.INVISIBLE, loader.getVisibility());
        // The set button returns visible and clickable, so the user can try again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ibtSetWall).getVisibility());
        assertTrue(activity.findViewById(R.id.ibtSetWall).isClickable());
    }

    @Test
    public void setHandsTheLargeImageToWallpaperManager() throws Exception {
        MainActivityNew activity = openPhotoThree();
        activity.findViewById(R.id.ibtSetWall).performClick();
        // The loader shows as soon as the button is pressed, before the download ends.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.animLoader).getVisibility());
        waitForToast("Set wallpaper successfully!");
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // A height of 1024 shows that the large image, not the medium one shown on the page,
        // became the wallpaper.
        assertEquals(1024, wallpaper.getHeight());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.animLoader).getVisibility());
    }

    @Test
    public void playAdvancesPagesUntilATap() throws Exception {
        MainActivityNew activity = openPhotoThree();
        ViewPager pager = activity.findViewById(R.id.pagerOne);
        View buttons = activity.findViewById(R.id.llButton);
        activity.findViewById(R.id.ibtPlay).performClick();
        // Play hides the buttons while the slideshow runs.
        assertEquals(View.INVISIBLE, buttons.getVisibility());
        // The timer's first tick comes after 1 s of real time; it posts the advance 2 s ahead.
        for (int i = 0; i < 100 && pager.getCurrentItem() == 3; i++) {
            idle(100);
        }
        // One advance moves the pager from page 3 to page 4.
        assertEquals(4, pager.getCurrentItem());

        long now = SystemClock.uptimeMillis();
        // A down and an up at the same spot make a tap, which stops the slideshow and brings the
        // buttons back.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        idle(500);
        assertEquals(View.VISIBLE, buttons.getVisibility());
    }

    @Test
    public void rotationKeepsThePhotoScreen() throws Exception {
        StartApp.launch();
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class).setup();
        MainActivityNew activity = openPhotoThree(controller.get());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        idle(100);
        // The same instance after a configuration change shows the activity handles the change
        // itself instead of being recreated, toasting "landscape" and keeping page 3.
        assertSame(activity, controller.get());
        assertEquals("landscape", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.pagerOne)).getCurrentItem());
    }

    @Test
    public void backEndsTheSlideshow() throws Exception {
        MainActivityNew activity = openPhotoThree();
        ViewPager pager = activity.findViewById(R.id.pagerOne);
        activity.findViewById(R.id.ibtPlay).performClick();
        activity.findViewById(R.id.ibtBack).performClick();
        // Past the timer's first real-time tick and the 2 s that its advance waits.
        Thread.sleep(1500);
        idle(2500);
        // The page stays at 3, so back stopped the timer before any advance.
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void backStoresPositionAndShowsTheList() throws Exception {
        MainActivityNew activity = openPhotoThree();
        activity.findViewById(R.id.ibtBack).performClick();
        idle(100);
        // Back stores the current page under "position" in the "d.q.wallpapers" preferences,
        // removes the "one" fragment and shows home.
        assertEquals(3, activity.getSharedPreferences("d.q.wallpapers", Context.MODE_PRIVATE).getInt("position", -1));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("one"));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("HomeFragment").isVisible());
    }

    @Test
    public void cropResultBecomesTheWallpaper() throws Exception {
        MainActivityNew activity = openPhotoThree();
        Fragment onePic = activity.getSupportFragmentManager().findFragmentByTag("one");
        Bitmap cropped = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        // Feeds the screen a crop reply: a 30 by 40 bitmap in the "data" extra with RESULT_OK
        // under PIC_CROP.
        onePic.onActivityResult(WallpaperUtils.PIC_CROP, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
        // A height of 40 shows that the cropped bitmap itself became the wallpaper.
        assertEquals(40, wallpaper.getHeight());
    }
}
