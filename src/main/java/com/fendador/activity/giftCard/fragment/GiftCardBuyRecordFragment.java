/*
 * Shows the signed-in member's gift card purchase records as a paged vertical list with
 * pull-to-refresh and pull-up load-more. initView binds the list to dataList and sets two
 * listeners; each one moves pageNo and then calls getGiftCardList. getGiftCardList posts the
 * member id and page, and its callback replaces or extends dataList, refreshes the adapter and
 * switches between the list and the no-data view. pageNo is shared by the listeners and the
 * callbacks, so a failed load-more steps it back and the next pull asks for the same page again.
 */
package com.fendador.activity.giftCard.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.giftCard.adapter.GiftCardBuyRecordAdapter;
import com.fendador.base.BaseLazyFragment;
import com.fendador.cache.MyPreference;
import com.fendador.entity.CardAccountHstDTO;
import com.fendador.entity.ResponseBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * description: 礼品卡购买记录
 */
public class GiftCardBuyRecordFragment extends BaseLazyFragment {

    /**
     * One parser, reused for every response of this fragment.
     */
    private final Gson gson = new Gson();
    private LinearLayout linNoData;
    private RecyclerView rvGiftCardDetailed;
    private SmartRefreshLayout srlGiftCardDetailed;
    /**
     * 1-based page of the request in progress or last sent; the refresh and load-more listeners
     * set it before each request.
     */
    private int pageNo = 1;
    /**
     * Items asked for per page; a reply shorter than this marks the end of the list.
     */
    private static final int pageSize = 10;
    /**
     * Backing list shared with the adapter and changed in place, so the adapter only shows changes
     * after notifyDataSetChanged.
     */
    private final List<CardAccountHstDTO.BuyRecordBean> dataList = new ArrayList<>();
    private GiftCardBuyRecordAdapter giftCardBuyRecordAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_gift_card_buy_record;
    }

    @Override
    protected void onFirstUserVisible() {
        getGiftCardList(true);
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void initView(View view) {
        linNoData = view.findViewById(R.id.lin_no_data);
        // 数据列表
        srlGiftCardDetailed = view.findViewById(R.id.srl_gift_card_detailed);
        rvGiftCardDetailed = view.findViewById(R.id.rv_gift_card_detailed);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvGiftCardDetailed.setLayoutManager(linearLayoutManager);
        // The adapter gets dataList itself, which later loads clear or extend.
        giftCardBuyRecordAdapter = new GiftCardBuyRecordAdapter(R.layout.item_gift_card_buy_record, dataList);
        rvGiftCardDetailed.setAdapter(giftCardBuyRecordAdapter);
        // 下拉刷新
        srlGiftCardDetailed.setOnRefreshListener(refreshLayout -> {
            // Restarting at page 1 makes onSuccess clear the old rows before adding the new ones.
            pageNo = 1;
            getGiftCardList(false);
        });
        // 上拉加载
        srlGiftCardDetailed.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request is sent; the callbacks step it back if that
            // page fails.
            pageNo++;
            getGiftCardList(false);
        });
    }

    /**
     * 获取礼品卡购买记录
     *
     * @param isShowPro 显示加载进度条
     */
    private void getGiftCardList(boolean isShowPro) {
        // Only the first load shows the dialog; pulls rely on the refresh layout's own indicator.
        if (isShowPro) {
            showProDlg("");
        }
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/GiftCard/PurchaseCard");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberid", MyPreference.getInstance(context).getMemberID());
            jsonObject.put("Page", pageNo);
            jsonObject.put("PageSize", pageSize);
            // prepareReq takes the plain JSON and the method name, and its returned string becomes
            // the JSON request body.
            String requestParams_String = new RequestUtils(context, params).prepareReq(jsonObject.toString(), "Member.GiftCard.PurchaseCard");
            DebugLog.d("requestParams==>>" + requestParams_String);
            params.setBodyContent(requestParams_String);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Keeps the page this request was sent for, because pageNo can be changed by another pull
        // before the reply arrives.
        final int requestPage = pageNo;
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    ResponseBean<GiftCardBuyRecordBean> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<GiftCardBuyRecordBean>>() {
                    }.getType());
                    // Only a 200 reply touches dataList; other replies leave the rows as they
                    // were.
                    if (responseBean != null && responseBean.getCode() == 200) {
                        if (pageNo == 1) {
                            dataList.clear();
                        }
                        GiftCardBuyRecordBean giftCardListBean = responseBean.getData();
                        if (giftCardListBean != null && giftCardListBean.getPcLog() != null) {
                            List<CardAccountHstDTO.BuyRecordBean> pcLog = giftCardListBean.getPcLog();
                            dataList.addAll(pcLog);
                        }
                        // With pageSize 10, a page of 7 records, or a null list, turns load-more
                        // off; a null data object leaves it unchanged.
                        if (giftCardListBean != null && (giftCardListBean.getPcLog() == null || giftCardListBean.getPcLog().size() < pageSize)) {
                            srlGiftCardDetailed.setNoMoreData(true);
                        }
                    } else if (requestPage > 1 && pageNo == requestPage) {
                        pageNo--;
                    }
                    // An empty list, after a success or not, shows the no-data view in place of
                    // the list.
                    giftCardBuyRecordAdapter.notifyDataSetChanged();
                    if (dataList.size() == 0) {
                        rvGiftCardDetailed.setVisibility(View.GONE);
                        linNoData.setVisibility(View.VISIBLE);
                    } else {
                        rvGiftCardDetailed.setVisibility(View.VISIBLE);
                        linNoData.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any parse or runtime failure hides the list, even if earlier pages are still
                    // held in dataList.
                    rvGiftCardDetailed.setVisibility(View.GONE);
                    linNoData.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                // A network failure uses the same rollback rule as a non-200 reply.
                if (requestPage > 1 && pageNo == requestPage) {
                    pageNo--;
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                cancelProDlg();
                // The page this request sent decides which indicator to stop, since pageNo may
                // have been stepped back after a failed load-more.
                if (requestPage == 1) {
                    srlGiftCardDetailed.finishRefresh();
                } else {
                    srlGiftCardDetailed.finishLoadMore();
                }
            }
        });
    }


    /**
     * Gson target for the reply's data field; pcLog holds one page of purchase records.
     */
    static class GiftCardBuyRecordBean {
        private List<CardAccountHstDTO.BuyRecordBean> pcLog;

        public List<CardAccountHstDTO.BuyRecordBean> getPcLog() {
            return pcLog;
        }

        public void setPcLog(List<CardAccountHstDTO.BuyRecordBean> pcLog) {
            this.pcLog = pcLog;
        }
    }


}
