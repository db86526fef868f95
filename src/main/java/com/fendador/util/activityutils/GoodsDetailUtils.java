/*
 * Wraps the product-detail screen's network calls. Each public request method builds a JSON
 * parameter object and hands it, with an xUtils RequestParams, to RequestUtils: GET endpoints use
 * prepareReq_Get, and POST endpoints use prepareReq, whose returned string becomes the JSON body.
 * The request then goes out asynchronously through org.xutils.x.http(), so every method returns at
 * once and results arrive later in the callback. Most success handlers check that "code" is 200
 * and pass the extracted data to one of the listener fields, which the caller sets through the
 * matching setter before starting the request. getProductZP and getProductJS form a two-step
 * buy-now flow: the first may return gift groups, and the second posts the chosen gifts back.
 */
package com.fendador.util.activityutils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.fendador.activity.orderpay.OkPayActivity;
import com.fendador.activity.thirdStore.bean.ThirdShopInfoBean;
import com.fendador.cache.MyPreference;
import com.fendador.entity.AttrAndSkuData;
import com.fendador.entity.Coupons;
import com.fendador.entity.Egroups;
import com.fendador.entity.GoodZP;
import com.fendador.entity.ResponseBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.InterNetUtil;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * Holds one Activity and one listener per request type. Each setter replaces the previous
 * listener, so only the most recently set one receives results, and requests of the same type
 * share it.
 */
public class GoodsDetailUtils extends InterNetUtil{
	/**
	 * Listener fields start null, and the success paths call them without a check, so the matching
	 * listener must be set before its request method is used.
	 */
	private ongetDataListener ongetDataListener;
	private onCuXiaoDataListener onCuXiaoDataListener;
	private onCouponsDataListener onCouponsDataListener;
	private onLingQuCouponsListener onLingQuCouponsListener;
	private onSpuListener onSpuListener;
	private onZPListener onZPListener;
	private onJSListener onJSListener;
	/**
	 * Used to build each RequestUtils, to read the member id from MyPreference, to show toasts and
	 * to start OkPayActivity.
	 */
	private Activity activity;
	private onShopInfoListener onShopInfoListener;
	private onShopChatIdListener onShopChatIdListener;
	private onProductLiveListener onProductLiveListener;
	private Coupons goodsDetailCouponData;

