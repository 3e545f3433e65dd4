/*
 * Hosts the app's single screen: a home fragment of images inside a drawer layout whose slide menu
 * is built from two parallel resource arrays of titles and icons. The home fragment is created or
 * recovered first in onCreate, because drawer clicks (through displayView and reloadData) and
 * native-ad callbacks are forwarded to it through the home field. Other fragments push onto a
 * shared back stack through navTo or navToByAdd, and the back-stack depth decides whether Back
 * pops a screen or asks to quit. A private preference flag stops the automatic rating prompt once
 * the user has opened it from the button.
 */
package dq.hdwallpapers.love.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.NativeAd;

import dq.hdwallpapers.love.AdHelper.AdProvider;
import dq.hdwallpapers.love.R;
import dq.hdwallpapers.love.Utils.AppSettings;
import dq.hdwallpapers.love.adapter.NavDrawerListAdapter;
import dq.hdwallpapers.love.dialog.DialogRating;
import dq.hdwallpapers.love.item.MultiImageFragment;
import dq.hdwallpapers.love.item.NavDrawerItem;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class MainActivityNew extends FragmentActivity {

    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private NavDrawerListAdapter adapter;
    private String[] navMenuTitles;
    private TypedArray navMenuIcons;

    private ArrayList<NavDrawerItem> navDrawerItems;
    private FragmentManager fragmentManager;
    private MultiImageFragment home;

    //tag to identify home fragment name
    private static final String homeTag = "HomeFragment";
    /**
     * Ten minutes in milliseconds: 1000 * 60 * 10 = 600000.
     */
    private static final int timeShowRatingDialog = 1000 * 60 * 10;

    @Override
    protected void onResume() {
        // Asks the shared ad provider for a fresh home native ad each time the activity comes to
        // the foreground, including the first start.
        AdProvider.shared().loadAds(AdProvider.AdProviderType.HomeNativeAd);
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        fragmentManager = getSupportFragmentManager();

        //show main home fragment
        onShowMainFragment();

        // Runs after the home fragment transaction is queued; commit is asynchronous, so the
        // fragment's own views are not yet created here.
        AppSettings.setupApplication(this);

        mTitle = mDrawerTitle = getTitle();

        // load slide menu items
        navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);

        // nav drawer icons from resources
        navMenuIcons = getResources()
                .obtainTypedArray(R.array.nav_drawer_icons);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.list_slidermenu);

        navDrawerItems = new ArrayList<NavDrawerItem>();

        // Titles and icons are paired by index, so the icon array must hold at least as many
        // entries as the title array; a missing icon yields resource id -1.
        int index=0;
        // adding nav drawer items to array
        while (index < navMenuTitles.length) {
            navDrawerItems.add(new NavDrawerItem(navMenuTitles[index], navMenuIcons
                    .getResourceId(index, -1)));
            index++;
        }

        // Recycle the typed array
        navMenuIcons.recycle();

        adapter = new NavDrawerListAdapter(getApplicationContext(),
                navDrawerItems);
        mDrawerList.setAdapter(adapter);

        // setting the nav drawer list item click listener
        mDrawerList.setOnItemClickListener(new SlideMenuClickListener ());

        // The drawer cannot be swiped open; it opens only when openMenu is called.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Only a fresh start resets the download list; on recreation the static field keeps
        // whatever value it already holds, such as one picked from the drawer.
        if (savedInstanceState == null) {
            AppSettings.linkDownload = "lock-abstract-special.txt";
        }
        // Computes a SHA digest of each signing certificate of this package and logs it
        // Base64-encoded; lookup or digest failures are ignored.
        showKeyHash();
    }

    public void openMenu() {
        mDrawerLayout.openDrawer(mDrawerList);
    }

    public void closeMenu(){
        mDrawerLayout.closeDrawer(mDrawerList);
    }

    public boolean isMenuOpen(){
        return mDrawerLayout.isDrawerOpen(mDrawerList);
    }

    public void onShowNativeAds(NativeAd nativeAd) {
        home.onShowNativeAds(nativeAd);
    }

    public void navToMenu(){
    }

    void showKeyHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "dq.hdwallpapers.love",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String key = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.e("KeyHash:", key);
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // if nav drawer is opened, hide the action items
        boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
        // Hides the settings action while the drawer is open and shows it again once it closes.
        menu.findItem(R.id.action_settings).setVisible(!drawerOpen);

        return super.onPrepareOptionsMenu(menu);
    }


    private CharSequence mDrawerTitle;

    /**
     * used to store app title
     */
    private CharSequence mTitle;

    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        getActionBar().setTitle(mTitle);
    }

    public void onHideVoteButton(){
        MultiImageFragment multiImageFragment = (MultiImageFragment)fragmentManager.findFragmentByTag(homeTag);
        multiImageFragment.hideVoteButton();
    }

    @Override
    public void onBackPressed() {

        MultiImageFragment multiImageFragment = (MultiImageFragment)fragmentManager.findFragmentByTag(homeTag);
        // The home fragment is itself a back-stack entry, so a count of 1 means only home is
        // showing; with one more screen pushed the count is 2 and Back pops it as usual. A missing
        // or hidden home also falls through to default handling.
        if (multiImageFragment == null || !multiImageFragment.isVisible() || fragmentManager.getBackStackEntryCount() >= 2) {
            super.onBackPressed();
            return;
        }

        onShowExitAlert();
    }

    void onShowExitAlert()
    {
        new AlertDialog.Builder(this)
                .setTitle("EXIT")
                .setMessage("Are you sure you want to exit this app?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // Ends the whole process with status 1 instead of finishing the activity.
                        System.exit(1);
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    public void onShowRatingAlert(){
        SharedPreferences sharedPreferences = getSharedPreferences("LoveHDWallpaper", Context.MODE_PRIVATE);
        // The flag is false until onShowRatingAlertFromButton sets it, so automatic prompts keep
        // appearing until the user has opened the dialog from the button once.
        boolean isShowRatingDialog = sharedPreferences.getBoolean("keyShowRatingDialog", false);
        if (isShowRatingDialog){
            return;
        }
        DialogRating dialogRating = new DialogRating();
        dialogRating.show(fragmentManager, "");
    }

    public void onShowRatingAlertFromButton(){
        DialogRating dialogRating = new DialogRating();
        dialogRating.show(fragmentManager, "");
        SharedPreferences sharedPreferences = getSharedPreferences("LoveHDWallpaper", Context.MODE_PRIVATE);
        // commit writes synchronously, so the flag is on disk before the method returns.
        sharedPreferences.edit().putBoolean("keyShowRatingDialog",true).commit();
    }

    /**
     * Displaying fragment view for selected nav drawer list item
     * */
    private void displayView(NavDrawerItem item) {


        // Closes the drawer first; the content reload below then runs behind the closing drawer.
        mDrawerLayout.closeDrawer(mDrawerList);

        gaSetMenuClick(item.getTitle());

        // Only the item whose icon is ic_youandme switches the download list; every other item
        // keeps the current list and reloads by its title alone.
        if (item.getIcon() == R.drawable.ic_youandme){
            AppSettings.linkDownload = "lock-you-and-me-1.txt";
            // you and me
        }

        reloadData(item.getTitle());
    }

    void gaSetButtonClick(String title) {
    }

    void gaSetMenuClick(String title) {
    }

    void reloadData(String tag) {
        // Relies on home being set by onShowMainFragment, which onCreate calls first.
        home.reloadData(tag);
    }




    /**
     * Slide menu item click listener
     * */
    private class SlideMenuClickListener implements
            ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // display view for selected nav drawer item
            NavDrawerItem navItem = (NavDrawerItem) parent.getItemAtPosition(position);
            // The adapter's items are NavDrawerItem objects, so the cast holds for any row
            // clicked.
            displayView(navItem);
        }
    }



    /**
     * Launching home fragment.
     * Replace and add to back stack
     */
    void onShowMainFragment() {

        // After a recreation the restored home fragment is kept, so reloadData and
        // onShowNativeAds target the one on screen.
        home = (MultiImageFragment) fragmentManager.findFragmentByTag(homeTag);
        // Returning early leaves the restored fragment and its back-stack entry alone, so no
        // second home is stacked on recreation.
        if (home != null) {
            return;
        }
        home = new MultiImageFragment();

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.frame_container, home, homeTag);
        // Adding home to the back stack is what makes the count of 1 in onBackPressed mean home
        // alone.
        ft.addToBackStack(homeTag);

        ft.commit();
    }

    public void navTo(Fragment fragment, String tag) {

        FragmentTransaction ft = fragmentManager.beginTransaction();

        // replace removes the fragment currently in the container; popping the entry brings the
        // previous one back.
        ft.replace(R.id.frame_container, fragment, tag);
        ft.addToBackStack(tag);

        ft.commit();
    }

    public void navToByAdd(Fragment fragment, String tag) {

        FragmentTransaction ft = fragmentManager.beginTransaction();

        // add keeps the current fragment in the container beneath the new one, so both stay
        // attached until the entry is popped.
        ft.add(R.id.frame_container, fragment, tag);
        ft.addToBackStack(tag);

        ft.commit();
    }

}
