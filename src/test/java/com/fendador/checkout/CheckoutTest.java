/*
 * Tests the confirm-order page, submitting orders and paying them in Robolectric, checking screen
 * totals against what store() records. confirmOrder is the shared entry for the first member: it
 * unchecks one cart line, checks out from the cart tab and answers the free-gift dialog, and
 * CertInvoiceTest reuses it. Child screens that return data are peeked, built with next, and
 * answered with Ui.result in child-to-parent order. Some tests edit store data (price, stock,
 * coupons, addresses) between taps, and the next request the page makes picks up the change.
 * Payment outcomes are steered through PayTask.setNextResultForTest and the order status in the
 * store.
 */
package com.fendador.checkout;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.includefragment.MainActivity;
import com.alipay.sdk.app.PayTask;
import com.fendador.activity.main.PaySuccessActivity;
import com.fendador.activity.main.SortWebDetailActivity;
import com.fendador.activity.orderpay.AddressListActivity;
import com.fendador.activity.orderpay.AmapActivity;
import com.fendador.activity.orderpay.EditAddressActivity;
import com.fendador.activity.orderpay.NewOrderDetailActivity;
import com.unionpay.UPPayAssistEx;
import com.fendador.activity.orderpay.OkPayActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.fendador.cart.Ui.all;
import static com.fendador.cart.Ui.dialog;
import static com.fendador.cart.Ui.next;
import static com.fendador.cart.Ui.open;
import static com.fendador.cart.Ui.result;
import static com.fendador.cart.Ui.row;
import static com.fendador.cart.Ui.tap;
import static com.fendador.cart.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The confirm-order page (OkPayActivity), submitting and paying, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class CheckoutTest extends MallTestBase {

    /**
     * 100001 checks out the own shop from the cart tab (the overseas line left out): 318 + 2 x 139,
     * less 20 and 27.80 of promotions; the free-gift question answered "不需要".
     */
    static OkPayActivity confirmOrder() {
        logIn("13800000001", "Abc12345");
        // Unchecking 100401 before the cart tab opens keeps that line out of the checkout.
        store().cart("100001").get("100401").chosen = false;
        Activity tab = open(MainActivity.class);
        tap(tab.findViewById(R.id.ll_shop_car));
        tap(tab.findViewById(R.id.btn_pay));
        // Answering the free-gift question with the no option is what lets the page start
        // OkPayActivity.
        tap(dialog(), "不需要");
        return next(tab, OkPayActivity.class);
    }

    /**
     * Reads the bottom total text, currency sign included.
     */
    static String total(Activity pay) {
        return ((android.widget.TextView) pay.findViewById(R.id.total_price)).getText().toString();
    }

    @Test
    public void confirmOrderShowsBackendTotalsAndRecomputesEachChoice() {
        OkPayActivity pay = confirmOrder();
        String t = texts(pay);
        assertTrue(t, t.contains("王小鱼") && t.contains("世纪大道100号1801室") && t.contains("启赋 婴儿配方奶粉 1段 900g"));
        assertTrue(t, t.contains("运费¥0.00") && t.contains("-¥47.80") && t.contains("共省20.00元，共用1张券"));
        // 548.20 less the one auto-applied 20 coupon gives 528.20; the -¥47.80 shown is the 20 and
        // 27.80 promotions.
        assertEquals("¥528.20", total(pay));

        tap(pay.findViewById(R.id.ll_coupon));
        // Dropping the coupon adds its 20 back, so the total returns to 548.20.
        assertEquals("¥548.20", total(pay));
        tap(pay.findViewById(R.id.isUsedFanli));
        // Each step is recomputed from the previous total: rebate 548.20 to 512.70 (35.50), points
        // 512.70 to 507.70 (5), first gift card 507.70 to 307.70 (200).
        assertEquals("¥512.70", total(pay));
        tap(pay.findViewById(R.id.ll_integral));
        tap(dialog().findViewById(R.id.tv_sure));
        assertEquals("¥507.70", total(pay));
        tap(pay.findViewById(R.id.lpk_ll));
        tap(all(dialog(), R.id.ll_parent).get(0));
        tap(dialog().findViewById(R.id.sure_btn));
        assertEquals("¥307.70", total(pay));

        tap(pay.findViewById(R.id.add_address_lative));
        // Peeked so that result can return the address list's answer to the page that started it.
        Intent started = shadowOf(pay).peekNextStartedActivity();
        Activity list = next(pay, AddressListActivity.class);
        // Tapping a row in the list picks that address and finishes the list with it.
        tap(row(list.getWindow().getDecorView(), "文三路200号", R.id.swipeLayout));
        result(pay, started, list);
        assertTrue(texts(pay), texts(pay).contains("文三路200号"));
        JsonObject po = store().list("preorders").get(0).getAsJsonObject();
        // The pick reaches the backend too: the pre-order's addressId is now A2.
        assertEquals("A2", po.get("addressId").getAsString());
    }

    /**
     * A new member (no address yet): "+ 添加收货地址" opens the address book, the address added
     * there ("保存并使用") comes back to the confirm page.
     */
    @Test
    public void aMemberWithNoAddressAddsOneFromTheConfirmPage() {
        // A cart line with only a sku is enough for the new member's cart to be checked out.
        JsonObject line = new JsonObject();
        line.addProperty("sku", "200201");
        store().userById("100003").getAsJsonArray("cart").add(line);
        logIn("13900000003", "Pass1234");
        Activity tab = open(MainActivity.class);
        tap(tab.findViewById(R.id.ll_shop_car));
        tap(tab.findViewById(R.id.btn_pay));
        // No free-gift dialog comes up for this cart, so the pay tap goes straight to the confirm
        // page.
        OkPayActivity pay = next(tab, OkPayActivity.class);
        assertTrue(texts(pay), texts(pay).contains("+ 添加收货地址"));

        tap(pay.findViewById(R.id.add_address));
        Intent started = shadowOf(pay).peekNextStartedActivity();
        AddressListActivity list = next(pay, AddressListActivity.class);
        tap(list.findViewById(R.id.sure_btn));
        Intent adding = shadowOf(list).peekNextStartedActivity();
        EditAddressActivity add = next(list, EditAddressActivity.class);
        ((android.widget.EditText) add.findViewById(R.id.name_edit)).setText("赵小米");
        ((android.widget.EditText) add.findViewById(R.id.pone_edit)).setText("13912345678");
        // The map picker needs both location permissions and GPS enabled before ll_location opens
        // it.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((android.location.LocationManager) add.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        tap(add.findViewById(R.id.ll_location));
        AmapActivity map = next(add, AmapActivity.class);
        android.widget.TextView search = map.findViewById(R.id.searchBox);
        search.setText("人民广场");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        settle();
        tap(all(map.findViewById(R.id.rv_maskView), R.id.ll_map).get(0));
        ((android.widget.EditText) add.findViewById(R.id.dtail_edit)).setText("人民大道200号");
        tap(add.findViewById(R.id.sav_btn));
        // The form's result goes to the list first and the list's result to the confirm page
        // second; reversing the order would give the page nothing to show.
        result(list, adding, add);
        result(pay, started, list);
        assertTrue(texts(pay), texts(pay).contains("赵小米") && texts(pay).contains("人民大道200号"));
        // Once an address exists, the add-address prompt is hidden.
        assertEquals(View.GONE, pay.findViewById(R.id.add_address).getVisibility());
    }

    /**
     * Returns the newest order, the last one in the list; it fails with an index error when no
     * order exists.
     */
    static JsonObject lastOrder() {
        return store().list("orders").get(store().list("orders").size() - 1).getAsJsonObject();
    }

    @Test
    public void aPayPagesRequestGoesOnlyToTheAppsHosts() {
        // Opens the web pay page at the app's base URL, where the page's request bridge works.
        SortWebDetailActivity web = open(SortWebDetailActivity.class, new Intent().putExtra("weburl", mall().baseUrl() + "Pay/OrderPay"));
        String call = "{\"reqMethod\":\"POST\",\"apiUrl\":\"%sapi/Outside/Call\",\"apiMethod\":\"Outside/Call\",\"format\":\"json\","
                + "\"data\":{},\"needmember\":0,\"success\":\"ok\",\"fail\":\"no\"}";
        // The same API path on a localhost host must never reach the server, so unhandled() lacks
        // it; sent to the base host it does arrive and shows as unhandled.
        web.AysRequest(String.format(call, mall().baseUrl().replace("127.0.0.1", "localhost")));
        settle();
        assertFalse(mall().unhandled().contains("api/Outside/Call"));
        web.AysRequest(String.format(call, mall().baseUrl()));
        settle();
        assertTrue(mall().unhandled().contains("api/Outside/Call"));
    }

    @Test
    public void submitCreatesTheOrderAndPaymentStandInsLeaveItUnpaid() {
        OkPayActivity pay = confirmOrder();
        ((android.widget.EditText) pay.findViewById(R.id.order_note)).setText("工作日送货");
        // Submitting creates the order and starts the web pay page with the order number as
        // orderId.
        tap(pay.findViewById(R.id.btn_pay));
        Intent payPage = shadowOf(pay).peekNextStartedActivity();
        SortWebDetailActivity web = next(pay, SortWebDetailActivity.class);
        JsonObject order = lastOrder();
        String no = order.get("orderNo").getAsString();
        assertEquals(no, payPage.getStringExtra("orderId"));
        assertEquals("paying", order.get("status").getAsString());
        // The order's payAmount matches the confirm total of 528.20, and its status is paying
        // until a payment succeeds.
        assertEquals(528.2, order.get("payAmount").getAsDouble(), 0.001);
        assertEquals("工作日送货", order.get("note").getAsString());
        // Only the ordered lines leave the cart; the two keys asserted stay.
        assertEquals("[400301, 100401]", store().cart("100001").keySet().toString());
        assertEquals("used", store().find(store().doc("coupons").getAsJsonArray("owned"), "code", "CP0001").get("status").getAsString());

        // the pay page hands the order to Alipay, then to UnionPay: both stand-ins answer cancelled
        web.goAliPay(no, "{\"sign\":\"order=" + no + "\"}");
        // Settling lets the cancelled payment answer reach the page before the toast is read.
        settle();
        assertEquals("你已取消支付，请重新支付！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A cancelled payment sends the user to the order detail screen.
        next(web, NewOrderDetailActivity.class);
        // A new pay page is built from the same intent because the first one has moved on to the
        // order detail.
        SortWebDetailActivity web2 = open(SortWebDetailActivity.class, payPage);
        web2.GoUnionAPPPay("{\"Tn\":\"TN" + no + "\",\"Type\":\"\",\"Url\":\"" + mall().baseUrl() + "UnionPayResult/" + no + "\"}");
        settle();
        assertEquals("用户取消了支付", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Neither cancelled payment changes the stored status.
        assertEquals("paying", lastOrder().get("status").getAsString());

        // paid: the pay notification (the test's own call) and Alipay's answer
        lastOrder().addProperty("status", "posting");
        java.util.Map<String, String> ok = new java.util.HashMap<>();
        ok.put("resultStatus", "9000");
        // Queues resultStatus 9000 as the next PayTask answer; with the status already set to
        // posting, the pay page goes on to PaySuccessActivity.
        PayTask.setNextResultForTest(ok);
        SortWebDetailActivity web3 = open(SortWebDetailActivity.class, payPage);
        web3.goAliPay(no, "{\"sign\":\"order=" + no + "\"}");
        settle();
        PaySuccessActivity done = next(web3, PaySuccessActivity.class);
        tap(done.findViewById(R.id.tv_look_detail));
        // The detail link on the success page carries the order number through to
        // NewOrderDetailActivity.
        assertEquals(no, next(done, NewOrderDetailActivity.class).getIntent().getStringExtra("orderNo"));
    }

    @Test
    public void paySuccessListsItsRecommendationsOnceAfterTheOrderDetail() {
        logIn("13800000001", "Abc12345");
        ActivityController<PaySuccessActivity> c = Robolectric.buildActivity(PaySuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class).putExtra("orderNo", "DD202401010005")).setup();
        settle();
        RecyclerView goods = c.get().findViewById(R.id.recler_view);
        int shown = goods.getAdapter().getItemCount();
        assertTrue(shown > 0);
        // Cycling the activity back to resumed must not add the recommendations a second time, so
        // the item count stays as it was first shown.
        c.pause().stop().restart().start().resume();
        settle();
        assertEquals(shown, goods.getAdapter().getItemCount());
    }

    @Test
    public void freightUnder99AndItsCouponThenSubmitRefusedOrPaidByCard() {
        logIn("13800000002", "Test6789");
        // At 59 the order is under the 99 threshold, so 10 freight is added: 69.00.
        store().sku("200201").addProperty("price", 59.0);
        Activity tab = open(MainActivity.class);
        tap(tab.findViewById(R.id.ll_shop_car));
        tap(tab.findViewById(R.id.btn_pay));
        OkPayActivity pay = next(tab, OkPayActivity.class);
        assertTrue(texts(pay), texts(pay).contains("运费¥10.00") && texts(pay).contains("无可用优惠券"));
        assertEquals("¥69.00", total(pay));
        // Giving the freight coupon to this member and reopening the page makes it selectable,
        // which takes 5 off: 64.00.
        store().doc("checkout").getAsJsonArray("freightCoupons").get(0).getAsJsonObject().addProperty("memberId", "100002");
        pay = open(OkPayActivity.class, pay.getIntent());
        tap(pay.findViewById(R.id.tv_couponName1));
        assertEquals("¥64.00", total(pay));

        int orders = store().list("orders").size();
        JsonObject u = store().userById("100002");
        // The addresses are removed so submitting fails with the address toast, then put back
        // before the stock check.
        com.google.gson.JsonElement addresses = u.remove("addresses");
        tap(pay.findViewById(R.id.btn_pay));
        assertEquals("请选择收货地址", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        u.add("addresses", addresses);
        store().sku("200201").addProperty("stock", 0);
        tap(pay.findViewById(R.id.btn_pay));
        assertEquals("商品库存不足，请返回购物车修改", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Neither refused submit creates an order.
        assertEquals(orders, store().list("orders").size());

        // a gift card that covers everything: nothing left to pay, the order is paid at once
        store().sku("200201").addProperty("stock", 5);
        // The first gift card covers the whole 64.00, so submitting leaves nothing to pay and
        // opens the order detail directly.
        tap(pay.findViewById(R.id.lpk_ll));
        tap(all(dialog(), R.id.ll_parent).get(0));
        tap(dialog().findViewById(R.id.sure_btn));
        tap(pay.findViewById(R.id.btn_pay));
        next(pay, NewOrderDetailActivity.class);
        assertEquals("posting", lastOrder().get("status").getAsString());
        // The card's stored balance is 236 once the 64.00 total has been charged to it.
        assertEquals(236.0, store().find("giftcards", "cardNo", "GC8800000004").get("balance").getAsDouble(), 0.001);
    }

    /**
     * A toy shop's order (宝贝玩具店, 299): its coupons open on the unusable tab (满999), each tap is
     * a trial; the coupon that does not stack replaces the two that do, and the order spends it.
     */
    @Test
    public void shopOrderChoosesShopCouponsByTrialAndSpendsThem() {
        com.google.gson.JsonArray cart = store().userById("100001").getAsJsonArray("cart");
        // Every existing line is unchecked, so the only chosen line is the toy added next and the
        // order contains just that shop.
        cart.forEach(l -> l.getAsJsonObject().addProperty("chosen", false));
        JsonObject toy = new JsonObject();
        toy.addProperty("sku", "500201");
        cart.add(toy);
        logIn("13800000001", "Abc12345");
        Activity tab = open(MainActivity.class);
        tap(tab.findViewById(R.id.ll_shop_car));
        tap(tab.findViewById(R.id.btn_pay));
        OkPayActivity pay = next(tab, OkPayActivity.class);
        // No coupon is applied up front here, so the label asks the user to choose one and the
        // total stays at the full 299.00.
        assertEquals("去选择优惠券", ((android.widget.TextView) pay.findViewById(R.id.tv_popcoupon)).getText().toString());
        assertEquals("¥299.00", total(pay));

        tap(pay.findViewById(R.id.ll_coupon));
        View d = dialog();
        // The 999 threshold less the 299 order leaves 700.00 to go, shown next to the coupon that
        // cannot be used.
        assertTrue(texts(d), texts(d).contains("玩具店满999减100") && texts(d).contains("还差¥700.00可用"));
        // Switches the dialog to its other coupon list before the rows are tapped.
        tap(d.findViewById(R.id.ll_userCoupon));
        android.widget.ListView list = d.findViewById(R.id.lv_coupon);
        // Each tap on the first three rows is sent as a trial and settled before the next one, so
        // every choice is checked in turn.
        for (int i = 0; i < 3; i++) {
            list.performItemClick(tappable(list.getChildAt(i)), i, i);
            settle();
        }
        String t = texts(d);
        // The coupon that does not stack replaces the two that do, worth 50: 299 - 50 = 249.00.
        assertTrue(t, t.contains("可抵扣¥50") && t.contains("已选1张") && t.contains("不可与已选优惠券同时使用"));
        tap(d.findViewById(R.id.sure_btn));
        assertEquals("¥249.00", total(pay));

        tap(pay.findViewById(R.id.btn_pay));
        assertEquals(249.0, lastOrder().get("payAmount").getAsDouble(), 0.001);
        JsonObject used = store().find(store().doc("coupons").getAsJsonArray("pop"), "password", "PW0003");
        // Submitting spends the chosen shop coupon, and its status in the store becomes used.
        assertEquals("used", used.get("status").getAsString());
    }
}
