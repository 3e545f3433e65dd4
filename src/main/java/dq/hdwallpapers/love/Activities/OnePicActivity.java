/*
 * Shows a swipeable pager of photos starting at a chosen index and offers save, set-as-wallpaper,
 * slideshow and back actions over it. setListPhoto and setUrlPos must be called before the view is
 * created, because onCreateView builds the pager adapter from them. Save and set-wallpaper share
 * one Picasso target, and the downloadType field tells afterDownloadImage which action to finish;
 * both buttons stay disabled until a download succeeds or fails. The slideshow runs a Timer that
 * posts a page-advance runnable to a main-thread Handler, and a single tap or leaving the screen
 * stops it. Pages marked as ads hide the action buttons.
 */
package dq.hdwallpapers.love.Activities;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAd;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import dq.hdwallpapers.love.AdHelper.AdProvider;
import dq.hdwallpapers.love.Objects.FlickrPhoto;
import dq.hdwallpapers.love.Objects.Photo;
import dq.hdwallpapers.love.R;
import dq.hdwallpapers.love.Utils.AnimLoader;
import dq.hdwallpapers.love.Utils.DepthPageTransformer;
import dq.hdwallpapers.love.Utils.WallpaperUtils;
import dq.hdwallpapers.love.adapter.OnePicPageAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class OnePicActivity extends Fragment implements View.OnClickListener{
    Bundle saved;

    /**
     * The two download modes; -1 is stored between downloads to mean no download pending.
     */
    final private int kDownloadForSave = 0;
    final private int kDownloadForSetWall = 1;
    AnimLoader animLoader;
    AnimationDrawable animDownload;
    MainActivityNew act;

    int downloadType;
    WallpaperManager wallManager;
    WallpaperUtils wallUtils;

    ArrayList<Photo> listPhoto;

    String LOG_TAG = "OnePicActivity";

    LinearLayout llAddAds;

    OnePicPageAdapter onePageAdapter;
    ViewPager onePic;
    /**
     * urlPos tracks the page on screen and is the base the slideshow advances from; nextAdsPos is
     * where the next native ad will be inserted.
     */
    int urlPos = 0, nextAdsPos;

    private boolean isShow = true;
    RelativeLayout contentView;
    Button btSave, btSetWall;
    ImageButton btBack;
    Button btPlay;
    LinearLayout llButton;
    /**
     * Slideshow interval in seconds.
     */
    int slidetime = 2;
    Handler handler;
    Runnable slideshow;
    Timer timer;
    private String TAG = "onepicActivity";
    private boolean isPlaying = false;

    String mCurrentPhotoPath = "";

    /**
     * Kept in a field because Picasso holds targets only weakly; a local target could be collected
     * before the bitmap arrives.
     */
    private Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            afterDownloadImage(bitmap);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            // On failure the loader is replaced by the set-wallpaper button again and both buttons
            // are re-enabled, whichever mode started the download.
            Toast.makeText(getActivity(),"Download fail!", Toast.LENGTH_SHORT).show();
            btSetWall.setVisibility(View.VISIBLE);
            animLoader.setVisibility(View.INVISIBLE);
            downloadType = -1;
            enableDownloadButton();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    public void setListPhoto(ArrayList<Photo> listPhoto) {
        this.listPhoto = listPhoto;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_one_pic, null);
        // The cast ties this fragment to MainActivityNew; the button handlers call its
        // gaSetButtonClick.
        act = (MainActivityNew) getActivity();
        contentView = (RelativeLayout) view.findViewById(R.id.llContent);
        onePic = (ViewPager) view.findViewById(R.id.pagerOne);
        saved = savedInstanceState;
        loadResource(view);
        // The adapter copies the starting index, so the pager opens on the photo picked before
        // this fragment was shown.
        onePageAdapter = new OnePicPageAdapter(getActivity().getSupportFragmentManager(), listPhoto, urlPos);
        onePic.setAdapter(onePageAdapter);
        onePic.setCurrentItem(urlPos);

        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                urlPos = position;
                // Ad pages get no save or wallpaper buttons, since there is no photo URL to act
                // on.
                if (onePageAdapter.listPhoto.get(position).isShowAd){
                    Log.e("ONEPIC: ", "current position show ad"+ position);
                    hideActionMenu();
                }else {
                    Log.e("ONEPIC: ", "current position not show ad"+ position);
                    showActionMenu();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        onePic.setOnPageChangeListener(listener);
        onePic.addOnPageChangeListener(listener);
        // WallpaperUtils writes saved images; WallpaperManager applies wallpapers directly.
        wallUtils = new WallpaperUtils(getActivity().getApplicationContext(), getActivity());
        wallManager = WallpaperManager.getInstance(getActivity().getApplicationContext());
        return view;
    }

    @Override
    public void onResume() {
        // Resets the provider's ad-replacement state whenever this screen resumes or its view is
        // torn down.
        AdProvider.shared().resetReplaceAds();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        AdProvider.shared().resetReplaceAds();
        // Ends a running slideshow with the screen.
        if (timer != null) {
            timer.cancel();
        }
        // handler is created in loadResource, so it exists once the view was built; removing the
        // runnable drops an advance already queued by the timer.
        handler.removeCallbacks(slideshow);
        super.onDestroyView();
    }

    public void showActionMenu() {
        llButton.setVisibility(View.VISIBLE);
    }

    public void hideActionMenu() {
        llButton.setVisibility(View.GONE);
    }

    public void setUrlPos(int pos) {
        this.urlPos = pos;
    }
    public void setNativeAd(NativeAd nativeAd) {
        {
            // Places the next ad 18 pages past the one on screen: viewing page 5 puts it at page
            // 23.
            nextAdsPos = onePic.getCurrentItem() + 18;
            onePageAdapter.setNativeAd(nativeAd, nextAdsPos);
        }
    }
    private void loadResource(View root) {
        llButton = (LinearLayout)root.findViewById(R.id.llButton);
        btPlay = (Button) root.findViewById(R.id.ibtPlay);
        btSave = (Button) root.findViewById(R.id.ibtSave);
        btBack = (ImageButton) root.findViewById(R.id.ibtBack);
        btSetWall = (Button) root.findViewById(R.id.ibtSetWall);
        animLoader = (AnimLoader) root.findViewById(R.id.animLoader);
        btPlay.setOnClickListener(this);
        btSave.setOnClickListener(this);
        btBack.setOnClickListener(this);
        btSetWall.setOnClickListener(this);
        onePic.setPageTransformer(true, new DepthPageTransformer());


        slideshow = new Runnable() {
            @Override
            public void run() {
                // advance to the next picture
                onePic.setCurrentItem(urlPos + 1, true);
            }
        };
        // Created on the main thread, so runnables posted from the Timer's background thread run
        // on the UI thread where the pager can be changed.
        handler = new Handler();

        final GestureDetector tapGestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                // Only an active slideshow reacts to a tap; it stops the timer, drops a queued
                // advance and brings the buttons back.
                if ( isPlaying ) {
                    timer.cancel();
                    handler.removeCallbacks(slideshow);
                    isPlaying = false;
                    llButton.setVisibility(View.VISIBLE);
                }

                return false;
            }
        });

        onePic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tapGestureDetector.onTouchEvent(event);
                // Returning false lets the pager still handle the event, so swiping works
                // alongside tap detection.
                return false;
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();

    }
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancels a pending download so its callbacks do not touch this fragment's views after it
        // is destroyed.
        Picasso.get().cancelRequest(target);
        super.onDestroy();
    }

    void downloadImageFromUrl(String url) {
        Picasso.get().load(url).into(target);
    }

    void afterDownloadImage(Bitmap bitmap) {

        // Set-wallpaper mode applies the bitmap at once; any other value is treated as a save.
        if (downloadType==kDownloadForSetWall)
        {
            btSetWall.setVisibility(View.VISIBLE);
            animLoader.setVisibility(View.INVISIBLE);

            try {
                wallManager.setBitmap(bitmap);
                showToast("Set wallpaper successfully!");
            } catch (IOException e) {
                showToast("Set wallpaper fail!");
                e.printStackTrace();
            }
        } else
        {
            try {
                // The saved file's path is kept in mCurrentPhotoPath.
                mCurrentPhotoPath = wallUtils.saveWallpaper(bitmap);
                Toast.makeText(getActivity(), "Download successfully!", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Download fail!", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }


            btSave.setClickable(true);
            btSave.setBackgroundResource(R.drawable.ic_save_white2);
        }
        // Clearing the mode and re-enabling the buttons marks the download finished, allowing the
        // next one.
        downloadType = -1;
        enableDownloadButton();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == WallpaperUtils.PIC_CROP) {
            // A null intent, as when cropping is cancelled, leaves the wallpaper unchanged.
            if (data != null) {
                // get the returned data
                Bundle extras = data.getExtras();
                // get the cropped bitmap
                Bitmap thePic = extras.getParcelable("data");

                try {
                    wallManager.setBitmap(thePic);
                } catch (IOException e) {
                    showToast("Set wallpaper fail!");
                    e.printStackTrace();
                }
            }
        }

    }

    private void invisibleButton() {
        llButton.setVisibility(View.INVISIBLE);
    }

    private ArrayList<String> randomList(ArrayList<String> list_Url, int[] list_Position) {
        ArrayList<String> tList = new ArrayList<String>();
        for (int i = 0; i < list_Url.size(); i++) {
            tList.add(list_Url.get(list_Position[i]));
        }
        return tList;

    }

    private void showToast(String m) {
        Toast.makeText(getActivity(), m, Toast.LENGTH_SHORT).show();

    }
    void disableDownloadButton()
    {
        // Both buttons are locked during any download because the single target and downloadType
        // field can serve only one request at a time.
        btSave.setClickable(false);
        btSetWall.setClickable(false);
        btSave.setBackgroundResource(R.drawable.ic_download_black);
        btSetWall.setBackgroundResource(R.drawable.ic_picture_black);
    }

    void enableDownloadButton()
    {
        btSave.setClickable(true);
        btSetWall.setClickable(true);
        btSave.setBackgroundResource(R.drawable.ic_download);
        btSetWall.setBackgroundResource(R.drawable.ic_picture);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtPlay: {
                act.gaSetButtonClick("Play");
                isPlaying = true;
                invisibleButton();

                timer = new Timer();
                // The first tick comes after 1000 ms and then every 2000 ms; each tick queues the
                // advance a further 2000 ms later, so the first page turn lands about 3 s after
                // Play and then roughly every 2 s.
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        handler.postDelayed(slideshow, slidetime * 1000);
                    }
                }, 1000, slidetime * 1000);

                break;
            }
            case R.id.ibtSave: {
                act.gaSetButtonClick("Save");
                try {
                    disableDownloadButton();
                    downloadType = kDownloadForSave;
                    // Any exception while starting the download is only printed, leaving the
                    // buttons disabled.
                    downloadImageFromUrl(getUrlFromPosition(onePic.getCurrentItem()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.ibtBack: {
                act.gaSetButtonClick("Back");
                SharedPreferences sp = getActivity().getSharedPreferences("d.q.wallpapers", Context.MODE_PRIVATE);
                // Stores the current page index under "position" in the "d.q.wallpapers"
                // preferences before this fragment is popped off the back stack.
                sp.edit().putInt("position", urlPos).commit();
                getActivity().getSupportFragmentManager().popBackStack();

                break;
            }
            case R.id.ibtSetWall: {

                act.gaSetButtonClick("Set Wall");
                disableDownloadButton();
                // The loader takes the place of the set-wallpaper button until the target reports
                // success or failure.
                btSetWall.setVisibility(View.INVISIBLE);
                animLoader.setVisibility(View.VISIBLE);

                downloadType = kDownloadForSetWall;
                downloadImageFromUrl(getUrlFromPosition(onePic.getCurrentItem()));

                break;
            }
        }
    }

    String getUrlFromPosition(int pos)
    {
        Photo photo = onePageAdapter.listPhoto.get(pos);

        // Flickr photos are fetched at the 1024-pixel large size; other photos use their direct
        // image URL.
        if (photo.flickrPhoto != null)
        {
            return photo.flickrPhoto.photoUrlForSize(FlickrPhoto.PhotoSize.FKPhotoSizeLarge1024);
        }

        return photo.image;
    }
}
