/*
 * Tests the daily sign-in with make-up, coupon center claims, a coupon's usable goods and a
 * promotion's goods with its price filter. Point changes are read from the stored user through
 * points, so every amount is checked where it is kept, not only on screen. The make-up cases
 * depend on the current date: makeUpYesterday does nothing on the first day of a month, and the
 * tests then skip their make-up checks. The streak test writes its gift rule and past sign-in days
 * into the backing document before the screen opens.
 */
package com.fendador.points;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.account.FreshAppTestBase;
import com.fendador.activity.R;
import com.fendador.activity.main.CouponCenterListActivity;
import com.fendador.activity.signIn.SignInActivity;
import com.fendador.eshoppinng.activity.CouponProductUsableActivity;
import com.fendador.eshoppinng.activity.CouponPromActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static com.fendador.account.Ui.*;
import static org.junit.Assert.*;

/** Daily sign-in with make-up, coupon center claims, a coupon's usable goods, a promotion's goods and filter. */
@RunWith(RobolectricTestRunner.class)
public class SignInCouponTest extends FreshAppTestBase {

    /** Taps yesterday's cell of the calendar and confirms the make-up dialog; false on the 1st of a month. */
    private static boolean makeUpYesterday(SignInActivity a) {
        // Yesterday's day of the month; it is 0 on the first, when there is no earlier day this
        // month.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        if (day > 0) {
            // The calendar's cell for day d is taken at adapter position d - 1; on the 15th this
            // makes day 14 and position 13.
            tappable(((RecyclerView) a.findViewById(R.id.rv_sign_in_calendar)).findViewHolderForAdapterPosition(day - 1).itemView).performClick();
            settle();
            tapIn(R.id.tv_sure);
        }
        return day > 0;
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
        // Signing in adds 10 points to the 2680 shown, and a second sign-in that day is refused
        // without changing them.
        assertEquals(2690, points("13800000001"));
        tap(a, R.id.iv_sign_in_btn);
        assertEquals("今日已签到", toast());
        assertEquals(2690, points("13800000001"));
        if (makeUpYesterday(a)) {
            // A make-up costs 20 points, so 2690 becomes 2670.
            assertEquals(2670, points("13800000001"));
        }
    }

    @Test
    public void aCompletedStreakGivesItsGiftWithItsDialog() {
        logIn("13800000002", "Test6789");
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        JsonObject signIn = store().doc("points").getAsJsonObject("signIn");
        // The first gift rule is set to today's day count, and all earlier days of the month are
        // recorded as signed, so today's sign-in completes the streak; on the 1st no days are
        // added and the rule needs one day.
        signIn.getAsJsonArray("giftRule").get(0).getAsJsonObject().addProperty("daynum", today);
        JsonArray days = new JsonArray();
        for (int d = 1; d < today; d++) {
            days.add(d);
        }
        signIn.getAsJsonObject("daysAgo").add("100002", days);
        tap(open(SignInActivity.class), R.id.iv_sign_in_btn);
        // The second user starts with 520 points and gets 10 for signing in plus the 100-point
        // gift, which the dialog also reports.
        assertEquals(520 + 10 + 100, points("13800000002"));
        assertTrue(texts(dialog()).contains("获得+100积分"));
    }

    @Test
    public void makeUpNeedsEnoughPoints() {
        logIn("13900000003", "Pass1234");
        if (makeUpYesterday(open(SignInActivity.class))) {
            assertEquals("积分不足", toast());
            // The third user has no points, so the make-up is refused and the balance stays at
            // zero.
            assertEquals(0, points("13900000003"));
        }
    }

    @Test
    public void couponCenterClaimsOnceEach() {
        logIn("13800000001", "Abc12345");
        RecyclerView list = open(CouponCenterListActivity.class).findViewById(R.id.recler_view);
        // Each pair is a coupon row's title and the toast its claim must show: the first claim
        // succeeds, and the second is for a coupon already owned.
        String[][] claims = {{"纸尿裤满150减15", "领取成功"}, {"全场满99减10", "您已领取过该优惠券"}};
        for (String[] c : claims) {
            tappable(row(tall(list), c[0]).findViewById(R.id.content_text)).performClick();
            settle();
            assertEquals(c[1], toast());
        }
        int c004 = 0;
        for (JsonElement e : store().doc("coupons").getAsJsonArray("owned")) {
            c004 += "C004".equals(e.getAsJsonObject().get("couponId").getAsString()) ? 1 : 0;
        }
        // The owned coupons must hold exactly one C004.
        assertEquals(1, c004);
    }

    @Test
    public void couponUsableGoodsSortedByPrice() {
        CouponProductUsableActivity a = open(CouponProductUsableActivity.class, "couponCode", "C001");
        assertEquals("奶粉满199减20", text(a, R.id.txtCouponDetail));
        assertEquals(6, count(a.findViewById(R.id.rv_cx)));
        tap(a, R.id.rabSortPrice);
        String shown = texts(tall(a.findViewById(R.id.rv_cx)));
        // After sorting by price, the first good must come before the second, which it did not do
        // in the unsorted list.
        assertTrue(shown, shown.indexOf("雀巢 中老年高钙奶粉") < shown.indexOf("启赋 婴儿配方奶粉"));
    }

    @Test
    public void couponGoodsSearchWithNoMatchShowsNoData() {
        CouponProductUsableActivity a = open(CouponProductUsableActivity.class, "couponCode", "C001");
        assertEquals(6, count(a.findViewById(R.id.rv_cx)));
        type(a, R.id.edtSearch, "没有这个商品");
        ((android.widget.TextView) a.findViewById(R.id.edtSearch)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(0, count(a.findViewById(R.id.rv_cx)));
        // With no matching goods the list is empty and the no-data view is shown.
        assertTrue(shown(a, R.id.linNoData));
    }

    @Test
    public void promotionGoodsThroughThePriceFilter() {
        CouponPromActivity a = open(CouponPromActivity.class, "promoCode", "P1001", "ruleDescription", "奶粉满199减20");
        assertEquals(6, count(a.findViewById(R.id.rv_cx)));
        tap(a, R.id.rabSortFilter);
        View filter = a.getSupportFragmentManager().findFragmentByTag("CouponFilterDialog").getView();
        ((android.widget.TextView) filter.findViewById(R.id.txtLowestPrice)).setText("250");
        tappable(filter.findViewById(R.id.btnSure)).performClick();
        settle();
        assertEquals(3, count(a.findViewById(R.id.rv_cx)));
        assertFalse(texts(tall(a.findViewById(R.id.rv_cx))).contains("惠氏"));
        // Another promotion, P1003, lists three goods with no filter set.
        assertEquals(3, count(open(CouponPromActivity.class, "promoCode", "P1003").findViewById(R.id.rv_cx)));
    }
}
