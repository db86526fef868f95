/*
 * Shows an order-detail screen whose goods ListView starts out empty at a fixed height, and
 * reports page time to the MobclickAgent analytics SDK around resume and pause.
 */
package com.fendador.activity.orderpay;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.GoodsListAdapter;
import com.fendador.activity.main.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class OrderDetailActivity extends BaseActivity {

    private ListView googsListView;
    private GoodsListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        initView();
    }

    /**
     * The adapter is built over a new empty list, so the ListView shows no rows when the screen
     * opens.
     */
    private void initView(){
        googsListView = (ListView) findViewById(R.id.googsListView);
        adapter = new GoodsListAdapter(this, new java.util.ArrayList<>());
        googsListView.setAdapter(adapter);
        // The width fills the parent and the height is set to 760 raw pixels, because LayoutParams
        // sizes are in pixels. getLayoutParams is expected to return params that the inflated
        // layout already supplied.
        ViewGroup.LayoutParams params = googsListView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = 760;
        googsListView.setLayoutParams(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计时长
        MobclickAgent.onPageStart("OrderDetailActivity"); //统计页面
        // The page start is recorded before the session resume, the reverse of onPause, where the
        // page end comes first.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OrderDetailActivity"); // 保证 onPageEnd 在 onPause 之前调用
        MobclickAgent.onPause(this);
    }
}
