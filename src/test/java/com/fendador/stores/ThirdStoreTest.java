/*
 * Robolectric tests of two sets of screens for the third-party shop M3001: ThirdStoreActivity with
 * its home, goods, sort, new-arrival and activity fragments, and ThirdShopActivity with its home
 * page, all-goods and new-goods fragments. Each test opens a shop screen with the merchantCode
 * extra, switches tabs by clicking, and reads the fragment it expects through view(), which
 * searches the activity's fragments and their child fragments. Screens opened from a shop are
 * checked by taking the started intent with Ui.next and opening its target with it. Most tests of
 * the first set log in first, and the tall screen set by @Config matters because a RecyclerView
 * lays out only the rows that fit.
 */
package com.fendador.stores;

import com.fendador.activity.thirdshop.*;
import com.fendador.activity.thirdStore.fragment.*;
import com.fendador.activity.thirdStore.*;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.main.MyAplication;
import com.fendador.activity.search.activity.SearchActivity;
import com.fendador.search.Ui;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.*;

/** A third-party shop (宝贝玩具店, M3001) in both versions of its pages, opened with extra "merchantCode". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ThirdStoreTest extends MallTestBase {

    /**
     * Opens the first set's shop screen for M3001; the ThirdShopActivity tests pass the same extra
     * themselves.
     */
    static ThirdStoreActivity open() {
        return Ui.open(ThirdStoreActivity.class, "merchantCode", "M3001");
    }

    /**
     * Searches two levels only, each fragment of the activity and then that fragment's direct
     * children, and gives the view of the first fragment of the type; a fragment nested deeper is
     * not found.
     */
    static View view(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) {
                    return c.getView();
                }
            }
        }
        // No fragment of the type is present, so the test fails with the class named.
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void homeShowsTheShopItsModulesAndGroups() {
        logIn("13800000001", "Abc12345");
        ThirdStoreActivity a = open();
        Ui.has(a, "|宝贝玩具店|益智玩具、毛绒玩具专营，门店可自提。|");
        RecyclerView home = view(a, ThirdStoreHomeHomeFragment.class).findViewById(R.id.rv_goods);
        // banner, one picture, the group tabs and the first group's three goods
        assertEquals(6, home.getAdapter().getItemCount());
        String t = Ui.texts(home);
        Ui.in(t, "乐高 得宝 大颗粒积木 动物火车");
        Ui.in(t, "|热卖推荐|毛绒玩具|");
    }

    @Test
    public void goodsTabSortsByPrice() {
        logIn("13800000001", "Abc12345");
        ThirdStoreActivity a = open();
        Ui.click(a.findViewById(R.id.ll_third_store_goods));
        View goods = view(a, ThirdStoreGoodsFragment.class);
        RecyclerView list = goods.findViewById(R.id.rv_goods);
        // Four goods are listed before any sort.
        assertEquals(4, list.getAdapter().getItemCount());
        // the first tap on price sorts from high to low, the next from low to high
        Ui.tap(goods.findViewById(R.id.ll_price));
        // The names on this list start with two spaces, which the startsWith match has to include;
        // the 299.0 goods must lead after the first tap.
        assertTrue(Ui.texts(list), Ui.texts(list).startsWith("|  乐高 得宝 大颗粒积木 动物火车|299.0|"));
        Ui.tap(goods.findViewById(R.id.ll_price));
        // After the second tap the 159.0 goods must lead.
        assertTrue(Ui.texts(list), Ui.texts(list).startsWith("|  Jellycat 邦尼兔 毛绒玩具 小号 18cm|159.0|"));
    }

    @Test
    public void categoriesNewArrivalsAndActivities() {
        // The value logIn returns is kept as the key for reading this user's cart later in the
        // test.
        String me = logIn("13800000001", "Abc12345");
        ThirdStoreActivity a = open();
        Ui.click(a.findViewById(R.id.ll_third_store_sort));
        String sort = Ui.texts(view(a, ThirdStoreSortFragment.class));
        Ui.in(sort, "|益智玩具|积木|学步车|毛绒玩具|安抚玩偶|");

        Ui.click(a.findViewById(R.id.ll_third_store_home));
        Ui.click(a.findViewById(R.id.ll_store_new_arrival));
        String arrivals = Ui.texts(view(a, ThirdStoreHomeNewArrivalFragment.class));
        // The later of the two arrival dates must come earlier in the text, so arrivals are listed
        // newest first.
        assertTrue(arrivals, arrivals.indexOf("2024年05月20日") < arrivals.indexOf("2024年04月01日"));
        Ui.in(arrivals, "Jellycat 邦尼兔 毛绒玩具 小号 18cm");
        // a new arrival goes to the cart from the list
        View small = (View) Ui.withText(view(a, ThirdStoreHomeNewArrivalFragment.class), "  Jellycat 邦尼兔 毛绒玩具 小号 18cm").getParent();
        // Climbs from the name's view up through its parents until one holds an add-to-cart
        // button, so the button tapped is the one in this goods' row.
        while (small.findViewById(R.id.iv_add_car) == null) {
            small = (View) small.getParent();
        }
        Ui.tap(small.findViewById(R.id.iv_add_car));
        // The cart line with code 500302 is expected to be that goods, with a quantity of one
        // after one tap.
        assertEquals(1, store().cart(me).get("500302").qty);

        Ui.click(a.findViewById(R.id.ll_store_activity));
        String activities = Ui.texts(view(a, ThirdStoreHomeActivityFragment.class));
        Ui.in(activities, "玩具满300减30");
    }

    @Test
    public void shopDetailAndQualificationsBehindAPictureCode() {
        logIn("13800000001", "Abc12345");
        ThirdStoreActivity a = open();
        Ui.click(a.findViewById(R.id.ll_store_info));
        Intent detail = Ui.next(a);
        ThirdStoreDetailActivity d = Ui.open(ThirdStoreDetailActivity.class, detail);
        Ui.has(d, "上海宝贝玩具有限公司");
        Ui.click(d.findViewById(R.id.tv_qualifications));
        Intent verify = Ui.next(d);
        Ui.opens(ThirdStoreQualificationVerificationActivity.class, verify);

        ThirdStoreQualificationVerificationActivity v = Ui.open(ThirdStoreQualificationVerificationActivity.class, verify);
        // The verification picture is read as a bitmap from the ImageView's BitmapDrawable.
        android.graphics.Bitmap picture = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) v.findViewById(R.id.iv_verification)).getDrawable()).getBitmap();
        int dark = 0;
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                // A pixel counts as dark when its red channel is below 0x80 (128): red 0x40 adds
                // one, red 0xFF adds nothing.
                dark += android.graphics.Color.red(picture.getPixel(x, y)) < 0x80 ? 1 : 0;
            }
        }
        // More than 100 dark pixels are required, so a blank or nearly blank picture fails.
        assertTrue("the code's digits are drawn on the picture", dark > 100);
        EditText code = v.findViewById(R.id.et_verification);
        code.setText("0000");
        Ui.click(v.findViewById(R.id.tv_sure));
        // A wrong code gives only a toast, and no next screen opens.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The right code is read from the first entry the test store recorded under imageCodes, so
        // the test never has to read the picture.
        JsonObject sent = store().list("imageCodes").get(0).getAsJsonObject();
        code.setText(sent.get("code").getAsString());
        Ui.click(v.findViewById(R.id.tv_sure));
        Intent licences = Ui.next(v);
        Ui.opens(ThirdStoreQualificationDetailActivity.class, licences);
        ThirdStoreQualificationDetailActivity q = Ui.open(ThirdStoreQualificationDetailActivity.class, licences);
        // The qualification details list two licences.
        assertEquals(2, ((RecyclerView) q.findViewById(R.id.rv_qualification)).getAdapter().getItemCount());
    }

    @Test
    public void searchInTheShopKeepsToItsGoods() {
        ThirdStoreActivity a = open();
        Ui.click(a.findViewById(R.id.ll_search));
        Ui.opens(SearchActivity.class, Ui.next(a));
        // The test looks for the merchant code in the static field MyAplication.sortCondition, not
        // in the intent.
        assertEquals("M3001", MyAplication.sortCondition);
    }


    @Test
    public void shopHomeGroupsAllGoodsAndNewGoods() {
        // The second set of shop screens, opened with the same extra.
        ThirdShopActivity a = Ui.open(ThirdShopActivity.class, "merchantCode", "M3001");
        String home = Ui.texts(view(a, ThirdShopHomePageFragment.class));
        Ui.has(a, "|宝贝玩具店|益智玩具、毛绒玩具专营，门店可自提。|");
        Ui.in(home, "|热卖推荐|毛绒玩具|");
        Ui.in(home, "|乐高 得宝 大颗粒积木 动物火车|¥ 299.0|");
        // another group
        Ui.click(view(a, ThirdShopHomePageFragment.class).findViewById(R.id.recler_sort), "毛绒玩具");
        home = Ui.texts(view(a, ThirdShopHomePageFragment.class));
        assertTrue(home, home.contains("|Jellycat 邦尼兔 毛绒玩具 小号 18cm|") && !home.contains("乐高"));

        Ui.click(a.findViewById(R.id.img_sp));
        String all = Ui.texts(view(a, ThirdShopAllGoodsFragment.class));
        // All goods include both the walker and the small plush toy.
        assertTrue(all, all.contains("费雪 学步推车") && all.contains("Jellycat 邦尼兔 毛绒玩具 小号 18cm"));

        Ui.click(a.findViewById(R.id.img_sx));
        String fresh = Ui.texts(view(a, ThirdShopNewGoodsFragment.class));
        // The new goods list shows a 2024 date and leaves out the walker.
        assertTrue(fresh, fresh.indexOf("2024") >= 0 && !fresh.contains("费雪"));
    }

    @Test
    public void aSecondGroupTapBeforeTheAnswerShowsOnlyThatGroup() {
        ThirdShopActivity a = Ui.open(ThirdShopActivity.class, "merchantCode", "M3001");
        View home = view(a, ThirdShopHomePageFragment.class);
        // Both tabs are tapped one after the other before settle(), so the first group's answer
        // may arrive after the second tap.
        for (String group : new String[]{"毛绒玩具", "热卖推荐"}) {
            View tab = Ui.withText(home.findViewById(R.id.recler_sort), group);
            // Climbs from the label to the ancestor that holds the click listener, since the
            // label's own view need not have one.
            while (!tab.hasOnClickListeners()) {
                tab = (View) tab.getParent();
            }
            MallTestBase.tappable(tab).performClick();
        }
        MallTestBase.settle();
        String t = Ui.texts(home.findViewById(R.id.recler_view));
        // The last group tapped, 热卖推荐, must be the one shown: the building-block goods present and
        // the small 18cm plush toy absent.
        assertTrue(t, t.contains("乐高") && !t.contains("小号 18cm"));
    }

    @Test
    public void aSecondPriceTapBeforeTheAnswerShowsEachGoodsOnce() {
        ThirdShopActivity a = Ui.open(ThirdShopActivity.class, "merchantCode", "M3001");
        Ui.click(a.findViewById(R.id.img_sp));
        View all = view(a, ThirdShopAllGoodsFragment.class);
        RecyclerView list = all.findViewById(R.id.recler_view);
        int goods = list.getAdapter().getItemCount();
        // Two price taps in a row before settle(), so both sorts are under way at the same time.
        MallTestBase.tappable(all.findViewById(R.id.price_linear)).performClick();
        MallTestBase.tappable(all.findViewById(R.id.price_linear)).performClick();
        MallTestBase.settle();
        // The row count must equal the count before the taps, so the two answers replace the list
        // rather than adding to it.
        assertEquals(goods, list.getAdapter().getItemCount());
    }

    @Test
    public void pictureOfAGroupOpensItsGoods() {
        ThirdShopActivity a = Ui.open(ThirdShopActivity.class, "merchantCode", "M3001");
        ListView pictures = view(a, ThirdShopHomePageFragment.class).findViewById(R.id.image_list);
        // Child 1 of the picture list is the second group picture.
        Ui.click(pictures.getChildAt(1).findViewById(R.id.images));
        Intent group = Ui.next(a);
        Ui.opens(ThirdSortGoodsActivity.class, group);
        // The group id travels in the intent under the extra groupid.
        assertEquals("G302", group.getStringExtra("groupid"));
        String t = Ui.texts(Ui.open(ThirdSortGoodsActivity.class, group));
        // The group's goods show the 31cm plush toy at 239.0 before the 18cm one at 159.0.
        Ui.in(t, "|Jellycat 邦尼兔 毛绒玩具 中号 31cm|¥ 239.0|Jellycat 邦尼兔 毛绒玩具 小号 18cm|¥ 159.0|");
    }

    @Test
    public void shopIntroduction() {
        ThirdShopActivity a = Ui.open(ThirdShopActivity.class, "merchantCode", "M3001");
        Ui.click(a.findViewById(R.id.rl_storeInfo));
        Intent intro = Ui.next(a);
        Ui.opens(ThirdShopIntroductionActivity.class, intro);
        String t = Ui.texts(Ui.open(ThirdShopIntroductionActivity.class, intro));
        // The introduction must show the shop's name, its company and its phone number.
        assertTrue(t, t.contains("宝贝玩具店") && t.contains("上海宝贝玩具有限公司") && t.contains("021-50000101"));
    }
}
