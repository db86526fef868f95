/*
 * Lists the history entries of a single gift card account. The card passed to the constructor
 * supplies the image and name shared by every row. Each Hsts entry supplies the date and an action
 * code that picks the activity label. Row position chooses the background so the rows together
 * form one rounded block. Consume and refund show a balance line, and the other listed actions
 * hide it.
 */
package com.fendador.activity.giftCard.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.CardAccountHstDTO;
import com.fendador.entity.Hsts;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.PriceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GiftCardUsageRecordAdapter extends BaseQuickAdapter<Hsts, BaseViewHolder> {

    /**
     * The one card whose history is shown; its image and name are read again on every bind.
     */
    private final CardAccountHstDTO dto;

    public GiftCardUsageRecordAdapter(int layoutResId, @Nullable List<Hsts> data, CardAccountHstDTO dto) {
        super(layoutResId, data);
        this.dto = dto;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Hsts item) {
        // 判断item在不在数据源中的第一个或者最后一个位置
        LinearLayout llGiftCard = helper.getView(R.id.ll_gift_card);

        // The single-item case is tested first because position 0 would otherwise also match the
        // start branch; with several rows the first gets the start shape, the last the end shape
        // and the rest plain white.
        if (getData() != null && getData().size() == 1) {
            // 如果数量有且只有一个，就直接使用完整背景
            llGiftCard.setBackgroundResource(R.drawable.shape_gift_card_usage_record);
        } else if (helper.getAdapterPosition() == 0) {
            llGiftCard.setBackgroundResource(R.drawable.shape_gift_card_usage_record_start);
        } else if (getData() != null && helper.getAdapterPosition() == getData().size() - 1) {
            llGiftCard.setBackgroundResource(R.drawable.shape_gift_card_usage_record_end);
        } else {
            llGiftCard.setBackgroundResource(R.drawable.app_white);
        }

        // The divider above a row is removed for the first row, and the bottom line is shown on
        // every row except the last.
        helper.setGone(R.id.tv_line, helper.getAdapterPosition() == 0);

        helper.setGone(R.id.tv_bottom_line, helper.getAdapterPosition() != getData().size() - 1);

        ImageView ivGiftCard = helper.getView(R.id.riv_gift_card);

        ImageCacheUtil.loadImageCenterCrop(mContext, ivGiftCard, dto.getImage_url());

        helper.setText(R.id.tv_card_name, dto.getName() != null ? dto.getName() : "");

        helper.setText(R.id.tv_date, item.getCreated());

        // Each listed action sets the label; an action outside these cases sets neither the label
        // nor the balance view, so they keep what the holder showed before.
        switch (item.getAction()) {
            // 购买
            case "purchase":
                helper.setText(R.id.tv_activity, "购买");
                helper.setGone(R.id.tv_balance, false);
                break;
            // 赠送
            case "present":
                helper.setText(R.id.tv_activity, "赠送");
                helper.setGone(R.id.tv_balance, false);
                break;
            // 接受赠送
            case "receive_present":
                helper.setText(R.id.tv_activity, "接受赠送");
                helper.setGone(R.id.tv_balance, false);
                break;
            // 激活
            case "active":
                helper.setText(R.id.tv_activity, "激活");
                helper.setGone(R.id.tv_balance, false);
                break;
            // 过期
            case "expire":
                helper.setText(R.id.tv_activity, "过期");
                helper.setGone(R.id.tv_balance, false);
                break;
            // 赠送过期
            case "expire_present":
                helper.setText(R.id.tv_activity, "赠送过期");
                helper.setGone(R.id.tv_balance, false);
                break;
            // 团购
            case "group_purchase":
                helper.setText(R.id.tv_activity, "团购");
                helper.setGone(R.id.tv_balance, false);
                break;
            // 消费
            case "consume":
                helper.setText(R.id.tv_activity, "消费金额：" + PriceUtil.parseDouble(item.getOccur_value()));
                helper.setGone(R.id.tv_balance, true);
                // The balance text passes getOccur_value() + getOrginal_value() to
                // PriceUtil.parseDouble; the refund case below builds it the same way.
                helper.setText(R.id.tv_balance, "余额：" + PriceUtil.parseDouble(item.getOccur_value() + item.getOrginal_value()));
                break;
            // 退款
            case "refund":
                helper.setText(R.id.tv_activity, "退款金额：" + PriceUtil.parseDouble(item.getOccur_value()));
                helper.setGone(R.id.tv_balance, true);
                helper.setText(R.id.tv_balance, "余额：" + PriceUtil.parseDouble(item.getOccur_value() + item.getOrginal_value()));
                break;
            default:
                break;
        }
    }
}
