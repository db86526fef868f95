/*
 * Robolectric tests of the payment code screen and of the older gift card screens in
 * com.fendador.activity.main, checked against the records in store(). The payment code screen
 * switches between the membership, gift card, rebate and points-exchange codes with its buttons. A
 * points exchange picks a coupon, waits, confirms and takes points from the stored user, or
 * refuses when there are too few. The older screens are walked through list, filter, detail, usage
 * record, overdue, bought record and bind. One test pauses and resumes the list to check that no
 * card row is drawn while the cards reload.
 */
package com.fendador.giftcard;

import android.view.View;
import android.widget.ListView;

import com.fendador.account.FreshAppTestBase;
import com.fendador.activity.BundNewGiftCardActivity;
import com.fendador.activity.R;
import com.fendador.activity.main.*;
import com.fendador.activity.paymentCode.PaymentCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.fendador.account.Ui.*;
import static org.junit.Assert.*;

/** The payment code screen, and the gift card screens of the other version (list, bind, records, overdue). */
@RunWith(RobolectricTestRunner.class)
public class PaymentCodeTest extends FreshAppTestBase {

    @Test
    public void paymentCodeScreenShowsEveryKindOfCode() {
        logIn("13800000001", "Abc12345");
        PaymentCodeActivity a = open(PaymentCodeActivity.class);
        // Each kind of code is checked only by its leading digits; every prefix here is followed
        // by the member id 100001.
        assertTrue(text(a, R.id.tv_membership_code).startsWith("66100001"));
        tap(a, R.id.btn_gift_card_payment_code);
        assertTrue(text(a, R.id.tv_gift_card_payment_code).startsWith("67100001"));
        // The gift card code also shows the balance, which must contain 200.
        assertTrue(text(a, R.id.tv_gift_card_payment_code_balance).contains("200"));
        tap(a, R.id.btn_rebate_payment_code);
        assertTrue(text(a, R.id.tv_rebate_payment_code).startsWith("68100001"));
        tap(a, R.id.btn_points_exchange_coupon);
        tapText("门店10元抵用券（满99可用）");
        // Runs 600 ms of main-looper tasks after the coupon is picked, before the confirm button
        // is looked up.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        tapText("确定");
        assertTrue(text(a, R.id.tv_points_exchange_coupon).startsWith("69100001"));
        // Worked numbers: the member starts with 2680 points and the coupon costs 900, so 1780 are
        // left.
        assertEquals(2680 - 900, store().userByMobile("13800000001").get("points").getAsInt());
    }

    @Test
    public void pointsExchangeNeedsEnoughPoints() {
        // This member has 520 points, fewer than the 900 the coupon costs, so the exchange is
        // refused and the stored points stay at 520.
        logIn("13800000002", "Test6789");
        PaymentCodeActivity a = open(PaymentCodeActivity.class);
        tap(a, R.id.btn_points_exchange_coupon);
        tapText("门店10元抵用券（满99可用）");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        tapText("确定");
        assertEquals("积分不足", toast());
        assertEquals(520, store().userByMobile("13800000002").get("points").getAsInt());
    }

    @Test
    public void backOnTheOlderGiftCardsNoGoneCardIsLeftToTap() {
        logIn("13800000001", "Abc12345");
        // A controller is kept so that the same instance can be paused and resumed below.
        ActivityController<GiftCardActivity> c = Robolectric.buildActivity(GiftCardActivity.class).setup();
        settle();
        ListView list = c.get().findViewById(R.id.intergral_list);
        assertEquals(3, list.getAdapter().getCount());
        // Card rows must have been drawn before the pause, or the zero-child check later would
        // prove nothing.
        assertTrue(list.getChildCount() > 0);
        c.pause().resume();
        // the screen is drawn again before the cards come: a card row left would open list.get on an empty list
        View root = list.getRootView();
        // Measures and lays out the whole window at its current size, so the ListView lays out its
        // rows now, before settle() delivers the reloaded cards.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        assertEquals(0, list.getChildCount());
        settle();
        // Once the reload is settled, the three cards are back in the adapter.
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void olderGiftCardScreens() {
        logIn("13800000001", "Abc12345");
        GiftCardActivity a = open(GiftCardActivity.class);
        ListView list = a.findViewById(R.id.intergral_list);
        assertEquals(3, list.getAdapter().getCount());
        tap(a, R.id.give_card_tv);
        assertEquals(1, list.getAdapter().getCount());
        tap(a, R.id.my_card_tv);
        // The row view of the 200元 card is passed, with position and id both 0.
        list.performItemClick(tappable(row(list, "示例商城礼品卡 200元")), 0, 0);
        GiftCardDetailActivity detail = follow(a, GiftCardDetailActivity.class);
        // The detail's button shows the card's code, which begins with the member id 100001 like
        // the code on the newer screens.
        tap(detail, R.id.button);
        assertTrue(text(detail, R.id.tv_code).startsWith("67100001"));
        tap(detail, R.id.use_card_record);
        UseGiftCardRecordActivity used = follow(detail, UseGiftCardRecordActivity.class);
        assertEquals("用卡记录", text(used, R.id.title_name));
        // The list screen stays open behind the detail screens; its overdue and bought-record
        // screens each list 2 cards.
        tap(a, R.id.over_card);
        GiftCardOverdueActivity overdue = follow(a, GiftCardOverdueActivity.class);
        assertEquals(2, ((ListView) overdue.findViewById(R.id.intergral_list)).getAdapter().getCount());
        tap(a, R.id.all_card);
        BuyGiftCardRecordActivity bought = follow(a, BuyGiftCardRecordActivity.class);
        assertEquals(2, ((ListView) bought.findViewById(R.id.intergral_list)).getAdapter().getCount());
        tap(a, R.id.bund_card);
        BundNewGiftCardActivity bind = follow(a, BundNewGiftCardActivity.class);
        type(bind, R.id.edit_text, "999999");
        tap(bind, R.id.sure_btn);
        assertEquals("兑换码错误", toast());
        // This is the same code and card that the newer bind screen uses, and the store records
        // the same owner.
        type(bind, R.id.edit_text, "246810");
        tap(bind, R.id.sure_btn);
        assertEquals("100001", store().find("giftcards", "cardNo", "GC8800000005").get("memberId").getAsString());
    }
}
