/*
 * Shows a list of strings in a grid, one title text per cell, with a ViewHolder kept as each
 * cell's tag so recycled cells skip inflation and lookups. The list must be non-null because
 * getCount and getView read it directly.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendador.activity.R;

import java.util.List;

/**
 * 详情页的grid的适配器
 */
public class GoodsDetailGridAdpter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;

	private List<String > list;

	public GoodsDetailGridAdpter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the string; callers read the string from their own list at
		// this index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.detail_goods_grid_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.title.setText(list.get(position));

		return convertView;
	}

	static class ViewHolder {
		TextView title;
	}
}
