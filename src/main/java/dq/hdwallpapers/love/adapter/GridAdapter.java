/*
 * Shows image URLs as square grid cells that are gridWidth pixels on both sides. A cell is built
 * only when no recycled view is passed, and every bind then starts a Picasso load of the URL at
 * that position, showing a placeholder until the image arrives.
 */
package dq.hdwallpapers.love.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import dq.hdwallpapers.love.R;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> listUrl;
    private int gridWidth;

    public GridAdapter(Context context, ArrayList<String> links, int gridWidth){
        mContext    = context;
        listUrl     = links;
        this.gridWidth = gridWidth;
    }

    @Override
    public int getCount() {
        return listUrl.size();
    }

    @Override
    public Object getItem(int position) {
        return listUrl.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, and getItem returns the URL string itself.
        return position;
    }

    @Override
    public View getView(int itemPosition, View view, ViewGroup parent) {
        ImageView imageView;

        if (view == null) {
            imageView = new ImageView(mContext);
            // AbsListView layout params are used because the cell sits directly in a list-type
            // parent; size, crop and padding are set once per new cell and carry over when it is
            // reused.
            imageView.setLayoutParams(new AbsListView.LayoutParams(gridWidth, gridWidth));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(1, 1, 1, 1);
        } else {
            imageView       = (ImageView) view;
        }

        Picasso.get().load(listUrl.get(itemPosition)).placeholder(R.drawable.icon_placeholder).into(imageView);
        Log.d("Loading Image", listUrl.get(itemPosition));
        return imageView;
    }

    class ViewHolder{
        ImageView iv;
    }
}
