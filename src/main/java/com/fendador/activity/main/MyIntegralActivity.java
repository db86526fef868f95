/*
 * Shows the member's points. getIntegralInfo fetches the current balance into the balance text.
 * getIntegralList fetches the points history page by page, appending each page's items to the list
 * behind IntegralListAdapter. Paging state lives in PageNo and PageSize: onRefresh and onLoadMore
 * set PageNo and re-request, a failed or cancelled request rolls PageNo back, and onFinished
 * always stops the list's indicators. Buttons open the points rules, the web points exchange and
 * the VIP code screen, and two filter labels open a popup list.
 */
package com.fendador.activity.main;

import com.fendador.util.AYSHttpUrlStr;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.IntegralListAdapter;
import com.fendador.activity.adpter.Integral_ChooseAdapter;
import com.fendador.cache.MyPreference;
import com.fendador.entity.IntegralItem;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.view.CustomPopWindow;
import com.fendador.view.listview.XListView;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyIntegralActivity extends BaseActivity implements XListView.IXListViewListener,View.OnClickListener{
    private TextView title_name,balance;
    private IntegralListAdapter adapter;
    private List<IntegralItem> list;
    private String memberId;
    /**
     * PageNo is 1-based and is sent as a string along with PageSize 10; the full-page check in
     * onSuccess uses the same literal 10.
     */
    private int PageSize = 10, PageNo = 1;
    private XListView listView;
    private TextView jfgz,tv_allrecord,tv_month;
    private String BalanceScore;
    private Button exchange;
    private Button vipcode;
    private CustomPopWindow mListPopWindow;
    String tv_choose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        // The member ID is read once here and used for every list request.
        memberId = MyPreference.getInstance(this).getMemberID();
        title_name = (TextView) findViewById(R.id.title_name);
        title_name.setText("积分明细");
        balance = (TextView) findViewById(R.id.balance);
        jfgz = (TextView) findViewById(R.id.jfgz);
        jfgz.setOnClickListener(this);
        exchange = (Button) findViewById(R.id.exchange);
        tv_allrecord = (TextView) findViewById(R.id.tv_allrecord);
        tv_month = (TextView) findViewById(R.id.tv_month);
        exchange.setOnClickListener(this);
        vipcode = (Button) findViewById(R.id.vipcode);
        vipcode.setOnClickListener(this);
        tv_allrecord.setOnClickListener(this);
        tv_month.setOnClickListener(this);

        list = new ArrayList<IntegralItem>();
        listView = (XListView) findViewById(R.id.intergral_list);
        adapter = new IntegralListAdapter(this, list);
        listView.setAdapter(adapter);
        // 首先不允许加载更多
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false, true, null);

        // 监听加载更多
        listView.setXListViewListener(this);
        // Load-more is switched back on after the listener is set, so pulling up after the first
        // page fetches more; pull-to-refresh stays off.
        listView.setPullLoadEnable(true);
        // The two requests run side by side, and neither waits for the other.
        getIntegralList();
        getIntegralInfo();

    }


    public void back(View v) {
        finish();
    }

    // 积分列表
    public void getIntegralList() {
        // The body holds MemberID, PageIndex and PageSize, wrapped by RequestUtils.prepareReq for
        // the method Member.Score.QueryScoreDetail and posted as JSON.
        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.shop.example/api/Member/Score/QueryScoreDetail"));
        JSONObject carJson = new JSONObject();
        try {
            carJson.put("MemberID", memberId);
            carJson.put("PageIndex", "" + PageNo);
            carJson.put("PageSize", "" + PageSize);
            String bufCar = new RequestUtils(this, params).prepareReq(carJson.toString(), "Member.Score.QueryScoreDetail");
            DebugLog.e(bufCar);
            params.setBodyContent(bufCar);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }
        org.xutils.x.http().post(params, new CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
                // Undoes the increment from onLoadMore so the next pull retries the same page;
                // PageNo is never taken below 1.
                if (PageNo > 1) {
                    PageNo--;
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
            public void onFinished() {
                // Runs after success, error or cancel, so the list's spinners always stop.
                onLoad();
            }

            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject json = new JSONObject(result);
                    String msg = json.getString("message");
                    int code = json.getInt("code");
                    // Only code 200 is handled; other codes leave the list and footer unchanged.
                    if (code == 200) {
                        JSONObject data = json.getJSONObject("data");
                        JSONArray array = data.getJSONArray("Detail");
                        Gson gson = new Gson();
                        // Each Detail entry is mapped by Gson onto IntegralItem and appended, so
                        // pages build on each other in the list.
                        for (int i = 0; i < array.length(); i++) {
                            IntegralItem item = gson.fromJson(array.get(i).toString(), IntegralItem.class);
                            list.add(item);
                        }
                        int length = array.length();
                        // A full page of 10 keeps load-more on. A shorter page, for example 7 or
                        // 0, disables it and shows 没有更多.
                        if (length == 10) {
                            listView.setPullLoadEnable(true);
                        } else if (length < 10) {
                            listView.setPullLoadEnable(false, false, "没有更多");
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }
            }

        });
    }

    // 根据id查询积分信息
    public void getIntegralInfo() {
        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.shop.example/api/Member/Score/GetScoreBalance"));
        JSONObject carJson = new JSONObject();
        try {
            // Requests the balance for the stored member with QueryExpire set to "1".
            carJson.put("MemberID", MyPreference.getInstance(this).getMemberID());
            carJson.put("QueryExpire", "1");
            String bufAddCar = new RequestUtils(this, params).prepareReq(carJson.toString(),
                    "Member.Score.GetScoreBalance");
            DebugLog.e(bufAddCar);
            params.setBodyContent(bufAddCar);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }

        org.xutils.x.http().post(params, new CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                // Closes the progress dialog only on error; success and cancel do not touch it.
                cancelProDlg();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                //获取当前积分
                try {
                    JSONObject json = new JSONObject(result);
                    String msg = json.getString("message");
                    int code = json.getInt("code");
                    if (code == 200) {
                        JSONObject data = json.getJSONObject("data");

                        // BalanceScore is read as an int and kept as text; for example, 1520
                        // becomes "1520".
                        BalanceScore = data.getInt("BalanceScore")+"";
                        balance.setText(""+BalanceScore);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }
            }
        });

    }

    @Override
    public  void onClick(View v){
        switch (v.getId()) {
            case R.id.jfgz:
                startActivity(new Intent(this, IntegralHappyActivity.class));
                break;
            case R.id.exchange:
                Intent intent = new Intent(this, WebNewSortDetailActivity.class);
                intent.putExtra("weburl", AYSHttpUrlStr.at("https://x.shop.example/V2/exchange/excintegral.html"));
                startActivity(intent);
                break;
            case R.id.vipcode:
                Intent intent1 = new Intent ();
                intent1.setClass(MyIntegralActivity.this, VipCodeActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_allrecord:
                showPopListView(tv_allrecord,tv_choose);
                break;
            case R.id.tv_month:
                showPopListView(tv_month,tv_choose);
                break;
        }
        // Every click is reported to the Analysys probe after handling, including ids not matched
        // by the switch.
        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
    }

    /**
     * 显示积分筛选列表
     *
     * @param view 选中后显示结果的文本
     */
    private void showPopListView(TextView view,String choose) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_interal, null);
        handleListView(contentView,view);
        // The popup fills the width and is always dropped below tv_allrecord, whichever label was
        // tapped; it is kept in mListPopWindow for the item listener.
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(contentView).setOutsideTouchable(true).size(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).create().showAsDropDown(tv_allrecord, 0, 0);
    }

    private void handleListView(View contentView,TextView view) {
        ListView listView = (ListView) contentView.findViewById(R.id.interal_list);
        Integral_ChooseAdapter mSupportGoodsAdapter = new Integral_ChooseAdapter(this);
        listView.setAdapter(mSupportGoodsAdapter);
        mSupportGoodsAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Writes the same fixed text to the label that opened the popup, whichever item
                // was chosen. mListPopWindow is read at click time, when showPopListView has
                // already assigned it.
                view.setText("选中了");
                mListPopWindow.dissmiss();

                ASMProbeHelp.getInstance().trackListView(parent,itemView,position,false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Restarts paging from page 1 before requesting.
        PageNo = 1;
        getIntegralList();
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before requesting; onError and onCancelled undo this when the
        // request does not succeed.
        PageNo++;
        getIntegralList();
    }

    /**
     * Stops both indicators and labels the refresh time 刚刚.
     */
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
