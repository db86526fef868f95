/*
 * Shows the member's saved delivery addresses, fetched from the server, and lets the user pick,
 * delete or add one. Each resume posts a GetList request, then rebuilds the list field and a fresh
 * adapter from the response. Tapping an address does one of four things, chosen by the intent
 * extras: saves it as a prize receiving address, returns its fields to the caller, posts it on
 * EventBus, or updates the pre-order's address. Adding opens EditAddressActivity for a result, and
 * onActivityResult decides whether its answer also closes this screen. The item handlers index
 * into the list field, so they depend on the most recent fetch.
 */
package com.fendador.activity.orderpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.activity.adpter.AddressAdpter;
import com.fendador.activity.main.BaseActivity;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.entity.AddressListBean;
import com.fendador.eventbus.MsgEvent;
import com.fendador.eventbus.SkuMsgEvent;
import com.fendador.requestbean.AddressBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The ListView's own item listener only records an analytics probe; selection is handled by the
 * adapter's click callback. The page URL and title for analytics come from registerPageUrl and
 * registerPageProperties.
 */
public class AddressListActivity  extends BaseActivity implements AdapterView.OnItemClickListener,View.OnClickListener, ANSAutoPageTracker {

	private TextView title_name;
	private ListView baby_listView;
	private LinearLayout add_baby;
	private Activity mContext;

