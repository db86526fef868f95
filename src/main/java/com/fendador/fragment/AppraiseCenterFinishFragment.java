/*
 * Lazily loads and pages the member's own order comments into a RecyclerView, showing an
 * empty-state view when there are none. On first visibility it subscribes to EventBus and fetches
 * page 1; pull-to-refresh, load-more and a delayed refresh event each set pageNo and call getData.
 * getData posts a findOrderComment request whose callback wraps each returned comment as an
 * AppraiseCenterBean of kind 2 into dataList, reports the server total to an optional listener,
 * toggles the empty state and closes the refresh indicator. The Handler is released in
 * onDestroyView, after which refresh events schedule nothing.
 */
package com.fendador.fragment;

import android.content.Intent;
import android.os.Handler;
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
import com.fendador.entity.CommentBean;
import com.fendador.entity.EventMessage;
import com.fendador.entity.EventType;
import com.fendador.entity.FinishCommentBean;
import com.fendador.entity.ResponseBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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

/**
 * 已评价
 */
public class AppraiseCenterFinishFragment extends BaseLazyFragment {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_appraise_center_finish;
    }

    private AppraiseCenterAdapter appraiseCenterAdapter;
    /**
     * Shared with the adapter, which is built with this same list and with kind 2, matching the
     * items added in onSuccess.
     */
    private List<AppraiseCenterBean> dataList = new ArrayList<>();
    private LinearLayout linNoData;
    private SmartRefreshLayout srlAppraiseFinish;
    private RecyclerView rvAppraiseFinish;
    /**
     * Requested per page and used as the full-page mark; a page with fewer items than this ends
     * load-more.
     */
    private static final int pageSize = 10;
    private int pageNo = 1;
    private Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();
    /**
     * May be null; when set, each successful response that carries data reports its total through
     * it.
     */
    private GoodsAppraiseCenterActivity.OnCommentNumListener onCommentNumListener;
    /**
     * Posts the reload runnable; nulled in onDestroyView so that onReceiveMsg stops scheduling
     * reloads once the view is gone.
     */
    private Handler handler = new Handler();
    /**
     * Restarts the list from page 1; one shared instance, so removeCallbacks in onDestroyView
     * cancels every pending post of it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            pageNo = 1;
            getData();
        }
    };

    /**
     * Registration happens here rather than on creation, so no refresh events arrive before the
     * tab is first shown.
     */
    @Override
    protected void onFirstUserVisible() {
        if(!EventBus.getDefault().isRegistered(this)) {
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
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null){
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }

    @Override
    protected void initView(@NonNull View view) {
        srlAppraiseFinish = (SmartRefreshLayout) view.findViewById(R.id.srl_appraise_finish);
        srlAppraiseFinish.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getData();
            }
        });

        srlAppraiseFinish.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo++;
                getData();
            }
        });

        rvAppraiseFinish=(RecyclerView) view.findViewById(R.id.rv_appraise_finish);
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAppraiseFinish.setLayoutManager(layoutManager);

        appraiseCenterAdapter=new AppraiseCenterAdapter(dataList,2);

        rvAppraiseFinish.setAdapter(appraiseCenterAdapter);

        linNoData = (LinearLayout) view.findViewById(R.id.lin_appraise_nodata);
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage eventMessage) {
        // Each matching event queues its own run, so several events within one second lead to
        // several reloads.
        if(eventMessage.getType()==EventType.EVENT_NEED_REFRESH_APPRAISE && handler != null){
            //延时1秒后刷新
            handler.postDelayed(runnable, 1000);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters only if onFirstUserVisible ever registered.
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void getData(){
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER+"cmtservice/comment/findOrderComment");
        try {
            JSONObject object = new JSONObject();
            String memberID = MyPreference.getInstance(context).getMemberID();
            // Only paging and the member id are sent; the request names no product.
            object.put("pageNo", pageNo);
            object.put("pageSize", pageSize);
            object.put("memberId", memberID);

            String requestParams = new RequestUtils(context,params).prepareReq(object.toString(),"cmtservice.comment.findOrderComment");
            DebugLog.d("requestParams==>>"+requestParams);
            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            private boolean failed;

            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>"+result);
                try {
                    ResponseBean<FinishCommentBean> responseBean = gson.fromJson(result,new TypeToken<ResponseBean<FinishCommentBean>>(){}.getType());
                    // A non-200 code leaves dataList and failed untouched, so pageNo is not
                    // stepped back for it.
                    if(responseBean!=null && responseBean.getCode()==200){
                        // Page 1 replaces the list; later pages append.
                        if(pageNo == 1){
                            dataList.clear();
                        }
                        FinishCommentBean finishCommentBean = responseBean.getData();
                        if(finishCommentBean != null) {
                            List<CommentBean> commentBeanList = finishCommentBean.getCommentList();
                            if (commentBeanList != null && commentBeanList.size() != 0) {
                                for (CommentBean commentBean : commentBeanList) {
                                    dataList.add(new AppraiseCenterBean(2, commentBean));

                                }
                            }
                            // Empty or short pages set no-more-data, e.g. 4 items against a
                            // pageSize of 10 stops further load-more; a null list leaves the flag
                            // unchanged.
                            if (commentBeanList != null && commentBeanList.size() < pageSize) {
                                srlAppraiseFinish.setNoMoreData(true);
                            }
                            //回调评论数量
                            if (onCommentNumListener != null){
                                onCommentNumListener.onCommentNum(finishCommentBean.getTotal());
                            }
                        }
                        appraiseCenterAdapter.notifyDataSetChanged();

                    }

                    // Runs for any response that parses, including a non-200 one, so the empty
                    // state follows whatever dataList holds at that point.
                    if (dataList == null || dataList.size() == 0) {
                        //无数据
                        linNoData.setVisibility(View.VISIBLE);
                        rvAppraiseFinish.setVisibility(View.GONE);
                    } else {
                        //有数据
                        linNoData.setVisibility(View.GONE);
                        rvAppraiseFinish.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    failed = true;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                DebugLog.e(ex.toString());
                failed = true;
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Reads pageNo at callback time to choose the indicator: page 1 ends the refresh,
                // anything higher ends load-more.
                if(pageNo == 1){
                    srlAppraiseFinish.finishRefresh();
                }else{
                    srlAppraiseFinish.finishLoadMore();
                }
                // A failed load-more steps back so the same page is requested again.
                if (failed && pageNo > 1) {
                    pageNo--;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Can be set at any time; only responses arriving after it is set report the total.
     */
    public void setOnCommentNumListener(GoodsAppraiseCenterActivity.OnCommentNumListener onCommentNumListener) {
        this.onCommentNumListener = onCommentNumListener;
    }
}
