/*
 * Robolectric tests of the start flow. They build each start screen directly with the intent the
 * previous screen started and check where it goes next. Starts are read first from the activity
 * and then from the application, because either can record them. Each test begins with the cached
 * start ad removed, so that a splash screen from an earlier test cannot change the path. Some
 * tests log in and then check both the local preferences and the store's user record after a call
 * has reached the backend.
 */
package com.fendador.start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.fendador.MallTestBase;
import com.fendador.activity.DeepLinkActivity;
import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.includefragment.MainActivity;
import com.fendador.activity.main.CouponCenterListActivity;
import com.fendador.activity.main.GuideAct;
import com.fendador.activity.main.LoadPageAct;
import com.fendador.activity.main.MiddleActivity;
import com.fendador.activity.main.PermissonAct;
import com.fendador.activity.main.PrivacyActivity;
import com.fendador.activity.main.ProtolAct;
import com.fendador.activity.main.WelcomActivity;
import com.fendador.activity.main.WelcomeActivity;
import com.fendador.cache.MyPreference;
import com.fendador.db.nearyby.DbAdInfo;
import com.fendador.receiver.MyReceiver;
import com.fendador.util.ShareHelp;
import com.microquation.linkedme.android.util.LinkProperties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starting the app: agreement on first run, privacy settings, permission notice, guide, links, push. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends MallTestBase {

    /**
     * Either the activity or the application may record a start, depending on which context
     * started it, so the activity is checked first.
     */
    private static Intent nextStarted(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the view as a person would: it is shown and has a size. */
    private static void tap(android.view.View v) {
        tappable(v).performClick();
    }

    /** A fresh start of the app: no start ad that an earlier test's splash cached. */
    @Before
    public void noCachedStartAd() {
        // Clears every cached ad so the welcome screens take their no-ad path.
        DbAdInfo.getInstance(RuntimeEnvironment.getApplication()).deleteAdInfoAll();
    }

    /**
     * Builds the loading screen as a cold start, and idles one second so its delayed start of the
     * next screen fires.
     */
    private static Intent launch() {
        LoadPageAct load = Robolectric.buildActivity(LoadPageAct.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return nextStarted(load);
    }

    @Test
    public void firstRunShowsAgreementAndAgreeingGoesOnToWelcome() {
        Intent toAgreement = launch();
        // With nothing saved, the loading screen opens the agreement first.
        assertEquals(ProtolAct.class.getName(), toAgreement.getComponent().getClassName());

        ProtolAct agreement = Robolectric.buildActivity(ProtolAct.class, toAgreement).setup().get();
        // Waits up to 10_000 for the agreement URL request to reach the backend before agreeing.
        assertTrue(awaitCall("GetAgreementUrl", 10_000));
        tap(agreement.findViewById(R.id.tv_agree));
        settle();
        Intent toWelcome = nextStarted(agreement);
        assertEquals(WelcomeActivity.class.getName(), toWelcome.getComponent().getClassName());
        // Agreeing opens welcome marked as a first start, finishes the agreement and saves a
        // service policy value.
        assertTrue(toWelcome.getBooleanExtra("isfirst", false));
        assertTrue(agreement.isFinishing());
        assertNotNull(ShareHelp.getServicepolicy(agreement));

        Robolectric.buildActivity(WelcomeActivity.class, toWelcome).setup();
        settle();
        // Once welcome has run, a new launch goes straight to welcome and skips the agreement.
        assertEquals(WelcomeActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("removal")
    public void decliningTheAgreementLeavesTheApp() {
        ProtolAct agreement = Robolectric.buildActivity(ProtolAct.class).setup().get();
        SecurityManager before = System.getSecurityManager();
        // Declining calls System.exit. The replacement manager allows every other check but turns
        // the exit into an exception carrying its status, so the test process survives and can
        // assert status 0.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            tap(agreement.findViewById(R.id.tv_Noagree));
            fail("the process should have been ended");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The previous manager is restored even when the assertion fails.
            System.setSecurityManager(before);
        }
        assertTrue(agreement.isFinishing());
        // Declining saves no first-run value, so the agreement shows again on the next start.
        assertNull(ShareHelp.getIsFirst(agreement));
    }

    @Test
    public void privacySwitchIsSavedAndSentForAMember() {
        String member = logIn("13800000001", "Abc12345");
        // as synced from the backend, where the member has it on (users.json)
        MyPreference.getInstance(RuntimeEnvironment.getApplication()).savePersonalizedRecommend(true);
        // The switch starts on. Tapping turns it off, and the off value is both saved locally and
        // sent, so the backend's user record is off too.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        CompoundButton sw = privacy.findViewById(R.id.switchPush);
        tap(sw);
        assertTrue(awaitCall("SetPersonalizedRecommend", 10_000));
        assertFalse(sw.isChecked());
        assertFalse(MyPreference.getInstance(privacy).getPersonalizedRecommend());
        assertFalse(store().userById(member).get("personalizedRecommend").getAsBoolean());
    }

    @Test
    public void privacySwitchSendsTheChosenValue() {
        String member = logIn("13800000001", "Abc12345");
        // the saved value (off) not synced yet with the backend's (on)
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // Tapping sends the value the switch now shows, on, rather than the backend's value, and
        // both sides end on.
        tap(privacy.findViewById(R.id.switchPush));
        assertTrue(awaitCall("SetPersonalizedRecommend", 10_000));
        assertTrue(MyPreference.getInstance(privacy).getPersonalizedRecommend());
        assertTrue(store().userById(member).get("personalizedRecommend").getAsBoolean());
    }

    @Test
    public void permissionNoticeAsksThenGoesOnToWelcomeEvenWhenDenied() {
        PermissonAct notice = Robolectric.buildActivity(PermissonAct.class).setup().get();
        tap(notice.findViewById(R.id.tv_continue));
        // Continue requests permissions with code 124. Answering that code with a denial still
        // goes on to welcome.
        assertEquals(124, shadowOf(notice).getLastRequestedPermission().requestCode);
        notice.onRequestPermissionsResult(124, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(WelcomeActivity.class.getName(), nextStarted(notice).getComponent().getClassName());
    }

    @Test
    public void welcomeGoesOnOnceWhenThePermissionsAreDenied() {
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        String[] asked = shadowOf(welcome).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            // Every asked permission is denied while the system would still show a rationale, so
            // none is denied for good.
            shadowOf(welcome.getPackageManager()).setShouldShowRequestPermissionRationale(asked[i], true);
            denied[i] = PackageManager.PERMISSION_DENIED;
        }
        Application app = RuntimeEnvironment.getApplication();
        int bound = shadowOf(app).getBoundServiceConnections().size();
        welcome.onRequestPermissionsResult(124, asked, denied);
        // Going on binds exactly one more service connection than were bound before the answer.
        assertEquals(bound + 1, shadowOf(app).getBoundServiceConnections().size());
    }

    @Test
    public void olderWelcomeGuideIsNotCutShortByTheAdTimer() {
        // With every permission granted and no first-run value saved, three seconds later the
        // screen has neither opened another screen nor finished.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        settle();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(nextStarted(welcome));
        assertFalse(welcome.isFinishing());
    }

    @Test
    public void olderWelcomeGoesOnWhenAPermissionIsDeniedForGood() {
        // With the first-run value saved, a denial for good shows a dialog. Cancelling it goes on
        // to the main screen after the delay.
        MyPreference.getInstance(RuntimeEnvironment.getApplication()).storeFirstTime(true);
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        String[] asked = shadowOf(welcome).getLastRequestedPermission().requestedPermissions;
        // Takes the recorded start of the system's permission screen, so that the next start read
        // is the main screen.
        nextStarted(welcome); // the system's permission screen
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        welcome.onRequestPermissionsResult(124, asked, denied);
        ShadowLooper.idleMainLooper();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent main = nextStarted(welcome);
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void olderWelcomeOpensNothingAfterBackDuringItsCountdown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
        MyPreference.getInstance(RuntimeEnvironment.getApplication()).storeFirstTime(true);
        // a first start fetches the ad and its picture for the next one
        WelcomActivity first = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settle();
        // With no cached ad, the first start goes to the main screen after a second.
        assertEquals(MainActivity.class.getName(), nextStarted(first).getComponent().getClassName());

        ActivityController<WelcomActivity> c = Robolectric.buildActivity(WelcomActivity.class).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        android.widget.TextView time = c.get().findViewById(R.id.time);
        assertTrue(time.isShown());
        // Two seconds into the second start, the ad shows its skip countdown at 4.
        assertEquals("4 跳过", time.getText().toString());
        // the user goes back out of the app during the countdown: the main screen must not open later
        c.get().onBackPressed();
        // Going back and destroying the activity must stop the countdown, so ten more seconds
        // start nothing.
        c.pause().stop().destroy();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(nextStarted(c.get()));
    }

    @Test
    public void guideRemembersItWasSeenAndOpensMain() {
        GuideAct guide = Robolectric.buildActivity(GuideAct.class).setup().get();
        // Tapping the guide pager saves that the guide was seen and opens the main screen.
        tap(guide.findViewById(R.id.guideviewpager));
        assertTrue(MyPreference.getInstance(guide).getFirstTime());
        assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
    }

    @Test
    public void middleScreenOpensTheLinkTarget() {
        // A product link's SysNo value reaches the detail as sysno. Type cc opens the coupon
        // center without a value.
        Intent goods = middle("link", "https://x.shop.example/Products/ProductDetail.aspx?SysNo=1001");
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1001", goods.getStringExtra("sysno"));
        assertEquals(CouponCenterListActivity.class.getName(), middle("cc", null).getComponent().getClassName());
    }

    private static Intent middle(String type, String typeval) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        if (typeval != null) params.put("typeval", typeval);
        // Wraps type and the optional typeval in link properties under lmLinkProperties. The
        // middle screen must finish once it has forwarded.
        Intent in = new Intent().putExtra("lmLinkProperties", new LinkProperties("test", params, "", false));
        MiddleActivity m = Robolectric.buildActivity(MiddleActivity.class, in).setup().get();
        assertTrue(m.isFinishing());
        return nextStarted(m);
    }

    @Test
    public void deepLinkStartsTheAppWithTheLink() {
        Uri link = Uri.parse("fendador://goods?type=2&skuId=1001");
        DeepLinkActivity d = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();
        Intent load = nextStarted(d);
        assertEquals(LoadPageAct.class.getName(), load.getComponent().getClassName());
        // The view intent's URI reaches the loading screen unchanged under uri.
        assertEquals(link, load.getParcelableExtra("uri"));
    }

    @Test
    public void openedPushStartsTheAppWithItsTarget() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        // The extra JSON holds the target's type and link. The loading screen gets them as strings
        // in an isLive bundle, so type 2 arrives as "2".
        extras.putString(JPushInterface.EXTRA_EXTRA, "{\"type\":2,\"link\":\"1001\"}");
        new MyReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtras(extras));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoadPageAct.class.getName(), started.getComponent().getClassName());
        Bundle live = started.getBundleExtra("isLive");
        assertEquals("2", live.getString("type"));
        assertEquals("1001", live.getString("link"));
        // An opened notification starts exactly one activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void customPushMessageIsNotifiedWithItsTitleAndText() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        extras.putString(JPushInterface.EXTRA_TITLE, "新品上架");
        extras.putString(JPushInterface.EXTRA_MESSAGE, "奶粉满199减20");
        new MyReceiver().onReceive(app, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtras(extras));
        // A custom message is posted as a notification with id 1024, carrying the message's title
        // and text.
        android.app.Notification n = shadowOf((android.app.NotificationManager)
                app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getNotification(1024);
        assertEquals("新品上架", String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)));
        assertEquals("奶粉满199减20", String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)));
    }
}
