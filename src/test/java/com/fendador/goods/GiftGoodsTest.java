package com.fendador.goods;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivityNew;
import com.fendador.activity.goodsdetail.GoodsDetailGiftActivity;
import com.fendador.activity.orderpay.OkPayActivity;
import com.fendador.search.Ui;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The goods detail of another version (GoodsDetailActivityNew) and the gifts its "buy now" offers. */
@RunWith(RobolectricTestRunner.class)
public class GiftGoodsTest extends MallTestBase {

    /** Buy now of 奶粉 (318, past the 300 of the gift promotion) offers the gift list. */
    private static Intent buyNow(String sku, String qty) {
        GoodsDetailActivityNew a = Ui.open(GoodsDetailActivityNew.class, "sysno", sku);
        Ui.click(a.findViewById(R.id.tv_buy_now));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_sku_quantity_input)).setText(qty);
        Ui.click(dialog.findViewById(R.id.tv_buy_now_sure));
        return Ui.next(a);
    }

    @Test
    public void newerDetailShowsTheGoods() {
        logIn("13800000001", "Abc12345");
        String t = Ui.texts(Ui.open(GoodsDetailActivityNew.class, "sysno", "100101"));
        assertTrue(t, t.contains("|318.00|"));
        assertTrue(t, t.contains("启赋 婴儿配方奶粉 1段 900g|"));
        assertTrue(t, t.contains("|奶粉满199减20|"));
        assertTrue(t, t.contains("|正品保障·七天无理由退货·门店自提|"));
    }

    @Test
    public void giftsOfferedWithBuyNowAreChosenAndKeptInTheOrder() {
        logIn("13800000001", "Abc12345");
        Intent gifts = buyNow("100101", "1");
        assertEquals(GoodsDetailGiftActivity.class.getName(), gifts.getComponent().getClassName());
        assertEquals("100101", gifts.getStringExtra("sku_id"));

        GoodsDetailGiftActivity g = Ui.open(GoodsDetailGiftActivity.class, gifts);
        RecyclerView list = g.findViewById(R.id.rv_gift_list);
        assertTrue(Ui.texts(list), Ui.texts(list).contains("|强生 婴儿洗发沐浴露 500ml|"));
        assertTrue(Ui.texts(list), Ui.texts(list).contains("|巴拉巴拉 宝宝袜子 5双装|"));
        View row = (View) Ui.withText(list, "强生 婴儿洗发沐浴露 500ml").getParent();
        Ui.click(row.findViewById(R.id.tv_sku_quantity_plus));
        Ui.click(g.findViewById(R.id.tv_sure));
        assertEquals(OkPayActivity.class.getName(), Ui.next(g).getComponent().getClassName());
        JsonArray orders = store().list("preorders");
        JsonObject po = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("400101", po.getAsJsonArray("gifts").get(0).getAsJsonObject().get("sku").getAsString());
    }

    @Test
    public void belowTheGiftThresholdBuyNowGoesStraightToCheckout() {
        logIn("13800000001", "Abc12345");
        // 400g at 158 does not reach 300
        assertEquals(OkPayActivity.class.getName(), buyNow("100102", "1").getComponent().getClassName());
        // more than the stock is refused by the dialog
        buyNow("100102", "81");
        assertEquals("商品数量超出库存，请修改数量", ShadowToast.getTextOfLatestToast());
    }
}
