/*
 * Drives the settings, account-management, password, phone, cancellation, version and about
 * screens as a user would, against the test store. Each test opens an activity, types and taps
 * through the Ui helpers, and then checks what the screen, toasts and dialogs show. It also checks
 * what the store and MyPreference recorded. Most tests begin logged in as the same test user.
 */
package com.fendador.account;

import android.webkit.WebView;

import com.fendador.activity.R;
import com.fendador.activity.main.*;
import com.fendador.cache.MyPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static com.fendador.account.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Settings (clear cache, log out), account management, change password and phone, cancel account. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends FreshAppTestBase {

    private static MyPreference prefs() {
        return MyPreference.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Always logs in as the first test user before opening the screen, so each attempt within a
     * test starts from a fresh screen.
     */
    private static ChangePasswordActivity changePassword(String old, String now, String again) {
        logIn("13800000001", "Abc12345");
        ChangePasswordActivity a = open(ChangePasswordActivity.class);
        type(a, R.id.et_password_before, old);
        type(a, R.id.et_password_now, now);
        type(a, R.id.et_password_now_sure, again);
        tap(a, R.id.tv_sure);
        return a;
    }

    private static void changePhone(String mobile) {
        logIn("13800000001", "Abc12345");
        ChangePhoneNumberActivity a = open(ChangePhoneNumberActivity.class);
        type(a, R.id.edit_zh_quick, mobile);
        tap(a, R.id.regest);
        // The verification code comes from the store's record of the SMS sent for this number, so
        // the test needs no real message.
        type(a, R.id.edit_yzm, store().smsCode(mobile));
        tap(a, R.id.btn_change_phone);
    }

    @Test
    public void settingsClearCacheAndLogOut() throws Exception {
        logIn("13800000001", "Abc12345");
        File cache = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "img.bin");
        try (RandomAccessFile f = new RandomAccessFile(cache, "rw")) {
            // 3 << 20 is 3,145,728 bytes, which the settings screen is expected to show as the
            // size in the cache row.
            f.setLength(3 << 20);
        }
        SettingActivity a = open(SettingActivity.class);
        assertEquals("3.00M", text(a, R.id.count_text));
        tap(a, R.id.clean_linear);
        tapText("确定");
        // After confirming the clear-cache dialog, the row is expected to report nothing left.
        assertEquals("0M", text(a, R.id.count_text));
        assertEquals("退出登录", text(a, R.id.exit_login_btn));
        tap(a, R.id.exit_login_btn);
        assertEquals("", prefs().getMemberID());
        // Logging out is expected to clear the stored member id and finish the screen with result
        // code 10007.
        assertEquals(10007, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void accountManagementShowsTheAccount() {
        logIn("13800000001", "Abc12345");
        AccountManageActivity a = open(AccountManageActivity.class);
        assertEquals("138****0001", text(a, R.id.tv_phone));
        assertEquals("修改密码", text(a, R.id.tv_password_tag));
        tap(a, R.id.ll_password);
        assertEquals("ChangePasswordActivity", startedClass(a));
        tap(a, R.id.line11);
        assertEquals("ChangePhoneNumberActivity", startedClass(a));
        tap(a, R.id.line13);
        assertEquals("CancellationActivity", startedClass(a));
        tap(a, R.id.line2);
        pick();
        // Picking a birthday is expected to save today's date both in the store and in the row on
        // screen.
        assertEquals(today(), store().userByMobile("13800000001").get("birthday").getAsString());
        assertEquals(today(), text(a, R.id.manage_phone));
    }

    @Test
    public void changePassword() {
        assertTrue(changePassword("Abc12345", "Xyz98765", "Xyz98765").isFinishing());
        assertEquals("修改成功", toast());
        assertNotNull(store().logIn("13800000001", "Xyz98765"));
    }

    @Test
    public void changePasswordRefusesShortUnequalAndWrongOldOnes() {
        // Each entry holds the old password, the new one, its confirmation and the expected toast.
        // The three entries are a three-character new password, a confirmation that differs in its
        // last digit, and an old password that does not match.
        String[][] tries = {{"Abc12345", "Xy1", "Xy1", "新设置的密码长度6-20"}, {"Abc12345", "Xyz98766", "Xyz98765", "两次输入的密码不一致"},
                {"Wrong123", "Xyz98765", "Xyz98765", "原密码错误"}};
        for (String[] t : tries) {
            changePassword(t[0], t[1], t[2]);
            assertEquals(t[3], toast());
        }
        // The original password still logs in, so none of the refused attempts changed it.
        assertNotNull(store().logIn("13800000001", "Abc12345"));
    }

    @Test
    public void changePhone() {
        changePhone("13600000006");
        assertNotNull(store().userByMobile("13600000006"));
        assertEquals("13600000006", prefs().getUserPhone());
        assertTrue(texts(dialog()).contains("13600000006"));
    }

    @Test
    public void changePhoneRefusesAMobileInUse() {
        changePhone("13800000002");
        assertEquals("该手机号已被其他账号绑定", toast());
        assertEquals("13800000001", prefs().getUserPhone());
    }

    @Test
    public void cancelAccount() {
        logIn("13800000001", "Abc12345");
        CancellationActivity a = open(CancellationActivity.class);
        tap(a, R.id.cancel_btn);
        tapText("确定继续注销");
        assertTrue(store().userByMobile("13800000001").get("cancelApplied").getAsBoolean());
        // The member id is checked only after later(3000), so the app's logout is expected to wait
        // until then.
        later(3000);
        assertEquals("", prefs().getMemberID());
        assertEquals("MainActivity", startedClass(a));
    }

    @Test
    public void versionRowSaysUpToDateOrOffersTheNewerVersion() {
        SettingActivity a = open(SettingActivity.class);
        tap(a, R.id.versions_linear);
        assertEquals("已是最新版本", toast());
        // Raising the version the store serves turns the same tap from the up-to-date toast into
        // the update dialog.
        store().doc("mall").getAsJsonObject("appVersion").addProperty("version", "1.1");
        tap(a, R.id.versions_linear);
        assertTrue(texts(dialog()).contains("发现新版本 V1.1"));
        tapText("立即更新");
        // The update button is expected to open the store's download page by an intent with that
        // address as its data.
        assertEquals(store().url("/h5/app.html"), started(a).getDataString());
    }

    @Test
    public void aboutPageLoadsFromTheMall() throws Exception {
        SettingActivity a = open(SettingActivity.class);
        tap(a, R.id.about);
        WebViewAct w = follow(a, WebViewAct.class);
        String url = ((WebView) w.findViewById(R.id.web_view)).getUrl();
        assertEquals(store().url("/Common/About.html"), url);
        // Beyond checking the web view's address, the page itself is fetched from the running
        // server to prove it exists and has the expected title.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        try (Scanner body = new Scanner(page.getInputStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole response body as one token.
            assertTrue(body.useDelimiter("\\A").next().contains("<title>关于我们</title>"));
        }
    }
}
