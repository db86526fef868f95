/*
 * Backs a message list whose rows inflate message_list_item and cache the icon, badge, name and
 * content views in a holder stored as the row's tag. Data arrives through the constructor or
 * addData, and getCount sizes the list from whichever list reference was set last.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.MessageOwnBean;
import com.fendador.view.BadgeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息适配器
 */
public class MessageAdpter extends BaseAdapter {

	private ArrayList<BadgeView> badge = new ArrayList<BadgeView>();
	private Context mContext;
	private List<MessageOwnBean> myListDate;

	public MessageAdpter(Context context, List<MessageOwnBean> myListDate) {
		mContext = context;
		this.myListDate = myListDate;
	}

	/**
	 * Replaces the whole list reference rather than appending, then notifyDataSetChanged makes the
	 * list call getCount and getView again.
	 */
	public void addData(List<MessageOwnBean> myListDate) {
		this.myListDate = myListDate;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list shows zero rows instead of throwing.
		return myListDate == null ? 0 : myListDate.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the MessageOwnBean, so callers must index myListDate
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Passing the parent with false gives the row the parent's layout params while leaving
			// attachment to the list.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.message_list_item, parent, false);
			holder = new ViewHolder();
			holder.message_icon = convertView.findViewById(R.id.message_icon);
			holder.new_message = convertView.findViewById(R.id.new_message);
			holder.message_name = convertView.findViewById(R.id.message_name);
			holder.message_content = convertView.findViewById(R.id.message_content);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		return convertView;
	}

	class ViewHolder {
		ImageView message_icon;
		TextView new_message;
		TextView message_name;
		TextView message_content;
	}

}
