/*
 * Shows the gift card screen: a header image fetched from the server, two tabs backed by a
 * ViewPager holding two fragments, and buttons that open a web card list, invoicing, card binding
 * and a details screen. onCreate stores the context, initView wires the click listeners, then
 * initData builds the pager and starts the image request, so the views must exist before initData
 * runs. Tab taps and swipes both end in onPageSelected, which restyles the tab labels. Every click
 * is also passed to the analytics probe, and the two register methods feed automatic page
 * tracking.
 */
package com.fendador.activity.giftCard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fendador.activity.R;
import com.fendador.activity.adpter.VPFragmentAdapter;
import com.fendador.activity.giftCard.fragment.GiftCard2020CanGiveFragment;
import com.fendador.activity.giftCard.fragment.GiftCard2020MyFragment;
import com.fendador.activity.invoice.InvoiceRecordAct;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.WebNewSortDetailActivity;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.entity.ResponseBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.RequestUtils;
import com.fendador.util.SingleClick;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GiftCardActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {
    private static final String PAGE_TITLE = "礼品卡";

    /**
     * Set to this activity in onCreate before any request or intent uses it; the network callback
     * and the Glide calls read it later.
     */
    private Context context;

    private ImageView ivGiftCard;
    private TextView tvMyCard;
    private TextView tvMyCardLine;
    private TextView tvCanGiveCard;
    private TextView tvCanGiveLine;
    private TextView tv_gfCardInvoice;
    private ViewPager vpGiftCard;

    /**
     * One parser instance serves every response of the header image request.
     */
    private final Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_2020);
        // Must come before initData, because getCardBg reads the member ID and builds its request
        // with this context.
        context = this;
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ivGiftCard = findViewById(R.id.iv_gift_card);
        ivGiftCard.setOnClickListener(this);
        tv_gfCardInvoice = findViewById(R.id.tv_gfCardInvoice);
        tv_gfCardInvoice.setOnClickListener(this);
        findViewById(R.id.tv_bind_new_card).setOnClickListener(this);
        tvMyCard = findViewById(R.id.tv_my_card);
        tvMyCard.setOnClickListener(this);
        tvMyCardLine = findViewById(R.id.tv_my_card_line);
        tvCanGiveCard = findViewById(R.id.tv_can_give_card);
        tvCanGiveCard.setOnClickListener(this);
        tvCanGiveLine = findViewById(R.id.tv_can_give_line);
        vpGiftCard = findViewById(R.id.vp_gift_card);
        findViewById(R.id.tv_gift_card_detailed).setOnClickListener(this);
    }

    private void initData() {
        // Order matters: index 0 is GiftCard2020MyFragment and index 1
        // GiftCard2020CanGiveFragment, matching the positions handled in onPageSelected and the
        // indexes the tab taps pass to setCurrentItem.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new GiftCard2020MyFragment());
        fragmentList.add(new GiftCard2020CanGiveFragment());
        VPFragmentAdapter vpFragmentAdapter = new VPFragmentAdapter(getSupportFragmentManager(), fragmentList);
        vpGiftCard.setAdapter(vpFragmentAdapter);
        vpGiftCard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab gets 16sp bold text with its underline shown, and the other
                // drops to 14sp normal text. Its underline is set INVISIBLE rather than GONE, so
                // it keeps its space and the row does not shift. Positions other than 0 and 1
                // change nothing.
                if (position == 0) {
                    tvMyCard.setTextSize(16);
                    tvCanGiveCard.setTextSize(14);
                    tvMyCard.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvCanGiveCard.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvMyCardLine.setVisibility(View.VISIBLE);
                    tvCanGiveLine.setVisibility(View.INVISIBLE);
                } else if (position == 1) {
                    tvMyCard.setTextSize(14);
                    tvCanGiveCard.setTextSize(16);
                    tvMyCard.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvCanGiveCard.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvMyCardLine.setVisibility(View.INVISIBLE);
                    tvCanGiveLine.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Started once the pager is set up; the image arrives later through the callback.
        getCardBg();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_gift_card:
                // The web page opens only when SingleClick.isFastClick() returns true; otherwise
                // the tap is ignored.
                if (SingleClick.isFastClick()) {
                    Intent intentGiftCard = new Intent(context, WebNewSortDetailActivity.class);
                    intentGiftCard.putExtra("weburl", AYSHttpUrlStr.GiftCardList);
                    startActivity(intentGiftCard);
                }
                break;
            case R.id.tv_gfCardInvoice:
                Intent intent = new Intent(this, InvoiceRecordAct.class);
                intent.putExtra("titleName", "礼品卡订单开票");
                intent.putExtra("flagIndex", 2);
                startActivity(intent);
                break;
            case R.id.tv_bind_new_card:
                // 埋点
                final Map<String, Object> map = new HashMap<>();
                map.put("btn_name", "绑定新卡");
                map.put("$title", "礼品卡");
                map.put("link_page_url", GiftCardBindActivity.class.getName());
                AnalysysUtils.btnClick(context, map);

                startActivity(new Intent(context, GiftCardBindActivity.class));
                break;
            case R.id.tv_my_card:
                // Changing the page here fires onPageSelected, so the tab styling lives in one
                // place for both taps and swipes.
                vpGiftCard.setCurrentItem(0);
                break;
            case R.id.tv_can_give_card:
                vpGiftCard.setCurrentItem(1);
                break;
            case R.id.tv_gift_card_detailed:
                startActivity(new Intent(context, GiftCardDetailedActivity.class));
                break;
            default:
                break;
        }
        // Runs after the switch for every view, back included, so each click reaches the analytics
        // probe.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    private void getCardBg() {
        // The body is the member ID as JSON, which RequestUtils.prepareReq turns into the content
        // sent, together with the method name.
        RequestParams paramCardBg = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/GiftCard/GetGiftCardPageImg");
        JSONObject paramObj = new JSONObject();
        try {
            paramObj.put("memberid", MyPreference.getInstance(context).getMemberID());
            String paramObjStr = paramObj.toString();
            String sign = new RequestUtils(context, paramCardBg).prepareReq(paramObjStr, "Member.GiftCard.GetGiftCardPageImg");
            paramCardBg.setBodyContent(sign);
            paramCardBg.setAsJsonContent(true);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        x.http().post(paramCardBg, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    // The TypeToken keeps the generic type, so Gson fills data as a CardBgBean. A
                    // body that fails to parse lands in the catch below and is only logged.
                    ResponseBean<CardBgBean> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<CardBgBean>>() {
                    }.getType());
                    // Only a response with code 200 touches the image. A non-empty URL is loaded
                    // center-cropped, while missing data or an empty URL shows the bundled
                    // placeholder. Any other code leaves the image unchanged.
                    if (responseBean != null && responseBean.getCode() == 200) {
                        CardBgBean cardBgBean = responseBean.getData();
                        if (cardBgBean != null && !TextUtils.isEmpty(cardBgBean.getResult())) {
                            ImageCacheUtil.loadImageCenterCrop(context, ivGiftCard, cardBgBean.getResult());
                        } else {
                            Glide.with(context).load(R.mipmap.ic_occupy_cfx).into(ivGiftCard);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures and cancellation are only logged; the header keeps whatever image it
                // already had.
                DebugLog.e(ex.toString());
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }
        });
    }

    @Override
    public String registerPageUrl() {
        // The class name serves as the page URL for automatic page tracking, paired with the title
        // from registerPageProperties.
        return GiftCardActivity.class.getName();
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        final Map<String, Object> pageProperties = new HashMap<>();
        pageProperties.put("$title", PAGE_TITLE);
        return pageProperties;
    }

    /**
     * Holds the data part of the response. Gson sets result from the JSON key of the same name,
     * and it is used above as the image URL.
     */
    private static class CardBgBean {
        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
