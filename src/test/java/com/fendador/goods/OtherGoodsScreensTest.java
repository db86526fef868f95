/*
 * Robolectric tests that drive the goods screens through the shared Ui helper and MallTestBase's
 * logIn and store(), then check shown text, the Intent an activity started next, or records held
 * by the store. buyNow opens the newer detail for a sku, types a quantity into the latest dialog
 * and confirms, and the gift and checkout tests build on the Intent it returns; every caller logs
 * in first. Some tests edit the store's records before opening a screen, and the expected URLs are
 * built through store().url. The online-order tests reach the system WebView inside the web_view
 * container and read the URL it last loaded.
 */
package com.fendador.goods;

import com.fendador.activity.goodsdetail.*;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.VideoView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import cn.jzvd.Jzvd;
import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.fragment.GoodsVideoFragment;
import com.fendador.activity.main.OnlineOrderProductDetailActivity;
import com.fendador.activity.orderpay.OkPayActivity;
import com.fendador.search.Ui;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The newer goods detail with its gift list, the goods video and player, the online-order product page. */
@RunWith(RobolectricTestRunner.class)
public class OtherGoodsScreensTest extends MallTestBase {

    /** Buy now of 奶粉 (318, past the 300 of the gift promotion) offers the gift list. */
    private static Intent buyNow(String sku, String qty) {
        // The sku travels as the "sysno" extra, the same key the detail tests below use.
        GoodsDetailActivityNew a = Ui.open(GoodsDetailActivityNew.class, "sysno", sku);
        Ui.click(a.findViewById(R.id.tv_buy_now));
        // The buy-now tap shows the quantity dialog; getLatestDialog picks it up, so no other
        // dialog may open between the tap and this line.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_sku_quantity_input)).setText(qty);
        Ui.click(dialog.findViewById(R.id.tv_buy_now_sure));
        // The result is whatever the activity started after confirming: the gift list, checkout,
        // or, when the dialog refuses the quantity, no new screen and only a toast.
        return Ui.next(a);
    }

    @Test
    public void newerDetailShowsTheGoods() {
        logIn("13800000001", "Abc12345");
        // The expected strings carry "|" bounds to match the bar-separated form Ui.texts returns,
        // so each label must stand whole and not inside a longer text.
        String t = Ui.texts(Ui.open(GoodsDetailActivityNew.class, "sysno", "100101"));
        Ui.in(t, "|318.00|");
        Ui.in(t, "启赋 婴儿配方奶粉 1段 900g|");
        Ui.in(t, "|奶粉满199减20|");
        Ui.in(t, "|正品保障·七天无理由退货·门店自提|");
    }

    @Test
    public void customerServiceOfAShopWithoutAServiceIdOpensTheMallsOwn() {
        logIn("13800000001", "Abc12345");
        // With the service id deleted from shop M2001's record, the customer service tap on goods
        // 300501 must fall back to the mall's own web talk screen.
        store().find("thirdshops", "id", "M2001").remove("customerId");
        GoodsDetailActivityNew a = Ui.open(GoodsDetailActivityNew.class, "sysno", "300501");
        Ui.click(a.findViewById(R.id.ll_go_kf));
        Ui.opens(com.fendador.activity.main.UdeskWebTalkActivity.class, Ui.next(a));
    }

    @Test
    public void giftsOfferedWithBuyNowAreChosenAndKeptInTheOrder() {
        logIn("13800000001", "Abc12345");
        Intent gifts = buyNow("100101", "1");
        Ui.opens(GoodsDetailGiftActivity.class, gifts);
        // The gift screen learns which goods the gifts belong to from the "sku_id" extra.
        assertEquals("100101", gifts.getStringExtra("sku_id"));

        // Opening with the captured Intent hands the gift activity exactly the extras that buy-now
        // produced.
        GoodsDetailGiftActivity g = Ui.open(GoodsDetailGiftActivity.class, gifts);
        RecyclerView list = g.findViewById(R.id.rv_gift_list);
        Ui.has(list, "|强生 婴儿洗发沐浴露 500ml|");
        Ui.has(list, "|巴拉巴拉 宝宝袜子 5双装|");
        // withText finds the name label; its parent is the row, which holds that gift's plus
        // button.
        View row = (View) Ui.withText(list, "强生 婴儿洗发沐浴露 500ml").getParent();
        Ui.click(row.findViewById(R.id.tv_sku_quantity_plus));
        Ui.click(g.findViewById(R.id.tv_sure));
        Ui.opens(OkPayActivity.class, Ui.next(g));
        // The newest preorder is the last one in the store's list, the one written by this
        // checkout.
        JsonArray orders = store().list("preorders");
        JsonObject po = orders.get(orders.size() - 1).getAsJsonObject();
        // The first gift of that order must carry sku 400101, the gift picked by the single plus
        // tap.
        assertEquals("400101", po.getAsJsonArray("gifts").get(0).getAsJsonObject().get("sku").getAsString());
    }

