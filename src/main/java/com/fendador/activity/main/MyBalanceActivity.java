package com.fendador.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.BalanceListAdapter;
import com.fendador.cache.MyPreference;
import com.fendador.entity.BalanceItem;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.view.listview.XListView;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 返利余额页面
 */
public class MyBalanceActivity extends BaseActivity implements XListView.IXListViewListener, View.OnClickListener, ANSAutoPageTracker {

	private XListView listView;
	private TextView balance, tv_;
	private String BalanceScore;
	private double BalanceScore1;
	private double BalanceScore2;
	private ProgressBar progressbar;
	private List<BalanceItem> list;
	private LinearLayout linNoData;
	private int PageNo = 1;
	private static final int PageSize = 10;
	private final Gson gson = new Gson();

	private BalanceListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_balance);

		TextView title = findViewById(R.id.title_name);
		linNoData = findViewById(R.id.lin_nodata);
		ImageView iv_image = findViewById(R.id.iv_image);

		title.setText("返利余额");

		balance = findViewById(R.id.tv_balance);
		tv_ = findViewById(R.id.tv_);

		TextView jfgz = findViewById(R.id.jfgz);
		if (MyPreference.getInstance(this).getGrade().equals("0")
				|| MyPreference.getInstance(this).getGrade().equals("1")) {
			jfgz.setVisibility(View.GONE);
			iv_image.setVisibility(View.GONE);
		} else {
			jfgz.setVisibility(View.VISIBLE);
			iv_image.setVisibility(View.VISIBLE);
		}

		jfgz.setOnClickListener(this);

		progressbar = findViewById(R.id.progressbar);

		list = new ArrayList<>();
		listView = findViewById(R.id.intergral_list);
		adapter = new BalanceListAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(false);

		listView.setPullLoadEnable(false, true, null);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		getIntegralList();
		getIntegralInfo();
	}

	public void back(View view) {
		finish();
	}

	public void getIntegralList() {
		RequestParams params1 = new RequestParams(
				AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER
						+ "memservice/member/find/backmoney/pageinfo");
		JSONObject json = new JSONObject();
		try {
			json.put("memberid", MyPreference.getInstance(this).getMemberID());
			json.put("page", "" + PageNo);
			json.put("pagesize", PageSize + "");
			String body = new RequestUtils(this, params1).prepareReq(
                    json.toString(), "Member.Find.Backmoney.Pageinfo");
			DebugLog.e(body);
			params1.setBodyContent(body);
			params1.setAsJsonContent(true);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		x.http().post(params1, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				DebugLog.e(result);
				try {
					JSONObject json = new JSONObject(result);
					if (json.getInt("code") == 200) {

						JSONObject js_data = json.getJSONObject("data");
						JSONArray js_list = js_data.getJSONArray("list");
						if (PageNo == 1) {
							list.clear();
						}
						linNoData.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);

						for (int i = 0; i < js_list.length(); i++) {
							Object obj_Promotion = js_list.get(i);
							BalanceItem item = gson.fromJson(
									obj_Promotion.toString(), BalanceItem.class);
							list.add(item);
						}

						int length = js_list.length();
						if (length == PageSize) {
							listView.setPullLoadEnable(true);
						} else if (length < PageSize) {
							listView.setPullLoadEnable(false);
						}

						adapter.notifyDataSetChanged();

						if (list.size() == 0) {
							linNoData.setVisibility(View.VISIBLE);
							listView.setVisibility(View.GONE);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
					DebugLog.e(e.toString());
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				DebugLog.e(ex.toString());
				if (PageNo > 1) {
					PageNo--;
				}
			}

			@Override
			public void onCancelled(CancelledException cex) {
				DebugLog.e(cex.toString());
			}

			@Override
			public void onFinished() {
				onLoad();
			}
		});
	}

	public void getIntegralInfo() {
		RequestParams params1 = new RequestParams(
				AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER
						+ "memservice/member/find/backmoney");
		JSONObject json = new JSONObject();
		try {
			json.put("memberid", MyPreference.getInstance(this).getMemberID());
			String body = new RequestUtils(this, params1).prepareReq(
                    json.toString(), "Member.find.backmoney");
			DebugLog.e(body);
			params1.setBodyContent(body);
			params1.setAsJsonContent(true);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		x.http().post(params1, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject json = new JSONObject(result);

					if (json.getInt("code") == 200) {
						JSONObject js_data = json.getJSONObject("data");
						BalanceScore = js_data.getString("money");
						BalanceScore1 = js_data.getDouble("totalmoney");
						BalanceScore2 = js_data.getDouble("limittotalmoney");

						balance.setText(BalanceScore);
						tv_.setText(String.format("\u00a5%s/%s", BalanceScore1, BalanceScore2));

						double aDouble = BalanceScore1/BalanceScore2;
						double v = BalanceScore1/BalanceScore2 * 100;
						int ii = Double.valueOf(v).intValue();
						DebugLog.e(ii+"ccc----"+aDouble);
						progressbar.setProgress(ii);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				cancelProDlg();
			}

			@Override
			public void onCancelled(CancelledException cex) {
				DebugLog.e(cex.toString());
			}

			@Override
			public void onFinished() {

			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.jfgz) {
			Intent intent_integral = new Intent(this, WebNewSortDetailActivity.class);
			intent_integral.putExtra("weburl", AYSHttpUrlStr.at("https://shop.example/V2/maxpro/fanli/rulesRebate.html"));
			startActivity(intent_integral);
		}
		ASMProbeHelp.getInstance().trackViewOnClick(v, false);
	}

	@Override
	public void onRefresh() {
		PageNo = 1;
		getIntegralList();
	}

	@Override
	public void onLoadMore() {
		PageNo++;
		getIntegralList();
	}

	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public Map<String, Object> registerPageProperties() {
		Map<String, Object> properties = new HashMap<>();
		properties.put("$title", "返利余额");
		return properties;
	}

	@Override
	public String registerPageUrl() {
		return MyBalanceActivity.class.getName();
	}

}
