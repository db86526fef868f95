/*
 * Shows a list of nearby shops, one row each with the shop name, an address built from three name
 * parts, a distance in km and a shop image loaded by Glide. Rows are recycled through a MyHodler
 * kept in the view tag, and all four views are rewritten on every bind, so nothing from a previous
 * shop stays on a reused row.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.NearBy;
import com.fendador.view.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class NearAllAdpter extends BaseAdapter {
    private Context mContext;
    private List<NearBy> data;
    private LayoutInflater inflater;

    public NearAllAdpter(Context context, List<NearBy> data) {
        this.mContext = context;
        this.data = data;
        // The inflater is created once from the context and reused for each new row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count is the list size, so the list passed in must not be null.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHodler hodler;
        if (convertView == null) {
            hodler = new MyHodler();
            convertView = inflater.inflate(R.layout.near_xlistview_item, null);
            hodler.text_name = (TextView) convertView.findViewById(R.id.shop_name);
            hodler.text_adress = (TextView) convertView.findViewById(R.id.shop_adress);
            hodler.text_far = (TextView) convertView.findViewById(R.id.near_far);
            hodler.message_icon = (ImageView) convertView.findViewById(R.id.message_icon);
            convertView.setTag(hodler);
        } else {
            hodler = (MyHodler) convertView.getTag();
        }
        hodler.text_name.setText(data.get(position).getName());
        // The three parts are joined with no separator, so "A", "B" and "C" show as "ABC".
        hodler.text_adress.setText(data.get(position).getPname()+data.get(position).getCname()+data.get(position).getDname());
        // A faraway value of 1.5 shows as "1.5km". The Glide request below shows the placeholder
        // logo until the image arrives, applies GlideRoundTransform with 10, and caches the
        // transformed resource on disk.
        hodler.text_far.setText(data.get(position).getFaraway()+"km");
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).load(data.get(position).getShopImageUrl())
                .placeholder(R.drawable.ic_shop_cell_logo))
                .transform(new GlideRoundTransform(mContext,10)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(hodler.message_icon);
        return convertView;
    }

    /**
     * Holds the four row views found when a row is first inflated.
     */
    public class MyHodler {
        public TextView text_name, text_adress, text_far;
        public ImageView message_icon;
    }
}
