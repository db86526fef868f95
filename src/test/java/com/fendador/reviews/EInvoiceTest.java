package com.fendador.reviews;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.includefragment.OnlineOrderActivity;
import com.fendador.activity.main.E_InvoiceActivity;
import com.fendador.activity.main.E_InvoiceDetailActivity;
import com.fendador.orders.Ui;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EInvoiceTest extends MallTestBase {

    /** The done order DD202401010005 in the order list, as the mine tab opens it. */
    static View doneOrderRow(OnlineOrderActivity a) {
        ListView list = a.findViewById(R.id.xlistview_near);
        return list.getAdapter().getView(4 + list.getHeaderViewsCount(), null, list);
    }

    static OnlineOrderActivity orders() {
        logIn("13800000001", "Abc12345");
        OnlineOrderActivity a = Robolectric.buildActivity(OnlineOrderActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), OnlineOrderActivity.class).putExtra("fragmentIndex", 0)).setup().get();
        settle();
        return a;
    }

    @Test
    public void requestAnEInvoiceWithASavedTitleThenSeeIt() {
        OnlineOrderActivity a = orders();
        Ui.tap(doneOrderRow(a).findViewById(R.id.btn_02));
        E_InvoiceActivity e = Ui.follow(a, E_InvoiceActivity.class);
        Ui.tap(e.findViewById(R.id.ll_jt));
        Dialog titles = ShadowDialog.getLatestDialog();
        ListView list = titles.findViewById(R.id.company_list);
        Ui.layout(list);
        assertEquals(2, list.getAdapter().getCount());
        Ui.tap(list.getChildAt(1).findViewById(R.id.parent));
        assertEquals("上海示例贸易有限公司", ((TextView) e.findViewById(R.id.company_name)).getText().toString());
        ((TextView) e.findViewById(R.id.single_mail)).setText("wang@example.com");
        Ui.tap(e.findViewById(R.id.sav_btn));
        JsonObject inv = store().find("orders", "orderNo", "DD202401010005").getAsJsonObject("invoice");
        assertEquals("上海示例贸易有限公司", inv.get("invoicetitle").getAsString());
        assertEquals("91310104MA1F2XYZ34", inv.get("taxno").getAsString());

        OnlineOrderActivity again = orders();
        Ui.tap(doneOrderRow(again).findViewById(R.id.btn_03));
        E_InvoiceDetailActivity d = Ui.follow(again, E_InvoiceDetailActivity.class);
        String shown = Ui.shown(d);
        assertTrue(shown, shown.contains("上海示例贸易有限公司") && shown.contains("已开票"));
    }

    @Test
    public void aCompanyTitleNeedsAWellFormedTaxNumber() {
        logIn("13800000001", "Abc12345");
        E_InvoiceActivity e = Robolectric.buildActivity(E_InvoiceActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(),
                E_InvoiceActivity.class).putExtra("orderId", "DD202401010005").putExtra("titleName", "申请发票")).setup().get();
        settle();
        Ui.tap(e.findViewById(R.id.company_tv_1));
        ((TextView) e.findViewById(R.id.company_name)).setText("上海新公司");
        ((TextView) e.findViewById(R.id.company_number)).setText("12345");
        ((TextView) e.findViewById(R.id.single_mail)).setText("a@example.com");
        Ui.tap(e.findViewById(R.id.sav_btn));
        assertEquals("请输入正确的纳税人识别号", ShadowToast.getTextOfLatestToast());
        assertTrue(store().find("orders", "orderNo", "DD202401010005").getAsJsonObject("invoice") == null);
    }
}
