/*
 * Shows the gifts offered when opening a membership card. Each gift gets a selected or normal
 * background according to a position-to-Boolean map. SelectedInit rebuilds the map with the first
 * gift preselected until isclick turns true, and the constructor and setRadio both run it. A tap
 * sets isclick, toggles that gift through SelectedToogle, and reports its position, gift id and
 * name to the listener, which must be set before any tap.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.backbean.MemberDetailBacKBean;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenCardAdapter extends RecyclerView.Adapter<OpenCardAdapter.ViewHolder> {
    private Context context;
    private onItemClick itemClick;
    private boolean isRadio;

    public boolean isRadio() {
        return isRadio;
    }

    public void setRadio(boolean radio) {
        isRadio = radio;
        //每次设置完均执行一次 Selectedinit 达到更新所有数据的目的
        SelectedInit();
    }
    /**
     * Must be non-null: SelectedInit and getItemCount read its size without a check.
     */
    private List<MemberDetailBacKBean.DataBean.GiftsBean> giftsBeanList;
    /**
     * Keys are positions 0 to size-1, filled only by SelectedInit, so the map must be rebuilt if
     * the gift list grows.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    /**
     * Once true, SelectedInit stops preselecting the first gift.
     */
    public boolean isclick;

    public OpenCardAdapter(Context context, List<MemberDetailBacKBean.DataBean.GiftsBean> giftsBeanList) {
        this.context = context;
        this.giftsBeanList = giftsBeanList;
        //初始化选中状态
        SelectedInit();
    }

    /**
     * 重置每一项的选中状态：未点击过时默认选中第一项，其余未选中
     */
    public void SelectedInit(){
        // Every gift gets a flag, as onBindViewHolder and SelectedToogle read one for each position.
        for (int i = 0; i < giftsBeanList.size(); i++) {
            if (i == 0 && !isclick){
                map.put(i,true);
            }else {
                map.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 改变 checkbox 的选中状态，单选模式下先重置所有选中状态
     */
    public void SelectedToogle(int position){
        if (isRadio) {
            SelectedInit();
        }
        // Flips the flag and redraws only that row; in radio mode SelectedInit has already
        // requested a full redraw. The log line prints the flag's previous value, because it
        // negates the new one.
        map.put(position, !map.get(position));
        notifyItemChanged(position);
        Log.e("cccc","" + !map.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the RecyclerView does not take part in creating
        // its layout parameters.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_opencard, null));
        return holder;
    }

    // 自定义点击事件
    public interface  onItemClick{
        void onItemClick(int position, int giftId, String giftName);
    }
    public void setOnItemClickListener(OpenCardAdapter.onItemClick onItemClickListener){
        this.itemClick = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A selected gift gets the corner_gifts background and any other gets corner_gifts_normal.
        // Both branches set it because rows are reused.
        if (holder != null){
            if (map.get(position)) {
                holder.tv_check.setBackgroundResource(R.drawable.corner_gifts);
            }else {
                holder.tv_check.setBackgroundResource(R.drawable.corner_gifts_normal);
            }
            holder.ll_gifts.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isclick = true;
                    // In radio mode isclick is already true when SelectedToogle resets the map, so
                    // every gift is cleared and then only the tapped one is set.
                    SelectedToogle(holder.getLayoutPosition());
                    itemClick.onItemClick(holder.getLayoutPosition(),giftsBeanList.get(holder.getLayoutPosition()).getGiftId(),giftsBeanList.get(holder.getLayoutPosition()).getGiftName());
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                }
            });
            // The gift name is rewritten on every bind so that reused rows show the current gift.
            holder.tv_gifts.setText(giftsBeanList.get(position).getGiftName());
        }
    }

    @Override
    public int getItemCount() {
        // One row per gift.
        return giftsBeanList.size();
    }

    class ViewHolder  extends RecyclerView.ViewHolder {
        public TextView tv_gifts,tv_check;
        public LinearLayout ll_gifts;
        public ViewHolder( View itemView) {
            super(itemView);
            tv_gifts = (TextView) itemView.findViewById(R.id.tv_gifts);
            tv_check = (TextView) itemView.findViewById(R.id.tv_check);
            ll_gifts = (LinearLayout) itemView.findViewById(R.id.ll_gifts);
            // Stores the holder in the row view's tag so that code holding only the view can reach
            // it.
            itemView.setTag(this);
        }

    }
}
