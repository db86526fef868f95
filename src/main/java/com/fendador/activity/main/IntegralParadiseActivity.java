/*
 * Shows the member's score balance, a dismissible banner for points about to expire, and a paged
 * list of score records that can be filtered by action and by time range. On create, the filter
 * options are built and the views are wired up. Then two independent POST requests run: one for
 * the balance and expiry info, and one for the first page of records. The `actionType`, `timeType`
 * and `page` fields hold the current query. They are shared by the load-more handler, the filter
 * popups and the list callback, which resets or rolls them back. A collapsing app bar fades the
 * toolbar in and swaps its colours as the header scrolls.
 */
package com.fendador.activity.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.IntegralParadiseAdapter;
import com.fendador.activity.adpter.IntegralPopAdapter;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.entity.ExpireScoreBean;
import com.fendador.entity.IntegralDetailBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.fendador.view.CustomPopWindow;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/*积分明细*/
public class IntegralParadiseActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {

    private Toolbar toolbar;
    private AppBarLayout appBar;
    private TextView tvTitle;
    private ImageView ivBack;
    private TextView tvRule;
    private TextView tvBalanceScore;
    private LinearLayout llOverdue;
    private TextView tvOverdue;
    private TextView tvAction;
    private TextView tvTime;
    private SmartRefreshLayout srlIntegral;

    private IntegralParadiseAdapter adapter;
    /**
     * Options for the action filter popup; each `TypeBean` value is sent as `ActionType` when
     * chosen.
     */
    private List<IntegralParadiseAdapter.TypeBean> actionList;
    /**
     * Options for the time filter popup; each `TypeBean` value is sent as `TimeType` when chosen.
     */
    private List<IntegralParadiseAdapter.TypeBean> timeList;
    private CustomPopWindow mListPopWindow;

    /**
     * Maps the app bar's scroll offset to toolbar opacity over the first 20 px of scroll. For
     * example, an offset of -10 gives ratio 0.5 and alpha round(127.5) = 128. At 20 px or more the
     * toolbar is opaque and switches to dark title, back icon and rule button; below that it uses
     * the white variants.
     */
    private final AppBarLayout.OnOffsetChangedListener onOffsetChangedListener = (appBarLayout, verticalOffset) -> {
        double ratio = (double) Math.abs(verticalOffset) / 20;
        // Caps the ratio so alpha never goes past 255 once the bar has scrolled more than 20 px.
        if (ratio > 1) ratio = 1;
        //设置toolbar的透明度
        toolbar.getBackground().setAlpha((int) Math.round(ratio * 255));
        if (ratio >= 1) {
            tvTitle.setTextColor(getResources().getColor(R.color.text_title));
            ivBack.setImageResource(R.drawable.ic_back_black);
            tvRule.setTextColor(Color.argb(255, 0, 0, 0));
            tvRule.setBackgroundResource(R.drawable.shape_white_black);
        } else {
            tvTitle.setTextColor(getResources().getColor(R.color.app_white));
            ivBack.setImageResource(R.drawable.ic_back_white);
            tvRule.setTextColor(Color.argb(255, 255, 255, 255));
            tvRule.setBackgroundResource(R.drawable.shape_white_circle);
        }
    };

    /**
     * Stays true once the user closes the expiry banner, so a balance response that arrives later
     * does not show it again.
     */
    private boolean isHideOverdue = false;//用户手动隐藏即将过期提示

    /**
     * Backing list owned by the activity and handed to the adapter. Responses mutate it in place
     * and then call `notifyDataSetChanged`, so it must not be replaced.
     */
    private final List<IntegralDetailBean.IntegralItemBean> integralList = new ArrayList<>();

    private final Gson gson = new Gson();

