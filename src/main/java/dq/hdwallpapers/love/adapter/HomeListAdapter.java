/*
 * Shows photo thumbnails as square cells and puts a native ad at grid position 7. The ad can
 * arrive before or after its cell is drawn: setNativeAd stores it and fills any existing ad view,
 * while createAdView builds a fresh ad layout on each call and fills it if an ad is already
 * stored. Photo cells are new image views on every bind, loaded with Picasso from the photo's
 * thumb.
 */
package dq.hdwallpapers.love.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.squareup.picasso.Picasso;

import dq.hdwallpapers.love.Objects.Photo;
import dq.hdwallpapers.love.R;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends BaseAdapter{
    private Context mContext;
    private ArrayList<Photo> listPhoto;
    private int gridWidth;

    boolean isChangeAds;
    View viewNativeAds;
    private LinearLayout adView;
    private NativeAd nativeAd;


    public HomeListAdapter(Context context, ArrayList<Photo> listPhotos, int gridWidth){
        mContext    = context;
        listPhoto = listPhotos;
        this.gridWidth = gridWidth;
        isChangeAds = false;
    }

    /**
     * Stores the new ad, refills the ad view if one has been drawn and redraws the list so the ad
     * cell is rebuilt.
     */
    public void setNativeAd(NativeAd nativeAd) {
        isChangeAds = true;
        this.nativeAd = nativeAd;
        fillDataToAds();
        notifyDataSetChanged();
    }

    /**
     * unregisterView runs before binding so the ad is detached from any earlier layout, since
     * createAdView replaces adView each time. The call-to-action keeps its space but turns
     * invisible when the ad has none, and only the title and that button are registered as
     * clickable.
     */
    private void inflateAd(NativeAd nativeAd) {
        nativeAd.unregisterView();

        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Needs both a stored ad and a drawn ad layout, so whichever of the two comes second triggers
     * the binding.
     */
    void fillDataToAds() {
        if (nativeAd != null && adView != null)
            inflateAd(nativeAd);
    }
    View createAdView(){
        // Both fields point to the same new layout, which replaces the previous one each time
        // position 7 is drawn.
        viewNativeAds = adView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.ad_custom, null);
        fillDataToAds();
        return viewNativeAds;
    }

    /**
     * Only swaps the list; the grid redraws once notifyDataSetChanged is called.
     */
    public void setListPhoto(ArrayList<Photo> arr) {
        listPhoto = arr;
    }

    @Override
    public int getCount() {
        return listPhoto.size();
    }

    @Override
    public Object getItem(int position) {
        return listPhoto.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int itemPosition, View view, ViewGroup parent) {
        // The passed view is never reused, so a photo cell cannot come back as the ad layout or
        // the reverse. The photo at index 7 is not shown in its place, and a list of fewer than 8
        // photos shows no ad.
        if (itemPosition == 7) {
            return createAdView();
        }
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new AbsListView.LayoutParams(gridWidth, gridWidth));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setPadding(1, 1, 1, 1);

        Photo photo = listPhoto.get(itemPosition);
        Picasso.get().load(photo.thumb).placeholder(R.drawable.icon_placeholder).into(imageView);

        return imageView;
    }

    class ViewHolder{
        ImageView iv;
    }
}
