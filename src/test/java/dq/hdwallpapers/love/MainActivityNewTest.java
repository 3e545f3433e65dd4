/*
 * Drives the main activity through its home list, category screen, slide menu, rating dialog, exit
 * dialog, recreation and options menu, checking what each screen shows and what the app stores.
 * Most tests start from StartApp.launch and pause with idle after each action before asserting.
 * List rows and grid cells are reached by their on-screen child index, so they are read only while
 * they are visible. Preferences are read back from the "LoveHDWallpaper" file to see what the
 * rating flow recorded.
 */
package dq.hdwallpapers.love;

import static dq.hdwallpapers.love.StartApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import dq.hdwallpapers.love.Activities.MainActivityNew;
import dq.hdwallpapers.love.dialog.DialogRating;
import dq.hdwallpapers.love.item.MultiImageFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityNewTest {

    @Test
    public void launchShowsDefaultCollectionAsSquareThumbnailPairsWithAdRows() throws Exception {
        MainActivityNew activity = StartApp.launch();
        ListView list = activity.findViewById(R.id.f_multi_image_lvContent);
        StartApp.waitForThumbnails(list);

        // lock-abstract-special.txt holds 24 photos: 12 pairs, an ad row before the pair at photo
        // 8 and another before the pair at photo 18.
        List<Integer> adRows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Only pair rows hold the left image view, so a failed lookup marks an ad row.
            if (list.getAdapter().getView(i, null, list).findViewById(R.id.f_multi_item_ivLeft) == null) {
                adRows.add(i);
            }
        }
        // Worked: 12 pair rows plus 2 ad rows make 14. The first ad lands at row 4, since rows 0
        // to 3 hold photos 0 to 7. The second lands at row 10, since rows 5 to 9 hold photos 8 to
        // 17.
        assertEquals(14, list.getAdapter().getCount());
        assertEquals(List.of(4, 10), adRows);

        // Child 0 is the first pair row, already bound once waitForThumbnails returns.
        ImageView left = list.getChildAt(0).findViewById(R.id.f_multi_item_ivLeft);
        ImageView right = list.getChildAt(0).findViewById(R.id.f_multi_item_ivRight);
        Bitmap thumbnail = ((BitmapDrawable) left.getDrawable()).getBitmap();
        // The decoded thumbnail is 150 by 150 pixels, so each cell is square.
        assertEquals(150, thumbnail.getWidth());
        assertEquals(150, thumbnail.getHeight());
        assertNotNull(right.getDrawable());
    }

    @Test
    public void categoryChoiceMovesHighlightSwapsGridAndReturnsHomeWithEntry() throws Exception {
        MainActivityNew activity = StartApp.launch();
        // The menu button opens the category screen: 9 categories, with the first one chosen and
        // its 6 entries in the grid.
        activity.findViewById(R.id.f_multi_image_btnMenu).performClick();
        idle(100);
        ListView categories = activity.findViewById(R.id.f_cate_left_menu);
        GridView entries = activity.findViewById(R.id.f_cate_gv_content);
        assertEquals(9, categories.getAdapter().getCount());
        assertEquals(6, entries.getAdapter().getCount());

        // "Animal": Dog, Cat, Bird, Fish
        categories.performItemClick(categories.getChildAt(2), 2, 0);
        idle(100);
        // Choosing "Animal" swaps the grid to that category's 4 entries.
        assertEquals(4, entries.getAdapter().getCount());
        // Worked: an unselected title keeps a plain ColorDrawable background while the chosen one
        // carries a different drawable, so after the click row 0 reads as unselected and row 2 as
        // chosen.
        assertTrue(titleOf(categories, 0).getBackground() instanceof ColorDrawable);
        assertFalse(titleOf(categories, 2).getBackground() instanceof ColorDrawable);

        // Entry 1 of Animal is Cat; choosing it returns to home, showing that entry's collection
        // under its title.
        entries.performItemClick(entries.getChildAt(1), 1, 0);
        idle(100);
        ListView list = activity.findViewById(R.id.f_multi_image_lvContent);
        TextView title = activity.findViewById(R.id.f_multi_image_tvTitle);
        // lock-cat-1.txt holds 6 photos.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Cat", title.getText().toString());
    }

    /**
     * Reads the category name view of a visible row; children are indexed by screen position, so
     * this holds only while the list is not scrolled.
     */
    private static TextView titleOf(ListView categories, int position) {
        return categories.getChildAt(position).findViewById(R.id.item_clm_tvCateName);
    }

    @Test
    public void slideMenuYouAndMeReloadsHome() throws Exception {
        MainActivityNew activity = StartApp.launch();
        // openMenu opens the slide drawer, which holds a single entry.
        activity.openMenu();
        idle(100);
        ListView drawer = activity.findViewById(R.id.list_slidermenu);
        assertEquals(1, drawer.getAdapter().getCount());
        TextView item = drawer.getChildAt(0).findViewById(R.id.drawer_item_title);
        assertEquals("You and me", item.getText().toString());

        // Tapping that entry reloads home; worked: 3 photos make one full pair and one row with a
        // lone photo, so 2 rows.
        drawer.performItemClick(drawer.getChildAt(0), 0, 0);
        idle(300);
        ListView list = activity.findViewById(R.id.f_multi_image_lvContent);
        TextView title = activity.findViewById(R.id.f_multi_image_tvTitle);
        // lock-you-and-me-1.txt holds 3 photos.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("You and me", title.getText().toString());
    }

    @Test
    public void collectionFileMissingOrWithBadElement() throws Exception {
        MainActivityNew activity = StartApp.launch();
        // The home fragment is found by its "HomeFragment" tag, so getPhoto can be called on asset
        // files directly.
        MultiImageFragment home = (MultiImageFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        // A missing asset file yields an empty list rather than an exception.
        assertTrue(home.getPhoto("no-such-collection.txt").isEmpty());
        // The third element lacks its secret.
        assertEquals(2, home.getPhoto("test-bad-element.txt").size());
        // Reading the file does not throw at the bad element; the two photos before it are kept,
        // the second at position 1.
        assertEquals(1, home.getPhoto("test-bad-element.txt").get(1).position);
    }

    @Test
    public void highRatingOpensStoreAndAlertIsNotShownAgain() throws Exception {
        MainActivityNew activity = StartApp.launch();
        // Called directly, so the dialog shows without any button press.
        activity.onShowRatingAlert();
        idle(100);
        DialogRating dialog = findRatingDialog(activity);
        // With the bar left at its default, "rate us" counts as a high rating.
        dialog.getDialog().findViewById(R.id.dialog_rating_btn_rate_us).performClick();
        idle(100);

        Intent store = shadowOf(activity).getNextStartedActivity();
        // When no app resolves the market URI, the web store page is opened instead.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=dq.hdwallpapers.love"), store.getData());
        SharedPreferences pref = activity.getSharedPreferences("LoveHDWallpaper", Context.MODE_PRIVATE);
        assertTrue(pref.getBoolean("keyRatedUs", false));
        // Both flags are set, and the second call below shows no dialog because of them.
        assertTrue(pref.getBoolean("keyShowRatingDialog", false));

        activity.onShowRatingAlert();
        idle(100);
        assertNull(findRatingDialog(activity));
    }

    @Test
    public void highRatingOpensPlayStoreAppWhenInstalled() throws Exception {
        MainActivityNew activity = StartApp.launch();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=dq.hdwallpapers.love"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        // Registers an activity of the Play Store package for the market URI, so the activity
        // finds an installed store app.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);

        activity.onShowRatingAlert();
        idle(100);
        findRatingDialog(activity).getDialog().findViewById(R.id.dialog_rating_btn_rate_us).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(market.getData(), started.getData());
        // The intent is aimed at that package rather than left to a chooser.
        assertEquals("com.android.vending", started.getComponent().getPackageName());
    }

    @Test
    public void lowRatingFromButtonHidesButtonAndThanks() throws Exception {
        MainActivityNew activity = StartApp.launch();
        View rateButton = activity.findViewById(R.id.f_multi_image_btnMore);
        // Here the rating dialog is opened from the home screen's button, unlike the direct calls
        // above.
        rateButton.performClick();
        idle(100);
        DialogRating dialog = findRatingDialog(activity);
        ((RatingBar) dialog.getDialog().findViewById(R.id.dialog_rating_bar)).setRating(2f);
        dialog.getDialog().findViewById(R.id.dialog_rating_btn_rate_us).performClick();
        idle(100);

        // A rating of 2 opens nothing, yet it still counts as rated: keyRatedUs is set, the button
        // hides and a thank-you message shows.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.getSharedPreferences("LoveHDWallpaper", Context.MODE_PRIVATE).getBoolean("keyRatedUs", false));
        assertEquals(View.GONE, rateButton.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Thank you for your rating.", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    private static DialogRating findRatingDialog(MainActivityNew activity) {
        // Scans the shown fragments for the rating dialog; null means none is showing.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogRating) {
                return (DialogRating) fragment;
            }
        }
        return null;
    }

    @Test
    public void backOnHomeAsksToExitAndNoKeepsTheApp() throws Exception {
        MainActivityNew activity = StartApp.launch();
        // Back on the home screen opens an "EXIT" dialog rather than finishing the activity.
        activity.onBackPressed();
        idle(100);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("EXIT", shadowOf(dialog).getTitle().toString());

        // The negative button only dismisses the dialog: the activity stays and home remains
        // visible.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("HomeFragment").isVisible());
    }

    @Test
    public void recreatedActivityKeepsOneHomeAndBackStillAsksToExit() throws Exception {
        StartApp.launch();
        // A second activity, built by its own controller so that the test can recreate it.
        ActivityController<MainActivityNew> controller = Robolectric.buildActivity(MainActivityNew.class).setup();
        controller.recreate();
        idle(100);
        MainActivityNew activity = controller.get();
        // After recreation the back stack holds exactly one entry, so restoring state does not
        // push a second home.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        activity.onBackPressed();
        idle(100);
        assertEquals("EXIT", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void settingsItemHiddenWhileDrawerIsOpen() throws Exception {
        MainActivityNew activity = StartApp.launch();
        // A RoboMenu lets the test call the menu callbacks directly and read each item's
        // visibility.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.action_settings).isVisible());

        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        // Opened without animation, so the next onPrepareOptionsMenu sees the drawer open at once.
        drawerLayout.openDrawer(activity.findViewById(R.id.list_slidermenu), false);
        activity.onPrepareOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.action_settings).isVisible());
    }
}
