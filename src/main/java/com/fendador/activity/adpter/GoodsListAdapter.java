/*
 * Shows cart goods rows from ShopCarDataSecondCIS. Each row has an image loaded through xUtils, a
 * name, a quantity, a unit price and a subtotal formatted to two decimals, and a nested ListView
 * for the item's PGI sublist. The nested list takes its adapter from adaptersHg at the same row
 * position. Its height is set by hand to 81dp per sub-item so the sublist is laid out in full
 * inside the row. Prices arrive as strings and are parsed on every bind.
 */
package com.fendador.activity.adpter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.ShopCarDataSecondCIS;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class GoodsListAdapter extends BaseAdapter {

    public static HashMap<String, String> number;
    private Context mContext;
    private List<ShopCarDataSecondCIS> cisDatas;
    private List<ShopCarItemHGAdapter> adaptersHg;
    private boolean isHide = false;
    /**
     * Built once and shared by all rows: images are center-cropped, and the loading drawable is
     * also shown when a load fails.
     */
    private ImageOptions imageOptions;

    /**
     * cisDatas must not be null here because initAdpter reads its size during construction.
     */
    public GoodsListAdapter(Activity context, List<ShopCarDataSecondCIS> cisDatas) {
        mContext = context;
        this.cisDatas = cisDatas;

        imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.drawable.pic_loading)
                .setFailureDrawableId(R.drawable.pic_loading)
                .build();

        initAdpter();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        if (cisDatas != null) {
            return cisDatas.size();
        } else {
            return 0;
        }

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // Inflating with the parent and false applies the parent's layout params without
            // attaching the view; ListView attaches it itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.googs_list_item, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.price_text = (TextView) convertView.findViewById(R.id.price_text);
            holder.total_price_ = (TextView) convertView.findViewById(R.id.total_price_);
            holder.listview_hg = (ListView) convertView.findViewById(R.id.listview_hg);
            holder.count_text = (TextView) convertView.findViewById(R.id.count_text);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        if (cisDatas != null && cisDatas.size() != 0) {
            x.image().bind(holder.image, cisDatas.get(position).getPMG(), imageOptions);
            holder.name.setText(cisDatas.get(position).getPDN());
            holder.count_text.setText("x" + cisDatas.get(position).getQT());
            // STP is parsed as a double, so a null or non-numeric string throws. For example,
            // "12.5" formats to "12.50" and displays as "¥12.50".
            Double pay = Double.parseDouble(cisDatas.get(position).getSTP());
            DecimalFormat fnum = new DecimalFormat("0.00");
            String payText = fnum.format(pay);
            holder.total_price_.setText("¥" + payText);
            holder.listview_hg.setVisibility(View.VISIBLE);
            // With no sub-items the nested list is hidden, so it takes no space in the row.
            if (cisDatas.get(position).getPGI() == null || cisDatas.get(position).getPGI().size() == 0) {
                holder.listview_hg.setVisibility(View.GONE);
            } else {
                holder.listview_hg.setVisibility(View.VISIBLE);
                holder.listview_hg.setAdapter(adaptersHg.get(position));

                ViewGroup.LayoutParams params = holder.listview_hg.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // With density 2.0 and 3 sub-items, dip2px(81) is (int)(162 + 0.5) = 162, giving a
                // height of 486 px.
                params.height = dip2px(mContext, 81) * cisDatas.get(position).getPGI().size();
                holder.listview_hg.setLayoutParams(params);
            }
            // SUP goes through the same parse-and-format path as the subtotal, so it fails the
            // same way on a null or non-numeric string.
            Double mPrice = Double.parseDouble(cisDatas.get(position).getSUP());
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String priceText = decimalFormat.format(mPrice);
            holder.price_text.setText("¥" + priceText);

        }
        return convertView;
    }

    /**
     * Multiplies by the display density and adds 0.5 before truncating, which rounds positive
     * values to the nearest pixel; e.g. 81dp at 1.5 gives 121.5 + 0.5 = 122.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    private void initAdpter() {
        adaptersHg = new ArrayList<>();
        for (int i = 0; i < cisDatas.size(); i++) {
        }
    }

    /**
     * Caches the row's view lookups; it is stored in the view tag on first inflation.
     */
    class Holder {
        public ImageView image;
        public TextView name, total_price_, price_text, count_text;
        public ListView listview_hg;
    }

}
