/*
 * Shows the gifts of one free-gift group with minus and plus steppers, holding each gift's chosen
 * count as text in arr, seeded from its chooseQty. Plus works only while that gift's count is
 * below its maxQty and the sum of all counts in arr is below maxNum, the group's total cap. Minus
 * works only while the count is above 0. Each step updates the shown count, reports it through
 * onItemClick (-55 plus, -66 minus), sets the steppers' enabled state and backgrounds, and stores
 * the new count in arr. setOnItemClickListener must be called before any stepper is tapped, since
 * the handlers call the listener with no null check.
 */
package com.fendador.activity.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.entity.shopcarbean.Gifts;
import com.fendador.view.XCRoundRectImageView;

import java.util.List;

import org.xutils.x;

public class ShopCarZPInnerAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<Gifts> mData;
    private onItemClick onItemClick;
    /**
     * Cap on the sum of all gifts' counts in this group, as passed in by the outer adapter.
     */
    private int maxNum;
    /**
     * Per-position count as text, kept parallel to mData. Binding reads the count from here, so it
     * survives view recycling.
     */
    private String[] arr;
    /**
     * Only used to decide whether tapping a row opens the goods detail page.
     */
    private String MerchantCode;

    public ShopCarZPInnerAdapter(Context context,List<Gifts> data,int maxNum,String MerchantCode) {
        this.mData = data;
        this.maxNum =maxNum;
        this.context = context;
        this.MerchantCode=MerchantCode;
        arr = new String[mData.size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i]=mData.get(i).getChooseQty()+"";
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item, null);
        // 创建一个ViewHolder
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        ViewHolder vh = (ViewHolder) holder;
        vh.zp_name.setText(mData.get(position).getName());
        // A maxQty of 0 or less shows zp_good_attr and hides the stepper. Otherwise the stepper
        // shows and zp_good_attr goes INVISIBLE, which keeps its space in the layout.
        if(mData.get(position).getMaxQty()<=0){
            vh.zp_good_attr.setVisibility(View.VISIBLE);
            vh.ll_sku_have.setVisibility(View.GONE);
        }else{
            vh.ll_sku_have.setVisibility(View.VISIBLE);
            vh.zp_good_attr.setVisibility(View.INVISIBLE);
        }

        vh.zp_payprice.setText("¥"+mData.get(position).getPrice());
        // setFlags replaces every paint flag, leaving only strike-through and anti-aliasing on the
        // original price.
        vh.zp_payprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        if (mData.get(position).getGiftImage().size()>0){
            x.image().bind(vh.zp_image, mData.get(position).getGiftImage().get(0));
        }
        // Restores the count from arr, not from the recycled view's old text.
        vh.et_sku_quantity_input.setText(arr[position]);
        vh.btn_sku_quantity_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current count is read back from the shown text; empty text ends the click
                // with no step.
                String num = vh.et_sku_quantity_input.getText().toString();
                if (TextUtils.isEmpty(num)) {
                    return;
                }
                int s = Integer.parseInt(num);
                //每种商品购买数量减
                if (s > 0) {
                    int total = 0;
                    for (String str : arr) {
                        total += Integer.parseInt(str);
                    }
                    String nums = String.valueOf(s - 1);
                    vh.et_sku_quantity_input.setText(nums);
                    // The listener gets the new count before any display clamp is applied below.
                    onItemClick.onItemClick(-66,position,Integer.parseInt(nums));
                    // At 0, minus is disabled and plus re-enabled. Example: count 1, tap minus,
                    // shows 0 and minus greys out.
                    if(Integer.valueOf(nums)<=0) {
                        vh.et_sku_quantity_input.setText(0+"");
                        vh.btn_sku_quantity_minus.setBackgroundResource(R.drawable.shop_car_sub_press);
                        vh.btn_sku_quantity_plus.setBackgroundResource(R.drawable.shop_car_sub1);
                        vh.btn_sku_quantity_minus.setEnabled(false);
                        vh.btn_sku_quantity_plus.setEnabled(true);

                    }else if(Integer.valueOf(nums)>=mData.get(position).getMaxQty()){
                        // Reached only when the lowered count is still at or above maxQty.
                        // Example: chooseQty 5, maxQty 3; minus gives 4, the view shows 3 with
                        // plus disabled, while arr and the listener hold 4.
                        vh.et_sku_quantity_input.setText(mData.get(position).getMaxQty()+"");
                        vh.btn_sku_quantity_minus.setEnabled(true);
                        vh.btn_sku_quantity_minus.setBackgroundResource(R.drawable.shop_car_sub);
                        vh.btn_sku_quantity_plus.setBackgroundResource(R.drawable.shop_car_add_press);
                        vh.btn_sku_quantity_plus.setEnabled(false);
                    } else {
                        vh.btn_sku_quantity_minus.setEnabled(true);
                        vh.btn_sku_quantity_plus.setEnabled(true);
                        vh.btn_sku_quantity_minus.setBackgroundResource(R.drawable.shop_car_sub);
                        vh.btn_sku_quantity_plus.setBackgroundResource(R.drawable.shop_car_add);
                    }
                    // Stored last, so the next bind and the plus button's total both use the new
                    // count.
                    arr[position]=nums;
                }
            }
        });
        vh.rl.setOnClickListener(v -> {
                // Details open only for this one fixed merchant code, and only when the gift has a
                // non-empty skuId.
                if (MerchantCode.equals("99999999")) {
                    if (!TextUtils.isEmpty(mData.get(position).getSkuId())){
                        Intent intent=new Intent(context, GoodsDetailActivity.class);
                        intent.putExtra("source_type", "购物车");
                        intent.putExtra("sysno",mData.get(position).getSkuId());
                        context.startActivity(intent);
                    }
                }
        });
        vh.btn_sku_quantity_plus.setOnClickListener(v -> {
                    String num = vh.et_sku_quantity_input.getText().toString();
                    if (TextUtils.isEmpty(num)) {
                        return;
                    }
                    int s = Integer.parseInt(num);
                    //每种商品购买数量加
                    if (s < mData.get(position).getMaxQty()) {
                        int total=0;
                        for (String str : arr) {
                            total+=Integer.parseInt(str);
                        }
                        // 赠品总数不能超过上限
                        if(total<maxNum){
                            String nums = String.valueOf(s + 1);
                            vh.et_sku_quantity_input.setText(nums);
                            onItemClick.onItemClick(-55,position,Integer.parseInt(nums));
                            if(Integer.valueOf(nums)<=0) {
                                vh.et_sku_quantity_input.setText(0+"");
                                vh.btn_sku_quantity_minus.setEnabled(false);
                                vh.btn_sku_quantity_plus.setEnabled(true);
                                vh.btn_sku_quantity_minus.setBackgroundResource(R.drawable.shop_car_sub_press);
                                vh.btn_sku_quantity_plus.setBackgroundResource(R.drawable.shop_car_sub1);
                            }else if(Integer.valueOf(nums)>=mData.get(position).getMaxQty()){
                                vh.et_sku_quantity_input.setText(mData.get(position).getMaxQty()+"");
                                vh.btn_sku_quantity_minus.setEnabled(true);
                                vh.btn_sku_quantity_plus.setEnabled(false);
                                vh.btn_sku_quantity_minus.setBackgroundResource(R.drawable.shop_car_sub);
                                vh.btn_sku_quantity_plus.setBackgroundResource(R.drawable.shop_car_add_press);
                            }else {
                                vh.btn_sku_quantity_minus.setEnabled(true);
                                vh.btn_sku_quantity_plus.setEnabled(true);
                                vh.btn_sku_quantity_minus.setBackgroundResource(R.drawable.shop_car_sub);
                                vh.btn_sku_quantity_plus.setBackgroundResource(R.drawable.shop_car_add);
                            }
                            // Stored after the display update, so later total checks include this
                            // step.
                            arr[position]=nums;
                        }
                    }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView btn_sku_quantity_minus,btn_sku_quantity_plus,et_sku_quantity_input;
        public TextView zp_name,zp_payprice;
        public TextView zp_good_attr;
        public XCRoundRectImageView zp_image;
        public LinearLayout ll_sku_have;
        public RelativeLayout rl;
        public ViewHolder(View v) {
            super(v);
            zp_image = (XCRoundRectImageView) v.findViewById(R.id.zp_image);
            zp_name = (TextView) v.findViewById(R.id.zp_name);
            zp_good_attr = (TextView) v.findViewById(R.id.zp_good_attr);
            zp_payprice = (TextView) v.findViewById(R.id.zp_payprice);
            btn_sku_quantity_minus = (TextView) v.findViewById(R.id.btn_sku_quantity_minus);
            btn_sku_quantity_plus = (TextView) v.findViewById(R.id.btn_sku_quantity_plus);
            et_sku_quantity_input = (TextView) v.findViewById(R.id.et_sku_quantity_input);
            ll_sku_have = (LinearLayout) v.findViewById(R.id.ll_sku_have);
            rl = (RelativeLayout) v.findViewById(R.id.rl);
        }
    }

    /**
     * The outer adapter uses this to copy each new count into its groupId-skuId map.
     */
    public void setOnItemClickListener(onItemClick listener) {
        this.onItemClick = listener;
    }

    public interface onItemClick {

        /**
         * action is -55 for plus and -66 for minus, position is the gift's index in this adapter's
         * list, and num is the new count before any display clamp.
         */
        void onItemClick(int action, int position, int num);

    }
}
