/*
 * Binds one purchase record per row: the amount as a negative two-decimal value, the card name,
 * payment time and method, card number, and an optional validity line; a null text field shows as
 * nothing after its label.
 */
package com.fendador.activity.giftCard.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.CardAccountHstDTO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class GiftCardBuyRecordAdapter extends BaseQuickAdapter<CardAccountHstDTO.BuyRecordBean, BaseViewHolder> {
    public GiftCardBuyRecordAdapter(int layoutResId, @Nullable List<CardAccountHstDTO.BuyRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CardAccountHstDTO.BuyRecordBean item) {
        // The minus sign is prepended to the formatted amount, so 30 shows as -30.00.
        helper.setText(R.id.tv_amount_money, "-" + new DecimalFormat("0.00").format(item.getTranAmt()));
        helper.setText(R.id.tv_card_name, item.getCardName() != null ? item.getCardName() : "");
        helper.setText(R.id.tv_pay_time, "支付时间：" + (item.getTranTime() != null ? item.getTranTime() : ""));
        helper.setText(R.id.tv_pay_way, "支付方式：" + (item.getPayType() != null ? item.getPayType() : ""));
        if (!TextUtils.isEmpty(item.getValidityTime())) {
            // setGone with true shows the view and with false removes it from layout, so the
            // validity line takes space only when a validity time exists.
            helper.setGone(R.id.tv_term, true);
            helper.setText(R.id.tv_term, "有效期至：" + item.getValidityTime());
        } else {
            helper.setGone(R.id.tv_term, false);
            helper.setText(R.id.tv_term, "");
        }

        helper.setText(R.id.tv_card_no, "礼品卡号：" + (item.getCardNo() != null ? item.getCardNo() : ""));

        int adapterPosition = helper.getAdapterPosition();
        // Only the row whose position equals size - 1, the last one, shows the bottom line.
        helper.setGone(R.id.tv_bottom_line, adapterPosition == getData().size() - 1);
    }
}
