/*
 * Shows a paged list of refund and after-sales records for the order flow number passed as
 * "flowNo". onCreate binds the layout, builds the vertical list in initView and requests page 0
 * through getRefundList. Pull-to-refresh resets pageIndex and clears datas; load-more increments
 * pageIndex. Each non-empty reply is appended to datas, the list the adapter holds, and the footer
 * is set by comparing the loaded count with the server total. An empty first page, or a failure
 * while no rows are loaded, replaces the list with the no-data view.
 */
package com.fendador.activity.backorder;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.PreRefundAdapter;
import com.fendador.activity.backorder.model.PreOrderModel;
import com.fendador.activity.databinding.ActPreRefundBinding;
import com.fendador.activity.main.BaseActivity;
import com.fendador.backbean.RefundBean;
import com.fendador.listen.PreRefundListen;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreRefundAct extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {
    ActPreRefundBinding binding;
    /**
     * The adapter holds this same instance. The code only changes it with addAll and clear, so
     * notifying the adapter is enough to redraw it.
     */
    private List<RefundBean.DataBean> datas=new ArrayList<>();
    private PreRefundAdapter preRefundAdapter;
    private PreOrderModel preOrderModel;
    /**
     * Zero-based page index. The request offset is pageIndex * pageSize, so page 3 with size 10
     * starts at row 30.
     */
    private int pageIndex=0;
    private int pageSize=10;
    private String flowNo;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.act_pre_refund);
        flowNo=getIntent().getStringExtra("flowNo");
        setTitleBar(true, "退款/售后", null, null);
        // initView creates preRefundAdapter, which the success callback of getRefundList notifies,
        // so it has to run before the first request.
        initView();
        getRefundList();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvCx.setLayoutManager(linearLayoutManager);
        preRefundAdapter=new PreRefundAdapter(this, datas);
        binding.rvCx.setAdapter(preRefundAdapter);

        binding.rvRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request so the offset is 0 and the empty-page check in
                // onSuccess treats the reply as the first page.
                pageIndex=0;
                if (datas!=null) {
                    datas.clear();
                    preRefundAdapter.notifyDataSetChanged();
                }
                getRefundList();
                // The refresh indicator ends immediately; the rows arrive later through the
                // listener.
                binding.rvRefresh.finishRefresh();
            }
        });
        binding.rvRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request. onFailed steps it back, but an empty later page
                // does not.
                pageIndex++;
                getRefundList();
                binding.rvRefresh.finishLoadMore();
            }
        });
    }

    private void getRefundList() {
        // Each request gets a new model, so its refund filter list starts empty every time. The
        // listener is attached right after the request and is read only when the reply arrives.
        preOrderModel=new PreOrderModel(this);
        preOrderModel.getPreOrderRefundList(pageIndex, pageSize, flowNo);
        preOrderModel.setRefundListen(new PreRefundListen() {
            @Override
            public void onSuccess(RefundBean refundBean) {
                if (refundBean.getData() != null && refundBean.getData().size() != 0) {
                    datas.addAll(refundBean.getData());
                    preRefundAdapter.notifyDataSetChanged();
                    // With total 23 and pages of 10, the loaded count goes 10, 20, then 23. At 23
                    // >= 23 the footer switches to no more data; before that it is reset so
                    // load-more stays available.
                    if (datas.size() >= refundBean.getTotal()) {
                        binding.rvRefresh.setNoMoreData(true);  //没有更多数据啦脚布局
                        binding.rvRefresh.finishLoadMoreWithNoMoreData();//完成之后没有更多数据，脚布局显示
                        binding.rvRefresh.setEnableFooterFollowWhenNoMoreData(true);//启用滑动时脚布局跟随内容
                    } else {
                        binding.rvRefresh.setNoMoreData(false);  //有更多数据啦脚布局
                        binding.rvRefresh.closeHeaderOrFooter();
                        binding.rvRefresh.setEnableFooterFollowWhenNoMoreData(false);//关闭滑动时脚布局跟随内容
                    }
                } else {
                    // An empty later page changes nothing, so the footer keeps the state the
                    // previous page set.
                    if (pageIndex == 0) {
                        setNoData();
                    }
                }
            }
            @Override
            public void onFailed() {
                // Only a failure with no rows loaded switches to the empty view. A failed later
                // page keeps the rows and is requested again on the next load-more.
                if (datas.isEmpty()) {
                    setNoData();
                } else if (pageIndex > 0) {
                    pageIndex--;
                }
            }
        });
    }
    private void setNoData() {
        // Hiding the refresh layout also takes refresh and load-more out of reach.
        binding.rvRefresh.setVisibility(View.GONE);
        binding.rlNopickorder.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the view with id back closes the screen. Every click, from any view, is then passed
        // to the analytics click probe.
        if(v.getId()==R.id.back){
            finish();
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }
    @Override
    public Map<String, Object> registerPageProperties() {
        //自定义统计
        Map<String, Object> pageProperties = new HashMap<>();
        // Title reported to the analytics tracker for this page.
        pageProperties.put("$title", "预定订单");
        return pageProperties;
    }
    /**
     * The tracker identifies the page by the fully qualified class name.
     */
    @Override
    public String registerPageUrl() {
        //自定义统计
        return PreRefundAct.class.getName();
    }
}
