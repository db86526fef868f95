/*
 * Shows a paged, sortable list of comments for one SKU in a RecyclerView wrapped by a
 * SmartRefreshLayout. onCreateView builds the views first, then initData reads skuId and spuId
 * from the arguments and makes the first fetch. Every reload path (pull-to-refresh, load-more, a
 * sort change from the adapter, a login-success event) adjusts pageNo or type and then calls
 * getData. getData posts one findComment request whose callback replaces or extends dataList, the
 * same list the adapter renders, and then closes the matching refresh indicator.
 */
package com.fendador.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.AppraiseGoodsAdapter;
import com.fendador.activity.appraise.GoodsAppraiseDetailActivity;
import com.fendador.base.BaseFragment;
import com.fendador.cache.MyPreference;
import com.fendador.entity.CommentBean;
import com.fendador.entity.EventMessage;
import com.fendador.entity.EventType;
import com.fendador.entity.FinishCommentBean;
import com.fendador.entity.ResponseBean;
import com.fendador.listen.TalkDefaultListen;
import com.fendador.listen.TalkNewListen;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.SingleClick;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
 * 全部评论
 */
public class AppraiseAllFragment extends BaseFragment {
    private Context context;
    private SmartRefreshLayout srlAppraiseAll;
    /**
     * Sent as the page size and reused in onSuccess as the full-page mark: a page with fewer
     * items, e.g. 7 of 10, means there is nothing more to load.
     */
    private static final int pageSize = 10;
    private Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();

    private AppraiseGoodsAdapter appraiseGoodsAdapter;
    /**
     * 1-based page to request next: refresh, sort change and login reset it to 1, load-more
     * increments it, and onFinished steps it back when a load-more fails.
     */
    private int pageNo = 1;
    /**
     * The same list object is handed to the adapter, so it is changed in place and then followed
     * by notifyDataSetChanged rather than replaced.
     */
    public List<CommentBean> dataList = new ArrayList<>();
    private String skuId,spuId;
    /**
     * Sort order sent as sortType; starts at 0 and is replaced by whatever value either adapter
     * listener reports.
     */
    private int type=0;

    public interface CallBackValue {
        void SendMessageValue(String strValue);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_appraise_all, container, false);
        context = getActivity();
        initView(mRootView);
        // initData must run after initView because getData's callback writes to srlAppraiseAll and
        // appraiseGoodsAdapter.
        initData();

        return mRootView;
    }

    private void initView(View view) {


        srlAppraiseAll = (SmartRefreshLayout) view.findViewById(R.id.srl_appraise_all);
        srlAppraiseAll.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getData();
            }
        });

        srlAppraiseAll.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo++;
                getData();
            }
        });

        RecyclerView rvAppraiseAll=(RecyclerView) view.findViewById(R.id.rv_appraise_all);
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAppraiseAll.setLayoutManager(layoutManager);

        // Both listeners do the same thing: store the new sort value, restart at page 1 and clear
        // the no-more-data flag, since a flag left from the old order would block load-more for
        // the new one.
        appraiseGoodsAdapter=new AppraiseGoodsAdapter(ScreenUtils.getScreenWidth(context), R.layout.item_appraise_goods, dataList, new TalkDefaultListen() {
            @Override
            public void defaultListen(int string) {
               type=string;
               pageNo = 1;
               srlAppraiseAll.setNoMoreData(false);
               getData();
            }
        }, new TalkNewListen() {
            @Override
            public void newListen(int string) {
               type=string;
               pageNo = 1;
               srlAppraiseAll.setNoMoreData(false);
               getData();
            }
        });

        //增加头布局
        TextView headerView=new TextView(context);
        headerView.setHeight(ScreenUtils.dp2PxInt(context,9));
        headerView.setBackgroundColor(getResources().getColor(R.color.color_f6f6f6));
        appraiseGoodsAdapter.addHeaderView(headerView);

        rvAppraiseAll.setAdapter(appraiseGoodsAdapter);

        appraiseGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen opens only when isFastClick returns true; the comment id is
                // read from dataList at the clicked position.
                if (SingleClick.isFastClick()) {
                    Intent intent=new Intent(context, GoodsAppraiseDetailActivity.class);
                    intent.putExtra("comment_id",dataList.get(position).getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so it can touch pageNo and the views directly; only login
     * success triggers a reload of page 1, as the request carries the member id.
     */
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage eventMessage) {
        DebugLog.d("onReceiveMsg:" + eventMessage.toString());
        if(eventMessage.getType()==EventType.EVENT_LOGIN_SUCCESS){
            pageNo = 1;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because initData skips registration when skuId is empty.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initData() {
        // getArguments() must not be null here; a missing key falls back to an empty string.
        skuId = getArguments().getString("skuId","");
        spuId = getArguments().getString("spuId","");
        // Without a skuId nothing is fetched and no event subscription is made, so the list stays
        // empty.
        if(TextUtils.isEmpty(skuId)){
            return;
        }
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getData();
    }

    private void getData(){
        // Captured at send time because pageNo can change before the response arrives, and
        // onFinished must judge this request by the page it asked for.
        final int requestPage = pageNo;
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER+"cmtservice/comment/findComment");
        try {
            JSONObject object = new JSONObject();
            String memberID = MyPreference.getInstance(context).getMemberID();
            object.put("pageNo", pageNo);
            object.put("pageSize", pageSize);
            object.put("memberId", memberID);
            object.put("skuId", skuId);
            object.put("sortType",type);
            // tagId is always sent as 0, while spuId is added only when it is present.
            object.put("tagId",0);
            if(!TextUtils.isEmpty(spuId)) {
                object.put("spuId", spuId);
            }

            String requestParams = new RequestUtils(context,params).prepareReq(object.toString(),"cmtservice.comment.findComment");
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
                try {
                    ResponseBean<FinishCommentBean> responseBean = gson.fromJson(result,new TypeToken<ResponseBean<FinishCommentBean>>(){}.getType());
                    // A non-200 code, or a parse error caught below, marks the request failed
                    // without touching dataList.
                    if(responseBean!=null && responseBean.getCode()==200){
                        if(pageNo == 1){
                            dataList.clear();
                        }
                        FinishCommentBean finishCommentBean = responseBean.getData();
                        if(finishCommentBean != null) {
                            List<CommentBean> commentBeanList = finishCommentBean.getCommentList();
                            if (commentBeanList != null && commentBeanList.size() != 0) {
                                    dataList.addAll(commentBeanList);
                            }
                            // An empty list adds nothing but, being under pageSize, still sets
                            // no-more-data; a null list leaves both the data and the flag as they
                            // were.
                            if (commentBeanList != null && commentBeanList.size() < pageSize) {
                                srlAppraiseAll.setNoMoreData(true);
                            }
                        }
                        appraiseGoodsAdapter.notifyDataSetChanged();

                    } else {
                        failed = true;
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
                // The page this request asked for picks the indicator: 1 ends the pull-to-refresh,
                // and anything higher ends load-more.
                if(requestPage == 1){
                    srlAppraiseAll.finishRefresh();
                }else{
                    srlAppraiseAll.finishLoadMore();
                }
                // A failed load-more steps back so the same page is requested again, unless
                // pageNo was changed meanwhile.
                if (failed && requestPage > 1 && pageNo == requestPage) {
                    pageNo--;
                }
            }
        });
    }

}
