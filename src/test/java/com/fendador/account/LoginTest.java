/*
 * Drives the log-in screens and checks what they leave behind: the member id and nickname saved in
 * MyPreference, the latest toast, the store's records and the class of the next activity started.
 * Most tests start from form(), which has already filled the phone and ticked the agreement.
 * FreshAppTestBase clears MyPreference and the toast before each test, so an empty member id or a
 * toast can only come from the current test. An SMS code can be read from the store only after the
 * send-code tap has asked for it.
 */
package com.fendador.account;

import android.view.KeyEvent;

import com.fendador.activity.R;
import com.fendador.activity.main.*;
import com.fendador.activity.weibo.result.WeiBoResultActivity;
import com.fendador.activity.wxapi.WXEntryActivity;
import com.fendador.cache.MyPreference;
import com.fendador.util.ShareHelp;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.fendador.account.Ui.*;
import static org.junit.Assert.*;

/** Log in by password and SMS code, one-key and WeChat (stand-ins), find password, older log-in screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends FreshAppTestBase {

    /**
     * Leaves LoginActivity with only the phone typed and the agreement ticked. Each test then adds
     * the fields its own log-in method needs.
     */
    private static LoginActivity form(String phone) {
        LoginActivity a = open(LoginActivity.class);
        type(a, R.id.et_phone, phone);
        tap(a, R.id.iv_agree);
        return a;
    }

    /**
     * Reads the member id from a fresh MyPreference instance. It is "" while no one is logged in,
     * as the refused test checks.
     */
    private static String member() {
        return MyPreference.getInstance(RuntimeEnvironment.getApplication()).getMemberID();
    }

    @Test
    public void passwordLogIn() {
        LoginActivity a = form("13800000001");
        // tv_login_convert toggles the form between code entry and password entry. The refused
        // test taps it twice to go back to code entry.
        tap(a, R.id.tv_login_convert);
        type(a, R.id.et_pwd, "Abc12345");
        tap(a, R.id.tv_login);
        assertEquals("100001", member());
        assertEquals("小鱼妈妈", MyPreference.getInstance(a).getNickName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void smsCodeLogInRegistersANewMobile() {
        LoginActivity a = form("13700000009");
        tap(a, R.id.tv_verification_code);
        // The code is taken from the store only after tv_verification_code has made the app
        // request one for this mobile.
        type(a, R.id.et_verification_code, store().smsCode("13700000009"));
        tap(a, R.id.tv_login);
        assertEquals(store().userByMobile("13700000009").get("memberId").getAsString(), member());
        // A mobile the store did not know gets a new member, and the app goes on to
        // SetBabyStatusActivity instead of closing.
        assertEquals("SetBabyStatusActivity", startedClass(a));
    }

    @Test
    public void wrongPasswordWrongCodeAndNoAgreementAreRefused() {
        LoginActivity a = form("13800000001");
        tap(a, R.id.tv_login_convert);
        type(a, R.id.et_pwd, "wrong");
        tap(a, R.id.tv_login);
        assertEquals("账号或密码错误", toast());
        tap(a, R.id.tv_login_convert);
        tap(a, R.id.tv_verification_code);
        // Picks a code sure to differ from the issued one: if the store issued "000000", "111111"
        // is typed, otherwise "000000".
        type(a, R.id.et_verification_code, "000000".equals(store().smsCode("13800000001")) ? "111111" : "000000");
        tap(a, R.id.tv_login);
        assertEquals("验证码错误或已失效", toast());
        // This second tap on iv_agree unticks the agreement that form() ticked. Comparing the
        // store's call count before and after the tap shows that no request was sent.
        tap(a, R.id.iv_agree);
        int calls = store().calls().size();
        tap(a, R.id.tv_login);
        assertEquals(calls, store().calls().size());
        assertEquals("", member());
    }

    @Test
    public void emptyFieldsKeepLogInOff() {
        LoginActivity a = form("13800000001");
        // The log-in button stays off while neither a password nor a code has been typed.
        assertFalse(a.findViewById(R.id.tv_login).isEnabled());
        // A seven-digit phone keeps the send-code button disabled.
        type(a, R.id.et_phone, "1380000");
        assertFalse(a.findViewById(R.id.tv_verification_code).isEnabled());
    }

    @Test
    public void backKeyLeavesTheLogIn() {
        LoginActivity a = open(LoginActivity.class);
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void oneKeyLogInFallsBackToTheForm() {
        // Saving "1" makes LoginActivity try one-key log-in on open. When that is unavailable it
        // shows the toast, starts the form again and leaves the flag null or empty.
        ShareHelp.saveIsAuthorization(RuntimeEnvironment.getApplication(), "1");
        LoginActivity a = open(LoginActivity.class);
        assertEquals("一键登录不可用", toast());
        assertEquals("LoginActivity", startedClass(a));
        assertTrue(ShareHelp.getIsAuthorization(a) == null || ShareHelp.getIsAuthorization(a).isEmpty());
    }

    @Test
    public void weChatLogInNeedsWeChat() {
        // The Robolectric device has no WeChat installed, so the tap only shows the toast.
        tap(form("13800000001"), R.id.iv_wx_login);
        assertEquals("没有安装微信", toast());
    }

    @Test
    public void findPasswordSetsANewOne() {
        LoginActivity login = form("13800000001");
        tap(login, R.id.tv_forget_password);
        FindPassWordActivity a = follow(login, FindPassWordActivity.class);
        type(a, R.id.et_phone, "13800000001");
        tap(a, R.id.tv_verification_code);
        type(a, R.id.et_verification_code, store().smsCode("13800000001"));
        type(a, R.id.et_pwd, "NewPass99");
        // The confirmation differs from the new password in its last digit, so the first submit is
        // refused and the screen stays open.
        type(a, R.id.et_pwd_again, "NewPass98");
        tap(a, R.id.btn_login);
        assertEquals("两次输入的密码不一致", toast());
        type(a, R.id.et_pwd_again, "NewPass99");
        tap(a, R.id.btn_login);
        assertTrue(a.isFinishing());
        // store().logIn gives null for the old password once the new one is set.
        assertNull(store().logIn("13800000001", "Abc12345"));
        assertNotNull(store().logIn("13800000001", "NewPass99"));
    }

    @Test
    public void olderLogInScreensLogInByPassword() {
        // The member id moves from 100002 to 100001, so a log-in on the second screen replaces the
        // first one. LoginActivityOld shows its password fields only after normallogin_ll is
        // tapped.
        LoginActivityNew n = open(LoginActivityNew.class);
        type(n, R.id.et_phone, "13800000002");
        type(n, R.id.et_pwd, "Test6789");
        tap(n, R.id.tv_login);
        assertEquals("100002", member());
        LoginActivityOld o = open(LoginActivityOld.class);
        tap(o, R.id.normallogin_ll);
        type(o, R.id.edit_zh, "13800000001");
        type(o, R.id.edit_mm, "Abc12345");
        tap(o, R.id.login_btn);
        assertEquals("100001", member());
    }

    @Test
    public void weChatAndWeiboResultsCloseTheirScreens() {
        WXEntryActivity wx = open(WXEntryActivity.class);
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A user-cancel response to a share makes WXEntryActivity toast and close.
        wx.onResp(cancelled);
        assertEquals("分享已取消", toast());
        assertTrue(wx.isFinishing());
        // Opened with no extras, the Weibo result screen shows the share-cancelled string and
        // finishes.
        WeiBoResultActivity weibo = open(WeiBoResultActivity.class);
        assertEquals(weibo.getString(R.string.weibosdk_demo_toast_share_canceled), toast());
        assertTrue(weibo.isFinishing());
    }
}
