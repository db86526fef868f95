/*
 * Renders swap (add-on purchase) gift rows: an image, a title led by a swap icon, a price with a
 * large integer part, the quantity and a swipe-to-delete menu. The gift shown is read from the
 * item's gifts list at the row's own adapter position. Which rows are swiped open is kept in
 * ShoppingCartAdapter's static goodsRedeemDeleteList, keyed by SKU id, so the open state survives
 * view recycling and rebinds.
 */
package com.fendador.activity.adpter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.shopcarbean.AddGifts;
import com.fendador.entity.shopcarbean.Gifts;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.ImageLoadUtil;
import com.fendador.util.PriceUtil;
import com.fendador.view.SwipeMenuLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShoppingCartSwapGoodsAdapter extends BaseQuickAdapter<AddGifts, BaseViewHolder> {

    public ShoppingCartSwapGoodsAdapter(int layoutResId, @Nullable List<AddGifts> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AddGifts item) {
        ImageView ivGoodsPic = helper.getView(R.id.riv_img);

        // The item's gifts list must hold an entry at this adapter position. Only the first image
        // of that gift is loaded, and a placeholder is used when the gift has no images.
        if (item.getGifts().get(helper.getAdapterPosition()).getGiftImage() != null && item.getGifts().get(helper.getAdapterPosition()).getGiftImage().size() > 0){
            ImageLoadUtil.loadImage(mContext, ivGoodsPic, item.getGifts().get(helper.getAdapterPosition()).getGiftImage().get(0));
        }else {
            ivGoodsPic.setImageResource(R.mipmap.ic_occupy_zfx);
        }

        //商品标题
        TextView tvGoodsTitle = helper.getView(R.id.tv_goods_name);
        String skuTitle;
            // The two leading spaces reserve room in the title. Index 0 is replaced by the swap
            // icon, and index 1 stays as the gap before the name.
            skuTitle = "  " + item.getGifts().get(helper.getAdapterPosition()).getName();
        Drawable d = mContext.getResources().getDrawable(R.drawable.ic_swap);
        SpannableString ss = new SpannableString(skuTitle);
        // An ImageSpan draws nothing useful until its drawable has bounds, so these are set to the
        // drawable's intrinsic size.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
        ss.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(skuTitle, 0, skuTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Two lines with an end ellipsis keep long gift names, icon included, within a fixed row
        // height.
        tvGoodsTitle.setMaxLines(2);
        tvGoodsTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvGoodsTitle.setText(ss);

        //处理商品价格
        TextView tvGoodsPrice = helper.getView(R.id.tv_goods_price);
        SpannableStringBuilder ssbGoodsPrice = new SpannableStringBuilder("¥" + PriceUtil.parseDouble(item.getGifts().get(helper.getAdapterPosition()).getPayPrice()));
        ssbGoodsPrice.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 12)), 0, ssbGoodsPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String goodsPriceString = ssbGoodsPrice.toString();
        if (goodsPriceString.contains(".")) {
            int dotIndex = goodsPriceString.indexOf('.');
            // The integer part between the "¥" and the dot gets 18sp and bold, and the decimals
            // keep 12sp. For example, "¥3.90" gives a large bold "3" and a small ".90".
            ssbGoodsPrice.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 18)), 1, dotIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssbGoodsPrice.setSpan(new StyleSpan(Typeface.BOLD), 1, dotIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssbGoodsPrice.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 12)), dotIndex, goodsPriceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // With no decimal point, all digits stay at 12sp, so the larger size is used only for
            // prices that contain a dot.
            ssbGoodsPrice.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 12)), 1, goodsPriceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvGoodsPrice.setText(ssbGoodsPrice);

        //商品数量
        helper.setText(R.id.tv_goods_num, "数量：" + item.getChooseQty());
        helper.addOnClickListener(R.id.tv_Redeem_goods_delete);
        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.sml_Redeem);
        // A SKU id present in the shared map means the row was left open, so the row is scrolled
        // straight to its 60dp menu offset. Otherwise it is closed, because a recycled view may
        // still be scrolled from another row.
        if (ShoppingCartAdapter.goodsRedeemDeleteList.get(item.getGifts().get(helper.getAdapterPosition()).getSkuId()) != null) {
            // 打开侧滑删除布局
            swipeMenuLayout.scrollTo(ScreenUtils.dp2PxInt(mContext, 60), 0);
        }else {
            // 关闭侧滑删除布局
            swipeMenuLayout.scrollTo(0,0);
        }
        // Swiping open adds the SKU id to the shared map and closing removes it. The adapter
        // position is read again at callback time, not captured at bind time.
        swipeMenuLayout.setOnIsExpandListener(new SwipeMenuLayout.onIsExpandListener() {
            @Override
            public void onExpand() {
                ShoppingCartAdapter.goodsRedeemDeleteList.put(item.getGifts().get(helper.getAdapterPosition()).getSkuId(), item.getGifts().get(helper.getAdapterPosition()).getSkuId());
            }

            @Override
            public void onClosed() {
                ShoppingCartAdapter.goodsRedeemDeleteList.remove(item.getGifts().get(helper.getAdapterPosition()).getSkuId());
            }
        });

        // The bottom spacer is shown on every row except the last.
        helper.setGone(R.id.space, helper.getAdapterPosition() != getData().size() - 1);
    }
}
