/*
 * Lists the member's gift card accounts fetched with state 2 as a paged vertical list, with
 * pull-to-refresh and pull-up load-more. initView binds the list to the shared dataList and sets
 * listeners that move pageNo and call getGiftCardList. The request callback parses the reply,
 * replaces or extends dataList and switches between the list and the no-data view. A failed
 * load-more is undone in onFinished by means of a per-request loaded flag, and the current pageNo
 * decides which indicator is stopped.
 */
package com.fendador.activity.giftCard.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.giftCard.adapter.GiftCardHadExhaustedAdapter;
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
 * description: 已用完的礼品卡
 */
public class GiftCardHadExhaustedFragment extends BaseLazyFragment {

    /**
     * One parser, reused for every response of this fragment.
     */
    private final Gson gson = new Gson();
    private LinearLayout linNoData;
    private RecyclerView rvGiftCardDetailed;
    private SmartRefreshLayout srlGiftCardDetailed;
    /**
     * 1-based page index that the listeners set before each request and onFinished may step back.
     */
    private int pageNo = 1;
    /**
     * Page size sent to the server; a shorter reply marks the last page.
     */
    private static final int pageSize = 10;
    /**
     * Backing list shared with the adapter; loads clear or extend it in place.
     */
    private final List<CardAccountHstDTO> dataList = new ArrayList<>();
    private GiftCardHadExhaustedAdapter giftCardHadExhaustedAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_gift_card_had_exhausted;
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
        // The adapter holds dataList itself, so notifyDataSetChanged is enough to show new rows.
        giftCardHadExhaustedAdapter = new GiftCardHadExhaustedAdapter(R.layout.item_gift_card_had_exhausted, dataList);
        rvGiftCardDetailed.setAdapter(giftCardHadExhaustedAdapter);
        // 下拉刷新
        srlGiftCardDetailed.setOnRefreshListener(refreshLayout -> {
            // Page 1 makes onSuccess clear the old rows before adding the fresh ones.
            pageNo = 1;
            getGiftCardList(false);
        });
        // 上拉加载
        srlGiftCardDetailed.setOnLoadMoreListener(refreshLayout -> {
            // Advanced before the request is sent; onFinished steps it back if the load fails.
            pageNo++;
            getGiftCardList(false);
        });
    }

    /**
     * 获取已用完的礼品卡
     *
     * @param isShowPro 显示加载进度条
     */
    private void getGiftCardList(boolean isShowPro) {
        // Only the first load shows the dialog; pulls use the refresh layout's own indicator.
        if (isShowPro) {
            showProDlg("");
        }
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "memservice/giftcard/cardAccounts");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberID", MyPreference.getInstance(context).getMemberID());
            // state 2 filters which accounts come back; pageIndex and pageSize select the page.
            jsonObject.put("state", 2);
            jsonObject.put("pageIndex", pageNo);
            jsonObject.put("pageSize", pageSize);
            // prepareReq's returned string, built from the JSON and the method name, becomes the
            // request body.
            String requestParams_String = new RequestUtils(context, params).prepareReq(jsonObject.toString(), "memservice.giftcard.cardAccounts");
            params.setBodyContent(requestParams_String);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {

            // Each request creates a new callback, so this flag belongs to one request; it turns
            // true only on a 200 reply and stays false on error, cancel, a non-200 code or a parse
            // failure.
            private boolean loaded;

            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    ResponseBean<GiftHadExhaustedBean> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<GiftHadExhaustedBean>>() {
                    }.getType());
                    if (responseBean != null && responseBean.getCode() == 200) {
                        loaded = true;
                        if (pageNo == 1) {
                            dataList.clear();
                        }
                        GiftHadExhaustedBean giftCardListBean = responseBean.getData();
                        if (giftCardListBean != null && giftCardListBean.getCardAccounts() != null) {
                            List<CardAccountHstDTO> cardAccounts = giftCardListBean.getCardAccounts();
                            dataList.addAll(cardAccounts);
                        }
                        // With pageSize 10, a reply of 4 accounts, or a null list, turns load-more
                        // off; a null data object leaves it unchanged.
                        if (giftCardListBean != null && (giftCardListBean.getCardAccounts() == null || giftCardListBean.getCardAccounts().size() < pageSize)) {
                            srlGiftCardDetailed.setNoMoreData(true);
                        }
                    }
                    // An empty list shows the no-data view in place of the list.
                    giftCardHadExhaustedAdapter.notifyDataSetChanged();
                    if (dataList.size() == 0) {
                        rvGiftCardDetailed.setVisibility(View.GONE);
                        linNoData.setVisibility(View.VISIBLE);
                    } else {
                        rvGiftCardDetailed.setVisibility(View.VISIBLE);
                        linNoData.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any parse or runtime failure hides the list, even when earlier pages are
                    // still in dataList.
                    rvGiftCardDetailed.setVisibility(View.GONE);
                    linNoData.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only logs; the page rollback for this case happens in onFinished.
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                cancelProDlg();
                // Example: load-more to page 4 fails, loaded stays false, and pageNo drops to 3,
                // so the next pull asks for page 4 again; a page-1 load has nothing to roll back.
                if (pageNo == 1) {
                    srlGiftCardDetailed.finishRefresh();
                } else {
                    srlGiftCardDetailed.finishLoadMore();
                    if (!loaded) {
                        pageNo--;
                    }
                }
            }
        });
    }

    /**
     * Gson target for the reply's data field; cardAccounts holds one page of accounts.
     */
    static class GiftHadExhaustedBean {
        private List<CardAccountHstDTO> cardAccounts;

        public List<CardAccountHstDTO> getCardAccounts() {
            return cardAccounts;
        }

        public void setCardAccounts(List<CardAccountHstDTO> cardAccounts) {
            this.cardAccounts = cardAccounts;
        }
    }

}
