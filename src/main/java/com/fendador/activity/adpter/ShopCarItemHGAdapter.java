/*
 * ListView adapter that shows gift groups as summary rows. A group with exactly one gift gets that
 * gift's name, the group quantity prefixed with "x", the fixed label "赠品" and the gift's first
 * image, loaded through xUtils. A group with more than one gift only logs a message, and its row
 * fields are not set here. Rows reuse their views through a holder stored in the view tag.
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
import com.fendador.entity.shopcarbean.AddGifts;
import com.fendador.util.DebugLog;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ShopCarItemHGAdapter extends BaseAdapter {

    private Context mContext;
    private List<AddGifts> zpList;
    /**
     * Built once: center crop, with pic_loading used both while loading and on failure.
     */
    private org.xutils.image.ImageOptions imageOptions;

    public ShopCarItemHGAdapter(Context mContext, List<AddGifts> zpList) {
        this.mContext = mContext;
        this.zpList = zpList;
        imageOptions = new org.xutils.image.ImageOptions.Builder()
                .setCrop(true).setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.drawable.pic_loading).setFailureDrawableId(R.drawable.pic_loading).build();
    }

    class ViewHolder {
        TextView text_fause, name, price_text, number_edit;
        ImageView image;
    }

    @Override
    public int getCount() {

        return zpList == null ? 0 : zpList.size();
    }

    @Override
    public Object getItem(int position) {
        // Needs a non-null list. When the list is null, getCount returns 0, so no position is
        // asked for.
        return zpList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns -1 for a null list; otherwise the position itself serves as the id.
        if (zpList == null) {
            return -1;
        } else {
            return position;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.shop_item_hg_show_adpter_item, null, false);
            holder = new ViewHolder();
            holder.text_fause = (TextView) convertView.findViewById(R.id.text_fause);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.price_text = (TextView) convertView.findViewById(R.id.price_text);
            holder.number_edit = (TextView) convertView.findViewById(R.id.number_edit);

            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder in the tag, so the views are not looked up
            // again.
            holder = (ViewHolder) convertView.getTag();
        }
        if (zpList != null && zpList.size() != 0) {
            if (zpList.get(position).getGifts().size() == 1) {
                DebugLog.e("单个");
                holder.name.setText(zpList.get(position).getGifts().get(0).getName());
                // Shows the group's qty, not the gift's chosen count.
                holder.number_edit.setText("x" + zpList.get(position).getQty());
                holder.text_fause.setText("赠品");
                if (zpList.get(position).getGifts().get(0).getGiftImage().size() > 0) {
                    x.image().bind(holder.image, zpList.get(position).getGifts().get(0).getGiftImage().get(0), imageOptions);
                }
            } else if (zpList.get(position).getGifts().size() > 1) {
                DebugLog.e("多个");
            }

        }
        return convertView;
    }


}
