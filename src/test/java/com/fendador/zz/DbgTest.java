package com.fendador.zz;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.thirdStore.ThirdStoreActivity;
import com.fendador.activity.thirdStore.fragment.ThirdStoreGoodsFragment;
import com.fendador.search.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DbgTest extends MallTestBase {
    @Test
    public void dbg() throws Exception {
        logIn("13800000001", "Abc12345");
        ThirdStoreActivity a = Ui.open(ThirdStoreActivity.class, "merchantCode", "M3001");
        Ui.click(a.findViewById(R.id.ll_third_store_goods));
        View goods = null;
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof ThirdStoreGoodsFragment) goods = f.getView();
        RecyclerView list = goods.findViewById(R.id.rv_goods);
        System.out.println("BEFORE " + list.getChildCount() + " " + Ui.texts(goods));
        Ui.animate(a);
        System.out.println("LIST " + list.getAdapter().getItemCount() + " children " + list.getChildCount() + " h=" + list.getHeight() + " vis=" + list.isShown() + " pager=" + a.findViewById(R.id.vp_third_store).getHeight() + " goodsview h=" + goods.getHeight() + " x=" + goods.getX());
        System.out.println("TEXTS " + Ui.texts(goods));
    }
}
