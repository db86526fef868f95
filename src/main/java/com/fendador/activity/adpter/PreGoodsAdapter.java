/*
 * Shows the goods lines of a pre-order. The scenario string chooses the layout, the quantity
 * shown, the label and colours, and whether a tap opens the order detail. In "preRecord" mode the
 * constructor filters the given list in place on API 24 and up, keeping only lines whose
 * rsvOrderFlowNo matches the passed-in value. In "preOrderList" mode a tap opens
 * PreOrderDetailActivity with the order number, shop, flow number and shop name kept from the
 * constructor. The availableReturnQty field is written during binding and read for the quantity
 * colour in the same bind.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.orderpay.PreOrderDetailActivity;
import com.fendador.backbean.LinesBean;
import com.fendador.util.PriceUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class PreGoodsAdapter extends RecyclerView.Adapter<PreGoodsAdapter.ViewHolder> {
    private Context context;
    private List<LinesBean> linesBeanList;
    private String Shop;
    private String OrderNo;
    private String FlowNo;
    /**
     * Besides the two listed here, "preOrderDetail" also switches the layout, the holder lookup
     * and the quantity text; any other value falls back to the plain qty display.
     */
    private String scenario; //前置单场景 preOrderList预购单,preRecord提货记录
    private String shopName;
    private String State;//preOrderDetail场景，详情，用于取消状态判断，前置单数量清0
    /**
     * Used only by the preRecord filter; compared ignoring case.
     */
    private String rsvOrderFlowNo;
    public boolean isclick;
    /**
     * Shared across binds: the preOrderList and preOrderDetail branches overwrite it per line
     * before the colour check below reads it.
     */
    private int availableReturnQty;
    private boolean isRadio;

    public PreGoodsAdapter(Context context, List<LinesBean> linesBeanList, String orderNo, String shop, String flowNo, String scenario, String State, String shopName, String rsvOrderFlowNo) {
        this.context = context;
        Shop = shop;
        OrderNo = orderNo;
        FlowNo = flowNo;
        this.linesBeanList = linesBeanList;
        this.scenario = scenario;
        this.State = State;
        this.shopName = shopName;
        this.rsvOrderFlowNo = rsvOrderFlowNo;
        // removeIf is only available from API 24 (Android N), so below that the preRecord list is
        // shown unfiltered.
        if ("preRecord".equals(scenario)&& Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            removeNotCurrrentLines();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void removeNotCurrrentLines() {
        for (int i = 0; i <linesBeanList.size() ; i++) {
            // Removes from the given list itself every line whose rsvOrderFlowNo differs from the
            // stored value, ignoring case. Each line's rsvOrderFlowNo must be non-null because
            // equalsIgnoreCase is called on it.
            linesBeanList.removeIf(linesBean -> !linesBean.getRsvOrderFlowNo().equalsIgnoreCase(rsvOrderFlowNo));
        }
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // scenario must be non-null, as equals is called on it; only "preOrderDetail" gets the
        // detail layout, which holds the extra tv_qty view.
        if (scenario.equals("preOrderDetail")) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pre_orderdetail, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preorder, parent, false));
        }


    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // An empty or null list binds nothing and attaches no click listener.
        if (linesBeanList == null || linesBeanList.size() == 0) {
            return;
        } else {
            // Lines without an image URL show a local placeholder; others load through Glide as a
            // bitmap without animation, caching the decoded resource on disk.
            if (TextUtils.isEmpty(linesBeanList.get(i).getImgUrl())) {
                holder.iv_photo.setImageResource(R.drawable.ic_no_image);
            } else {
                Glide.with(context).asBitmap().load(linesBeanList.get(i).getImgUrl()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE
                ).into(holder.iv_photo);
            }
            holder.tv_name.setText(linesBeanList.get(i).getGdName());
            holder.tv_gdCode.setText("商品编码：" + linesBeanList.get(i).getGdCode());
            // The price is formatted by PriceUtil.parseDouble and prefixed with ¥.
            holder.tv_pickgoodPrice.setText("¥" + PriceUtil.parseDouble(linesBeanList.get(i).getPrice()));
            // In detail mode a closed or canceled order shows 0 whatever the line's quantities, so
            // nothing looks still collectible.
            if (scenario.equals("preOrderDetail")&&("CLOSED".equals(State)||"CANCELED".equals(State))){
                holder.tv_value.setText("0" );
            }
            //pickableQty 单个订单本次订单，可自提数量
            else if (scenario.equals("preOrderList")) {
                //单个订单本次订单，前置单可自提数量显示
                availableReturnQty = linesBeanList.get(i).getPickableQty();
                holder.tv_value.setText(availableReturnQty+ "");
            } else if (scenario.equals("preOrderDetail")) {
                availableReturnQty = linesBeanList.get(i).getAvailableReturnQty();
                holder.tv_value.setText(availableReturnQty + "");
                // The detail layout also shows the ordered quantity, e.g. qty 3 gives "x3"; tv_qty
                // is only looked up in this scenario.
                holder.tv_qty.setText("x" + linesBeanList.get(i).getQty());
            } else {
                // preRecord and any other scenario show the line's own qty.
                holder.tv_value.setText(linesBeanList.get(i).getQty() + "");
            }
            // Outside preRecord the label is 待取数量 and both texts use text_decorate when
            // availableReturnQty is above 0, else text_sub. For example, a pickableQty of 0 in the
            // list shows "0" in text_sub. preRecord uses 申请数量 in text_title.
            if (!"preRecord".equals(scenario)) {
                holder.tv_waitnum.setText("待取数量:");
                holder.tv_value.setTextColor(availableReturnQty>0?context.getResources().getColor(R.color.text_decorate):context.getResources().getColor(R.color.text_sub));
                holder.tv_waitnum.setTextColor(availableReturnQty>0?context.getResources().getColor(R.color.text_decorate):context.getResources().getColor(R.color.text_sub));
            } else {
                holder.tv_waitnum.setText("申请数量:");
                holder.tv_value.setTextColor(context.getResources().getColor(R.color.text_title));
                holder.tv_waitnum.setTextColor(context.getResources().getColor(R.color.text_title));
            }
        }
        // Only preOrderList rows navigate; in every other scenario the click does nothing.
        holder.itemView.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(scenario) && scenario.equals("preOrderList")) {
                Intent intent = new Intent(context, PreOrderDetailActivity.class);
                // Empty or null order number, shop and flow number are sent as "", while shopName
                // is passed as it is and may be null.
                intent.putExtra("orderNo", !TextUtils.isEmpty(OrderNo) ? OrderNo : "");
                intent.putExtra("shop", !TextUtils.isEmpty(Shop) ? Shop : "");
                intent.putExtra("FlowNo", !TextUtils.isEmpty(FlowNo) ? FlowNo : "");
                intent.putExtra("shopName", shopName);
                Log.e("orderNo", String.valueOf(OrderNo));
                Log.e("shop", String.valueOf(Shop));
                Log.e("shopName", String.valueOf(shopName));
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // linesBeanList must be non-null, unlike the guard in onBindViewHolder, which also
        // tolerates null.
        return linesBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_qty;
        public TextView tv_waitnum;
        public RoundedImageView iv_photo;
        public TextView tv_name;
        public TextView tv_gdCode;
        public TextView tv_value;
        public TextView tv_pickgoodPrice;

        public ViewHolder(View view) {
            super(view);
            // tv_qty stays null outside preOrderDetail, and onBindViewHolder only writes it in
            // that scenario.
            if (scenario.equals("preOrderDetail")) {
                tv_qty = view.findViewById(R.id.tv_qty);
            }
            tv_waitnum = view.findViewById(R.id.tv_waitnum);
            tv_value = view.findViewById(R.id.tv_value);
            tv_name = view.findViewById(R.id.tv_name);
            tv_gdCode = view.findViewById(R.id.tv_gdCode);
            tv_pickgoodPrice = view.findViewById(R.id.tv_pickgoodPrice);
            iv_photo = view.findViewById(R.id.iv_photo);
            view.setTag(this);
        }
    }


}
