package com.fendador.activity.main;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.ShoppingCartAddGiftAdapter;
import com.fendador.entity.shopcarbean.AddGifts;
import com.fendador.entity.shopcarbean.Gifts;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Choose the add-on goods of a cart's promotions (换购: buy at a special price). Extra "swap": the cart's AddGifts list
 * as JSON.
 */
public class ShoppingCartSwapActivity extends ShoppingCartGiftChooseActivity<AddGifts> {

    public ShoppingCartSwapActivity() {
        super("swap", "选择换购商品", "换购商品已选好", new TypeToken<List<AddGifts>>() {
        }.getType());
    }

    @Override
    protected RecyclerView.Adapter<?> adapter() {
        return new ShoppingCartAddGiftAdapter(R.layout.item_cart_add_gift_group, groups);
    }

    @Override
    protected String groupId(AddGifts group) {
        return group.getGroupId();
    }

    @Override
    protected List<Gifts> gifts(AddGifts group) {
        return group.getGifts();
    }
}
