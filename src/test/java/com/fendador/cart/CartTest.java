/*
 * Drives the cart tab and the cart screens in Robolectric, tapping views through Ui and checking
 * both the text on screen and the cart data that store() holds afterwards. Most tests log in
 * (cartTab wraps logIn and the tab switch), open a screen and then tap by view id or by shown
 * text. Ui's tap settles after every click, so each assertion sees the state after the queued work
 * has run. Some tests change store data (quantity, stock) before a tap, so the next request reads
 * the new values. Indexes into all(...) count only visible views, in the order they appear on
 * screen.
 */
package com.fendador.cart;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.includefragment.MainActivity;
import com.fendador.activity.main.SeckillActivity;
import com.fendador.activity.main.ShopCarActivity;
import com.fendador.activity.main.ShoppingCartActivity;
import com.fendador.activity.main.ShoppingCartFreeGiftActivity;
import com.fendador.activity.main.ShoppingCartSwapActivity;
import com.fendador.activity.orderpay.OkPayActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import mall.Store;

import static com.fendador.cart.Ui.all;
import static com.fendador.cart.Ui.dialog;
import static com.fendador.cart.Ui.next;
import static com.fendador.cart.Ui.open;
import static com.fendador.cart.Ui.tap;
import static com.fendador.cart.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The cart tab (ShopCarFragment) and the cart screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class CartTest extends MallTestBase {

    /**
     * Member id whose cart lines the tests check after logging in with the first test account;
     * store().cart is keyed by this id, not by the mobile number.
     */
    static final String WANG = "100001";

    /** Logs in and opens the cart tab of the main screen. */
    static Activity cartTab(String mobile, String password) {
        // The login has to happen before MainActivity opens, so the screens built after it load
        // this member's data.
        logIn(mobile, password);
        Activity a = open(MainActivity.class);
        // ll_shop_car switches the main screen to its cart tab; tap settles, so the cart has
        // loaded by the time the activity is returned.
        tap(a.findViewById(R.id.ll_shop_car));
        return a;
    }

    /**
     * Returns the store's own CartLine object, so tests can assert on its fields or write them
     * (qty) and the next request sees the change; the result is null when the cart has no such
     * sku, as with Map.get.
     */
    static Store.CartLine line(String memberId, String sku) {
        return store().cart(memberId).get(sku);
    }

    @Test
    public void cartTabAndScreensShowShopsPromotionsAndTotals() {
        // The header reads 4 because the member's cart starts with four lines in two shops.
        String tab = texts(cartTab("13800000001", "Abc12345"));
        assertTrue(tab, tab.contains("购物车(4)"));
        assertTrue(tab, tab.contains("示例商城自营") && tab.contains("示例商城海外旗舰店"));
        assertTrue(tab, tab.contains("奶粉满199减20") && tab.contains("纸尿裤满2件享9折"));
        assertTrue(tab, tab.contains("启赋 婴儿配方奶粉 1段 900g"));
        // 318 + 2 x 139 - 20 - 27.80 in the own shop, 289 - 20 in the overseas one
        assertTrue(tab, tab.contains("合计：¥548.20") && tab.contains("¥817.20") && tab.contains("去结算(4)"));

        // Both other cart screens show the same grand total: 548.20 in the own shop plus 269 in
        // the overseas shop gives 817.20.
        String screen = texts(open(ShoppingCartActivity.class));
        assertTrue(screen, screen.contains("¥817.20") && screen.contains("全棉时代 婴儿湿巾 80抽*6包"));
        String other = texts(open(ShopCarActivity.class));
        assertTrue(other, other.contains("817.20") && other.contains("奶粉满300元赠好礼1件") && other.contains("去换购 ›"));
    }

    @Test
    public void changeQuantitySelectDeleteAndEdit() {
        Activity a = cartTab("13800000001", "Abc12345");
        View root = a.getWindow().getDecorView();
        // The first add button belongs to sku 100101, so its quantity goes from 1 to 2.
        tap(all(root, R.id.add).get(0));
        assertEquals(2, line(WANG, "100101").qty);

        // number_edit opens a typing dialog, so the quantity jumps straight to 5 on btn_ensure
        // instead of stepping one at a time.
        tap(all(root, R.id.number_edit).get(0));
        ((EditText) dialog().findViewById(R.id.edit_text)).setText("5");
        tap(dialog().findViewById(R.id.btn_ensure));
        assertEquals(5, line(WANG, "100101").qty);

        // Unchecking the first line clears its chosen flag in the store; the select-all that
        // follows chooses every line again, including 400301 in the other shop.
        tap(all(root, R.id.ll_checkbox).get(0));
        assertFalse(line(WANG, "100101").chosen);
        tap(a.findViewById(R.id.ll_all_chose));
        assertTrue(line(WANG, "100101").chosen && line(WANG, "400301").chosen);

        // Index 2 of the visible delete buttons is the 400301 row; deleting it removes the key
        // from the store, and the header drops to 3.
        tap(all(root, R.id.btnDelete).get(2));
        assertFalse(store().cart(WANG).containsKey("400301"));
        assertTrue(texts(a), texts(a).contains("购物车(3)"));

        // Enters edit mode, marks lines with the edit select-all and the second checkbox, deletes
        // with btn_pay_edit and leaves with finish_text; after this sequence the store keeps only
        // the two keys asserted below.
        tap(a.findViewById(R.id.edit_text));
        tap(a.findViewById(R.id.allChose_edit));
        tap(all(root, R.id.checkbox).get(1));
        tap(a.findViewById(R.id.btn_pay_edit));
        tap(a.findViewById(R.id.finish_text));
        assertEquals("[100101, 100401]", store().cart(WANG).keySet().toString());
    }

    @Test
    public void aCancelledDeleteIsNotSentByTheNextFinish() {
        Activity a = cartTab("13800000001", "Abc12345");
        View root = a.getWindow().getDecorView();
        // The key set is compared as a string, so the later check needs the same keys in the same
        // order.
        String before = store().cart(WANG).keySet().toString();
        tap(a.findViewById(R.id.edit_text));
        tap(a.findViewById(R.id.allChose_edit));
        tap(all(root, R.id.checkbox).get(1));
        tap(a.findViewById(R.id.btn_pay_edit));
        // Cancelling after a delete in edit mode has to drop that pending delete, so finishing a
        // later edit session sends nothing and the cart stays as it was.
        tap(a.findViewById(R.id.cancel_text));
        tap(a.findViewById(R.id.edit_text));
        tap(a.findViewById(R.id.finish_text));
        assertEquals(before, store().cart(WANG).keySet().toString());
    }

    @Test
    public void chooseFreeGiftsAndSwapGoodsAndClaimCartCoupons() {
        // The cart screen here is ShopCarActivity opened on its own, not the tab inside
        // MainActivity.
        logIn("13800000001", "Abc12345");
        Activity cart = open(ShopCarActivity.class);
        // Tapping by text needs a visible TextView whose text matches exactly; otherwise Ui's
        // assertNotNull fails and prints the screen's texts.
        tap(cart.getWindow().getDecorView(), "选择赠品 ›");
        // next takes the intent the cart screen started last, checks that it names this class and
        // builds that activity.
        Activity gifts = next(cart, ShoppingCartFreeGiftActivity.class);
        // The first add button on the gift list takes one piece, and confirming writes the choice
        // to the store's cartGifts list.
        tap(all(gifts.getWindow().getDecorView(), R.id.tv_goods_num_add).get(0));
        tap(gifts.findViewById(R.id.tv_gift_confirm));
        tap(cart.getWindow().getDecorView(), "去换购 ›");
        Activity swap = next(cart, ShoppingCartSwapActivity.class);
        tap(all(swap.getWindow().getDecorView(), R.id.tv_goods_num_add).get(0));
        tap(swap.findViewById(R.id.tv_gift_confirm));
        // Each entry of cartGifts reads as groupId:sku, so this checks one free gift and one swap
        // good, in that order.
        assertEquals("[G2001:400101, H2002:400401]", gifts());
        // Reopening the screen loads the cart again, so the swap good now shows and the total
        // rises from 817.20 to 827.10.
        String again = texts(open(ShopCarActivity.class));
        assertTrue(again, again.contains("827.10") && again.contains("强生 婴儿洗发沐浴露 500ml"));

        // The owned coupons are counted first, so claiming one from the dialog must add exactly
        // one entry.
        int before = store().doc("coupons").getAsJsonArray("owned").size();
        tap(cart.getWindow().getDecorView(), "领券");
        tap(dialog(), "立即领取");
        assertEquals(before + 1, store().doc("coupons").getAsJsonArray("owned").size());
    }

    @Test
    public void aTypedFreeGiftNumberKeepsToWhatItsGroupLeaves() {
        logIn("13800000001", "Abc12345");
        Activity cart = open(ShopCarActivity.class);
        tap(cart.getWindow().getDecorView(), "选择赠品 ›");
        Activity gifts = next(cart, ShoppingCartFreeGiftActivity.class);
        View root = gifts.getWindow().getDecorView();
        // the group gives 1 piece: the first gift takes it, then 1 is typed for the second
        tap(all(root, R.id.tv_goods_num_add).get(0));
        // Tapping the second gift's number opens a dialog where "+" asks for one piece; the
        // group's only piece is already taken, so the confirmed choice holds just the first gift.
        tap(all(root, R.id.tv_goods_num).get(1));
        tap(dialog(), "+");
        tap(dialog(), "确定");
        tap(gifts.findViewById(R.id.tv_gift_confirm));
        assertEquals("[G2001:400101]", gifts());
    }

    @Test
    public void loggedOutTheCartScreenGoesToTheSeckillPage() {
        // No logIn comes before this, so the screen is exercised logged out and its seckill link
        // starts SeckillActivity.
        Activity cart = open(ShopCarActivity.class);
        tap(cart.getWindow().getDecorView(), "去秒杀");
        Activity seckill = next(cart, SeckillActivity.class);
        assertTrue(texts(seckill), texts(seckill).contains("今天") && texts(seckill).contains("抢购中"));
    }

    /**
     * Joins each cartGifts entry as groupId:sku, with ", " only between entries; an empty list
     * gives "[]".
     */
    static String gifts() {
        StringBuilder sb = new StringBuilder();
        for (com.google.gson.JsonElement e : store().list("cartGifts")) {
            JsonObject g = e.getAsJsonObject();
            sb.append(sb.length() == 0 ? "" : ", ").append(g.get("groupId").getAsString()).append(':').append(g.get("sku").getAsString());
        }
        return "[" + sb + "]";
    }

    @Test
    public void checkoutTheChosenGoodsWithPayAlarmAndEmptyCart() {
        // The second test member's chosen lines need no free-gift answer, so the pay tap goes
        // straight to the confirm page.
        Activity a = cartTab("13800000002", "Test6789");
        tap(a.findViewById(R.id.btn_pay));
        OkPayActivity pay = next(a, OkPayActivity.class);
        assertTrue(texts(pay), texts(pay).contains("花王 妙而舒 纸尿裤 M码 64片"));

        // 3 in the cart, 2 in stock: the cart is cut to 2 and the dialog tells before checkout
        line("100002", "200201").qty = 3;
        // The cart asks for 3 and stock is 2, so the pay tap must show the adjustment dialog;
        // continuing leaves qty at 2 in the store before the confirm page starts.
        store().sku("200201").addProperty("stock", 2);
        tap(a.findViewById(R.id.btn_pay));
        assertTrue(texts(dialog()), texts(dialog()).contains("库存不足，数量已调整为2件"));
        tap(dialog().findViewById(R.id.btnContinuePay));
        assertEquals(2, line("100002", "200201").qty);
        // next asserts that the confirm page really started after the dialog was dismissed.
        next(a, OkPayActivity.class);

        // The third member's cart is empty, so the tab shows the empty-cart text.
        Activity empty = cartTab("13900000003", "Pass1234");
        assertTrue(texts(empty), texts(empty).contains("购物车还是空的"));
    }

    @Test
    public void promotionsGiftsAndCheckoutFollowTheChoice() {
        Activity a = cartTab("13800000001", "Abc12345");
        View root = a.getWindow().getDecorView();
        // without the milk powder its 20 off and its free gift go: 278 - 27.80 + 289 - 20
        tap(all(root, R.id.ll_checkbox).get(0));
        // 278 - 27.80 + 289 - 20 = 519.20, and the free-gift link is gone because its promotion no
        // longer applies.
        assertTrue(texts(a), texts(a).contains("¥519.20") && !texts(a).contains("选择赠品 ›"));
        // more than the stock is cut to the stock
        tap(all(root, R.id.number_edit).get(1));
        ((EditText) dialog().findViewById(R.id.edit_text)).setText("500");
        // 500 is asked for, but sku 200101's stock limits the line, and 90 is what the store
        // keeps.
        tap(dialog().findViewById(R.id.btn_ensure));
        assertEquals(90, line(WANG, "200101").qty);
        // nothing chosen: checkout only tells
        tap(a.findViewById(R.id.ll_all_chose));
        tap(a.findViewById(R.id.ll_all_chose));
        tap(a.findViewById(R.id.btn_pay));
        // With nothing chosen, checkout only shows a toast and no pre-order reaches the store.
        assertEquals("您还没有选择宝贝哦~", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, store().list("preorders").size());
    }
}
