package com.fendador.giftcard;

import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fendador.account.PartTest;
import com.fendador.activity.R;
import com.fendador.activity.giftCard.GiftCardActivity;
import com.fendador.activity.giftCard.GiftCardBindActivity;
import com.fendador.activity.giftCard.GiftCardDetailActivity;
import com.fendador.activity.giftCard.GiftCardDetailedActivity;
import com.fendador.activity.giftCard.GiftCardGiveFriendActivity;
import com.fendador.activity.giftCard.GiftCardPaymentCodeActivity;
import com.fendador.activity.giftCard.GiftCardUsageRecordActivity;
import com.fendador.activity.giftCard.GiftCardListActivity;
import com.fendador.activity.giftCard.GiftCardListDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.fendador.account.Ui.*;
import static org.junit.Assert.*;

/** My gift cards (tabs, detail, records), bind, activate, give away, payment code, cards on sale. */
@RunWith(RobolectricTestRunner.class)
public class GiftCardTest extends PartTest {

    private static JsonObject card(String no) {
        return store().find("giftcards", "cardNo", no);
    }

    /** The list of the pager's page in view. */
    private static RecyclerView page(FragmentActivity a, int pager, int list) {
        ViewPager vp = a.findViewById(pager);
        View current = ((androidx.fragment.app.FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
        return current.findViewById(list);
    }

    /** Taps the row of a list showing this text and opens the screen it starts. */
    private static <T extends android.app.Activity> T openRow(android.app.Activity a, RecyclerView list, String text, Class<T> next) {
        tall(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                settle();
                return follow(a, next);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Lays the list out tall enough for every row to be made. */
    static RecyclerView tall(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    @Test
    public void myCardsCanGiveTabDetailAndRecords() {
        logIn("13800000001", "Abc12345");
        GiftCardActivity a = open(GiftCardActivity.class);
        RecyclerView mine = page(a, R.id.vp_gift_card, R.id.rv_gift_card_my);
        assertEquals(3, mine.getAdapter().getItemCount());
        tap(a, R.id.tv_can_give_card);
        RecyclerView canGive = page(a, R.id.vp_gift_card, R.id.rv_gift_card_my);
        assertEquals(1, canGive.getAdapter().getItemCount());
        GiftCardDetailActivity detail = openRow(a, mine, "示例商城礼品卡 100元", GiftCardDetailActivity.class);
        assertEquals("50.00", text(detail, R.id.tv_balance));
        assertTrue(shown(detail, R.id.ll_activated));
        tap(detail, R.id.tv_use_card_record);
        GiftCardUsageRecordActivity record = follow(detail, GiftCardUsageRecordActivity.class);
        assertEquals(1, ((RecyclerView) record.findViewById(R.id.rv_usage_record)).getAdapter().getItemCount());
        tap(detail, R.id.tv_now_use);
        GiftCardPaymentCodeActivity code = follow(detail, GiftCardPaymentCodeActivity.class);
        assertTrue(text(code, R.id.tv_payment_code).startsWith("67100001"));
        tap(a, R.id.tv_gift_card_detailed);
        GiftCardDetailedActivity detailed = follow(a, GiftCardDetailedActivity.class);
        assertEquals(2, page(detailed, R.id.vp_gift_card_detailed, R.id.rv_gift_card_detailed).getAdapter().getItemCount());
        tap(detailed, R.id.tv_had_exhausted);
        assertEquals(2, page(detailed, R.id.vp_gift_card_detailed, R.id.rv_gift_card_detailed).getAdapter().getItemCount());
    }

    @Test
    public void bindACardByItsCode() {
        logIn("13800000001", "Abc12345");
        GiftCardActivity cards = open(GiftCardActivity.class);
        tap(cards, R.id.tv_bind_new_card);
        GiftCardBindActivity a = follow(cards, GiftCardBindActivity.class);
        tap(a, R.id.tv_sure);
        assertEquals(a.getString(R.string.please_input_gift_card_exchange_code), toast());
        type(a, R.id.et_gift_card_exchange_code, "999999");
        tap(a, R.id.tv_sure);
        assertEquals("兑换码错误", toast());
        type(a, R.id.et_gift_card_exchange_code, "100004");
        tap(a, R.id.tv_sure);
        assertEquals("该礼品卡已被绑定", toast());
        type(a, R.id.et_gift_card_exchange_code, "246810");
        tap(a, R.id.tv_sure);
        assertEquals("100001", card("GC8800000005").get("memberId").getAsString());
        assertTrue(a.isFinishing());
        assertEquals(4, page(cards, R.id.vp_gift_card, R.id.rv_gift_card_my).getAdapter().getItemCount());
    }

    @Test
    public void activateACardForOwnUse() {
        logIn("13800000001", "Abc12345");
        GiftCardActivity cards = open(GiftCardActivity.class);
        GiftCardDetailActivity a = openRow(cards, page(cards, R.id.vp_gift_card, R.id.rv_gift_card_my), "待激活", GiftCardDetailActivity.class);
        assertTrue(shown(a, R.id.ll_not_active));
        tap(a, R.id.tv_active_use);
        tapText("确定");
        assertTrue(card("GC8800000006").get("activated").getAsBoolean());
        assertTrue(shown(a, R.id.ll_activated));
    }

    @Test
    public void giveACardToAFriendAndTheFailureDialog() {
        logIn("13800000001", "Abc12345");
        GiftCardActivity cards = open(GiftCardActivity.class);
        GiftCardDetailActivity detail = openRow(cards, page(cards, R.id.vp_gift_card, R.id.rv_gift_card_my), "待激活", GiftCardDetailActivity.class);
        tap(detail, R.id.tv_give_friend);
        GiftCardGiveFriendActivity a = follow(detail, GiftCardGiveFriendActivity.class);
        tap(a, R.id.ll_phone);
        type(a, R.id.et_phone, "13700000007");
        type(a, R.id.et_phone_again, "13700000007");
        tap(a, R.id.tv_give_friend);
        assertTrue(texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该手机号不是注册用户"));
        tapIn(R.id.tv_sure);
        type(a, R.id.et_phone, "13800000002");
        type(a, R.id.et_phone_again, "13800000002");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        tap(a, R.id.tv_give_friend);
        assertEquals("100002", card("GC8800000006").get("memberId").getAsString());
        assertEquals("GiftCardTransferSuccessfulActivity", startedClass(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aNotActivatedCardHasNoPaymentCode() {
        logIn("13800000001", "Abc12345");
        GiftCardPaymentCodeActivity a = open(GiftCardPaymentCodeActivity.class, "cardNo", "GC8800000006");
        assertEquals("", text(a, R.id.tv_payment_code));
        assertTrue(store().list("payCodes").size() == 0);
    }

    @Test
    public void cardsOnSaleAndTheirDetail() {
        GiftCardListActivity a = open(GiftCardListActivity.class);
        RecyclerView list = tall(a.findViewById(R.id.rv_gift_card_list));
        assertTrue(texts(list).contains("示例商城礼品卡 100元"));
        GiftCardListDetailActivity d = openRow(a, list, "示例商城礼品卡 500元", GiftCardListDetailActivity.class);
        assertEquals("商品详情", text(d, R.id.tv_title));
        assertEquals("示例商城礼品卡 500元", ((com.fendador.entity.GiftCardListBean) d.getIntent().getSerializableExtra("cardInfo")).getName());
    }
}
