/*
 * Robolectric tests of the order screens, run against the store that MallTestBase keeps and that
 * answers the app's calls. Each test logs in, opens a screen through the Ui helpers, taps as a
 * user would, then checks both the texts shown and how the store's records and calls changed.
 * Tests edit the order records that order returns before a screen is opened, copying them with
 * deepCopy when they need extra orders or parcels. orders and row open the order list on a tab and
 * hand back a laid-out row. Screens started by a tap are built with Ui.follow, which first checks
 * the class of the started intent.
 */
package com.fendador.orders;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.includefragment.OnlineOrderActivity;
import com.fendador.activity.main.ConsumerOrderActivity;
import com.fendador.activity.main.E_InvoiceActivity;
import com.fendador.activity.main.LogisticsInfoActivity;
import com.fendador.activity.main.LogisticsListActivity;
import com.fendador.activity.main.ShoppingCartActivity;
import com.fendador.activity.orderpay.NewOrderDetailActivity;
import com.fendador.eshoppinng.activity.MultiLogisticsListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends MallTestBase {

    /**
     * Looks up the order record in the store's "orders" list by its orderNo; tests edit it or read
     * its status after a screen has acted.
     */
    static JsonObject order(String no) {
        return store().find("orders", "orderNo", no);
    }

    /** The order list as MineFragment opens it, on the tab of that fragmentIndex. */
    public static OnlineOrderActivity orders(int tab) {
        // The log-in comes first so that the list's first call is made with a session.
        logIn("13800000001", "Abc12345");
        return Ui.open(OnlineOrderActivity.class, Ui.intent(OnlineOrderActivity.class).putExtra("fragmentIndex", tab));
    }

    /** The shown row of the order at that list position. */
    public static View row(OnlineOrderActivity a, int position) {
        // The header count is added so that position 0 means the first order and not the list
        // header.
        ListView list = a.findViewById(R.id.xlistview_near);
        return Ui.row(list, position + list.getHeaderViewsCount());
    }

    @Test
    public void orderListByStatusTabsWithPaging() {
        OnlineOrderActivity a = orders(0);
        ListView list = a.findViewById(R.id.xlistview_near);
        // Tab 0 lists every seeded order: eight rows.
        assertEquals(8, Ui.rows(list));
        // The online_orderliner3 tab narrows the list to two orders, and the first of them shows
        // the status 待发货.
        Ui.tap(a.findViewById(R.id.online_orderliner3));
        assertEquals(2, Ui.rows(list));
        assertTrue(Ui.texts(row(a, 0)).contains("待发货"));
        for (int i = 0; i < 10; i++) { // a full page of 10 waiting to be paid, the 11th on the next page
            JsonObject o = order("DD202401010001").deepCopy();
            // The copies are numbered DD202406010010 to DD202406010019, so none clashes with a
            // seeded number.
            o.addProperty("orderNo", "DD2024060100" + (10 + i));
            store().list("orders").add(o);
        }
        Ui.tap(a.findViewById(R.id.online_orderliner2));
        // Ten rows fill the first page of the online_orderliner2 tab; the eleventh waits for page
        // 2.
        assertEquals(10, Ui.rows(list));
        // onLoadMore is called directly instead of scrolling, and settle lets the page 2 answer
        // arrive before rows are counted.
        a.onLoadMore();
        settle();
        assertEquals(11, Ui.rows(list));
    }

    @Test
    public void comingBackToTheListShowsEachOrderOnce() {
        // Eight seeded orders plus these ten copies make 18: a page of 10, then 8.
        for (int i = 0; i < 10; i++) {
            JsonObject o = order("DD202401010001").deepCopy();
            o.addProperty("orderNo", "DD2024060100" + (10 + i));
            store().list("orders").add(o);
        }
        logIn("13800000001", "Abc12345");
        // A controller is built here instead of using Ui.open, so the test can keep it and pause
        // and resume the screen later.
        ActivityController<OnlineOrderActivity> c = Robolectric.buildActivity(OnlineOrderActivity.class,
                Ui.intent(OnlineOrderActivity.class).putExtra("fragmentIndex", 0)).setup();
        settle();
        ListView list = c.get().findViewById(R.id.xlistview_near);
        c.get().onLoadMore();
        settle();
        // All 18 are shown only after the second page has been appended.
        assertEquals(18, Ui.rows(list));
        c.pause().resume(); // back from an order's detail: the first page again, no order twice
        settle();
        // Ten rows, not 18 or 28, show the list was emptied and page 1 loaded again instead of
        // being appended.
        assertEquals(10, Ui.rows(list));
    }

    @Test
    public void orderDetailOpensFromTheList() {
        OnlineOrderActivity a = orders(3);
        // ll_Goods, the goods area of a row, is what opens the detail of that order.
        Ui.tap(row(a, 0).findViewById(R.id.ll_Goods));
        String shown = Ui.shown(Ui.follow(a, NewOrderDetailActivity.class));
        // The detail must show the status, the consignee and a goods name, all read from the same
        // order.
        assertTrue(shown, shown.contains("待收货") && shown.contains("王小鱼") && shown.contains("嘉宝 高铁米粉 225g"));
    }

    @Test
    public void cancelAnOrderWithAReason() {
        logIn("13800000001", "Abc12345");
        // The detail is opened directly by orderNo, without going through the list.
        NewOrderDetailActivity d = Ui.open(NewOrderDetailActivity.class, Ui.intent(NewOrderDetailActivity.class).putExtra("orderNo", "DD202401010002"));
        // btn_1 starts the cancel. The first dialog asks for a confirmation and a second one
        // offers the reasons.
        Ui.tap(d.findViewById(R.id.btn_1));
        Ui.tapInDialog("确定");
        Ui.tapInDialog("商品降价");
        // The store must record both the new status and the reason that was picked.
        assertEquals("cancelled", order("DD202401010002").get("status").getAsString());
        assertEquals("商品降价", order("DD202401010002").get("cancelReason").getAsString());
        assertTrue(d.isFinishing());
    }

    @Test
    public void confirmReceiptFromTheList() {
        OnlineOrderActivity a = orders(3);
        // The online_orderliner4 tab shows the order that is waiting for receipt at row 0.
        Ui.tap(a.findViewById(R.id.online_orderliner4));
        Ui.tap(row(a, 0).findViewById(R.id.tv_ConfirmReceipt));
        Ui.tapInDialog("确定");
        assertEquals("done", order("DD202401010004").get("status").getAsString());
        // The confirmed order leaves that tab, so the list reloads with no rows.
        assertEquals(0, Ui.rows(a.findViewById(R.id.xlistview_near)));
    }

    @Test
    public void buyAgainPutsTheGoodsInTheCart() {
        OnlineOrderActivity a = orders(0);
        // The cart of user 100001 must not hold sku 200301 beforehand, so the quantity of 1
        // checked below can only come from the tap.
        assertTrue(!store().cart("100001").containsKey("200301"));
        // Row 7 is the eighth order; its btn_01 adds its goods to the cart and opens the cart
        // screen.
        Ui.tap(row(a, 7).findViewById(R.id.btn_01));
        assertEquals(1, store().cart("100001").get("200301").qty);
        Ui.follow(a, ShoppingCartActivity.class);
    }

    @Test
    public void logisticsOfOneParcelAndOfMany() {
        OnlineOrderActivity a = orders(0);
        // The order at row 3 has two waybills, so btn_4 opens the list of parcels.
        Ui.tap(row(a, 3).findViewById(R.id.btn_4));
        MultiLogisticsListActivity many = Ui.follow(a, MultiLogisticsListActivity.class);
        assertTrue(Ui.shown(many), Ui.shown(many).contains("SF1000000001") && Ui.shown(many).contains("ZT2000000001"));
        // The second parcel card's showDetail opens the tracking of that parcel alone.
        Ui.tap(((ViewGroup) many.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.showDetail));
        assertTrue(Ui.shown(Ui.follow(many, LogisticsInfoActivity.class)).contains("到达上海转运中心"));

        // The order at row 4 has a single parcel, so the same button goes straight to its tracking
        // screen.
        Ui.tap(row(a, 4).findViewById(R.id.btn_4));
        String one = Ui.shown(Ui.follow(a, LogisticsInfoActivity.class));
        assertTrue(one, one.contains("SF1000000002") && one.contains("已签收"));
    }

    @Test
    public void theGoodsOfAParcelStayShownWhenThePhoneIsTurned() {
        JsonObject line = new JsonObject();
        line.addProperty("sku", "300201");
        line.addProperty("qty", 1);
        // The added line gives the first parcel two goods, so the cell that follows them is the
        // one tapped below.
        order("DD202401010004").getAsJsonArray("logistics").get(0).getAsJsonObject().getAsJsonArray("items").add(line);
        OnlineOrderActivity a = orders(0);
        Ui.tap(row(a, 3).findViewById(R.id.btn_4));
        // The parcel screen is built here from the started intent, so the controller can recreate
        // it as a rotation would.
        ActivityController<MultiLogisticsListActivity> c = Robolectric.buildActivity(MultiLogisticsListActivity.class,
                shadowOf(a).getNextStartedActivity()).setup();
        settle();
        RecyclerView goods = ((ViewGroup) c.get().findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.recyGoods);
        // A layout is needed so the RecyclerView creates the goods cells that are tapped next.
        Ui.layout(goods);
        Ui.tap(goods.getChildAt(2).findViewById(R.id.imgProduct)); // the cell after the parcel's two goods
        c.recreate();
        settle();
        // After recreate the dialog is found by its tag in the new activity's fragment manager, so
        // this checks that it came back with its content.
        String shown = Ui.shown(((DialogFragment) c.get().getSupportFragmentManager().findFragmentByTag("MultilogistisProductDialog")).getView());
        assertTrue(shown, shown.contains("SF1000000001") && shown.contains("共4件商品"));
    }

    /** A finger drags up 300 px over the list of screen a, as a user pulls to load more. */
    static void pullUp(android.app.Activity a, View list) {
        // Touch points are placed 50 px in from the list's left edge, with window coordinates.
        int[] at = new int[2];
        list.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // The finger goes down 300 px below the list top and rises through 250 and 150 to 0, then
        // lifts: a 300 px upward drag.
        int[][] pull = {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_MOVE, 150},
                {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}};
        for (int k = 0; k < pull.length; k++) {
            // Events share one down time and are 20 ms apart. They go to the decor view, so the
            // list gets them through the normal touch dispatch.
            a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * k, pull[k][0], at[0] + 50, at[1] + pull[k][1], 0));
        }
    }

    @Test
    public void afterTheParcelsFailedAPullUpOnTheGoodsNotSentAsksForNoNextPage() throws InterruptedException {
        order("DD202401010004").getAsJsonArray("items").get(1).getAsJsonObject().addProperty("qty", 3); // two not sent yet
        OnlineOrderActivity a = orders(0);
        Ui.tap(row(a, 3).findViewById(R.id.btn_4));
        // Calls already made by the list are counted so the loop below can wait for the parcel
        // screen's first call.
        int before = store().calls().size();
        ActivityController<MultiLogisticsListActivity> c;
        synchronized (store()) { // the server answers once the screen is up
            c = Robolectric.buildActivity(MultiLogisticsListActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        }
        // the session ends after the parcel count is answered, before the parcels are asked for
        while (store().calls().size() == before || !mall().quiet(0, 300)) {
            Thread.sleep(20);
        }
        // Ending the session of user 100001 makes the next parcels request fail.
        store().closeSession("100001");
        settle();
        // After logging in again, the unshipped tab loads normally.
        logIn("13800000001", "Abc12345");
        Ui.tap(c.get().findViewById(R.id.rabUnShipped)); // the goods not sent yet
        // The session is ended again so that switching back to the shipped tab is refused with the
        // log-in toast.
        store().closeSession("100001");
        Ui.tap(c.get().findViewById(R.id.rabShipped)); // the parcels, refused again
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        logIn("13800000001", "Abc12345");
        // a pull up on the goods not sent yet, still shown, asks for no page 2 of parcels
        pullUp(c.get(), c.get().findViewById(R.id.recyclerView));
        settle();
        // Exactly two carriers-list calls means the two refused loads were made and the pull up
        // added none.
        assertEquals(2, store().calls().stream().filter(call -> call.contains("shipped/carriers/list")).count());
    }

    @Test
    public void aPullUpAtTheEndOfTwentyParcelsShowsTheLastTwo() {
        // Two seeded parcels plus twenty copies of the second make 22. The copies get waybills
        // ZT2000000110 to ZT2000000129.
        for (int i = 0; i < 20; i++) { // 22 parcels: a full page of 20, then 2 on page 2
            JsonObject p = order("DD202401010004").getAsJsonArray("logistics").get(1).getAsJsonObject().deepCopy();
            p.addProperty("waybill", "ZT20000001" + (10 + i));
            order("DD202401010004").getAsJsonArray("logistics").add(p);
        }
        OnlineOrderActivity a = orders(0);
        Ui.tap(row(a, 3).findViewById(R.id.btn_4));
        MultiLogisticsListActivity m = Ui.follow(a, MultiLogisticsListActivity.class);
        RecyclerView list = m.findViewById(R.id.recyclerView);
        // The first page holds 20 parcels.
        assertEquals(20, list.getAdapter().getItemCount());
        // The scroll and the layout put the last cell on screen, so the pull up starts at the end
        // of the list.
        list.scrollToPosition(19);
        Ui.layout(list);
        pullUp(m, list);
        settle();
        // The two parcels of page 2 are appended: 20 + 2 = 22.
        assertEquals(22, list.getAdapter().getItemCount());
    }

    @Test
    public void logisticsListOfAnOrder() {
        logIn("13800000001", "Abc12345");
        LogisticsListActivity a = Ui.open(LogisticsListActivity.class, Ui.intent(LogisticsListActivity.class).putExtra("orderNo", "DD202401010004"));
        // The header counts the parcels, and the list has one row for each of the two.
        assertTrue(Ui.shown(a), Ui.shown(a).contains("2个包裹已发出"));
        assertEquals(2, ((ListView) a.findViewById(R.id.logistics_list)).getAdapter().getCount());
    }

    @Test
    public void logisticsListOfAnUnknownOrderSaysSo() {
        logIn("13800000001", "Abc12345");
        // This order number is in no seeded record, so the screen only shows the toast checked
        // below.
        Ui.open(LogisticsListActivity.class, Ui.intent(LogisticsListActivity.class).putExtra("orderNo", "DD209901010000"));
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void consumerOrdersOfTheStores() {
        logIn("13800000001", "Abc12345");
        // A null intent makes Ui.open start the screen with a bare intent of its own class.
        ConsumerOrderActivity a = Ui.open(ConsumerOrderActivity.class, null);
        ListView list = a.findViewById(R.id.xlistview_near);
        assertEquals(2, Ui.rows(list));
        // The row is rendered through the adapter with no convertView, to read the first store
        // order's number and its amount of 390.
        String first = Ui.shown(list.getAdapter().getView(list.getHeaderViewsCount(), null, list));
        assertTrue(first, first.contains("MD20240520001") && first.contains("390"));
        // The 申请发票 text of the first row opens the invoice screen, which follow checks by class.
        Ui.tap(Ui.withText(Ui.row(list, list.getHeaderViewsCount()), "申请发票"));
        Ui.follow(a, E_InvoiceActivity.class);
    }
}
