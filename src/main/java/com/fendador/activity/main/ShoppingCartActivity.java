/*
 * Hosts the shopping cart fragment in the rootView container and forwards an optional "isBuyAgain"
 * string from the launching intent to it. It also moves the title bar below the status bar, and
 * registers the page title and class name for automatic page tracking.
 */
package com.fendador.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.fendador.activity.R;
import com.fendador.fragment.ShopCarFragment;
import com.fendador.util.StatusBarUtil;
import com.analysys.ANSAutoPageTracker;

import java.util.HashMap;
import java.util.Map;

public class ShoppingCartActivity extends BaseActivity implements ANSAutoPageTracker {
    private ShopCarFragment shopCarFragment;
    private RelativeLayout title_Linear;
    private String isBuyAgain;
    private LinearLayout rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);
        rootView = findViewById(R.id.rootView);

        Intent intent = getIntent();
        // Null when the extra is absent; nothing is then forwarded to the fragment.
        isBuyAgain = intent.getStringExtra("isBuyAgain");

        // Must run after isBuyAgain is read, since setDefaultFragment forwards that value.
        setDefaultFragment();

        title_Linear = findViewById(R.id.title_Linear);
        // The cast requires the title bar's parent to be a FrameLayout. The top margin equals the
        // status bar height so the bar is not drawn under it.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) title_Linear.getLayoutParams();
        params.setMargins(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        title_Linear.setLayoutParams(params);

    }


    private void setDefaultFragment() {
        // Reuses a fragment already in the container, such as one restored by the fragment manager
        // after recreation, so a second cart is not added on top.
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.rootView);
        if (existing instanceof ShopCarFragment) {
            shopCarFragment = (ShopCarFragment) existing;
        } else {
            shopCarFragment = new ShopCarFragment();

            getSupportFragmentManager().beginTransaction().add(R.id.rootView,
                    shopCarFragment).show(shopCarFragment).commit();
        }
        //传输数据
        if (isBuyAgain != null) {
            shopCarFragment.setText(isBuyAgain);
        }


    }


    public void back(View v) {
        finish();
    }



    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("$title", PAGE_TITLE);
        return properties;
    }

    @Override
    public String registerPageUrl() {
        return ShoppingCartActivity.class.getName();
    }

    private static final String PAGE_TITLE = "购物车";
}
