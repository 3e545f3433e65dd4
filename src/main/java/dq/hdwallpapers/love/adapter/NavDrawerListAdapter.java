/*
 * Feeds the slide menu's ListView, one row per NavDrawerItem, each showing that item's icon and
 * title. The adapter keeps the caller's list rather than a copy, so the count and rows follow
 * whatever that list holds when the view asks for them.
 */
package dq.hdwallpapers.love.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dq.hdwallpapers.love.R;
import dq.hdwallpapers.love.item.NavDrawerItem;

import java.util.ArrayList;

/**
 * Rows of the slide menu, each with its icon and title. getItem returns the NavDrawerItem itself.
 */
public class NavDrawerListAdapter extends BaseAdapter {
    Context context;
    ArrayList<NavDrawerItem> navDrawerItems;

    public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems) {
        this.context = context;
        this.navDrawerItems = navDrawerItems;
    }

    @Override
    public int getCount() {
        return navDrawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return navDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id names a row only while the list keeps its
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; both the icon and the title are set again below, so
        // nothing from the row's earlier position stays visible.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.drawer_list_item, parent, false);
        }
        NavDrawerItem item = navDrawerItems.get(position);
        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.drawer_item_icon);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.drawer_item_title);
        ivIcon.setImageResource(item.getIcon());
        tvTitle.setText(item.getTitle());
        return convertView;
    }
}
