package com.fendador.stores;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.nearbyStores.NearbyMapNavigationActivity;
import com.fendador.activity.nearbyStores.NearbyStoresActivity;
import com.fendador.activity.nearbyStores.NearbyStoresDetailActivity;
import com.fendador.search.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nearby stores by the location stand-in (People's Square, Shanghai). */
@RunWith(RobolectricTestRunner.class)
public class NearbyStoresTest extends MallTestBase {

    /** A device with location on and the location and storage permissions granted. */
    @Before
    public void setUpDevice() {
        device();
    }

    public static void device() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("ext");
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService("location"))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    static void installMapApp(String pkg) {
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    @Test
    public void storesAreListedNearestFirstAndSearched() {
        NearbyStoresActivity a = Ui.open(NearbyStoresActivity.class);
        RecyclerView list = a.findViewById(R.id.rv_nearby_stores);
        String t = Ui.texts(list);
        assertTrue(t, t.startsWith("|示例商城 世纪大道店|上海市 上海市 浦东新区|2.45km|宝贝玩具店|"));
        assertTrue(t, t.contains("|示例商城 西湖店|浙江省 杭州市 西湖区|166.86km|"));
        assertTrue(Ui.texts(a).contains("|全部(5)|抚触馆(2)|"));
        // the store search looks in name and address
        ((EditText) a.findViewById(R.id.et_search)).setText("徐家汇");
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(Ui.texts(list).contains("|示例商城 徐家汇店|"));
    }

    @Test
    public void storeDetailAndNavigation() {
        NearbyStoresActivity a = Ui.open(NearbyStoresActivity.class);
        Ui.click(a.findViewById(R.id.rv_nearby_stores), "示例商城 世纪大道店");
        Intent detail = Ui.next(a);
        assertEquals(NearbyStoresDetailActivity.class.getName(), detail.getComponent().getClassName());

        NearbyStoresDetailActivity d = Ui.open(NearbyStoresDetailActivity.class, detail);
        String t = Ui.texts(d);
        assertTrue(t, t.contains("|示例商城 世纪大道店|上海市浦东新区世纪大道88号|021-50000001|09:00-21:00|地铁2号线世纪大道站3号口|"));
        assertTrue(t, t.contains("|游乐园|母婴室|"));
        assertTrue(t, !t.contains("抚触馆"));
        Ui.click(d.findViewById(R.id.tv_store_address));
        Intent nav = Ui.next(d);
        assertEquals(NearbyMapNavigationActivity.class.getName(), nav.getComponent().getClassName());

        // no map app: the Amap web page marks the store
        NearbyMapNavigationActivity n = Ui.open(NearbyMapNavigationActivity.class, nav);
        MapView map = n.findViewById(R.id.mapView);
        assertEquals(2, map.getMap().getMapScreenMarkers().size());   // the store and my location
        Ui.tap(n.findViewById(R.id.tv_title_navigation));
        assertTrue(Ui.next(n).getDataString().startsWith("https://uri.amap.com/marker?position=121.499"));

        // with Amap installed the map is chosen in a dialog
        installMapApp("com.autonavi.minimap");
        NearbyMapNavigationActivity m = Ui.open(NearbyMapNavigationActivity.class, nav);
        Ui.tap(m.findViewById(R.id.tv_title_navigation));
        Dialog choose = ShadowDialog.getLatestDialog();
        Ui.click(choose.getWindow().getDecorView(), "高德地图");
        String route = Ui.next(m).getDataString();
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
        for (Marker m : map.getMapScreenMarkers()) {
            store = store == null && m.getTitle() == null ? m : store;
        }
        map.performMarkerClick(store);
        settle();
        Dialog bottom = ShadowDialog.getLatestDialog();
        assertNotNull(bottom);
        assertTrue(Ui.texts(bottom.getWindow().getDecorView()), Ui.texts(bottom.getWindow().getDecorView()).contains("|示例商城 世纪大道店|"));
    }

    @Test
    public void withoutLocationTheScreenAsksToTurnItOn() {
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService("location"))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        NearbyStoresActivity a = Ui.open(NearbyStoresActivity.class);
        String t = Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(t, t.contains("定位服务"));
        assertTrue(store().calls().stream().noneMatch(c -> c.contains("GetShopInfos")));
    }
}
