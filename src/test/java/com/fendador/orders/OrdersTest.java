package com.fendador.orders;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.includefragment.OnlineOrderActivity;
import com.fendador.activity.main.ConsumerOrderActivity;
import com.fendador.activity.main.LogisticsInfoActivity;
import com.fendador.activity.main.LogisticsListActivity;
import com.fendador.activity.orderpay.NewOrderDetailActivity;
import com.fendador.eshoppinng.activity.MultiLogisticsListActivity;
import com.fendador.activity.main.ShoppingCartActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends MallTestBase {

    static JsonObject order(String no) {
        return store().find("orders", "orderNo", no);
    }

    /** The order list as MineFragment opens it, on the tab of that fragmentIndex. */
    static OnlineOrderActivity orders(int tab) {
        logIn("13800000001", "Abc12345");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OnlineOrderActivity.class).putExtra("fragmentIndex", tab);
        OnlineOrderActivity a = Robolectric.buildActivity(OnlineOrderActivity.class, i).setup().get();
        settle();
        return a;
    }

    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The row view of the order at that list position (laid out). */
    static View row(OnlineOrderActivity a, int position) {
        ListView list = a.findViewById(R.id.xlistview_near);
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    @Test
    public void orderListByStatusTabsWithPaging() {
        OnlineOrderActivity a = orders(0);
        ListView list = a.findViewById(R.id.xlistview_near);
        assertEquals(8, rows(list));
        Ui.tap(a.findViewById(R.id.online_orderliner3));
        assertEquals(2, rows(list));
        assertTrue(Ui.shown(a), Ui.texts(row(a, 0)).contains("待发货"));
        // a full page of 10 waiting to be paid, then the 11th on the next page
        for (int i = 0; i < 10; i++) {
            JsonObject o = order("DD202401010001").deepCopy();
            o.addProperty("orderNo", "DD2024060100" + (10 + i));
            store().list("orders").add(o);
        }
        Ui.tap(a.findViewById(R.id.online_orderliner2));
        assertEquals(10, rows(list));
        a.onLoadMore();
        settle();
        assertEquals(11, rows(list));
    }

    @Test
    public void orderDetailOpensFromTheList() {
        OnlineOrderActivity a = orders(3);
        Ui.tap(row(a, 0).findViewById(R.id.ll_Goods));
        NewOrderDetailActivity d = Ui.follow(a, NewOrderDetailActivity.class);
        String shown = Ui.shown(d);
        assertTrue(shown, shown.contains("待收货") && shown.contains("王小鱼") && shown.contains("嘉宝 高铁米粉 225g"));
    }

    @Test
    public void cancelAnOrderWithAReason() {
        logIn("13800000001", "Abc12345");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewOrderDetailActivity.class).putExtra("orderNo", "DD202401010002");
        NewOrderDetailActivity d = Robolectric.buildActivity(NewOrderDetailActivity.class, i).setup().get();
        settle();
        Ui.tap(d.findViewById(R.id.btn_1));
        Ui.tapInDialog("确定");
        Ui.tapInDialog("商品降价");
        assertEquals("cancelled", order("DD202401010002").get("status").getAsString());
        assertEquals("商品降价", order("DD202401010002").get("cancelReason").getAsString());
        assertTrue(d.isFinishing());
    }

    @Test
    public void confirmReceiptFromTheList() {
        OnlineOrderActivity a = orders(3);
        Ui.tap(a.findViewById(R.id.online_orderliner4));
        Ui.tap(row(a, 0).findViewById(R.id.tv_ConfirmReceipt));
        Ui.tapInDialog("确定");
        assertEquals("done", order("DD202401010004").get("status").getAsString());
        assertEquals(0, rows(a.findViewById(R.id.xlistview_near)));
    }

    @Test
    public void buyAgainPutsTheGoodsInTheCart() {
        OnlineOrderActivity a = orders(0);
        int before = store().cart("100001").containsKey("200301") ? 1 : 0;
        Ui.tap(row(a, 7).findViewById(R.id.btn_01));
        assertEquals(0, before);
        assertEquals(1, store().cart("100001").get("200301").qty);
        Ui.follow(a, ShoppingCartActivity.class);
    }

    @Test
    public void logisticsOfOneParcelAndOfMany() {
        OnlineOrderActivity a = orders(0);
        Ui.tap(row(a, 3).findViewById(R.id.btn_4));
        MultiLogisticsListActivity many = Ui.follow(a, MultiLogisticsListActivity.class);
        String shown = Ui.shown(many);
        assertTrue(shown, shown.contains("SF1000000001") && shown.contains("ZT2000000001"));
        Ui.tap(((ViewGroup) many.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.showDetail));
        LogisticsInfoActivity info = Ui.follow(many, LogisticsInfoActivity.class);
        assertTrue(Ui.shown(info), Ui.shown(info).contains("到达上海转运中心"));

        Ui.tap(row(a, 4).findViewById(R.id.btn_4));
        LogisticsInfoActivity one = Ui.follow(a, LogisticsInfoActivity.class);
        assertTrue(Ui.shown(one), Ui.shown(one).contains("SF1000000002") && Ui.shown(one).contains("已签收"));
    }

    @Test
    public void logisticsListOfAnOrder() {
        logIn("13800000001", "Abc12345");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LogisticsListActivity.class).putExtra("orderNo", "DD202401010004");
        LogisticsListActivity a = Robolectric.buildActivity(LogisticsListActivity.class, i).setup().get();
        settle();
        assertTrue(Ui.shown(a), Ui.shown(a).contains("2个包裹已发出"));
        assertEquals(2, ((ListView) a.findViewById(R.id.logistics_list)).getAdapter().getCount());
    }

    @Test
    public void consumerOrdersOfTheStores() {
        logIn("13800000001", "Abc12345");
        ConsumerOrderActivity a = Robolectric.buildActivity(ConsumerOrderActivity.class).setup().get();
        settle();
        ListView list = a.findViewById(R.id.xlistview_near);
        assertEquals(2, rows(list));
        String first = String.join("|", Ui.texts(list.getAdapter().getView(list.getHeaderViewsCount(), null, list)));
        assertTrue(first, first.contains("MD20240520001") && first.contains("390"));
    }
}
