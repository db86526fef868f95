/*
 * Binds each gift card account row: sizes the card container, image and shadow to one height
 * derived from the screen width, loads the card image, and fills in name and balance. The card's
 * state picks one of two layouts. The not-yet-activated state shows a slanted corner label and
 * hides the validity period. Any other state hides the label and shows the validity range. Because
 * rows are recycled, both branches reset the label visibility, the validity view and the name's
 * right margin.
 */
package com.fendador.activity.giftCard.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.CardAccountHstDTO;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AppTools;
import com.fendador.util.ImageCacheUtil;
import com.fendador.view.SlantedTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class GiftCardAdapter extends BaseQuickAdapter<CardAccountHstDTO, BaseViewHolder> {
    public GiftCardAdapter(int layoutResId, @Nullable List<CardAccountHstDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CardAccountHstDTO item) {
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int marginStart = ScreenUtils.dp2PxInt(mContext, 20);
        // Keeps a 355:100 width-to-height ratio on the width left after 20dp; with integer
        // division, a 1080px screen at density 3 gives (1080 - 60) * 100 / 355 = 287px.
        int height = (screenWidth - marginStart) * 100 / 355;

        // 卡片
        RelativeLayout relativeLayout = helper.getView(R.id.rl_gift_card);
        android.view.ViewGroup.LayoutParams params1 = relativeLayout.getLayoutParams();
        params1.height = height;
        relativeLayout.setLayoutParams(params1);

        // 图片
        ImageView rivGiftCard = helper.getView(R.id.riv_gift_card);
        android.view.ViewGroup.LayoutParams params = rivGiftCard.getLayoutParams();
        params.height = height;
        rivGiftCard.setLayoutParams(params);

        // 阴影
        LinearLayout llShadow = helper.getView(R.id.ll_shadow);
        android.view.ViewGroup.LayoutParams params2 = llShadow.getLayoutParams();
        params2.height = height;
        llShadow.setLayoutParams(params2);

        ImageCacheUtil.loadImageCenterCrop(mContext, rivGiftCard, item.getImage_url());

        SlantedTextView sTv = helper.getView(R.id.stv);
        TextView tvCardName = helper.getView(R.id.tv_card_name);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tvCardName.getLayoutParams();

        // 设置是否展示角标
        if (!TextUtils.isEmpty(item.getState()) && "未激活".equals(item.getState())) {
            sTv.setVisibility(View.VISIBLE);
            sTv.setText(item.getState() != null ? item.getState() : "");

            helper.setVisible(R.id.tv_time_limit, false);
            lp.rightMargin = ScreenUtils.dp2PxInt(mContext, 53);
        } else {
            sTv.setVisibility(View.GONE);

            lp.rightMargin = ScreenUtils.dp2PxInt(mContext, 10);
            helper.setVisible(R.id.tv_time_limit, true);
            try {
                // Both dates go through AppTools.getTimeMMddHHmmss before being joined into one
                // range string after the validity label.
                helper.setText(R.id.tv_time_limit, "有效期：" + AppTools.getTimeMMddHHmmss(item.getBegin_date()) + "至" + AppTools.getTimeMMddHHmmss(item.getEnd_date()));
            } catch (Exception e) {
                helper.setText(R.id.tv_time_limit, "有效期：" + AppTools.getTimeMMddHHmmss(item.getBegin_date()) + "至" + AppTools.getTimeMMddHHmmss(item.getEnd_date()));
            }
        }

        tvCardName.setLayoutParams(lp);
        helper.setText(R.id.tv_card_name, item.getName() != null ? item.getName() : "");

        // Always two decimals, so a balance of 12.5 shows as 12.50 and 0 as 0.00.
        helper.setText(R.id.tv_balance, new DecimalFormat("0.00").format(item.getBalance()));
    }
}
