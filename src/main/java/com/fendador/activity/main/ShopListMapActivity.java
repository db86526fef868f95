/*
 * Shows a Baidu map centered on coordinates passed in the launching intent, with the device's
 * location layer and one marker per stored shop that has both coordinates. onCreate sets up the
 * map and starts a location client, and everything else is driven from the location callback. The
 * first callback that passes its null checks centers the map, draws the shop markers from DbNearBy
 * and stops the client. Tapping a marker looks up its shop by latitude and opens a dialog, and
 * tapping the location icon shows a "我的位置" popup. onDestroy stops the client and nulls the map
 * view, which makes any later callback return early.
 */
package com.fendador.activity.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.db.nearyby.DbNearBy;
import com.fendador.entity.NearBy;
import com.fendador.util.DialogUtils;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ShopListMapActivity extends BaseActivity{
	private String Latitude, Longitude;
	private MapView mMapView = null;
	
	BaiduMap mBaiduMap;
	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	private MyLocationConfiguration.LocationMode mCurrentMode;
	BitmapDescriptor mCurrentMarker;
	boolean isFirstLoc = true;// 是否首次定位

	private InfoWindow mInfoWindow;
	private LayoutInflater layoutInflater;
	private View myPopView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_list_map);
		initView();
		initDate();
		// Both extras must be present and numeric, because the first location callback passes them
		// to Double.parseDouble to center the map.
		Latitude = getIntent().getStringExtra("getLatitude");
		Longitude = getIntent().getStringExtra("getLongitude");
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setMyLocationEnabled(true);//开启定位图层
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);//实现监听
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// A fix is requested every 1000 ms, but the listener stops the client after the first fix
		// it handles, so repeats only happen while callbacks return early.
		option.setScanSpan(1000);//设置1000ms启动一次
		mLocClient.setLocOption(option);
		mLocClient.start();//启动定位
		//定制图标显示效果：
		mCurrentMarker = BitmapDescriptorFactory
				.fromResource(R.drawable.point);
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				mCurrentMode, true, mCurrentMarker));

		// A shop is found by the text form of the marker's latitude, not by the marker object.
		// Returning true consumes the tap, so the map does nothing else with it.
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			/**
			 * 地图 Marker 覆盖物点击事件监听函数
			 * @param marker 被点击的 marker
			 */
			public boolean onMarkerClick(final Marker marker) {

				double latitude = marker.getPosition().latitude;
				
				DbNearBy dbNearBy = DbNearBy.getInstance(getApplicationContext());
				// The key is Double.toString of the marker latitude, so a shop stored as "39.90"
				// is queried as "39.9" rather than as its stored text.
				NearBy nearBy = dbNearBy.getNearByitem(""+latitude);
				if (nearBy != null) {
					createMarkView(marker, nearBy);
				}
				return true;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ShopListMapActivity");
		MobclickAgent.onResume(this);
		mMapView.onResume();
		postUserAccessInfo("地图");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ShopListMapActivity");
		MobclickAgent.onPause(this);
		mMapView.onPause();
	}
	
	private void initView() {
		mMapView = (MapView) findViewById(R.id.map);
	}
	
	private void initDate() {
		
	}

	public void back(View v){
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		mMapView.onDestroy();
		// Once this is null, onReceiveLocation returns at its first check, so callbacks that
		// arrive after destruction do not touch the map.
		mMapView = null;
		mBaiduMap.setMyLocationEnabled(false);//关闭定位图层
		mBaiduMap = null;
		mLocClient.stop();//关闭定位
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		public void onReceiveLocation(final BDLocation location) {
			//mapView 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(0).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			
			mBaiduMap.setMyLocationData(locData);//在mapView中显示我的位置
			// A new click listener is set on every handled fix, so the popup always uses the most
			// recent location captured by this closure.
			mBaiduMap.setOnMyLocationClickListener(new BaiduMap.OnMyLocationClickListener() {
				@Override
				public boolean onMyLocationClick() {
					LatLng ll = new LatLng(location.getLatitude(),
							location.getLongitude());
					creteMyLoacal(ll);
					return true;
				}
			});
			
			// This runs only once, and it centers on the intent's coordinates rather than the
			// device fix. Zoom 18 is a close street-level view.
			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(Double.parseDouble(Latitude),
						Double.parseDouble(Longitude));
				MapStatus.Builder builder = new MapStatus.Builder();
				builder.target(ll).zoom(18.0f);
				mBaiduMap.animateMapStatus(MapStatusUpdateFactory
						.newMapStatus(builder.build()));
			}
			
			//遍历数据库中门店的坐标，添加覆盖物
			DbNearBy dbNearBy = DbNearBy.getInstance(getApplicationContext());
			List<NearBy> shopList = dbNearBy.getNearByAll();
			if (shopList != null) {
				if(shopList.size() != 0){
					for (int i = 0; i < shopList.size(); i++) {
						// A shop whose latitude or longitude is null or empty gets no marker, and
						// its marker click can never reach it.
						if ((shopList.get(i).getLatitude() != null) && !shopList.get(i).getLatitude().equals("")
								&&(shopList.get(i).getLongitude() != null) && !shopList.get(i).getLongitude().equals("")) {
								LatLng latlng = new LatLng(Double.parseDouble(shopList.get(i).getLatitude()), Double.parseDouble(shopList.get(i).getLongitude()));
								MarkerOptions options = new MarkerOptions().position(latlng).icon(BitmapDescriptorFactory.fromResource(R.drawable.point));
								mBaiduMap.addOverlay(options);
						}
					}
				}
			}
			mMapView.refreshDrawableState();
			// Stopping here ends the periodic requests after the first fix that gets past the null
			// checks. A callback with a null location returns before this line, so the client
			// keeps running.
			mLocClient.stop();//关闭定位
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * Both dialog buttons only report the click to the ASMProbeHelp tracker and take no other
	 * action.
	 */
	public void createMarkView(final Marker marker, final NearBy nearBy) {
		DialogUtils dialogUtils = new DialogUtils();
		dialogUtils.getShopMessage(ShopListMapActivity.this, nearBy, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ASMProbeHelp.getInstance().trackViewOnClick(v, false);
			}
		}, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ASMProbeHelp.getInstance().trackViewOnClick(v, false);
			}
		}).show();
	}
	
	private void creteMyLoacal(LatLng ll){
		TextView tv_loca = new TextView(ShopListMapActivity.this);
		tv_loca.setBackgroundResource(R.drawable.popup);
		 tv_loca.setText("我的位置");
		 // This local variable hides the mInfoWindow field, so the field is never assigned.
		 InfoWindow mInfoWindow = new InfoWindow(tv_loca, ll, -47);	

		 mBaiduMap.showInfoWindow(mInfoWindow);
		 //点击消失
		 tv_loca.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Hiding the info window makes tapping the popup text close it.
				mBaiduMap.hideInfoWindow();
				ASMProbeHelp.getInstance().trackViewOnClick(v, false);
			}
		});
	
	}
}
