/*
 * Shows a logistics trace as a ListView timeline, with each Trace becoming one item_trace row of
 * date, time, event text, status and a dot. The first row is drawn in an orange accent with larger
 * status text and its own dot image, and all other rows in grey. getView styles rows by position
 * alone; getItemViewType classifies positions, but getView does not consult it.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.Trace;

import java.util.ArrayList;
import java.util.List;

public class TraceListAdapter extends BaseAdapter {

	private List<Trace> traceList = new ArrayList<Trace>();
	private LayoutInflater inflater;

	private static final int TYPE_TOP = 0;
	private static final int TYPE_NORMAL = 1;
	/**
	 * Equal to TYPE_TOP, so the first and last rows report the same type.
	 */
	private static final int TYPE_END = 0;
	
	public TraceListAdapter(Context context ,List<Trace> traceList) {
		this.inflater = LayoutInflater.from(context);
		this.traceList = traceList;
	}
	
	@Override
	public int getCount() {
		return traceList.size();
	}

	@Override
	public Trace getItem(int position) {
		return traceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Trace trace = getItem(position);
		ViewHolder holder = null;
		// A recycled row carries its ViewHolder as its tag, so the view lookups happen only when a
		// row is first inflated.
		if(convertView!=null){
			holder = (ViewHolder) convertView.getTag();
		}else{
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_trace, parent, false);
			holder.textView_date = (TextView) convertView.findViewById(R.id.textView_date);
			holder.textView_time = (TextView) convertView.findViewById(R.id.textView_time);
			holder.tvAcceptStation = (TextView) convertView.findViewById(R.id.tvAcceptStation);
			holder.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
			holder.tvDot = (TextView) convertView.findViewById(R.id.tvDot);
			convertView.setTag(holder);
		}
		
		// Both branches set every colour, the text size and the dot, so a recycled first row does
		// not keep its accent look at another position.
		if (position == 0) { // 第一条数据，字体变色
			holder.textView_date.setTextColor(Color.parseColor("#FF661A"));
			holder.textView_time.setTextColor(Color.parseColor("#FF661A"));
			holder.tvAcceptStation.setTextColor(Color.parseColor("#FF661A"));
			holder.tvStatus.setTextColor(Color.parseColor("#FF661A"));
			holder.tvStatus.setTextSize(14f);
			holder.tvDot.setBackgroundResource(R.mipmap.ic_wlchoose);
		}else{ // 其它数据字体颜色恢复
			holder.textView_date.setTextColor(Color.parseColor("#ff555555"));
			holder.textView_time.setTextColor(Color.parseColor("#ff555555"));
			holder.tvAcceptStation.setTextColor(Color.parseColor("#ff555555"));
			holder.tvStatus.setTextColor(Color.parseColor("#ff555555"));
			holder.tvStatus.setTextSize(12f);
			holder.tvDot.setBackgroundResource(R.drawable.timelline_dot_normal);// 其它的设圆点
		}

		holder.textView_date.setText(trace.getAcceptTime_date());//日期
		holder.textView_time.setText(trace.getAcceptTime_time());//时间
		// The event view is filled from getContext and the status view from getAcceptStation.
		holder.tvAcceptStation.setText(trace.getContext());//物流事件
		holder.tvStatus.setText(trace.getAcceptStation());//状态
		return convertView;
	}
	
	/**
	 * 类似聊天之类的列表，会根据不同的item类型设置
	 */
	@Override
	public int getItemViewType(int position) {
		// With a single row, position 0 is also the last one; this first check wins and returns
		// TYPE_TOP.
		if (position == 0) { // 第一个
			return TYPE_TOP;
		}else if (position == traceList.size() - 1) { // 最后一个
			return TYPE_END;
		} else {
			return TYPE_NORMAL;
		}
	}
	
	static class ViewHolder{
		private TextView textView_date;
		private TextView textView_time;
		private TextView tvAcceptStation;
		private TextView tvStatus;
		private TextView tvDot;
	}
}
