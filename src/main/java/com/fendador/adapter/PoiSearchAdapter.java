/*
 * Lists AMap input tips using the same item_poi_map row as CurrentSearchAdapter's map mode, with
 * each tip's name as the title and its district plus address below. The distance text is blanked
 * on every bind because tips carry no distance here. Taps send the tip's adcode and address to the
 * registered listener.
 */
package com.fendador.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.amap.api.services.help.Tip;

import java.util.List;

public class PoiSearchAdapter extends RecyclerView.Adapter<PoiSearchAdapter.ItemViewHolder> {
    private List<Tip> itemList;
    private Activity activity;
    public OnItemClickListener mOnItemClickListener;

    public PoiSearchAdapter(Activity activity, List<Tip> itemList) {
        this.activity = activity;
        this.itemList = itemList;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_poi_map, viewGroup, false);
        ItemViewHolder holder = new ItemViewHolder(inflate);
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        Tip item = itemList.get(position);
        holder.address.setText(item.getDistrict() + item.getAddress());
        holder.tv_detail.setText(item.getName());
        // Cleared on every bind, so a reused row never shows a stale distance.
        holder.tv_Juli.setText("");


        holder.ll_map.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                // The position is read at click time; item is the tip captured when this row was
                // last bound.
                mOnItemClickListener.onItemClick(view, holder.getAdapterPosition(), item.getAdcode(), item.getAddress());
            }
        });

    }

    @Override
    public int getItemCount() {
        // Every tip is shown, with no cap.
        return itemList.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_detail;
        TextView address;
        TextView tv_Juli;
        LinearLayout ll_map;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_detail = itemView.findViewById(R.id.tv_detail);
            address = itemView.findViewById(R.id.address);
            tv_Juli = itemView.findViewById(R.id.tv_Juli);
            ll_map = itemView.findViewById(R.id.ll_map);


        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String adcode, String address);
    }
}
