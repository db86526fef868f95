/*
 * Binds the generic gift chooser to the cart's free-gift groups. The constructor fixes the extra
 * key, title, success text and Gson list type. The hooks supply the free-gift group adapter and
 * each group's id and gifts.
 */
package com.fendador.activity.main;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.ShoppingCartFreeGiftAdapter;
import com.fendador.entity.shopcarbean.FreeGifts;
import com.fendador.entity.shopcarbean.Gifts;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Choose the free gifts of a cart's promotions (满赠). Extra "freeGift": the cart's FreeGifts list
 * as JSON.
 */
public class ShoppingCartFreeGiftActivity extends ShoppingCartGiftChooseActivity<FreeGifts> {

    public ShoppingCartFreeGiftActivity() {
        // The anonymous TypeToken subclass keeps the generic List<FreeGifts> type at runtime, so
        // Gson builds FreeGifts items instead of generic maps.
        super("freeGift", "选择赠品", "赠品已选好", new TypeToken<List<FreeGifts>>() {
        }.getType());
    }

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        return new ShoppingCartFreeGiftAdapter(R.layout.item_cart_free_gift_group, groups);
    }

    @Override
    protected String groupId(FreeGifts group) {
        return group.getGroupId();
    }

    @Override
    protected List<Gifts> gifts(FreeGifts group) {
        return group.getGifts();
    }
}
