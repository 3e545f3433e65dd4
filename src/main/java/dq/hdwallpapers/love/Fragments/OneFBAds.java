package dq.hdwallpapers.love.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.ads.NativeAd;

import dq.hdwallpapers.love.R;

/**
 * A pager page that shows a Facebook native ad, or nothing when nativeAd is null.
 */
public class OneFBAds extends Fragment {
    public NativeAd nativeAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (nativeAd == null) {
            return new View(getActivity());
        }
        return createAdPage(inflater, container, nativeAd.getAdvertiserName(), nativeAd.getAdBodyText(), nativeAd.getAdCallToAction());
    }

    /**
     * The ad layout of the home list, filled with an ad's title, body and call to action.
     */
    static View createAdPage(LayoutInflater inflater, ViewGroup container, CharSequence title, CharSequence body, CharSequence callToAction) {
        View view = inflater.inflate(R.layout.fb_ads, container, false);
        ((TextView) view.findViewById(R.id.native_ad_title)).setText(title);
        ((TextView) view.findViewById(R.id.native_ad_body)).setText(body);
        ((TextView) view.findViewById(R.id.native_ad_call_to_action)).setText(callToAction);
        return view;
    }
}
