/*
 * Shows the goods of one store group in a two-column grid fetched once when the activity opens.
 * onCreate reads the "groupid" extra and calls guessYouLike, which sends it to the group service.
 * A successful response is turned into YourLike objects and handed to initCNXH, which builds the
 * grid and its adapter. No paging or refresh follows.
 */
package com.fendador.activity.thirdshop;

import com.fendador.util.AYSHttpUrlStr;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.YourLikeAdapter;
import com.fendador.activity.main.BaseActivity;
import com.fendador.entity.YourLike;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.view.CallbkRecyclerView;
import com.fendador.view.FullyGridLayoutManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ThirdSortGoodsActivity extends BaseActivity {
    private TextView title_name;
    private Button vipcode;
    private Button exchange;
    private YourLikeAdapter yourLikeAdapter;
    private CallbkRecyclerView recyclerView;
    private FullyGridLayoutManager manager;
    private String groupid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_sort_goods);
        title_name = (TextView) findViewById(R.id.title_name);
        title_name.setText("店铺商品");
        // If the extra is missing this is null, and JSONObject.put with a null value leaves the
        // groupid key out of the request.
        groupid = getIntent().getStringExtra("groupid");
        recyclerView = (CallbkRecyclerView) findViewById(R.id.recler_view);
        guessYouLike();
    }
    /**
     * Finishes the activity; the View parameter lets it serve as a click handler.
     */
    public void back(View view) {
        finish();
    }
    /**猜你喜欢*/
    public void guessYouLike(){
        // The group id goes to prepareReq_Get and also into a JSON body on the same params, yet
        // the request is sent with GET.
        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://japi.mall.example/api/stoservice/store/goods/group/find/groupandskus"));
        JSONObject object = new JSONObject();
        try {
            object.put("groupid",groupid);
            RequestUtils requestUtils = new RequestUtils(this, params);
            requestUtils.prepareReq_Get(object.toString(),"store.goods.group.find.groupandskus");
            params.setBodyContent(object.toString());
            params.setAsJsonContent(true);
        } catch (JSONException e) {

        }
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject object = new JSONObject(result);
                    String msg = object.getString("message");
                    int code = object.getInt("code");
                    // Only code 200 is used; the message and other codes are ignored, and a parse
                    // error is only printed.
                    if (code==200){
                        JSONObject returnValue = object.getJSONObject("data");
                        JSONArray like = returnValue.getJSONArray("skus");
                        // An empty skus array skips initCNXH, so the grid keeps no adapter and
                        // shows nothing.
                        if (like!=null&&like.length()>0) {
                            List<YourLike> yourlikes = new ArrayList<>();
                            YourLike yourLike;
                            Gson gson = new Gson();
                            for (int i = 0; i < like.length(); i++) {
                                yourLike = gson.fromJson(like.get(i).toString(), YourLike.class);
                                yourlikes.add(yourLike);
                            }
                            initCNXH(yourlikes);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("cc"+ex.toString());
            }
            @Override
            public void onCancelled(CancelledException e) {
            }
            @Override
            public void onFinished() {
            }
        });
    }
    private void initCNXH(List<YourLike> like) {
            if (like!=null&&like.size()>0) {
                // The grid has two columns and refuses vertical scrolling; with focus and nested
                // scrolling also turned off, the grid neither scrolls nor takes focus itself.
                manager = new FullyGridLayoutManager(this, 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false; //禁止滑动
                    }
                };
                recyclerView.setFocusable(false);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(manager);
                // The adapter receives the goods, this activity and a fixed label string.
                yourLikeAdapter = new YourLikeAdapter(like, this,"第三方店铺");
                recyclerView.setAdapter(yourLikeAdapter);
            }
        }
}
