/*
 * Binds a list of refunded order items to ListView rows. Each row shows the item's image, name,
 * attribute text, quantity and price, and tapping it opens GoodsDetailActivity for that SKU. Rows
 * are recycled through a ViewHolder kept in each row's tag.
 */
package com.fendador.activity.adpter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.backbean.RefundDetailBackBean;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.PriceUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

public class OrderRefundAdpter extends BaseAdapter {


    /**
     * Held by reference to the caller's list. A null list gives zero rows instead of an error.
     */
    private List<RefundDetailBackBean.DataBean.OrderItemListBean> InfoList;

    private Activity mContext;
    private onItemDelListener onItemDelListener;

    public OrderRefundAdpter(Activity context, List<RefundDetailBackBean.DataBean.OrderItemListBean> InfoList) {
        this.mContext = context;
        this.InfoList = InfoList;
    }

    public int getCount() {
        if (InfoList == null) {
            return 0;
        } else {
            return InfoList.size();
        }
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int id) {
        return id;
    }


    /**
     * A new row is inflated and its child views are looked up only once. Later binds reuse the
     * ViewHolder stored in the tag, so scrolling does not repeat findViewById.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_refund_list_item, parent,
                    false);
            holder = new ViewHolder();
            holder.rl = (LinearLayout) convertView.findViewById(R.id.rl);
            holder.iv_pro = (ImageView) convertView.findViewById(R.id.iv_pro);
            holder.tv_proName = (TextView) convertView.findViewById(R.id.tv_proName);
            holder.tv_proAttr = (TextView) convertView.findViewById(R.id.tv_proAttr);
            holder.tv_proNum = (TextView) convertView.findViewById(R.id.tv_proNum);
            holder.tv_proPrice = (TextView) convertView.findViewById(R.id.tv_proPrice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Every field is set again on each bind, because a recycled row still shows the last
        // item's image and text.
        ImageCacheUtil.loadImageCenterCrop(mContext, holder.iv_pro, InfoList.get(position).getSkuImage());

        // A new listener replaces the old one on every bind, so the captured position always
        // matches the item this row currently shows.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // The SKU id goes out as the sysno extra, along with two fixed labels that mark
                // this refund screen as the source.
                intent.putExtra("sysno", InfoList.get(position).getSkuId());
                intent.putExtra("source_type", "退款/售后");
                intent.putExtra("source_name", "退款详情");
                mContext.startActivity(intent);
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });

        holder.tv_proName.setText(InfoList.get(position).getSkuName());
        // The empty-string concatenation sends the quantity to setText as text. Passing a bare int
        // to setText would be read as a string resource id.
        holder.tv_proNum.setText(InfoList.get(position).getQty() + "");
        // The sticker price is run through PriceUtil.parseDouble and then prefixed with a yuan
        // sign padded by spaces.
        holder.tv_proPrice.setText(" ¥ " + PriceUtil.parseDouble(InfoList.get(position).getStickerPrice()));
        holder.tv_proAttr.setText(InfoList.get(position).getSkuAttrValue());


        return convertView;
    }


    class ViewHolder {
        LinearLayout rl;
        ImageView iv_pro;
        TextView tv_proName, tv_proPrice, tv_proNum, tv_proAttr;

    }


    public void setOnItemDelClickListener(onItemDelListener onItemDelListener) {
        this.onItemDelListener = onItemDelListener;
    }


    public interface onItemDelListener {
        void onDelClick(String id);
    }
}
