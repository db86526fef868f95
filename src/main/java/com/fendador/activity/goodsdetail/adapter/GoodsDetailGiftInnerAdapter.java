/*
 * Lets the user pick a quantity of each gift in one group with plus and minus buttons. arr holds
 * each row's count as text, indexed by adapter position and seeded from chooseQty, and is read
 * back on bind so counts survive recycling. Plus is limited both by the gift's own maxQty and by
 * maxNum, the group total passed in as qty, while minus stops at zero. Each change is reported to
 * the listener as type -55 for plus or -66 for minus, with the row position and the new count.
 */
package com.fendador.activity.goodsdetail.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.GoodZP;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageLoadUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsDetailGiftInnerAdapter extends BaseQuickAdapter<GoodZP.Gifts, BaseViewHolder> {
    /**
     * Cap on the sum of all counts in arr, checked before each increment.
     */
    private final int maxNum;
    private final String[] arr;

    public GoodsDetailGiftInnerAdapter(int layoutResId, @Nullable List<GoodZP.Gifts> data, int qty) {
        super(layoutResId, data);
        maxNum = qty;
        // Sized once from the initial data, so adapter positions must stay within the original
        // list length.
        arr = new String[mData.size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = String.valueOf(mData.get(i).getChooseQty());
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodZP.Gifts item) {
        ImageView ivItemImg = helper.getView(R.id.iv_img);
        TextView tvItemName = helper.getView(R.id.tv_name);
        TextView tvPayPrice = helper.getView(R.id.tv_pay_price);
        TextView tvGoodAttr = helper.getView(R.id.tv_good_attr);

        String goodName = item.getName() != null ? item.getName() : "";
        tvItemName.setText(goodName);
        // The attribute label shows only when the gift has no positive maxQty.
        if (item.getMaxQty() <= 0) {
            tvGoodAttr.setVisibility(View.VISIBLE);

        } else {
            tvGoodAttr.setVisibility(View.INVISIBLE);
        }

        tvPayPrice.setText(String.format("销售价：%s", item.getPrice()));
        // setFlags replaces the paint's flags, so anti-aliasing is set again alongside the
        // strikethrough.
        tvPayPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        if (item.getGiftImage() != null && item.getGiftImage().size()!=0) {
            ivItemImg.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadImage(mContext, ivItemImg, item.getGiftImage().get(0));
        } else {
            ivItemImg.setVisibility(View.INVISIBLE);
        }

        TextView quantityInput = helper.getView(R.id.tv_sku_quantity_input);
        String origin = arr[helper.getAdapterPosition()];
        quantityInput.setText(origin);

        TextView addButton = helper.getView(R.id.tv_sku_quantity_plus);
        TextView minusButton = helper.getView(R.id.tv_sku_quantity_minus);
        // Both buttons are enabled on every bind. The limits are enforced inside the click
        // handlers.
        minusButton.setEnabled(true);
        addButton.setEnabled(true);
        minusButton.setOnClickListener(v -> {
            String num = quantityInput.getText().toString();
            if (TextUtils.isEmpty(num)) {
                return;
            }
            int quantity = Integer.parseInt(num);
            // A count of zero is left unchanged, so a minus event never reports a negative value.
            if (quantity > 0) {
                quantity--;
                String num1 = String.valueOf(quantity);
                quantityInput.setText(num1);
                if (onGiftItemClickListener != null) {
                    onGiftItemClickListener.onGiftItemClick(-66, helper.getAdapterPosition(), Integer.parseInt(num1));
                }
                if (Integer.parseInt(num1) <= 0) {
                    quantityInput.setText("0");
                    minusButton.setEnabled(false);
                    addButton.setEnabled(true);
                } else if (Integer.parseInt(num1) >= item.getMaxQty()) {
                    quantityInput.setText(String.valueOf(item.getMaxQty()));

                    minusButton.setEnabled(true);
                    addButton.setEnabled(false);
                } else {
                    minusButton.setEnabled(true);
                    addButton.setEnabled(true);
                }
                // Saving to arr after the listener call keeps the shown count for the next bind
                // and for the total checked in the plus handler.
                arr[helper.getAdapterPosition()] = num1;
            }
        });
        addButton.setOnClickListener(v -> {
            String num = quantityInput.getText().toString();
            if (TextUtils.isEmpty(num)) {
                return;
            }
            int quantity = Integer.parseInt(num);
            if (quantity < item.getMaxQty()) {
                //判断赠品数量是否达到最高
                int result = 0;
                // Sums every row's count. With maxNum 2 and arr ["1","1"], a further plus on any
                // row returns here without change, even if that gift's maxQty is higher.
                for (String s : arr) {
                    result += Integer.parseInt(s);
                }
                if (result >= maxNum) {
                    DebugLog.d("num==>>" + result + "maxNum==>>" + maxNum);
                    return;
                } else {
                    quantity++;
                    String num1 = String.valueOf(quantity);
                    quantityInput.setText(num1);
                    if (onGiftItemClickListener != null) {
                        onGiftItemClickListener.onGiftItemClick(-55, helper.getAdapterPosition(), Integer.parseInt(num1));
                    }
                    if (Integer.parseInt(num1) <= 0) {
                        quantityInput.setText("0");
                        minusButton.setEnabled(false);
                        addButton.setEnabled(true);
                    } else if (Integer.parseInt(num1) >= item.getMaxQty()) {
                        quantityInput.setText(String.valueOf(item.getMaxQty()));
                        minusButton.setEnabled(true);
                        addButton.setEnabled(false);
                    } else {
                        minusButton.setEnabled(true);
                        addButton.setEnabled(true);
                    }
                    arr[helper.getAdapterPosition()] = num1;
                }
            }
        });

    }


    private OnGiftItemClickListener onGiftItemClickListener;

    /**
     * type is -55 for an increment and -66 for a decrement; position is the row's adapter position
     * at click time.
     */
    public interface OnGiftItemClickListener {
        void onGiftItemClick(int type, int position, int num);
    }

    public void setOnGiftItemClickListener(OnGiftItemClickListener onGiftItemClickListener) {
        this.onGiftItemClickListener = onGiftItemClickListener;
    }
}
