/*
 * Covers smaller account screens, each opened straight from the Ui helpers after logIn. These are
 * messages, invite codes, VIP codes, baby status, customer service, the service choice for an
 * order, balance, photo preview and the in-app web page. Results are read back from the store or
 * from the next started intent. The last tests check that SampleWebViewActivity attaches its
 * "appObj" JavaScript bridge only while it shows one of the store's own pages. They also check
 * that Back moves back through the web history.
 */
package com.fendador.account;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.fendador.activity.R;
import com.fendador.activity.main.*;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static com.fendador.account.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Messages, invite codes, VIP codes, baby status, customer service and service choice, balance, photo preview, web page. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends FreshAppTestBase {

    @Test
    public void messagesByKindAndClearUnread() {
        logIn("13800000001", "Abc12345");
        MessageActivity a = open(MessageActivity.class);
        // The message menu has three kinds, and the title carries the unread count, 2.
        assertEquals(3, ((ListView) a.findViewById(R.id.menu_list)).getAdapter().getCount());
        assertTrue(texts(a).contains("订单已发货"));
        assertTrue(text(a, R.id.title_name).contains("2"));
        // The row's first child is the part that takes the click.
        tappable(((ViewGroup) row(a.findViewById(R.id.menu_list), "订单消息")).getChildAt(0)).performClick();
        String orders = texts(follow(a, SalesPromotionActivity.class).findViewById(R.id.sales_list));
        // The order list shows only order messages; a message mentioning a product would mean the
        // kinds were mixed.
        assertTrue(orders, orders.contains("您的订单DD202401010004已发货") && !orders.contains("奶粉"));
        tap(a, R.id.iv_clear);
        // After clearing, every message of member 100001 is read. Messages of other members may
        // stay unread.
        for (JsonElement m : store().list("messages")) {
            assertTrue(m.getAsJsonObject().get("read").getAsBoolean() || !"100001".equals(m.getAsJsonObject().get("memberId").getAsString()));
        }
        assertFalse(shown(a, R.id.iv_clear));
    }

    @Test
    public void inviteCodeFromSettingsBindsAStaffCode() {
        logIn("13800000001", "Abc12345");
        SettingActivity settings = open(SettingActivity.class);
        tap(settings, R.id.ll_invite_code);
        InviteCodeSelectActivity select = follow(settings, InviteCodeSelectActivity.class);
        tap(select, R.id.ll_code_1);
        InviteCodeActivity a = follow(select, InviteCodeActivity.class);
        type(a, R.id.et_invite_code, "X9999");
        tap(a, R.id.tv_invite_code_sure);
        // An unknown staff code is refused. A known one is saved under referrers "0", the button
        // turns to "修改" and the field is locked.
        assertEquals("推荐人工号不存在", toast());
        type(a, R.id.et_invite_code, "A1001");
        tap(a, R.id.tv_invite_code_sure);
        assertEquals("A1001", store().userByMobile("13800000001").getAsJsonObject("referrers").getAsJsonObject("0").get("code").getAsString());
        assertEquals("修改", text(a, R.id.tv_invite_code_sure));
        assertFalse(a.findViewById(R.id.et_invite_code).isEnabled());
        // The select screen is still open, so its second entry leads to the VIP code form, whose
        // code is saved under referrers "1".
        tap(select, R.id.ll_code_2);
        InviteCodeVipActivity vip = follow(select, InviteCodeVipActivity.class);
        type(vip, R.id.et_invite_code, "V2001");
        tap(vip, R.id.tv_invite_code_sure);
        assertEquals("V2001", store().userByMobile("13800000001").getAsJsonObject("referrers").getAsJsonObject("1").get("code").getAsString());
    }

    @Test
    public void vipCodeShowsMemberGiftCardRebateAndPointsCodes() {
        logIn("13800000001", "Abc12345");
        VipCodeActivity a = open(VipCodeActivity.class);
        // Each tab's code starts with its own two digits followed by the member id 100001.
        assertTrue(text(a, R.id.tv_vipcode).startsWith("66100001"));
        tap(a, R.id.btn_lpk);
        assertEquals("余额：200.0元", text(a, R.id.tv_giftcard_blance));
        assertTrue(text(a, R.id.tv_giftcard).startsWith("67100001"));
        // vp_forward moves to the next gift card, whose balance is 50 instead of 200.
        tap(a, R.id.vp_forward);
        assertEquals("余额：50.0元", text(a, R.id.tv_giftcard_blance));
        tap(a, R.id.btn_flm);
        assertTrue(text(a, R.id.tv_backcode).startsWith("68100001"));
        tap(a, R.id.btn_jf);
        tapText("门店5元抵用券");
        tapText("确定");
        assertTrue(text(a, R.id.tv_integral).startsWith("69100001"));
        // Exchanging for the store voucher takes 500 points: 2680 before, 2180 after.
        assertEquals(2180, store().userByMobile("13800000001").get("points").getAsInt());
    }

    @Test
    public void rebateCodeNeedsABalanceAndTheSheetVersionClosesWithItsResult() {
        logIn("13800000002", "Test6789");
        VipCodeActivity a = open(VipCodeActivity.class);
        tap(a, R.id.btn_flm);
        // Member 100002 has no rebate balance, so no rebate code is shown.
        assertEquals("", text(a, R.id.tv_backcode));
        VipCodeTransActivity t = open(VipCodeTransActivity.class);
        assertTrue(text(t, R.id.tv_vipcode).startsWith("66100002"));
        // Tapping the background closes the sheet version with result code 10012.
        tap(t, R.id.rl_background);
        assertEquals(10012, shadowOf(t).getResultCode());
    }

    @Test
    public void babyStatusSavesTheDueDate() {
        logIn("13900000003", "Pass1234");
        SetBabyStatusActivity a = open(SetBabyStatusActivity.class);
        // Confirming before a due date is picked is refused with a toast.
        tap(a, R.id.ok_text);
        assertEquals("请完善预产信息", toast());
        tap(a, R.id.hy_ll);
        pick();
        tap(a, R.id.ok_text);
        // The picker's default is today, which is saved as the baby's birthday, and the app stops
        // asking for the status.
        assertEquals(today(), store().userByMobile("13900000003").getAsJsonObject("baby").get("birthday").getAsString());
        assertFalse(store().userByMobile("13900000003").get("askBabyStatus").getAsBoolean());
        assertTrue(a.isFinishing());
    }

    @Test
    public void customerServiceListsQuestionsAndOpensComplaintsAndCalls() {
        logIn("13800000001", "Abc12345");
        CustomerServiceCenterActivity a = open(CustomerServiceCenterActivity.class);
        assertEquals(3, count(a.findViewById(R.id.rv_question)));
        tap(a, R.id.tsjy);
        assertEquals("SampleWebViewActivity", startedClass(a));
        // The hotline tap first asks in a dialog, and only "呼叫" starts the dial intent.
        tap(a, R.id.kfdh);
        tapText("呼叫");
        assertEquals(Intent.ACTION_DIAL, started(a).getAction());
    }

    @Test
    public void serviceChoiceOffersWhatTheOrderAllows() {
        logIn("13800000001", "Abc12345");
        SelectServiceActivity posting = open(SelectServiceActivity.class, "orderNo", "DD202401010002");
        assertEquals("DD202401010002", text(posting, R.id.order_no));
        // Order DD202401010002 offers only the refund-only choice. DD202401010005 offers the full
        // return and lists its items. Choosing the return passes backType "return".
        assertTrue(shown(posting, R.id.rl_only_back) && !shown(posting, R.id.rl_all_back));
        SelectServiceActivity done = open(SelectServiceActivity.class, "orderNo", "DD202401010005");
        assertTrue(shown(done, R.id.rl_all_back) && shown(done, R.id.recycler_view));
        tap(done, R.id.rl_all_back);
        assertEquals("return", started(done).getStringExtra("backType"));
    }

    @Test
    public void balanceShowsRebatesAndRecords() {
        logIn("13800000001", "Abc12345");
        MyBalanceActivity a = open(MyBalanceActivity.class);
        assertEquals("35.50", text(a, R.id.tv_balance));
        // tv_ shows the balance against a total of 500.0, in the form "¥35.5/500.0".
        assertEquals("¥35.5/500.0", text(a, R.id.tv_));
        assertEquals(2 + 2, ((ListView) a.findViewById(R.id.intergral_list)).getAdapter().getCount());
    }

    @Test
    public void photoPreviewAndWebPage() {
        // Two image URLs from the store are passed in the "imageurllist" extra. Tapping the first
        // page closes the preview.
        PreViewPhotoAct a = open(intent(PreViewPhotoAct.class).putStringArrayListExtra("imageurllist",
                new ArrayList<>(Arrays.asList(store().url("/img/a.png"), store().url("/img/b.png")))));
        ViewPager pager = a.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        tap(pager.getChildAt(0));
        assertTrue(a.isFinishing());
        String url = store().url("/h5/agreement/privacy.html");
        SampleWebViewActivity w = open(SampleWebViewActivity.class, "weburl", url, "title", "隐私权政策");
        assertEquals("隐私权政策", text(w, R.id.title_name));
        // The first child of web_linear is the Tencent WebView, which keeps the URL from the
        // "weburl" extra.
        assertEquals(url, ((com.tencent.smtt.sdk.WebView) ((ViewGroup) w.findViewById(R.id.web_linear)).getChildAt(0)).getUrl());
    }

    @Test
    public void onlyTheAppsOwnPagesGetTheWebPageBridge() {
        SampleWebViewActivity out = open(SampleWebViewActivity.class, "weburl", "https://outside.example/a.html", "title", "外部");
        // A page outside the store gets no "appObj" bridge. The store's own page gets the activity
        // itself as the bridge, and moving to an outside page with GoPage removes it again.
        assertNull(shadowOf(web(out)).getJavascriptInterface("appObj"));
        SampleWebViewActivity own = open(SampleWebViewActivity.class, "weburl", store().url("/h5/agreement/privacy.html"), "title", "隐私权政策");
        assertSame(own, shadowOf(web(own)).getJavascriptInterface("appObj"));
        own.GoPage("https://outside.example/b.html");
        assertNull(shadowOf(web(own)).getJavascriptInterface("appObj"));
    }

    /**
     * Reaches the Android WebView that sits as the first child inside the Tencent wrapper, which
     * shadowOf needs.
     */
    private static android.webkit.WebView web(SampleWebViewActivity w) {
        return (android.webkit.WebView) ((ViewGroup) ((ViewGroup) w.findViewById(R.id.web_linear)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void backOnAWebPageGoesToThePageBefore() {
        String first = store().url("/h5/agreement/privacy.html");
        SampleWebViewActivity w = open(SampleWebViewActivity.class, "weburl", first, "title", "隐私权政策");
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) ((ViewGroup) w.findViewById(R.id.web_linear)).getChildAt(0)).getChildAt(0);
        // a link of the page followed
        shadowOf(web).pushEntryToHistory(first);
        // With two entries in the history, Back goes back once in the page instead of finishing
        // the activity.
        shadowOf(web).pushEntryToHistory(store().url("/h5/agreement/service.html"));
        w.onBackPressed();
        assertFalse(w.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }
}
