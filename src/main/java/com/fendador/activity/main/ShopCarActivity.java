/*
 * Shows the shopping cart by hosting a cart fragment in rootView, beneath a title bar pushed below
 * the status bar. onCreate reads the optional isBuyAgain extra before setDefaultFragment, which
 * reuses a restored fragment or adds a new one and then passes it that extra.
 */
package com.fendador.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fendador.activity.R;
import com.fendador.fragment.ShoppingCartFragment;
import com.fendador.util.StatusBarUtil;

/**
 * 购物车页面
 */
public class ShopCarActivity extends BaseActivity {
    private static final String PAGE_TITLE="购物车";
    private LinearLayout rootView;
    private String isBuyAgain;
    private ShoppingCartFragment shopCarFragment;
    private RelativeLayout title_Linear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);

        rootView = (LinearLayout) findViewById(R.id.rootView);
        isBuyAgain = getIntent().getStringExtra("isBuyAgain");
        setDefaultFragment();
        title_Linear = (RelativeLayout) findViewById(R.id.title_Linear);
        // The cast requires the title bar's parent in the layout to be a FrameLayout. The top
        // margin equals the status bar height so the title sits just below it.
        FrameLayout.LayoutParams params =(FrameLayout.LayoutParams) title_Linear.getLayoutParams();
        params.setMargins(0, StatusBarUtil.getStatusBarHeight(this),0,0);
        title_Linear.setLayoutParams(params);
    }

    /**
     * 设置默认的Fragment
     */
    private void setDefaultFragment() {
        // Looking the fragment up by container id lets a recreated activity reuse the restored
        // instance instead of adding a second one.
        shopCarFragment = (ShoppingCartFragment) getSupportFragmentManager().findFragmentById(R.id.rootView);
        if (shopCarFragment == null) {
            shopCarFragment = new ShoppingCartFragment();
            // The fragment goes into rootView only when none was restored.
            getSupportFragmentManager().beginTransaction().add(R.id.rootView, shopCarFragment).show(shopCarFragment).commit();
        }
        // The extra is passed whether the fragment is new or restored, but only when the caller
        // supplied it.
        if (isBuyAgain != null)
            shopCarFragment.setText(isBuyAgain);
    }

    public void back(View view) {
        finish();
    }

}
