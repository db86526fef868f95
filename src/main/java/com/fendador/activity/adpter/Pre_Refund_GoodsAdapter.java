/*
 * Shows read-only rows for refund goods lines: image, name, product code, unit price with a ¥
 * prefix, and returned quantity. Rows have no click handling. Every bind reads straight from the
 * list given to the constructor.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.backbean.LinesBean;
import com.fendador.util.PriceUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class Pre_Refund_GoodsAdapter extends RecyclerView.Adapter<Pre_Refund_GoodsAdapter.ViewHolder> {
    private Context context;
    private List<LinesBean> linesBeanList;

    public boolean isclick;
    private boolean isRadio;

    public Pre_Refund_GoodsAdapter(Context context, List<LinesBean> linesBeanList) {
        this.context = context;
        this.linesBeanList = linesBeanList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_refund_list_item1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null or empty image URL shows the ic_no_image drawable instead of starting a Glide
        // load.
        if(TextUtils.isEmpty(linesBeanList.get(position).getImgUrl())){
            holder.iv_pro.setImageResource(R.drawable.ic_no_image);
        }else {
            // Loads a still bitmap without transition and caches the decoded, transformed result
            // on disk.
            Glide.with(context).asBitmap().load(linesBeanList.get(position).getImgUrl()).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.iv_pro);
        }
        holder.tv_proName.setText(linesBeanList.get(position).getGdName());
        holder.tv_proAttr.setText("商品编码："+linesBeanList.get(position).getGdCode());
        // The price goes through PriceUtil.parseDouble before the ¥ prefix is added; that helper
        // decides the number format.
        holder.tv_proPrice.setText("¥"+ PriceUtil.parseDouble(linesBeanList.get(position).getPrice()));
        // Prefixing an empty string makes the argument a String whatever type getReturnQty
        // returns. Without it, an int passed to setText would be read as a string resource id
        // rather than shown as a number.
        holder.tv_proNum.setText(""+linesBeanList.get(position).getReturnQty());

    }

    @Override
    public int getItemCount() {
        // The row count follows the list given to the constructor; an empty list shows no rows.
        return linesBeanList.size();
    }

    /**
     * Looks up the row's views once per inflated layout; the fields are read by onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rl;
        RoundedImageView iv_pro;//商品图片
        TextView tv_proName;//商品名称
        TextView tv_proAttr;//商品属性
        TextView tv_proNum;//商品数量
        TextView tv_proPrice;//商品价格
        public ViewHolder(View itemView) {
            super(itemView);

            rl = (LinearLayout) itemView.findViewById(R.id.rl);
            iv_pro = (RoundedImageView) itemView.findViewById(R.id.iv_pro);
            tv_proName =  (TextView) itemView.findViewById(R.id.tv_proName);
            tv_proAttr =  (TextView) itemView.findViewById(R.id.tv_proAttr);
            tv_proNum = (TextView) itemView.findViewById(R.id.tv_proNum);
            tv_proPrice= (TextView) itemView.findViewById(R.id.tv_proPrice);

            itemView.setTag(this);
        }
    }
}