    @Test
    public void aChosenGiftCountStaysWhenTheGroupRowIsBoundAgain() {
        logIn("13800000001", "Abc12345");
        RecyclerView list = Ui.open(GoodsDetailGiftActivity.class, buyNow("100101", "1")).findViewById(R.id.rv_gift_list);
        String gift = "强生 婴儿洗发沐浴露 500ml";
        Ui.click(((View) Ui.withText(list, gift).getParent()).findViewById(R.id.tv_sku_quantity_plus));
        // the row is bound again, as when it is scrolled away and back
        list.getAdapter().notifyDataSetChanged();
        com.fendador.account.Ui.tall(list);
        View row = (View) Ui.withText(list, gift).getParent();
        // After the rebind the quantity field must still read 1, the one plus tap, and not fall
        // back to a fresh count.
        assertEquals("1", ((android.widget.TextView) row.findViewById(R.id.tv_sku_quantity_input)).getText().toString());
    }

    @Test
    public void belowTheGiftThresholdBuyNowGoesStraightToCheckout() {
        logIn("13800000001", "Abc12345");
        // 400g at 158 does not reach 300
        Ui.opens(OkPayActivity.class, buyNow("100102", "1"));
        // more than the stock is refused by the dialog
        buyNow("100102", "81");
        // The returned Intent is ignored here; the refusal is seen only as the toast text.
        assertEquals("商品数量超出库存，请修改数量", ShadowToast.getTextOfLatestToast());
    }


    @Test
    public void detailOfAGoodsWithVideoShowsItFirst() {
        logIn("13800000001", "Abc12345");
        GoodsDetailActivity a = Ui.open(GoodsDetailActivity.class, "sysno", "500301");
        ViewPager pager = a.findViewById(R.id.viewPager);
        // Three pages with the indicator at 1/3 show that the video counts among the pages and is
        // the one shown first.
        assertEquals(3, pager.getAdapter().getCount());
        Ui.has(a, "|1/3|");
        // The video fragment is found among the activity's fragments by type; get() fails the test
        // if none is there.
        GoodsVideoFragment video = (GoodsVideoFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GoodsVideoFragment).findFirst().get();
        Jzvd player = video.getView().findViewById(R.id.jzvd);
        // The player's source must be the store's video URL, built through store().url so host and
        // path match.
        assertEquals(store().url("/img/video/5003.mp4"), player.jzDataSource.getCurrentUrl().toString());
    }

    @Test
    public void videoPlayerPlaysPausesAndGoesFullScreen() {
        VideoPaylerActivity a = Ui.open(VideoPaylerActivity.class);
        VideoView video = a.findViewById(R.id.video_view);
        // Robolectric's shadow records the URI handed to the VideoView; only its file-name ending
        // is checked.
        assertTrue(shadowOf(video).getVideoURIString().endsWith("016887.mp4"));
        // The pause button toggles: the first tap pauses, the second starts again, as the shadow's
        // state shows.
        Ui.click(a.findViewById(R.id.pause));
        assertEquals(org.robolectric.shadows.ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        Ui.click(a.findViewById(R.id.pause));
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // a tap on the picture hides the controls, another shows them
        Ui.click(a.findViewById(R.id.rel_layout));
        assertEquals(View.GONE, a.findViewById(R.id.botem_liner).getVisibility());
        Ui.click(a.findViewById(R.id.rel_layout));
        assertEquals(View.VISIBLE, a.findViewById(R.id.botem_liner).getVisibility());
        Ui.click(a.findViewById(R.id.full));
        // Full screen is seen only as a landscape request on the activity.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
    }

    @Test
    public void onlineOrderProductPageOpensTheOrderOnTheServer() {
        OnlineOrderProductDetailActivity a = Ui.open(OnlineOrderProductDetailActivity.class, "SOID", "DD202401010005");
        Ui.has(a, "|订单详情|");
        // the X5 view stand-in holds a system web view
        android.view.ViewGroup x5 = a.findViewById(R.id.web_view);
        // The WebView is the container's first child; its shadow records the last URL it was asked
        // to load.
        WebView web = (WebView) x5.getChildAt(0);
        assertEquals(store().url("Order/OrderDetail.aspx?soid=DD202401010005"), shadowOf(web).getLastLoadedUrl());
    }

    /** The page's script calls GoNextPage, which the web view runs on its own thread, not the main one. */
    @Test
    public void onlineOrderProductPageOpensTheNextPageTheScriptAsksFor() throws Exception {
        OnlineOrderProductDetailActivity a = Ui.open(OnlineOrderProductDetailActivity.class, "SOID", "DD202401010005");
        WebView web = (WebView) ((android.view.ViewGroup) a.findViewById(R.id.web_view)).getChildAt(0);
        // the first page has loaded, as on a device
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        String next = store().url("Order/OrderDetail.aspx?soid=DD202401010006");
        // A one-slot array carries any failure out of the lambda, because an exception thrown on
        // another thread would not fail the test by itself.
        Throwable[] thrown = new Throwable[1];
        // GoNextPage is called from a plain thread, as the web view's script bridge calls it, so
        // the call must work off the main thread.
        Thread bridge = new Thread(() -> {
            try {
                a.GoNextPage(next);
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        bridge.start();
        // join waits for the call to end, so thrown[0] holds its outcome before it is checked.
        bridge.join();
        // The message is the throwable's text, so a failure names what was thrown.
        assertNull(String.valueOf(thrown[0]), thrown[0]);
        // settle lets any work GoNextPage posted to the main looper run before the loaded URL is
        // read.
        settle();
        assertEquals(next, shadowOf(web).getLastLoadedUrl());
    }
}
