/*
 * Binds a list of menu entries to cells that show an icon and a title, with no selection styling.
 * A new cell is inflated only when no recycled view is passed; its icon and title views are kept
 * in a holder set as the view's tag and read back on reuse.
 */
package dq.hdwallpapers.love.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dq.hdwallpapers.love.Objects.LeftMenuObj;
import dq.hdwallpapers.love.R;

import java.util.ArrayList;

public class CategoryRightAdapter extends BaseAdapter {
    Context context;
    ArrayList<LeftMenuObj> menus;
    LayoutInflater layoutInflater;

    public CategoryRightAdapter(Context context, ArrayList<LeftMenuObj> menus) {
        this.context    = context;
        this.menus      = menus;
        layoutInflater  = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_cate_menu, null);
            viewHolder.ivAvatar     = (ImageView) convertView.findViewById(R.id.item_cm_ivAvatar);
            viewHolder.tvCateName   = (TextView)  convertView.findViewById(R.id.item_cm_tvMenu);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        LeftMenuObj leftMenuObj = menus.get(position);

        // Both fields are overwritten on every bind, so a reused cell never keeps the previous
        // entry's icon or title.
        viewHolder.ivAvatar.setBackgroundResource(leftMenuObj.imageResId);
        viewHolder.tvCateName.setText(leftMenuObj.title);

        return convertView;
    }

    /**
     * getItem gives null and getItemId gives 0 for every position; only getCount and getView
     * reflect the list.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class ViewHolder{
        public ImageView ivAvatar;
        public TextView tvCateName;
    }
}
