/*
 * Lists card accounts requested with state 0, ten per page, in a pull-to-refresh list and opens a
 * detail screen for a tapped card. Loading starts the first time the fragment becomes visible,
 * which also subscribes it to EventBus. Pull-down, pull-up and the list-refresh event load again
 * without the progress dialog. The request callbacks fill dataList, which the adapter reads
 * directly, and onError steps pageNo back after a failed later page so load-more retries it.
 */
package com.fendador.activity.giftCard.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.giftCard.GiftCardDetailActivity;
import com.fendador.activity.giftCard.adapter.GiftCardAdapter;
import com.fendador.base.BaseLazyFragment;
import com.fendador.cache.MyPreference;
import com.fendador.entity.CardAccountHstDTO;
import com.fendador.entity.EventMessage;
import com.fendador.entity.EventType;
import com.fendador.entity.GiftCardList;
import com.fendador.entity.ResponseBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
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

public class GiftCard2020MyFragment extends BaseLazyFragment {
    private LinearLayout linNoData;
    private SmartRefreshLayout srlGiftCardMy;
    private RecyclerView rvGiftCardMy;

    /**
     * pageNo starts at 1 and is sent as pageIndex. onFinished reads the page a request sent to
     * choose between closing the refresh indicator and the load-more indicator.
     */
    private int pageNo = 1;
    private static final int pageSize = 10;
    private GiftCardAdapter giftCardAdapter;
    /**
     * The adapter is built on this same list, so updates clear or add to it and then call
     * notifyDataSetChanged.
     */
    private final List<CardAccountHstDTO> dataList = new ArrayList<>();
    private final Gson gson = new Gson();

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {
        // EventBus throws when an already registered subscriber registers again, so the check is
        // needed; onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getCardList(true);
    }

    @Override
    protected void onUserInvisible() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage msg) {

        if (msg == null) {
            return;
        }
        int type = msg.getType();
        if (type == EventType.EVENT_GIFT_CARD_LIST_NEED_REFRESH) {
            //刷新我的礼品卡
            pageNo = 1;
            getCardList(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initView(View view) {
        linNoData = view.findViewById(R.id.lin_no_data);
        srlGiftCardMy = view.findViewById(R.id.srl_gift_card_my);
        rvGiftCardMy = view.findViewById(R.id.rv_gift_card_my);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvGiftCardMy.setLayoutManager(layoutManager);

        giftCardAdapter = new GiftCardAdapter(R.layout.item_gift_card, dataList);
        rvGiftCardMy.setAdapter(giftCardAdapter);

        srlGiftCardMy.setOnRefreshListener(refreshLayout -> {
            // Reopens load-more that a short page closed.
            srlGiftCardMy.setNoMoreData(false);
            pageNo = 1;
            getCardList(false);
        });
        srlGiftCardMy.setOnLoadMoreListener(refreshLayout -> {
            // Advances before the request and onError steps it back if the page fails: pageNo 3
            // fails and returns to 2, so the next pull-up asks for 3 again.
            pageNo += 1;
            getCardList(false);
        });

        giftCardAdapter.setOnItemClickListener((adapter, view1, position) -> {

            // position indexes dataList, the list the adapter shows; the card is sent as the
            // cardInfo extra, which needs CardAccountHstDTO to be Serializable or Parcelable.
            CardAccountHstDTO accountHstDTO = dataList.get(position);
            //跳转到礼品卡详情页
            Intent detailIntent = new Intent(context, GiftCardDetailActivity.class);
            detailIntent.putExtra("cardInfo", accountHstDTO);
            context.startActivity(detailIntent);
        });
    }

    private void getCardList(boolean showDialog) {
        if (showDialog) {
            showProDlg("");
        }

        // Sends memberID, state 0, pageIndex and pageSize as JSON that prepareReq wraps under the
        // method name; a JSONException is printed and the post goes ahead without this body.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "memservice/giftcard/cardAccounts");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberID", MyPreference.getInstance(context).getMemberID());
            jsonObject.put("state", 0);
            jsonObject.put("pageIndex", pageNo);//页码
            jsonObject.put("pageSize", pageSize);
            RequestUtils mRequestUtils = new RequestUtils(context, params);
            String requestParams = mRequestUtils.prepareReq(jsonObject.toString(), "memservice.giftcard.cardAccounts");
            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
            DebugLog.d("requestParams==>>" + requestParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Records the page that was sent, since pageNo may move before the reply; onFinished
        // compares the two to pick the indicator and report its result.
        final int requestPage = pageNo;
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    Type type = new TypeToken<ResponseBean<GiftCardList>>() {
                    }.getType();
                    ResponseBean<GiftCardList> responseBean = gson.fromJson(result, type);

                    if (responseBean != null && responseBean.getCode() == 200) {
                        // Rows are dropped only once a page-1 reply succeeds, so a failed refresh
                        // keeps what is shown.
                        if (pageNo == 1) {
                            dataList.clear();
                        }
                        GiftCardList mGiftCardList = responseBean.getData();
                        if (mGiftCardList != null && mGiftCardList.getCardAccounts() != null) {

                            List<CardAccountHstDTO> mPageDatas = mGiftCardList.getCardAccounts();

                            // mPageDatas is non-null here because the enclosing check already read
                            // the same list.
                            dataList.addAll(mPageDatas);

                            // Fewer than pageSize rows marks the last page: 4 rows gives 4 < 10
                            // and stops load-more, while 10 rows leaves it open.
                            if (mPageDatas != null && mPageDatas.size() < pageSize) {
                                srlGiftCardMy.setNoMoreData(true);
                            }
                        }

                        giftCardAdapter.notifyDataSetChanged();
                    }

                    // Runs for every parsed reply, including a non-200 one that leaves dataList
                    // and pageNo unchanged, and shows lin_no_data only while the list is empty.
                    if (dataList.size() == 0) {
                        rvGiftCardMy.setVisibility(View.GONE);
                        linNoData.setVisibility(View.VISIBLE);
                    } else {
                        rvGiftCardMy.setVisibility(View.VISIBLE);
                        linNoData.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                    // Any exception while parsing or updating hides the list even if it holds
                    // rows.
                    rvGiftCardMy.setVisibility(View.GONE);
                    linNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                // Page 1 is never stepped below 1, and the views are left as they were.
                if (pageNo > 1) {
                    pageNo -= 1;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // Cancellation only logs, leaving pageNo as it is.
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                // Follows success, error and cancel alike, so the dialog and the started indicator
                // are closed each time; cancelProDlg is called even for loads that never showed
                // the dialog.
                cancelProDlg();
                // A failed load-more was stepped back in onError, so its footer shows the failure.
                if (requestPage == 1) {
                    srlGiftCardMy.finishRefresh();
                } else {
                    // For example, page 2 failing moves pageNo back to 1, so 1 == 2 is false and
                    // finishLoadMore(false) is passed.
                    srlGiftCardMy.finishLoadMore(pageNo == requestPage);
                }
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_gift_card;
    }
}
