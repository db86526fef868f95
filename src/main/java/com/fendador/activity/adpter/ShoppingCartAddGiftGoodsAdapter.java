/*
 * Binds one gift row inside a gift promotion: image, name, struck-through retail price,
 * size-styled exchange price, quantity stepper and an out-of-stock look. The constructor takes the
 * promotion-wide cap. The add button looks enabled only while both this gift's own max and that
 * cap leave room, and the cap is summed over every gift in mData. Taps on the reduce, number and
 * add views are only registered here; the item child click listener set by the caller handles
 * them. Since a row's look depends on all rows, callers redraw the whole list after any change.
 */
package com.fendador.activity.adpter;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.shopcarbean.Gifts;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.ImageLoadUtil;
import com.fendador.util.PriceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.MessageFormat;
import java.util.List;

public class ShoppingCartAddGiftGoodsAdapter extends BaseQuickAdapter<Gifts, BaseViewHolder> {

    /**
     * Cap on the summed chosen quantity of every gift in this list, used only for the add button's
     * look.
     */
    private final int allMaxQty;

    public ShoppingCartAddGiftGoodsAdapter(int layoutResId, @Nullable List<Gifts> data, int allMaxQty) {
        super(layoutResId, data);
        this.allMaxQty = allMaxQty;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Gifts gifts) {
        //图片
        ImageView riv_img = holder.getView(R.id.riv_img);
        // Only the first image is loaded. A null or empty image list falls back to the
        // placeholder.
        if (gifts.getGiftImage() != null && gifts.getGiftImage().size() != 0) {
            ImageLoadUtil.loadImage(mContext, riv_img, gifts.getGiftImage().get(0));
        } else {
            riv_img.setImageResource(R.mipmap.ic_occupy_zfx);
        }

        //商品名
        TextView tv_goods_name = holder.getView(R.id.tv_goods_name);
        if (gifts.getName() != null) {
            tv_goods_name.setText(gifts.getName());
        } else {
            tv_goods_name.setText("");
        }

        //原价
        TextView tv_retail_price = holder.getView(R.id.tv_retail_price);
        tv_retail_price.setText(MessageFormat.format("\u96f6\u552e\u4ef7 \u00a5{0}", PriceUtil.parseDouble(gifts.getPrice())));
        // setFlags replaces all paint flags, so anti-aliasing has to be set again together with
        // strike-through.
        tv_retail_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG |
                Paint.ANTI_ALIAS_FLAG);

        //兑换价
        TextView tv_swap_price = holder.getView(R.id.tv_swap_price);
        // The string is a one-character prefix followed by the parsed price. The whole string is
        // first set to 12sp, then the integer digits are enlarged to 18sp. For example, with the
        // prefix plus "12.50" the dot is at index 3: chars 1 to 3 ("12") get 18sp, and ".50" stays
        // at 12sp. The prefix at index 0 keeps 12sp.
        SpannableStringBuilder style = new SpannableStringBuilder("\u00a5" + PriceUtil.parseDouble(gifts.getPayPrice()));
        style.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 12)),
                0, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String priceString = style.toString();
        if (priceString.contains(".")) {
            int index = priceString.indexOf(".");
            style.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 18)),
                    1, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 12)),
                    index, priceString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // With no decimal point, the amount after the prefix stays at 12sp.
            style.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 12)),
                    1, priceString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_swap_price.setText(style);

        //减
        TextView tv_goods_num_reduce = holder.getView(R.id.tv_goods_num_reduce);
        // addOnClickListener forwards taps on this view to the adapter's item child click
        // listener.
        holder.addOnClickListener(R.id.tv_goods_num_reduce);
        // At zero the reduce button uses the second background, matching a click handler that
        // ignores reduce at zero.
        if (gifts.getChooseQty() <= 0) {
            tv_goods_num_reduce.setBackgroundResource(R.drawable.shape_shopping_cart_num_reduce_2);
        } else {
            tv_goods_num_reduce.setBackgroundResource(R.drawable.shape_shopping_cart_num_reduce_1);
        }

        //商品数量
        TextView tv_goods_num = holder.getView(R.id.tv_goods_num);
        tv_goods_num.setText(String.valueOf(gifts.getChooseQty()));
        holder.addOnClickListener(R.id.tv_goods_num);

        //加
        TextView tv_goods_num_add = holder.getView(R.id.tv_goods_num_add);
        holder.addOnClickListener(R.id.tv_goods_num_add);
        //当前所选总数量 小于 所有赠品数量总和  并且 当前赠品选择数量 小于 最大所能选择的数量
        if (gifts.getChooseQty() < gifts.getMaxQty() && getAllChooseQty(mData) < allMaxQty) {
            tv_goods_num_add.setBackgroundResource(R.drawable.shape_shopping_cart_num_add_1);
        } else {
            tv_goods_num_add.setBackgroundResource(R.drawable.shape_shopping_cart_num_add_2);
        }

        //库存不足提醒布局
        holder.setGone(R.id.tv_stock_insufficient, gifts.getMaxQty() <= 0);
        // A max of zero or less is treated as out of stock, and the row then gets the out-of-stock
        // background.
        if (gifts.getMaxQty() > 0) {
            holder.setBackgroundRes(R.id.ll_parent, R.drawable.app_white);
        } else {
            //库存不足
            holder.setBackgroundRes(R.id.ll_parent, R.drawable.shape_out_of_stock);
        }

    }

    /**
     * 获取所有赠品选择的总数
     */
    private int getAllChooseQty(List<Gifts> giftsList) {
        // A null list counts as zero chosen.
        if (giftsList == null) {
            return 0;
        }
        int allChooseQty = 0;
        for (Gifts item : giftsList) {
            allChooseQty += item.getChooseQty();
        }
        return allChooseQty;
    }

}
