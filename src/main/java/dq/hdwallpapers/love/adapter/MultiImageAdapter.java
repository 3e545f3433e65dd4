/*
 * Lays out photos two per row, each image half the screen wide, and opens a single-picture screen
 * when one is tapped. The constructor measures the width and then groups the flat photo list into
 * pairs, and setListTwoPhoto regroups a new list. An optional ad row sits at adsNextPos, and
 * getCount and getView shift photo rows past it by one. The ad layout is rebuilt only while
 * isHaveAds is set.
 */
package dq.hdwallpapers.love.adapter;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.squareup.picasso.Picasso;

import dq.hdwallpapers.love.Activities.MainActivityNew;
import dq.hdwallpapers.love.Activities.OnePicActivity;
import dq.hdwallpapers.love.Objects.Photo;
import dq.hdwallpapers.love.Objects.TwoPhoto;
import dq.hdwallpapers.love.R;
import dq.hdwallpapers.love.Utils.AppSettings;

import java.util.ArrayList;

public class MultiImageAdapter extends BaseAdapter implements View.OnClickListener {
    MainActivityNew activity;
    LayoutInflater inflater;
    int ivWidth;
    ArrayList<Photo> listPhoto;
    ArrayList<TwoPhoto> photos;
    private NativeAd nativeAd;
    private LinearLayout adView;
    View viewNativeAds;
    NativeAdBase.Image adIcon, adCoverImage;
    /**
     * Row index of the ad; only values above 0 add a row in getCount, and -1 means no ad.
     */
    int adsNextPos = -1;
    boolean isHaveAds;

    public MultiImageAdapter(MainActivityNew activity, ArrayList<Photo> listPhoto) {
        this.activity   = activity;
        inflater        = LayoutInflater.from(activity);
        getIvWidth();
        this.listPhoto  = listPhoto;
        photos          = new ArrayList<>();
        transformToTwoPhoto();
        isHaveAds = false;
    }

    /**
     * Half the display width in pixels, so 1080 gives 540 per image; it is measured once in the
     * constructor, before any row is bound.
     */
    void getIvWidth(){
        Log.e("List url", "Reload data");

        DisplayMetrics displaymetrics    = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        ivWidth        = displaymetrics.widthPixels / 2;

    }

        /**
         * Drops any ad position and rebuilds the pairs; it does not call notifyDataSetChanged.
         */
        public void setListTwoPhoto(ArrayList<Photo> list){
        adsNextPos  = -1;
        listPhoto   = list;
        transformToTwoPhoto();
    }

    @Override
    public int getCount() {
        if (adsNextPos > 0) {
            return photos.size() + 1;
        }
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == adsNextPos) {
            return createAdView();
        }
        // A fresh row is inflated on each call and the passed view is ignored, so a row with no
        // right photo shows an empty right image instead of one left from an earlier bind.
        convertView = inflater.inflate(R.layout.f_multi_item, null);
        //find view
        ImageView ivLeft    = (ImageView) convertView.findViewById(R.id.f_multi_item_ivLeft);
        ImageView ivRight   = (ImageView) convertView.findViewById(R.id.f_multi_item_ivRight);

        //set size
        LinearLayout.LayoutParams layoutParams  = new LinearLayout.LayoutParams(ivWidth, ivWidth);
        ivLeft.setLayoutParams(layoutParams);
        ivRight.setLayoutParams(layoutParams);

        // Rows after the ad map to one pair earlier: with adsNextPos 4, position 6 reads pair 5.
        int index = position;
        if (adsNextPos > 0) {
            if (position > adsNextPos){
                index = position - 1;
            }
        }
        TwoPhoto photo  = photos.get(index);

        Picasso.get().load(photo.photoLeft.thumb).into(ivLeft);
        // The tag carries the Photo that onClick reads back.
        ivLeft.setTag(photo.photoLeft);
        ivLeft.setOnClickListener(this);
        //set data
        if (photo.photoRight != null) {
            Picasso.get().load(photo.photoRight.thumb).into(ivRight);
            ivRight.setTag(photo.photoRight);
            ivRight.setOnClickListener(this);
        }

        return convertView;
    }

    /**
     * Inflates a new ad layout on every call and binds the stored ad only if one is set. Social
     * context and body are set inside a try, so an exception there is printed and registration
     * still happens.
     */
    void fillDataToAds() {
        viewNativeAds = inflater.inflate(R.layout.fb_ads, null);
        adView = viewNativeAds.findViewById(R.id.ad_unit);


        if (nativeAd != null) {
            adIcon = nativeAd.getAdIcon(); adCoverImage = nativeAd.getAdCoverImage();
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

            // Set the Text.
            nativeAdTitle.setText(nativeAd.getAdvertiserName());

            try {
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBodyText());
            }catch (Exception e) {
                e.printStackTrace();
            }

            nativeAd.registerViewForInteraction(adView, nativeAdMedia);

            viewNativeAds.requestLayout();
        }
    }

    /**
     * Rebuilds the ad layout once each time isHaveAds is set, clearing the flag; otherwise it
     * returns the layout built last.
     */
    View createAdView() {
        if (isHaveAds) {
            isHaveAds =false;
            fillDataToAds();
        }
        return viewNativeAds;
    }

    /**
     * Pairs consecutive photos: with 5 photos the pairs hold 0-1, 2-3 and 4 alone with a null
     * right photo.
     */
    void transformToTwoPhoto(){
        photos.clear();
        for (int i = 0; i < listPhoto.size(); i+=2) {
            TwoPhoto photo = new TwoPhoto();
            photo.photoLeft = listPhoto.get(i);

            if ((i+1) < listPhoto.size()) {
                photo.photoRight = listPhoto.get(i+1);
            }
            photos.add(photo);
        }
    }

    /**
     * Passes the flat photo list and the photo's own position, not the row index, to the new
     * screen before navigating, then calls AppSettings.loadAdsOne.
     */
    public void onClickPhoto(Photo onePhoto) {
        OnePicActivity onePicActivity = new OnePicActivity();
        onePicActivity.setUrlPos(onePhoto.position);
        onePicActivity.setListPhoto(listPhoto);
        activity.navToByAdd(onePicActivity, "one");
        AppSettings.loadAdsOne();
    }

    @Override
    public void onClick(View v) {
        Photo onePhoto = (Photo) v.getTag();
        onClickPhoto(onePhoto);
    }
}
