/*
 * Robolectric tests of the gift card screens, run on a fresh app state and checked against the
 * records in store(): the "giftcards" and "payCodes" lists and the "giftcard" doc. The helpers
 * find a card record by its number, take the RecyclerView from the fragment shown in a ViewPager,
 * and tap a row by its text before following the activity that tap started. Most tests log in as
 * member 100001 and then walk the list, detail, usage record, bind, activate, give-away and
 * payment code screens. Each checks what the screen shows and what changed in the store. The two
 * tests of cards on sale run without logging in.
 */
package com.fendador.giftcard;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fendador.account.FreshAppTestBase;
import com.fendador.activity.R;
import com.fendador.activity.giftCard.*;
import com.fendador.entity.GiftCardListBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.fendador.account.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** My gift cards (tabs, detail, records), bind, activate, give away, payment code, cards on sale. */
@RunWith(RobolectricTestRunner.class)
public class GiftCardTest extends FreshAppTestBase {

    /**
     * Gives the stored card record with this cardNo; tests read memberId and activated from it to
     * see what a screen changed.
     */
    private static JsonObject card(String no) {
        return store().find("giftcards", "cardNo", no);
    }

    /** The list of the pager page in view. */
    private static RecyclerView page(FragmentActivity a, int pager, int list) {
        // Only the fragment of the current item is searched, since every page of the pager can
        // hold a list with the same id.
        ViewPager vp = a.findViewById(pager);
        // This relies on the adapter's getItem returning the fragment already shown; a newly made
        // fragment would have no view yet, and getView() would be null.
        return tall(((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView().findViewById(list));
    }

    /**
     * Taps the row whose text contains text, then returns the activity of class next that the tap
     * started from a.
     */
    private static <T extends Activity> T openRow(Activity a, RecyclerView list, String text, Class<T> next) {
        tapRow(tall(list), text);
        return follow(a, next);
    }

    /**
     * Each call opens a new card list and picks the row from the my-cards list of the page in
     * view.
     */
    private static <T extends Activity> T myCard(String text, Class<T> next) {
        GiftCardActivity cards = open(GiftCardActivity.class);
        return openRow(cards, page(cards, R.id.vp_gift_card, R.id.rv_gift_card_my), text, next);
    }

    @Test
    public void myCardsCanGiveTabDetailAndRecords() {
        logIn("13800000001", "Abc12345");
        GiftCardActivity a = open(GiftCardActivity.class);
        // the banner shows the served picture, not ic_occupy_zfx (shown when loading it fails)
        Drawable banner = ((ImageView) a.findViewById(R.id.iv_gift_card)).getDrawable();
        // The banner must be a bitmap; checking its resource id as well rules out the
        // ic_occupy_zfx placeholder, which is a bitmap too.
        assertTrue(banner instanceof BitmapDrawable);
        assertNotEquals(R.mipmap.ic_occupy_zfx, shadowOf(banner).getCreatedFromResId());
        RecyclerView mine = page(a, R.id.vp_gift_card, R.id.rv_gift_card_my);
        // The seeded member has 3 cards, and the can-give filter leaves 1 of them.
        assertEquals(3, count(mine));
        tap(a, R.id.tv_can_give_card);
        assertEquals(1, count(page(a, R.id.vp_gift_card, R.id.rv_gift_card_my)));
        // The 100元 card shows a balance of 50.00, which matches its one usage record below: a
        // spend of 50.00 leaving 50.00.
        GiftCardDetailActivity detail = openRow(a, mine, "示例商城礼品卡 100元", GiftCardDetailActivity.class);
        assertEquals("50.00", text(detail, R.id.tv_balance));
        tap(detail, R.id.tv_use_card_record);
        RecyclerView records = tall(follow(detail, GiftCardUsageRecordActivity.class).findViewById(R.id.rv_usage_record));
        assertEquals(1, count(records));
        // The texts are passed as the message so a failure shows everything the list held.
        assertTrue(texts(records), texts(records).contains("|消费金额：-50.00|余额：50.00|"));
        tap(detail, R.id.tv_now_use);
        // Only the leading digits of the code are checked, and they end with the member id 100001.
        assertTrue(text(follow(detail, GiftCardPaymentCodeActivity.class), R.id.tv_payment_code).startsWith("67100001"));
        // Back on the card list, the detailed screen shows 2 cards on its first tab and 2 on the
        // exhausted tab.
        tap(a, R.id.tv_gift_card_detailed);
        GiftCardDetailedActivity detailed = follow(a, GiftCardDetailedActivity.class);
        assertEquals(2, count(page(detailed, R.id.vp_gift_card_detailed, R.id.rv_gift_card_detailed)));
        tap(detailed, R.id.tv_had_exhausted);
        assertEquals(2, count(page(detailed, R.id.vp_gift_card_detailed, R.id.rv_gift_card_detailed)));
    }

    @Test
    public void bindACardByItsCode() {
        logIn("13800000001", "Abc12345");
        GiftCardActivity cards = open(GiftCardActivity.class);
        tap(cards, R.id.tv_bind_new_card);
        GiftCardBindActivity a = follow(cards, GiftCardBindActivity.class);
        // With the code field empty, the bind screen only toasts the please-input string.
        tap(a, R.id.tv_sure);
        assertEquals(a.getString(R.string.please_input_gift_card_exchange_code), toast());
        // Each pair holds a code and its expected toast: an unknown code, then the code of a card
        // that is already bound.
        String[][] tries = {{"999999", "兑换码错误"}, {"100004", "该礼品卡已被绑定"}};
        for (String[] t : tries) {
            type(a, R.id.et_gift_card_exchange_code, t[0]);
            tap(a, R.id.tv_sure);
            assertEquals(t[1], toast());
        }
        // This code binds GC8800000005 to member 100001; the list screen opened earlier then shows
        // 4 cards instead of 3, so it reloads after the bind.
        type(a, R.id.et_gift_card_exchange_code, "246810");
        tap(a, R.id.tv_sure);
        assertEquals("100001", card("GC8800000005").get("memberId").getAsString());
        assertEquals(4, count(page(cards, R.id.vp_gift_card, R.id.rv_gift_card_my)));
    }

    @Test
    public void theOlderBindScreenSaysWhyACardIsRefused() {
        logIn("13800000001", "Abc12345");
        // The older screen classes share their simple names with the newer gift card classes
        // imported above, so they are named in full.
        com.fendador.activity.main.GiftCardActivity cards = open(com.fendador.activity.main.GiftCardActivity.class);
        tap(cards, R.id.bund_card);
        com.fendador.activity.BundNewGiftCardActivity a = follow(cards, com.fendador.activity.BundNewGiftCardActivity.class);
        type(a, R.id.edit_text, "999999");
        tap(a, R.id.sure_btn);
        assertEquals("兑换码错误", toast());
    }

    @Test
    public void activateACardForOwnUse() {
        logIn("13800000001", "Abc12345");
        // The row text 待激活 picks the card that is not yet active, GC8800000006, whose detail shows
        // the not-active panel.
        GiftCardDetailActivity a = myCard("待激活", GiftCardDetailActivity.class);
        assertTrue(shown(a, R.id.ll_not_active));
        tap(a, R.id.tv_active_use);
        // Confirming the dialog activates the card in the store and switches the detail to the
        // activated panel.
        tapText("确定");
        assertTrue(card("GC8800000006").get("activated").getAsBoolean());
        assertTrue(shown(a, R.id.ll_activated));
    }

    @Test
    public void giveACardToAFriendAndTheFailureDialog() {
        logIn("13800000001", "Abc12345");
        GiftCardDetailActivity detail = myCard("待激活", GiftCardDetailActivity.class);
        tap(detail, R.id.tv_give_friend);
        GiftCardGiveFriendActivity a = follow(detail, GiftCardGiveFriendActivity.class);
        // Chooses giving by phone number, which shows the two phone fields.
        tap(a, R.id.ll_phone);
        // The first number belongs to no registered user, so the failure dialog is shown and
        // closed with its sure button. The second number gives the card to member 100002, and the
        // transfer-successful screen is started.
        for (String mobile : new String[]{"13700000007", "13800000002"}) {
            type(a, R.id.et_phone, mobile);
            type(a, R.id.et_phone_again, mobile);
            later(600);
            tap(a, R.id.tv_give_friend);
            if (mobile.startsWith("137")) {
                assertTrue(texts(dialog()).contains("该手机号不是注册用户"));
                tapIn(R.id.tv_sure);
            }
        }
        assertEquals("100002", card("GC8800000006").get("memberId").getAsString());
        // The started activity is compared by its simple class name only.
        assertEquals("GiftCardTransferSuccessfulActivity", startedClass(a));
    }

    @Test
    public void aNotActivatedCardHasNoPaymentCode() {
        logIn("13800000001", "Abc12345");
        // Opening the payment code screen for the card that is not active leaves the code text
        // empty and stores no pay code.
        assertEquals("", text(open(GiftCardPaymentCodeActivity.class, "cardNo", "GC8800000006"), R.id.tv_payment_code));
        assertEquals(0, store().list("payCodes").size());
    }

    @Test
    public void cardsOnSaleAndTheirDetail() {
        // Cards on sale are listed here with no member logged in.
        GiftCardListActivity a = open(GiftCardListActivity.class);
        GiftCardListDetailActivity d = openRow(a, a.findViewById(R.id.rv_gift_card_list), "示例商城礼品卡 500元", GiftCardListDetailActivity.class);
        // The detail gets the tapped card's bean as the serializable cardInfo extra.
        assertEquals("示例商城礼品卡 500元", ((GiftCardListBean) d.getIntent().getSerializableExtra("cardInfo")).getName());
    }

    @Test
    public void aFailedRefreshOfTheCardsOnSaleLeavesNoCardShown() {
        GiftCardListActivity a = open(GiftCardListActivity.class);
        // Marking the giftcard doc closed after the first load makes the next refresh fail, while
        // the list still holds the loaded cards.
        store().doc("giftcard").addProperty("closed", true);
        // a pull down the list refreshes it
        View srl = a.findViewById(R.id.srl_gift_card_list);
        // A drag down at x 50 from y 10 through 100 and 1000 to 2000, then up at 2000; the long
        // drag is what starts the refresh.
        int[][] pull = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 1000},
                {MotionEvent.ACTION_MOVE, 2000}, {MotionEvent.ACTION_UP, 2000}};
        for (int[] e : pull) {
            // Each event has downTime and eventTime 0 and metaState 0; only the action and y
            // change.
            srl.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 50, e[1], 0));
        }
        // The clock is moved on 1000 ms and pending work is settled, so the failed response has
        // been handled before the list is read.
        later(1000);
        settle();
        assertFalse(texts(a.findViewById(R.id.rv_gift_card_list)).contains("示例商城礼品卡"));
    }
}
