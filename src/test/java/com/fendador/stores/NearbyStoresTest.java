/*
 * Robolectric tests that open the app's nearby-store screens, read what they show and follow the
 * intents they start, with each test's device set up first by device(). Assertions match
 * pipe-separated fragments of the text Ui.texts returns, so a store row is checked as name,
 * address and distance in that order. A screen reached by a click is checked by taking the intent
 * it started with Ui.next and then opening the target activity with that same intent, so the
 * extras pass through unchanged. Tests of NearByActivity, ShopListActivity and
 * AvailableStoresActivity call storesOnTheDevice first, so NearbyStoresActivity has run once
 * before them. Map apps are made present with installMapApp, and the requests the screens made are
 * read back through store().calls().
 */
package com.fendador.stores;

import com.fendador.activity.nearbyStores.*;
import com.fendador.activity.main.*;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.baidu.location.BDLocation;
import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.includefragment.NearByActivity;
import com.fendador.search.Ui;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Nearby stores by the location stand-in (People's Square, Shanghai), the older store screens and the available stores of a goods. */
@RunWith(RobolectricTestRunner.class)
public class NearbyStoresTest extends MallTestBase {

    /** A device with location on and the location and storage permissions granted. */
    @Before
    public void device() {
        // Robolectric reports permissions as denied until they are granted on the shadow
        // application, so without this each screen would see location and storage refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("ext");
        // GPS is on for every test, and withoutLocationTheScreenAsksToTurnItOn switches the same
        // provider off again after this has run.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService("location"))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Registers a PackageInfo carrying only the package name with the shadow package manager, so a
     * later lookup of that package finds it installed; storeDetailAndNavigation uses it for the
     * Amap package before opening a new navigation screen.
     */
    static void installMapApp(String pkg) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    @Test
    public void storesAreListedNearestFirstAndSearched() {
        NearbyStoresActivity a = Ui.open(NearbyStoresActivity.class);
        RecyclerView list = a.findViewById(R.id.rv_nearby_stores);
        // The whole list text is also the assertion message, so a failure shows the order the
        // stores came in.
        String t = Ui.texts(list);
        // Nearest first: 世纪大道店 at 2.45km must lead, while 西湖店 at 166.86km is only checked to be
        // somewhere in the list.
        assertTrue(t, t.startsWith("|示例商城 世纪大道店|上海市 上海市 浦东新区|2.45km|宝贝玩具店|"));
        Ui.in(t, "|示例商城 西湖店|浙江省 杭州市 西湖区|166.86km|");
        Ui.has(a, "|全部(5)|抚触馆(2)|");
        // the store search looks in name and address
        Ui.type(a.findViewById(R.id.et_search), "徐家汇");
        // Only one store matches 徐家汇, so the adapter shrinks from five rows to one.
        assertEquals(1, list.getAdapter().getItemCount());
        Ui.has(list, "|示例商城 徐家汇店|");
    }

    @Test
    public void storeDetailAndNavigation() {
        NearbyStoresActivity a = Ui.open(NearbyStoresActivity.class);
        Ui.click(a.findViewById(R.id.rv_nearby_stores), "示例商城 世纪大道店");
        // The intent the row click started is checked for its target and then passed to Ui.open,
        // so the detail screen gets the extras the list screen put in.
        Intent detail = Ui.next(a);
        Ui.opens(NearbyStoresDetailActivity.class, detail);

        NearbyStoresDetailActivity d = Ui.open(NearbyStoresDetailActivity.class, detail);
        String t = Ui.texts(d);
        Ui.in(t, "|示例商城 世纪大道店|上海市浦东新区世纪大道88号|021-50000001|09:00-21:00|地铁2号线世纪大道站3号口|");
        Ui.in(t, "|游乐园|母婴室|");
        // 抚触馆 is a category on the list screen, but it must not appear in this store's detail,
        // which shows only the store's own facilities.
        assertTrue(t, !t.contains("抚触馆"));
        Ui.click(d.findViewById(R.id.tv_store_address));
        Intent nav = Ui.next(d);
        Ui.opens(NearbyMapNavigationActivity.class, nav);

        // no map app: the Amap web page marks the store
        NearbyMapNavigationActivity n = Ui.open(NearbyMapNavigationActivity.class, nav);
        MapView map = n.findViewById(R.id.mapView);
        assertEquals(2, map.getMap().getMapScreenMarkers().size());   // the store and my location
        // Tapping the title starts navigation; no map app is installed yet, so the next intent is
        // a web URL.
        Ui.tap(n.findViewById(R.id.tv_title_navigation));
        // Only the start of the position is matched, so the check does not depend on how many
        // decimals the longitude is written with.
        assertTrue(Ui.next(n).getDataString().startsWith("https://uri.amap.com/marker?position=121.499"));

        // with Amap installed the map is chosen in a dialog
        installMapApp("com.autonavi.minimap");
        // A fresh activity is opened after the install; n was created before Amap was present and
        // is not reused.
        NearbyMapNavigationActivity m = Ui.open(NearbyMapNavigationActivity.class, nav);
        Ui.tap(m.findViewById(R.id.tv_title_navigation));
        // The choice of map app comes up as a dialog, read as the latest one shown.
        Dialog choose = ShadowDialog.getLatestDialog();
        Ui.click(choose.getWindow().getDecorView(), "高德地图");
        String route = Ui.next(m).getDataString();
        // The route intent uses the Amap app scheme and carries the store name in its destination
        // name.
        assertTrue(route, route.startsWith("androidamap://route?") && route.contains("dname=爱婴室示例商城 世纪大道店"));
    }

    @Test
    public void mapShowsTheStoresAndATappedStore() {
        NearbyStoresActivity a = Ui.open(NearbyStoresActivity.class);
        Ui.click(a.findViewById(R.id.tv_nearby_stores_map));
        AMap map = ((MapView) a.findViewById(R.id.mapView)).getMap();
        // five stores and "my location"
        assertEquals(6, map.getMapScreenMarkers().size());
        Marker store = null;
        // Keeps the first marker that has no title; the test expects this to be the marker of
        // 世纪大道店 and not the my-location one.
        for (Marker m : map.getMapScreenMarkers()) {
            store = store == null && m.getTitle() == null ? m : store;
        }
        map.performMarkerClick(store);
        // settle() runs before the dialog is read, so work queued by the marker click has had its
        // turn.
        settle();
        Dialog bottom = ShadowDialog.getLatestDialog();
        assertNotNull(bottom);
        Ui.has(bottom.getWindow().getDecorView(), "|示例商城 世纪大道店|");
    }

    @Test
    public void withoutLocationTheScreenAsksToTurnItOn() {
        // Undoes the GPS setting of device() before the screen is created, so the screen starts
        // with location off.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService("location"))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        NearbyStoresActivity a = Ui.open(NearbyStoresActivity.class);
        String t = Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        Ui.in(t, "定位服务");
        // With location off, no request to GetShopInfos may have been made.
        assertTrue(store().calls().stream().noneMatch(c -> c.contains("GetShopInfos")));
    }


    /** The stores the app keeps on the device, as the nearby stores screen saves them. */
    static void storesOnTheDevice() {
        // Only the side effect of opening the screen is wanted; the returned activity is dropped.
        Ui.open(NearbyStoresActivity.class);
    }

    @Test
    public void nearByScreenListsStoresDetailAndNavigation() {
        storesOnTheDevice();
        NearByActivity a = Ui.open(NearByActivity.class);
        // This screen puts the same five stores under its own categories, so the counts differ
        // from those on NearbyStoresActivity.
        Ui.has(a, "|全部(5)|游泳馆(1)|游乐馆(2)|");
        Ui.clickRow((ListView) a.findViewById(R.id.xlistview_near), "示例商城 世纪大道店");
        Intent detail = Ui.next(a);
        Ui.opens(ShopListDetailActivity.class, detail);

        ShopListDetailActivity d = Ui.open(ShopListDetailActivity.class, detail);
        String t = Ui.texts(d);
        Ui.in(t, "|门店详情|示例商城 世纪大道店|上海市浦东新区世纪大道88号|021-50000001|09:00-21:00|");
        assertTrue(t, t.contains("|游乐园|母婴室|") && !t.contains("抚触馆"));
        Ui.click(d.findViewById(R.id.near_adress));
        Intent nav = Ui.next(d);
        Ui.opens(MapNavigationActivity.class, nav);
        // The latitude travels as a String extra, the same value that mapsMarkTheStores gives
        // ShopListMapActivity.
        assertEquals("31.2352", nav.getStringExtra("latitude"));

        // navigation with no map app opens the web map to the store
        MapNavigationActivity m = Ui.open(MapNavigationActivity.class, nav);
        Ui.click(m.findViewById(R.id.ok_text));
        // Only the scheme prefix is checked, and both http and https satisfy it.
        assertTrue(Ui.next(m).getDataString().startsWith("http"));
    }

    @Test
    public void mapsMarkTheStores() {
        storesOnTheDevice();
        // the near-by screen's map tab adds the map fragment
        NearByActivity a = Ui.open(NearByActivity.class);
        Ui.click(a.findViewById(R.id.ok_text));
        assertEquals(View.VISIBLE, a.findViewById(R.id.mapfragment).getVisibility());
        com.baidu.mapapi.map.MapView inTab = a.findViewById(R.id.mapfragment).findViewById(R.id.map);
        // Five markers, one per store, where the Amap map of NearbyStoresActivity shows six
        // because it adds my location.
        assertEquals(5, inTab.getMap().getMarkers().size());
        // the store map screen of another version, centred on a store
        ShopListMapActivity m = Ui.open(ShopListMapActivity.class, "getLatitude", "31.2352", "getLongitude", "121.5061");
        assertEquals(5, ((com.baidu.mapapi.map.MapView) m.findViewById(R.id.map)).getMap().getMarkers().size());
    }

    @Test
    public void storeMapClosedWithAFixQueuedIgnoresIt() {
        // Built with Robolectric directly instead of Ui.open, so the test can drive the lifecycle
        // through to destroy.
        ActivityController<ShopListMapActivity> c = Robolectric.buildActivity(ShopListMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopListMapActivity.class).putExtra("getLatitude", "31.2352").putExtra("getLongitude", "121.5061")).setup();
        c.pause().stop().destroy();
        // a fix the location service had queued before it was stopped
        c.get().myListener.onReceiveLocation(new BDLocation());
    }

    @Test
    public void mapTabCentresOnAStoreOfTheListShown() {
        storesOnTheDevice();
        NearByActivity a = Ui.open(NearByActivity.class);
        // The row checked is child 1 of the ListView, where 世纪大道店 is expected before anything is
        // typed.
        Ui.in(Ui.texts(((ListView) a.findViewById(R.id.xlistview_near)).getChildAt(1)), "示例商城 世纪大道店");
        // a word typed but not searched yet: the list still shows every store, 世纪大道店 first
        Ui.type(a.findViewById(R.id.search_shop), "徐家汇");
        // The map tab is opened without running the search, so the fragment still gets the first
        // store shown.
        Ui.click(a.findViewById(R.id.ok_text));
        androidx.fragment.app.Fragment map = a.getSupportFragmentManager().findFragmentById(R.id.mapfragment);
        // 31.2352 is the latitude of 世纪大道店, the same value
        // nearByScreenListsStoresDetailAndNavigation sees in its navigation intent.
        assertEquals("31.2352", map.getArguments().getString("getLatitude"));
    }

    @Test
    public void availableStoresOfAGoodsAndItsCouponCode() {
        storesOnTheDevice();
        // SortWebDetailActivity.GoShopList: the stores the page names
        AvailableStoresActivity a = Ui.open(AvailableStoresActivity.class, "allShopList", "S003,S001");
        RecyclerView list = a.findViewById(R.id.rv_available_stores);
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows come nearest first, 世纪大道店 at 2.45km before 西湖店, and this list shows the full street
        // address rather than province, city and district.
        assertTrue(Ui.texts(list), Ui.texts(list).startsWith("|示例商城 世纪大道店|上海市浦东新区世纪大道88号|2.45km|示例商城 西湖店|"));
        Ui.click(list, "示例商城 西湖店");
        // A row of this list opens the same detail screen as the nearby list does.
        Ui.opens(NearbyStoresDetailActivity.class, Ui.next(a));
        // "ALL" is every store
        assertEquals(5, ((RecyclerView) Ui.open(AvailableStoresActivity.class, "allShopList", "ALL")
                .findViewById(R.id.rv_available_stores)).getAdapter().getItemCount());
        // GoBarCode: the code to show at the till
        AvailableStoresActivity code = Ui.open(AvailableStoresActivity.class, "password", "AYS123456");
        // A password extra given instead of allShopList shows the coupon code panel with that
        // code.
        assertEquals(View.VISIBLE, code.findViewById(R.id.ll_password).getVisibility());
        Ui.has(code, "|AYS123456|");
    }

    @Test
    public void olderStoreListAndCouponCode() {
        storesOnTheDevice();
        ShopListActivity a = Ui.open(ShopListActivity.class, "allShopList", "S002,S001");
        ListView list = a.findViewById(R.id.md_listview);
        // The older screen uses a ListView, so rows are counted with getCount; two codes give two
        // rows.
        assertEquals(2, list.getAdapter().getCount());
        Ui.has(list, "示例商城 徐家汇店");
        ShopListActivity code = Ui.open(ShopListActivity.class, "password", "AYS123456");
        Ui.has(code, "|向收银员出示优惠码|AYS123456|");
    }

    @Test
    public void olderStoreListComesOnceTheNetworkIsBack() {
        storesOnTheDevice();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be put back later.
        NetworkInfo on = cm.getActiveNetworkInfo();
        // With no active network the screen opens without loading the list, so its ListView has no
        // adapter yet.
        shadowOf(cm).setActiveNetworkInfo(null);
        ShopListActivity a = Ui.open(ShopListActivity.class, "allShopList", "S002,S001");
        ListView list = a.findViewById(R.id.md_listview);
        assertNull(list.getAdapter());
        shadowOf(cm).setActiveNetworkInfo(on);
        // Moving the main looper one second ahead lets the screen's delayed work run now that the
        // network is back.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2, list.getAdapter().getCount());
        // Any dialog shown by then must have been closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
