package com.fendador;

import android.os.Looper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Shadows;

import mall.MallServer;
import mall.Store;

/**
 * Base of the app tests: starts the backend stand-in (stubs/mall) and sets the system property
 * {@code mall.url} that AYSHttpUrlStr reads, before any app class builds its addresses (class
 * load, {@code @BeforeClass}); resets the store to the data files before each test.
 * <p>
 * Use: {@code @RunWith(RobolectricTestRunner.class) public class CartTest extends MallTestBase}.
 * A test class that has another base uses the rule instead:
 * {@code @Rule public final MallTestBase.Mall mall = new MallTestBase.Mall();}
 * (then the property is set only when the first such test starts).
 */
public abstract class MallTestBase {

    static {
        MallServer.start();
    }

    @BeforeClass
    public static void startMall() {
        MallServer.start();
    }

    @Before
    public void resetMall() {
        store().reset();
        // a fresh start of the app: no screen of an earlier test counts as running
        com.fendador.activity.main.MyAplication.activities.clear();
        com.fendador.db.nearyby.DbHistSearch.deleteHistSearchAll();
        // and MyPreference reads this test's preferences, not those of the first test's application;
        // the fast-tap guard has seen no earlier tap
        try {
            java.lang.reflect.Field prefer = com.fendador.cache.MyPreference.class.getDeclaredField("prefer");
            prefer.setAccessible(true);
            prefer.set(null, null);
            java.lang.reflect.Field lastClick = com.fendador.util.SingleClick.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The running server (base URL, calls not handled yet). */
    protected static MallServer mall() {
        return MallServer.get();
    }

    /**
     * The store: data, sessions, carts, SMS codes, the log of calls. E.g. to start logged in:
     * {@code String memberId = store().logIn("13800000001", "Abc12345");} then save memberId in
     * the app's MyPreference as LoginActivity does.
     */
    protected static Store store() {
        return MallServer.get().store();
    }

    /**
     * Runs the main looper until the app's calls to the server are answered and their callbacks
     * have run: idles the looper every 20 ms until the server has had no call for 500 ms (counted
     * from now, so at least that long: xUtils starts its request only after a main-looper turn).
     * Gives up after timeoutMillis.
     */
    public static void settle(long timeoutMillis) {
        long start = System.currentTimeMillis();
        long end = start + timeoutMillis;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            pause(20);
        } while (System.currentTimeMillis() < end && !MallServer.get().quiet(start, 500));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts a test logged in as a test user (users.json): opens the session in the store and saves
     * the member id, phone and grade in MyPreference as LoginActivity does. Returns the member id.
     */
    protected static String logIn(String mobile, String password) {
        String memberId = store().logIn(mobile, password);
        com.fendador.cache.MyPreference p = com.fendador.cache.MyPreference.getInstance(
                org.robolectric.RuntimeEnvironment.getApplication());
        p.savaMemberID(memberId);
        p.savaUserPhone(mobile);
        p.savaGrade("1");
        return memberId;
    }

    /**
     * The view, when a person could tap it: shown (it and every parent visible, in a window) and
     * laid out with a width and a height. Fails the test otherwise. Every tap helper goes through it.
     */
    public static android.view.View tappable(android.view.View v) {
        if (v == null) {
            throw new AssertionError("nothing to tap");
        }
        String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
        if (!v.isShown()) {
            throw new AssertionError("a person can't tap " + name + ": it isn't shown");
        }
        if (v.getWidth() <= 0 || v.getHeight() <= 0) {
            throw new AssertionError("a person can't tap " + name + ": it is " + v.getWidth() + "x" + v.getHeight());
        }
        return v;
    }

    /** {@link #settle(long)} with 10 seconds. */
    public static void settle() {
        settle(10_000);
    }

    /**
     * Idles the main looper until the server logged a call whose path contains pathPart (made
     * after the store's last reset), then settles. Returns false when none came within timeoutMillis.
     */
    public static boolean awaitCall(String pathPart, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            for (String call : store().calls()) {
                if (call.toLowerCase().contains(pathPart.toLowerCase())) {
                    settle();
                    return true;
                }
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            pause(20);
        }
        return false;
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The same as the base class, as a rule: starts the server and resets the store for each test. */
    public static final class Mall implements TestRule {
        @Override
        public Statement apply(Statement base, Description description) {
            return new Statement() {
                @Override
                public void evaluate() throws Throwable {
                    MallServer.start();
                    MallServer.get().store().reset();
                    base.evaluate();
                }
            };
        }

        public MallServer server() {
            return MallServer.get();
        }

        public Store store() {
            return MallServer.get().store();
        }
    }
}