	public GoodsDetailUtils(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 获取商品的信息
	 */
	public void getProductInfo(String skuid) {
		// GET on the ORDER host; the skuid travels in the parameters that prepareReq_Get puts on
		// entity, not in a body.
		String address = AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "gdservice/goods/find/sku/and/spu/details/by/skuid";
		RequestParams entity = new RequestParams(address);
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("skuid", skuid);
			RequestUtils requestUtils = new RequestUtils(activity, entity);
			// The return value is not kept; the request goes out with whatever RequestUtils set on
			// entity, which it received in its constructor.
			requestUtils.prepareReq_Get(requestParams.toString(),
					"goods.find.sku.and.spu.details.by.skuid");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Sent even if building the parameters threw JSONException, in which case the skuid may be
		// absent.
		org.xutils.x.http().get(entity, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				DebugLog.e(result);

				try {
					JSONObject jsonStr = new JSONObject(result);
					// Only code 200 reaches the listener; other codes, unparsable replies, network
					// errors and cancellation produce no callback at all.
					if (jsonStr.getInt("code") == 200) {
						JSONObject data = jsonStr.getJSONObject("data");
						// The data object is re-serialized to a string, so the listener must parse
						// it again.
						ongetDataListener.ongetData(data.toString());
					}
				} catch (JSONException e) {
					DebugLog.e(e.toString());
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	/**
	 * 获取第三方商家的信息
	 */
	public void getThirdShopInfo(String storeid) {
		// GET for a third-party store's details; the "data" object is mapped by Gson onto
		// ThirdShopInfoBean and passed to onShopInfoListener.
		String address = AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "stoservice/store/storeid";
		RequestParams entity = new RequestParams(address);
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("storeid", storeid);
			RequestUtils requestUtils = new RequestUtils(activity, entity);
			requestUtils.prepareReq_Get(requestParams.toString(), "store.storeid");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		org.xutils.x.http().get(entity, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				DebugLog.e(result);

				try {
					JSONObject jsonStr = new JSONObject(result);
					// A reply without "code" or without an object "data" throws JSONException and
					// is only logged.
					if (jsonStr.getInt("code") == 200) {
						JSONObject data = jsonStr.getJSONObject("data");
						ThirdShopInfoBean bean = new Gson().fromJson(data.toString(), ThirdShopInfoBean.class);
						onShopInfoListener.onSuccess(bean);
					}
				} catch (JSONException e) {
					DebugLog.e(e.toString());
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				DebugLog.e("mineFragment" + ex.toString());
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}


	public void getStoreCustomerId(String storeId) {
		// GET for the store's customer id; the "data" value is handed to onShopChatIdListener as a
		// plain string.
		String address = AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "stoservice/store/customerid";
		RequestParams entity = new RequestParams(address);
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("storeid", storeId);
			RequestUtils requestUtils = new RequestUtils(activity, entity);
			requestUtils.prepareReq_Get(requestParams.toString(), "store.customerid");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		org.xutils.x.http().get(entity, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				DebugLog.e(result);

				try {
					JSONObject jsonStr = new JSONObject(result);
					if (jsonStr.getInt("code") == 200) {
						// org.json getString also returns non-string values (a number, for
						// instance) in their string form, so the listener always gets text.
						String data = jsonStr.getString("data");
						onShopChatIdListener.onSuccess(data);
					}
				} catch (JSONException e) {
					DebugLog.e(e.toString());
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				DebugLog.e("mineFragment" + ex.toString());
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	/**
	 * 获取商品详情页的促销相关信息
	 */
	public void getProductPromotion(String skuid) {
		// POST on the CS host; unlike the GET calls, prepareReq returns a wrapped body string that
		// is set as JSON content below.
		String address = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/Prom/GetProductPromotion";
		RequestParams entity = new RequestParams(address);
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("skuid", skuid);
			RequestUtils requestUtils = new RequestUtils(activity, entity);
			String bodyContent = requestUtils.prepareReq(requestParams.toString(),
					"Shopping.Prom.GetProductPromotion");
			DebugLog.e(bodyContent);
			entity.setBodyContent(bodyContent);
			entity.setAsJsonContent(true);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		org.xutils.x.http().post(entity, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				DebugLog.d("商品详情页的数据返回" + result);

				try {
					JSONObject jsonStr = new JSONObject(result);
					if (jsonStr.getInt("code") == 200) {
						JSONObject data = jsonStr.getJSONObject("data");
						// As with getProductInfo, the listener receives the data object as a JSON
						// string, and only on code 200.
						onCuXiaoDataListener.onCuXiaoData(data.toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	/**
	 * 商品详情领券的请求
	 */
	public void lingQuCoupon(String skuId, String activiteID, String platForm, String memberId) {
		// POSTs one coupon claim for a product; the listener gets the server's code and message
		// for any reply that parses, not only for success.
		String address = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/MallCoupon/AcquireCouponByProduct";
		RequestParams entity = new RequestParams(address);
		JSONObject object = new JSONObject();
		try {
			object.put("skuId", skuId);
			object.put("platForm", platForm);
			object.put("activiteID", activiteID);
			object.put("memberId", memberId);

			RequestUtils requestUtils = new RequestUtils(activity, entity);
			String requestParams = requestUtils.prepareReq(object.toString(),
					"ShoppingMall.MallCoupon.AcquireCouponByProduct");
			DebugLog.d("requestParams==>>" + requestParams);
			entity.setBodyContent(requestParams);
			entity.setAsJsonContent(true);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		org.xutils.x.http().post(entity, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				DebugLog.d("result==" + result);

				try {
					// The data part is read as a plain Object, since only code and message are
					// used; catching Exception also covers Gson syntax errors in the reply.
					ResponseBean<Object> respBean = new Gson().fromJson(result,
							new TypeToken<ResponseBean<Object>>() {
							}.getType());
					if (respBean != null) {
						onLingQuCouponsListener.onLingQuCoupons(respBean.getCode(), respBean.getMessage());
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					DebugLog.e("ex==" + ex);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				DebugLog.e(ex.toString());
			}

			@Override
			public void onCancelled(CancelledException cex) {
				DebugLog.e(cex.toString());
			}

			@Override
			public void onFinished() {
				DebugLog.e("onFinished");
			}
		});

	}

	/**
	 * 获取商品列表下的优惠券数据
	 */
	public void getProductCoupons(String[] SkuIdList, String memberId) {
		// POSTs the sku ids in array order. For example, {"a","b"} becomes
		// {"skuIdList":["a","b"],"memberId":...}, and an empty array sends an empty list.
		String address = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/MallCoupon/GetCouponListByBuyCart";
		RequestParams entity = new RequestParams(address);

		try {
			JSONObject jsonObject = new JSONObject();
			JSONArray jsonArray = new JSONArray();
			// SkuIdList must not be null: the for-each would throw NullPointerException, which the
			// JSONException catch does not handle, so it reaches the caller.
			for (String string : SkuIdList) {
				jsonArray.put(string);
			}
			jsonObject.put("skuIdList", jsonArray);
			jsonObject.put("memberId", memberId);

			RequestUtils requestUtils = new RequestUtils(activity, entity);
			String requestParams = requestUtils.prepareReq(jsonObject.toString(),
					"ShoppingMall.MallCoupon.GetCouponListByBuyCart");
			entity.setBodyContent(requestParams);
			DebugLog.d("requestParams==>>" + requestParams);
			entity.setAsJsonContent(true);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		org.xutils.x.http().post(entity, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				DebugLog.d("onSuccess==>>" + result);
				try {
					// The whole reply is mapped onto Coupons, and the listener is called only when
					// its code is 200 and its data is present.
					Coupons couponsData = new Gson().fromJson(result, Coupons.class);
					if (couponsData != null) {
						if (couponsData.getCode() == 200 && couponsData.getData() != null) {
							onCouponsDataListener.onCouponsData(couponsData);
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					DebugLog.e("ex==" + ex);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				DebugLog.e(ex.toString());
			}

			@Override
			public void onCancelled(CancelledException cex) {
				DebugLog.e(cex.toString());
			}

			@Override
			public void onFinished() {
				DebugLog.e("onFinished");
			}
		});
	}

	/**
	 * 请求商品规格
	 */
	public void getPrductSpu(String spuid) {
		// GET for a spu with all its skus; the data object is mapped onto AttrAndSkuData for
		// onSpuListener.
		String address = AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "gdservice/goods/find/spu/and/allsku/details/by/spuid";
		RequestParams entity = new RequestParams(address);
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("spuid", spuid);
			RequestUtils requestUtils = new RequestUtils(activity, entity);
			requestUtils.prepareReq_Get(requestParams.toString(),
					"goods.find.spu.and.allsku.details.by.spuid");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		org.xutils.x.http().get(entity, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				DebugLog.e("result==" + result);
				try {
					JSONObject jsonStr = new JSONObject(result);
					if (jsonStr.getInt("code") == 200) {
						try {
							// getJSONObject throws when "data" is missing or not an object; the
							// inner catch logs that case without a callback.
							JSONObject dataStr = jsonStr.getJSONObject("data");
							if (dataStr != null) {
								AttrAndSkuData attrAndSkuData = new Gson().fromJson(dataStr.toString(),
										AttrAndSkuData.class);
								onSpuListener.onSpu(attrAndSkuData);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} catch (JSONException ex) {
					ex.printStackTrace();
					DebugLog.e("ex==" + ex);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				DebugLog.e(ex.toString());
			}

			@Override
			public void onCancelled(CancelledException cex) {
				DebugLog.e(cex.toString());
			}

			@Override
			public void onFinished() {
				DebugLog.e("onFinished");
			}
		});
	}

	/**
	 * 立即购买的进行支付
	 */
	public void getProductZP(String skuid, int qty, final int NumberOfInstallments) {
		// First buy-now step: asks the server to create a pre-order for one sku with IgnoreTip 0,
		// and the reply decides whether to go straight to payment or offer gifts.
		String address = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/Cashier/SingleProCreaPreOrder";
		RequestParams entity = new RequestParams(address);
		JSONObject requestParams = new JSONObject();
		try {
			// The member id is read from MyPreference at call time, so it reflects whoever is
			// logged in when the request is built.
			requestParams.put("memberid", MyPreference.getInstance(activity).getMemberID());
			requestParams.put("skuId", skuid);
			requestParams.put("qty", qty);
			requestParams.put("IgnoreTip", 0);

			RequestUtils requestUtils = new RequestUtils(activity, entity);
			String bodyContent = requestUtils.prepareReq(requestParams.toString(),
					"Shopping.Cashier.SingleProCreaPreOrder");
			DebugLog.e(bodyContent);
			entity.setBodyContent(bodyContent);
			entity.setAsJsonContent(true);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		org.xutils.x.http().post(entity, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				DebugLog.e("result==" + result);
				try {
					JSONObject jsonStr = new JSONObject(result);
					int code = jsonStr.getInt("code");
					// optJSONArray returns null when "data" is missing or not an array, so such
					// replies are treated as carrying no gifts.
					JSONArray dataStr = jsonStr.optJSONArray("data");
					// Traced: code 200 with no gifts opens payment; code 200 with gifts calls
					// onZP; code 5004 with a non-empty array also calls onZP; code 5004 with empty
					// or missing data, and every other code, shows the server message.
					if (code != 200 && !(code == 5004 && !(dataStr == null || dataStr.length() <= 0))) {
						ToastUtil.showMsg(activity, jsonStr.getString("message"));
					} else {
						try {
							if (dataStr == null || dataStr.length() == 0) {
								// NumberOfInstallments is captured from the method argument (hence
								// final) and passed on to OkPayActivity as an extra under that
								// name.
								Intent intent = new Intent(activity, OkPayActivity.class);
								intent.putExtra("NumberOfInstallments", NumberOfInstallments);
								activity.startActivity(intent);
							} else {
								// 有赠品数据
								Gson gson = new Gson();
								List<GoodZP> gifts = new ArrayList<>();
								// Each array element is turned back into text and parsed into
								// GoodZP, keeping the server's order in the list given to onZP.
								for (int i = 0; i < dataStr.length(); i++) {
									GoodZP goodZP = gson.fromJson(dataStr.get(i).toString(), GoodZP.class);
									gifts.add(goodZP);
								}
								onZPListener.onZP(gifts);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				} catch (JSONException ex) {
					ex.printStackTrace();
					DebugLog.e("ex==" + ex);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				DebugLog.e(ex.toString());
			}

			@Override
			public void onCancelled(CancelledException cex) {
				DebugLog.e(cex.toString());
			}

			@Override
			public void onFinished() {
				DebugLog.e("onFinished");
			}
		});
	}

	/**
	 * 带选中赠品的立即购买预下单
	 *
	 * @param selectMap 选中的赠品数量，key 为 "groupId-giftSkuId"
	 */
	public void getProductJS(String skuid, int qty, List<GoodZP> list, Map<String, Integer> selectMap) {
		// Second buy-now step: the same pre-order endpoint with IgnoreTip 1, plus an "egroups"
		// array built from the selected gift quantities; the list argument is not read.
		String address = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/Cashier/SingleProCreaPreOrder";
		RequestParams entity = new RequestParams(address);
		JSONObject requestParams = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			requestParams.put("memberId", MyPreference.getInstance(activity).getMemberID());
			requestParams.put("skuId", skuid);
			requestParams.put("qty", qty);
			requestParams.put("IgnoreTip", 1);

			List<Egroups> newList = new ArrayList<>();

			// Entries with a quantity of 0 or less are dropped. Each key is split on "-", so
			// "12-345" yields group "12" and gift "345". A key without "-" throws
			// ArrayIndexOutOfBoundsException, which is not caught here.
			for (Map.Entry<String, Integer> entrySet : selectMap.entrySet()) {
				if (entrySet.getValue() > 0) {
					Egroups egroups = new Egroups();
					// Any parts after the second are ignored; "12-34-5" yields gift "34".
					String[] ids = entrySet.getKey().split("-");
					String groupid = ids[0];
					String giftSkuId = ids[1];
					egroups.setGroupId(groupid);
					List<Egroups.Entities> entities = new ArrayList<>();
					Egroups.Entities gift = new Egroups.Entities();
					gift.setGiftSkuId(giftSkuId);
					gift.setQty(entrySet.getValue());
					entities.add(gift);
					egroups.setEntities(entities);
					newList.add(egroups);
				}

			}

			// Regrouping gives one JSON element per group id. Example: {"7-a":2,"7-b":1,"8-c":0}
			// gives one group "7" with entities a×2 and b×1; group 8 disappears. Group order
			// follows HashMap iteration.
			Map<String, List<Egroups>> groupBy = group(newList);
			// 遍历group后的map
			for (Map.Entry<String, List<Egroups>> entry : groupBy.entrySet()) {

				JSONObject dataObj = new JSONObject();
				dataObj.put("groupId", entry.getKey());

				JSONArray entitiesArray = new JSONArray();
				// Each Egroups built above holds exactly one entity, so entitiesArray gets one element
				// per selected gift in this group.
				for (Egroups goods : entry.getValue()) {
					for (Egroups.Entities gift : goods.getEntities()) {
						JSONObject entiObj = new JSONObject();
						entiObj.put("GiftSkuId", gift.getGiftSkuId());
						entiObj.put("Qty", gift.getQty());
						entitiesArray.put(entiObj);
					}
				}

				dataObj.put("entities", entitiesArray);
				array.put(dataObj);
			}

			// With nothing selected, "egroups" is sent as an empty array.
			requestParams.put("egroups", array);

			RequestUtils requestUtils = new RequestUtils(activity, entity);
			String bodyContent = requestUtils.prepareReq(requestParams.toString(),
					"Shopping.Cashier.SingleProCreaPreOrder");
			DebugLog.e(bodyContent);
			entity.setBodyContent(bodyContent);
			entity.setAsJsonContent(true);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		org.xutils.x.http().post(entity, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				DebugLog.e("result==" + result);
				try {
					JSONObject jsonStr = new JSONObject(result);
					int code = jsonStr.getInt("code");
					// Only code 200 triggers onJS, which carries no data; other codes are silent.
					if (code == 200) {
						onJSListener.onJS();
					}
				} catch (JSONException ex) {
					ex.printStackTrace();
					DebugLog.e("ex==" + ex);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				DebugLog.e(ex.toString());
			}

			@Override
			public void onCancelled(CancelledException cex) {
				DebugLog.e(cex.toString());
			}

			@Override
			public void onFinished() {
				DebugLog.e("onFinished");
			}
		});
	}

	/**
	 * 按 groupId 对赠品分组
	 *
	 * @param list 赠品列表
	 * @return groupId 到赠品列表的映射
	 */
	public Map<String, List<Egroups>> group(List<Egroups> list) {
		// Builds a map from group id to the Egroups that share it, keeping input order within each
		// list; a null group id is a valid HashMap key.
		Map<String, List<Egroups>> resultsMap = new HashMap<>();

		for (Egroups entities : list) {
			// The first occurrence of an id creates its list; later ones append to it.
			if (resultsMap.containsKey(entities.getGroupId())) {
				resultsMap.get(entities.getGroupId()).add(entities);
			} else {
				List<Egroups> goodsList = new ArrayList<>();
				goodsList.add(entities);
				resultsMap.put(entities.getGroupId(), goodsList);
			}
		}
		return resultsMap;
	}

	/**
	 * 商品详情加入购物车
	 */
	public void addCart(String skuid, int qty, String countryId) {
		// POSTs one sku with a quantity to the cart for the stored member id; countryId is not
		// sent. There is no listener, and the outcome is shown to the user only as a toast.
		String address = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/AddSingleToCart";
		RequestParams entity = new RequestParams(address);
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("memberId", MyPreference.getInstance(activity).getMemberID());
			requestParams.put("skuid", skuid);
			requestParams.put("qty", qty);
			RequestUtils requestUtils = new RequestUtils(activity, entity);
			String bodyContent = requestUtils.prepareReq(requestParams.toString(), "Shopping.BuyCart.AddSingleToCart");
			DebugLog.e(bodyContent);
			entity.setBodyContent(bodyContent);
			entity.setAsJsonContent(true);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		org.xutils.x.http().post(entity, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				DebugLog.d(result);
				try {
					JSONObject jsonStr = new JSONObject(result);
					// The server message is shown whatever the code, so both success and failure
					// texts reach the user; a reply without "message" throws and shows nothing.
					String msg = jsonStr.getString("message");
					if (!TextUtils.isEmpty(msg)) {
						ToastUtil.showMsg(activity, msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				DebugLog.e(ex.toString());
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	/**
	 * 秒杀提醒
	 */
	public void seckillRemind(String skuid, int timeid, int action) {
		// Posts the raw JSON without prepareReq wrapping; the reply is only logged, so the caller
		// gets no confirmation.
		String address = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "/ShoppingMall/Seckill/SeckillRemind";
		RequestParams entity = new RequestParams(address);
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("sku_id", skuid);
			requestParams.put("time_id", timeid);
			requestParams.put("action", action);
			entity.setBodyContent(requestParams.toString());
			entity.setAsJsonContent(true);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		org.xutils.x.http().post(entity, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				DebugLog.e(result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				DebugLog.e(ex.toString());
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	/**
	 * 限时抢购提醒
	 */
	public void limiteBuyRemind(String skuid, String date, String timeinfo, int action) {
		// Limited-time-sale reminder on the ORDER host, wrapped by prepareReq; as with
		// seckillRemind, the reply is only logged.
		String address = AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "limitsaleservice/limittimesale/app/remindme";
		RequestParams entity = new RequestParams(address);
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("sku_id", skuid);
			requestParams.put("time_info", timeinfo);
			requestParams.put("date", date);
			requestParams.put("action", action);
			RequestUtils requestUtils = new RequestUtils(activity, entity);
			String bodyContent = requestUtils.prepareReq(requestParams.toString(),
					"limitsaleservice.limittimesale.app.remindme");
			DebugLog.e(bodyContent);
			entity.setBodyContent(bodyContent);
			entity.setAsJsonContent(true);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		org.xutils.x.http().post(entity, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				DebugLog.e(result);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				DebugLog.e(ex.toString());
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	/**
	 * 商品详情直播请求
	 *
	 * @param skuId 商品 sku id
	 */
	public void getProductLive(String skuId) {
		// Posts the raw sku_id JSON with no prepareReq wrapping to ask for the product's
		// live-stream entry.
		String address = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/ShoppingMall/ProDetailLiveEntrance";
		RequestParams entity = new RequestParams(address);
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("sku_id", skuId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Set outside the try, so the body is sent even if adding sku_id failed.
		entity.setBodyContent(requestParams.toString());
		entity.setAsJsonContent(true);


		org.xutils.x.http().post(entity, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {
				DebugLog.e("result==" + result);
				try {
					JSONObject jsonStr = new JSONObject(result);
					if (jsonStr.getInt("code") == 200) {
						JSONObject data = jsonStr.getJSONObject("data");
						if (data != null) {
							// Both "status" and "url" must be present; getString throws when
							// either is missing, and the listener is then not called.
							String status = data.getString("status");
							String url = data.getString("url");
							onProductLiveListener.onSuccess(status, url);
						}
					}
				} catch (JSONException ex) {
					ex.printStackTrace();
					DebugLog.e("ex==" + ex);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				DebugLog.e(ex.toString());
			}

			@Override
			public void onCancelled(CancelledException cex) {
				DebugLog.e(cex.toString());
			}

			@Override
			public void onFinished() {
				DebugLog.e("onFinished");
			}
		});
	}

	/**
	 * Setters overwrite the stored listener; passing null clears it.
	 */
	public void setOngetDataListener(ongetDataListener ongetDataListener) {
		this.ongetDataListener = ongetDataListener;
	}

	/**
	 * Receives the product "data" object as a JSON string.
	 */
	public interface ongetDataListener {
		void ongetData(String data);
	}


	public void setOnCuXiaoDataListener(onCuXiaoDataListener onCuXiaoDataListener) {
		this.onCuXiaoDataListener = onCuXiaoDataListener;
	}

	/**
	 * Receives the promotion "data" object as a JSON string.
	 */
	public interface onCuXiaoDataListener {
		void onCuXiaoData(String data);
	}

	public void setOnCouponsDataListener(onCouponsDataListener onCouponsDataListener) {
		this.onCouponsDataListener = onCouponsDataListener;
	}

	/**
	 * Receives the parsed Coupons only when its code is 200 and its data is not null.
	 */
	public interface onCouponsDataListener {
		void onCouponsData(Coupons couponsData);
	}

	public void setOnLingQuCouponsListener(onLingQuCouponsListener onLingQuCouponsListener) {
		this.onLingQuCouponsListener = onLingQuCouponsListener;
	}

	/**
	 * Receives the raw server code and message, including for codes other than 200.
	 */
	public interface onLingQuCouponsListener {
		void onLingQuCoupons(int code, String msg);
	}

	public void setSpuListener(onSpuListener onSpuListener) {
		this.onSpuListener = onSpuListener;
	}

	public interface onSpuListener {
		void onSpu(AttrAndSkuData attrAndSkuData);
	}

	public void setZPListener(onZPListener onZPListener) {
		this.onZPListener = onZPListener;
	}

	/**
	 * Receives the gifts in the order the server listed them; the list is never empty when called.
	 */
	public interface onZPListener {
		void onZP(List<GoodZP> gifts);
	}

	public void setJSListener(onJSListener onJSListener) {
		this.onJSListener = onJSListener;
	}

	/**
	 * Called only after a code-200 reply to getProductJS.
	 */
	public interface onJSListener {
		void onJS();
	}

	public void setShopInfoListener(onShopInfoListener onShopInfoListener) {
		this.onShopInfoListener = onShopInfoListener;
	}

	public interface onShopInfoListener {
		void onSuccess(ThirdShopInfoBean bean);
	}

	public void setShopChatIdListener(onShopChatIdListener onShopChatIdListener) {
		this.onShopChatIdListener = onShopChatIdListener;
	}

	/**
	 * Receives the "data" value of the customer-id reply as a string.
	 */
	public interface onShopChatIdListener {
		void onSuccess(String data);
	}

	public void setProductLiveListener(onProductLiveListener onProductLiveListener) {
		this.onProductLiveListener = onProductLiveListener;
	}

	/**
	 * Receives status and url exactly as the server sent them.
	 */
	public interface onProductLiveListener {
		void onSuccess(String status, String url);
	}
}
