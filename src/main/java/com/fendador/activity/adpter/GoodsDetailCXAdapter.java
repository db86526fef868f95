/*
 * Feeds the promotion list of a detail page into a list view. getCount and getItem read the beans
 * passed to the constructor, and getView binds one row per bean, caching the row's views in a
 * MyHodler tag so they can be reused. Each row shows the bean's type and description. When the
 * bean's action has a non-empty PAV link, the row also shows a "more" text with an arrow that
 * opens SortWebDetailActivity with that link in the "weburl" extra.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.main.SortWebDetailActivity;
import com.fendador.entity.GoodsDetailCXData;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

/**
 * 详情页的促销
 */
public class GoodsDetailCXAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;

	/**
	 * Promotion beans supplied by the caller. A null list makes getCount report zero rows.
	 */
	private List<GoodsDetailCXData.PromotionListBean > data;

	public GoodsDetailCXAdapter(Context mContext, List<GoodsDetailCXData.PromotionListBean> data) {
		this.mContext = mContext;
		this.data = data;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		if (data == null)
			return 0;
		else
			return data.size();
	}

	@Override
	public Object getItem(int position) {
		if (data == null)
			return 0;
		else
			return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row already carries its holder in its tag, so inflation and the findViewById
		// lookups happen only for rows created new.
		MyHodler hodler = null;
		if (convertView == null) {
			hodler = new MyHodler();
			convertView = inflater.inflate(R.layout.item_cuxiao_googds_detail, null);
			hodler.content = (TextView) convertView.findViewById(R.id.content);
			hodler.cx = (TextView) convertView.findViewById(R.id.cx);
			hodler.more = (TextView) convertView.findViewById(R.id.more);
			hodler.right_jt_image = (ImageView) convertView.findViewById(R.id.right_jt_image);
			convertView.setTag(hodler);
		} else {
			hodler = (MyHodler) convertView.getTag();
		}

		if (data.size() != 0) {
			hodler.cx.setText(data.get(position).getPT());
			hodler.content.setText(data.get(position).getProDesc());
			// PAV is captured as final so the listener built during this bind opens the link of
			// this bean.
			final String PAV = data.get(position).getAct().getPAV();
			// Both branches set visibility because a recycled row may still show the link controls
			// of an earlier bean. For example, a row reused from a bean with a link and now bound
			// to one whose PAV is empty hides them again.
			if (!PAV.equals("")) {
				hodler.more.setVisibility(View.VISIBLE);
				hodler.right_jt_image.setVisibility(View.VISIBLE);
				hodler.more.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(mContext, SortWebDetailActivity.class);
						intent.putExtra("weburl", PAV);
						mContext.startActivity(intent);
						// The click is reported through ASMProbeHelp after the activity is
						// started.
						ASMProbeHelp.getInstance().trackViewOnClick(view, false);
					}
				});
			}else {
				hodler.more.setVisibility(View.GONE);
				hodler.right_jt_image.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	/**
	 * Holds the child views of one inflated row and is stored as that row's tag.
	 */
	public class MyHodler {
		public TextView content, cx, more;
		public ImageView right_jt_image;

	}
}
