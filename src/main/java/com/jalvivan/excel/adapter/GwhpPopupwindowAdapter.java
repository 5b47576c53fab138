/*
 * Feeds a list view with one row per app market, showing the icon and app name of the
 * MarketPkgsBean at that position. The adapter stores the caller's list itself, not a copy, so
 * changes the caller makes to it appear after the list is refreshed.
 */
package com.jalvivan.excel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.excel.R;
import com.jalvivan.excel.bean.MarketPkgsBean;

import java.util.ArrayList;

/**
 * 给个好评：已安装应用商店列表
 */
public class GwhpPopupwindowAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<MarketPkgsBean> mList;

    public GwhpPopupwindowAdapter(Context context, ArrayList<MarketPkgsBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A null convertView means there is no recycled row; inflate one and cache its children in
        // a holder kept as the tag, so later reuse skips findViewById.
        if (convertView == null) {
            vh = new ViewHolder();
            // The parent is passed for layout params, but attachToRoot is false because the list
            // view adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gwhp_item_layout, parent, false);
            vh.img_icon = convertView.findViewById(R.id.img_icon);
            vh.tv_name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        MarketPkgsBean bean = mList.get(position);
        // Both fields are rebound on every call, because a recycled row still shows the previous
        // item.
        vh.img_icon.setImageDrawable(bean.getIcon());
        vh.tv_name.setText(bean.getAppName());
        return convertView;
    }

    static class ViewHolder {
        ImageView img_icon;
        TextView tv_name;
    }
}
