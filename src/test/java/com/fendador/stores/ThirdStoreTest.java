package com.fendador.stores;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.main.MyAplication;
import com.fendador.activity.search.activity.SearchActivity;
import com.fendador.activity.thirdStore.ThirdStoreActivity;
import com.fendador.activity.thirdStore.ThirdStoreDetailActivity;
import com.fendador.activity.thirdStore.ThirdStoreQualificationDetailActivity;
import com.fendador.activity.thirdStore.ThirdStoreQualificationVerificationActivity;
import com.fendador.activity.thirdStore.fragment.ThirdStoreGoodsFragment;
import com.fendador.activity.thirdStore.fragment.ThirdStoreHomeActivityFragment;
import com.fendador.activity.thirdStore.fragment.ThirdStoreHomeHomeFragment;
import com.fendador.activity.thirdStore.fragment.ThirdStoreHomeNewArrivalFragment;
import com.fendador.activity.thirdStore.fragment.ThirdStoreSortFragment;
import com.fendador.search.Ui;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A third-party shop (宝贝玩具店, M3001) as the goods detail opens it (extra "merchantCode"). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ThirdStoreTest extends MallTestBase {

    static ThirdStoreActivity open() {
        return Ui.open(ThirdStoreActivity.class, "merchantCode", "M3001");
    }

    static View view(ThirdStoreActivity a, Class<? extends Fragment> type) {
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
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void homeShowsTheShopItsModulesAndGroups() {
        logIn("13800000001", "Abc12345");
        ThirdStoreActivity a = open();
        assertTrue(Ui.texts(a).contains("|宝贝玩具店|益智玩具、毛绒玩具专营，门店可自提。|"));
        RecyclerView home = view(a, ThirdStoreHomeHomeFragment.class).findViewById(R.id.rv_goods);
        // banner, one picture, the group tabs and the first group's three goods
        assertEquals(6, home.getAdapter().getItemCount());
        String t = Ui.texts(home);
        assertTrue(t, t.contains("乐高 得宝 大颗粒积木 动物火车"));
        assertTrue(t, t.contains("|热卖推荐|毛绒玩具|"));
    }

    @Test
    public void goodsTabSortsByPrice() {
        logIn("13800000001", "Abc12345");
        ThirdStoreActivity a = open();
        Ui.click(a.findViewById(R.id.ll_third_store_goods));
        View goods = view(a, ThirdStoreGoodsFragment.class);
        RecyclerView list = goods.findViewById(R.id.rv_goods);
        assertEquals(4, list.getAdapter().getItemCount());
        // the first tap on price sorts from high to low, the next from low to high
        Ui.tap(goods.findViewById(R.id.ll_price));
        assertTrue(Ui.texts(list), Ui.texts(list).startsWith("|  乐高 得宝 大颗粒积木 动物火车|299.0|"));
        Ui.tap(goods.findViewById(R.id.ll_price));
        assertTrue(Ui.texts(list), Ui.texts(list).startsWith("|  Jellycat 邦尼兔 毛绒玩具 小号 18cm|159.0|"));
    }

    @Test
    public void categoriesNewArrivalsAndActivities() {
        String me = logIn("13800000001", "Abc12345");
        ThirdStoreActivity a = open();
        Ui.click(a.findViewById(R.id.ll_third_store_sort));
        String sort = Ui.texts(view(a, ThirdStoreSortFragment.class));
        assertTrue(sort, sort.contains("|益智玩具|积木|学步车|毛绒玩具|安抚玩偶|"));

        Ui.click(a.findViewById(R.id.ll_third_store_home));
        Ui.click(a.findViewById(R.id.ll_store_new_arrival));
        String arrivals = Ui.texts(view(a, ThirdStoreHomeNewArrivalFragment.class));
        assertTrue(arrivals, arrivals.indexOf("2024年05月20日") < arrivals.indexOf("2024年04月01日"));
        assertTrue(arrivals, arrivals.contains("Jellycat 邦尼兔 毛绒玩具 小号 18cm"));
        // a new arrival goes to the cart from the list
        View small = (View) Ui.withText(view(a, ThirdStoreHomeNewArrivalFragment.class), "  Jellycat 邦尼兔 毛绒玩具 小号 18cm").getParent();
        while (small.findViewById(R.id.iv_add_car) == null) {
            small = (View) small.getParent();
        }
        Ui.tap(small.findViewById(R.id.iv_add_car));
        assertEquals(1, store().cart(me).get("500302").qty);

        Ui.click(a.findViewById(R.id.ll_store_activity));
        String activities = Ui.texts(view(a, ThirdStoreHomeActivityFragment.class));
        assertTrue(activities, activities.contains("玩具满300减30"));
    }

    @Test
    public void shopDetailAndQualificationsBehindAPictureCode() {
        logIn("13800000001", "Abc12345");
        ThirdStoreActivity a = open();
        Ui.click(a.findViewById(R.id.ll_store_info));
        Intent detail = Ui.next(a);
        ThirdStoreDetailActivity d = Ui.open(ThirdStoreDetailActivity.class, detail);
        assertTrue(Ui.texts(d), Ui.texts(d).contains("上海宝贝玩具有限公司"));
        Ui.click(d.findViewById(R.id.tv_qualifications));
        Intent verify = Ui.next(d);
        assertEquals(ThirdStoreQualificationVerificationActivity.class.getName(), verify.getComponent().getClassName());

        ThirdStoreQualificationVerificationActivity v = Ui.open(ThirdStoreQualificationVerificationActivity.class, verify);
        EditText code = v.findViewById(R.id.et_verification);
        code.setText("0000");
        Ui.click(v.findViewById(R.id.tv_sure));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        JsonObject sent = store().list("imageCodes").get(0).getAsJsonObject();
        code.setText(sent.get("code").getAsString());
        Ui.click(v.findViewById(R.id.tv_sure));
        Intent licences = Ui.next(v);
        assertEquals(ThirdStoreQualificationDetailActivity.class.getName(), licences.getComponent().getClassName());
        ThirdStoreQualificationDetailActivity q = Ui.open(ThirdStoreQualificationDetailActivity.class, licences);
        assertEquals(2, ((RecyclerView) q.findViewById(R.id.rv_qualification)).getAdapter().getItemCount());
    }

    @Test
    public void searchInTheShopKeepsToItsGoods() {
        ThirdStoreActivity a = open();
        Ui.click(a.findViewById(R.id.ll_search));
        assertEquals(SearchActivity.class.getName(), Ui.next(a).getComponent().getClassName());
        assertEquals("M3001", MyAplication.sortCondition);
    }
}
