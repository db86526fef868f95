/*
 * Robolectric tests of the start-up and home screens: the welcome countdown, the main tabs, the
 * home feed with its menus, banners, seckill and paged goods cards, taps that open targets, and
 * the ranking carousel. When a test needs other data it edits the HomeTestBase store's JSON
 * documents before opening an activity, then drives the UI with tap, click, open and settle and
 * checks the next started Intent, shown texts or the feed adapter's items. Time moves only when a
 * test calls ShadowLooper.idleMainLooper, so countdowns, auto-turning banners and carousels
 * advance exactly by the amount idled. The private helpers read the HomeDataAdapter's items to
 * list module names or count goods cards, and find the visible main tab fragment.
 */
package com.fendador.home;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.includefragment.MainActivity;
import com.fendador.activity.includefragment.RankingCarouselActivity;
import com.fendador.activity.joinsregistration.LandingPageAct;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.main.SortGridDetailActivity;
import com.fendador.activity.main.SortWebDetailActivity;
import com.fendador.activity.main.WelcomeActivity;
import com.fendador.entity.HomePageBeans;
import com.fendador.entity.MoreHomepageData;
import com.fendador.eshoppinng.widget.banner.Banner;
import com.fendador.eshoppinng.widget.banner.adapter.BannerImageAdapter;
import com.fendador.fragment.FirstPageFragment;
import com.fendador.fragment.MineFragment;
import com.fendador.fragment.ShopCarFragment;
import com.fendador.fragment.SortGoodsFragment;
import com.fendador.receiver.MyReceiver;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 3000dp-tall screen qualifier lets the feed lay out many rows at once, so texts, find and
 * click reach rows far down the list without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class HomeTest extends HomeTestBase {

    @Test
    public void welcomeShowsAdAndCountsDownToMain() {
        Activity a = open(WelcomeActivity.class, new Intent());
        TextView time = a.findViewById(R.id.time);
        // The label starts at 5 and drops by one for each idled second, so after one second it
        // reads 4.
        assertEquals("5 跳过", time.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_clikeDetail).getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("4 跳过", time.getText().toString());
        // Nothing has been started yet at 4 seconds left.
        assertNull(next(a));
        // Five more seconds pass the end of the count, so MainActivity is started and the welcome
        // finishes itself.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void leavingTheWelcomeStopsItsCountdown() {
        ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)).setup();
        // settle runs the pending start-up work so the label shows its first value before the user
        // leaves.
        settle();
        assertEquals("5 跳过", ((TextView) c.get().findViewById(R.id.time)).getText().toString());
        // the user goes back out of the app during the countdown: the main screen must not open later
        c.get().onBackPressed();
        // The controller takes the activity through pause, stop and destroy, as leaving the app
        // does.
        c.pause().stop().destroy();
        // Six seconds is past the five-second count, so a timer still running would have started
        // the main screen by now.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNull(next(c.get()));
    }

    @Test
    public void welcomeSkipDetailAndNoAd() {
        Activity a = open(WelcomeActivity.class, new Intent());
        // Tapping the count label skips the rest of the wait.
        tap(a.findViewById(R.id.time));
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());

        // the ad's detail goes to the main screen, which opens the ad's goods
        Activity b = open(WelcomeActivity.class, new Intent());
        tap(b.findViewById(R.id.tv_clikeDetail));
        Intent main = next(b);
        // The ad tap travels to the main screen as an "adClick" bundle; linkType "2" here makes
        // MainActivity open goods 100101's detail, as the next lines check.
        assertEquals("2", main.getBundleExtra("adClick").getString("linkType"));
        Activity m = open(MainActivity.class, main);
        Intent detail = next(m);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("100101", detail.getStringExtra("sysno"));

        // no ad for this area and date: straight on, without the countdown
        store().doc("ads").getAsJsonArray("welcome").remove(0);
        Activity c = open(WelcomeActivity.class, new Intent());
        assertNull(c.findViewById(R.id.time));
        assertEquals(MainActivity.class.getName(), next(c).getComponent().getClassName());
    }

    @Test
    public void mainTabsSwitchAndCartShowsCount() {
        logIn("13800000001", "Abc12345");
        FragmentActivity a = open(MainActivity.class, new Intent());
        // shown returns the fragment visible in the main content slot, so each tab tap can be
        // checked by fragment type.
        assertTrue(shown(a) instanceof FirstPageFragment);
        tap(a.findViewById(R.id.ll_sort));
        assertTrue(shown(a) instanceof SortGoodsFragment);
        tap(a.findViewById(R.id.ll_shop_car));
        assertTrue(shown(a) instanceof ShopCarFragment);
        // The cart tab label carries a count in brackets; the pattern accepts any number of digits
        // so the test does not hang on the cart's size.
        assertTrue(texts(a.findViewById(R.id.tv_ShopCarNum)).matches("\\|购物车\\(\\d+\\)\\|"));
        tap(a.findViewById(R.id.ll_mine));
        assertTrue(shown(a) instanceof MineFragment);
        tap(a.findViewById(R.id.ll_home));
        assertTrue(shown(a) instanceof FirstPageFragment);
    }

    @Test
    public void guestTappingCartIsAskedToLogIn() {
        // No logIn here, so the cart tab asks for login and the home fragment stays shown.
        FragmentActivity a = open(MainActivity.class, new Intent());
        tap(a.findViewById(R.id.ll_shop_car));
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(shown(a) instanceof FirstPageFragment);
    }

    @Test
    public void connectivityChangeOnDeviceWithoutMobileRadioKeepsMainScreen() {
        FragmentActivity a = open(MainActivity.class, new Intent());
        // a tablet with no mobile radio, on a wired network
        ShadowConnectivityManager net = shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE));
        // A null mobile network info mimics a device without a mobile radio, while the active
        // network is a connected wired one.
        net.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        net.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        // After the connectivity broadcast the no-network toast must not appear and the home tab
        // stays.
        assertNotEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(a) instanceof FirstPageFragment);
    }

    @Test
    public void homeFeedRendersModulesInOrderAndLoadsMore() {
        Activity a = open(MainActivity.class, new Intent());
        RecyclerView rv = a.findViewById(R.id.rv_home);
        // modules lists the names of the HomePageBeans items in adapter order, so this checks both
        // which modules are drawn and their order.
        assertEquals(Arrays.asList("顶部轮播", "快捷入口", "限时秒杀", "新品推荐", "品牌特卖", "更多推荐"), modules(rv));
        String shown = texts(rv);
        assertTrue(shown, shown.contains("|推荐|奶粉馆|纸尿裤|奶粉|纸尿裤|辅食|领券中心|附近门店|限时秒杀|"));
        assertTrue(shown, shown.contains("|美素佳儿 幼儿配方奶粉 3段 800g|239.00|"));
        assertTrue(shown, shown.contains("|花王 妙而舒 纸尿裤 M码 64片|8.5折|"));
        assertTrue(shown, shown.contains("|为你推荐|奶粉精选|纸尿裤专区|"));
        // The first page brings 20 goods cards; one pull adds another 20.
        assertEquals(20, skus(rv));
        loadMore(a.findViewById(R.id.srl_home));
        assertEquals(40, skus(rv));
    }

    @Test
    public void tappedMenuTabShowsThatMenusFeed() {
        Activity a = open(MainActivity.class, new Intent());
        RecyclerView rv = a.findViewById(R.id.rv_home);
        View label = find(rv, "奶粉馆");
        while (!(label instanceof TabLayout.TabView)) label = (View) label.getParent();
        tap(label);
        // After the tap the feed holds that menu's modules; the menu row stays and the home-only
        // seckill is gone.
        assertEquals(Arrays.asList("奶粉馆轮播", "奶粉热卖", "奶粉推荐"), modules(rv));
        assertTrue(texts(rv), texts(rv).contains("|推荐|奶粉馆|纸尿裤|"));
        assertFalse(texts(rv), texts(rv).contains("限时秒杀"));
    }

    @Test
    public void bannerBackgroundFollowsTheShownPage() {
        // the picture each image view last received, as Glide hands it over
        Map<View, Object> pictures = new HashMap<>();
        // A global listener records, for each image view Glide fills, the model it loaded; both
        // callbacks return false so Glide still handles failures and sets the pictures as usual.
        Glide.init(RuntimeEnvironment.getApplication(), new GlideBuilder().addGlobalRequestListener(new RequestListener<Object>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
                if (target instanceof ViewTarget) pictures.put(((ViewTarget<?, ?>) target).getView(), model);
                return false;
            }
        }));
        Activity a = open(MainActivity.class, new Intent());
        ImageSwitcher background = a.findViewById(R.id.banner_switcher);
        // The Banner is found by type anywhere in the feed, and its first child is its ViewPager2.
        ViewPager2 pages = (ViewPager2) ((Banner) first(a.findViewById(R.id.rv_home), Banner.class)).getChildAt(0);
        BannerImageAdapter<?> banners = (BannerImageAdapter<?>) pages.getAdapter();
        // getRealPosition turns the pager's current item into the banner index; index n goes with
        // the picture home-(n+1)-bg.png, so index 0 expects home-1-bg.png.
        int shown = banners.getRealPosition(pages.getCurrentItem());
        assertTrue(String.valueOf(pictures.get(background.getCurrentView())).contains("/home-" + (shown + 1) + "-bg.png"));
        // Three idled seconds let the banner turn on its own, after which the background must
        // follow the new page.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        settle();
        int next = banners.getRealPosition(pages.getCurrentItem());
        assertNotEquals(shown, next);
        assertTrue(String.valueOf(pictures.get(background.getCurrentView())).contains("/home-" + (next + 1) + "-bg.png"));
    }

    /**
     * Depth-first search in child order: the view itself if it is of the kind, else the first
     * match among its descendants, or null when there is none.
     */
    private static View first(View v, Class<?> kind) {
        if (kind.isInstance(v)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = first(((ViewGroup) v).getChildAt(i), kind);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void seckillCountsDownAndLoadMoreStopsAtTheLastPage() {
        Activity a = open(MainActivity.class, new Intent());
        View countdown = a.findViewById(R.id.csv);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        String before = texts(countdown);
        // Two idled seconds must change the countdown's text.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNotEquals(before, texts(countdown));

        for (int i = 0; i < 3; i++) loadMore(a.findViewById(R.id.srl_home));
        // 20 a page: the last page ends the loading, no fourth page is asked for
        assertEquals(store().allSkus().size(), skus(a.findViewById(R.id.rv_home)));
        // The store logs each request; page 3 must have been asked for and, since it ended the
        // loading, no page 4 after it.
        assertTrue(store().calls().stream().anyMatch(c -> c.contains("\"pageno\":3")));
        assertTrue(store().calls().stream().noneMatch(c -> c.contains("\"pageno\":4")));
    }

    @Test
    public void homeShowsWhenTodaysSeckillsAreOver() {
        // startsInHours of -5 puts every seckill five hours in the past.
        for (com.google.gson.JsonElement e : store().doc("home").getAsJsonArray("seckill")) e.getAsJsonObject().addProperty("startsInHours", -5);
        Activity a = open(MainActivity.class, new Intent());
        // With all seckills over, the countdown is hidden while the rest of the feed still draws.
        assertEquals(View.GONE, a.findViewById(R.id.csv).getVisibility());
        assertTrue(texts(a.findViewById(R.id.rv_home)), texts(a.findViewById(R.id.rv_home)).contains("|为你推荐|奶粉精选|纸尿裤专区|"));
    }

    @Test
    public void seckillModuleIsDrawnOnceBesideItsLayout26Entry() {
        // the seckill module carries a layout 26 entry (the seckill is fetched for it) and the layout 39 entry that draws it
        Activity a = open(MainActivity.class, new Intent());
        String shown = texts(a.findViewById(R.id.rv_home));
        // Equal first and last positions mean the seckill label does not appear twice, though the
        // module carries two layout entries.
        assertEquals(shown, shown.indexOf("|限时秒杀|"), shown.lastIndexOf("|限时秒杀|"));
    }

    @Test
    public void tappedModuleOpensItsTarget() {
        Activity a = open(MainActivity.class, new Intent());
        RecyclerView rv = a.findViewById(R.id.rv_home);
        click(rv, "奶粉");
        Intent list = next(a);
        assertEquals(SortGridDetailActivity.class.getName(), list.getComponent().getClassName());
        // The quick entry passes its category as "c3" to the grid list.
        assertEquals("111", list.getStringExtra("c3"));
        pause();
        click(rv, "8.5折");
        Intent goods = next(a);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("200201", goods.getStringExtra("sysno"));
        pause();
        click(rv, "更多");
        Intent search = next(a);
        assertEquals(SortGridDetailActivity.class.getName(), search.getComponent().getClassName());
        // The module's "more" link opens the grid list as a keyword search.
        assertEquals("新品", search.getStringExtra("keyword"));
        pause();
        // a recommended goods card below the modules: its name (after the shop logo) opens its detail
        MoreHomepageData.Skulist first = null;
        // The first recommended goods card in the adapter's data gives the name and sku to expect.
        for (MultiItemEntity e : ((com.fendador.activity.adpter.HomeDataAdapter) rv.getAdapter()).getData()) {
            if (first == null && e instanceof MoreHomepageData.Skulist) first = (MoreHomepageData.Skulist) e;
        }
        // The card's name text begins with two spaces, after the shop logo, so the click must
        // match that exact text.
        click(rv, "  " + first.getSkuName());
        Intent card = next(a);
        assertEquals(GoodsDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(first.getSkuid(), card.getStringExtra("sysno"));
        pause();
        // The bottom push banner opens its web page, passed as "weburl".
        tap(a.findViewById(R.id.rl_home_push));
        Intent web = next(a);
        assertEquals(SortWebDetailActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("weburl").endsWith("/h5/newuser.html"));
    }

    @Test
    public void landingPageKeyWithoutAnIdOpensTheLandingPage() {
        // a quick entry and a push opened while the app runs name the landing page by its key alone
        for (com.google.gson.JsonElement m : store().doc("home").getAsJsonArray("modules")) {
            // Only the quick-entry module is edited: its coupon item gets the landing key "lhzc"
            // as content, with no id beside it.
            if (!"快捷入口".equals(m.getAsJsonObject().get("name").getAsString())) continue;
            for (com.google.gson.JsonElement d : m.getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonArray("data")) {
                if ("领券中心".equals(d.getAsJsonObject().get("title").getAsString())) d.getAsJsonObject().addProperty("content", "lhzc");
            }
        }
        Activity a = open(MainActivity.class, new Intent());
        click(a.findViewById(R.id.rv_home), "领券中心");
        assertEquals(LandingPageAct.class.getName(), next(a).getComponent().getClassName());
        pause();
        // A task whose top and base are MainActivity makes the app look running when the push is
        // opened.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = task.baseActivity = a.getComponentName();
        shadowOf((ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        Bundle extras = new Bundle();
        // The push extra is JSON with type 1 and the landing key as link.
        extras.putString(JPushInterface.EXTRA_EXTRA, "{\"type\":1,\"link\":\"lhzc\"}");
        // The receiver is called directly with the notification-opened action, as JPush would
        // deliver it.
        new MyReceiver().onReceive(a.getApplication(), new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtras(extras));
        assertEquals(LandingPageAct.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void bottomAdWithoutLinkTypeIsTappedSafely() {
        // An empty linkType on the first bottom ad: the tap must start nothing and leave the
        // banner shown.
        store().doc("ads").getAsJsonArray("notifyPops").get(0).getAsJsonObject().addProperty("linkType", "");
        Activity a = open(MainActivity.class, new Intent());
        tap(a.findViewById(R.id.rl_home_push));
        assertNull(next(a));
        assertTrue(a.findViewById(R.id.rl_home_push).isShown());
    }

    @Test
    public void rankingCarouselShowsItemsAndTurnsByItself() {
        Activity a = open(RankingCarouselActivity.class, new Intent());
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        assertTrue(texts(rv), texts(rv).contains("|婴幼儿彩虹营养面|¥18.9/盒|"));
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        // Four idled seconds must move the carousel on by exactly one item.
        int first = lm.findFirstVisibleItemPosition();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(first + 1, lm.findFirstVisibleItemPosition());
        click(rv, "无麸质稻鸭米饼");
        // Tapping an item shows a toast naming it.
        assertEquals("点击了：无麸质稻鸭米饼", ShadowToast.getTextOfLatestToast());
    }

    /** Pulls up at the end of the list, as the user does, until the loading has ended. */
    static void loadMore(SmartRefreshLayout srl) {
        // The first idle lets pending feed work finish before the pull starts.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        srl.autoLoadMore();
        // One idled second and settle let the page request answer and its cards be added; the last
        // idle gives the layout time to end its loading state before any next pull.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settle();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    private static List<String> modules(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (MultiItemEntity e : ((com.fendador.activity.adpter.HomeDataAdapter) rv.getAdapter()).getData()) {
            // Only module headers are HomePageBeans; goods cards and other items are skipped.
            if (e instanceof HomePageBeans) out.add(((HomePageBeans) e).getName());
        }
        return out;
    }

    private static int skus(RecyclerView rv) {
        int n = 0;
        for (MultiItemEntity e : ((com.fendador.activity.adpter.HomeDataAdapter) rv.getAdapter()).getData()) {
            // Counts only goods cards, so module rows do not change the total.
            if (e instanceof MoreHomepageData.Skulist) n++;
        }
        return n;
    }

    private static Fragment shown(FragmentActivity a) {
        Fragment found = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // If more than one fragment in the main slot is not hidden, the last one listed wins;
            // null if none is.
            if (f.getId() == R.id.fragment_layout && !f.isHidden()) found = f;
        }
        return found;
    }
}
