/*
 * Binds the horizontal image strip inside each shipment row, loading one SKU image per item
 * through xUtils. The item count follows the list given to the constructor and is zero when that
 * list is null.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.LogisticsItemBean;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 类说明：物流商品图片横向列表
 */
public class LogisticsHorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ImageOptions imageOptions;
    private Context mContext;
    private List<LogisticsItemBean.OrderItemVOList> datas;
    public LogisticsHorAdapter(Context mContext, List<LogisticsItemBean.OrderItemVOList> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        //实例化展示的view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hor_logistics, parent,false);
        //实例化viewholder
        RecyclerView.ViewHolder holder = new Holder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates this Holder type.
        Holder vh = (Holder) holder;
        // Images bind only for a non-empty list; with a null or empty list getItemCount is zero
        // anyway.
        if (datas != null && datas.size() != 0) {
            x.image().bind(vh.image, datas.get(position).getSkuImage());
            vh.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An image tap only reports the view to the analytics click probe; it opens
                    // nothing.
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (datas != null) {
            return datas.size();
        } else {
            return 0;
        }
    }

    /**
     * Caches the single image view of an item layout.
     */
    class Holder extends RecyclerView.ViewHolder {
        ImageView image;

        public Holder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
        }

    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String str);
    }
}
