/*
 * Shows a paged list of delivery and pick-up records for the order flow number passed in the
 * intent as "flowNo". onCreate binds the layout, sets up the list and refresh layout in InitView,
 * then requests page 0. Pull-to-refresh resets pageNo and clears the rows; load-more increments
 * pageNo; both then call initData. initData asks PreOrderModel for one page, and its listener
 * appends the rows to dataBeanList, the list the adapter was given. An empty or failed first page
 * replaces the list with the no-data view.
 */
package com.fendador.activity.backorder;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fendador.activity.R;
import com.fendador.activity.adpter.PickUpRecordAdapter;
import com.fendador.activity.backorder.model.PreOrderModel;
import com.fendador.activity.databinding.ActPickuprecordBinding;
import com.fendador.activity.main.BaseActivity;
import com.fendador.backbean.PreOrderRecordBean;
import com.fendador.listen.PreOrderRecordListen;
import com.analysys.ANSAutoPageTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PickUpRecordAct extends BaseActivity implements ANSAutoPageTracker {
    /**
     * Rows per request. With pageNo it gives the server offset pageNo * pageSize, so page 2 asks
     * for rows starting at 20.
     */
    private int pageSize = 10; //可变数
    /**
     * Zero-based page index. Refresh resets it, load-more advances it, and onFailed steps it back.
     */
    private int pageNo = 0;  //可变数
    private ActPickuprecordBinding actPickuprecordBinding;
    private PickUpRecordAdapter pickUpRecordAdapter;
    private String flowNo;  //实体流水编号
    /**
     * The adapter holds this same instance, and the code only fills it with addAll and empties it
     * with clear and never reassigns it, so notifyDataSetChanged always shows the current rows.
     */
    private List<PreOrderRecordBean.DataBean> dataBeanList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actPickuprecordBinding= DataBindingUtil.setContentView(this, R.layout.act_pickuprecord);
        setTitleBar(true, "商品配送/自提记录", "", null);
        flowNo = getIntent().getStringExtra("flowNo");
        // InitView has to run first because it creates pickUpRecordAdapter, which the success
        // callback of initData notifies.
        InitView();
        initData();
    }
    private void initData() {
        // Each request gets a new model. The listener is attached right after the request is
        // issued, and the model reads it only when the reply arrives.
        PreOrderModel preOrderModel = new PreOrderModel(this);
        preOrderModel.getPreOrderRecordList(pageNo, pageSize, flowNo);  //获取列表数据
        preOrderModel.setPreRecordListen(new PreOrderRecordListen() {
            @Override
            public void onSuccess(PreOrderRecordBean preOrderRecordBean) {
                if (preOrderRecordBean.getData() == null || preOrderRecordBean.getData().size() == 0) {
                    // On the first page an empty reply means there are no records at all. On a
                    // later page the loaded count is compared with total to pick the footer: with
                    // total 20 and two full pages loaded, 20 == 20 shows the no-more-data footer.
                    if (pageNo == 0) {
                        setNoData();
                    } else {
                        //判断是否有尾数据
                        if (dataBeanList.size() == preOrderRecordBean.getTotal()) {
                            //没有更多数据了
                            actPickuprecordBinding.srlIntegral.setNoMoreData(true);  //没有更多数据啦脚布局
                            actPickuprecordBinding.srlIntegral.finishLoadMoreWithNoMoreData();//完成之后没有更多数据，脚布局显示
                            actPickuprecordBinding.srlIntegral.setEnableFooterFollowWhenNoMoreData(true);//启用滑动时脚布局跟随内容
                        } else {
                            actPickuprecordBinding.srlIntegral.setNoMoreData(false);  //有更多数据啦脚布局
                            actPickuprecordBinding.srlIntegral.closeHeaderOrFooter();
                            actPickuprecordBinding.srlIntegral.setEnableFooterFollowWhenNoMoreData(false);//关闭滑动时脚布局跟随内容
                        }
                    }
                } else {
                    // Non-empty pages are appended without changing the footer, so the footer
                    // state is only set once an empty page comes back.
                    dataBeanList.addAll(preOrderRecordBean.getData());
                    pickUpRecordAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFailed() {
                if (pageNo == 0) {
                    setNoData();  //不显示上下滑动控件 ，显示null Data
                } else {
                    // Undoes the load-more increment so that the next load-more asks for the same
                    // page again.
                    pageNo -= 1;
                }
            }
        });
    }
    private void InitView() {
        actPickuprecordBinding.srlIntegral.setEnableRefresh(true); //启用下拉刷新
        actPickuprecordBinding.srlIntegral.setEnableLoadMore(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        actPickuprecordBinding.rvPickupRecord.setLayoutManager(linearLayoutManager);
        // The adapter gets the shared row list and the flow number.
        pickUpRecordAdapter = new PickUpRecordAdapter(this, dataBeanList, flowNo);
        //设置adapter
        actPickuprecordBinding.rvPickupRecord.setAdapter(pickUpRecordAdapter);
        actPickuprecordBinding.srlIntegral.setOnRefreshListener(refreshLayout -> {
            // Reset before initData so the request asks for offset 0 and the callbacks treat the
            // reply as the first page.
            pageNo = 0;
            dataBeanList.clear();
            pickUpRecordAdapter.notifyDataSetChanged();
            initData();
            // The refresh indicator is closed as soon as the request is sent; the rows arrive
            // later through the listener.
            actPickuprecordBinding.srlIntegral.finishRefresh();
        });
        //发起加载事件更多:
        //执行加载更多操作，需要调用finishLoadMore()结束
        actPickuprecordBinding.srlIntegral.setOnLoadMoreListener(refreshLayout -> {
            // The page number advances before the request and is not rolled back if that page
            // is empty.
            pageNo += 1;
            initData();
            // The same applies to load-more: it finishes at once, before the page has been
            // received.
            actPickuprecordBinding.srlIntegral.finishLoadMore();
        });
    }
    private void setNoData() {
        // Hiding the refresh layout also takes pull-to-refresh and load-more out of reach.
        actPickuprecordBinding.srlIntegral.setVisibility(View.GONE);
        actPickuprecordBinding.linNoData.setVisibility(View.VISIBLE);
    }
    @Override
    public Map<String, Object> registerPageProperties() {
        //自定义统计
        Map<String, Object> pageProperties = new HashMap<>();
        // Page properties reported to the analytics tracker. The title matches the title bar text.
        pageProperties.put("$title", "商品配送/自提记录");
        return pageProperties;
    }
    /**
     * The tracker identifies this page by the fully qualified class name.
     */
    @Override
    public String registerPageUrl() {
        //自定义统计
        return PickUpRecordAct.class.getName();
    }
}
