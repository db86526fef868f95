/*
 * Draws one gift row inside a free-gift group: the first image or a placeholder, the name, a
 * struck-through retail price, and the chosen count between reduce and add views. The row only
 * registers child clicks; the parent adapter's listener changes chooseQty and then calls
 * notifyDataSetChanged. The button backgrounds follow the parent's rules: reduce is greyed at 0,
 * and add is greyed when this gift is at its maxQty or when the group's summed choices reach
 * allMaxQty. Rows with maxQty of 0 or less get the out-of-stock background and label.
 */
package com.fendador.activity.adpter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.shopcarbean.Gifts;
import com.fendador.util.ImageLoadUtil;
import com.fendador.util.PriceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.MessageFormat;
import java.util.List;

public class ShoppingCartFreeGiftGoodsAdapter extends BaseQuickAdapter<Gifts, BaseViewHolder> {

    /**
     * The group-wide cap on the total chooseQty across mData, taken from the group's qty.
     */
    private final int allMaxQty;

    public ShoppingCartFreeGiftGoodsAdapter(int layoutResId, @Nullable List<Gifts> data, int allMaxQty) {
        super(layoutResId, data);
        this.allMaxQty = allMaxQty;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Gifts item) {
        ImageView riv_img = helper.getView(R.id.riv_img);
        if (item.getGiftImage() != null && item.getGiftImage().size() != 0) {
            ImageLoadUtil.loadImage(mContext, riv_img, item.getGiftImage().get(0));
        } else {
            riv_img.setImageResource(R.mipmap.ic_occupy_zfx);
        }

        TextView tv_goods_name = helper.getView(R.id.tv_goods_name);
        tv_goods_name.setText(item.getName() != null ? item.getName() : "");
        TextView tv_retail_price = helper.getView(R.id.tv_retail_price);
        tv_retail_price.setText(MessageFormat.format("零售价 ¥{0}", PriceUtil.parseDouble(item.getPrice())));
        // setFlags replaces the paint flags, so anti-aliasing is set again together with
        // strike-through.
        tv_retail_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        TextView tv_goods_num_reduce = helper.getView(R.id.tv_goods_num_reduce);
        // The click is registered whatever the count is. The grey background is only visual, and
        // the parent listener does the limit checks.
        helper.addOnClickListener(R.id.tv_goods_num_reduce);
        if (item.getChooseQty() <= 0) {
            //不可点
            tv_goods_num_reduce.setBackgroundResource(R.drawable.shape_shopping_cart_num_reduce_2);
        } else {
            //可点
            tv_goods_num_reduce.setBackgroundResource(R.drawable.shape_shopping_cart_num_reduce_1);
        }

        TextView tv_goods_num = helper.getView(R.id.tv_goods_num);
        tv_goods_num.setText(String.valueOf(item.getChooseQty()));
        helper.addOnClickListener(R.id.tv_goods_num);

        TextView tv_goods_num_add = helper.getView(R.id.tv_goods_num_add);
        helper.addOnClickListener(R.id.tv_goods_num_add);
        // The group total is summed over mData on each bind. For example, allMaxQty 2 with choices
        // 1 and 1 greys every add button, even for gifts still below their own maxQty.
        if (item.getChooseQty() >= item.getMaxQty() || getAllChooseQty(mData) >= allMaxQty) {
            //不可点
            tv_goods_num_add.setBackgroundResource(R.drawable.shape_shopping_cart_num_add_2);
        } else {
            //可点
            tv_goods_num_add.setBackgroundResource(R.drawable.shape_shopping_cart_num_add_1);
        }

        // The stock-shortage label shows only when maxQty is 0 or less.
        helper.setGone(R.id.tv_stock_insufficient, item.getMaxQty() > 0 ? false : true);
        if (item.getMaxQty() > 0) {
            helper.setBackgroundRes(R.id.ll_parent, R.drawable.app_white);
        } else {
            helper.setBackgroundRes(R.id.ll_parent, R.drawable.shape_out_of_stock);
        }
    }

    /**
     * Sums the same way as the parent adapter; a null list gives 0.
     */
    private int getAllChooseQty(List<Gifts> data) {
        if (data == null) {
            return 0;
        }
        int num = 0;
        for (Gifts gifts : data) {
            num += gifts.getChooseQty();
        }
        return num;
    }
}
