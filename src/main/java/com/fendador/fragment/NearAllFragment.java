/*
 * Shows the rows returned by DbNearBy.getNearByOfAllZiduan in an XListView and opens
 * ShopListDetailActivity with the tapped row's details. onCreateView inflates the layout, finds
 * the list and calls initData, which makes this fragment the list, click and scroll listener and
 * fills the adapter from a query with an empty string. refresh reruns the query with a search
 * string and swaps in a new adapter, and getisVisible exposes the first visible position kept by
 * the scroll listener. The list field backs both the adapter and onItemClick and is cleared in
 * onDestroy.
 */
package com.fendador.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.NearAllAdpter;
import com.fendador.activity.includefragment.NearByActivity;
import com.fendador.activity.main.ShopListDetailActivity;
import com.fendador.db.nearyby.DbNearBy;
import com.fendador.entity.NearBy;
import com.fendador.view.listview.XListView;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 全部的fragment
 */
public class NearAllFragment extends AYSFragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
	private Context mContext;
	private XListView xListView;
	/**
	 * Stays 0 until onScroll first runs; after that it is never below 1.
	 */
	private int firstVisiblePosition = 0;
	private List<NearBy> list;
	private NearAllAdpter allAdpter;
	private NearByActivity mActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		mContext = getActivity();
		View view = inflater.inflate(R.layout.fragment_near_all, container, false);
		xListView = (XListView) view.findViewById(R.id.xlistview_near);
		initData();

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("NearAllFragment"); //统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("NearAllFragment");
	}

	/**
	 * 加载数据
	 */
	private void initData() {
		xListView.setXListViewListener(this);
		//是否设置上拉加载  xlistview 上拉加载默认是开启的
		xListView.setPullLoadEnable(false);
		//是否设置下拉刷新 xlistview 下拉刷新是默认开启的
		xListView.setPullRefreshEnable(false);
		xListView.setOnItemClickListener(this);
		list = DbNearBy.getInstance(getActivity()).getNearByOfAllZiduan("");
		// A null or empty result leaves the list without an adapter, so nothing is shown.
		if (list != null && list.size() != 0) {
			allAdpter = new NearAllAdpter(mContext, list);
			xListView.setAdapter(allAdpter);
		}
		xListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Position 0 is stored as 1, so rows 0 and 1 look the same to getisVisible; e.g. 0
				// -> 1, 1 -> 1, 4 -> 4.
				if (firstVisibleItem == 0) {
					firstVisiblePosition = 1;
				} else {
					firstVisiblePosition = firstVisibleItem;
				}

			}
		});
	}


	@Override
	public void onRefresh() {
		// Both pull actions are turned off in initData; if triggered, they only end the animation
		// through onLoad and reload nothing.
		onLoad();
	}

	@Override
	public void onLoadMore() {
		onLoad();
	}

	private void onLoad() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
		//这里告诉listview每一次下拉刷新将记录刷新时间
		xListView.setRefreshTime("刚刚");

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mActivity = (NearByActivity) context;
	}

	/**
	 * 搜索之后数据
	 */
	public void refresh(String mes) {
		// Unlike initData, any non-null result gets a new adapter, including an empty one, which
		// empties the view.
		list.clear();
		list = DbNearBy.getInstance(getActivity()).getNearByOfAllZiduan(mes);
		if (list != null ) {
			allAdpter = new NearAllAdpter(mContext, list);
			xListView.setAdapter(allAdpter);
		}

	}

	/**
	 * 返回是否是第一个
	 */
	public int getisVisible() {
		return firstVisiblePosition;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		if (list != null) {
			list.clear();
			list = null;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		Intent intent = new Intent(mContext, ShopListDetailActivity.class);
		// The clicked position is one past the list index, e.g. position 3 reads list.get(2); the
		// flag and coordinate extras are sent as Strings through concatenation with an empty
		// string.
		intent.putExtra("name", list.get(i - 1).getName());
		intent.putExtra("address", list.get(i - 1).getAddress());
		intent.putExtra("tel", list.get(i - 1).getPhone());
		intent.putExtra("time", list.get(i - 1).getWorktime());
		intent.putExtra("ic_bus", list.get(i - 1).getTraffic());
		intent.putExtra("isSpa", "" + list.get(i - 1).getHasspa());
		intent.putExtra("ispaly", "" + list.get(i - 1).getHasplay());
		intent.putExtra("ispuru", "" + list.get(i - 1).getHasfeed());
		intent.putExtra("issumb", "" + list.get(i - 1).getHasumb());
		intent.putExtra("latitude", "" + list.get(i - 1).getLatitude()+"");
		intent.putExtra("longitude", "" +list.get(i - 1).getLongitude()+"");
		startActivity(intent);
		ASMProbeHelp.getInstance().trackListView(adapterView, view, i, false);

	}
}