	/**
	 * Null until the first successful fetch, then replaced wholesale by each later one; it is also
	 * handed to the edit screen as a Serializable extra.
	 */
	private List<AddressListBean> list;
	private AddressAdpter adapter;
	//  标识是否隐藏对钩 ture 正常显示不隐藏  false隐藏
	private boolean isHideCheck = true;
	/**
	 * The initial true is overwritten in onCreate, where a missing extra gives false.
	 */
	private boolean isChoose = true;
	private String addressSysNo;
	private TextView edit_text;
	private Button btn_addAddress;
	LinearLayout linNoData;
	private String ispickorder;
	private String isHideBtn;
	private Button sure_btn;
	/**
	 * Read in onResume and sent as "id" by SaveReceive; it is 0 when the launching intent has no
	 * such extra.
	 */
	int prizeId;
	/**
	 * Picks the tap behaviour: 1509 saves a prize address, 1503 returns the address with result
	 * 1515, and any other value falls through to the pick-order or pre-order paths.
	 */
	private int fromDraw;
	private String preOrderId;
	/**
	 * Also overwritten in onCreate with a default of false; when true, the screen signals
	 * completion with SkuMsgEvent(1) instead of setResult.
	 */
	private boolean skuDialog = true;
	private static final String PAGE_TITLE = "地址管理";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baby_info);
		mContext = this;
		initView();

		isChoose = getIntent().getBooleanExtra("isChoose", false);
		skuDialog = getIntent().getBooleanExtra("skuDialog", false);
		addressSysNo = getIntent().getStringExtra("addressSysNo");
		ispickorder = getIntent().getStringExtra("ispickorder");
		isHideBtn = getIntent().getStringExtra("isHideBtn");
		fromDraw = getIntent().getIntExtra("fromDraw",0);
		preOrderId = getIntent().getStringExtra("preOrderId");

		// The extra only decides isHideCheck, which is passed to the adapter; both branches show
		// sure_btn with the same label.
		if (isHideBtn!=null) {
			sure_btn.setVisibility(View.VISIBLE);
			sure_btn.setText("新增地址");
			isHideCheck = false;
		} else {
			isHideCheck = true;
			sure_btn.setText("新增地址");
			sure_btn.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Fetching here rather than in onCreate reloads the list each time the screen comes back,
		// for example after returning from EditAddressActivity.
		initDate();
		// Re-read from the same launching intent on every resume, so the value stays the same for
		// the life of the screen.
		prizeId = getIntent().getIntExtra("prizeId",0);
		((AddressListActivity)this).postUserAccessInfo("收货地址");
	}

	private void initView() {

		title_name = (TextView) findViewById(R.id.title_name);
		linNoData = findViewById(R.id.lin_no_data);
		title_name.setText(PAGE_TITLE);
		baby_listView = (ListView) findViewById(R.id.baby_list);
		add_baby = (LinearLayout) findViewById(R.id.add_baby);
		edit_text = (TextView) findViewById(R.id.edit_text);
		sure_btn = (Button) findViewById(R.id.sure_btn);
		btn_addAddress = (Button) findViewById(R.id.btn_addAddress);
		sure_btn.setOnClickListener(this);
		btn_addAddress.setOnClickListener(this);
	
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// With skuDialog set, any return from a child screen, whatever the request or result code,
		// posts SkuMsgEvent(1) and closes this screen.
		if (skuDialog){
			EventBus.getDefault().post(new SkuMsgEvent(1));
			finish();
			return;
		}
		// Otherwise the screen closes only when the edit screen (request 10008) answered 1992
		// during a pre-order; the 1992 is passed on with an empty intent.
		if (requestCode == 10008 && !TextUtils.isEmpty(preOrderId) && resultCode == 1992) {
			setResult(1992, new Intent());
			finish();
		}
	}

	private void initDate() {

		getAddressList();
		
	}
	@Override
	protected void onPause() {
		super.onPause();

		
	}
	
	public void back(View view) {
		finish();
	}

	// 从服务器拿取数据
	private void getAddressList() {

		// The dialog is cancelled in onSuccess and onError.
		showProDlg("请稍后...");

		// 调用api
		String memberId = MyPreference.getInstance(getApplicationContext()).getMemberID();

		RequestParams entity = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS
				+ "Member/addressbook/GetList");
		JSONObject jsonObjInput = new JSONObject();
		try {
			jsonObjInput.put("memberid", memberId);
			// Every request in this class follows the same pattern: the body is whatever
			// prepareReq returns for the JSON text and the dotted method name.
			String sParam = new RequestUtils(this, entity).prepareReq(jsonObjInput.toString(), "Member.addressbook.GetList");
			DebugLog.e(sParam);
			entity.setBodyContent(sParam);
			entity.setAsJsonContent(true);
		} catch (JSONException e1) {
		}

		x.http().post(entity, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				DebugLog.e("result2211-===" + result);
				cancelProDlg();
				JSONObject jsonObject2 = null;
				JSONArray jsonArray = null;
				try {
					jsonObject2 = new JSONObject(result);
					// "data" is read before code is checked, so a response with no data array
					// throws JSONException. The catch below then swallows it, and even a non-200
					// message is never shown.
					jsonArray = jsonObject2.getJSONArray("data");
					String message = jsonObject2.getString("message");
					int code = jsonObject2.getInt("code");
					if (code == 200) {

						Gson gson = new Gson();
						// A new list is built on every fetch; each array element is turned back
						// into text and parsed by Gson into an AddressListBean.
						list = new ArrayList<AddressListBean>();
						for (int i = 0; i < jsonArray.length(); i++) {

							AddressListBean bean = gson.fromJson(jsonArray
									.get(i).toString(), AddressListBean.class);
							list.add(bean);
						}
						// With no addresses, the no-data panel replaces the list and the bottom
						// add button is hidden; sure_btn stays visible, so adding is still
						// possible.
						if (list.size() == 0) {
							linNoData.setVisibility(View.VISIBLE);
							baby_listView.setVisibility(View.GONE);
							btn_addAddress.setVisibility(View.GONE);
						} else {
							btn_addAddress.setVisibility(View.VISIBLE);
							linNoData.setVisibility(View.GONE);
							baby_listView.setVisibility(View.VISIBLE);
							// A new adapter is made on every fetch and given the hide-check flag
							// and the addressSysNo passed in by the caller.
							adapter = new AddressAdpter(AddressListActivity.this, list,
									isHideCheck, addressSysNo);

							baby_listView.setAdapter(adapter);

							adapter.setpreOrderId(preOrderId);

							adapter.showAddress(isChoose);

							baby_listView
									.setOnItemClickListener(AddressListActivity.this);
							// The delete callback supplies the address id; delAddress reloads the
							// list from the server on success.
							adapter.setOnItemDelClickListener(new AddressAdpter.onItemDelListener() {
								@Override
								public void onDelClick(String addressId) {
									DebugLog.e(addressId);
									delAddress(addressId);
								}
							});

							adapter.setOnItemClickListener(new AddressAdpter.onItemClickListener() {
								@Override
								public void onItemClick(int position) {
									// Example: with fromDraw 1509, a tap calls
									// SaveReceive(position); with 1503, the fields go back as
									// result 1515; otherwise ispickorder "1" posts a MsgEvent, and
									// anything else calls GetShipPriceByArea.
									if (fromDraw == 1509) {
										SaveReceive(position);
									} else {
										if (fromDraw == 1503) {
											Intent intent = new Intent();
											// The extra keys match the field names SaveReceive
											// sends, so both paths describe an address the same
											// way.
											intent.putExtra("address", list.get(position).getRecvAddress());
											DebugLog.e(list.get(position).getRecvAddress());
											intent.putExtra("cityCode", list.get(position).getRecvCityCode());
											intent.putExtra("cityName", list.get(position).getRecvCityName());
											intent.putExtra("districtCode", list.get(position).getRecvDistrictCode());
											intent.putExtra("districtName", list.get(position).getRecvDistrictName());
											intent.putExtra("id", list.get(position).getId());
											intent.putExtra("provinceCode", list.get(position).getRecvProvinceCode());
											intent.putExtra("provinceName", list.get(position).getRecvProvinceName());
											intent.putExtra("receiveName", list.get(position).getRecvName());
											intent.putExtra("receivePhone", list.get(position).getRecvCell());
											setResult(1515, intent);
											AddressListActivity.this.finish();
										} else {
											// ispickorder is compared as the string "1"; a null or
											// any other value goes to the pre-order update.
											if (ispickorder != null && ispickorder.equals("1")) {//自提订单：通过EventBus回传地址
												EventBus.getDefault().post(
														new MsgEvent(new AddressBean(
																list.get(position).getRecvProvinceName(),
																list.get(position).getRecvCityName(),
																list.get(position).getRecvDistrictName(),
																list.get(position).getRecvAddress(),
																list.get(position).getRecvCell(),
																list.get(position).getRecvName())
														)
												);
												AddressListActivity.this.finish();
											} else {
												GetShipPriceByArea(position);
											}
										}

									}
								}
							});

						}
					} else {
						// For a non-200 code, the server's message is shown as a toast.
						ToastUtil.showMsg(mContext, message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

				DebugLog.e(ex.toString());
				cancelProDlg();
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

	// 从服务器远程删除
	private void delAddress(String addressId) {

		// Same flow as getAddressList, but the body also carries adbookId for the address to
		// delete.
		showProDlg("");
		String memberId = MyPreference.getInstance(getApplicationContext()).getMemberID();

		RequestParams entity = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS
				+ "Member/addressbook/delDetail");

		JSONObject jsonObjInput = new JSONObject();
		try {
			jsonObjInput.put("memberid", memberId);
			jsonObjInput.put("adbookId", addressId);
			String sParam = new RequestUtils(this, entity)
					.prepareReq(jsonObjInput.toString(), "Member.addressbook.delDetail");
			DebugLog.e(sParam);
			entity.setBodyContent(sParam);
			entity.setAsJsonContent(true);
		} catch (JSONException e1) {
		}

		x.http().post(entity, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				DebugLog.e(result);
				cancelProDlg();
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(result);
					// The response must contain a "data" object; if it doesn't, getJSONObject
					// throws, and the list is not reloaded even when code is 200.
					jsonObject.getJSONObject("data");
					String message = jsonObject.getString("message");
					int code = jsonObject.getInt("code");
					if (code == 200) {
						// The whole list is fetched again rather than one entry being removed
						// locally, so the adapter is rebuilt from server state.
						getAddressList();

					} else {
						ToastUtil.showMsg(mContext, message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

				DebugLog.e(ex.toString());
				cancelProDlg();
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// Only an analytics probe; address selection comes through the adapter's own callback.
		ASMProbeHelp.getInstance().trackListView(adapterView, view, i, false);
	}
	/**
	 * 更新预订单收货地址 UpPreOrderAddress
	 */
	private void GetShipPriceByArea(final int position) {
		showProDlg("");
		RequestParams entity = new RequestParams(
				AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS
						+ "Shopping/Cashier/UpPreOrderAddress");
		JSONObject jsonObjInput = new JSONObject();
		try {
			jsonObjInput.put("memberId", MyPreference.getInstance(this).getMemberID());
			// Concatenating with "" sends the id as a string, e.g. an id of 42 goes out as "42".
			jsonObjInput.put("addrSysNo", list.get(position).getId() + "");
			String sParam = new RequestUtils(this, entity)
					.prepareReq(jsonObjInput.toString(), "Shopping.Cashier.UpPreOrderAddress");
			DebugLog.e(sParam);
			entity.setBodyContent(sParam);
			entity.setAsJsonContent(true);
		} catch (JSONException e1) {
		}

		x.http().post(entity, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				DebugLog.e("result==" + ex.toString());
				cancelProDlg();
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				DebugLog.e("UpPreOrderAddress==" + result);
				cancelProDlg();
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(result);
					String message = jsonObject.getString("message");
					DebugLog.e("message==" + message);
					int code = jsonObject.getInt("code");
					if (code == 200) {
						Intent intent = new Intent();
						if (skuDialog){
							EventBus.getDefault().post(new SkuMsgEvent(1));

						}else {
							// 1992 is the same code that onActivityResult passes on when the edit
							// screen finishes a pre-order.
							setResult(1992, intent);
						}
						finish();
					} else {
						ToastUtil.showMsg(mContext, message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 保存收货地址
	private void SaveReceive(int position) {
		// Unlike the other requests, this one uses the AYS_HTTP_ADDRESS_ORDER base. It sends every
		// field of the chosen address plus prizeId as "id".
		showProDlg("");
		RequestParams entity = new RequestParams(
				AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER
						+"activityservice/drawContent/saveReceive");
		JSONObject jsonObjInput = new JSONObject();
		try {
			jsonObjInput.put("address", list.get(position).getRecvAddress());
			jsonObjInput.put("cityCode", list.get(position).getRecvCityCode());
			jsonObjInput.put("cityName", list.get(position).getRecvCityName());
			jsonObjInput.put("districtCode", list.get(position).getRecvDistrictCode());
			jsonObjInput.put("districtName", list.get(position).getRecvDistrictName());
			jsonObjInput.put("id", prizeId);
			Log.e("奖品id", "" + prizeId);
			jsonObjInput.put("memberId", MyPreference.getInstance(this).getMemberID());
			jsonObjInput.put("provinceCode", list.get(position).getRecvProvinceCode());
			jsonObjInput.put("provinceName", list.get(position).getRecvProvinceName());
			jsonObjInput.put("receiveName", list.get(position).getRecvName());
			jsonObjInput.put("receivePhone", list.get(position).getRecvCell());
			String sParam = new RequestUtils(this, entity)
					.prepareReq(jsonObjInput.toString(), "activityservice.drawContent.saveReceive");
			DebugLog.e(sParam);
			entity.setBodyContent(sParam);
			entity.setAsJsonContent(true);
		} catch (JSONException e1) {
		}
		x.http().post(entity, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				DebugLog.e("result==" + ex.toString());
				cancelProDlg();
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				DebugLog.e("result==" + result);
				cancelProDlg();
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(result);
					String message = jsonObject.getString("message");
					DebugLog.e("message==" + message);
					int code = jsonObject.getInt("code");
					if (code == 200) {
						// On success the screen just closes without setting a result, so the
						// caller gets the default result.
						AddressListActivity.this.finish();
					} else {
						ToastUtil.showMsg(mContext, message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}


	@Override
	public String registerPageUrl() {
		// The class name serves as the page URL for the analytics page tracker.
		return AddressListActivity.class.getName();
	}

	@Override
	public Map<String, Object> registerPageProperties() {
		Map<String, Object> map = new HashMap<>();
		// The same title is used for the page properties here and for the click event in onClick.
		map.put("$title", PAGE_TITLE);
		return map;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Both buttons fall through to the same add-address handling.
			case R.id.btn_addAddress:
			case R.id.sure_btn:
				Map<String, Object> map = new HashMap<>();
				map.put("$title", PAGE_TITLE);
				map.put("btn_name", "添加地址");
				map.put("link_page_url", EditAddressActivity.class.getName());
				AnalysysUtils.btnClick(mContext, map);
				Intent intent = new Intent(mContext, EditAddressActivity.class);
				// The current list goes to the edit screen; it is still null if no fetch has
				// succeeded yet.
				intent.putExtra("addressList", (Serializable) list);
				intent.putExtra("preOrderId", preOrderId);
				intent.putExtra("skuDialog", skuDialog);
				// Request code 10008 is the one onActivityResult checks for the pre-order case.
				startActivityForResult(intent, 10008);
				break;
			default:
				break;
		}
		// Click tracking runs for every view passed in, including ids that reach the default case.
		ASMProbeHelp.getInstance().trackViewOnClick(v, false);
	}
}