    /**
     * Current query state. `actionType` starts at 0 and `timeType` at 1, matching the option lists
     * below. `page` is 1-based and only goes above 1 through load-more.
     */
    private int actionType = 0;
    private int timeType = 1;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_detail);

        // Action filter values as sent to the server: 1, -1 and 0.
        actionList = new ArrayList<>();
        actionList.add(new IntegralParadiseAdapter.TypeBean("获取记录", 1));
        actionList.add(new IntegralParadiseAdapter.TypeBean("消耗记录", -1));
        actionList.add(new IntegralParadiseAdapter.TypeBean("所有记录", 0));

        // Time filter values as sent to the server: 0, 1 and 2.
        timeList = new ArrayList<>();
        timeList.add(new IntegralParadiseAdapter.TypeBean("本月", 0));
        timeList.add(new IntegralParadiseAdapter.TypeBean("近三个月", 1));
        timeList.add(new IntegralParadiseAdapter.TypeBean("近一年", 2));

        initView();
        initData();
    }

    private void initView() {
        appBar = findViewById(R.id.app_bar);
        toolbar = findViewById(R.id.tl_title);
        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvRule = findViewById(R.id.tv_rule);
        tvRule.setOnClickListener(this);
        tvBalanceScore = findViewById(R.id.tv_balance_score);
        llOverdue = findViewById(R.id.ll_overdue);
        tvOverdue = findViewById(R.id.tv_overdue);
        tvAction = findViewById(R.id.tv_action);
        tvAction.setOnClickListener(this);
        tvTime = findViewById(R.id.tv_time);
        tvTime.setOnClickListener(this);
        findViewById(R.id.iv_cancel).setOnClickListener(this);

        srlIntegral = findViewById(R.id.srl_integral);
        // Advances the page before requesting it. If that request fails, `onListRequestFailed`
        // steps the page back so the next pull retries the same page.
        srlIntegral.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getIntegralList();
        });
        // Keeps the footer attached to the list once no more data is flagged.
        srlIntegral.setEnableFooterFollowWhenNoMoreData(true);

        RecyclerView recyclerView = findViewById(R.id.rv_integral);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new IntegralParadiseAdapter(R.layout.item_integral_normal, integralList);
        adapter.bindToRecyclerView(recyclerView);
        // The empty view is registered but hidden until the first list response decides whether
        // there is anything to show.
        adapter.setEmptyView(R.layout.layout_integral_no_data);
        adapter.getEmptyView().setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);

    }

    private void initData() {
        // The listener is added here rather than in `initView` so that the toolbar views it
        // touches are already bound.
        appBar.addOnOffsetChangedListener(onOffsetChangedListener);
        getIntegralInfo();
        getIntegralList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_rule) {
            Map<String, Object> property = new HashMap<>();
            property.put("btn_name", "积分规则");
            property.put("$title", "积分明细");
            property.put("link_page_url", AYSHttpUrlStr.at("https://x.shop.example/V2/score/rule.html"));
            // Records an analytics button event for the rule link before opening the web page with
            // the same URL.
            AnalysysUtils.btnClick(this, property);

            Intent intent = new Intent(IntegralParadiseActivity.this, WebNewSortDetailActivity.class);
            intent.putExtra("weburl", AYSHttpUrlStr.at("https://x.shop.example/V2/score/rule.html"));
            startActivity(intent);
        } else if (v.getId() == R.id.tv_action) {
            showPopListView(1, tvAction, actionList);
        } else if (v.getId() == R.id.tv_time) {
            showPopListView(2, tvTime, timeList);
        } else if (v.getId() == R.id.iv_cancel) {
            // Remembers the dismissal in addition to hiding the banner; see `isHideOverdue`.
            isHideOverdue = true;
            llOverdue.setVisibility(View.GONE);
        }
        // Every click handled here is also reported to the auto-tracking probe, whichever branch
        // ran.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    private void getIntegralInfo() {
        final String memberID = MyPreference.getInstance(this).getMemberID();
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Score/GetScoreBalance");
        JSONObject json = new JSONObject();
        try {
            json.put("MemberID", memberID);
            json.put("QueryExpire", "1");
            String json_data = json.toString();
            RequestUtils request = new RequestUtils(this, params);
            String returnstr = request.prepareReq(json_data, "Member.Score.GetScoreBalance");
            DebugLog.d("requestParams==>>" + returnstr);
            params.setBodyContent(returnstr);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) //服务器有返回信息
            {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only code 200 updates the balance; any other code leaves the header
                    // unchanged without notice.
                    if (jsonObject.getInt("code") == 200) {
                        DebugLog.d("getIntegralInfo==>>onSuccess==>>" + jsonObject.toString());
                        JSONObject object = jsonObject.getJSONObject("data");
                        Gson gson = new Gson();
                        ExpireScoreBean detailBean = gson.fromJson(object.toString(), ExpireScoreBean.class);
                        tvBalanceScore.setText(String.valueOf(detailBean.getBalanceSocre()));
                        // The banner shows only when the user has not closed it and the expiring
                        // amount is non-zero.
                        if (isHideOverdue || detailBean.getExpireScore() == 0) {
                            llOverdue.setVisibility(View.GONE);
                        } else {
                            llOverdue.setVisibility(View.VISIBLE);
                            tvOverdue.setText(String.format("共有%s积分将于%s过期", String.valueOf(detailBean.getExpireScore()), detailBean.getExpireDate()));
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
                // Errors end any progress dialog from the base activity; success does not touch
                // it.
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

    /**
     * Loads one page of 20 records for the current action and time filters. A non-200 code shows a
     * toast, while network errors and bad JSON are logged.
     */
    private void getIntegralList() {
        final String memberID = MyPreference.getInstance(this).getMemberID();
        // Request body: member id, current time and action filters, page index and a fixed page
        // size of 20. The size must match the `< 20` end-of-data check in the callback.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Score/QueryScoreByAction");
        JSONObject json = new JSONObject();
        try {
            json.put("MemberID", memberID);
            json.put("TimeType", timeType);
            json.put("ActionType", actionType);
            json.put("PageIndex", page);
            json.put("PageSize", 20);
            String json_data = json.toString();
            RequestUtils request = new RequestUtils(this, params);
            String returnstr = request.prepareReq(json_data, "Member.Score.GetScoreBalance");
            DebugLog.d("requestParams==>>" + returnstr);
            params.setBodyContent(returnstr);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) //服务器有返回信息
            {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 200) {
                        String data = jsonObject.getString("data");
                        IntegralDetailBean detailBean = gson.fromJson(data, IntegralDetailBean.class);

                        // Page 1 means a fresh query (first load or a filter change), so old rows
                        // are dropped. Later pages append and close the load-more footer instead.
                        if (page == 1) {
                            integralList.clear();
                        } else {
                            srlIntegral.finishLoadMore();
                        }

                        if (detailBean != null) {
                            List<IntegralDetailBean.IntegralItemBean> list = detailBean.getDetail();
                            if (list != null && list.size() != 0) {
                                integralList.addAll(list);
                            }
                        }

                        // A short or missing page ends paging. For example, 45 records load as 20,
                        // 20 and 5, and the third page flags no more data. When the total is an
                        // exact multiple of 20, one more request returns an empty page before
                        // paging stops.
                        if (detailBean == null || detailBean.getDetail() == null || detailBean.getDetail().size() < 20) {
                            srlIntegral.finishLoadMoreWithNoMoreData();
                        }

                        // The empty view is toggled after merging, so it reflects all loaded rows
                        // and not just the latest page.
                        if (integralList == null || integralList.size() == 0) {
                            adapter.getEmptyView().setVisibility(View.VISIBLE);
                        } else {
                            adapter.getEmptyView().setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showMsg(IntegralParadiseActivity.this, "获取数据失败");
                        // A non-200 reply is handled like a network failure, so a failed load-more
                        // does not leave `page` advanced.
                        onListRequestFailed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onListRequestFailed();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                onListRequestFailed();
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

    /**
     * Undoes the `page++` done by load-more and releases the footer. On page 1 nothing is rolled
     * back, and the list keeps whatever it showed before.
     */
    private void onListRequestFailed() {
        if (page > 1) {
            page--;
            srlIntegral.finishLoadMore();
        }
    }

    /**
     * Builds a new popup for each tap. `type` 1 edits the action filter and anything else edits
     * the time filter. The field `mListPopWindow` always points to the latest popup so that the
     * close handlers and item clicks can dismiss it.
     */
    private void showPopListView(final int type, TextView view, final List<IntegralParadiseAdapter.TypeBean> list) {
        //加载布局
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(this).inflate(R.layout.pop_integral, null);
        LinearLayout llIntegral = contentView.findViewById(R.id.ll_integral);
        // Tapping the popup's outer layout area dismisses it without changing the filter.
        llIntegral.setOnClickListener(v -> {
            if (mListPopWindow != null) {
                mListPopWindow.dissmiss();
            }
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        });
        // The list is set up before the popup is created, so the item click handler reads
        // `mListPopWindow` only after it has been assigned.
        handleListView(type, contentView, list);
        //创建并显示popWindow
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setOutsideTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(view, 0, 0);
    }

    private void handleListView(final int type, View view, final List<IntegralParadiseAdapter.TypeBean> list) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        // Passes the current value of the chosen filter to the popup adapter.
        int checkPosition = type == 1 ? actionType : timeType;
        IntegralPopAdapter actionAdapter = new IntegralPopAdapter(R.layout.item_intergral_pop, list, checkPosition);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(actionAdapter);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.app_white));

        recyclerView.setOnClickListener(v -> {
            if (mListPopWindow != null) {
                mListPopWindow.dissmiss();
            }
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        });
        actionAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Clears the no-more-data flag so that paging works again for the new filter.
            srlIntegral.resetNoMoreData();
            if (type == 1) {
                actionType = list.get(position).getType();
                tvAction.setText(list.get(position).getTitle());
            } else {
                timeType = list.get(position).getType();
                tvTime.setText(list.get(position).getTitle());
            }
            mListPopWindow.dissmiss();
            // A filter change restarts at page 1, so the callback replaces the list instead of
            // appending to it.
            page = 1;
            getIntegralList();
        });
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("$title", "积分明细");
        return map;
    }

    @Override
    public String registerPageUrl() {
        return IntegralParadiseActivity.class.getName();
    }

}
