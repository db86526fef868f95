package com.fendador.stores;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.thirdshop.ThirdShopActivity;
import com.fendador.activity.thirdshop.ThirdShopAllGoodsFragment;
import com.fendador.activity.thirdshop.ThirdShopHomePageFragment;
import com.fendador.activity.thirdshop.ThirdShopIntroductionActivity;
import com.fendador.activity.thirdshop.ThirdShopNewGoodsFragment;
import com.fendador.activity.thirdshop.ThirdSortGoodsActivity;
import com.fendador.search.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The third-shop pages of another version, as the goods appraisals open them (extra "merchantCode"). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ThirdShopTest extends MallTestBase {

    static View view(ThirdShopActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void shopHomeGroupsAllGoodsAndNewGoods() {
        ThirdShopActivity a = Ui.open(ThirdShopActivity.class, "merchantCode", "M3001");
        String home = Ui.texts(view(a, ThirdShopHomePageFragment.class));
        assertTrue(Ui.texts(a), Ui.texts(a).contains("|宝贝玩具店|益智玩具、毛绒玩具专营，门店可自提。|"));
        assertTrue(home, home.contains("|热卖推荐|毛绒玩具|"));
        assertTrue(home, home.contains("|乐高 得宝 大颗粒积木 动物火车|¥ 299.0|"));
        // another group
        Ui.click(view(a, ThirdShopHomePageFragment.class).findViewById(R.id.recler_sort), "毛绒玩具");
        home = Ui.texts(view(a, ThirdShopHomePageFragment.class));
        assertTrue(home, home.contains("|Jellycat 邦尼兔 毛绒玩具 小号 18cm|") && !home.contains("乐高"));

        Ui.click(a.findViewById(R.id.img_sp));
        String all = Ui.texts(view(a, ThirdShopAllGoodsFragment.class));
        assertTrue(all, all.contains("费雪 学步推车") && all.contains("Jellycat 邦尼兔 毛绒玩具 小号 18cm"));

        Ui.click(a.findViewById(R.id.img_sx));
        String fresh = Ui.texts(view(a, ThirdShopNewGoodsFragment.class));
        assertTrue(fresh, fresh.indexOf("2024") >= 0 && !fresh.contains("费雪"));
    }

    @Test
    public void pictureOfAGroupOpensItsGoods() {
        ThirdShopActivity a = Ui.open(ThirdShopActivity.class, "merchantCode", "M3001");
        ListView pictures = view(a, ThirdShopHomePageFragment.class).findViewById(R.id.image_list);
        Ui.click(pictures.getChildAt(1).findViewById(R.id.images));
        Intent group = Ui.next(a);
        assertEquals(ThirdSortGoodsActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("G302", group.getStringExtra("groupid"));
        String t = Ui.texts(Ui.open(ThirdSortGoodsActivity.class, group));
        assertTrue(t, t.contains("|Jellycat 邦尼兔 毛绒玩具 中号 31cm|¥ 239.0|Jellycat 邦尼兔 毛绒玩具 小号 18cm|¥ 159.0|"));
    }

    @Test
    public void shopIntroduction() {
        ThirdShopActivity a = Ui.open(ThirdShopActivity.class, "merchantCode", "M3001");
        Ui.click(a.findViewById(R.id.rl_storeInfo));
        Intent intro = Ui.next(a);
        assertEquals(ThirdShopIntroductionActivity.class.getName(), intro.getComponent().getClassName());
        String t = Ui.texts(Ui.open(ThirdShopIntroductionActivity.class, intro));
        assertTrue(t, t.contains("宝贝玩具店") && t.contains("上海宝贝玩具有限公司") && t.contains("021-50000101"));
    }
}
