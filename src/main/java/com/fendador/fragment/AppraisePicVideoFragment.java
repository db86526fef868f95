/*
 * Lists the finished reviews of one product, chosen by skuId and optionally spuId, as a paged
 * pull-to-refresh list under a thin grey spacer. initData reads the ids from the arguments and,
 * only when skuId is non-empty, registers on the event bus and loads page 1. Refresh, load-more,
 * the adapter's two sort callbacks and an EVENT_LOGIN_SUCCESS event each set pageNo, and the sort
 * callbacks also set type, before calling getData. getData posts these values, merges the reply
 * into the shared dataList, and onFinished stops the spinner that matches the page it sent.
 * Tapping a row opens the detail screen for that review.
 */
package com.fendador.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class AppraisePicVideoFragment extends BaseFragment {

    private Context context;
    private LinearLayout linNoData;
    private SmartRefreshLayout srlAppraisePicVideo;
    /**
     * Reviews requested per page; a shorter reply marks the list as fully loaded.
     */
    private static final int pageSize = 10;
    private String skuId, spuId;
    /**
     * Date fields in the reply are parsed with this pattern.
     */
    private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    /**
     * 1-based page index; page 1 replaces the list, later pages append.
     */
    private int pageNo = 1;
    /**
     * The adapter receives this same list, so it is changed in place and refreshed with
     * notifyDataSetChanged.
     */
    private List<CommentBean> dataList = new ArrayList<>();
    private AppraiseGoodsAdapter appraiseGoodsAdapter;
    /**
     * Sort order sent as sortType; it is 0 until one of the adapter's sort callbacks sets it.
     */
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appraise_pic_video, container, false);
        context = getActivity();
        initView(view);
        // initView runs first because getData's callback uses the refresh layout, the empty view
        // and the adapter that initView creates.
        initData();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage msg) {
        DebugLog.d("onReceiveMsg:" + msg.toString());
        // memberId is read again for every request, so after a login the reload from page 1 is
        // made for the member who just logged in.
        if (msg.getType() == EventType.EVENT_LOGIN_SUCCESS) {
            pageNo = 1;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration is skipped when skuId is empty, so the check avoids unregistering an object
        // that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initView(View view) {
        srlAppraisePicVideo = view.findViewById(R.id.srl_appraise_pic_video);
        srlAppraisePicVideo.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getData();
            }
        });
        srlAppraisePicVideo.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request; onError steps it back if the load fails.
                pageNo++;
                getData();
            }
        });
        RecyclerView rvAppraisePicVideo = view.findViewById(R.id.rv_appraise_pic_video);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvAppraisePicVideo.setLayoutManager(linearLayoutManager);
        appraiseGoodsAdapter = new AppraiseGoodsAdapter(ScreenUtils.getScreenWidth(context),
                R.layout.item_appraise_goods, dataList, new TalkDefaultListen() {
            @Override
            public void defaultListen(int t) {
                // A new sort order starts the list over, so the page goes back to 1 and load-more
                // is enabled again in case an earlier short page had turned it off.
                type = t;
                pageNo = 1;
                srlAppraisePicVideo.setNoMoreData(false);
                getData();
            }
        }, new TalkNewListen() {
            @Override
            public void newListen(int t) {
                // Same steps as the other sort callback, for the second sort option the adapter
                // offers.
                type = t;
                pageNo = 1;
                srlAppraisePicVideo.setNoMoreData(false);
                getData();
            }
        });
        // A plain TextView, 10dp high and grey, serves as a spacer band above the first review.
        TextView headerView = new TextView(context);
        headerView.setHeight(ScreenUtils.dp2PxInt(context, 10f));
        headerView.setBackgroundColor(getResources().getColor(R.color.color_f6f6f6));
        appraiseGoodsAdapter.addHeaderView(headerView);
        rvAppraisePicVideo.setAdapter(appraiseGoodsAdapter);
        appraiseGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen opens only when SingleClick.isFastClick returns true.
                if (SingleClick.isFastClick()) {
                    Intent intent = new Intent(context, GoodsAppraiseDetailActivity.class);
                    // The id of the review at the tapped position in dataList is passed as
                    // comment_id.
                    intent.putExtra("comment_id", dataList.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        linNoData = view.findViewById(R.id.lin_no_data);
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Missing keys become empty strings; an empty spuId is then left out of the request.
        skuId = bundle.getString("skuId", "");
        spuId = bundle.getString("spuId", "");
        // Without a skuId nothing is loaded automatically and the bus is not registered, so the
        // list stays empty until a pull gesture calls getData.
        if (TextUtils.isEmpty(skuId)) {
            return;
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "cmtservice/comment/findComment");
        try {
            JSONObject object = new JSONObject();
            String memberID = MyPreference.getInstance(context).getMemberID();
            object.put("pageNo", pageNo);
            object.put("pageSize", pageSize);
            object.put("memberId", memberID);
            object.put("skuId", skuId);
            // Sends the sort order last chosen through the adapter's callbacks, 0 by default.
            object.put("sortType", type);
            // spuId is sent only when non-empty, while skuId is always sent.
            if (!TextUtils.isEmpty(spuId)) {
                object.put("spuId", spuId);
            }
            // tagId is always 1 for this list.
            object.put("tagId", 1);
            RequestUtils requestUtils = new RequestUtils(context, params);
            String requestParams = requestUtils.prepareReq(object.toString(), "cmtservice.comment.findComment");
            DebugLog.d("requestParams==>>" + requestParams);
            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Captures the page this call asked for, because onError or a later call can change pageNo
        // before onFinished runs.
        final int requestPage = pageNo;
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    ResponseBean<FinishCommentBean> responseBean = gson.fromJson(result,
                            new TypeToken<ResponseBean<FinishCommentBean>>() {
                            }.getType());
                    if (responseBean != null && responseBean.getCode() == 200) {
                        // A refresh after two loaded pages of 10 clears all 20 rows before the new
                        // page is added.
                        if (pageNo == 1) {
                            dataList.clear();
                        }
                        FinishCommentBean finishCommentBean = responseBean.getData();
                        if (finishCommentBean != null) {
                            List<CommentBean> commentList = finishCommentBean.getCommentList();
                            if (commentList != null && commentList.size() != 0) {
                                dataList.addAll(commentList);
                            }
                            // A short page, for example 4 reviews when 10 were asked for, turns
                            // off further load-more; a null list leaves that state as it was.
                            if (commentList != null && commentList.size() < pageSize) {
                                srlAppraisePicVideo.setNoMoreData(true);
                            }
                        }
                        // The empty view is chosen from the whole list, so a load-more that
                        // returns nothing keeps earlier rows shown.
                        if (dataList == null || dataList.size() == 0) {
                            linNoData.setVisibility(View.VISIBLE);
                        } else {
                            linNoData.setVisibility(View.GONE);
                        }
                        // The adapter is notified whether or not rows were added, so a cleared
                        // list on page 1 is redrawn too.
                        appraiseGoodsAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                DebugLog.e(ex.toString());
                // Page 1 is never stepped back, so a failed refresh keeps pageNo at 1; a failed
                // page 3 returns to 2, and the next swipe asks for page 3 again.
                if (pageNo > 1) {
                    pageNo--;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // The pageNo sent decides which spinner stops, so callers must set it before
                // calling getData. A failed load-more, stepped back in onError, shows the failure.
                if (requestPage == 1) {
                    srlAppraisePicVideo.finishRefresh();
                } else {
                    // A successful page 3 still has pageNo 3, so finishLoadMore gets true; after
                    // onError pageNo is 2 and it gets false.
                    srlAppraisePicVideo.finishLoadMore(pageNo == requestPage);
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
