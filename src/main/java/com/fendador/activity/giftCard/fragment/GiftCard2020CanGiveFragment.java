/*
 * Lists card accounts requested with state 1 in a pull-to-refresh list, ten per page, and opens a
 * detail screen when a card is tapped. The first time the fragment becomes visible, it subscribes
 * to EventBus and loads page 1 with a progress dialog. Later loads come from pull-down (page 1),
 * pull-up (next page) or a list-refresh event. pageNo and dataList are shared between the
 * listeners and the request callbacks: the callbacks replace or extend dataList, which the adapter
 * reads directly, and step pageNo back when a later page fails.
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

public class GiftCard2020CanGiveFragment extends BaseLazyFragment {

    private LinearLayout linNoData;
    private SmartRefreshLayout srlGiftCardCanGive;
    private RecyclerView rvGiftCardCanGive;

    /**
     * Next page to request, starting at 1; load-more advances it before the request and the
     * failure handlers step it back, so after a failed page 2 the next pull-up asks for page 2
     * again.
     */
    private int pageNo = 1;
    private static final int pageSize = 10;
    private GiftCardAdapter giftCardAdapter;
    /**
     * The adapter holds this same list, so it is only cleared or extended, and each change is
     * followed by notifyDataSetChanged.
     */
    private final List<CardAccountHstDTO> dataList = new ArrayList<>();
    private final Gson gson = new Gson();

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {
        // EventBus throws when an already registered subscriber registers again, so the check is
        // needed; registration lasts until onDestroy.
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
            //刷新待赠送卡列表
            pageNo = 1;
            // Reloads page 1 without the progress dialog; the footer's no-more-data state is left
            // as it is.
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
        srlGiftCardCanGive = view.findViewById(R.id.srl_gift_card_my);
        rvGiftCardCanGive = view.findViewById(R.id.rv_gift_card_my);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvGiftCardCanGive.setLayoutManager(layoutManager);

        giftCardAdapter = new GiftCardAdapter(R.layout.item_gift_card, dataList);
        rvGiftCardCanGive.setAdapter(giftCardAdapter);

        srlGiftCardCanGive.setOnRefreshListener(refreshLayout -> {
            // Clears a no-more-data state left by a short page, so pull-up works again after a
            // refresh.
            srlGiftCardCanGive.setNoMoreData(false);
            pageNo = 1;
            getCardList(false);
        });
        srlGiftCardCanGive.setOnLoadMoreListener(refreshLayout -> {
            pageNo += 1;
            getCardList(false);
        });

        giftCardAdapter.setOnItemClickListener((adapter, view1, position) -> {

            // position indexes dataList directly because the adapter shows that list; the card
            // goes into the intent as the cardInfo extra, which needs CardAccountHstDTO to be
            // Serializable or Parcelable.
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

        // The body is JSON with memberID, state 1, pageIndex and pageSize, which
        // RequestUtils.prepareReq wraps under the method name before it is sent as JSON. If
        // building it throws, the trace is printed and the request is posted without this body.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "memservice/giftcard/cardAccounts");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberID", MyPreference.getInstance(context).getMemberID());
            jsonObject.put("state", 1);
            jsonObject.put("pageIndex", pageNo);//页码
            jsonObject.put("pageSize", pageSize);

            RequestUtils mRequestUtils = new RequestUtils(context, params);
            String requestParams = mRequestUtils.prepareReq(jsonObject.toString(), "memservice.giftcard.cardAccounts");
            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Captures the page this request asked for, since pageNo can change before the callbacks
        // run; onFinished uses it to close the matching indicator.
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
                        // On page 1 the old rows are dropped only after a 200 response, so a
                        // failed refresh keeps the current list.
                        if (pageNo == 1) {
                            dataList.clear();
                        }
                        GiftCardList mGiftCardList = responseBean.getData();
                        if (mGiftCardList != null && mGiftCardList.getCardAccounts() != null) {

                            List<CardAccountHstDTO> mPageDatas = mGiftCardList.getCardAccounts();

                            // A page shorter than pageSize is treated as the last one: 7 cards
                            // gives 7 < 10 and stops load-more, while exactly 10 leaves it open
                            // and the next page may come back with 0.
                            if (mPageDatas != null && mPageDatas.size() < pageSize) {
                                srlGiftCardCanGive.setNoMoreData(true);
                            }
                            if (mPageDatas != null) {
                                dataList.addAll(mPageDatas);
                            }
                        } else {
                            // A missing data block or card list also ends paging.
                            srlGiftCardCanGive.setNoMoreData(true);
                        }

                        giftCardAdapter.notifyDataSetChanged();
                    } else if (pageNo > 1) {
                        pageNo -= 1;
                    }

                    // The empty view follows dataList after every parsed reply, so a failed first
                    // load leaves it showing, while a list that already holds rows stays visible.
                    if (dataList.size() == 0) {
                        rvGiftCardCanGive.setVisibility(View.GONE);
                        linNoData.setVisibility(View.VISIBLE);
                    } else {
                        rvGiftCardCanGive.setVisibility(View.VISIBLE);
                        linNoData.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                    rvGiftCardCanGive.setVisibility(View.GONE);
                    linNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                // Network errors leave the list and the empty view untouched; only a later page is
                // stepped back.
                if (pageNo > 1) {
                    pageNo -= 1;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel alike, so the dialog and whichever indicator
                // was started get closed; cancelProDlg is called even for loads started without
                // the dialog.
                cancelProDlg();
                if (requestPage == 1) {
                    srlGiftCardCanGive.finishRefresh();
                } else {
                    srlGiftCardCanGive.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_gift_card;
    }
}
