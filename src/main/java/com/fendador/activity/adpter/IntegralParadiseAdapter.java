/*
 * Shows ledger rows from IntegralDetailBean.IntegralItemBean: the remark, the transaction time and
 * the occurred amount, with the amount styled by direction. A rise is detected by comparing the
 * balance with the original value, not by the sign of occur. TypeBean is a plain title and type
 * pair that IntegralPopAdapter uses as its item type.
 */
package com.fendador.activity.adpter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.IntegralDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.MessageFormat;
import java.util.List;

public class IntegralParadiseAdapter extends BaseQuickAdapter<IntegralDetailBean.IntegralItemBean, BaseViewHolder> {
    public IntegralParadiseAdapter(int layoutResId, @Nullable List<IntegralDetailBean.IntegralItemBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, IntegralDetailBean.IntegralItemBean item) {
        helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.app_white));
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_integral = helper.getView(R.id.tv_integral);
        tv_name.setText(item.getRemark() != null ? item.getRemark():"");
        tv_date.setText(item.getTranTime() != null ? item.getTranTime():"");
        // This text is always replaced by one of the two branches below.
        tv_integral.setText(String.valueOf(item.getOccur()));
        // Example: original 100 and balance 120 shows "+20" in orange. Original 120 and balance
        // 100, or equal values, shows occur unchanged in dark gray. MessageFormat groups digits by
        // locale, so 1200 can appear as "+1,200", while the else branch prints "1200".
        if (item.getBalance() > item.getOriginal()) {
            tv_integral.setTextColor(Color.parseColor("#FF671D"));
            tv_integral.setText(MessageFormat.format("+{0}", item.getOccur()));
        } else {
            tv_integral.setTextColor(Color.parseColor("#333333"));
            tv_integral.setText(String.valueOf(item.getOccur()));
        }
    }
    /**
     * Label plus numeric code for one choice. IntegralPopAdapter compares type against its
     * selected code.
     */
    public static class TypeBean {
        private String title;
        private int type;
        public TypeBean(String title, int type) {
            this.title = title;
            this.type = type;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public int getType() {
            return type;
        }
        public void setType(int type) {
            this.type = type;
        }
    }
}
