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
import dq.hdwallpapers.love.R;
import dq.hdwallpapers.love.StartApp;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdProviderTest {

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
        TextView title = list.getAdapter().getView(4, null, list).findViewById(R.id.native_ad_title);
        assertEquals("Sample advertiser", title.getText().toString());
    }

    @Test
    public void afterFacebookFailsAdMobFillsListRowsAndPagerPages() throws Exception {
        NativeAd.failLoads = true;
        MainActivityNew activity = StartApp.launch();
        ListView list = activity.findViewById(R.id.f_multi_image_lvContent);
        assertTrue(list.getAdapter().getView(4, null, list) instanceof NativeExpressAdView);

        // Photo 7, just before the first ad page.
        list.setSelection(3);
        StartApp.waitForThumbnails(list);
        list.getChildAt(0).findViewById(R.id.f_multi_item_ivRight).performClick();
        idle(300);
        ViewPager pager = activity.findViewById(R.id.pagerOne);
        Fragment installPage = (Fragment) pager.getAdapter().instantiateItem(pager, 8);
        assertTrue(installPage instanceof OneAdmobAppInstall);
        assertEquals("Sample app", ((TextView) installPage.getView().findViewById(R.id.native_ad_title)).getText().toString());

        pager.setCurrentItem(19);
        idle(100);
        assertTrue(pager.getAdapter().instantiateItem(pager, 19) instanceof OneAdmobContentAds);
    }

    @Test
    public void poolAppendsThenInsertsAtReplaceIndexAndReadsWrap() throws Exception {
        StartApp.launch();
        AdProvider.instance = null;
        AdProvider provider = AdProvider.shared();
        ArrayList<AdProvider.AdObject> ads = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            ads.add(provider.new AdObject(new NativeAd(null, "ad " + i)));
            provider.homeAdNewObject(ads.get(i));
        }
        // Ten appended, then the eleventh and twelfth inserted at 0 and 1.
        assertEquals(12, provider.homeAds.size());
        assertSame(ads.get(10), provider.homeAds.get(0));
        assertSame(ads.get(11), provider.homeAds.get(1));
        assertSame(ads.get(0), provider.homeAds.get(2));

        for (int i = 0; i < 10; i++) {
            assertSame(provider.homeAds.get(i), provider.getAdObject(AdProvider.AdProviderType.HomeNativeAd));
        }
        assertSame(provider.homeAds.get(0), provider.getAdObject(AdProvider.AdProviderType.HomeNativeAd));

        provider.resetReplaceAds();
        AdProvider.AdObject next = provider.new AdObject(new NativeAd(null, "after reset"));
        provider.homeAdNewObject(next);
        assertSame(next, provider.homeAds.get(0));
        assertSame(next, provider.getAdObject(AdProvider.AdProviderType.HomeNativeAd));
    }
}
