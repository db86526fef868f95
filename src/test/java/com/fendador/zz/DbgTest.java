package com.fendador.zz;

import android.app.Dialog;
import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivityNew;
import com.fendador.search.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DbgTest extends MallTestBase {
    @Test
    public void dbg() {
        logIn("13800000001", "Abc12345");
        GoodsDetailActivityNew a = Ui.open(GoodsDetailActivityNew.class, "sysno", "100101");
        Ui.click(a.findViewById(R.id.tv_buy_now));
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + d + " " + Ui.texts(d.getWindow().getDecorView()));
        Ui.click(d.findViewById(R.id.tv_buy_now_sure));
        System.out.println("CALLS " + store().calls());
        System.out.println("NEXT " + Ui.next(a) + " toast " + ShadowToast.getTextOfLatestToast());
    }
}
