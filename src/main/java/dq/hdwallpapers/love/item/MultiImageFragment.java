/*
 * Shows photos parsed from a JSON asset in a list, each Photo wrapping a FlickrPhoto and carrying
 * its index in the array. onCreateView wires the menu and vote buttons and builds the list right
 * away with reloadView. reloadData later swaps a fresh list into the same adapter, scrolls to the
 * top, sets the title and starts loading native ads through AppSettings. Both loads read the asset
 * path from AppSettings.linkDownload at call time, and the button handlers cast the host to
 * MainActivityNew.
 */
package dq.hdwallpapers.love.item;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.ads.NativeAd;

import dq.hdwallpapers.love.Activities.MainActivityNew;
import dq.hdwallpapers.love.Fragments.FragmentCategories;
import dq.hdwallpapers.love.Objects.FlickrPhoto;
import dq.hdwallpapers.love.Objects.Photo;
import dq.hdwallpapers.love.R;
import dq.hdwallpapers.love.Utils.AppSettings;
import dq.hdwallpapers.love.Utils.FileUtil;
import dq.hdwallpapers.love.adapter.NewMultiImageAdapter;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class MultiImageFragment extends Fragment{
    ListView lvContent;
    NewMultiImageAdapter adapter;
    ImageButton btn_menu,btn_more;
    TextView tvTitle;
    ArrayList<Photo> listPhoto;
    int nextAdsPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView=inflater.inflate(R.layout.f_multi_image, null);

        lvContent = (ListView) rootView.findViewById(R.id.f_multi_image_lvContent);
        btn_menu = (ImageButton) rootView.findViewById(R.id.f_multi_image_btnMenu);
        btn_more = (ImageButton) rootView.findViewById(R.id.f_multi_image_btnMore);
        tvTitle = (TextView) rootView.findViewById(R.id.f_multi_image_tvTitle);


        // The menu button navigates to the categories screen through the host activity, tagging it
        // "categories".
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentCategories fragment = new FragmentCategories();
                ((MainActivityNew)getActivity()).navTo(fragment,"categories");
            }
        });

        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivityNew activity = (MainActivityNew) getActivity();
                activity.onShowRatingAlertFromButton();
            }
        });

        // Runs before the list is built, using the same keyRatedUs flag DialogRating writes.
        hideVoteButton();

        reloadView();

        return rootView;
    }

    /**
     * Only hides, never re-shows: once keyRatedUs is true the button stays gone for this view.
     */
    public void hideVoteButton(){
        SharedPreferences pref = getActivity().getSharedPreferences("LoveHDWallpaper", Context.MODE_PRIVATE);
        boolean isRateUs = pref.getBoolean("keyRatedUs", false);
        if (isRateUs){
            // disable show
            btn_more.setVisibility(View.GONE);
        }
    }

    public void onShowNativeAds(NativeAd nativeAd){

    }

    public void reloadView(){
        Log.e("List url", "Reload data");
        // The title keeps its layout text when no download title is set.
        if (AppSettings.linkDownloadTitle!=null) {
            tvTitle.setText(AppSettings.linkDownloadTitle);
        }
        listPhoto = getPhoto(AppSettings.linkDownload);
        // The adapter receives the host typed as MainActivityNew, so this fragment works only
        // inside that activity.
        adapter  = new NewMultiImageAdapter((MainActivityNew) getActivity(),listPhoto);
        lvContent.setAdapter(adapter);
        lvContent.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    public void reloadData(String category){

        // Scrolls to the first row with no top offset over 100 ms before the data is swapped.
        lvContent.smoothScrollToPositionFromTop(0,0,100);
        listPhoto = getPhoto(AppSettings.linkDownload);
        // Reuses the adapter from reloadView, so reloadView must have run first, which
        // onCreateView guarantees.
        adapter.setListTwoPhoto(listPhoto);
        adapter.notifyDataSetChanged();
        tvTitle.setText(category);
        // load ads
        AppSettings.loadMultiImageNativeAds();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each JSON object becomes a FlickrPhoto inside a new Photo whose position is its array index,
     * e.g. the third object gets position 2. Read or parse errors print a stack trace and return
     * whatever was parsed before the error.
     */
    public ArrayList<Photo> getPhoto(String filepath) {
        ArrayList<Photo> photos = new ArrayList<>();
        try {
            String jsonString = FileUtil.convertStreamToString(getResources().getAssets().open(filepath));
            JSONArray array= new JSONArray(jsonString);
            for (int i =0; i< array.length();i++){
                Photo photo = new Photo();
                photo.flickrPhoto = new FlickrPhoto(array.getJSONObject(i));
                photo.position = i;
                photos.add(photo);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return photos;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Unlike HomeFragment, only a toast is shown; the list is not rebuilt for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            Toast.makeText(getActivity(), "landscape", Toast.LENGTH_SHORT).show();
        }else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            Toast.makeText(getActivity(), "portrait", Toast.LENGTH_SHORT).show();
        }
    }
}
