/*
 * Shows an array of strings as text rows, styled like MapTitleAdapter's list rows: 54dp tall, 1dp
 * vertical margins, and one holder cached in each row's tag. getView fetches the string through
 * getItem, inflates and sizes the row only when no recycled view is given, then sets text and
 * colour on every bind. Passing any non-null color makes the first row dark like the rest; without
 * it the first row is orange.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;

public class MyAlertAdapter extends BaseAdapter {
	private String[] items = null;
	private Context context;
	private LayoutInflater inflater;// 动态布局映射
	private String color;

	public MyAlertAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	public MyAlertAdapter(Context context, String[] items, String color) {
		this.context = context;
		this.items = items;
		this.color = color;
		inflater = LayoutInflater.from(context);
	}


	@Override
	public int getCount() {
		// Both branches give items.length, so the array must be non-null; an empty array gives no
		// rows.
		return items.length != 0 ? items.length : 0;
	}

	@Override
	public Object getItem(int position) {
		// Null only for an empty array; a position beyond the end throws
		// ArrayIndexOutOfBoundsException.
		return items.length != 0 ? items[position] : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		String str = (String) getItem(position);
		if (convertView == null) {
			holder = new ViewHolder();
			// No parent is passed, so the row root's XML layout attributes are not applied, and
			// the TextView gets explicit params below instead.
			convertView = inflater.inflate(R.layout.layout_call_item, null);
			holder.text = convertView.findViewById(R.id.call);
			holder.text.setText(items[position]);
			float densityf = context.getResources().getDisplayMetrics().density;
			// At density 3.0 this is (int)(162 + 0.5) = 162 px, and the margin below is 3 px.
			int height = (int) (54 * densityf + 0.5f);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
			int margin = (int) (1 * densityf + 0.5f);
			params.setMargins(0, margin, 0, margin);

			holder.text.setLayoutParams(params);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The colour is set in every branch, so a recycled first-row view never keeps orange text
		// at another position.
		if (position == 0) {
			if (color != null) {
				holder.text.setTextColor(ContextCompat.getColor(context, R.color.black_deep));
			} else {
				holder.text.setTextColor(ContextCompat.getColor(context, R.color.holo_orange_light));
			}

		} else {
			holder.text.setTextColor(ContextCompat.getColor(context, R.color.black_deep));
		}
		holder.text.setText(str);
		return convertView;
	}

	static class ViewHolder {
		TextView text;
		int type;
	}
}
