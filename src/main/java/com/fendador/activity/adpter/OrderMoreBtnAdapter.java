/*
 * Labels each row of an order-action list from its type code and hides the divider on the final
 * row. The strings "0" to "11" map to fixed Chinese action names. Rows come in as OrderMoreBtnBean
 * objects through the BaseQuickAdapter data list and are bound in convert.
 */
package com.fendador.activity.adpter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderMoreBtnAdapter extends BaseQuickAdapter<OrderMoreBtnAdapter.OrderMoreBtnBean, BaseViewHolder> {
    public OrderMoreBtnAdapter(int layoutResId, @Nullable List<OrderMoreBtnBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderMoreBtnBean item) {
        // Codes are compared as strings. A null type or any code outside "0"–"11" sets no text, so
        // tv_name keeps whatever it already shows.
        if ("0".equals(item.getType())) {
            helper.setText(R.id.tv_name, "取消订单");
        } else if ("1".equals(item.getType())) {
            helper.setText(R.id.tv_name, "去付款");
        } else if ("2".equals(item.getType())) {
            helper.setText(R.id.tv_name, "申请取消");
        } else if ("3".equals(item.getType())) {
            helper.setText(R.id.tv_name, "查看物流");
        } else if ("4".equals(item.getType())) {
            helper.setText(R.id.tv_name, "删除订单");
        } else if ("5".equals(item.getType())) {
            helper.setText(R.id.tv_name, "申请售后");
        } else if ("6".equals(item.getType())) {
            helper.setText(R.id.tv_name, "确认收货");
        } else if ("7".equals(item.getType())) {
            helper.setText(R.id.tv_name, "再来一单");
        } else if ("8".equals(item.getType())) {
            helper.setText(R.id.tv_name, "申请发票");
        } else if ("9".equals(item.getType())) {
            helper.setText(R.id.tv_name, "查看发票");
        } else if ("10".equals(item.getType())) {
            helper.setText(R.id.tv_name, "编辑发票");
        } else if ("11".equals(item.getType())) {
            helper.setText(R.id.tv_name, "评价");
        }
        // The divider is gone only on the last row. The count comes from the list the adapter
        // currently shows.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.tv_line, false);
        } else {
            helper.setGone(R.id.tv_line, true);
        }

    }


    /**
     * Holds only the action type code. setType changes the code, but the row's label changes only
     * when the adapter binds that position again.
     */
    public static class OrderMoreBtnBean {
        String type;

        public OrderMoreBtnBean(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
