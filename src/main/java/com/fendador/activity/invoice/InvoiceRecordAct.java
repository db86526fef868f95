/*
 * Shows a paged list of invoice records for the signed-in member, with the list source chosen once
 * by the integer intent extra flagIndex. Values 0, 2 and 3 each post to their own list endpoint,
 * filtered by a three-way tab; value 1 posts to an offline-order endpoint and hides the tab bar.
 * Tab clicks, onResume, pull-to-refresh and load-more all go through getList, which dispatches on
 * that module value. The fields mPageIndex and mTabIndex carry paging and tab state between these
 * entry points and the asynchronous callbacks. Each callback parses the reply with Gson, replaces
 * the list on page 1 or appends on later pages, notifies the adapter, and switches between the
 * list and an empty-state view.
 */
package com.fendador.activity.invoice;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.databinding.ActivityInvoiceRecordBinding;
import com.fendador.activity.invoice.model.GiftCardInvoiceBackBean;
import com.fendador.activity.invoice.model.OnlineInvoiceBackBean;
import com.fendador.activity.main.BaseActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.MyOrderEntityInfo;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.DebugLog;
import com.fendador.util.DialogUtils;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 申请记录
 */

public class InvoiceRecordAct extends BaseActivity implements View.OnClickListener {
    private ActivityInvoiceRecordBinding activityInvoiceRecordBinding;
    /**
     * mPageIndex is the 1-based page sent with every request, and ModuleIndex is read from the
     * intent and picks both the endpoint and the adapter. pageSize is the page length, and a reply
     * shorter than it counts as the last page. invoiceStatus is rewritten from the tab index
     * before each filtered request, so it only holds the filter of the most recent call.
     */
    private int mPageIndex = 1, ModuleIndex,pageSize=10,invoiceStatus;
    private InvoiceOnlineAdapter invoiceRecordAdapter;
    private InvoiceStoreAdapter invoiceStoreAdapter;
    private InvoiceGiftAdapter invoiceGiftAdapter;
    private InvoiceMaxAdapter invoiceMaxAdapter;
    /**
     * These list instances are handed to the adapters once in initView. The callbacks then clear
     * and fill these same objects and call notifyDataSetChanged, so replacing a list with a new
     * object would leave its adapter showing the old one. The gift-card and grade endpoints share
     * giftCardInvoiceList; this works because only one of their two adapters is ever created.
     */
    private List<OnlineInvoiceBackBean.DataBean.ListBean> listBeanList = new ArrayList<>();
    private List<GiftCardInvoiceBackBean.DataBean.ListBean> giftCardInvoiceList = new ArrayList<>();
    private List<MyOrderEntityInfo.OfflineOrders> offlineOrdersList = new ArrayList<>();
    private TextView[] text_name;
    private TextView[] text_line;
    /**
     * tabLength sizes the tab view arrays and the showTabView loop. mTabIndex keeps the selected
     * tab so that refresh, load-more and onResume reload the same filter.
     */
    private int tabLength = 3, mTabIndex = 0;
    private String titleName;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before getIntentData, which writes the empty-state text and the
        // title bar through it.
        activityInvoiceRecordBinding= DataBindingUtil.setContentView(this, R.layout.activity_invoice_record);

