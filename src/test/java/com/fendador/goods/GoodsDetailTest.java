/*
 * Robolectric tests of the goods detail screen, opened as JumpUtils opens it, with the SKU in the
 * "sysno" extra, and checked against store(). The helpers open the screen, tap through the search
 * package's Ui, and read a member's cart quantity for a SKU, counting a missing line as 0. The
 * tests cover the text the backend data fills in and the footprint it records, and the SKU dialog:
 * spec choice, quantity, stock and purchase limits, add to cart and buy now. They also cover the
 * gift group popup, claiming a coupon, and sharing when WeChat is missing. Dialogs are read from
 * ShadowDialog.getLatestDialog(), so each is taken right after the tap that shows it.
 */
package com.fendador.goods;

import org.robolectric.shadows.*;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.orderpay.OkPayActivity;
import com.fendador.search.Ui;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

/** Goods detail as JumpUtils opens it (extra "sysno" = the SKU). */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest extends MallTestBase {

    static GoodsDetailActivity open(String sku) {
        return Ui.open(GoodsDetailActivity.class, "sysno", sku);
    }

    static void tap(View v) {
        Ui.tap(v);
    }

    /**
     * A SKU with no cart line counts as quantity 0, so tests can compare before and after even
     * when the line is new.
     */
    static int cartQty(String memberId, String sku) {
        mall.Store.CartLine line = store().cart(memberId).get(sku);
        return line == null ? 0 : line.qty;
    }

    @Test
    public void detailShowsTheGoodsFromTheBackend() {
        // logIn returns the member id, used later to read this member's footprints.
        String me = logIn("13800000001", "Abc12345");
        GoodsDetailActivity a = open("100101");
        String t = Ui.texts(a);
        Ui.in(t, "启赋 婴儿配方奶粉 1段 900g|");
        // 318.00 is the selling price and ¥358.0 the line price; the two formats differ and are
        // matched as written.
        Ui.in(t, "|318.00|¥358.0|");                 // price and line price
        Ui.in(t, "|满减|");                           // promotion label
        Ui.in(t, "|900g|400g|共2款|");                // specs
        Ui.in(t, "|正品保障·七天无理由退货·门店自提|");  // services
        Ui.in(t, "|评价  (2)|好评率 100%|");            // appraisal summary
        Ui.in(t, "|第二次回购了。|");
        // the share card is drawn for sharing, not shown
        assertTrue(((android.widget.TextView) a.findViewById(R.id.tv_share_query)).getText().toString().endsWith("为你推荐"));
        // the visit is kept as a footprint
        assertEquals("100101", store().userById(me).getAsJsonArray("footprints").get(0).getAsString());
    }

    @Test
    public void chooseSkuAndQuantityThenAddToCart() {
        String me = logIn("13800000001", "Abc12345");
        GoodsDetailActivity a = open("100101");
        tap(a.findViewById(R.id.have_chose_liner));
        Dialog d = ShadowDialog.getLatestDialog();
        View sku = d.findViewById(R.id.rv_spec);
        // Choosing 400g selects SKU 100102; two taps on the plus button raise the quantity from 1
        // to 3.
        Ui.click(sku, "400g");
        tap(d.findViewById(R.id.tv_Add));
        tap(d.findViewById(R.id.tv_Add));
        assertEquals("3", ((EditText) d.findViewById(R.id.et_sku_quantity_input)).getText().toString());
        assertEquals("已选：400g", Ui.withText(d.getWindow().getDecorView(), "已选：400g").getText().toString());
        tap(d.findViewById(R.id.tv_sku_add_car));
        // The cart line is keyed by the chosen SKU 100102, not by the 100101 that the page was
        // opened with.
        assertEquals(3, cartQty(me, "100102"));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everySpecOptionShowsItsOwnPrice() {
        logIn("13800000001", "Abc12345");
        GoodsDetailActivity a = open("100101");
        tap(a.findViewById(R.id.have_chose_liner));
        // 400g is the second SKU: its price is found past the first one
        Ui.has(ShadowDialog.getLatestDialog().findViewById(R.id.rv_spec), "|900g|¥318.00|", "|400g|¥158.00|");
    }

    @Test
    public void quantityIsHeldToTheStock() {
        logIn("13800000001", "Abc12345");
        // 100302 has 30 left
        GoodsDetailActivity a = open("100302");
        tap(a.findViewById(R.id.have_chose_liner));
        Dialog d = ShadowDialog.getLatestDialog();
        EditText qty = d.findViewById(R.id.et_sku_quantity_input);
        // Asking for 99 of the 30 in stock: adding gives the over-stock toast, sets the quantity
        // back to 30 and disables plus.
        qty.setText("99");
        tap(d.findViewById(R.id.tv_sku_add_car));
        assertEquals("商品数量超出库存，请修改数量", ShadowToast.getTextOfLatestToast());
        assertEquals("30", qty.getText().toString());
        assertEquals(false, d.findViewById(R.id.tv_Add).isEnabled());
    }

    @Test
    public void addToCartHoldsTheQuantityToThePurchaseLimit() {
        String me = logIn("13800000001", "Abc12345");
        // With a purchase limit of 2, typing 5 and confirming sets the field back to 2 and leaves
        // the cart quantity as it was.
        store().sku("100101").addProperty("buyLimit", 2);
        int before = cartQty(me, "100101");
        GoodsDetailActivity a = open("100101");
        tap(a.findViewById(R.id.add_car));
        Dialog d = ShadowDialog.getLatestDialog();
        EditText qty = d.findViewById(R.id.et_sku_quantity_input);
        qty.setText("5");
        tap(d.findViewById(R.id.tv_sure));
        assertEquals("2", qty.getText().toString());
        assertEquals(before, cartQty(me, "100101"));
    }

    @Test
    public void addToCartOfASingleSkuGoodsChangesTheCart() {
        String me = logIn("13800000001", "Abc12345");
        int before = cartQty(me, "100201");
        // For goods with a single SKU, add_car adds one unit at once, so the cart grows by exactly
        // 1.
        tap(open("100201").findViewById(R.id.add_car));
        assertEquals(before + 1, cartQty(me, "100201"));
    }

    @Test
    public void buyNowOpensCheckoutAndAGuestIsSentToLogIn() {
        // As a guest, buy now opens the login screen instead of checkout.
        Ui.guest();
        GoodsDetailActivity guest = open("100201");
        tap(guest.findViewById(R.id.go_buy));
        Ui.opens(LoginActivity.class, Ui.next(guest));

        logIn("13800000001", "Abc12345");
        GoodsDetailActivity a = open("100201");
        tap(a.findViewById(R.id.go_buy));
        // the pre-order is made, then the SKU dialog asks to confirm
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("立即购买", ((android.widget.TextView) d.findViewById(R.id.tv_sure)).getText().toString());
        tap(d.findViewById(R.id.tv_sure));
        Intent next = Ui.next(a);
        Ui.opens(OkPayActivity.class, next);
        // store().calls() records the backend calls; the pre-order request must carry member
        // 100001, SKU 100201 and quantity 1.
        assertTrue(store().calls().toString().contains("SingleProCreaPreOrder {\"memberid\":\"100001\",\"skuId\":\"100201\",\"qty\":1"));
    }

    @Test
    public void giftCountsChosenForBuyNowStayWhenTheGroupRowIsBoundAgain() {
        logIn("13800000001", "Abc12345");
        GoodsDetailActivity a = open("100101");
        tap(a.findViewById(R.id.have_chose_liner));
        // Buy now from the SKU dialog opens a popup window; its recycler_pop list holds the gift
        // groups.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sku_buy_now));
        androidx.recyclerview.widget.RecyclerView groups = com.fendador.account.Ui.tall(org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_pop));
        String gift = "强生 婴儿洗发沐浴露 500ml";
        // One tap on the gift's plus button; after the row is bound again its count must still
        // read 1, so the count has to be kept outside the row view.
        tap(((View) Ui.withText(groups, gift).getParent()).findViewById(R.id.btn_sku_quantity_plus));
        // the row is bound again, as when it is scrolled away and back
        groups.getAdapter().notifyDataSetChanged();
        com.fendador.account.Ui.tall(groups);
        View row = (View) Ui.withText(groups, gift).getParent();
        assertEquals("1", ((android.widget.TextView) row.findViewById(R.id.et_sku_quantity_input)).getText().toString());
    }

    @Test
    public void claimACouponFromTheDetail() {
        // The second member claims coupon C001 from the first row of the coupon list.
        String me = logIn("13800000002", "Test6789");
        GoodsDetailActivity a = open("100101");
        tap(a.findViewById(R.id.tv_gocoupon));
        Dialog d = ShadowDialog.getLatestDialog();
        View list = d.findViewById(R.id.coupons_listView);
        Ui.has(list, "奶粉满199减20");
        tap(((android.view.ViewGroup) list).getChildAt(0).findViewById(R.id.iv_has_lingqu));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        boolean owned = false;
        // Looks through every owned coupon for a record pairing this member with C001.
        for (JsonElement e : store().doc("coupons").getAsJsonArray("owned")) {
            JsonObject o = e.getAsJsonObject();
            owned |= me.equals(o.get("memberId").getAsString()) && "C001".equals(o.get("couponId").getAsString());
        }
        assertTrue(owned);
    }

    @Test
    public void shareSaysWeChatIsNotInstalled() {
        logIn("13800000001", "Abc12345");
        GoodsDetailActivity a = open("100101");
        tap(a.findViewById(R.id.iv_share));
        // One second of looper time and a settle let the share path run to its toast; no WeChat
        // app is installed under Robolectric, so it reports 微信未安装.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settle();
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
    }
}
