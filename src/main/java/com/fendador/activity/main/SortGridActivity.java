/*
 * Shows a two-pane category browser: the left list holds first-level SortGoods rows read from
 * DbSortGoods, and the right sticky-header grid shows the third-level rows of the selected
 * first-level entry, grouped under their second-level parent. initData loads and orders the left
 * list, then setRightGridView creates the grid adapter for index 0. Later clicks reuse that
 * adapter and only swap its data through getRightGridViewData. Every level is ordered by
 * sortIntMethod before use.
 */
package com.fendador.activity.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.LeftListAdpter;
import com.fendador.activity.adpter.SortGridAdpter;
import com.fendador.db.nearyby.DbSortGoods;
import com.fendador.entity.SortGoods;
import com.fendador.view.stickygridheaders.StickyGridHeadersGridView;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortGridActivity extends BaseActivity {

	private Context mContext;
	
	private ListView leftListView;
	private StickyGridHeadersGridView mRightGdv;
	private LeftListAdpter leftListAdpter;
	private SortGridAdpter mRightAdapter;
	
	/**
	 * Index of the left row currently shown on the right; it starts at 0 to match the initial
	 * selection made in initData, so a first tap on row 0 only reports the click.
	 */
	private int selectedPosition = 0;
	private List<SortGoods> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_grid);
		mContext=getApplicationContext();
		mRightGdv = findViewById(R.id.gridview);
		leftListView=findViewById(R.id.list_view);
		initData();
	}
	
	private void initData(){
		// Only first-level rows (level "1") feed the left list; a null result is replaced with an
		// empty list so the adapter and onDestroy can still use it.
		list = DbSortGoods.getInstance(mContext).serchSortGoodsLevelOfFirst("1");
		if (null == list){
			list = new ArrayList<SortGoods>();
		}
		sortIntMethod(list);
		leftListAdpter=new LeftListAdpter(this, list);
		leftListView.setAdapter(leftListAdpter);
		// The right grid and its adapter are created only when at least one first-level row
		// exists; the click handler later calls mRightAdapter.setData on that adapter.
		if (!list.isEmpty()){
			leftListAdpter.setSelectIndex(0);
			setRightGridView(0);
		}
		
		leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Re-tapping the selected row skips the database reload but still reports the
				// click to the tracker.
				if (selectedPosition == position) {
					ASMProbeHelp.getInstance().trackListView(parent, view, position, false);
					return ;
				}
				selectedPosition = position;
				leftListAdpter.setSelectIndex(position);
				List<SortGoods> rightList = getRightGridViewData(position);
				if (null != rightList){
					// The existing grid adapter receives the new list, rather than a new adapter
					// being built as in setRightGridView.
					mRightAdapter.setData(rightList);
				}
				leftListAdpter.notifyDataSetChanged();
				ASMProbeHelp.getInstance().trackListView(parent, view, position, false);
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SortGridActivity"); //统计页面
		MobclickAgent.onResume(this);
        postUserAccessInfo("分类");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SortGridActivity"); 
		MobclickAgent.onPause(this);
	}
	
	/**
	 * 创建右侧GridView（第三级数据按第二级分组，每组补足3的倍数）
	 * 
	 * @param position
	 */
	private void setRightGridView(final int position) {
		
		// Both the database queries and the adapter creation run inside this Runnable on the UI
		// thread.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				List<SortGoods> listData = new ArrayList<SortGoods>();
				List<SortGoods> listFirst = DbSortGoods.getInstance(mContext).serchSortGoodsLevelOfSecond("2", SortGridActivity.this.list.get(position).getId());//获取第二级数据
				sortIntMethod(listFirst);
				for (int i = 0; i < listFirst.size(); i++) {
					List<SortGoods> listSecond = DbSortGoods.getInstance(mContext).serchSortGoodsLevelOfSecond("3", listFirst.get(i).getId());//获取第三级数据
					sortIntMethod(listSecond);
					
					int length = listSecond.size();
					for (SortGoods sort : listSecond) {
						// Each third-level row keeps a reference to its second-level parent so it
						// can be grouped under it; isBlank false marks it as a real entry.
						sort.setSortGoods(listFirst.get(i));
						sort.setIsBlank(false);
						listData.add(sort);
					}
					
					
					// Pads each group to a multiple of 3 with blank rows that share the same
					// parent: 4 children give 4 % 3 = 1, so 2 blanks are added for 6 cells, while
					// 6 children give 0 blanks.
					int needAddItemNum = length % 3;
					int needAddBlankItemNum = needAddItemNum == 0 ? 0: 3 - needAddItemNum;
					if (needAddBlankItemNum >= 0) {
						for (int j = 0; j < needAddBlankItemNum; j++) {
							SortGoods sortGoods = new SortGoods();
							sortGoods.setSortGoods(listFirst.get(i));
							sortGoods.setIsBlank(true);
							listData.add(sortGoods);
						}
					}
					
				}
				
				
				mRightAdapter = new SortGridAdpter(SortGridActivity.this,listData);
				mRightGdv.setAdapter(mRightAdapter);
			}
		});
	}
	
	/**
	 * Builds the same padded list as setRightGridView for the given left index, but returns it
	 * instead of creating an adapter, and runs on the calling thread.
	 */
	private List<SortGoods> getRightGridViewData(final int position) {
		
		List<SortGoods> listData = new ArrayList<SortGoods>();
		List<SortGoods> listFirst = DbSortGoods.getInstance(mContext).serchSortGoodsLevelOfSecond("2", this.list.get(position).getId());//获取第二级数据
		sortIntMethod(listFirst);
		for (int i = 0; i < listFirst.size(); i++) {
			List<SortGoods> listSecond = DbSortGoods.getInstance(mContext).serchSortGoodsLevelOfSecond("3", listFirst.get(i).getId());//获取第三级数据
			sortIntMethod(listSecond);
			
			int length = listSecond.size();
			for (SortGoods sort : listSecond) {
				sort.setSortGoods(listFirst.get(i));
				sort.setIsBlank(false);
				listData.add(sort);
			}
			
			
			int needAddItemNum = length % 3;
			int needAddBlankItemNum = needAddItemNum == 0 ? 0: 3 - needAddItemNum;
			if (needAddBlankItemNum >= 0) {
				for (int j = 0; j < needAddBlankItemNum; j++) {
					SortGoods sortGoods = new SortGoods();
					sortGoods.setSortGoods(listFirst.get(i));
					sortGoods.setIsBlank(true);
					listData.add(sortGoods);
				}
			}
			
		}
		return listData;
	}
	
	
	public void back(View v){
		this.finish();
	}
	
	@Override
	protected void onDestroy() {
		// Empties the first-level list before the activity is torn down.
		list.clear();
		super.onDestroy();
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void sortIntMethod(List list){
		Collections.sort(list, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				int id1 = 0;
				int id2 = 0;
				
				
				SortGoods sort0 = (SortGoods) o1;
				SortGoods sort1 = (SortGoods) o2;
				
				try {
					id1 = Integer.parseInt(sort0.getSort());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				try {
					id2 = Integer.parseInt(sort1.getSort());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				
				if(id1>id2){
					return 1;
				}else if(id1==id2){
					return 0;
				}else{
					return -1;
				}
			}
		});
		
	}
	
}
