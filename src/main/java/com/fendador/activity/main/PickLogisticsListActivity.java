/*
 * Fetches the logistics packages for one order from the pickup service and lists them, then opens
 * a detail screen for the tapped package. The order id and shop arrive as intent extras in
 * onCreate, are sent as a JSON body by getList, and the parsed LogisticsItemBean entries are kept
 * in the list field. That same list backs both the adapter and onItemClick, so row positions map
 * directly to list indices. An empty reply swaps the list for a no-data view.
 */
package com.fendador.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.PickLogisticsAdapter;
import com.fendador.entity.LogisticsItemBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PickLogisticsListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private TextView title_name;
    private ListView logistics_list;
    /**
     * Stays null until a reply with code 200 and a non-empty data array arrives; rows exist only
     * after that, so item clicks read it only once it is filled.
     */
    private List<LogisticsItemBean> list;
    private String orderNo;
    private PickLogisticsAdapter adapter;
    private  String shop;
    private  TextView tv_title_hint;
    private  LinearLayout  linNoData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_list);
        // Either extra may be null; org.json's put drops a key given a null value, so a missing
        // extra leaves that key out of the request body.
        orderNo = getIntent() .getStringExtra("orderNo");
        shop= getIntent() .getStringExtra("shop");
        findView();
        getList();
    }

    /**
     * 初始化组件
     */
    private void findView() {
        title_name = (TextView) findViewById(R.id.title_name);
        logistics_list = (ListView) findViewById(R.id.logistics_list);
        tv_title_hint = (TextView) findViewById(R.id.tv_title_hint);
        linNoData=findViewById(R.id.linNoData);
        title_name.setText("查看物流");
        logistics_list.setOnItemClickListener(this);

    }



    public void back(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getList(){
        showProDlg("请稍后...");
        // The JSON built below is not posted as is: prepareReq receives it together with a dotted
        // name matching this URL path, and its return value becomes the body.
        RequestParams params=new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER+"pickupservice/pickup/find/order_list_logistics");
        try {
            JSONObject object = new JSONObject();
            object.put("orderid", orderNo);
            object.put("shop", shop);
            RequestUtils requestUtils = new RequestUtils(this,params);
            String body = requestUtils.prepareReq(object.toString(),  "pickupservice.pickup.find.order_list_logistics");
            DebugLog.e(body);
            params.setBodyContent(body);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }
        // The progress dialog shown above is dismissed in onSuccess and onError; onCancelled and
        // onFinished do nothing.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                cancelProDlg();
                try {
                    JSONObject object = new JSONObject(result);
                    JSONArray dataArray = object.optJSONArray("data");
                    // getString and getInt throw JSONException when message or code is absent,
                    // which lands in the catch below and leaves the list and no-data views as they
                    // were.
                    String message = object.getString("message");
                    int code = object.getInt("code");
                    // The empty check runs before the code check. An empty or missing data array
                    // shows the no-data view whatever the code is, and no message is toasted.
                    if(dataArray==null||dataArray.length()==0){
                        linNoData.setVisibility(View.VISIBLE);
                        logistics_list.setVisibility(View.GONE);
                        return;
                    }else{
                        linNoData.setVisibility(View.GONE);
                        logistics_list.setVisibility(View.VISIBLE);
                    }
                    if (code == 200) {
                        Gson gson = new Gson();
                        // A fresh list replaces any earlier one, and each array element is
                        // re-serialized to text and parsed by Gson into a bean.
                        list = new ArrayList<>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            LogisticsItemBean bean = gson.fromJson(dataArray.get(i).toString(), LogisticsItemBean.class);
                            list.add(bean);
                        }
                        // The hint counts the parsed beans, e.g. a data array of three elements
                        // gives a text starting with 3.
                        tv_title_hint.setText(list.size()+"个包裹已发出");
                        adapter = new PickLogisticsAdapter(PickLogisticsListActivity.this, list);
                        logistics_list.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }else{
                        ToastUtil.showMsg(PickLogisticsListActivity.this,message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                cancelProDlg();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes the list directly because the adapter was built from this same list;
        // the tapped package's number, company and delivery merchant name plus the shop are
        // forwarded to PickUpLogisticsInfoActivity.
        intent.putExtra("logisticsNo", list.get(position).getLogisticsNo());
        intent.putExtra("company", list.get(position).getCompany());
        intent.putExtra("logistName", list.get(position).getDeliveryMerchantName());
        intent.putExtra("shop", shop);
        intent.setClass(PickLogisticsListActivity.this, PickUpLogisticsInfoActivity.class);
        startActivity(intent);
        ASMProbeHelp.getInstance().trackListView(parent, view, position, false);
    }
}
