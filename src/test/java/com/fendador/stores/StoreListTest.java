package com.fendador.stores;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.includefragment.NearByActivity;
import com.fendador.activity.main.AvailableStoresActivity;
import com.fendador.activity.main.MapNavigationActivity;
import com.fendador.activity.main.ShopListActivity;
import com.fendador.activity.main.ShopListDetailActivity;
import com.fendador.activity.main.ShopListMapActivity;
import com.fendador.activity.nearbyStores.NearbyStoresActivity;
import com.fendador.activity.nearbyStores.NearbyStoresDetailActivity;
import com.fendador.search.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The older store screens, which read the stores the app keeps on the device (filled from
 * GetShopInfos), and the available stores of a goods (opened by the web pages' GoShopList).
 */
@RunWith(RobolectricTestRunner.class)
public class StoreListTest extends MallTestBase {

    @Before
    public void storesOnTheDevice() {
        NearbyStoresTest.device();
        Ui.open(NearbyStoresActivity.class);
    }

    @Test
    public void nearByScreenListsStoresDetailAndNavigation() {
        NearByActivity a = Ui.open(NearByActivity.class);
        assertTrue(Ui.texts(a), Ui.texts(a).contains("|全部(5)|游泳馆(1)|游乐馆(2)|"));
        Ui.clickRow((ListView) a.findViewById(R.id.xlistview_near), "示例商城 世纪大道店");
        Intent detail = Ui.next(a);
        assertEquals(ShopListDetailActivity.class.getName(), detail.getComponent().getClassName());

        ShopListDetailActivity d = Ui.open(ShopListDetailActivity.class, detail);
        String t = Ui.texts(d);
        assertTrue(t, t.contains("|门店详情|示例商城 世纪大道店|上海市浦东新区世纪大道88号|021-50000001|09:00-21:00|"));
        assertTrue(t, t.contains("|游乐园|母婴室|") && !t.contains("抚触馆"));
        Ui.click(d.findViewById(R.id.near_adress));
        Intent nav = Ui.next(d);
        assertEquals(MapNavigationActivity.class.getName(), nav.getComponent().getClassName());
        assertEquals("31.2352", nav.getStringExtra("latitude"));

        // navigation with no map app opens the web map to the store
        MapNavigationActivity m = Ui.open(MapNavigationActivity.class, nav);
        Ui.click(m.findViewById(R.id.ok_text));
        assertTrue(Ui.next(m).getDataString().startsWith("http"));
    }

    @Test
    public void mapsMarkTheStores() {
        // the near-by screen's map tab adds the map fragment
        NearByActivity a = Ui.open(NearByActivity.class);
        Ui.click(a.findViewById(R.id.ok_text));
        assertEquals(View.VISIBLE, a.findViewById(R.id.mapfragment).getVisibility());
        MapView inTab = a.findViewById(R.id.mapfragment).findViewById(R.id.map);
        assertEquals(5, inTab.getMap().getMarkers().size());
        // the store map screen of another version, centred on a store
        ShopListMapActivity m = Ui.open(ShopListMapActivity.class, "getLatitude", "31.2352", "getLongitude", "121.5061");
        assertEquals(5, ((MapView) m.findViewById(R.id.map)).getMap().getMarkers().size());
    }

    @Test
    public void availableStoresOfAGoodsAndItsCouponCode() {
        // SortWebDetailActivity.GoShopList: the stores the page names
        AvailableStoresActivity a = Ui.open(AvailableStoresActivity.class, "allShopList", "S003,S001");
        RecyclerView list = a.findViewById(R.id.rv_available_stores);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(Ui.texts(list), Ui.texts(list).startsWith("|示例商城 世纪大道店|上海市浦东新区世纪大道88号|2.45km|示例商城 西湖店|"));
        Ui.click(list, "示例商城 西湖店");
        assertEquals(NearbyStoresDetailActivity.class.getName(), Ui.next(a).getComponent().getClassName());
        // "ALL" is every store
        assertEquals(5, ((RecyclerView) Ui.open(AvailableStoresActivity.class, "allShopList", "ALL")
                .findViewById(R.id.rv_available_stores)).getAdapter().getItemCount());
        // GoBarCode: the code to show at the till
        AvailableStoresActivity code = Ui.open(AvailableStoresActivity.class, "password", "AYS123456");
        assertEquals(View.VISIBLE, code.findViewById(R.id.ll_password).getVisibility());
        assertTrue(Ui.texts(code).contains("|AYS123456|"));
    }

    @Test
    public void olderStoreListAndCouponCode() {
        ShopListActivity a = Ui.open(ShopListActivity.class, "allShopList", "S002,S001");
        ListView list = a.findViewById(R.id.md_listview);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(Ui.texts(list), Ui.texts(list).contains("示例商城 徐家汇店"));
        ShopListActivity code = Ui.open(ShopListActivity.class, "password", "AYS123456");
        assertTrue(Ui.texts(code).contains("|向收银员出示优惠码|AYS123456|"));
    }
}
