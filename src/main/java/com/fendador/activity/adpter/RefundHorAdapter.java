/*
 * Shows the SKU images of an order's items as a list of image-only rows, one row per item in the
 * given list. Each image tap is only reported to the analytics probe. The OnItemClickListener set
 * through setOnItemClickListener is stored and is not called by the code here.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.OrderInfo;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class RefundHorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener mListener; // recyclerView条目组件的监听事件

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    private Context mContext;
    private List<OrderInfo.OrderItemList> datas;
    private ImageOptions imageOptions;

    public RefundHorAdapter(Context context, List<OrderInfo.OrderItemList> datas) {
        mContext = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root ignores the item's root layout_* attributes, so the
        // RecyclerView's layout manager supplies default row params.
        View layout = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_hor_logistics, null);
        return new Holder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder hol = (Holder) holder;
        // This guards against a null or empty list. getItemCount already returns 0 in that case,
        // so no row is bound then.
        if (datas == null || datas.size() == 0)
            return;

        // Binds each SKU image with xUtils' default image options.
        x.image().bind(hol.image, datas.get(position).getSkuImage());

        hol.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only reaches the analytics probe, and no item listener is called.
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (datas != null) {
            return datas.size();
        } else
            return 0;
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView image;

        public Holder(View v) {
            super(v);
            image = v.findViewById(R.id.image);
        }
    }


    //点击事件
    public interface OnItemClickListener {
        /**
         * The callback takes a row position together with a string flag.
         */
        void onItemClick(int position, String flag);
    }
}
