/*
 * Binds a list of menu entries to rows that show an icon and a title. getView inflates a row only
 * when no recycled view is passed, keeps the row's child views in a holder stored as its tag, then
 * binds the entry at that position and styles the title by the entry's selected flag.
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

public class CategoryLeftAdapter extends BaseAdapter {
    Context context;
    ArrayList<LeftMenuObj> menus;
    LayoutInflater layoutInflater;

    public CategoryLeftAdapter(Context context, ArrayList<LeftMenuObj> menus) {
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
        // Reusing the passed view skips inflation and view lookups; reading the holder back from
        // the tag works only because every new row gets one here.
        if (convertView==null){
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_cate_left_menu, null);
            viewHolder.ivAvatar     = (ImageView) convertView.findViewById(R.id.item_clm_ivMenu);
            viewHolder.tvCateName   = (TextView) convertView.findViewById(R.id.item_clm_tvCateName);
            viewHolder.vSelected    = convertView.findViewById(R.id.item_clm_vSelected);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        LeftMenuObj leftMenuObj = menus.get(position);

        viewHolder.ivAvatar.setBackgroundResource(leftMenuObj.imageResId);
        viewHolder.tvCateName.setText(leftMenuObj.title);
        viewHolder.vSelected.setVisibility(View.GONE);

        // Both branches set a title background, so a recycled row that showed a selected entry
        // does not keep its white rectangle.
        if (leftMenuObj.isSelected) {
            viewHolder.tvCateName.setBackgroundResource(R.drawable.rect_white);
        } else {
            viewHolder.tvCateName.setBackgroundColor(context.getResources().getColor(R.color.black1));
        }

        return convertView;
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so lookups through the
     * adapter give nothing and entries are only reachable through the list held here.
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
        public View vSelected;
    }
}
