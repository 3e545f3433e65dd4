package dq.hdwallpapers.love.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * A pager page that shows an AdMob content ad, or nothing when ad is null.
 */
public class OneAdmobContentAds extends Fragment {
    public NativeContentAd ad;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (ad == null) {
            return new View(getActivity());
        }
        return OneFBAds.createAdPage(inflater, container, ad.getHeadline(), ad.getBody(), ad.getCallToAction());
    }
}
