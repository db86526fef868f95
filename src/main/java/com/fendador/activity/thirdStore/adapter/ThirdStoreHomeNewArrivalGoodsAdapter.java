/*
 * Binds one goods card in the new-arrival grid. It picks either a pre-order price or a regular
 * maximum price, builds a strip of promotion labels from the item's label DTO, and shows the
 * sold-out and cross-border markers. It also forwards add-to-cart taps, by adapter position, to a
 * listener set from outside. The label list and the DTO live in fields that each convert call
 * overwrites, so they only describe the row being bound. Both outcomes of each check set
 * visibility explicitly, because rows are recycled.
 */
package com.fendador.activity.thirdStore.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.thirdStore.bean.ThirdStoreHomeGoodsBean;
import com.fendador.activity.thirdStore.listener.OnAddCartListener;
import com.fendador.backbean.GoodsLabelBean;
import com.fendador.eshoppinng.adapter.POPProductListCouponsAdapter;
import com.fendador.util.AppTools;
import com.fendador.util.ImageCacheUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ThirdStoreHomeNewArrivalGoodsAdapter extends BaseQuickAdapter<ThirdStoreHomeGoodsBean, BaseViewHolder> {
	/**
	 * Promotion label strings for the row currently being bound. The list is rebuilt from scratch
	 * whenever a DTO is present.
	 */
	private List<String> autoLableList;
	private GoodsLabelBean goodsLabelBean;
	private OnAddCartListener onAddCartListener;

	public ThirdStoreHomeNewArrivalGoodsAdapter(int layoutResId, @Nullable List<ThirdStoreHomeGoodsBean> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(@NonNull BaseViewHolder helper, ThirdStoreHomeGoodsBean bean) {
		TextView tvLine = helper.getView(R.id.tv_line);
		// Only the first two adapter positions show the divider line. In a two-column grid these
		// form the top row.
		if (helper.getAdapterPosition() == 0 || helper.getAdapterPosition() == 1) {
			tvLine.setVisibility(View.VISIBLE);
		} else {
			tvLine.setVisibility(View.GONE);
		}
		goodsLabelBean = bean.getAysGoodsLabelDTO();
		//促销
		RecyclerView recyclerViewProms = helper.getView(R.id.rv_Coupons);
		//常规价格布局
		LinearLayout llMaxprice = helper.getView(R.id.ll_Maxprice);
		//预购金额布局
		LinearLayout llYgMoney = helper.getView(R.id.ll_YgMoney);
		//常规价格
		TextView tvMaxprice = helper.getView(R.id.tv_Maxprice);
		//预购金额
		TextView tvYgMoney = helper.getView(R.id.tv_YgMoney);

		if (goodsLabelBean != null) {
			// The pre-order price is used only when it is positive and strictly below the parsed
			// sale price. For example, a future price of 89 against a sale price of "99" shows 89
			// and hides the max price. A future price of 99 against "99" falls through to the
			// max-price branch.
			if (goodsLabelBean.getFuturePrice() != null && goodsLabelBean.getFuturePrice() > 0
					&& goodsLabelBean.getFuturePrice() < Double.parseDouble(bean.getSalePrice())) {
				//显示预购金额
				llYgMoney.setVisibility(View.VISIBLE);
				tvYgMoney.setText(AppTools.getPrice(goodsLabelBean.getFuturePrice().toString()));
				//隐藏常规价格
				llMaxprice.setVisibility(View.GONE);
			} else {
				//隐藏预购金额
				llYgMoney.setVisibility(View.GONE);
				//显示常规价格
				if (goodsLabelBean.getMaxPrice() != null && goodsLabelBean.getMaxPrice() > 0) {
					llMaxprice.setVisibility(View.VISIBLE);
					tvMaxprice.setText(AppTools.getPrice(String.valueOf(goodsLabelBean.getMaxPrice())));
				} else {
					llMaxprice.setVisibility(View.GONE);
				}
			}
			// Labels are appended in a fixed order: coupons first, then activity texts, then the
			// gift marker, then the trade-in marker.
			autoLableList = new ArrayList<>();
			//优惠券
			if (goodsLabelBean.getCouponLabelContent() != null && goodsLabelBean.getCouponLabelContent().size() != 0) {
				// When a gift or trade-in mark of 1 is present, only the first coupon text is
				// kept; otherwise every coupon text is added. Each coupon entry gets a "coupon"
				// prefix.
				if ((goodsLabelBean.getGiftMark() != null && goodsLabelBean.getGiftMark() == 1)
						|| (goodsLabelBean.getTradeInMark() != null && goodsLabelBean.getTradeInMark() == 1)) {
					List<String> list = new ArrayList<>();
					list.add("coupon" + goodsLabelBean.getCouponLabelContent().get(0));
					autoLableList.addAll(list);
				} else {
					List<String> list = new ArrayList<>();
					for (int i = 0; i < goodsLabelBean.getCouponLabelContent().size(); i++) {
						list.add("coupon" + goodsLabelBean.getCouponLabelContent().get(i));
					}
					autoLableList.addAll(list);
				}
			}
			//满减促销
			if (goodsLabelBean.getActivityLabelContent() != null && goodsLabelBean.getActivityLabelContent().size() != 0) {
				autoLableList.addAll(goodsLabelBean.getActivityLabelContent());
			}
			// 赠品
			if (goodsLabelBean.getGiftMark() != null && goodsLabelBean.getGiftMark() == 1) {
				List<String> list = new ArrayList<>();
				list.add("赠品");
				autoLableList.addAll(list);
			}
			// 换购
			if (goodsLabelBean.getTradeInMark() != null && goodsLabelBean.getTradeInMark() == 1) {
				List<String> list = new ArrayList<>();
				list.add("换购");
				autoLableList.addAll(list);
			}
			//布局线性管理器
			recyclerViewProms.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false) {
				@Override
				public boolean canScrollHorizontally() {
					return false;
				}

				@Override
				public void onLayoutCompleted(RecyclerView.State state) {
					super.onLayoutCompleted(state);

					// After each layout, the item just past the last fully visible one is hidden.
					// A label cut off at the right edge therefore shows as blank space. For
					// example, if labels 0 to 2 fit fully, position 3 is made INVISIBLE.
					int lastVisibleItem = ((LinearLayoutManager) recyclerViewProms.getLayoutManager()).findLastCompletelyVisibleItemPosition() + 1;
					if (lastVisibleItem <= ((LinearLayoutManager) recyclerViewProms.getLayoutManager()).getChildCount()) {
						View lastVisibleView = recyclerViewProms.getLayoutManager().findViewByPosition(lastVisibleItem);
						if (lastVisibleView != null) {
							lastVisibleView.setVisibility(View.INVISIBLE);
						}

					}
				}
			});

			if (autoLableList != null && autoLableList.size() != 0) {
				recyclerViewProms.setVisibility(View.VISIBLE);
				recyclerViewProms.setAdapter(new POPProductListCouponsAdapter(mContext, autoLableList));
				// suppressLayout(true) makes the RecyclerView defer layout requests and ignore
				// scrolling until it is unsuppressed.
				recyclerViewProms.suppressLayout(true);
			} else {
				recyclerViewProms.setVisibility(View.GONE);
			}

			//标签
			if (goodsLabelBean.getLabelType() != null) {
				helper.setTextColor(R.id.tv_label, mContext.getResources().getColor(R.color.text_search_lable));
				helper.setBackgroundRes(R.id.tv_label, R.drawable.shape_search_label_light);
			}
			// In BaseViewHolder, setGone shows the view when the flag is true, so the tag appears
			// only for non-empty label content.
			helper.setGone(R.id.tv_label, !TextUtils.isEmpty(goodsLabelBean.getLabelContent()));
			helper.setText(R.id.tv_label, goodsLabelBean.getLabelContent() != null ? goodsLabelBean.getLabelContent() : "");
		} else {
			// Without a label DTO, the promotion strip, both price blocks and the tag are all
			// hidden.
			recyclerViewProms.setVisibility(View.GONE);
			llMaxprice.setVisibility(View.GONE);
			llYgMoney.setVisibility(View.GONE);
			helper.setGone(R.id.tv_label, false);
		}

		RelativeLayout rlEx = helper.getView(R.id.ll_ex);
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rlEx.getLayoutParams();
		rlEx.setLayoutParams(layoutParams);

		ImageView ivGoods = helper.getView(R.id.iv_goods);
		if (bean.getInventoryNowNum() <= 0) {
			helper.getView(R.id.iv_soldout).setVisibility(View.VISIBLE);
		} else {
			helper.getView(R.id.iv_soldout).setVisibility(View.GONE);
		}
		ImageCacheUtil.loadImageCenterCrop(mContext, ivGoods, bean.getImage());

		// A cross-border flag of 1 prefixes the name with the global logo; any other value uses
		// the ic_shop_pop drawable.
		if (bean.getFlagCrossBorder() == 1) {
			AppTools.frontShopLogo((TextView) helper.getView(R.id.tv_goods_name), bean.getSkuName(), R.mipmap.global_shop_logo);
		} else {
			AppTools.frontShopLogo((TextView) helper.getView(R.id.tv_goods_name), bean.getSkuName(), R.drawable.ic_shop_pop);
		}

		helper.setText(R.id.tv_price, AppTools.changTVsize(bean.getSalePrice()));

		helper.getView(R.id.iv_add_car).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onAddCartListener != null) {
					// The position is read at click time rather than captured at bind time, so it
					// still matches the item after the list shifts.
					onAddCartListener.onAddCart(helper.getAdapterPosition());
				}
				ASMProbeHelp.getInstance().trackViewOnClick(view, false);
			}
		});
	}

	/**
	 * The field is read only when a click happens, so the listener can be set before or after rows
	 * are bound.
	 */
	public void setOnAddCartListener(OnAddCartListener onAddCartListener) {
		this.onAddCartListener = onAddCartListener;
	}
}
