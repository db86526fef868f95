/*
 * Feeds the coupon list of a detail page into a list view and hands coupon claims back to the
 * caller. getView binds each Coupon_item to a possibly recycled row, showing the price, title,
 * name, a date range and a status text chosen by getIsGet. Only rows with status 0 get a click
 * listener. That listener passes the row position, product ID and coupon code to the OnclickLister
 * registered through setOnclickLister, so it has to be registered before a claimable row is
 * tapped.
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
import com.fendador.entity.Coupon_item;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

/**
 * 详情页的优惠券列表
 */
public class GoodsDetailCouponsAdpter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Receives claim clicks and is set through setOnclickLister.
	 */
	private OnclickLister onclickLister;

	private List<Coupon_item> data;

	public GoodsDetailCouponsAdpter(Context mContext, List<Coupon_item> data) {
		this.mContext = mContext;
		this.data = data;
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * Replaces the list only; nothing here tells the list view to redraw.
	 */
	public void getData(List<Coupon_item> data) {
		this.data = data;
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
		MyHodler hodler = null;
		if (convertView == null) {
			hodler = new MyHodler();
			convertView = inflater.inflate(R.layout.coupons_listview_item, null);
			hodler.how_much = (TextView) convertView.findViewById(R.id.how_much);
			hodler.title = (TextView) convertView.findViewById(R.id.title);
			hodler.shop_title = (TextView) convertView.findViewById(R.id.shop_title);
			hodler.use_date = (TextView) convertView.findViewById(R.id.use_date);
			hodler.has_lingqu = (ImageView) convertView.findViewById(R.id.has_lingqu);
			hodler.content_text = (TextView) convertView.findViewById(R.id.content_text);
			convertView.setTag(hodler);
		} else {
			hodler = (MyHodler) convertView.getTag();
		}

		if (data.size() != 0) {
			Coupon_item coupon_item = data.get(position);
			// A price of 0 leaves the amount blank rather than showing a zero amount. Any other
			// value is shown after a ¥ sign in its string form.
			if (coupon_item.getCouponPrice() == 0) {
				hodler.how_much.setText("");
			}else {
				hodler.how_much.setText("¥"+coupon_item.getCouponPrice());
			}
			hodler.title.setText(coupon_item.getCouponTitle());
			hodler.shop_title.setText(coupon_item.getCouponName());
			String beginTime = coupon_item.getBeginTime();
			String endTime = coupon_item.getEndTime();
			// Only the text before the first space of each time is kept, so a date followed by a
			// clock time shows just the date. If either time is null, the row shows its
			// no-validity-period text instead.
			if(beginTime != null && endTime != null){
				String[] s = beginTime.split(" ");
				String[] s1 = endTime.split(" ");
				hodler.use_date.setText("使用期限："+s[0]+" - "+ s1[0]);
			}else {
				hodler.use_date.setText("暂无使用期限");
			}


			// The claimed stamp and the listener are reset first because the row may be recycled
			// from a coupon in another state. Without this, one coupon's stamp or click handler
			// would carry over to another.
			hodler.has_lingqu.setVisibility(View.GONE);
			hodler.content_text.setOnClickListener(null);
			int isGet = coupon_item.getIsGet();//0：可领取，1：已领取，2：已使用
			if (isGet == 2) {
				hodler.content_text.setText("已使用");
			} else if (isGet == 0) {
				hodler.content_text.setText("点击领取");
				// On tap the listener reads the coupon again by position, so it reports the
				// product ID and coupon code that are in data at that moment.
				hodler.content_text.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						onclickLister.itemClic(position,data.get(position).getProductID(),data.get(position).getCouponCode());
						ASMProbeHelp.getInstance().trackViewOnClick(view, false);
					}
				});
			} else if (isGet == 1) {
				hodler.content_text.setText("已领取");
				hodler.has_lingqu.setVisibility(View.VISIBLE);
			} else {
				// Any status outside 0 to 2 shows a fixed placeholder text and gets no listener.
				hodler.content_text.setText("XXX");
			}
			// The row position is also kept as the status text's tag.
			hodler.content_text.setTag(position);
		}


		return convertView;
	}

	/**
	 * 设置点击事件
	 */
	public void setOnclickLister(OnclickLister onclickLister) {
		this.onclickLister = onclickLister;
	}

	/**
	 * 点击事件的接口回调
	 */
	public interface OnclickLister{
		/**
		 * Called with the tapped row position and that coupon's product ID and coupon code.
		 */
		void itemClic(int position,String productId,String couponCode);
	}

	/**
	 * Holds the child views of one coupon row and is stored as the row's tag.
	 */
	public class MyHodler {
		public TextView how_much, title, shop_title, use_date, content_text;
		public ImageView has_lingqu;
	}
}
