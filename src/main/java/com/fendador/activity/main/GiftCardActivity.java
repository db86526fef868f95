/*
 * Shows the member's gift cards in a list switched between two tabs, with a banner image and
 * buttons leading to card binding, purchase records and used or expired cards. CARD_STATUS holds
 * the selected tab. Tab clicks set it to 0 or 1 and call getCardList with it, and onResume reloads
 * with it, so returning from a child screen refreshes the same tab. getCardList clears the shared
 * list, posts one request and refills the list from data.cardAccounts on code 200. getCardBg loads
 * the banner URL once from onCreate. Tapping a row hands its CardAccountHstDTO to
 * GiftCardDetailActivity, and each button sends a click event before navigating.
 */
package com.fendador.activity.main;

import com.fendador.util.AYSHttpUrlStr;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendador.activity.BundNewGiftCardActivity;
import com.fendador.activity.R;
import com.fendador.activity.adpter.NewGiftCardListAdapter;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.entity.CardAccountHstDTO;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.RequestUtils;
import com.fendador.view.XCRoundRectImageView;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GiftCardActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {

    /**
     * Tab state sent as "state" by getCardList: 0 for my_card_tv, 1 for give_card_tv. Starting at
     * 0 makes the first resume load the first tab.
     */
    private int CARD_STATUS = 0;
    private static final String PAGE_TITLE = "礼品卡";
    private ListView listView;
    private NewGiftCardListAdapter adapter;
    /**
     * Shared by the adapter, the row click handler and the response callback; positions in the
     * ListView index directly into it.
     */
    private List<CardAccountHstDTO> list;
    private String memberId;
    private TextView title_name, my_card_tv, give_card_tv;
    private ImageView bund_card;
    private LinearLayout tab_ll;
    private RelativeLayout all_card, over_card;
    private XCRoundRectImageView rl_bg;
    /**
     * Empty-state image, shown only when the list response cannot be parsed.
     */
    ImageView iv_no_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_gift_card_new);
        memberId = MyPreference.getInstance(this).getMemberID();

        title_name = (TextView) findViewById(R.id.title_name);
        iv_no_card = (ImageView) findViewById(R.id.iv_no_card);

        title_name.setText("礼品卡");
        rl_bg = (XCRoundRectImageView) findViewById(R.id.rl_bg);
        // rl_bg is both the banner filled by getCardBg and a click target that opens the web page
        // in onClick.
        rl_bg.setOnClickListener(this);

        bund_card = (ImageView) findViewById(R.id.bund_card);
        bund_card.setOnClickListener(this);
        all_card = (RelativeLayout) findViewById(R.id.all_card);
        all_card.setOnClickListener(this);
        over_card = (RelativeLayout) findViewById(R.id.over_card);
        over_card.setOnClickListener(this);
        tab_ll = (LinearLayout) findViewById(R.id.tab_ll);
        my_card_tv = (TextView) findViewById(R.id.my_card_tv);
        my_card_tv.setOnClickListener(this);
        give_card_tv = (TextView) findViewById(R.id.give_card_tv);
        give_card_tv.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.intergral_list);
        list = new ArrayList<>();
        adapter = new NewGiftCardListAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is looked up by position in list, which stays consistent because every
                // change to list is followed by notifyDataSetChanged.
                DebugLog.e(list.get(position).getCard_no());
                CardAccountHstDTO cardAccount = list.get(position);
                Intent intent = new Intent();
                intent.setClass(GiftCardActivity.this, GiftCardDetailActivity.class);
                Bundle bundle = new Bundle();
                // The whole DTO travels as a Serializable extra under "cardInfo", so
                // CardAccountHstDTO must remain Serializable.
                bundle.putSerializable("cardInfo", cardAccount);
                intent.putExtras(bundle);
                startActivity(intent);
                ASMProbeHelp.getInstance().trackListView(parent,view,position,false);
            }
        });

        // The banner is fetched once per creation, while the card list is reloaded on every
        // resume.
        getCardBg();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reuses the last selected tab; for example, after choosing give_card_tv (1), opening a
        // card and coming back sends state 1 again.
        getCardList(CARD_STATUS);
    }

    public void back(View view) {
        this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bg:
                Intent webIntent = new Intent();
                webIntent.setClass(this, WebNewSortDetailActivity.class);
                // The page URL is passed to WebNewSortDetailActivity under the "weburl" extra.
                webIntent.putExtra("weburl", AYSHttpUrlStr.at("https://x.babystore.example/V2/giftcard/giftCardMaster.html#/giftCardList"));
                startActivity(webIntent);
                break;
            case R.id.bund_card:
                // Each button case sends a btnClick event with btn_name and the shared $title.
                // Buttons that open another activity also send link_page_url set to that class's
                // name.
                Map<String, Object> property = new HashMap<>();
                // 含有动态属性的事件
                property.put("btn_name", "绑定新卡");
                property.put("$title", PAGE_TITLE);
                property.put("link_page_url", BundNewGiftCardActivity.class.getName());
                AnalysysUtils.btnClick(GiftCardActivity.this, property);

                Intent intent = new Intent();
                intent.setClass(GiftCardActivity.this, BundNewGiftCardActivity.class);
                startActivity(intent);
                break;
            case R.id.all_card:
                Map<String, Object> property1 = new HashMap<>();
                // 含有动态属性的事件
                property1.put("btn_name", "购卡记录");
                property1.put("$title", PAGE_TITLE);
                property1.put("link_page_url", BuyGiftCardRecordActivity.class.getName());
                AnalysysUtils.btnClick(GiftCardActivity.this, property1);
                Intent intent1 = new Intent();
                intent1.setClass(GiftCardActivity.this, BuyGiftCardRecordActivity.class);
                startActivity(intent1);
                break;
            case R.id.over_card:
                Map<String, Object> property2 = new HashMap<>();
                // 含有动态属性的事件
                property2.put("btn_name", "已用完/已过期");
                property2.put("$title", PAGE_TITLE);
                property2.put("link_page_url", GiftCardOverdueActivity.class.getName());
                AnalysysUtils.btnClick(GiftCardActivity.this, property2);


                Intent intent2 = new Intent();
                intent2.setClass(GiftCardActivity.this, GiftCardOverdueActivity.class);
                startActivity(intent2);
                break;
            case R.id.my_card_tv:
                Map<String, Object> property3 = new HashMap<>();
                // 含有动态属性的事件
                property3.put("btn_name", "我的卡片");
                property3.put("$title", PAGE_TITLE);
                AnalysysUtils.btnClick(GiftCardActivity.this, property3);


                // The tab strip background shows which tab is active. CARD_STATUS is updated
                // before the request so later resumes reload this tab.
                tab_ll.setBackgroundResource(R.drawable.my_gift_bg);
                CARD_STATUS = 0;
                getCardList(0);
                break;
            case R.id.give_card_tv:
                Map<String, Object> property4 = new HashMap<>();
                // 含有动态属性的事件
                property4.put("btn_name", "可赠送卡片");
                property4.put("$title", PAGE_TITLE);
                AnalysysUtils.btnClick(GiftCardActivity.this, property4);
                tab_ll.setBackgroundResource(R.drawable.give_gift_bg);
                CARD_STATUS = 1;
                getCardList(1);
                break;

        }
        // Runs after the switch for every click, including ids the switch does not handle.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    /**
     * state is sent unchanged; this class only passes 0 or 1. Page 1 with a page size of 1000 is
     * requested in a single call. The shown list is emptied first.
     */
    public void getCardList(int state) {
        list.clear();
        adapter.notifyDataSetChanged();

        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://japi.babystore.example/api/memservice/giftcard/cardAccounts"));
        JSONObject object = new JSONObject();
        try {
            object.put("memberID", MyPreference.getInstance(this).getMemberID());
            object.put("state", state);
            object.put("pageIndex", 1);
            object.put("pageSize", 1000);
            String requestParams = new RequestUtils(GiftCardActivity.this, params).prepareReq(object.toString(), "memservice.giftcard.cardAccounts");
            DebugLog.e(requestParams);
            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
        } catch (JSONException e) {

        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject obj = new JSONObject(result);
                    obj.getString("message");
                    // For a code other than 200, nothing here runs. The list stays empty from the
                    // clear above, and the visibility of iv_no_card and listView is left as it
                    // was.
                    if (obj.getInt("code") == 200) {
                        // Clearing again means this response replaces any rows added by an earlier
                        // response that arrived after getCardList's own clear, for example after a
                        // quick tab switch.
                        list.clear();
                        JSONObject data = obj.getJSONObject("data");
                        // Any code-200 response hides the empty-state image, even when
                        // cardAccounts is missing or empty, so no cards shows as a blank list.
                        iv_no_card.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        if (data != null && data.has("cardAccounts")){
                            JSONArray array  = data.getJSONArray("cardAccounts");
                            Gson gson  = new Gson();
                            for(int i = 0; i < array.length(); i++){
                                CardAccountHstDTO cardAccount = gson.fromJson(array.get(i).toString(), CardAccountHstDTO.class);
                                list.add(cardAccount);
                            }
                            DebugLog.e("list"+list.size());
                        }
                        // Sits outside the has-check so the cleared list is shown even when
                        // cardAccounts is absent.
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                    // Any parse failure, including a missing message, code or data field, swaps
                    // the list for the empty-state image.
                    iv_no_card.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {

                DebugLog.e(throwable.toString());
                // A network error dismisses the progress dialog but leaves the list and the
                // empty-state image as they were.
                cancelProDlg();
            }

            @Override
            public void onCancelled(CancelledException e) {
                DebugLog.e(e.toString());
            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void getCardBg() {

        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.babystore.example/api/Member/GiftCard/GetGiftCardPageImg"));
        JSONObject object = new JSONObject();
        try {
            object.put("memberid", MyPreference.getInstance(this).getMemberID());
            String requestParams = new RequestUtils(GiftCardActivity.this, params).prepareReq(object.toString(), "Member.GiftCard.GetGiftCardPageImg");
            DebugLog.e(requestParams);
            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
        } catch (JSONException e) {

        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject obj = new JSONObject(result);
                    obj.getString("message");
                    if (obj.getInt("code") == 200) {
                        JSONObject data = obj.getJSONObject("data");
                        // data.result must be a string holding the image URL. If it is missing,
                        // getString throws into the catch block and the banner keeps its layout
                        // default.
                        String url = data.getString("result");
                        ImageCacheUtil.loadImageCenterCrop(GiftCardActivity.this, rl_bg, url);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {

                // Banner failures are only logged; unlike the list request, no dialog is
                // dismissed.
                DebugLog.e(throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {
                DebugLog.e(e.toString());
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> sendPageProperty = new HashMap<>();
        // PAGE_TITLE is also the $title of every button event, so page views and clicks report the
        // same title.
        sendPageProperty.put("$title", PAGE_TITLE);
        return sendPageProperty;
    }

    @Override
    public String registerPageUrl() {
        return GiftCardActivity.class.getName();
    }

    private void initData() {
    }
}
