/*
 * Builds one pager page as a bare ImageView that Picasso fills from the URL in the fragment's
 * "pic_url" argument, showing the placeholder drawable until the download arrives.
 */
package dq.hdwallpapers.love.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import dq.hdwallpapers.love.R;

/**
 * One pager page: the image at the "pic_url" argument, with the placeholder while it loads.
 */
public class OnePicFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        // FIT_CENTER keeps the image's aspect ratio, so a wallpaper of another shape shows whole,
        // with bars, rather than cropped.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Picasso.get().load(getArguments().getString("pic_url")).placeholder(R.drawable.icon_placeholder).into(imageView);
        return imageView;
    }
}
