/*
 * Lists pre-orders page by page in a RecyclerView with pull-to-refresh and load-more. pageIndex
 * starts at 0; refresh resets it to 0 and clears the shared list, and load-more increments it.
 * getPreOrderList sends the request, then installs a listener that appends each page and switches
 * off load-more once all orders are loaded. A failed later page rolls pageIndex back. Analytics
 * receives the page title and class name through the tracker methods.
 */
package com.fendador.activity.backorder;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fendador.activity.R;
import com.fendador.activity.adpter.PreOrderAdapter;
import com.fendador.activity.backorder.model.PreOrderModel;
import com.fendador.activity.databinding.ActOrderBinding;
import com.fendador.activity.main.BaseActivity;
import com.fendador.backbean.PreOrderBeanModel;
import com.fendador.listen.PreOrderListen;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PickUpGoodsAct extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {
    ActOrderBinding binding;
    private PreOrderAdapter preOrderAdapter;
    private PreOrderModel preOrderModel;
    /**
     * The adapter holds this same list instance, so addAll followed by notifyDataSetChanged is how
     * new rows appear.
     */
    private List<PreOrderBeanModel.DataBean> datas=new ArrayList<>();
    private int pageIndex = 0;
    private int pageSize = 10;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_order);
        preOrderModel = new PreOrderModel(this);
        setTitleBar(true, "预定订单", null, null);
        initView();
        getPreOrderList();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvCx.setLayoutManager(linearLayoutManager);
        // The adapter keeps a reference to datas, which is why the list is cleared and appended
        // but never reassigned.
        preOrderAdapter = new PreOrderAdapter(this, datas);
        binding.rvCx.setAdapter(preOrderAdapter);
        binding.rvRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 0;
                if(datas!=null){
                    datas.clear();
                    preOrderAdapter.notifyDataSetChanged();
                }
                getPreOrderList();
                // The refresh header closes right after the request is sent; the progress dialog
                // covers the wait for the reply.
                binding.rvRefresh.finishRefresh();
            }
        });
        binding.rvRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next zero-based page; onFailed undoes this increment.
                pageIndex++;
                getPreOrderList();
                binding.rvRefresh.finishLoadMore();
            }
        });
    }

    public void getPreOrderList() {
        showProDlg("");
        preOrderModel.getPreOrderList(pageIndex,pageSize);
        preOrderModel.setPreListen(new PreOrderListen() {
            @Override
            public void onSuccess(PreOrderBeanModel preOrderBeanModel) {
                cancelProDlg();
                if (preOrderBeanModel.getData()!=null&&preOrderBeanModel.getData().size()!=0){
                    datas.addAll(preOrderBeanModel.getData());
                    preOrderAdapter.notifyDataSetChanged();
                    // Load-more stops once the rows held reach the server total. For example, a
                    // total of 25 with page size 10 gives 10, 20, then 25 rows, and the third page
                    // disables load-more.
                    if(datas.size()>=preOrderBeanModel.getTotal()){
                        binding.rvRefresh.setNoMoreData(true);
                        binding.rvRefresh.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
                        binding.rvRefresh.setEnableFooterFollowWhenNoMoreData(true);
                    }else{
                        binding.rvRefresh.setNoMoreData(false);
                        binding.rvRefresh.closeHeaderOrFooter();
                        binding.rvRefresh. setEnableFooterFollowWhenNoMoreData(false);
                    }
                }else {
                    // An empty reply on page 0 swaps in the no-orders view; an empty later page
                    // changes nothing.
                    if(pageIndex==0){
                        setNoData();
                    }
                }
            }

            @Override
            public void onFailed() {
                cancelProDlg();
                if(pageIndex==0){
                    setNoData();
                }else{
                    // Rolling back means the next load-more asks for the same page again.
                    pageIndex--;
                }
            }
        });
    }

    private void setNoData() {
        binding.rvRefresh.setVisibility(View.GONE);
        binding.rlNopickorder.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                finish();
                break;
        }
        ASMProbeHelp.getInstance().trackViewOnClick(view,false);
    }
    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("$title","预定订单");
        return params;
    }
    @Override
    public String registerPageUrl() {
        return PickUpGoodsAct.class.getName();
    }
}
