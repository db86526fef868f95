/*
 * Checks joint membership from the landing page and the mine tab against the store.
 * ShareHelp.saveActivityId("88") selects the activity the store keeps first in
 * account.unionActivities. Member 100001 joins it here, while the account 13900000003 is treated
 * as already joined. Screens opened by a tap are reached with follow(), so each step also checks
 * which activity was started.
 */
package com.fendador.account;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.includefragment.MainActivity;
import com.fendador.activity.joinsregistration.*;
import com.fendador.activity.main.LoginActivity;
import com.fendador.util.ShareHelp;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.fendador.account.Ui.*;
import static org.junit.Assert.*;

/** Joint membership (landing page, join, member card, open-card gift, landing detail) and the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest extends FreshAppTestBase {

    @Test
    public void landingJoinMemberCardAndOpenCardGift() {
        logIn("13800000001", "Abc12345");
        ShareHelp.saveActivityId(RuntimeEnvironment.getApplication(), "88");
        LandingPageAct landing = open(LandingPageAct.class);
        assertTrue(texts(landing).contains("贝贝奶粉联合入会"));
        ViewGroup blocks = landing.findViewById(R.id.rl);
        // The landing blocks are added in code and have no ids, so they are found by position:
        // child 3 opens the agreement detail and child 1 opens joining.
        tap(blocks.getChildAt(3));
        LandingDetailAct detail = follow(landing, LandingDetailAct.class);
        assertTrue(texts(detail).contains("贝贝奶粉服务协议"));
        tap(blocks.getChildAt(1));
        JoinRegisterAct join = follow(landing, JoinRegisterAct.class);
        // The member's phone is shown masked, keeping the first three and last four digits.
        assertEquals("138****0001", text(join, R.id.tv_joinphonea));
        tap(join, R.id.tv_joinMember);
        // Joining without a baby birthday is refused before anything is sent.
        assertEquals("请选择宝宝生日", toast());
        tap(join, R.id.ll_babybirthday);
        // Each pick() submits the picker with whatever it selects by default.
        pick();
        tap(join, R.id.ll_babySex);
        pick();
        tap(join, R.id.tv_joinMember);
        // After joining, the store keeps member 100001 in the activity's members object.
        assertTrue(store().doc("account").getAsJsonArray("unionActivities").get(0).getAsJsonObject()
                .getAsJsonObject("members").has("100001"));
        MemberDetailAct card = follow(join, MemberDetailAct.class);
        assertEquals("贝贝奶粉", text(card, R.id.tv_bg));
        tap(card, R.id.tv_opencard);
        CardOpenAct gifts = follow(card, CardOpenAct.class);
        assertEquals("以下礼券2选1", text(gifts, R.id.tv_title_hint));
        tap(gifts, R.id.tv_receive);
        // Receiving asks for confirmation in a dialog, and the button is hidden only after "确定" is
        // tapped.
        tapText("确定");
        assertFalse(shown(gifts, R.id.tv_receive));
        // Counts the owned coupons that belong to member 100001 and have id C001. Two are expected
        // after the gift is received.
        int c001 = 0;
        for (JsonElement e : store().doc("coupons").getAsJsonArray("owned")) {
            c001 += "100001".equals(e.getAsJsonObject().get("memberId").getAsString())
                    && "C001".equals(e.getAsJsonObject().get("couponId").getAsString()) ? 1 : 0;
        }
        assertEquals(2, c001);
    }

    @Test
    public void aSeventhOpenCardGiftIsShownAndChosen() {
        logIn("13900000003", "Pass1234");
        ShareHelp.saveActivityId(RuntimeEnvironment.getApplication(), "88");
        com.google.gson.JsonArray gifts = store().doc("account").getAsJsonArray("unionActivities").get(0)
                .getAsJsonObject().getAsJsonArray("gifts");
        // Adds gifts 3 to 7 to the activity, so "礼包7" is the seventh entry, at index 6.
        for (int id = 3; id <= 7; id++) {
            gifts.add(mall.Json.obj("giftId", id, "giftName", "礼包" + id));
        }
        CardOpenAct a = open(CardOpenAct.class);
        RecyclerView list = a.findViewById(R.id.rl_gifts);
        // RecyclerView only makes rows near the visible area, and row() searches direct children
        // only. So the list is scrolled to index 6 and given 100 ms to lay out before the row is
        // looked up.
        list.scrollToPosition(6);
        later(100);
        tap(row(list, "礼包7").findViewById(R.id.ll_gifts));
        assertEquals("礼包7", text(a, R.id.tv_card_name));
    }

    @Test
    public void aMemberAlreadyJoinedGoesToTheCard() {
        logIn("13900000003", "Pass1234");
        ShareHelp.saveActivityId(RuntimeEnvironment.getApplication(), "88");
        LandingPageAct landing = open(LandingPageAct.class);
        tap(((ViewGroup) landing.findViewById(R.id.rl)).getChildAt(1));
        assertEquals("MemberDetailAct", startedClass(landing));
    }

    @Test
    public void mineTabShowsTheMemberAndOpensItsEntries() {
        // Logs in through the password form itself, so the mine tab reads whatever that log-in
        // saved.
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.tv_login_convert);
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_pwd, "Abc12345");
        tap(login, R.id.iv_agree);
        tap(login, R.id.tv_login);
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.ll_mine);
        assertEquals("小鱼妈妈", text(main, R.id.user_name));
        assertEquals("138****0001", text(main, R.id.user_phone));
        // These values come from the store's data for member 100001: membership end date, points,
        // coupons, gift cards, balance, and the counts of orders awaiting payment and awaiting
        // shipping.
        assertEquals("有效期至：2030-12-31", text(main, R.id.vip_date));
        assertEquals("2680", text(main, R.id.my_jf));
        assertEquals("2", text(main, R.id.my_yhq));
        assertEquals("3", text(main, R.id.my_lpk));
        assertEquals("35.50", text(main, R.id.tv_balance));
        assertEquals("1", text(main, R.id.order_line_dfk_tv));
        assertEquals("2", text(main, R.id.order_line_dfh_tv));
        // entries and screens are paired by index, and each tap is checked against the class it
        // should start.
        int[] entries = {R.id.order_line3, R.id.order_line1, R.id.order_line4, R.id.linearlayout_1, R.id.my_kf, R.id.imgSetting};
        String[] screens = {"GiftCardActivity", "IntegralParadiseActivity", "VipCodeActivity", "MyBalanceActivity",
                "CustomerServiceCenterActivity", "SettingActivity"};
        for (int i = 0; i < entries.length; i++) {
            tap(main, entries[i]);
            assertEquals(screens[i], startedClass(main));
        }
    }

    @Test
    public void mineTabAsksAGuestToLogIn() {
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.ll_mine);
        // A guest sees the log-in block, and an entry that needs an account sends them to
        // LoginActivity.
        assertTrue(shown(main, R.id.login_ll));
        tap(main, R.id.order_line3);
        assertEquals("LoginActivity", startedClass(main));
    }
}
