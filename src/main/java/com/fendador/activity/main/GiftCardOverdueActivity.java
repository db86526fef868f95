/*
 * Lists the member's gift cards that the server returns for state 2, under the title "已用完/已过期",
 * and opens GiftCardDetailActivity for a tapped row. The list is fetched again on every resume:
 * onResume empties the shared list, refreshes the adapter and calls getCardList, whose success
 * callback parses each card with Gson, appends it to the same list and notifies the adapter.
 * Tapping a row passes that list entry as the "cardInfo" extra.
 */
package com.fendador.activity.main;

import com.fendador.util.AYSHttpUrlStr;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.GiftCardListAdapter;
import com.fendador.cache.MyPreference;
import com.fendador.entity.CardAccountHstDTO;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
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

public class GiftCardOverdueActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {

    private ListView listView;

    private TextView title_name;

    private String memberId;
    /**
     * The adapter holds this same list instance, so adding to it and calling notifyDataSetChanged
     * is how rows reach the screen.
     */
    private List<CardAccountHstDTO> list;
    private GiftCardListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card);
        memberId = MyPreference.getInstance(this).getMemberID();
        title_name = (TextView) findViewById(R.id.title_name);
        title_name.setText("已用完/已过期");
        listView = (ListView) findViewById(R.id.intergral_list);
        list = new ArrayList<>();
        adapter = new GiftCardListAdapter(GiftCardOverdueActivity.this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Row position i indexes the list directly, so list order must match adapter
                // order.
                DebugLog.e(list.get(i).getCard_no());
                CardAccountHstDTO cardAccount = list.get(i);
                Intent intent = new Intent();
                intent.setClass(GiftCardOverdueActivity.this, GiftCardDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("cardInfo", cardAccount);
                intent.putExtras(bundle);
                GiftCardOverdueActivity.this.startActivity(intent);
                ASMProbeHelp.getInstance().trackListView(adapterView, view, i, false);
            }
        });

    }

    private void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The success callback only appends, so the list is cleared first; without this, each
        // return from the detail screen would add the cards a second time.
        list.clear();
        adapter.notifyDataSetChanged();
        getCardList();
    }

    public void back(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    /**
     * 获取礼品卡列表
     */
    public void getCardList() {
        RequestParams entity = new RequestParams(AYSHttpUrlStr.at("https://japi.shop.example/api/memservice/giftcard/cardAccounts"));
        JSONObject json = new JSONObject();
        try {
            json.put("memberID", MyPreference.getInstance(GiftCardOverdueActivity.this).getMemberID());
            json.put("state", 2);
            // Only one page, sized 1000, is requested, so the list holds at most what the server
            // returns for that single page.
            json.put("pageIndex", 1);
            json.put("pageSize", 1000);
            RequestUtils req = new RequestUtils(this, entity);
            String reqStr = req.prepareReq(json.toString(), "memservice.giftcard.cardAccounts");
            DebugLog.e(reqStr);
            entity.setBodyContent(reqStr);
            entity.setAsJsonContent(true);

        } catch (JSONException e) {

        }
        x.http().post(entity, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                // Only the error path calls cancelProDlg; cancel and success do not.
                cancelProDlg();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("message");
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        // getJSONObject throws rather than returning null when "data" is missing,
                        // so that case ends in the catch block.
                        JSONObject json = jsonObject.getJSONObject("data");
                        if (json != null) {
                            if (json.has("cardAccounts")) {
                                // A reply without "cardAccounts" leaves the list empty, as cleared
                                // in onResume.
                                JSONArray jsonArray = json.getJSONArray("cardAccounts");
                                Gson gson = new Gson();
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    CardAccountHstDTO cardAccount;
                                    // Each element is turned back into JSON text so Gson can map
                                    // it onto CardAccountHstDTO.
                                    cardAccount = gson.fromJson(jsonArray.get(j).toString(), CardAccountHstDTO.class);
                                    list.add(cardAccount);
                                }
                                DebugLog.e("list" + list.size());
                                // The adapter is notified once, after the whole array has been
                                // appended.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }
            }
        });
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        // Page title reported to analytics, matching the on-screen title.
        Map<String, Object> pageProperties = new HashMap<String, Object>();
        pageProperties.put("$title","已用完/已过期");
        return pageProperties;
    }

    @Override
    public String registerPageUrl() {
        return GiftCardOverdueActivity.class.getName();
    }
}
