/*
 * Tests real-name certificates and invoice titles in Robolectric: first the plain lists with their
 * edit forms, then the select mode the confirm page uses for its pre-order. Every test starts from
 * CheckoutTest.confirmOrder, which creates the pre-order whose id forOrder passes on. Saved
 * entries are checked in the store's checkout doc. Choices are checked by each screen's result
 * code and by what OkPayActivity shows once it is reopened or handed the result.
 */
package com.fendador.checkout;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.main.E_InvoiceActivity;
import com.fendador.activity.orderpay.CertificationActivity;
import com.fendador.activity.orderpay.EditCertificationActivity;
import com.fendador.activity.orderpay.EditInvoiceActivity;
import com.fendador.activity.orderpay.InvoiceActivity;
import com.fendador.activity.orderpay.OkPayActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.fendador.cart.Ui.next;
import static com.fendador.cart.Ui.open;
import static com.fendador.cart.Ui.row;
import static com.fendador.cart.Ui.tap;
import static com.fendador.cart.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name certificates and invoice titles: lists, edit, and the choice for a pre-order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class CertInvoiceTest extends MallTestBase {

    /**
     * Reads a named array from the store's checkout doc, such as certifications or invoices, in
     * stored order.
     */
    static JsonArray list(String name) {
        return store().doc("checkout").getAsJsonArray(name);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The choice screens as the confirm page opens them: select mode for its pre-order. */
    static Intent forOrder(Activity pay, Class<?> cls) {
        // Builds the intent for select mode: isHideBtn is "1" and preOrderId is copied from the
        // confirm page's own PreOrderId extra; the two keys are spelled differently as they stand.
        return new Intent(pay, cls).putExtra("isHideBtn", "1").putExtra("preOrderId", pay.getIntent().getStringExtra("PreOrderId"));
    }

    @Test
    public void certificatesAndInvoicesListEditAndChooseForTheOrder() {
        // The confirm page is opened first so a pre-order exists for the select-mode screens
        // further down.
        OkPayActivity pay = CheckoutTest.confirmOrder();

        CertificationActivity certs = open(CertificationActivity.class);
        assertTrue(texts(certs), texts(certs).contains("王小鱼") && texts(certs).contains("310000199205010000"));
        tap(row(certs.getWindow().getDecorView(), "王小鱼", R.id.swipeLayout).findViewById(R.id.edit_baby));
        EditCertificationActivity edit = next(certs, EditCertificationActivity.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the editor sets up its views a second later
        // Typing waits until after the one-second idle; fields set before the editor finishes its
        // setup would not be the ones it saves.
        type(edit, R.id.name_edit, "王晓鱼");
        tap(edit.findViewById(R.id.sav_btn));
        // Saving the edit renames the first certificate in the store.
        assertEquals("王晓鱼", list("certifications").get(0).getAsJsonObject().get("realName").getAsString());
        tap(certs.findViewById(R.id.sure_btn));
        EditCertificationActivity add = next(certs, EditCertificationActivity.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        type(add, R.id.name_edit, "王小虾");
        type(add, R.id.id_edit, "310000199001010011");
        tap(add.findViewById(R.id.sav_btn));
        // Saving a new certificate with no uploaded image is refused with a toast, and the list
        // keeps its single entry.
        assertEquals("请先上传图片", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list("certifications").size());

        InvoiceActivity invoices = open(InvoiceActivity.class);
        assertTrue(texts(invoices), texts(invoices).contains("上海示例科技有限公司 明细"));
        tap(invoices.findViewById(R.id.sure_btn));
        EditInvoiceActivity newInvoice = next(invoices, EditInvoiceActivity.class);
        tap(newInvoice.findViewById(R.id.com_image));
        type(newInvoice, R.id.name_edit, "上海小鱼贸易有限公司");
        type(newInvoice, R.id.sbh_edit, "91310000MA1K111111");
        tap(newInvoice.findViewById(R.id.sav_btn));
        // The new invoice title is the third entry, saved with the title and tax number typed
        // above.
        JsonObject added = list("invoices").get(2).getAsJsonObject();
        assertEquals("上海小鱼贸易有限公司 91310000MA1K111111", added.get("title").getAsString() + " " + added.get("taxnumber").getAsString());

        // choosing for the order: the certificate and the invoice the confirm page shows next
        CertificationActivity pickCert = open(CertificationActivity.class, forOrder(pay, CertificationActivity.class));
        // Certificates are a ListView, so the row is chosen with performItemClick on the first
        // child rather than a plain click.
        ListView lv = pickCert.findViewById(R.id.baby_list);
        lv.performItemClick(MallTestBase.tappable(lv.getChildAt(0)), 0, 0);
        tap(pickCert.findViewById(R.id.sure_btn));
        // Confirming the chosen certificate finishes the screen with result code 1993.
        assertEquals(1993, shadowOf(pickCert).getResultCode());
        InvoiceActivity pickInvoice = open(InvoiceActivity.class, forOrder(pay, InvoiceActivity.class));
        // In select mode, tapping an invoice row finishes the screen straight away with result
        // code 1991.
        tap(row(pickInvoice.getWindow().getDecorView(), "上海小鱼贸易有限公司 明细", R.id.parent));
        assertEquals(1991, shadowOf(pickInvoice).getResultCode());
        // Reopening the confirm page with its original intent loads the pre-order again, so it
        // shows the invoice chosen above.
        String again = texts(open(OkPayActivity.class, pay.getIntent()));
        assertTrue(again, again.contains("电子普票-上海小鱼贸易有限公司"));
    }

    /** The confirm page's invoice row: the e-invoice title written there becomes the pre-order's invoice. */
    @Test
    public void eInvoiceTitleFromTheConfirmPageIsTheOrdersInvoice() {
        OkPayActivity pay = CheckoutTest.confirmOrder();
        tap(pay.findViewById(R.id.fp_ll));
        // The intent is peeked, not taken, so it can be handed to result at the end; next then
        // reads the same intent to build the screen.
        Intent started = shadowOf(pay).peekNextStartedActivity();
        E_InvoiceActivity e = next(pay, E_InvoiceActivity.class);
        assertEquals("上海示例贸易有限公司", ((android.widget.TextView) e.findViewById(R.id.company_name)).getText().toString());
        type(e, R.id.single_mail, "wang@example.com");
        tap(e.findViewById(R.id.sav_btn));
        // The result is set a second after saving, so the looper is advanced before the result
        // code is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1991, shadowOf(e).getResultCode());
        JsonObject po = store().list("preorders").get(0).getAsJsonObject();
        // The pre-order's invoiceId must point to the invoice entry whose title the e-invoice
        // screen showed.
        assertEquals("上海示例贸易有限公司", mall.Store.find(list("invoices"), "id", po.get("invoiceId").getAsString()).get("title").getAsString());
        // Passing the e-invoice screen's result back to the confirm page is what refreshes its
        // invoice row.
        com.fendador.cart.Ui.result(pay, started, e);
        assertTrue(texts(pay), texts(pay).contains("电子普票-上海示例贸易有限公司"));
    }
}
