/*
 * Fills the home page's entry grid from LayoutBean items. Each cell is inflated once and reused
 * through a ViewHolder stored as its tag. It then gets the bean's title, an optional text colour
 * and an image loaded by ImageCacheUtil.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.LayoutBean;
import com.fendador.util.ImageCacheUtil;

import java.util.List;

/**
 * The home page's function-entry grid: one icon with its title per entry. Clicks are handled by
 * the grid's item click listener, by position in the list.
 */
public class MyGridViewAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<LayoutBean> list;

    public MyGridViewAdapter(Context context, List<LayoutBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids change when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is inflated and its two views are looked up once. The holder is kept as the
        // tag, so a recycled convertView skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.homepage_gridview_item, parent, false);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.img);
            holder.name = convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LayoutBean bean = list.get(position);
        holder.name.setText(bean.getTitle());
        // The colour may come with or without a leading '#', so "FF6548" becomes "#FF6548". An
        // empty value skips setTextColor entirely.
        String color = bean.getFontColor();
        if (!TextUtils.isEmpty(color)) {
            try {
                holder.name.setTextColor(Color.parseColor(color.startsWith("#") ? color : "#" + color));
            } catch (IllegalArgumentException ignored) {
                // keep the layout's colour for a malformed value
            }
        }
        // The icon is loaded by ImageCacheUtil into the holder's ImageView using the bean's image
        // value.
        ImageCacheUtil.loadImageLocal(mContext, holder.image, bean.getImg());
        return convertView;
    }

    static class ViewHolder {
        ImageView image;
        TextView name;
    }
}
