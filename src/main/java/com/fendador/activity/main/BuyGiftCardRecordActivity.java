/*
 * Shows the member's gift card purchase history in a list. onCreate binds a ListView to an adapter
 * that shares the `list` field. Each onResume empties that list and calls getCardList. getCardList
 * posts one request and, on a response with code 200, parses every entry of data.pcLog into a
 * BuyRecordBean and appends it to the same list. Implementing ANSAutoPageTracker supplies the page
 * title and URL for page tracking.
 */
package com.fendador.activity.main;

import com.fendador.util.AYSHttpUrlStr;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.GiftCardRecordListAdapter;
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

public class BuyGiftCardRecordActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {

    private ListView listView;
    private GiftCardRecordListAdapter adapter;
    /**
     * Backing list shared by the adapter and the request callback; rows only change by mutating
     * this instance and then notifying the adapter.
     */
    private List<CardAccountHstDTO.BuyRecordBean> list;
    /**
     * Set in onCreate, but getCardList reads the member ID from MyPreference again instead of
     * using this field.
     */
    private String memberId;
    private TextView title_name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_gift_card);
        memberId = MyPreference.getInstance(this).getMemberID();

        title_name = (TextView) findViewById(R.id.title_name);
        title_name.setText("购卡记录");

        listView = (ListView) findViewById(R.id.intergral_list);
        list = new ArrayList<>();
        // The adapter keeps this same list instance, so assigning a new list to the field would
        // leave the adapter showing the old one.
        adapter = new GiftCardRecordListAdapter(this,list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A row tap only reports to the ASMProbeHelp tracker; it opens nothing.
				ASMProbeHelp.getInstance().trackListView(parent,view,position,false);
            }
        });
        
    }




    @Override
    protected void onResume() {
        super.onResume();
        // Clearing and notifying before the fetch shows an empty list until the new response
        // arrives, so a resumed screen never appends to rows from an earlier visit.
        list.clear();
        adapter.notifyDataSetChanged();
        getCardList();
    }

    public void back(View view){
        this.finish();
    }

    @Override
    public void onClick(View v) {
	    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
    }


    public void getCardList(){

        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.babystore.example/api/Member/GiftCard/PurchaseCard"));
        JSONObject object = new JSONObject();
        try {
            object.put("memberid",MyPreference.getInstance(this).getMemberID());
            // Only page 1 with up to 100 records is requested, so a member with more purchases
            // sees just the first 100.
            object.put("Page",1);
            object.put("PageSize",100);
            String str = new RequestUtils(BuyGiftCardRecordActivity.this,params).prepareReq(object.toString(), "Member.GiftCard.PurchaseCard");
            DebugLog.e(str);
            params.setBodyContent(str);
            // A JSONException while building the body is swallowed and the post below still runs.
            params.setAsJsonContent(true);
        } catch (JSONException e) {

        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject obj = new JSONObject(result);
                    // The value is discarded, but getString throws when "message" is absent,
                    // sending the response to the catch block with the list untouched.
                    obj.getString("message");
                    // Any code other than 200 leaves the list empty with no message to the user.
                    if (obj.getInt("code") == 200) {
                        JSONObject data = obj.getJSONObject("data");
                        if (data != null && data.has("pcLog")){
                                JSONArray array  = data.getJSONArray("pcLog");
                                Gson gson  = new Gson();
                            for(int i = 0; i < array.length(); i++){
                                // Each array element is turned back into a JSON string and parsed
                                // by Gson into one BuyRecordBean.
                                CardAccountHstDTO.BuyRecordBean cardAccount = gson.fromJson(array.get(i).toString(), CardAccountHstDTO.BuyRecordBean.class);
                                list.add(cardAccount);
                            }
                            DebugLog.e("list"+list.size());
                            // Notified once after all rows are appended; if pcLog is missing the
                            // adapter is not notified and stays empty.
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {

                DebugLog.e(throwable.toString());
                // Only the error path calls cancelProDlg; the success path does not.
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
     @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> sendPageProperty = new HashMap<>();
        sendPageProperty.put("$title", "购卡记录");
        return sendPageProperty;
    }
    @Override
    public String registerPageUrl() {
        // The page URL reported for tracking is the fully qualified class name.
        return BuyGiftCardRecordActivity.class.getName();
    }

    private void initData() {
    }
}
