/*
 * Draws the returned goods lines of one refund, each with an image, name, product code and
 * returned quantity. A tap on any row opens PreRefundDetailActivity. The refund id and shop are
 * fixed for each adapter instance, so every row in one list opens the same detail screen. Images
 * load through Glide as bitmaps, with a placeholder drawable when a line has no image URL.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.orderpay.PreRefundDetailActivity;
import com.fendador.backbean.LinesBean;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class PreRefundGoodsAdapter extends RecyclerView.Adapter<PreRefundGoodsAdapter.ViewHolder> {
    private Context context;
    private List<LinesBean> linesBeanList;
    private String OrderNo;
    private String Shop;

    /**
     * OrderNo later becomes the rtnId extra and Shop the shop extra of the detail screen; both
     * stay fixed for the adapter's life.
     */
    public PreRefundGoodsAdapter(Context context, List<LinesBean> linesBeanList, String OrderNo, String Shop) {
        this.context = context;
        this.Shop = Shop;
        this.OrderNo = OrderNo;
        this.linesBeanList = linesBeanList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pre_refund_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null or empty URL sets the ic_no_image drawable directly instead of starting a Glide
        // load.
        if (TextUtils.isEmpty(linesBeanList.get(position).getImgUrl())) {
            holder.iv_photo.setImageResource(R.drawable.ic_no_image);
        } else {
            // asBitmap decodes a still image, dontAnimate turns off the transition, and
            // DiskCacheStrategy.RESOURCE caches the decoded, transformed result on disk rather
            // than the source data.
            Glide.with(context).asBitmap().load(linesBeanList.get(position).getImgUrl()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.iv_photo);
        }
        holder.tv_name.setText(linesBeanList.get(position).getGdName());
        holder.tv_gdCode.setText("商品编码：" + linesBeanList.get(position).getGdCode());
        // The quantity shows as x followed by the returned count, e.g. a return quantity of 2
        // reads x2.
        holder.tv_waitnum.setText("x" + linesBeanList.get(position).getReturnQty());
        // The extras come from the adapter's fields, not from this line, so every row opens the
        // same refund.
        holder.itemView.setOnClickListener(new View.OnClickListener() {//跳转到详情
            @Override
            public void onClick(View v) {//跳转到退款详情
                Intent intent = new Intent(context, PreRefundDetailActivity.class);
                intent.putExtra("rtnId", OrderNo);
                intent.putExtra("shop", Shop);
                context.startActivity(intent);
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });


    }

    @Override
    public int getItemCount() {
        // One row per goods line; an empty list shows none.
        return linesBeanList.size();
    }

    /**
     * Looks up the row's views once per inflated layout and stores itself in the view's tag.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_waitnum;
        public TextView tv_value;
        public TextView tv_name;
        public TextView tv_gdCode;
        public TextView tv_pickgoodPrice;
        public RoundedImageView iv_photo;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_waitnum = (TextView) itemView.findViewById(R.id.tv_waitnum);
            tv_value = (TextView) itemView.findViewById(R.id.tv_value);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_gdCode = (TextView) itemView.findViewById(R.id.tv_gdCode);
            tv_pickgoodPrice = (TextView) itemView.findViewById(R.id.tv_pickgoodPrice);
            iv_photo = (RoundedImageView) itemView.findViewById(R.id.iv_photo);

            itemView.setTag(this);
        }
    }
}
