/*
 * Shows the usage history of one gift card, passed in the launching Intent as cardInfo, fetched
 * page by page from the CardHstQuery endpoint. getCardList builds the JSON body through
 * RequestUtils.prepareReq and posts it with xUtils. The callback parses data.hsts into Hsts
 * objects, appends them to daList (shared with UseGiftCardListAdapter) and turns load-more on or
 * off. onLoadMore advances Page before each further call, and error paths step it back.
 * registerPageProperties and registerPageUrl give the analytics auto page tracker its title and
 * page name.
 */
package com.fendador.activity.main;

import com.fendador.util.AYSHttpUrlStr;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.UseGiftCardListAdapter;
import com.fendador.cache.MyPreference;
import com.fendador.entity.CardAccountHstDTO;
import com.fendador.entity.Hsts;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.view.listview.XListView;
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
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UseGiftCardRecordActivity extends BaseActivity implements XListView.IXListViewListener,ANSAutoPageTracker{

    private XListView listView;
    private UseGiftCardListAdapter adapter;
    private List<String> mList;
    private TextView title_name;
    private CardAccountHstDTO cardInfo;

    private List<Hsts> daList;

    /**
     * 1-based page number sent as Page. onLoadMore increments it before requesting, and a failed
     * or non-200 response decrements it again unless it is 1, so the next load-more retries the
     * same page.
     */
    private int Page = 1;// 页码
    /**
     * Rows requested per page; a response with exactly this many rows is taken to mean more may
     * follow.
     */
    private int PageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_gift_card_record);

        // getCardList reads the card number from this object, so the Intent must carry it.
        cardInfo = (CardAccountHstDTO) getIntent().getSerializableExtra("cardInfo");

        title_name = findViewById(R.id.title_name);
        title_name.setText("用卡记录");
        listView = findViewById(R.id.intergral_list);
        daList = new ArrayList<>();
        adapter = new UseGiftCardListAdapter(this,daList,cardInfo);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ASMProbeHelp.getInstance().trackListView(parent, view, position, false);
            }
        });
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(false);
        // Pull refresh is off (onRefresh is empty), and load-more stays off until a full page
        // arrives.
        listView.setPullLoadEnable(false,true,null);

        getCardList();
    }

    public void back(View v){
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        Page++;
        getCardList();
    }

    public void getCardList(){
        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.shop.example/api/Member/GiftCard/CardHstQuery"));
        JSONObject obj = new JSONObject();
        try {
            obj.put("memberid",MyPreference.getInstance(this).getMemberID());

            obj.put("CardNo",cardInfo.getCard_no());//礼品卡卡号

            obj.put("Page",Page);
            obj.put("PageSize",PageSize);

            // The JSON fields and the method name are turned into the string that becomes the raw
            // JSON body of the POST.
            String json = new RequestUtils(this,params).prepareReq(obj.toString(),"Member.GiftCard.CardHstQuery");
            DebugLog.e(json);
            params.setBodyContent(json);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }
        x.http().post(params,new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject jo = new JSONObject(result);
                    jo.getString("message");
                    int code = jo.getInt("code");
                    // Only code 200 counts as success; any other code leaves the list unchanged.
                    if (code == 200) {
                        // 获取data数据信息
                        JSONObject jobj = jo.getJSONObject("data");
                        JSONArray array = jobj.getJSONArray("hsts");
                        Gson gson = new Gson();
                        List<Hsts> list = new ArrayList<Hsts>();
                        for (int i = 0; i < array.length(); i++) {
                            Hsts hsts = gson.fromJson(array.get(i).toString(),Hsts.class);
                            list.add(hsts);
                        }

                        int length = list.size();
                        // With PageSize 10: 10 rows are appended and load-more is enabled; 7 rows
                        // are appended and load-more is disabled with the no-more message. Rows
                        // are always appended, so earlier pages stay in daList.
                        if (length == PageSize){
                            daList.addAll(list);
                            adapter.getData(daList);
                            listView.setPullLoadEnable(true);
                            adapter.notifyDataSetChanged();
                        }else if (length < PageSize){
                            daList.addAll(list);
                            adapter.getData(daList);
                            listView.setPullLoadEnable(false,false,"没有更多");
                            adapter.notifyDataSetChanged();
                        }

                        // An empty history after all loading hides the list and shows the
                        // no-orders message on the footer.
                        if (daList.size() == 0) {
                            listView.setVisibility(View.GONE);
                            listView.setPullLoadEnable(false, false, "没有订单");
                        } else {
                            listView.setVisibility(View.VISIBLE);
                        }


                        DebugLog.e("list"+list.size());
                        adapter.notifyDataSetChanged();
                    } else if (Page > 1) {
                        Page--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                // A network failure undoes the increment made by onLoadMore.
                if (Page > 1) {
                    Page--;
                }
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                // A cancelled request keeps the advanced Page value.
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {

            }


        });
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String,Object> map = new HashMap<>();
        // The $title key names this page for the analytics tracker.
        map.put("$title","用卡记录");
        return map;
    }

    @Override
    public String registerPageUrl() {
        // The fully qualified class name serves as the page URL reported to the tracker.
        return UseGiftCardRecordActivity.class.getName();
    }
}
