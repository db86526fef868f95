/*
 * Renders new-arrival groups, each a launch-time header above a nested two-column staggered grid
 * of goods bound by ThirdStoreHomeNewArrivalGoodsAdapter. Tapping a goods card opens the goods
 * detail screen with the item's id. An add-to-cart tap opens login when no member id is stored;
 * otherwise it posts a single-quantity add-to-cart request. The request body is a JSON object
 * passed through RequestUtils, and only the server's message is shown to the user, as a toast.
 */
package com.fendador.activity.thirdStore.adapter;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.thirdStore.bean.ThirdStoreNewArrivalBean;
import com.fendador.activity.thirdStore.listener.OnAddCartListener;
import com.fendador.cache.MyPreference;
import com.fendador.entity.ResponseBean;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ThirdStoreNewArrivalAdapter extends BaseQuickAdapter<ThirdStoreNewArrivalBean, BaseViewHolder> {
	private final Gson gson = new Gson();

	public ThirdStoreNewArrivalAdapter(int layoutResId, @Nullable List<ThirdStoreNewArrivalBean> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(@NonNull BaseViewHolder helper, ThirdStoreNewArrivalBean item) {
		TextView tvLaunchTime = helper.getView(R.id.tv_launch_time);
		tvLaunchTime.setText(item.getLaunchTime() != null ? item.getLaunchTime() : "");

		RecyclerView rvGoods = helper.getView(R.id.rv_goods);
		// A fresh layout manager and goods adapter are created on every bind, so a recycled group
		// row shows only the current group's goods.
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		// Nested scrolling is turned off, so the inner grid moves with the outer list instead of
		// scrolling on its own.
		rvGoods.setNestedScrollingEnabled(false);
		rvGoods.setLayoutManager(layoutManager);

		ThirdStoreHomeNewArrivalGoodsAdapter goodsAdapter = new ThirdStoreHomeNewArrivalGoodsAdapter(R.layout.item_third_store_home_goods, item.getGoodsList());
		rvGoods.setAdapter(goodsAdapter);
		// 复用时先移除旧的间距，避免重复叠加
		while (rvGoods.getItemDecorationCount() > 0) {
			rvGoods.removeItemDecorationAt(0);
		}
		rvGoods.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
				// Only view type 0 gets the column split. The left span pads 3dp on its right and
				// the right span pads 3dp on its left, which makes a 6dp gutter. Every item gets
				// 6dp below it.
				if (goodsAdapter.getItemViewType(parent.getChildAdapterPosition(view)) == 0) {
					if (((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 0) {
						outRect.right = ScreenUtils.dp2PxInt(mContext, 3);
					} else {
						outRect.left = ScreenUtils.dp2PxInt(mContext, 3);
					}
				}
				outRect.bottom = ScreenUtils.dp2PxInt(mContext, 6);
			}
		});

		goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
			Intent intent = new Intent(mContext, GoodsDetailActivity.class);
			// The click position indexes this group's goods list, and that item's id is passed as
			// the sysno extra.
			intent.putExtra("sysno", item.getGoodsList().get(position).getId());
			mContext.startActivity(intent);
		});
		goodsAdapter.setOnAddCartListener(new OnAddCartListener() {
			@Override
			public void onAddCart(int position) {
				// An empty stored member id is treated as logged out, so the user is sent to login
				// instead of the cart API being called.
				if (TextUtils.isEmpty(MyPreference.getInstance(mContext).getMemberID())) {
					Intent intent = new Intent();
					intent.setClass(mContext, LoginActivity.class);
					mContext.startActivity(intent);
				} else {
					addCart(item.getGoodsList().get(position).getId(), 1);
				}
			}
		});
	}

	/**
	 * 加入购物车
	 */
	public void addCart(String skuId, int qty) {
		// Posts asynchronously with xUtils. The body is the prepared string that RequestUtils
		// builds from the JSON object and the method name.
		RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/AddSingleToCart");
		JSONObject object = new JSONObject();
		try {
			object.put("memberId", MyPreference.getInstance(mContext).getMemberID());
			object.put("skuid", skuId);
			object.put("qty", qty);
			params.setBodyContent(new RequestUtils(mContext, params).prepareReq(object.toString(), "Shopping.BuyCart.AddSingleToCart"));
			params.setAsJsonContent(true);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				DebugLog.d("onSuccess==>>" + result);
				try {
					// The reply is parsed as a generic ResponseBean, and any non-empty message is
					// toasted whatever the outcome. Parse failures are only logged.
					ResponseBean<Object> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<Object>>() {
					}.getType());
					if (responseBean != null) {
						String message = responseBean.getMessage();
						if (!TextUtils.isEmpty(message)) {
							ToastUtil.showMsg(mContext, message);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				// Network errors are only logged, and the user sees nothing.
				DebugLog.e(throwable.toString());
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}
}
