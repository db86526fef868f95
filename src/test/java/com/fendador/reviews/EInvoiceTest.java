/*
 * Robolectric tests of the electronic invoice screen, checked against the order record in the test
 * store. The first test walks from the order list through the invoice form and its saved-title
 * dialog, then reopens the list to see the invoice detail. The second test opens the form straight
 * from an order number and checks that a malformed tax number is refused. Both tests look only at
 * order DD202401010005, through order5.
 */
package com.fendador.reviews;

import android.widget.ListView;
import android.widget.TextView;

import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.includefragment.OnlineOrderActivity;
import com.fendador.activity.main.E_InvoiceActivity;
import com.fendador.activity.main.E_InvoiceDetailActivity;
import com.fendador.orders.OrdersTest;
import com.fendador.orders.Ui;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EInvoiceTest extends MallTestBase {

    /**
     * Reads the order again from the store on each call, so an assertion sees what the screen has
     * just saved rather than an older copy.
     */
    static JsonObject order5() {
        return store().find("orders", "orderNo", "DD202401010005");
    }

    @Test
    public void requestAnEInvoiceWithASavedTitleThenSeeIt() {
        OnlineOrderActivity a = OrdersTest.orders(0);
        // Row 4 of the list is the order the test expects; its btn_02 starts the invoice form for
        // it.
        Ui.tap(OrdersTest.row(a, 4).findViewById(R.id.btn_02));
        E_InvoiceActivity e = Ui.follow(a, E_InvoiceActivity.class);
        Ui.tap(e.findViewById(R.id.ll_jt));
        // Tapping ll_jt opens a dialog of saved titles, so the list is taken from the latest
        // dialog and laid out before its rows are counted.
        ListView titles = ShadowDialog.getLatestDialog().findViewById(R.id.company_list);
        Ui.layout(titles);
        assertEquals(2, titles.getAdapter().getCount());
        // Picks the second of the two saved titles; the company name field is then filled from
        // that title, and the next assertion checks it.
        Ui.tap(titles.getChildAt(1).findViewById(R.id.parent));
        assertEquals("上海示例贸易有限公司", ((TextView) e.findViewById(R.id.company_name)).getText().toString());
        ((TextView) e.findViewById(R.id.single_mail)).setText("wang@example.com");
        Ui.tap(e.findViewById(R.id.sav_btn));
        // The tax number is never typed: it reaches the order's invoice object from the chosen
        // saved title.
        assertEquals("91310104MA1F2XYZ34", order5().getAsJsonObject("invoice").get("taxno").getAsString());

        // A fresh order list is opened so the row reflects the invoice just saved; its btn_03
        // leads to the invoice detail.
        OnlineOrderActivity again = OrdersTest.orders(0);
        Ui.tap(OrdersTest.row(again, 4).findViewById(R.id.btn_03));
        String shown = Ui.shown(Ui.follow(again, E_InvoiceDetailActivity.class));
        assertTrue(shown, shown.contains("上海示例贸易有限公司") && shown.contains("已开票"));
    }

    @Test
    public void aCompanyTitleNeedsAWellFormedTaxNumber() {
        logIn("13800000001", "Abc12345");
        // Opens the form with only an orderId extra, skipping the order list, after logging in as
        // the member who owns that order.
        E_InvoiceActivity e = Ui.open(E_InvoiceActivity.class, Ui.intent(E_InvoiceActivity.class).putExtra("orderId", "DD202401010005"));
        Ui.tap(e.findViewById(R.id.company_tv_1));
        ((TextView) e.findViewById(R.id.company_name)).setText("上海新公司");
        ((TextView) e.findViewById(R.id.company_number)).setText("12345");
        ((TextView) e.findViewById(R.id.single_mail)).setText("a@example.com");
        Ui.tap(e.findViewById(R.id.sav_btn));
        assertEquals("请输入正确的纳税人识别号", ShadowToast.getTextOfLatestToast());
        // The refused save leaves the order with no invoice member, so Gson's getAsJsonObject
        // returns null.
        assertNull(order5().getAsJsonObject("invoice"));
    }
}
