/*
 * Shows the user's gift cards in a two-column staggered grid, loaded from a server endpoint and
 * reloaded by pull-to-refresh. onCreate runs initView and then initData, which wires the adapter,
 * empty view and refresh listeners before the first fetch. getCardList sends a GET request, and
 * its callback refills the shared dataList that backs the adapter. Tapping a card passes that list
 * entry to the detail screen. Load-more is accepted but only closes the footer, so no further page
 * is requested.
 */
package com.fendador.activity.giftCard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fendador.activity.R;
import com.fendador.activity.giftCard.adapter.GiftCardListAdapter;
import com.fendador.activity.main.BaseActivity;
import com.fendador.entity.GiftCardListBean;
import com.fendador.entity.ResponseBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GiftCardListActivity extends BaseActivity implements View.OnClickListener{
    private SmartRefreshLayout srlGiftCardList;
    private RecyclerView rvGiftCardList;
    private GiftCardListAdapter giftCardListAdapter;
    private ImageView ivNoCard;

    /**
     * Handed to the adapter in initData, so it is changed in place with clear and addAll rather
     * than replaced; the item click handler also indexes into it by adapter position.
     */
    private final List<GiftCardListBean> dataList = new ArrayList<>();
    private final Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_list);
        // Order matters: initData uses srlGiftCardList and rvGiftCardList, which are only assigned
        // in initView.
        initView();
        initData();
    }

    private void initView(){
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("礼品卡");

        srlGiftCardList = findViewById(R.id.srl_gift_card_list);
        rvGiftCardList = findViewById(R.id.rv_gift_card_list);
        // Two columns, scrolling vertically; items of different heights fill whichever column is
        // shorter.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setReverseLayout(false);//列表翻转
        rvGiftCardList.setLayoutManager(layoutManager);
    }

    private void initData(){
        giftCardListAdapter = new GiftCardListAdapter(R.layout.item_gift_card_list_2020, dataList);
        // The empty view is inflated without a parent, and its image is kept in ivNoCard so that
        // the load callback can show or hide it.
        View inflate = View.inflate(GiftCardListActivity.this, R.layout.layout_empty_view_gift_card, null);
        ivNoCard = inflate.findViewById(R.id.iv_no_card);
        giftCardListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(GiftCardListActivity.this, GiftCardListDetailActivity.class);
                // The position maps straight onto dataList because the adapter shows that same
                // list. The cast requires GiftCardListBean to be Serializable, or it throws before
                // the detail screen opens.
                intent.putExtra("cardInfo", (Serializable) dataList.get(position));
                startActivity(intent);
            }
        });
        giftCardListAdapter.setEmptyView(inflate);
        rvGiftCardList.setAdapter(giftCardListAdapter);
        srlGiftCardList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getCardList();
            }
        });
        srlGiftCardList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No next page is fetched; finishing at once only stops the load-more footer from
                // spinning.
                srlGiftCardList.finishLoadMore();
            }
        });
        // The first load runs on opening, without the pull-down gesture.
        getCardList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back){
            finish();
        }
        // Click tracking runs for every click, including the back button after finish has been
        // called.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    private void getCardList() {
        // The endpoint path is appended to the order base address; the request body is an empty
        // JSON object.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "memservice/giftcard/getActivities");
        JSONObject jo = new JSONObject();
        try {
            RequestUtils utils = new RequestUtils(this, params);
            // If preparing the request throws, the error is only printed and the request below is
            // still sent.
            utils.prepareReq_Get(jo.toString(),"memservice.giftcard.getActivities");
            params.setAsJsonContent(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    ResponseBean<List<GiftCardListBean>> bean = gson.fromJson(result,
                            new TypeToken<ResponseBean<List<GiftCardListBean>>>(){}.getType());
                    // The list is cleared before the code is checked, and the adapter is told, so
                    // a failed answer leaves no card shown. Only a 200 response refills the list
                    // and updates the empty-card image.
                    dataList.clear();
                    giftCardListAdapter.notifyDataSetChanged();
                    if (bean != null && bean.getCode() == 200){
                        List<GiftCardListBean> data = bean.getData();
                        if(data != null){
                            dataList.addAll(data);
                        }
                        giftCardListAdapter.notifyDataSetChanged();

                        // A null data field and an empty array both leave the size at 0, so in
                        // both cases the no-card image is shown.
                        if (dataList.size() == 0){
                            ivNoCard.setVisibility(View.VISIBLE);
                        }else {
                            ivNoCard.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // Parsing runs before dataList.clear, so malformed JSON throws here and leaves
                    // the old cards on screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors are only logged, and the current list stays as it is.
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                // Runs after the success, error or cancel callback, so the refresh indicator stops
                // whatever the outcome.
                srlGiftCardList.finishRefresh();
            }
        });
    }
}
