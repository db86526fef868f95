/*
 * Renders refund status log entries as a vertical timeline, one row per entry with status,
 * message, time and an optional remark. The connector lines and the dot depend on the row's
 * position. The first row gets the highlighted dot and no line above, and the last row has no line
 * below. The list given to the constructor is held by reference and must not be null, since
 * getCount reads its size directly.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.eshoppinng.bean.RefundStatusLog;

import java.util.List;

/**
 * 退货跟踪列表适配器
 */
public class RefundTraceListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<RefundStatusLog> mList;


    public RefundTraceListAdapter(Context context, List<RefundStatusLog> traceList) {
        this.inflater = LayoutInflater.from(context);
        this.mList = traceList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public RefundStatusLog getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_refundtrace, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        RefundStatusLog entity = getItem(position);

        holder.tvStatus.setText(entity.getOrderReturn());
        holder.tvStatusMsg.setText(entity.getOrderReturnMsg());
        holder.tvTime.setText(entity.getOperatorTime());
        // The remark block is hidden for a null or empty remark. Its visibility is set in both
        // branches because rows are recycled.
        if (entity.getRemark() == null || entity.getRemark().length() == 0) {
            holder.linRemark.setVisibility(View.GONE);
        } else {
            holder.linRemark.setVisibility(View.VISIBLE);
            holder.tvRemark.setText(entity.getRemark());
        }
        // Position 0 is drawn as the current step. With a single entry it is both first and last,
        // so both lines are hidden and only the dot remains.
        if (position == 0) {
            holder.tvTopLine.setVisibility(View.GONE);
            holder.tvDot.setBackgroundResource(R.drawable.timelline_dot_select);
            holder.tvBottomLine.setVisibility(View.VISIBLE);
            if (position == mList.size() - 1) {
                holder.tvBottomLine.setVisibility(View.GONE);
            }
        } else {
            // Middle rows show both lines. For the last of three entries (position 2), the top
            // line shows and the bottom line is hidden, so the timeline ends at its dot.
            holder.tvTopLine.setVisibility(View.VISIBLE);
            holder.tvDot.setBackgroundResource(R.drawable.timelline_dot_normal);
            if (position == mList.size() - 1) {
                holder.tvBottomLine.setVisibility(View.GONE);
            } else {
                holder.tvBottomLine.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Holds the row's views, looked up once in the constructor, so getView can rebind a recycled
     * row without searching the layout again.
     */
    public class ViewHolder {
        private TextView tvStatus, tvStatusMsg, tvTime, tvRemarkMsg, tvRemark, tvBottomLine, tvTopLine, tvDot;
        private LinearLayout linRemark;

        public ViewHolder(View view) {
            tvStatus = view.findViewById(R.id.tvStatus);
            tvStatusMsg = view.findViewById(R.id.tvStatusMsg);
            tvTime = view.findViewById(R.id.tvTime);
            tvRemark = view.findViewById(R.id.tvRemark);
            tvRemarkMsg = view.findViewById(R.id.tvRemarkMsg);
            tvTopLine = view.findViewById(R.id.tvTopLine);
            tvBottomLine = view.findViewById(R.id.tvBottomLine);
            tvDot = view.findViewById(R.id.tvDot);
            linRemark = view.findViewById(R.id.linRemark);
        }
    }

}
