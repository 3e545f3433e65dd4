/*
 * Shows photos in a grid, loaded from a JSON asset whose path is AppSettings.linkDownload, and
 * opens a detail view when one is tapped. reloadView rebuilds the adapter with a column count and
 * cell width taken from the screen size, and it runs on every onResume and configuration change.
 * reloadData instead swaps a fresh list into the existing adapter and sets the title. Taps push an
 * OnePicActivity fragment onto the back stack, handing it the tapped index and the same listPhoto.
 */
package dq.hdwallpapers.love.item;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.NativeAd;

import dq.hdwallpapers.love.Activities.MainActivityNew;
import dq.hdwallpapers.love.Activities.OnePicActivity;
import dq.hdwallpapers.love.Objects.Photo;
import dq.hdwallpapers.love.R;
import dq.hdwallpapers.love.Utils.AppSettings;
import dq.hdwallpapers.love.Utils.FileUtil;
import dq.hdwallpapers.love.adapter.HomeListAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class HomeFragment extends Fragment implements AdapterView.OnItemClickListener {
	GridView grid;
	HomeListAdapter adapter;
	Button btn_menu;
	ImageButton btn_more;
	TextView tvTitle;
	 /**
	  * Current list behind the grid; replaced by reloadView and reloadData and handed to the
	  * detail view on a tap.
	  */
	 ArrayList<Photo> listPhoto;



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView=inflater.inflate(R.layout.activity_main, null);

		 grid = (GridView) rootView.findViewById(R.id.gv_main);
		 btn_menu = (Button) rootView.findViewById(R.id.btn_menu);
		 btn_more = (ImageButton) rootView.findViewById(R.id.btnMore);
		 tvTitle = (TextView) rootView.findViewById(R.id.tv_title);



		btn_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MainActivityNew activity = (MainActivityNew) getActivity();
				if (!activity.isMenuOpen()){
					activity.openMenu();
				}else {
					activity.closeMenu();
				}
			}
		});

		btn_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MainActivityNew activity = (MainActivityNew) getActivity();
				activity.onShowRatingAlertFromButton();
			}
		});

		// The vote button is hidden once keyRatedUs is set, which DialogRating writes whenever its
		// prompt is answered or closed.
		SharedPreferences pref = getActivity().getSharedPreferences("LoveHDWallpaper", Context.MODE_PRIVATE);
		boolean isRateUs = pref.getBoolean("keyRatedUs", false);
		if (isRateUs){
			// disable show
			btn_more.setVisibility(View.GONE);
		}
		return rootView;
	}

	/**
	 * Depends on the adapter that reloadView creates, so it can only run after onResume has built
	 * the grid.
	 */
	public void onShowNativeAds(NativeAd nativeAd){
		// Add ads if have
		adapter.setNativeAd(nativeAd);
	}

	public void reloadView(){
		Log.e("List url", "Reload data");
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Wider than tall means landscape: six columns, each width/6 - 2 px, e.g. 1920/6 - 2 =
		// 318. Otherwise two columns of width/2 - 5 px, e.g. 1080/2 - 5 = 535 on a 1080-wide
		// portrait screen.
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;
		int gridWidth ;
 		Log.e("Gridview Width", "width = "+width +" - "+ "gridwidth90");
		if (width>height){
			grid.setNumColumns(6);
			gridWidth = width/6 - 2;
		}else {
			grid.setNumColumns(2);
			gridWidth = width/2 - 5;
		}
		// A new adapter is built each time so the freshly computed cell width takes effect.
		listPhoto = getPhoto(AppSettings.linkDownload);
		adapter  = new HomeListAdapter(getActivity(), listPhoto,gridWidth);
		grid.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		grid.setOnItemClickListener(this);
		grid.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (firstVisibleItem % 30 == 0){

				}
			}
		});
	}

	/**
	 * Keeps the existing adapter and only replaces its list, so column count and cell width stay
	 * as last computed. The category argument sets only the title; the data still comes from
	 * AppSettings.linkDownload.
	 */
	public void reloadData(String category){
		grid.smoothScrollToPosition(0);
		listPhoto = getPhoto(AppSettings.linkDownload);
		adapter.setListPhoto(listPhoto);
		adapter.notifyDataSetChanged();
		tvTitle.setText(category);
	}

	@Override
	public void onResume() {
		// Rebuilding here means the grid reloads from the asset every time the fragment returns to
		// the foreground.
		reloadView();
		super.onResume();
	}

	/**
	 * Reads the whole asset as text and parses it as a JSON array of photo objects. On a read or
	 * parse error the stack trace is printed and the photos parsed so far are returned, so a
	 * missing file yields an empty list rather than an exception.
	 */
	public ArrayList<Photo> getPhoto(String filepath) {
		ArrayList<Photo> photos = new ArrayList<>();
		try {
			String jsonString = FileUtil.convertStreamToString(getResources().getAssets().open(filepath));
			JSONArray array= new JSONArray(jsonString);
			for (int i =0; i< array.length();i++){
				photos.add(new Photo(array.getJSONObject(i)));
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return photos;
	}


	/**
	 * Splits the asset text on commas, then each piece on hyphens, flattening the parts into one
	 * list: "a-b,c" gives [a, b, c]. Returns null if the asset can't be opened.
	 */
	private ArrayList<String> getStringUrls(String filepath){
		try {
			InputStream inputStream=getResources().getAssets().open(filepath);
			String s = FileUtil.convertStreamToString(inputStream);
			String[] newArray= s.split(",");
			ArrayList<String> arrayList= new ArrayList<>();
			for (int i=0;i<newArray.length;i++){
				String[] urls = newArray[i].split("-");
				for (String url : urls) {
					arrayList.add(url);
				}
			}

			return arrayList;
		} catch (IOException e) {
			Log.e("File Utils", e.getMessage());
			return null;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed with no action; any other item goes to the default
		// handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Passes the tapped position as-is together with listPhoto; adding into frame_container
		// with addToBackStack lets Back remove the detail view and reveal this grid again.
		FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		OnePicActivity detailFragment = new OnePicActivity();
		detailFragment.setUrlPos(position);
		detailFragment.setListPhoto(listPhoto);
		transaction.add(R.id.frame_container,detailFragment);
		transaction.addToBackStack(null);
		transaction.commit();

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Shows the new orientation as a toast, then reloadView recomputes columns and cell width
		// for the new screen size.
		if (newConfig.orientation== Configuration.ORIENTATION_LANDSCAPE){
			Toast.makeText(getActivity(), "landscape", Toast.LENGTH_SHORT).show();
		}else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
			Toast.makeText(getActivity(), "portrait", Toast.LENGTH_SHORT).show();
		}
		reloadView();
	}
}
