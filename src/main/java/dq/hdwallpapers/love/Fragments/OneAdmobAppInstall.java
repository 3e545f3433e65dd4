package dq.hdwallpapers.love.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

/**
 * A pager page that shows an AdMob app install ad, or nothing when nativeAppInstallAd is null.
 */
public class OneAdmobAppInstall extends Fragment {
    public NativeAppInstallAd nativeAppInstallAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (nativeAppInstallAd == null) {
            return new View(getActivity());
        }
        return OneFBAds.createAdPage(inflater, container, nativeAppInstallAd.getHeadline(), nativeAppInstallAd.getBody(), nativeAppInstallAd.getCallToAction());
    }
}
