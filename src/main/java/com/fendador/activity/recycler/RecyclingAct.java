/*
 * Shows the signed-in member's recycling application list with pull-to-refresh paging and summary
 * totals. onCreate binds the layout, initView wires the adapter and pull listeners, and
 * getDonationList then posts a page request whose onSuccess appends to RecyclerBeanList and
 * updates the accumulated count and carbon figures. RecyclerBeanList and pageIndex are shared
 * state. Pull-down and the adapter's Close callback reset the page to 1 and clear the list;
 * pull-up advances the page. A page shorter than 30 items turns pull-up off.
 */
package com.fendador.activity.recycler;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fendador.activity.R;
import com.fendador.activity.adpter.RecyclerAdapter;
import com.fendador.activity.databinding.ActRecyclerBinding;
import com.fendador.activity.main.BaseActivity;
import com.fendador.backbean.RecyclerBean;
import com.fendador.cache.MyPreference;
import com.fendador.library.PullToRefreshBase;
import com.fendador.listen.PirzeListen;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.DebugLog;
import com.fendador.util.PriceUtil;
import com.fendador.util.RequestUtils;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/*回收申请列表*/
public class RecyclingAct extends BaseActivity implements View.OnClickListener {

    private ActRecyclerBinding binding;
    /**
     * Sent as pageNo; reset to 1 before a fresh load and incremented before a load-more, so it
     * always names the page being requested.
     */
    public int pageIndex =1;//页码
    RecyclerBean recyclerBean;//请求结果
    /**
     * The adapter holds this same list instance, so it is only cleared or appended to in place and
     * never reassigned; each change is followed by notifyDataSetChanged.
     */
    private List<RecyclerBean.DataBean.ListBean> RecyclerBeanList = new ArrayList<>();//申请列表
    private RecyclerAdapter recyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_recycler);

        initView();
        getDonationList();
    }

    private void initView() {
        binding.back.setOnClickListener(this);
        // The list scrolls inside the pull-to-refresh ScrollView, so its own nested scrolling is
        // off and the outer view drives scrolling and pull gestures.
        binding.rvRecycler.setNestedScrollingEnabled(false);
        // Starts with both pull-down refresh and pull-up load-more enabled; onSuccess narrows this
        // once a short page shows there is no more data.
        binding.pullView.setMode(PullToRefreshBase.Mode.BOTH);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvRecycler.setLayoutManager(layoutManager);
        // Receives the shared list plus a PirzeListen whose Close restarts loading from page 1.
        recyclerAdapter = new RecyclerAdapter(this, RecyclerBeanList, new PirzeListen() {
            @Override
            public void Close() {
                // Clears the list and reloads it from the first page.
                pageIndex = 1;
                if (RecyclerBeanList!=null&& RecyclerBeanList.size()!=0){
                    RecyclerBeanList.clear();
                }
                getDonationList();
            }
        });
        binding.rvRecycler.setAdapter(recyclerAdapter);

        binding.pullView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                pageIndex = 1;
                RecyclerBeanList.clear();//清空集合
                getDonationList();
                // The post in getDonationList is asynchronous, so this stops the refresh indicator
                // as soon as the request is sent; the progress dialog covers the wait instead.
                binding.pullView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Results of the next page are appended by onSuccess, so earlier pages stay in the
                // list.
                pageIndex++;
                getDonationList();
                binding.pullView.onRefreshComplete();
            }
        });
    }

    /**
     * Builds a JSON body with the page number, a page size of 30 and the member id, passes it
     * through RequestUtils.prepareReq with the service method name, and posts it with xUtils. The
     * progress dialog opened here is closed in onSuccess or onError.
     */
    private void getDonationList() {
        showProDlg("");
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "donateservice/donate/apply/list/user");
        try {
            JSONObject obj = new JSONObject();
            obj.put("pageNo", pageIndex);//当前页数
            // Must stay equal to the 30 in onSuccess's size check, which decides whether another
            // page can exist.
            obj.put("pageSize", 30);//每页数据量
            obj.put("memberId", MyPreference.getInstance(this).getMemberID());
            RequestUtils requestUtils = new RequestUtils(this, params);
            String body = requestUtils.prepareReq(obj.toString(), "donateService.donate.apply.list.user");
            DebugLog.e(body);
            params.setBodyContent(body);
            params.setAsJsonContent(true);
        } catch (JSONException e) {

        }
        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String json) {
                Log.e("回收数据", new Gson().toJson(json));
                cancelProDlg();
                recyclerBean = new Gson().fromJson(json, RecyclerBean.class);
                if (recyclerBean.getCode() == 200) {
                    if (recyclerBean.getData() != null && recyclerBean.getData().getList() != null && recyclerBean.getData().getList().size() != 0) {

                        // A page with fewer than 30 items is treated as the last one, so pull-up
                        // is disabled. Example: 65 records arrive as 30, 30 and 5; the third page
                        // switches the mode to PULL_FROM_START, and a later pull-down sets BOTH
                        // again once a full page returns.
                        if (recyclerBean.getData().getList().size()<30){
                            binding.pullView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }else {
                            binding.pullView.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        RecyclerBeanList.addAll(recyclerBean.getData().getList());
                        Log.e("RecyclerBeanList",""+RecyclerBeanList.size());
                        binding.llNodata.setVisibility(View.GONE);
                        binding.rvRecycler.setVisibility(View.VISIBLE);
                        // The server total goes to the adapter separately from the list, which
                        // only holds the pages loaded so far.
                        recyclerAdapter.setTotal(recyclerBean.getData().getTotal());
                        recyclerAdapter.notifyDataSetChanged();
                    } else if (pageIndex == 1) {
                        binding.llNodata.setVisibility(View.VISIBLE);
                        binding.rvRecycler.setVisibility(View.GONE);
                        binding.tvUnit.setVisibility(View.GONE);
                    }
                }

                // Runs outside the code 200 check, so the totals refresh whenever data is present.
                if (recyclerBean.getData() != null) {
                    // The unit label "件" appears only for a positive count; a count of 0 shows the
                    // bare number.
                    if (recyclerBean.getData().getAccumulateNum() > 0) {
                        binding.tvUnit.setVisibility(View.VISIBLE);
                        binding.tvUnit.setText("件");
                    } else {
                        binding.tvUnit.setVisibility(View.GONE);
                    }
                    binding.tvAccumulateNum.setText(recyclerBean.getData().getAccumulateNum() + "");

                    // A positive carbon figure gets a "kg" suffix; zero or a negative value is
                    // shown as the number alone.
                    if (recyclerBean.getData().getAccumulateReduceCarbon()>0){
                        binding.tvReduceCarbon.setText( AppTools.changTVsize(PriceUtil.parseDouble(recyclerBean.getData().getAccumulateReduceCarbon()))+ "kg");
                    }else {
                        binding.tvReduceCarbon.setText(AppTools.changTVsize(PriceUtil.parseDouble(recyclerBean.getData().getAccumulateReduceCarbon())));
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The list and pageIndex are left unchanged on failure; only the dialog is closed
                // and the error logged.
                cancelProDlg();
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

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back){
            finish();
        }

        // Every click, back or not, is reported to the analytics probe after it has been handled.
        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
    }
}
