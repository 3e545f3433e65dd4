/*
 * Lays out photos two per row at half the screen width, with ad rows mixed into the same row list.
 * transformToTwoPhoto builds that list and adds a marker row flagged isShowAds before certain
 * pairs, so getCount needs no offset and getView only checks the flag. Ad rows come from the
 * shared AdProvider: a Facebook native ad while those have not failed, otherwise the provider's
 * ggAd view, with a plain ad_line layout when neither is ready.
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
import dq.hdwallpapers.love.AdHelper.AdProvider;
import dq.hdwallpapers.love.Objects.FlickrPhoto;
import dq.hdwallpapers.love.Objects.Photo;
import dq.hdwallpapers.love.Objects.TwoPhoto;
import dq.hdwallpapers.love.R;
import dq.hdwallpapers.love.Utils.AppSettings;

import java.util.ArrayList;

public class NewMultiImageAdapter extends BaseAdapter implements View.OnClickListener {
    MainActivityNew activity;
    LayoutInflater inflater;
    int ivWidth;
    ArrayList<Photo> listPhoto;
    ArrayList<TwoPhoto> photos;
    private NativeAd nativeAd;
    private LinearLayout adView;
    View viewNativeAds;
    NativeAdBase.Image adIcon, adCoverImage;
    boolean isHaveAds;

    public NewMultiImageAdapter(MainActivityNew activity, ArrayList<Photo> listPhoto) {
        this.activity   = activity;
        inflater        = LayoutInflater.from(activity);
        getIvWidth();
        this.listPhoto  = listPhoto;
        photos          = new ArrayList<>();
        transformToTwoPhoto();
        isHaveAds = false;
    }

    /**
     * Half the display width in pixels, measured once in the constructor and used for both images
     * of every row.
     */
    void getIvWidth(){
        Log.e("List url", "Reload data");

        DisplayMetrics displaymetrics    = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        ivWidth        = displaymetrics.widthPixels / 2;

    }


        /**
         * Rebuilds the rows, ad markers included, from the new list; the view redraws only after
         * notifyDataSetChanged.
         */
        public void setListTwoPhoto(ArrayList<Photo> list){
        listPhoto   = list;
        transformToTwoPhoto();
    }

    @Override
    public int getCount() {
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
        TwoPhoto photo = photos.get(position);
        if (photo.isShowAds) {
            return createAdView();
        }
        // Inflated fresh on every call, so a photo row is never a reused ad view and an empty
        // right image carries nothing from an earlier bind.
        convertView = inflater.inflate(R.layout.f_multi_item, null);
        //find view
        ImageView ivLeft    = (ImageView) convertView.findViewById(R.id.f_multi_item_ivLeft);
        ImageView ivRight   = (ImageView) convertView.findViewById(R.id.f_multi_item_ivRight);

        //set size
        LinearLayout.LayoutParams layoutParams  = new LinearLayout.LayoutParams(ivWidth, ivWidth);
        ivLeft.setLayoutParams(layoutParams);
        ivRight.setLayoutParams(layoutParams);


        //set data
        if (photo.photoLeft.flickrPhoto == null) {
            Picasso.get().load(photo.photoLeft.thumb).into(ivLeft);
        } else {
            String photoUrl = photo.photoLeft.flickrPhoto.photoUrlForSize(FlickrPhoto.PhotoSize.FKPhotoSizeLargeSquare150);
            Picasso.get().load(photoUrl).into(ivLeft);
        }
        ivLeft.setTag(photo.photoLeft);
        ivLeft.setOnClickListener(this);
        if (photo.photoRight != null) {
            if (photo.photoRight.flickrPhoto == null) {
                Picasso.get().load(photo.photoRight.thumb).into(ivRight);
            } else {
                String photoUrl = photo.photoRight.flickrPhoto.photoUrlForSize(FlickrPhoto.PhotoSize.FKPhotoSizeLargeSquare150);
                Picasso.get().load(photoUrl).into(ivRight);
            }

            ivRight.setTag(photo.photoRight);
            ivRight.setOnClickListener(this);
        }

        return convertView;
    }

    /**
     * Expects viewNativeAds to hold a freshly inflated fb_ads layout, which createAdView sets just
     * before calling. Social context and body are set in a try, so an exception there is printed
     * and the ad is still registered with its media view.
     */
    void fillDataToAds() {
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

    View createAdView() {
        // While Facebook ads have not failed, a ready HomeNativeAd is bound into a new fb_ads
        // layout; with no ad object, or one without an FBAd, the method falls through to the plain
        // ad_line layout.
        if (!AdProvider.shared().isFailLoadFBAds) {
            Log.e("SHOW ADS", "FACEBOOK ADS");
            AdProvider.AdObject ad = AdProvider.shared().getAdObject(AdProvider.AdProviderType.HomeNativeAd);
            if (ad != null) {
                viewNativeAds = inflater.inflate(R.layout.fb_ads, null);
                nativeAd = ad.FBAd;
                if (nativeAd != null) {
                    fillDataToAds();
                    return viewNativeAds;
                }
            }

            //load missing
            viewNativeAds = inflater.inflate(R.layout.ad_line, null);

        } else {
            // Returns the provider's ggAd view when there is one, else a new ad_line layout.
            Log.e("SHOW ADS", "ADMOB");
            adView = (LinearLayout) inflater.inflate(R.layout.ad_line, null);
            AdProvider.AdObject mAd = AdProvider.shared().getAdObject(AdProvider.AdProviderType.HomeNativeAd);
            if (mAd != null && mAd.ggAd != null) {
                return mAd.ggAd;
            }
            return adView;
        }

        return viewNativeAds;
    }

    /**
     * Appends a row with no photos and isShowAds set, which getView turns into an ad.
     */
    void addNativeAdsToView () {
        TwoPhoto photo = new TwoPhoto();
        photo.isShowAds = true;
        photos.add(photo);
    }

    void transformToTwoPhoto(){
        photos.clear();
        for (int i = 0; i < listPhoto.size(); i+=2) {
            // An ad row goes before the pair starting at photo 8 and before each pair starting at
            // a positive multiple of 18. With 20 photos: pairs at rows 0-3, ad at row 4, pairs at
            // rows 5-9, ad at row 10, and the last pair at row 11.
            if (i == 8) {
                addNativeAdsToView();
            } else if (i > 0 && i % 18 == 0) {
                addNativeAdsToView();
            }

            TwoPhoto photo = new TwoPhoto();
            photo.photoLeft = listPhoto.get(i);

            if ((i+1) < listPhoto.size()) {
                photo.photoRight = listPhoto.get(i+1);
            }
            photos.add(photo);
        }
    }

    /**
     * Sends the flat list and the photo's own position to the single-picture screen, then asks
     * AdProvider to load the OneNativeAd and calls AppSettings.showFullScreenAds.
     */
    public void onClickPhoto(Photo onePhoto) {
        OnePicActivity onePicActivity = new OnePicActivity();
        onePicActivity.setUrlPos(onePhoto.position);
        onePicActivity.setListPhoto(listPhoto);
        activity.navToByAdd(onePicActivity, "one");
        AdProvider.shared().loadAds(AdProvider.AdProviderType.OneNativeAd);
        AppSettings.showFullScreenAds();
    }

    @Override
    public void onClick(View v) {
        Photo onePhoto = (Photo) v.getTag();
        onClickPhoto(onePhoto);
    }
}
