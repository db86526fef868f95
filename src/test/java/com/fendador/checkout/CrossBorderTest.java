/*
 * Robolectric tests that drive the cross-border checkout and WeChat pay's result screen, checking
 * each screen against the backend records read through store() and URLs built from
 * mall().baseUrl(). The first test pays from the cart tab, follows the web checkout's request for
 * member info through the authorization screen, and then reopens the same checkout URL from the
 * demo screen. The second test starts a WeChat payment from the order pay web page, hands a
 * cancelled PayResp to the pay entry screen, and checks that the order is left unpaid. Each test
 * calls settle() after a step that starts work, before next() looks up the screen that step
 * opened.
 */
package com.fendador.checkout;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.crossBorderPurchase.CrossBorderPurchaseActivity;
import com.fendador.activity.crossBorderPurchase.CrossBorderPurchaseAuthorizeActivity;
import com.fendador.activity.crossBorderPurchase.CrossBorderPurchaseDemoActivity;
import com.fendador.activity.includefragment.MainActivity;
import com.fendador.activity.main.SortWebDetailActivity;
import com.fendador.activity.orderpay.NewOrderDetailActivity;
import com.fendador.activity.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.fendador.cart.Ui.next;
import static com.fendador.cart.Ui.open;
import static com.fendador.cart.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cross-border checkout (the web checkout, the user-info authorization, the demo screen) and WeChat pay's result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class CrossBorderTest extends MallTestBase {

    @Test
    public void crossBorderCheckoutAuthorizesTheUserInfo() {
        logIn("13800000001", "Abc12345");
        // Unchecking these two lines in member 100001's cart builds the pre-order only from the
        // lines still chosen; the merchant assertion below expects those lines to belong to M2001.
        store().cart("100001").get("100101").chosen = false;
        store().cart("100001").get("200101").chosen = false;
        Activity tab = open(MainActivity.class);
        tap(tab.findViewById(R.id.ll_shop_car));
        tap(tab.findViewById(R.id.btn_pay));
        CrossBorderPurchaseActivity page = next(tab, CrossBorderPurchaseActivity.class);
        String url = page.getIntent().getStringExtra("webUrl");
        // The URL is also the assertion message, so a failure shows the URL that was actually
        // built; the pre-order is addressed by a preOrderId query on the hash route.
        assertTrue(url, url.startsWith(mall().baseUrl() + "mobile#/checkout?preOrderId="));
        // get(0) expects this checkout to have made the first stored pre-order.
        assertEquals("M2001", store().list("preorders").get(0).getAsJsonObject().get("merchant").getAsString());

        // the page asks the app for the member: not authorized yet, so the app asks first
        page.getUserInfo("onUser");
        // The request for member info runs asynchronously, so it must settle before next() can
        // find the authorization screen.
        settle();
        CrossBorderPurchaseAuthorizeActivity auth = next(page, CrossBorderPurchaseAuthorizeActivity.class);
        // The agreement row is ticked before authorize is tapped; after that, the screen finishes
        // with RESULT_OK and the store holds a memberAgree record with hasAgree true.
        tap(auth.findViewById(R.id.ll_agreement));
        tap(auth.findViewById(R.id.tv_authorize));
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        assertTrue(store().list("memberAgree").get(0).getAsJsonObject().get("hasAgree").getAsBoolean());

        // The demo screen is opened on its own; typing the captured URL and tapping test must
        // start the checkout with that exact URL as its webUrl extra.
        CrossBorderPurchaseDemoActivity demo = open(CrossBorderPurchaseDemoActivity.class);
        ((EditText) demo.findViewById(R.id.et_url)).setText(url);
        tap(demo.findViewById(R.id.tv_test));
        assertEquals(url, next(demo, CrossBorderPurchaseActivity.class).getIntent().getStringExtra("webUrl"));
    }

    @Test
    public void weChatPayCancelledLeavesTheOrderUnpaid() {
        logIn("13800000001", "Abc12345");
        // The same order number goes into the pay URL, the orderId extra and the final store
        // lookup.
        String no = "DD202401010001";
        SortWebDetailActivity web = open(SortWebDetailActivity.class, new Intent().putExtra("weburl",
                mall().baseUrl() + "Pay/OrderPay?orderid=" + no).putExtra("orderId", no).putExtra("commitOrder", "1"));
        // The pay parameters carry errcode "0", so goWxPay goes on with the payment; once settled,
        // the web page is expected to be finishing.
        web.goWxPay(no, "{\"errcode\":\"0\",\"errmsg\":\"\",\"appId\":\"wx0\",\"partnerId\":\"1\",\"prepayid\":\"p1\","
                + "\"nonceStr\":\"n\",\"package\":\"Sign=WXPay\",\"timeStamp\":\"1\",\"sign\":\"s\"}");
        settle();
        assertTrue(web.isFinishing());
        WXPayEntryActivity wx = open(WXPayEntryActivity.class);
        PayResp cancelled = new PayResp();
        // A user cancel must open the order detail for the same order number and leave the stored
        // status at "paying".
        cancelled.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        wx.onResp(cancelled);
        assertEquals(no, next(wx, NewOrderDetailActivity.class).getIntent().getStringExtra("orderNo"));
        assertEquals("paying", store().find("orders", "orderNo", no).get("status").getAsString());
    }
}
