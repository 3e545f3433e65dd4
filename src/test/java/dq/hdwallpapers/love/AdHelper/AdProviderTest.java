/*
 * Exercises the ad provider inside the running app. With Facebook loads succeeding, the home
 * list's ad row shows the Facebook advertiser. Once they fail, AdMob views fill the list rows and
 * the pager's ad pages, including when the failure starts only at the photo tap. The home ad
 * pool's append, replace and wrap-around reads are also driven directly. Every test starts and
 * ends with a fresh provider and with Facebook loads succeeding.
 */
package dq.hdwallpapers.love.AdHelper;

import static dq.hdwallpapers.love.StartApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.NativeExpressAdView;

import dq.hdwallpapers.love.Activities.MainActivityNew;
import dq.hdwallpapers.love.Fragments.OneAdmobAppInstall;
import dq.hdwallpapers.love.Fragments.OneAdmobContentAds;
import dq.hdwallpapers.love.Objects.Photo;
import dq.hdwallpapers.love.R;
import dq.hdwallpapers.love.StartApp;
import dq.hdwallpapers.love.adapter.HomeListAdapter;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdProviderTest {

    /**
     * Running both before and after each test clears the shared static flag and provider, so
     * failing loads or a filled pool from one test cannot leak into the next.
     */
    @Before
    @After
    public void newProvider() {
        NativeAd.failLoads = false;
        AdProvider.instance = null;
    }

    @Test
    public void facebookAdFillsTheListAdRow() throws Exception {
        MainActivityNew activity = StartApp.launch();
        ListView list = activity.findViewById(R.id.f_multi_image_lvContent);
        // Row 4 is the home list's first ad row; building it with a null convertView gives a fresh
        // view bound to the loaded ad.
        TextView title = list.getAdapter().getView(4, null, list).findViewById(R.id.native_ad_title);
        assertEquals("Sample advertiser", title.getText().toString());
    }

    @Test
    public void afterFacebookFailsAdMobFillsListRowsAndPagerPages() throws Exception {
        NativeAd.failLoads = true;
        MainActivityNew activity = StartApp.launch();
        ListView list = activity.findViewById(R.id.f_multi_image_lvContent);
        // With every Facebook load failing from launch on, the same ad row becomes an AdMob native
        // express view.
        assertTrue(list.getAdapter().getView(4, null, list) instanceof NativeExpressAdView);

        // Photo 7, just before the first ad page.
        list.setSelection(3);
        StartApp.waitForThumbnails(list);
        list.getChildAt(0).findViewById(R.id.f_multi_item_ivRight).performClick();
        // The tap opens the photo pager; the pause gives that screen time to appear.
        idle(300);
        ViewPager pager = activity.findViewById(R.id.pagerOne);
        // Page 8 is the first ad page, with photos 0 to 7 on pages 0 to 7; with Facebook failing
        // it holds an AdMob app install ad.
        Fragment installPage = (Fragment) pager.getAdapter().instantiateItem(pager, 8);
        assertTrue(installPage instanceof OneAdmobAppInstall);
        assertEquals("Sample app", ((TextView) installPage.getView().findViewById(R.id.native_ad_title)).getText().toString());

        // Page 19 is the second ad page, and it takes an AdMob content ad instead.
        pager.setCurrentItem(19);
        idle(100);
        assertTrue(pager.getAdapter().instantiateItem(pager, 19) instanceof OneAdmobContentAds);
    }

    @Test
    public void facebookFailingOnThePhotoTapStillFillsTheFirstAdPage() throws Exception {
        MainActivityNew activity = StartApp.launch();
        ListView list = activity.findViewById(R.id.f_multi_image_lvContent);
        // Thumbnails are awaited before the flag flips, so the loads made at launch still succeed
        // and the tap's own load is the first to fail.
        StartApp.waitForThumbnails(list);
        // The tap's own ad load is the first Facebook load that fails.
        NativeAd.failLoads = true;
        // Child 1 is the second row, so this opens photo 3.
        list.getChildAt(1).findViewById(R.id.f_multi_item_ivRight).performClick();
        idle(300);
        ViewPager pager = activity.findViewById(R.id.pagerOne);
        assertTrue(pager.getAdapter().instantiateItem(pager, 8) instanceof OneAdmobAppInstall);
    }

    @Test
    public void homeGridAdCellTakesAnAdSetBeforeItIsDrawn() throws Exception {
        MainActivityNew activity = StartApp.launch();
        // The adapter's ad is set before any cell is drawn, checking that a cell built afterwards
        // uses it.
        HomeListAdapter adapter = new HomeListAdapter(activity, new ArrayList<Photo>(), 100);
        // The first pooled home ad comes from the provider that launch filled.
        adapter.setNativeAd(AdProvider.shared().homeAds.get(0).FBAd);
        TextView title = adapter.getView(7, null, null).findViewById(R.id.native_ad_title);
        assertEquals("Sample advertiser", title.getText().toString());
    }

    @Test
    public void poolAppendsThenReplacesAtReplaceIndexAndReadsWrap() throws Exception {
        StartApp.launch();
        AdProvider.instance = null;
        AdProvider provider = AdProvider.shared();
        ArrayList<AdProvider.AdObject> ads = new ArrayList<>();
        for (int i = 0; i < 22; i++) {
            // AdObject is an inner class, so each one is created through the provider instance.
            ads.add(provider.new AdObject(new NativeAd(null, "ad " + i)));
            provider.homeAdNewObject(ads.get(i));
        }
        // Ten appended, then ten replacing them in order, then the replace index wraps to 0.
        assertEquals(10, provider.homeAds.size());
        // Trace: ads 0 to 9 append into slots 0 to 9; ads 10 to 19 overwrite those slots in order;
        // ads 20 and 21 then overwrite slots 0 and 1, which leaves slot 2 holding ad 12.
        assertSame(ads.get(20), provider.homeAds.get(0));
        assertSame(ads.get(21), provider.homeAds.get(1));
        assertSame(ads.get(12), provider.homeAds.get(2));

        // Reads walk the slots from 0 to 9 in order, and the eleventh read wraps back to slot 0.
        for (int i = 0; i < 10; i++) {
            assertSame(provider.homeAds.get(i), provider.getAdObject(AdProvider.AdProviderType.HomeNativeAd));
        }
        assertSame(provider.homeAds.get(0), provider.getAdObject(AdProvider.AdProviderType.HomeNativeAd));

        // After the reset, the next new ad overwrites slot 0 again, and the next read returns that
        // same ad.
        provider.resetReplaceAds();
        AdProvider.AdObject next = provider.new AdObject(new NativeAd(null, "after reset"));
        provider.homeAdNewObject(next);
        assertSame(next, provider.homeAds.get(0));
        assertSame(next, provider.getAdObject(AdProvider.AdProviderType.HomeNativeAd));
    }
}
