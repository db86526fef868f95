/*
 * Binds card rows that carry an expired stamp: the container, image and shadow all get the same
 * screen-derived height, then the image, name, two-decimal balance and validity range are filled
 * in. The stamp appears only for the expired state, and the bottom line only under the last row.
 */
package com.fendador.activity.giftCard.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.CardAccountHstDTO;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.ImageCacheUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class GiftCardHadExhaustedAdapter extends BaseQuickAdapter<CardAccountHstDTO, BaseViewHolder> {
    public GiftCardHadExhaustedAdapter(int layoutResId, @Nullable List<CardAccountHstDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CardAccountHstDTO item) {
        RelativeLayout rl = helper.getView(R.id.rl_had_exhausted);
        android.view.ViewGroup.LayoutParams lp1 = rl.getLayoutParams();
        // Width left after 20dp scaled to a 355:100 ratio, computed the same way for all three
        // views; e.g. 1020px of width gives 102000 / 355 = 287px.
        lp1.height = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2PxInt(mContext, 20)) * 100 / 355;
        rl.setLayoutParams(lp1);

        ImageView rivHadExhausted = helper.getView(R.id.riv_had_exhausted);
        android.view.ViewGroup.LayoutParams lp2 = rivHadExhausted.getLayoutParams();
        lp2.height = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2PxInt(mContext, 20)) * 100 / 355;
        rivHadExhausted.setLayoutParams(lp2);

        // 阴影
        LinearLayout llShadow = helper.getView(R.id.ll_shadow);
        android.view.ViewGroup.LayoutParams params2 = llShadow.getLayoutParams();
        params2.height = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2PxInt(mContext, 20)) * 100 / 355;
        llShadow.setLayoutParams(params2);

        ImageCacheUtil.loadImageCenterCrop(mContext, rivHadExhausted, item.getImage_url());

        helper.setText(R.id.tv_card_name, item.getName() != null ? item.getName() : "");
        helper.setText(R.id.tv_balance, new DecimalFormat("0.00").format(item.getBalance()));
        // setVisible switches between VISIBLE and INVISIBLE, so the stamp keeps its space in the
        // layout either way.
        helper.setVisible(R.id.iv_had_exhausted, "已过期".equals(item.getState()));

        int adapterPosition = helper.getAdapterPosition();
        helper.setGone(R.id.tv_bottom_line, adapterPosition == getData().size() - 1);

        try {
            // Keeps the first ten characters of each date; a null or shorter date makes this
            // throw, and the catch then prints both dates unchanged, with a null shown as the text
            // null.
            helper.setText(R.id.tv_time_limit, "有效期：" + item.getBegin_date().substring(0, 10) + "至" + item.getEnd_date().substring(0, 10));
        } catch (Exception e) {
            helper.setText(R.id.tv_time_limit, "有效期：" + item.getBegin_date() + "至" + item.getEnd_date());
        }
    }
}
