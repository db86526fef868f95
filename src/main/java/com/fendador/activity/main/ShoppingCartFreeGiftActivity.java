package com.fendador.activity.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.ShoppingCartFreeGiftAdapter;
import com.fendador.entity.shopcarbean.FreeGifts;
import com.fendador.entity.shopcarbean.Gifts;
import com.fendador.util.ShoppingCartReq;
import com.fendador.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Choose the free gifts of a cart's promotions (满赠). Extra "freeGift": the cart's FreeGifts list
 * as JSON. Confirm saves the chosen quantities to the cart; the cart reloads when shown again.
 */
public class ShoppingCartFreeGiftActivity extends BaseActivity {

    private final List<FreeGifts> freeGifts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart_gift_choose);
        setTitleBar(true, "选择赠品", null, null);

        String json = getIntent().getStringExtra("freeGift");
        if (!TextUtils.isEmpty(json)) {
            try {
                List<FreeGifts> list = new Gson().fromJson(json, new TypeToken<List<FreeGifts>>() {
                }.getType());
                if (list != null) {
                    freeGifts.addAll(list);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        RecyclerView rv = findViewById(R.id.rv_gift_groups);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new ShoppingCartFreeGiftAdapter(R.layout.item_cart_free_gift_group, freeGifts));
        findViewById(R.id.tv_gift_empty).setVisibility(freeGifts.isEmpty() ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_gift_confirm).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        if (isFastClick()) {
            return;
        }
        Map<String, Integer> chosen = new LinkedHashMap<>();
        for (FreeGifts group : freeGifts) {
            if (group.getGifts() == null) {
                continue;
            }
            for (Gifts gift : group.getGifts()) {
                String groupId = !TextUtils.isEmpty(group.getGroupId()) ? group.getGroupId() : gift.getGroupId();
                chosen.put(groupId + "_" + gift.getSkuId(), gift.getChooseQty());
            }
        }
        if (chosen.isEmpty()) {
            finish();
            return;
        }
        showProDlg("");
        new ShoppingCartReq(this).summitAddGift(chosen, new ShoppingCartReq.OnShopCartAddGiftListener() {
            @Override
            public void onShopCartAddGiftSuccess() {
                ToastUtil.showMsg(ShoppingCartFreeGiftActivity.this, "赠品已选好");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFinished() {
                cancelProDlg();
            }
        });
    }
}
