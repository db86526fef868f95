package com.fendador.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fendador.activity.R;
import com.fendador.activity.adpter.HomeMoreAdapter;
import com.fendador.activity.adpter.Modal1Adapter;
import com.fendador.entity.HomePageSpecialData;
import com.fendador.entity.LayoutBean;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageCacheUtil;
import com.fendador.view.BorderTextView;
import com.fendador.view.CallbkRecyclerView;
import com.fendador.view.FullyGridLayoutManager;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * @Comment 首页
 */
public class HomeIndexFragment extends AYSFragment implements View.OnClickListener {
	/**
	 * inflater, screenWidth and mContext must be set before either build method runs, because both
	 * methods read them directly.
	 */
	private HomeMoreAdapter adapter;
	private LayoutInflater inflater;
	private int screenWidth;
	private Context mContext;

	/**
	 * 特色
	 */
	public void initModal_special(String json, LinearLayout layout) {
		// Any exception from here on skips layout.addView, so the whole section is left out. That
		// includes a null result from Gson, a missing headline object, or lists shorter than the
		// fixed indices below.
		try {
			final HomePageSpecialData specialData = new Gson().fromJson(json, HomePageSpecialData.class);
			LinearLayout view1 = (LinearLayout) inflater.inflate(R.layout.layout_special, null);
			ImageView headlines_icon = (ImageView) view1.findViewById(R.id.headlines_icon);
			final ViewFlipper flipper = (ViewFlipper) view1.findViewById(R.id.flipper);
			// The cast requires headlines_icon and flipper to sit directly in a RelativeLayout in
			// layout_special. A ClassCastException falls into the catch below.
			RelativeLayout.LayoutParams headlinesIconParams = (RelativeLayout.LayoutParams) headlines_icon.getLayoutParams();
			// The icon is one fifth of the screen width, e.g. 1080 gives 216.
			headlinesIconParams.width = screenWidth / 5;
			headlines_icon.setLayoutParams(headlinesIconParams);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) flipper.getLayoutParams();
			double vf_w = screenWidth * 0.65;
			// intValue truncates: 1080 * 0.65 = 702.0 gives 702.
			params.width = Double.valueOf(vf_w).intValue();
			flipper.setLayoutParams(params);
			String headlines_icon_url = specialData.getHeadlineObj().getHeadImg();
			final List<HomePageSpecialData.HeadList> list = specialData.getHeadlineObj().getHeadList();
			for (int i = 0; i < list.size(); i++) {
				View flipper_content = View.inflate(getActivity(), R.layout.item_flipper, null);
				BorderTextView textView = (BorderTextView) flipper_content.findViewById(R.id.headlines_before);
				TextView after = (TextView) flipper_content.findViewById(R.id.headlines_after);
				after.setText(list.get(i).getTagNews());
				textView.setText(list.get(i).getTagText());
				// The text and its border use the same colour.
				textView.setTextColor(Color.parseColor("#ff6548"));
				textView.setBorderColor(Color.parseColor("#ff6548"));
				flipper.addView(flipper_content);
			}
			flipper.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The displayed child index maps straight to a list index. This holds only
					// because the flipper's children were added one per entry, in list order.
					int curPosition = flipper.getDisplayedChild();
					String content = list.get(curPosition).getContent();
					if (list.get(curPosition).getTagLinkType() != null && !list.get(curPosition).getTagLinkType().equals("")) {
						// parseInt throws on a non-numeric link type. This listener runs on a
						// later click, outside the enclosing try.
						int linkType = Integer.parseInt(list.get(curPosition).getTagLinkType());
						if (!content.equals("")) {
							clickEvent(content, linkType);
						}
					}
					Map<String, String> properties = new HashMap<>();
					properties.put("btn_name", "头条");
					properties.put("page_name", "首页");
					// The rank is 1-based: displayed child 0 is reported as "1".
					properties.put("resource_rank", "" + (curPosition + 1));
					properties.put("homeop", "首页");
					ASMProbeHelp.getInstance().trackViewOnClick(v, false);
				}
			});
			ImageCacheUtil.loadImageLocal(getActivity(), headlines_icon, headlines_icon_url);
			ImageView two_1 = (ImageView) view1.findViewById(R.id.two_1);
			ImageView two_2 = (ImageView) view1.findViewById(R.id.two_2);
			// One LayoutParams instance is shared by both tiles, so a later change to it affects
			// both.
			LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) two_1.getLayoutParams();
			// Height of each of the two side-by-side tiles, kept at a 345:232 width-to-height
			// ratio. Integer division truncates before the scale-up. Example: screenWidth 1080 and
			// 30dp = 90px give (1080-90-1)/2 = 494, then 494*232/345 = 332.
			params2.height = ((screenWidth - dip2px(getActivity(), 30.0F) - 1) / 2 * 232) / 345;
			two_1.setLayoutParams(params2);
			two_2.setLayoutParams(params2);
			two_1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Map<String, String> properties = new HashMap<>();
					properties.put("btn_name", "热门1");
					properties.put("page_name", "首页");
					properties.put("homeop", "首页");
					// A null or empty link type skips navigation, but the click is still tracked
					// below.
					if (specialData.getTwoImg().get(0).getLinkType() != null && !specialData.getTwoImg().get(0).getLinkType().equals("")) {
						clickEvent(specialData.getTwoImg().get(0).getContent(), Integer.parseInt(specialData.getTwoImg().get(0).getLinkType()));
					}
					ASMProbeHelp.getInstance().trackViewOnClick(v, false);
				}
			});
			two_2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Map<String, String> properties = new HashMap<>();
					properties.put("btn_name", "热门2");
					properties.put("page_name", "首页");
					properties.put("homeop", "首页");
					if (specialData.getTwoImg().get(1).getLinkType() != null && !specialData.getTwoImg().get(1).getLinkType().equals("")) {
						clickEvent(specialData.getTwoImg().get(1).getContent(), Integer.parseInt(specialData.getTwoImg().get(1).getLinkType()));
					}
					ASMProbeHelp.getInstance().trackViewOnClick(v, false);
				}
			});
			// twoImg needs at least 2 entries, third needs 3 and brandList needs 5, because the
			// indices are hard-coded.
			ImageCacheUtil.loadImageLocal(getActivity(), two_1, specialData.getTwoImg().get(0).getImg());
			ImageCacheUtil.loadImageLocal(getActivity(), two_2, specialData.getTwoImg().get(1).getImg());
			ImageView three_1 = (ImageView) view1.findViewById(R.id.three_1);
			ImageView three_2 = (ImageView) view1.findViewById(R.id.three_2);
			ImageView three_3 = (ImageView) view1.findViewById(R.id.three_3);
			LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) three_1.getLayoutParams();
			// Height of each of the three tiles, at a 230:235 ratio. With 1080 and 90px:
			// (1080-90-2)/3 = 329, then 329*235/230 = 336.
			params3.height = ((screenWidth - dip2px(getActivity(), 30.0F) - 2) / 3 * 235) / 230;
			three_1.setLayoutParams(params3);
			three_2.setLayoutParams(params3);
			three_3.setLayoutParams(params3);
			three_1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Map<String, String> properties = new HashMap<>();
					properties.put("btn_name", "热门3");
					properties.put("page_name", "首页");
					properties.put("homeop", "首页");
					if (specialData.getThird().get(0).getLinkType() != null && !specialData.getThird().get(0).getLinkType().equals("")) {
						clickEvent(specialData.getThird().get(0).getContent(), Integer.parseInt(specialData.getThird().get(0).getLinkType()));
					}
					ASMProbeHelp.getInstance().trackViewOnClick(v, false);
				}
			});
			three_2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Map<String, String> properties = new HashMap<>();
					properties.put("btn_name", "热门4");
					properties.put("page_name", "首页");
					properties.put("homeop", "首页");
					if (specialData.getThird().get(1).getLinkType() != null && !specialData.getThird().get(1).getLinkType().equals("")) {
						clickEvent(specialData.getThird().get(1).getContent(), Integer.parseInt(specialData.getThird().get(1).getLinkType()));
					}
					ASMProbeHelp.getInstance().trackViewOnClick(v, false);
				}
			});
			three_3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Map<String, String> properties = new HashMap<>();
					properties.put("btn_name", "热门5");
					properties.put("page_name", "首页");
					properties.put("homeop", "首页");
					if (specialData.getThird().get(2).getLinkType() != null && !specialData.getThird().get(2).getLinkType().equals("")) {
						clickEvent(specialData.getThird().get(2).getContent(), Integer.parseInt(specialData.getThird().get(2).getLinkType()));
					}
					ASMProbeHelp.getInstance().trackViewOnClick(v, false);
				}
			});
			ImageCacheUtil.loadImageLocal(getActivity(), three_1, specialData.getThird().get(0).getImg());
			ImageCacheUtil.loadImageLocal(getActivity(), three_2, specialData.getThird().get(1).getImg());
			ImageCacheUtil.loadImageLocal(getActivity(), three_3, specialData.getThird().get(2).getImg());
			TextView more_1 = (TextView) view1.findViewById(R.id.more_1);
			ImageView more_2 = (ImageView) view1.findViewById(R.id.more_2);
			ImageView more_3 = (ImageView) view1.findViewById(R.id.more_3);
			ImageView more_4 = (ImageView) view1.findViewById(R.id.more_4);
			ImageView more_5 = (ImageView) view1.findViewById(R.id.more_5);
			ImageView more_6 = (ImageView) view1.findViewById(R.id.more_6);
			// The params come from more_2 but are also given to more_1, a TextView that gets this
			// height but no image or click handler.
			LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) more_2.getLayoutParams();
			// Brand row height at a 690:220 ratio of the padded width. With 1080 and 90px:
			// 990*220/690 = 315.
			params4.height = (screenWidth - dip2px(getActivity(), 30.0F)) * 220 / 690;
			more_1.setLayoutParams(params4);
			more_2.setLayoutParams(params4);
			more_3.setLayoutParams(params4);
			more_4.setLayoutParams(params4);
			more_5.setLayoutParams(params4);
			more_6.setLayoutParams(params4);
			more_2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Map<String, String> properties = new HashMap<>();
					properties.put("btn_name", "品牌馆1");
					properties.put("page_name", "首页");
					properties.put("homeop", "首页");
					if (specialData.getBrandList().get(0).getLinkType() != null && !specialData.getBrandList().get(0).getLinkType().equals("")) {
						clickEvent(specialData.getBrandList().get(0).getContent(), Integer.parseInt(specialData.getBrandList().get(0).getLinkType()));
					}
					ASMProbeHelp.getInstance().trackViewOnClick(v, false);
				}
			});
			more_3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Map<String, String> properties = new HashMap<>();
					properties.put("btn_name", "品牌馆2");
					properties.put("page_name", "首页");
					properties.put("homeop", "首页");
					if (specialData.getBrandList().get(1).getLinkType() != null && !specialData.getBrandList().get(1).getLinkType().equals("")) {
						clickEvent(specialData.getBrandList().get(1).getContent(), Integer.parseInt(specialData.getBrandList().get(1).getLinkType()));
					}
					ASMProbeHelp.getInstance().trackViewOnClick(v, false);
				}
			});
			more_4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Map<String, String> properties = new HashMap<>();
					properties.put("btn_name", "品牌馆3");
					properties.put("page_name", "首页");
					properties.put("homeop", "首页");
					if (specialData.getBrandList().get(2).getLinkType() != null && !specialData.getBrandList().get(2).getLinkType().equals("")) {
						clickEvent(specialData.getBrandList().get(2).getContent(), Integer.parseInt(specialData.getBrandList().get(2).getLinkType()));
					}
					ASMProbeHelp.getInstance().trackViewOnClick(v, false);
				}
			});
			more_5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Map<String, String> properties = new HashMap<>();
					properties.put("btn_name", "品牌馆4");
					properties.put("page_name", "首页");
					properties.put("homeop", "首页");
					if (specialData.getBrandList().get(3).getLinkType() != null && !specialData.getBrandList().get(3).getLinkType().equals("")) {
						clickEvent(specialData.getBrandList().get(3).getContent(), Integer.parseInt(specialData.getBrandList().get(3).getLinkType()));
					}
					ASMProbeHelp.getInstance().trackViewOnClick(v, false);
				}
			});
			more_6.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Map<String, String> properties = new HashMap<>();
					properties.put("btn_name", "品牌馆5");
					properties.put("page_name", "首页");
					properties.put("homeop", "首页");
					if (specialData.getBrandList().get(4).getLinkType() != null && !specialData.getBrandList().get(4).getLinkType().equals("")) {
						clickEvent(specialData.getBrandList().get(4).getContent(), Integer.parseInt(specialData.getBrandList().get(4).getLinkType()));
					}
					ASMProbeHelp.getInstance().trackViewOnClick(v, false);
				}
			});
			ImageCacheUtil.loadImageLocal(getActivity(), more_2, specialData.getBrandList().get(0).getImg());
			ImageCacheUtil.loadImageLocal(getActivity(), more_3, specialData.getBrandList().get(1).getImg());
			ImageCacheUtil.loadImageLocal(getActivity(), more_4, specialData.getBrandList().get(2).getImg());
			ImageCacheUtil.loadImageLocal(getActivity(), more_5, specialData.getBrandList().get(3).getImg());
			ImageCacheUtil.loadImageLocal(getActivity(), more_6, specialData.getBrandList().get(4).getImg());
			// view1 is not yet attached or laid out here, so this logs 0 for both values.
			DebugLog.d(more_2.getWidth() + "----" + more_2.getHeight());
			layout.addView(view1);
		} catch (Exception e) {
			DebugLog.e(e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * 每周精选
	 */
	public void initModal_1(String layoutId, LinearLayout layout) {
		DebugLog.d("首页==>>layoutId=>>1==>>" + layoutId);
		try {
			// Despite its name, layoutId holds a JSON array string. Each element is re-serialised
			// and parsed into a LayoutBean, keeping array order.
			JSONArray jsonArray = new JSONArray(layoutId);
			Gson gson = new Gson();
			final List<LayoutBean> list = new ArrayList<LayoutBean>();
			for (int j = 0; j < jsonArray.length(); j++) {
				list.add(gson.fromJson(jsonArray.get(j).toString(), LayoutBean.class));
			}
			LinearLayout wellchosen = (LinearLayout) inflater.inflate(R.layout.layout_1, null);
			CallbkRecyclerView wellchosen_recler_sort = (CallbkRecyclerView) wellchosen.findViewById(R.id.wellchosen_recler_sort);
			// The list does not scroll on its own or take focus, so scrolling stays with the
			// enclosing page.
			wellchosen_recler_sort.setNestedScrollingEnabled(false);
			wellchosen_recler_sort.setHasFixedSize(true);
			wellchosen_recler_sort.setFocusable(false);
			// The list size goes to the layout manager, so the grid depends on how many entries
			// the array holds.
			wellchosen_recler_sort.setLayoutManager(new FullyGridLayoutManager(mContext, list.size()));
			// This local adapter is separate from the adapter field, which is left unchanged.
			Modal1Adapter adapter = new Modal1Adapter(mContext, list);
			adapter.setOnClickClildItemListener(new Modal1Adapter.onClickChildItemListener() {
				@Override
				public void onClickChildItem(int position) {
					DebugLog.d("点击了" + position + "个");
					Map<String, String> properties = new HashMap<>();
					properties.put("btn_name", "每周精选");
					properties.put("page_name", "首页");
					properties.put("homeop", "首页");
					// position indexes the same list handed to the adapter, so both must stay in
					// the same order.
					if (list.get(position).getLinkType() != null && !list.get(position).getLinkType().equals("")) {
						clickEvent(list.get(position).getContent(), Integer.parseInt(list.get(position).getLinkType()));
					}
				}
			});
			wellchosen_recler_sort.setAdapter(adapter);
			layout.addView(wellchosen);
		} catch (Exception e) {
			DebugLog.e(e.toString());
			e.printStackTrace();
		}
	}
}
