/*
 * Lists a gift card's account transaction records in pages of pageSize, with pull-to-refresh and
 * load-more. initData reads the card passed as a Serializable extra; if it is missing, it shows
 * the no-data view and turns off both gestures. getCardList posts a request for pageNo. On success
 * it replaces (page 1) or extends the shared dataList that the adapter displays, and marks the end
 * of data when a page comes back short. Failed pages roll pageNo back through rollBackPage, and
 * onFinished ends whichever animation the request's page belongs to.
 */
package com.fendador.activity.giftCard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.giftCard.adapter.GiftCardUsageRecordAdapter;
import com.fendador.activity.main.BaseActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.CardAccountHstDTO;
import com.fendador.entity.Hsts;
import com.fendador.entity.ResponseBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 礼品卡的"用卡记录"界面
 */
public class GiftCardUsageRecordActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {

    public static final String INTENT_KEY_CARD_INFO = "cardInfo";

    private static final String PAGE_TITLE = "用卡记录";

    private Context mContext;
    private TextView tvTitle;
    private LinearLayout linNoData;

    private SmartRefreshLayout srlUsageRecord;
    private RecyclerView rvUsageRecord;
    private GiftCardUsageRecordAdapter usageRecordAdapter;

    /**
     * Besides the request size, this is the threshold for detecting the last page: a page with
     * fewer records ends load-more.
     */
    private final static int pageSize = 10;
    /**
     * Page numbering starts at 1. Refresh resets it to 1, load-more increments it before
     * requesting, and failures may step it back.
     */
    private int pageNo = 1;

    private CardAccountHstDTO cardInfo;
    private final Gson gson = new Gson();
    /**
     * The adapter holds this same list, so changes here show up after notifyDataSetChanged.
     */
    private final List<Hsts> dataList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_usage_record);
        mContext = this;

        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);

        srlUsageRecord = findViewById(R.id.srl_usage_record);
        rvUsageRecord = findViewById(R.id.rv_usage_record);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvUsageRecord.setLayoutManager(layoutManager);

        linNoData = findViewById(R.id.linNoData);
    }

    private void initData() {
        // If the extra is missing, the else branch never runs, so no listeners, adapter or request
        // are set up.
        cardInfo = (CardAccountHstDTO) getIntent().getSerializableExtra(INTENT_KEY_CARD_INFO);
        if (cardInfo == null) {
            linNoData.setVisibility(View.VISIBLE);
            srlUsageRecord.setEnableLoadMore(false);
            srlUsageRecord.setEnableRefresh(false);
            rvUsageRecord.setVisibility(View.GONE);

        } else {
            tvTitle.setText(R.string.card_usage_record);

            srlUsageRecord.setOnRefreshListener(refreshLayout -> {
                pageNo = 1;
                getCardList();
            });
            srlUsageRecord.setOnLoadMoreListener(refreshLayout -> {
                pageNo++;
                getCardList();
            });

            // The adapter receives cardInfo as well as the list, alongside each record.
            usageRecordAdapter = new GiftCardUsageRecordAdapter(R.layout.item_gift_card_usage_record, dataList, cardInfo);
            rvUsageRecord.setAdapter(usageRecordAdapter);

            getCardList();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    /**
     * 查询指定礼品卡的账户交易记录
     */
    public void getCardList() {
        showProDlg("");
        // This snapshot of the page being requested is used by rollBackPage and onFinished, since
        // pageNo may change before the response arrives.
        final int requestPage = pageNo;

        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS +
                "Member/GiftCard/CardHstQuery");

        JSONObject obj = new JSONObject();
        try {
            obj.put("memberid", MyPreference.getInstance(mContext).getMemberID());
            obj.put("CardNo", cardInfo.getCard_no());
            obj.put("Page", pageNo);
            obj.put("PageSize", pageSize);

            params.setBodyContent(new RequestUtils(mContext, params).
                    prepareReq(obj.toString(), "Member.GiftCard.CardHstQuery"));
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    ResponseBean<UsageRecordBean> data = gson.fromJson(result, new TypeToken<ResponseBean<UsageRecordBean>>() {
                    }.getType());
                    // The list is cleared before the response code is checked, so a failed refresh
                    // of page 1 leaves it empty and shows the no-data view.
                    if (pageNo == 1) {
                        dataList.clear();
                    }
                    if (data != null && data.getCode() == 200) {
                        UsageRecordBean usageRecordBean = data.getData();
                        if (usageRecordBean != null && usageRecordBean.getHsts() != null) {
                            dataList.addAll(usageRecordBean.getHsts());
                        }
                        // A missing list or a short page, such as 7 records when pageSize is 10,
                        // tells the refresh layout that no more pages exist.
                        if (usageRecordBean == null || usageRecordBean.getHsts() == null || usageRecordBean.getHsts().size() < pageSize) {
                            srlUsageRecord.setNoMoreData(true);
                        }
                    } else {
                        // A non-200 code counts as failure for this page, so pageNo steps back and
                        // the next load-more asks for the same page again.
                        rollBackPage(requestPage);
                    }
                    usageRecordAdapter.notifyDataSetChanged();
                    if (dataList.size() == 0) {
                        rvUsageRecord.setVisibility(View.GONE);
                        linNoData.setVisibility(View.VISIBLE);
                    } else {
                        rvUsageRecord.setVisibility(View.VISIBLE);
                        linNoData.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                DebugLog.e(throwable.toString());
                rollBackPage(requestPage);
            }

            @Override
            public void onCancelled(CancelledException e) {
                // A cancelled request is only logged and does not roll pageNo back.
                DebugLog.e(e.toString());
            }

            @Override
            public void onFinished() {
                // This closes the progress dialog opened at the start of getCardList.
                cancelProDlg();
                // requestPage tells which gesture started the request. Page 1 ends the refresh
                // animation, including for the first load from initData; later pages end the
                // load-more animation.
                if (requestPage == 1) {
                    srlUsageRecord.finishRefresh();
                } else {
                    srlUsageRecord.finishLoadMore();
                }
            }
        });
    }

    /**
     * Only pages above 1 are rolled back, and only if pageNo has not moved since the request. For
     * example, if load-more raises pageNo from 2 to 3 and page 3 fails, pageNo returns to 2. If a
     * refresh has already reset it to 1, it is left alone.
     */
    private void rollBackPage(int requestPage) {
        if (requestPage > 1 && pageNo == requestPage) {
            pageNo = requestPage - 1;
        }
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("$title", PAGE_TITLE);

        return properties;
    }

    @Override
    public String registerPageUrl() {
        return GiftCardUsageRecordActivity.class.getName();
    }

    /**
     * Gson maps the response's data object here; the only field read is the hsts record list,
     * which may be null when the server omits it.
     */
    static class UsageRecordBean {
        List<Hsts> hsts;

        public List<Hsts> getHsts() {
            return hsts;
        }

        public void setHsts(List<Hsts> hsts) {
            this.hsts = hsts;
        }

    }

}
