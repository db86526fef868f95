/*
 * Robolectric tests that open the mall's promotion screens with intents, settle pending work, then
 * read the texts their lists show and follow the intents they start. Each test relies on helpers
 * inherited from the home test base to open an activity, settle the main looper, collect shown
 * texts, click a row by its text and take the next started intent. Some tests log in first. The
 * reminder test reads back what the store helper holds. The 3000dp-tall screen qualifier gives the
 * lists room to lay out their rows.
 */
package com.fendador.sort;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.main.ActivitiesActivity;
import com.fendador.activity.main.LimiteBuyActivity;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.main.LuckDrawActivity;
import com.fendador.activity.main.SalesPromotionActivity;
import com.fendador.activity.main.SampleWebViewActivity;
import com.fendador.activity.main.SeckillActivity;
import com.fendador.activity.orderpay.GoodsListActivity;
import com.fendador.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Seckill, limited buy, notices, lucky draws and the goods list of an order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class PromotionsTest extends HomeTestBase {

    @Test
    public void seckillShowsDaysSessionsAndCountdowns() {
        Activity a = open(SeckillActivity.class, new Intent());
        settle();
        // The day tabs are expected in order, each day's label followed by its status text, with
        // the shown texts joined between bars.
        assertEquals("|今天|抢购中|明天|即将开始|", texts(a.findViewById(R.id.recler_sort)));
        String today = texts(a.findViewById(R.id.scekill_content));
        // The regex accepts any countdown digits so the test does not depend on the clock. It
        // expects a selling session with a goods at 40% sold, then a sold-out goods whose status
        // and button both read sold out, then an upcoming session.
        assertTrue(today, today.matches(".*正在疯抢\\|抢购中 距结束 \\d\\d:\\d\\d:\\d\\d\\|.*好奇 心钻装 纸尿裤 L码 40片\\|¥79.00\\|¥99.00\\|已抢40%\\|马上抢\\|.*"
                + "全棉时代 婴儿湿巾 80抽\\*6包\\|¥45.00\\|¥59.00\\|已抢光\\|已抢光\\|.*即将开抢\\|距开始 .*"));
        // Advancing the main looper two seconds must tick the countdown, so the panel's texts
        // differ from the snapshot taken before.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNotEquals(today, texts(a.findViewById(R.id.scekill_content)));
        click(a.findViewById(R.id.scekill_content), "好奇 心钻装 纸尿裤 L码 40片");
        // Clicking a goods row opens its detail with the row's sysno under the detail activity's
        // key.
        assertEquals("200301", next(a).getStringExtra(GoodsDetailActivity.INTENT_KEY_SYSNO));

        // Switching to tomorrow reloads the panel: the countdown to start begins with the digit 2,
        // and no session reads as selling.
        click(a.findViewById(R.id.recler_sort), "明天");
        settle();
        String tomorrow = texts(a.findViewById(R.id.scekill_content));
        assertTrue(tomorrow, tomorrow.contains("正在疯抢|距开始 2") && !tomorrow.contains("抢购中"));
    }

    @Test
    public void limitedBuyShowsItsSlotsAndTheirGoods() {
        Activity a = open(LimiteBuyActivity.class, new Intent());
        settle();
        // Three slots are expected, each as a title over a status: one ended, one selling, one
        // upcoming.
        assertEquals("|08:00场|已结束|抢购中|抢购中|即将开抢|即将开始|", texts(a.findViewById(R.id.time_slot)));
        // the slot under way is chosen, counting down to its end
        assertEquals("|距结束|", texts(a.findViewById(R.id.countdown_text)));
        String goods = texts(a.findViewById(R.id.listview_goods));
        // A selling slot lists each goods with its purchase limit, a shipping tag where it has
        // one, price, original price, sold share and button. A sold-out goods shows its sold state
        // in both the share and the button.
        assertTrue(goods, goods.contains("|爱他美 婴儿配方奶粉 2段 800g|  限购1件  |包邮|228.00|¥268.00|已售25%|去抢购|"));
        assertTrue(goods, goods.contains("|全棉时代 婴儿湿巾 80抽*6包|  限购3件  |45.00|¥59.00|已售完|已抢光|"));
        // Choosing the third, upcoming slot switches the countdown to the time until start and
        // offers a reminder with how many people have set one.
        tap(a.findViewById(R.id.ll_third));
        assertEquals("|距开始|", texts(a.findViewById(R.id.countdown_text)));
        assertTrue(texts(a.findViewById(R.id.listview_goods)).contains("|12人已设置提醒|提醒我|"));
        tap(a.findViewById(R.id.ll_first));
        // The first slot has ended, so only the ended message shows and the countdown view is
        // gone.
        assertEquals("|本场活动已结束|", texts(a.findViewById(R.id.countdown_text)));
        assertEquals(View.GONE, a.findViewById(R.id.csv).getVisibility());
    }

    @Test
    public void remindMeIsKeptForTheGoodsAndCounted() {
        Activity a = open(LimiteBuyActivity.class, new Intent());
        settle();
        tap(a.findViewById(R.id.ll_third));
        click(a.findViewById(R.id.listview_goods), "提醒我");
        // Tapping remind me stores exactly one reminder, keyed by the goods' sku.
        assertEquals(1, store().list("reminders").size());
        assertEquals("500301", store().list("reminders").get(0).getAsJsonObject().get("sku").getAsString());
        // A fresh screen reads the reminder back, so the count of 12 seen before the tap is now
        // 13.
        Activity again = open(LimiteBuyActivity.class, new Intent());
        settle();
        tap(again.findViewById(R.id.ll_third));
        assertTrue(texts(again.findViewById(R.id.listview_goods)).contains("|13人已设置提醒|"));
    }

    @Test
    public void aNoticePageSendsTheLogInOnlyToTheAppsPages() {
        logIn("13800000001", "Abc12345");
        String page = store().url("/h5/agreement/privacy.html");
        SampleWebViewActivity w = open(SampleWebViewActivity.class, new Intent().putExtra("weburl", page));
        // The web view sits two containers deep inside web_linear, and its shadow records the last
        // URL the page loaded.
        ShadowWebView web = shadowOf((WebView) ((ViewGroup) ((ViewGroup) w.findViewById(R.id.web_linear)).getChildAt(0)).getChildAt(0));
        // GoLogin with a page outside the app's host leaves the loaded URL unchanged.
        w.GoLogin("https://outside.example/login?a=1");
        settle();
        assertEquals(page, web.getLastLoadedUrl());
        // For the app's own page the URL is reloaded with an act parameter, appended with an
        // ampersand because the URL already has a query.
        w.GoLogin(page + "?a=1");
        settle();
        assertTrue(web.getLastLoadedUrl().startsWith(page + "?a=1&act="));
    }

    @Test
    public void salesPromotionListsTheNoticesOfItsKind() {
        // notifyType selects the kind of notice. Type 3 lists two promotions, newest first, each
        // as time, title and summary.
        Activity a = open(SalesPromotionActivity.class, new Intent().putExtra("title", "促销信息").putExtra("notifyType", "3"));
        assertEquals("|促销信息|", texts(a.findViewById(R.id.title_name)));
        // The pull-to-refresh header and its status text are cut from the front before comparing,
        // because they are not list rows.
        assertEquals("|2024-05-18 10:00:00|奶粉节 满199减20|精选奶粉满199减20，上不封顶。|2024-05-15 10:00:00|纸尿裤满2件9折|纸尿裤任选2件享9折。|",
                texts(a.findViewById(R.id.sales_list)).replaceAll("^\\|下拉刷新\\|[^|]*\\|", "|"));
        click(a.findViewById(R.id.sales_list), "奶粉节 满199减20");
        // A notice opens the web view screen on a URL that ends with the notice's sysno.
        Intent web = next(a);
        assertEquals(SampleWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("weburl").endsWith("sysno=100201"));

        // Type 1 lists other notices. A kind with no notices, 9, shows the empty view instead.
        Activity notices = open(SalesPromotionActivity.class, new Intent().putExtra("title", "公告").putExtra("notifyType", "1"));
        assertTrue(texts(notices.findViewById(R.id.sales_list)).contains("|端午节发货安排|"));
        Activity none = open(SalesPromotionActivity.class, new Intent().putExtra("title", "通知").putExtra("notifyType", "9"));
        assertEquals(View.VISIBLE, none.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void activitiesListTheDrawsUnderWay() {
        Activity a = open(ActivitiesActivity.class, new Intent());
        String shown = texts(a.findViewById(R.id.xlistview_near));
        // Both draws still running are listed with their date ranges and buttons, followed by the
        // end-of-list footer.
        assertTrue(shown, shown.contains("|新人抽奖 100%中奖|2024-01-01--2030-12-31|去抽奖|奶粉节幸运大转盘|2024-05-01--2030-06-30|去抽奖|没有更多|"));
        // A guest's draw button goes to login first. After logging in, the same button opens the
        // draw with the first draw's id, 1.
        click(a.findViewById(R.id.xlistview_near), "去抽奖");
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        logIn("13800000001", "Abc12345");
        click(a.findViewById(R.id.xlistview_near), "去抽奖");
        Intent draw = next(a);
        assertEquals(LuckDrawActivity.class.getName(), draw.getComponent().getClassName());
        assertEquals(1, draw.getIntExtra("id", 0));
    }

    @Test
    public void goodsListShowsTheOrderGoods() {
        // Order detail JSON in the shape the goods list reads: cart info, then groups whose items
        // hold a name, quantity, unit price and subtotal, for example 2 × 268.00 = 536.00.
        String detail = "{\"cartinfo\":{\"MIS\":[{\"CIS\":[{\"PDN\":\"爱他美 婴儿配方奶粉 2段 800g\",\"QT\":\"2\",\"SUP\":\"268.00\",\"STP\":\"536.00\"},"
                + "{\"PDN\":\"全棉时代 婴儿湿巾 80抽*6包\",\"QT\":\"1\",\"SUP\":\"59.00\",\"STP\":\"59.00\"}]}]}}";
        Activity a = open(GoodsListActivity.class, new Intent().putExtra("detail", detail));
        assertEquals("|商品清单|", texts(a.findViewById(R.id.title_name)));
        String shown = texts(a.findViewById(R.id.baby_list));
        // Each item shows its name and its quantity written as x2.
        assertTrue(shown, shown.contains("爱他美 婴儿配方奶粉 2段 800g|") && shown.contains("|x2|") && shown.contains("全棉时代 婴儿湿巾 80抽*6包|"));
    }
}
