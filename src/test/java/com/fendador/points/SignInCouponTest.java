package com.fendador.points;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.account.PartTest;
import com.fendador.activity.R;
import com.fendador.activity.main.CouponCenterListActivity;
import com.fendador.activity.signIn.SignInActivity;
import com.fendador.eshoppinng.activity.CouponProductUsableActivity;
import com.fendador.eshoppinng.activity.CouponPromActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static com.fendador.account.Ui.*;
import static org.junit.Assert.*;

/** Daily sign-in with make-up, coupon center claims, a coupon's usable goods and a promotion's goods. */
@RunWith(RobolectricTestRunner.class)
public class SignInCouponTest extends PartTest {

    private static RecyclerView wide(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 60000, 20000);
        return list;
    }

    /** Taps the calendar's cell of this day of the month and confirms the make-up dialog. */
    private static void tapDay(SignInActivity a, int day) {
        RecyclerView calendar = wide(a.findViewById(R.id.rv_sign_in_calendar));
        calendar.findViewHolderForAdapterPosition(day - 1).itemView.performClick();
        settle();
        tapIn(R.id.tv_sure);
    }

    private static int points(String mobile) {
        return store().userByMobile(mobile).get("points").getAsInt();
    }

    @Test
    public void signInTodayThenMakeUpYesterday() {
        logIn("13800000001", "Abc12345");
        SignInActivity a = open(SignInActivity.class);
        assertEquals("2680", text(a, R.id.tv_sign_in_gold));
        tap(a, R.id.iv_sign_in_btn);
        assertEquals(2690, points("13800000001"));
        tap(a, R.id.iv_sign_in_btn);
        assertEquals("今日已签到", toast());
        assertEquals(2690, points("13800000001"));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        if (yesterday.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) {
            tapDay(a, yesterday.get(Calendar.DAY_OF_MONTH));
            assertEquals(2670, points("13800000001"));
        }
    }

    @Test
    public void makeUpNeedsEnoughPoints() {
        logIn("13900000003", "Pass1234");
        SignInActivity a = open(SignInActivity.class);
        if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) > 1) {
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DAY_OF_MONTH, -1);
            tapDay(a, yesterday.get(Calendar.DAY_OF_MONTH));
            assertEquals("积分不足", toast());
            assertEquals(0, points("13900000003"));
        }
    }

    @Test
    public void couponCenterClaimsOnceEach() {
        logIn("13800000001", "Abc12345");
        CouponCenterListActivity a = open(CouponCenterListActivity.class);
        RecyclerView list = PointsTest.tall(a.findViewById(R.id.recler_view));
        rowOf(list, "纸尿裤满150减15").findViewById(R.id.content_text).performClick();
        settle();
        assertEquals("领取成功", toast());
        int c004 = 0;
        for (JsonElement e : store().doc("coupons").getAsJsonArray("owned")) {
            c004 += "C004".equals(e.getAsJsonObject().get("couponId").getAsString()) ? 1 : 0;
        }
        assertEquals(1, c004);
        rowOf(PointsTest.tall(list), "全场满99减10").findViewById(R.id.content_text).performClick();
        settle();
        assertEquals("您已领取过该优惠券", toast());
    }

    private static View rowOf(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    @Test
    public void couponUsableGoodsSortedByPrice() {
        CouponProductUsableActivity a = open(CouponProductUsableActivity.class, "couponCode", "C001");
        assertEquals("奶粉满199减20", text(a, R.id.txtCouponDetail));
        RecyclerView list = PointsTest.tall(a.findViewById(R.id.rv_cx));
        assertEquals(6, list.getAdapter().getItemCount());
        tap(a, R.id.rabSortPrice);
        String shown = texts(PointsTest.tall(list));
        assertTrue(shown, shown.indexOf("雀巢 中老年高钙奶粉") < shown.indexOf("启赋 婴儿配方奶粉"));
    }

    @Test
    public void promotionGoods() {
        CouponPromActivity a = open(CouponPromActivity.class, "promoCode", "P1003", "ruleDescription", "玩具满300减30");
        RecyclerView list = PointsTest.tall(a.findViewById(R.id.rv_cx));
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("Jellycat 邦尼兔 毛绒玩具"));
    }

    @Test
    public void promotionGoodsThroughThePriceFilter() {
        CouponPromActivity a = open(CouponPromActivity.class, "promoCode", "P1001", "ruleDescription", "奶粉满199减20");
        assertEquals(6, PointsTest.tall(a.findViewById(R.id.rv_cx)).getAdapter().getItemCount());
        tap(a, R.id.rabSortFilter);
        View filter = a.getSupportFragmentManager().findFragmentByTag("CouponFilterDialog").getView();
        ((android.widget.TextView) filter.findViewById(R.id.txtLowestPrice)).setText("250");
        filter.findViewById(R.id.btnSure).performClick();
        settle();
        RecyclerView list = PointsTest.tall(a.findViewById(R.id.rv_cx));
        assertEquals(3, list.getAdapter().getItemCount());
        assertFalse(texts(list).contains("惠氏"));
    }
}