        // Runs before initView because initView reads ModuleIndex to decide the tab bar visibility
        // and which adapter to attach.
        getIntentData();

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the current tab whenever the screen returns, starting again from page 1 so the
        // result replaces the list rather than being appended.
        setTab(mTabIndex);
    }

    private void initView() {
        // Index i in both arrays matches tab index i used by setTab, showTabView and onClick: 0 is
        // the all tab, 1 the invoiced tab and 2 the not-applied tab. showTabView dereferences
        // these entries, so the arrays must be filled before the first setTab call.
        text_name=new TextView[tabLength];
        text_line=new TextView[tabLength];
        int[] textViewId=new int[]{R.id.tv_all,R.id.tv_HadInvoice,R.id.tv_NoApply};
        int[] lineViewId=new int[]{R.id.text_line1,R.id.text_line2,R.id.text_line3};
        for (int i = 0; i < tabLength; i++) {
            text_name[i]=findViewById(textViewId[i]);
            text_line[i]=findViewById(lineViewId[i]);
        }

        // Pull-to-refresh reloads page 1 of the current tab. finishRefresh is called right after
        // the request is posted rather than in the callback, so the refresh header closes at once
        // and the progress dialog covers the wait.
        activityInvoiceRecordBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPageIndex = 1;
            getList(mTabIndex);
            activityInvoiceRecordBinding.smartRefreshLayout.finishRefresh();
        });

        // Load-more requests the next page; the callback appends it because mPageIndex is then
        // above 1. For example, with pageSize 10, a second page of 4 rows grows the list to 14 and
        // switches the footer to no-more-data.
        activityInvoiceRecordBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPageIndex++;
            getList(mTabIndex);
            activityInvoiceRecordBinding.smartRefreshLayout.finishLoadMore();
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        activityInvoiceRecordBinding.recyclerView.setLayoutManager(linearLayoutManager);

        // Only module 1 hides the tab row, because getOfflineOrder sends no status filter and the
        // tabs would change nothing.
        if (1 == ModuleIndex) {//门店
            activityInvoiceRecordBinding.llTab.setVisibility(View.GONE);
        }else {
            activityInvoiceRecordBinding.llTab.setVisibility(View.VISIBLE);
        }

        // Exactly one adapter is created, matching ModuleIndex. For a value outside 0 to 3, no
        // adapter is attached and getList sends no request.
        if (ModuleIndex == 0) {
            invoiceRecordAdapter = new InvoiceOnlineAdapter(listBeanList);
            activityInvoiceRecordBinding.recyclerView.setAdapter(invoiceRecordAdapter);
        } else if (ModuleIndex == 1) {
            invoiceStoreAdapter = new InvoiceStoreAdapter(offlineOrdersList);
            activityInvoiceRecordBinding.recyclerView.setAdapter(invoiceStoreAdapter);
        } else if (ModuleIndex == 2) {
            invoiceGiftAdapter = new InvoiceGiftAdapter(giftCardInvoiceList);
            activityInvoiceRecordBinding.recyclerView.setAdapter(invoiceGiftAdapter);
        }else if (ModuleIndex ==3){
            invoiceMaxAdapter=new InvoiceMaxAdapter(giftCardInvoiceList);
            activityInvoiceRecordBinding.recyclerView.setAdapter(invoiceMaxAdapter);
        }

        activityInvoiceRecordBinding.llAll.setOnClickListener(this);
        activityInvoiceRecordBinding.llHadInvoice.setOnClickListener(this);
        activityInvoiceRecordBinding.llNoApply.setOnClickListener(this);

        // Selects tab 0 and loads the first page; showTabView here also sets the initial bold and
        // underline state.
        setTab(0);
    }

    /**
     *  0 在线发票
     *  1 门店发票
     *  2 礼品卡发票
     *  3 MAX发票
     * */
    private void getList(int index) {
        // The tab index only matters for the filtered endpoints; the offline-order call receives
        // no index.
        if (ModuleIndex == 0) {//在线订单
            findOrderListForInvoice(index);
        } else if (ModuleIndex == 1) {//门店订单
            getOfflineOrder();
        } else if (ModuleIndex == 2){//礼品卡发票申请
            findGiftCdInvoiceList(index);
        } else if (ModuleIndex == 3) {//MAX
            findMaxInvoiceList(index);
        }
    }

    private void getIntentData() {
        // Defaults to module 0 when the extra is absent. A missing or empty titleName becomes an
        // empty string before it is passed to the title bar.
        ModuleIndex = getIntent().getIntExtra("flagIndex", 0);
        titleName = TextUtils.isEmpty(getIntent().getStringExtra("titleName")) ? "" : getIntent().getStringExtra("titleName");

        // Modules 0 and 1 use the no-order empty text, and modules 2 and 3 use the other tip
        // string.
        if (ModuleIndex<=1){
            activityInvoiceRecordBinding.nodataTips.setText(R.string.default_page_no_order);
        }else {
            activityInvoiceRecordBinding.nodataTips.setText(R.string.maxTips);
        }
        // The title bar gets a right-hand label and a working click action only when ModuleIndex
        // is above 1. For modules 0 and 1 the label is empty and the listener does nothing.
        setTitleBar(true, titleName, ModuleIndex > 1 ? "温馨提示" : "", view -> {
            if (ModuleIndex>1){
                // The dialog is stored in a field so that the last listener passed here can
                // dismiss it; the listener passed before it has an empty body.
                dialog = new DialogUtils().getJoinRegisterDialog(this, "温馨提示", "仅展示2025年10月14号后产生的交易数据，如您需要针对历史单据申请发票请联系客服处理",
                        "", "知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }, v -> {
                    dialog.dismiss();
                }, false);
                dialog.show();
            }
        });
    }

    /**
     * Marks the tab, stores it for refresh and load-more, resets to page 1 so the list is
     * replaced, re-enables load-more, then loads.
     */
    private void setTab(int type) {
        // Must run before mTabIndex and mPageIndex change. Clearing the no-more-data state
        // re-enables load-more after a previous tab or pass reached its last page.
        showTabView(type);
        mTabIndex = type;
        mPageIndex = 1;
        activityInvoiceRecordBinding.smartRefreshLayout.setNoMoreData(false);
        getList(type);
    }

    /**
     * index selects the status filter. Tab 0 sends no invoiceStatus key at all, tab 1 sends 1 and
     * tab 2 sends -1. The request reads mPageIndex at the moment it is built.
     */
    private void findOrderListForInvoice(int index) {
        showProDlg("");

        RequestParams request = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "sehService/searchService/order/findOrderListForInvoice");
        JSONObject object = new JSONObject();
        try {
            object.put("pageIndex", mPageIndex);
            object.put("pageSize", pageSize);

            object.put("userId", MyPreference.getInstance(this).getMemberID());

            if (index != 0) {
                if (index == 1) {
                    invoiceStatus = 1;
                } else if (index == 2) {
                    invoiceStatus = -1;
                }
                object.put("invoiceStatus", invoiceStatus);
            }

            // prepareReq receives the JSON payload and a service name, and its returned string
            // becomes the raw JSON body.
            RequestUtils rs = new RequestUtils(this, request);
            String requestStr = rs.prepareReq(object.toString(), "sehService.searchService.order.findOrderListForInvoice");
            DebugLog.d("发票列表入参"+requestStr);

            request.setBodyContent(requestStr);
            request.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(request, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                cancelProDlg();
                DebugLog.d("发票列表数据========" + result);

                Gson gson = new Gson();
                OnlineInvoiceBackBean backBean = gson.fromJson(result, OnlineInvoiceBackBean.class);

                // Any code other than 200 shows the server message as a toast and leaves the list
                // and views unchanged.
                if (200 == backBean.getCode()) {
                    // On page 1, an empty or null list hides the refresh layout, shows the
                    // empty-state view and returns before clearing. The old rows stay in
                    // listBeanList but are not visible. A non-empty first page clears the list so
                    // the new rows replace it.
                    if (mPageIndex == 1) {
                        if (backBean.getData().getList() == null || backBean.getData().getList().size() == 0) {
                            activityInvoiceRecordBinding.smartRefreshLayout.setVisibility(View.GONE);
                            activityInvoiceRecordBinding.llNoInvoiceData.setVisibility(View.VISIBLE);
                            return;
                        }
                        if (listBeanList != null || listBeanList.size() > 0) {
                            listBeanList.clear();
                        }
                    }
                    if (backBean.getData().getList() != null && backBean.getData().getList().size() > 0) {
                        // A short page means the end has been reached. For example, 7 rows with
                        // pageSize 10 calls finishLoadMoreWithNoMoreData, and only setTab clears
                        // that state again. An empty later page skips this block, so load-more
                        // stays enabled.
                        if (pageSize > backBean.getData().getList().size()) {
                            activityInvoiceRecordBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            activityInvoiceRecordBinding.smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
                        }
                    }
                    // Rows are appended only when the page has data. The list and empty views are
                    // switched back here because an earlier empty first page may have hidden the
                    // list.
                    if (backBean.getData().getList() != null && backBean.getData().getList().size() > 0) {
                        activityInvoiceRecordBinding.smartRefreshLayout.setVisibility(View.VISIBLE);
                        activityInvoiceRecordBinding.llNoInvoiceData.setVisibility(View.GONE);
                        listBeanList.addAll(backBean.getData().getList());
                        if (invoiceRecordAdapter != null) {
                            invoiceRecordAdapter.notifyDataSetChanged();
                        }
                    }
                }else {
                    AppTools.showToast(backBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("getThirdStoreInfo" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            // xUtils calls onFinished after onSuccess, onError or onCancelled, so the progress
            // dialog also closes on the error and cancel paths, which only log or do nothing.
            @Override
            public void onFinished() {
                cancelProDlg();
            }
        });
    }

    /**
     * Same paging and view flow as findOrderListForInvoice, but it sends pageNo instead of
     * pageIndex and memberId instead of userId. A status is always sent: tab 0 gives -2, tab 1
     * gives 2 and tab 2 gives 0.
     */
    private void findGiftCdInvoiceList(int index){
        showProDlg("");

        RequestParams request = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "memberservice/giftcard/invoice/list");
        JSONObject object = new JSONObject();
        try {
            object.put("pageNo", mPageIndex);
            object.put("pageSize", pageSize);

            object.put("memberId", MyPreference.getInstance(this).getMemberID());

            if (index == 0) {
                invoiceStatus = -2;
            } else if (index == 1) {
                invoiceStatus = 2;
            } else if (index == 2) {
                invoiceStatus = 0;
            }
            object.put("status", invoiceStatus);

            RequestUtils rs = new RequestUtils(this, request);
            String requestStr = rs.prepareReq(object.toString(), "memberservice.giftcard.invoice.list");

            DebugLog.d("礼品卡发票列表入参____"+requestStr);

            request.setBodyContent(requestStr);
            request.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(request, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                cancelProDlg();
                DebugLog.d("礼品卡发票列表数据========" + result);

                Gson gson = new Gson();
                // Parsed with the same bean type that findMaxInvoiceList uses, and filled into the
                // shared giftCardInvoiceList.
                GiftCardInvoiceBackBean backBean = gson.fromJson(result, GiftCardInvoiceBackBean.class);

                if (200 == backBean.getCode()) {
                    if (mPageIndex == 1) {
                        if (backBean.getData().getList() == null || backBean.getData().getList().size() == 0) {
                            activityInvoiceRecordBinding.smartRefreshLayout.setVisibility(View.GONE);
                            activityInvoiceRecordBinding.llNoInvoiceData.setVisibility(View.VISIBLE);
                            return;
                        }
                        if (giftCardInvoiceList != null || giftCardInvoiceList.size() > 0) {
                            giftCardInvoiceList.clear();
                        }
                    }
                    if (backBean.getData().getList() != null && backBean.getData().getList().size() > 0) {
                        if (pageSize > backBean.getData().getList().size()) {
                            activityInvoiceRecordBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            activityInvoiceRecordBinding.smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
                        }
                    }
                    if (backBean.getData().getList() != null && backBean.getData().getList().size() > 0) {
                        activityInvoiceRecordBinding.smartRefreshLayout.setVisibility(View.VISIBLE);
                        activityInvoiceRecordBinding.llNoInvoiceData.setVisibility(View.GONE);
                        giftCardInvoiceList.addAll(backBean.getData().getList());
                        if (invoiceGiftAdapter != null) {
                            invoiceGiftAdapter.notifyDataSetChanged();
                        }
                    }
                }else {
                    AppTools.showToast(backBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("getThirdStoreInfo" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                cancelProDlg();
            }
        });
    }

    /**
     * Mirrors findGiftCdInvoiceList, with the same pageNo, memberId and status mapping (-2, 2, 0),
     * but posts to the grade invoice endpoint and notifies invoiceMaxAdapter.
     */
    private void findMaxInvoiceList(int index){
        showProDlg("");

        RequestParams request = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "memberservice/grade/invoice/list");
        JSONObject object = new JSONObject();
        try {
            object.put("pageNo", mPageIndex);
            object.put("pageSize", pageSize);

            object.put("memberId", MyPreference.getInstance(this).getMemberID());

            if (index == 0) {
                invoiceStatus = -2;
            } else if (index == 1) {
                invoiceStatus = 2;
            } else if (index == 2) {
                invoiceStatus = 0;
            }
            object.put("status", invoiceStatus);

            RequestUtils rs = new RequestUtils(this, request);
            String requestStr = rs.prepareReq(object.toString(), "memberservice.grade.invoice.list");

            DebugLog.d("MAX发票列表入参____"+requestStr);

            request.setBodyContent(requestStr);
            request.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(request, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                cancelProDlg();
                DebugLog.d("MAX发票列表数据========" + result);

                Gson gson = new Gson();
                // Reuses GiftCardInvoiceBackBean, so this endpoint's reply is read with the same
                // field layout as the gift-card list.
                GiftCardInvoiceBackBean backBean = gson.fromJson(result, GiftCardInvoiceBackBean.class);

                if (200 == backBean.getCode()) {
                    if (mPageIndex == 1) {
                        if (backBean.getData().getList() == null || backBean.getData().getList().size() == 0) {
                            activityInvoiceRecordBinding.smartRefreshLayout.setVisibility(View.GONE);
                            activityInvoiceRecordBinding.llNoInvoiceData.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Clearing here also empties the list that the gift-card module would use,
                        // but only one of the two modules is active per screen.
                        if (giftCardInvoiceList != null || giftCardInvoiceList.size() > 0) {
                            giftCardInvoiceList.clear();
                        }
                    }
                    if (backBean.getData().getList() != null && backBean.getData().getList().size() > 0) {
                        if (pageSize > backBean.getData().getList().size()) {
                            activityInvoiceRecordBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            activityInvoiceRecordBinding.smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
                        }
                    }
                    if (backBean.getData().getList() != null && backBean.getData().getList().size() > 0) {
                        activityInvoiceRecordBinding.smartRefreshLayout.setVisibility(View.VISIBLE);
                        activityInvoiceRecordBinding.llNoInvoiceData.setVisibility(View.GONE);
                        giftCardInvoiceList.addAll(backBean.getData().getList());
                        if (invoiceMaxAdapter != null) {
                            invoiceMaxAdapter.notifyDataSetChanged();
                        }
                    }
                }else {
                    AppTools.showToast(backBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("getThirdStoreInfo" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                cancelProDlg();
            }
        });
    }

    /**
     * Sends no status filter, so the selected tab does not change the result. The member id is
     * read through the application context rather than the activity.
     */
    private void getOfflineOrder() {
        showProDlg("");
        RequestParams request = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "sehService/searchService/offlineOrder/getOfflineOrder");
        String memberID = MyPreference.getInstance(getApplicationContext()).getMemberID();//获取会员id
        JSONObject object = new JSONObject();
        try {
            object.put("memberId", memberID);
            object.put("pageSize", pageSize);
            object.put("pageIndex", mPageIndex);

            RequestUtils rs = new RequestUtils(this, request);
            String requestStr = rs.prepareReq(object.toString(), "searchService.offlineOrder.getOfflineOrder");

            DebugLog.e(requestStr);

            request.setBodyContent(requestStr);
            request.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(request, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("门店数据========" + result);
                cancelProDlg();

                try {
                    // The reply is read by hand first. getString throws if message is missing, and
                    // that case, like invalid JSON, is only logged by the catch below.
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("message");

                    if (jsonObject.getInt("code") == 200) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        Gson gson = new Gson();
                        // Only the data object is converted with Gson, so MyOrderEntityInfo maps
                        // the inner payload rather than the whole reply.
                        MyOrderEntityInfo myOrderEntityInfo = gson.fromJson(dataObj.toString(), MyOrderEntityInfo.class);
                        // Same page-1 rule as the other loaders: an empty first page shows the
                        // empty-state view and returns, and a non-empty one clears
                        // offlineOrdersList before appending.
                        if (mPageIndex == 1) {
                            if (myOrderEntityInfo.getOfflineOrders() == null || myOrderEntityInfo.getOfflineOrders().size() == 0) {
                                activityInvoiceRecordBinding.smartRefreshLayout.setVisibility(View.GONE);
                                activityInvoiceRecordBinding.llNoInvoiceData.setVisibility(View.VISIBLE);
                                return;
                            }
                            if (offlineOrdersList != null || offlineOrdersList.size() > 0) {
                                offlineOrdersList.clear();
                            }
                        }

                        if (myOrderEntityInfo.getOfflineOrders() != null && myOrderEntityInfo.getOfflineOrders().size() > 0) {
                            // A page shorter than pageSize marks the end, as in the other loaders;
                            // for example, 3 orders with pageSize 10 stops further load-more.
                            if (pageSize > myOrderEntityInfo.getOfflineOrders().size()) {
                                activityInvoiceRecordBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                activityInvoiceRecordBinding.smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true);
                            }
                        }
                        if (myOrderEntityInfo.getOfflineOrders() != null && myOrderEntityInfo.getOfflineOrders().size() > 0) {
                            activityInvoiceRecordBinding.smartRefreshLayout.setVisibility(View.VISIBLE);
                            activityInvoiceRecordBinding.llNoInvoiceData.setVisibility(View.GONE);
                            offlineOrdersList.addAll(myOrderEntityInfo.getOfflineOrders());
                            if (invoiceStoreAdapter != null) {
                                invoiceStoreAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        ToastUtil.showMsg(getApplicationContext(), message);
                    }

                } catch (JSONException e) {
                    DebugLog.e(e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                cancelProDlg();
            }
        });
    }

    /**
     * The selected tab gets a visible underline, bold text and the accent colour. The others get
     * the default colour and an INVISIBLE underline, which keeps its layout space so the tabs do
     * not shift.
     */
    private void showTabView(int index) {
        for (int i = 0; i < tabLength; i++) {
            if (index==i){
                text_line[i].setVisibility(View.VISIBLE);
                text_name[i].getPaint().setFakeBoldText(true); //设置为加粗
                text_name[i].setTextColor(ContextCompat.getColor(this, R.color.text_decorate));
            }else {
                text_line[i].setVisibility(View.INVISIBLE);
                text_name[i].getPaint().setFakeBoldText(false);
                text_name[i].setTextColor(ContextCompat.getColor(this, R.color.color_ff333333));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each tab container maps to a fixed index that matches the order of the view arrays built
        // in initView; any other id is ignored.
        switch (view.getId()){
            case R.id.ll_All:
                setTab(0);
                break;
            case R.id.ll_HadInvoice:
                setTab(1);
                break;
            case R.id.ll_NoApply:
                setTab(2);
                break;
        }
    }
}
