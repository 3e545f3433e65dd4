/*
 * Feeds a ViewPager of full-screen pages built from a photo list, with ad pages mixed in. The
 * constructor copies the caller's list and inserts placeholder Photo entries flagged isShowAd
 * ahead of certain items after the starting position. getItem then turns each entry into an ad
 * fragment filled from AdProvider, or into an OnePicFragment given the image URL.
 * FragmentStatePagerAdapter creates fragments on demand, and getCount and getItem both read the
 * same expanded listPhoto.
 */
package dq.hdwallpapers.love.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.facebook.ads.NativeAd;

import dq.hdwallpapers.love.AdHelper.AdProvider;
import dq.hdwallpapers.love.Fragments.OneAdmobAppInstall;
import dq.hdwallpapers.love.Fragments.OneAdmobContentAds;
import dq.hdwallpapers.love.Fragments.OneFBAds;
import dq.hdwallpapers.love.Fragments.OnePicFragment;
import dq.hdwallpapers.love.Objects.FlickrPhoto;
import dq.hdwallpapers.love.Objects.Photo;

import java.util.ArrayList;
import java.util.List;

public class OnePicPageAdapter extends FragmentStatePagerAdapter {
    FragmentManager fm;
    /**
     * Expanded list the pager shows: the caller's photos plus ad placeholders, so after the first
     * inserted ad its indices differ from those of the source list.
     */
    public List<Photo> listPhoto;
    NativeAd nativeAd;
    int currentPos=0;
    int adsNextPos=-1;

    public OnePicPageAdapter(FragmentManager fm, List<Photo> listPhoto,int position) {
        super(fm);
        this.listPhoto = new ArrayList<>();
        for (int i=0; i<listPhoto.size();i++){

            // Ads go only after the start position, so the photo at index position keeps that same
            // index in the new list. Example: position 3 with 20 photos puts placeholders before
            // source items 8 and 18, giving 22 entries; with position 10 only item 18 gets one.
            if (i>position) {
                if (i == 8){
                    addFullScreenAdToView();
                }else if(i > 0 && i % 18 ==0) {
                    addFullScreenAdToView();
                }
            }

            // The placeholder is appended first, so each ad page sits just before the photo that
            // triggered it.
            this.listPhoto.add(listPhoto.get(i));
        }
    }

    /**
     * Appends an empty Photo flagged isShowAd to the expanded list; getItem recognizes an ad entry
     * by that flag alone.
     */
    void addFullScreenAdToView(){
            Photo photo = new Photo();
            photo.isShowAd = true;
            listPhoto.add(photo);
    }

    @Override
    public Fragment getItem(int position) {

        Photo photo  = listPhoto.get(position);

        // Ad entries take the first non-null ad from the provider's object, in the order
        // app-install, content, then Facebook. With no object, or no ad in it, an OneFBAds page
        // without an ad is still returned, so the page count stays unchanged.
        if (photo.isShowAd) {
            AdProvider.AdObject adObject = AdProvider.shared().getAdObject(AdProvider.AdProviderType.OneNativeAd);
            if (adObject != null){
                if (adObject.GGAppInstallAd != null){
                    OneAdmobAppInstall fragment = new OneAdmobAppInstall();
                    fragment.nativeAppInstallAd = adObject.GGAppInstallAd;
                    return fragment;
                }else if (adObject.GGAppContentAd != null) {
                    OneAdmobContentAds fragment = new OneAdmobContentAds();
                    fragment.ad = adObject.GGAppContentAd;
                    return fragment;
                }else if (adObject.FBAd != null) {
                    OneFBAds fragment = new OneFBAds();
                    fragment.nativeAd = adObject.FBAd;
                    return fragment;
                }
            }
            OneFBAds fragment = new OneFBAds();
            return fragment;
        }

        Fragment fragment = new OnePicFragment();
        Bundle args = new Bundle();
        // Plain photos use their large URL; Flickr photos build a URL for the Medium 640 size
        // instead.
        if (photo.flickrPhoto==null) {
            args.putString("pic_url", photo.large);
        }else {
            args.putString("pic_url",photo.flickrPhoto.photoUrlForSize(FlickrPhoto.PhotoSize.FKPhotoSizeMedium640));
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return listPhoto.size();
    }

    /**
     * Records the ad and position, then asks the pager to refresh its pages.
     */
    public void setNativeAd(NativeAd nativeAd, int currentPos){
        this.adsNextPos = currentPos;
        this.nativeAd = nativeAd;
        notifyDataSetChanged();
    }
}
