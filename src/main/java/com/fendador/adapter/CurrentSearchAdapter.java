/*
 * Fills a RecyclerView with AddressListBean places in one of two modes chosen by setEditpoi.
 * Compact mode is capped at three rows and shows no icon or distance. Map mode shows a marker icon
 * and a distance: with a search keyword the distance is measured from the point given to
 * setLatLng, and without one the item's stored distance is shown and the first row is highlighted.
 * Keyword matches in titles are colored, and row taps report the region names and snippet to the
 * registered listener.
 */
package com.fendador.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.AddressListBean;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class CurrentSearchAdapter extends RecyclerView.Adapter<CurrentSearchAdapter.ItemViewHolder> {
    private List<AddressListBean> itemList;
    private Activity activity;
    /**
     * Read when holders are created, bound and counted; holders inflated before a change keep the
     * layout they were created with.
     */
    private Boolean EditPoi = false;
    public OnItemClickListener mOnItemClickListener;
    /**
     * Used only when keyWords is non-empty; until setLatLng is called, distances are measured from
     * 0,0.
     */
    public double currLatitude = 0.0;
    public double currLongitude = 0.0;
    /**
     * Null or empty means no search, which switches the distance source, the first-row highlight
     * and the title coloring.
     */
    private String keyWords;

    public CurrentSearchAdapter(Activity activity, List<AddressListBean> itemList) {
        this.activity = activity;
        this.itemList = itemList;


    }

    public void setEditpoi(Boolean EditPoi, String keyWords) {
        this.EditPoi = EditPoi;
        this.keyWords = keyWords;
    }

    public void setLatLng(double currLatitude, double currLongitude) {
        Log.e("setLatLng", "setLatLng: " + currLatitude + "  " + currLongitude);
        this.currLatitude = currLatitude;
        this.currLongitude = currLongitude;

    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View inflate;
        if (EditPoi) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_poi, viewGroup, false);

        } else {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_poi_map, viewGroup, false);

        }
        ItemViewHolder holder = new ItemViewHolder(inflate);
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        AddressListBean item = itemList.get(position);
        if (EditPoi) {
            holder.iv_logo.setVisibility(View.GONE);
            holder.tv_Juli.setVisibility(View.GONE);
        } else {
            holder.iv_logo.setVisibility(View.VISIBLE);
            holder.tv_Juli.setVisibility(View.VISIBLE);

            // With a keyword, the straight-line distance in meters is computed from the current
            // point. 1234.567 becomes 1.234567, is formatted "1.23" and shows "1.23km"; 500.126
            // shows "500.13m". Exactly 1000 is not above the threshold, so it shows "1000.0m".
            // Locale.US fixes the decimal point so parseDouble can read the text back.
            if (!TextUtils.isEmpty(keyWords)) {
                LatLng lngA = new LatLng(currLatitude, currLongitude);
                LatLng lngB = new LatLng(item.getLatitude(), item.getLongitude());
                DecimalFormat df = new DecimalFormat("###.00", DecimalFormatSymbols.getInstance(Locale.US));
                double distance = AMapUtils.calculateLineDistance(lngA, lngB);
                if (distance > 1000) {
                    holder.tv_Juli.setText(Double.parseDouble(df.format(distance / 1000)) + "km");
                } else {
                    holder.tv_Juli.setText(Double.parseDouble(df.format(distance)) + "m");
                }
            } else {
                // Without a keyword, getJuli is parsed as meters, and here 1000 itself goes to km.
                // "1234.5" formats to "1234.50" and parses to 1234.5. Division by 1000 gives
                // 1.2345, because rounding happens before the division, so "1.2345km" is shown.
                if (1000 <= Double.parseDouble(item.getJuli())) {
                    DecimalFormat decimalFormat = new DecimalFormat("#.00");
                    double v = Double.parseDouble(decimalFormat.format(Double.parseDouble(item.getJuli()))) / 1000;
                    holder.tv_Juli.setText(v + "km");
                } else {
                    DecimalFormat decimalFormat = new DecimalFormat("#.00");
                    double v = Double.parseDouble(decimalFormat.format(Double.parseDouble(item.getJuli())));
                    holder.tv_Juli.setText(v + "m");
                }

            }
        }
        // Province, city, district and snippet are joined with no separator.
        holder.address.setText(item.getRecvProvinceName() + item.getRecvCityName() + item.getRecvDistrictName() + item.getSnippet());
        holder.tv_detail.setText(item.getTitle());
        // Only row 0 gets the highlight color and chosen icon, and only with no keyword in map
        // mode. Every other case resets to black and the normal icon, which recycled holders need
        // because they keep their previous color and image.
        if (TextUtils.isEmpty(keyWords)) {
            if (position == 0 && !EditPoi) {// 如果是第一条
                // 蓝色
                holder.tv_detail.setTextColor(activity.getResources().getColor(R.color.text_decorate));
                holder.iv_logo.setImageResource(R.drawable.map_choose);

            } else {
                // 黑色
                holder.tv_detail.setTextColor(activity.getResources().getColor(R.color.dahei));
                holder.iv_logo.setImageResource(R.drawable.map_normal);

            }
        } else {
            // 黑色
            holder.tv_detail.setTextColor(activity.getResources().getColor(R.color.dahei));
            holder.iv_logo.setImageResource(R.drawable.map_normal);
            String title = item.getTitle();

            if (!TextUtils.isEmpty(keyWords)) {
                // Only the first occurrence is colored; a title without the keyword keeps the
                // plain text set above, in black.
                if (title.contains(keyWords)) {
                    SpannableString spannableString = new SpannableString(title);
                    //先找到关键字的位置
                    int startIndex = title.indexOf(keyWords);
                    int endIndex = startIndex + keyWords.length();
                    spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_decorate)),
                            startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tv_detail.setText(spannableString);
                }
            }
        }


        // The position is read at click time, so it follows later inserts or removals. The
        // listener's adcode argument receives the joined region names, and its address argument
        // receives the snippet.
        holder.ll_map.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view, holder.getAdapterPosition(), item.getRecvProvinceName() + item.getRecvCityName() + item.getRecvDistrictName(), item.getSnippet());
            }
        });

    }

    @Override
    public int getItemCount() {
        if (EditPoi) {
            // Compact mode shows at most the first three items: 5 items count as 3, and 2 as 2.
            return itemList.size() < 3 ? itemList.size() : 3;
        } else {
            return itemList.size();

        }
    }

    /**
     * Views are looked up once per holder, so binding does not search the view tree again.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_detail;
        TextView address;
        TextView tv_Juli;
        ImageView iv_logo;
        LinearLayout ll_map;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_detail = itemView.findViewById(R.id.tv_detail);
            address = itemView.findViewById(R.id.address);
            tv_Juli = itemView.findViewById(R.id.tv_Juli);

            ll_map = itemView.findViewById(R.id.ll_map);
            iv_logo = itemView.findViewById(R.id.iv_logo);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String adcode, String address);
    }
}
