/*
 * Shows the member's orders that still await a review as a paged, pull-to-refresh list. Loading
 * starts the first time the page becomes visible, and later a refresh, a load-more swipe or an
 * EVENT_NEED_REFRESH_APPRAISE bus event each set pageNo and then call getData. getData posts the
 * page, the page size and the stored member id, turns each returned order into a row in the shared
 * dataList that the adapter renders, and passes the server's total to an optional listener. The
 * bus registration made on first visibility is removed again in onDestroy.
 */
package com.fendador.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.AppraiseCenterAdapter;
import com.fendador.activity.appraise.GoodsAppraiseCenterActivity;
import com.fendador.base.BaseLazyFragment;
import com.fendador.cache.MyPreference;
import com.fendador.entity.AppraiseCenterBean;
import com.fendador.entity.EventMessage;
import com.fendador.entity.EventType;
import com.fendador.entity.OrderInfo;
import com.fendador.entity.ResponseBean;
import com.fendador.entity.WaitCommentBean;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AppraiseCenterToBeFragment extends BaseLazyFragment {

    private LinearLayout linNoData;
    /**
     * Number of orders requested per page; a reply with fewer rows than this marks the list as
     * fully loaded.
     */
    private static final int pageSize = 10;
    private SmartRefreshLayout srlAppraiseToBe;
    private RecyclerView rvAppraiseToBe;
    private AppraiseCenterAdapter appraiseCenterAdapter;
    /**
     * The adapter receives this same list in initView, so it is edited in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private final List<AppraiseCenterBean> dataList = new ArrayList<>();
    /**
     * 1-based page index; 1 makes the next reply replace the list and stop the refresh spinner,
     * higher values append and stop the load-more spinner.
     */
    private int pageNo = 1;
    private final Gson gson = new Gson();
    /**
     * Set by the hosting screen and may stay null, in which case the pending-review total is not
     * reported.
     */
    private GoodsAppraiseCenterActivity.OnCommentNumListener onCommentNumListener;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_appraise_center_to_be;
    }

    @Override
    protected void onFirstUserVisible() {
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getData();
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void initView(View view) {
        srlAppraiseToBe = view.findViewById(R.id.srl_appraise_to_be);
        srlAppraiseToBe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the reply clear the list instead of appending to it.
                pageNo = 1;
                getData();
            }
        });
        srlAppraiseToBe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request; onFinished steps it back if the load fails.
                pageNo++;
                getData();
            }
        });
        rvAppraiseToBe = view.findViewById(R.id.rv_appraise_to_be);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvAppraiseToBe.setLayoutManager(linearLayoutManager);
        appraiseCenterAdapter = new AppraiseCenterAdapter(dataList, 1);
        rvAppraiseToBe.setAdapter(appraiseCenterAdapter);
        linNoData = view.findViewById(R.id.lin_no_data);
    }


    /**
     * Messages of any other type are ignored; this type reloads the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage msg) {
        if (msg.getType() == EventType.EVENT_NEED_REFRESH_APPRAISE) {
            pageNo = 1;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration only happens on first visibility, so a fragment that was never shown has
        // nothing to unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 我的评价中心
     */
    private void getData() {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "cmtservice/comment/findWaitComment");
        try {
            JSONObject object = new JSONObject();
            String memberID = MyPreference.getInstance(context).getMemberID();
            object.put("pageNo", pageNo);
            object.put("pageSize", pageSize);
            object.put("memberId", memberID);
            RequestUtils requestUtils = new RequestUtils(context, params);
            // The JSON goes through prepareReq with the method name, and its output, not the raw
            // JSON, becomes the request body.
            String requestParams = requestUtils.prepareReq(object.toString(), "cmtservice.comment.findWaitComment");
            DebugLog.d("requestParams==>>" + requestParams);
            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            // Each getData call gets its own callback object, so this flag covers only that
            // request; it is set for a null or non-200 reply and for a transport error, and read
            // in onFinished.
            private boolean loadFailed;

            @Override
            public void onSuccess(String result) {
                LogUtils.json("待评价", result);
                try {
                    ResponseBean<WaitCommentBean> responseBean = gson.fromJson(result,
                            new TypeToken<ResponseBean<WaitCommentBean>>() {
                            }.getType());
                    if (responseBean != null && responseBean.getCode() == 200) {
                        // Page 1 replaces the list: a refresh after three loaded pages of 10 drops
                        // all 30 rows before the new ones are added.
                        if (pageNo == 1) {
                            dataList.clear();
                        }
                        WaitCommentBean waitCommentBean = responseBean.getData();
                        if (waitCommentBean != null) {
                            List<OrderInfo> orderList = waitCommentBean.getOrderList();
                            if (orderList != null && orderList.size() != 0) {
                                for (OrderInfo orderInfo : orderList) {
                                    // Every order becomes its own row, each built with type 1.
                                    dataList.add(new AppraiseCenterBean(1, orderInfo));
                                }
                            }
                            // A short page, for example 7 orders when 10 were asked for, turns off
                            // further load-more; a null list leaves that state as it was.
                            if (orderList != null && orderList.size() < pageSize) {
                                srlAppraiseToBe.setNoMoreData(true);
                            }
                            appraiseCenterAdapter.notifyDataSetChanged();
                            if (onCommentNumListener != null) {
                                onCommentNumListener.onCommentNum(waitCommentBean.getTotal());
                            }
                        }
                        // The empty view is chosen from the whole list, not this page alone, so a
                        // load-more that returns no rows keeps earlier rows on screen.
                        if (dataList == null || dataList.size() == 0) {
                            linNoData.setVisibility(View.VISIBLE);
                            rvAppraiseToBe.setVisibility(View.GONE);
                        } else {
                            linNoData.setVisibility(View.GONE);
                            rvAppraiseToBe.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Marks the failure so onFinished can undo the page step of a load-more.
                        loadFailed = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                DebugLog.e(ex.toString());
                loadFailed = true;
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished runs after success or error. A failed request for page 3 leaves
                // pageNo at 2, so the next swipe asks for page 3 again.
                if (pageNo == 1) {
                    srlAppraiseToBe.finishRefresh();
                } else {
                    srlAppraiseToBe.finishLoadMore();
                    if (loadFailed) {
                        pageNo--;
                    }
                }
            }
        });
    }


    /**
     * The listener receives the server's total on each successful reply that carries data.
     */
    public void setOnCommentNumListener(GoodsAppraiseCenterActivity.OnCommentNumListener onCommentNumListener) {
        this.onCommentNumListener = onCommentNumListener;
    }
}
