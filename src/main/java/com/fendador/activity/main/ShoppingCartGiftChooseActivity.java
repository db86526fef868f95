/*
 * Shared screen for picking the gifts of a cart's promotion groups. A subclass supplies the extra
 * key, title, success toast, Gson list type and three hooks: adapter, group id and gift list.
 * onCreate parses the JSON extra into groups before it builds the adapter, because the adapter is
 * given that same list. confirm gathers each gift's chosen quantity under a "groupId_skuId" key
 * and submits the map through ShoppingCartReq; on success it returns RESULT_OK.
 */
package com.fendador.activity.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.shopcarbean.Gifts;
import com.fendador.util.ShoppingCartReq;
import com.fendador.util.ToastUtil;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Choose the gifts of a cart's promotions, one group of type G each. The extra names the cart's groups
 * as JSON. Confirm saves the chosen quantities to the cart; the cart reloads when shown again.
 */
public abstract class ShoppingCartGiftChooseActivity<G> extends BaseActivity {

    private final String extra;
    private final String title;
    private final String doneText;
    private final Type listType;
    /**
     * Filled once in onCreate and passed by reference to the subclass adapter, whose gifts' chosen
     * quantities confirm reads back.
     */
    protected final List<G> groups = new ArrayList<>();

    protected ShoppingCartGiftChooseActivity(String extra, String title, String doneText, Type listType) {
        this.extra = extra;
        this.title = title;
        this.doneText = doneText;
        this.listType = listType;
    }

    /** The adapter that shows the groups. */
    protected abstract RecyclerView.Adapter<?> adapter();

    /**
     * May return an empty id; confirm then uses each gift's own group id.
     */
    protected abstract String groupId(G group);

    /**
     * May return null; confirm skips such groups.
     */
    protected abstract List<Gifts> gifts(G group);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart_gift_choose);
        setTitleBar(true, title, null, null);

        String json = getIntent().getStringExtra(extra);
        if (!TextUtils.isEmpty(json)) {
            try {
                // Malformed JSON throws a RuntimeException, which is caught so the screen opens
                // empty instead of crashing; a JSON null yields a null list, which is skipped.
                List<G> list = new Gson().fromJson(json, listType);
                if (list != null) {
                    groups.addAll(list);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        RecyclerView rv = findViewById(R.id.rv_gift_groups);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter());
        findViewById(R.id.tv_gift_empty).setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_gift_confirm).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        // Ignores rapid repeat taps, so the same choice is not submitted twice.
        if (isFastClick()) {
            return;
        }
        Map<String, Integer> chosen = new LinkedHashMap<>();
        for (G group : groups) {
            if (gifts(group) == null) {
                continue;
            }
            for (Gifts gift : gifts(group)) {
                // Example: group id "" and gift group id "g7", sku "1001", quantity 2 gives the
                // entry "g7_1001" → 2. A repeated key keeps the last quantity.
                String groupId = !TextUtils.isEmpty(groupId(group)) ? groupId(group) : gift.getGroupId();
                chosen.put(groupId + "_" + gift.getSkuId(), gift.getChooseQty());
            }
        }
        // With no gifts there is nothing to save. The screen closes without setResult, so the
        // caller gets RESULT_CANCELED.
        if (chosen.isEmpty()) {
            finish();
            return;
        }
        showProDlg("");
        new ShoppingCartReq(this).summitAddGift(chosen, new ShoppingCartReq.OnShopCartAddGiftListener() {
            @Override
            public void onShopCartAddGiftSuccess() {
                ToastUtil.showMsg(ShoppingCartGiftChooseActivity.this, doneText);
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
