/*
 * Shows the goods of an order in a list, reading the order as a JSON string from the "detail"
 * extra of the launching Intent. The JSON is parsed into a SumOrderInfo. The item list of the
 * first MIS entry of its cart info is handed to a GoodsListAdapter. The screen reuses the
 * baby-info layout, retitled and with its add row hidden.
 */
package com.fendador.activity.orderpay;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.GoodsListAdapter;
import com.fendador.activity.main.BaseActivity;
import com.fendador.entity.ShopCarDataFirstMIS;
import com.fendador.entity.SumOrderInfo;
import com.google.gson.Gson;

public class GoodsListActivity extends BaseActivity {


    private TextView title_name;
    private LinearLayout add_baby;
    private ListView baby_listView;
    private String detail;
    private GoodsListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_info);
        // initView must run before the parsing below, because that code sets the adapter on
        // baby_listView, which initView looks up.
        initView();
        //接受数据
        detail =  getIntent().getStringExtra("detail");
        // Without the extra, the list is left with no adapter. With it, only index 0 of getMIS()
        // is shown, so an empty MIS list would throw at that get(0).
        if(detail!=null) {
            SumOrderInfo sumOrderInfo = new Gson().fromJson(detail, SumOrderInfo.class);
            adapter = new GoodsListAdapter(this,((ShopCarDataFirstMIS) sumOrderInfo.getCartinfo().getMIS().get(0)).getCIS());
            baby_listView.setAdapter(adapter);
        }
    }


    /**
     * Takes a View so it matches the click-handler signature; it just closes the screen.
     */
    public void back(View view) {
        finish();
    }


    private void initView() {
        title_name = (TextView) findViewById(R.id.title_name);
        title_name.setText("商品清单");
        baby_listView = (ListView) findViewById(R.id.baby_list);
        add_baby = (LinearLayout) findViewById(R.id.add_baby);
        add_baby.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
