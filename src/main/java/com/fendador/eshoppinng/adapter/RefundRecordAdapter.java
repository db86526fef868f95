/*
 * A ListView adapter that shows one card per RefundRecord, with its number, status, type label and
 * icon, an optional amount or remark line, and a nested RecyclerView of the record's products
 * built by RefundRecordProductAdapter. That nested adapter starts by showing only three products,
 * and the "show more" link expands it through showAllItem. The details button and every product
 * row open RefundDetailActivity with startActivityForResult and request code 1, so the Context
 * passed in must be an Activity.
 */
package com.fendador.eshoppinng.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.orderpay.RefundDetailActivity;
import com.fendador.eshoppinng.bean.RefundRecord;
import com.fendador.eshoppinng.utils.ResUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

public class RefundRecordAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * May be null, in which case getCount reports 0 and getItem/getView are never reached.
     */
    private List<RefundRecord> mList;

    public RefundRecordAdapter(Context mContext, List<RefundRecord> mList) {
        this.mContext = mContext;
        this.mList = mList;
        layoutInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public RefundRecord getItem(int position) {
        // No null check here: the list view only asks for positions below getCount, which is 0
        // when the list is null.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler holder;
        if (convertView == null) {
            // The row is inflated with a null root, so the layout parameters on the root of the
            // layout file are not applied.
            convertView = layoutInflater.inflate(R.layout.refund_record_item, null);
            holder = new ViewHodler(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHodler) convertView.getTag();
        }
        // Both click listeners below capture this item, so it must stay effectively final.
        RefundRecord item = getItem(position);
        holder.txtNumber.setText(ResUtil.getFormatString(R.string.service_no_s, item.getApplyNo()));
        holder.txtRefundStatus.setText(item.getRetStatusDesc());
        // getRetStatus() must not be null, because equals is called on it. The status is checked
        // first, so a "1" or "3" record shows its amount even when it also has confirm fields. For
        // example, status "2" with confirmStatus "0809" and a non-empty remark shows the fixed
        // label followed by that remark.
        if (item.getRetStatus().equals("1")) {
            holder.txtRefundAmount.setVisibility(View.VISIBLE);
            holder.txtRefundAmount.setText(ResUtil.getFormatString(R.string.estimate_refund_amount_f, item.getRefundServiceAmount()));
        } else if (item.getRetStatus().equals("3")) {
            holder.txtRefundAmount.setVisibility(View.VISIBLE);
            holder.txtRefundAmount.setText(ResUtil.getFormatString(R.string.refund_amount_f, item.getConfirmAmount()));
        } else if(!TextUtils.isEmpty(item.getConfirmStatus()) && item.getConfirmStatus().equals("0809") && !TextUtils.isEmpty(item.getConfirmRemark())) {
            holder.txtRefundAmount.setVisibility(View.VISIBLE);
            holder.txtRefundAmount.setText("拒绝原因：" + item.getConfirmRemark());
        } else {
            // Recycled rows may have left this line visible, so each case that shows no text must
            // hide it.
            holder.txtRefundAmount.setVisibility(View.GONE);
        }
        // Resources are looked up by a name built from the apply type: an apply type of "2" gives
        // the string "refund_apply_type_2" and the drawable "ic_refund_type_2".
        holder.txtRefundType.setText(ResUtil.getStringId(String.format("refund_apply_type_%s", item.getApplyType())));
        holder.imgRefundType.setBackgroundResource(ResUtil.getDrawableId(String.format("ic_refund_type_%s", item.getApplyType())));
        // A new nested adapter is built on every bind, so a recycled row never keeps the previous
        // record's products or their expanded state. The record id is passed so product taps open
        // the same detail screen.
        holder.recyclerView.setAdapter(new RefundRecordProductAdapter(mContext, item.getOrderItemList(), item.getId()));
        holder.btnViewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("id", item.getId());
                intent.setClass(mContext, RefundDetailActivity.class);
                ((Activity) mContext).startActivityForResult(intent, 1);
                ASMProbeHelp.getInstance().trackViewOnClick(v,false);
            }
        });
        holder.linShowMore.setVisibility(View.VISIBLE);
        // The threshold of 3 matches the product adapter's first cap. With 5 products the link is
        // shown and 3 rows are visible. With exactly 3 the link is hidden, because nothing is cut
        // off.
        if (item.getOrderItemList() != null && item.getOrderItemList().size() > 3) {
            holder.linShowMore.setVisibility(View.VISIBLE);
            holder.txtShowMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((RefundRecordProductAdapter) holder.recyclerView.getAdapter()).showAllItem();
                    holder.linShowMore.setVisibility(View.GONE);
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
        } else {
            holder.linShowMore.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHodler {
        private TextView txtNumber;
        private TextView txtRefundStatus;
        private TextView txtRefundType;
        private ImageView imgRefundType;
        private TextView txtRefundAmount;
        private Button btnViewDetails;
        private RecyclerView recyclerView;
        private LinearLayout linShowMore;
        private TextView txtShowMore;

        public ViewHodler(View view) {
            imgRefundType = view.findViewById(R.id.imgRefundType);
            btnViewDetails = view.findViewById(R.id.btnViewDetails);
            txtNumber = view.findViewById(R.id.txtNumber);
            txtRefundAmount = view.findViewById(R.id.txtRefundAmount);
            txtRefundStatus = view.findViewById(R.id.txtRefundStatus);
            txtRefundType = view.findViewById(R.id.txtRefundType);
            recyclerView = view.findViewById(R.id.recyclerView);
            linShowMore = view.findViewById(R.id.linShowMore);
            txtShowMore = view.findViewById(R.id.txtShowMore);
        }
    }
}
