package com.fendador.activity.adpter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.TimeUtil;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.entity.HomePageBeans;
import com.fendador.entity.HomePageHeaderBeans;
import com.fendador.entity.HomeSeckillData;
import com.fendador.entity.LayoutBean;
import com.fendador.entity.MountingTitleBean;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.fragment.FirstPageFragment;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.activityutils.ActivityUtils;
import com.fendador.view.NoScrollLinearLayoutManager;
import com.analysys.AnalysysAgent;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Binds home page advert items by type and sends resource_click analytics for each tapped slot.
 */
public class HomeDataItemAdapter extends BaseMultiItemQuickAdapter<HomePageBeans.Advertitem, BaseViewHolder> {

    private final Gson gson;
    /** 首页的头部布局信息 */
    private final List<HomePageHeaderBeans> headerList;
    private final int parentPosition;
    private final int defaultIndex;
    private final int screenWidth;

    /**
     * 19运营位数量
     **/
    private int item19num = 0;
    private final HomePageBeans homePageBeans;

    private final ActivityUtils activityUtils;
    
	/** 底部栏目标题点击回调监听 */
    private OnBottomTitleClickListener onBottomTitleClickListener;

    /** 倒计时结束回调监听 */
    private OnCountdownEndListener onCountdownEndListener;

    private final int currBottomTitleIndex;
    private String color;

    /**
     * 三宫格
     */
    private void setItemType21(BaseViewHolder helper, final HomePageBeans.Advertitem item, final List<LayoutBean> list) {
        final ImageView image_1 = helper.getView(R.id.image_1);
        final ImageView image_2 = helper.getView(R.id.image_2);
        final ImageView image_3 = helper.getView(R.id.image_3);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image_1.getLayoutParams();
        // All three images share one params object, so they always get the same height: the screen
        // width minus two page paddings and two gaps, split three ways. For example, (1080 - 2*30
        // - 2*15) / 3 = 330 px.
        params.height = (screenWidth - ResUtil.getDimens(R.dimen.page_padding) * 2 - ResUtil.getDimens(R.dimen.sku_space) * 2) / 3;
        image_1.setLayoutParams(params);
        image_2.setLayoutParams(params);
        image_3.setLayoutParams(params);
        final int size = list.size();
        if (size > 0) {
            ImageCacheUtil.loadImageCenterCrop(mContext, image_1, list.get(0).getImg());
        }
        if (1 < size) {
            ImageCacheUtil.loadImageCenterCrop(mContext, image_2, list.get(1).getImg());
        }

        if (2 < size) {
            ImageCacheUtil.loadImageCenterCrop(mContext, image_3, list.get(2).getImg());
        }

        image_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // size is taken when the row is bound. If this slot had no LayoutBean then,
                    // the click is ignored.
                    if (size < 1) {
                        return;
                    }
                    LayoutBean layoutBean = list.get(0);
                    String linkType = layoutBean.getLinkType();
                    String content = layoutBean.getContent();
                    // A click on a slot with an empty link type is not tracked at all.
                    if (!TextUtils.isEmpty(linkType)) {
                        //埋点事件resource_click
                        Map<String, Object> properties = new HashMap<>();
                        properties.put("$url", FirstPageFragment.class.getName());
                        properties.put("$title", "首页");
                        HomePageHeaderBeans itemData = null;
                        // defaultIndex can be past the end of headerList. In that case category is
                        // left out and comId becomes an empty string.
                        if (headerList != null && headerList.size() > defaultIndex) {
                            itemData = headerList.get(defaultIndex);
                        }
                        if (itemData != null) {
                            AnalysysUtils.putData(properties, "category", itemData.getName());
                        }
                        String columnName = "栏位" + parentPosition;
                        // The "-三宫格" suffix is added only when the page has exactly one advert
                        // item.
                        if (homePageBeans != null && homePageBeans.getAdvertitem() != null && homePageBeans.getAdvertitem().size() == 1) {
                            columnName = columnName + "-三宫格";
                        }
                        properties.put("column_name", columnName);
                        properties.put("column_order", String.valueOf(parentPosition));
                        properties.put("module_name", "三宫格");
                        String comId = itemData != null ? String.valueOf(itemData.getId()) : "";
                        String pageId = homePageBeans != null ? String.valueOf(homePageBeans.getId()) : "";
                        String locationId = String.valueOf(parentPosition);
                        String layoutId = item != null ? String.valueOf(item.getLayoutid()) : "";
                        properties.put("resource_content", "位置1");
                        String index = String.valueOf(1);
                        // The resource id is comId-pageId-locationId-layoutId-row-slot. The row is
                        // the 1-based adapter position with the item19num items before it left
                        // out. For example, adapter position 3 with item19num 1 gives row 3.
                        String rId = comId + "-" + pageId + "-" + locationId + "-" + layoutId + "-" + String.valueOf(helper.getAdapterPosition() + 1 - item19num) + "-" + index;
                        AnalysysUtils.putData(properties, "resource_id", rId);
                        // Integer.parseInt throws on a non-numeric link type. The catch below then
                        // swallows it, so neither the track call nor clickEvent runs for that
                        // click.
                        AnalysysUtils.putData(properties, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));
                        AnalysysAgent.track(mContext, "resource_click", properties);
                        //埋点
                        clickEvent(content, linkType, "运营位", itemData != null ? itemData.getName() : "", "三宫格", rId, "位置1");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        image_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (size < 2) {
                        return;
                    }
                    LayoutBean layoutBean = list.get(1);
                    String content = layoutBean.getContent();
                    String linkType = layoutBean.getLinkType();
                    if (!TextUtils.isEmpty(linkType)) {
                        //埋点事件resource_click
                        Map<String, Object> properties = new HashMap<>();
                        properties.put("$url", FirstPageFragment.class.getName());
                        properties.put("$title", "首页");
                        HomePageHeaderBeans itemData = null;
                        if (headerList != null && headerList.size() > defaultIndex) {
                            itemData = headerList.get(defaultIndex);
                        }
                        if (itemData != null) {
                            AnalysysUtils.putData(properties, "category", itemData.getName());
                        }
                        String columnName = "栏位" + parentPosition;
                        if (homePageBeans != null && homePageBeans.getAdvertitem() != null && homePageBeans.getAdvertitem().size() == 1) {
                            columnName = columnName + "-三宫格";
                        }
                        properties.put("column_name", columnName);
                        properties.put("column_order", String.valueOf(parentPosition));
                        properties.put("module_name", "三宫格");
                        String comId = itemData != null ? String.valueOf(itemData.getId()) : "";
                        String pageId = homePageBeans != null ? String.valueOf(homePageBeans.getId()) : "";
                        String locationId = String.valueOf(parentPosition);
                        String layoutId = item != null ? String.valueOf(item.getLayoutid()) : "";
                        properties.put("resource_content", "位置2");
                        String index = String.valueOf(2);
                        String rId = comId + "-" + pageId + "-" + locationId + "-" + layoutId + "-" + String.valueOf(helper.getAdapterPosition() + 1 - item19num) + "-" + index;
                        AnalysysUtils.putData(properties, "resource_id", rId);
                        AnalysysUtils.putData(properties, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));
                        AnalysysAgent.track(mContext, "resource_click", properties);
                        //埋点
                          clickEvent(content,linkType,"运营位",itemData != null ? itemData.getName() : "", "三宫格", rId, "位置2");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        image_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (size < 3) {
                        return;
                    }
                    LayoutBean layoutBean = list.get(2);
                    String linkType = layoutBean.getLinkType();
                    String content = layoutBean.getContent();
                    if (!TextUtils.isEmpty(linkType)) {
                        //埋点事件resource_click
                        Map<String, Object> properties = new HashMap<>();
                        properties.put("$url", FirstPageFragment.class.getName());
                        properties.put("$title", "首页");
                        HomePageHeaderBeans itemData = null;
                        if (headerList != null && headerList.size() > defaultIndex) {
                            itemData = headerList.get(defaultIndex);
                        }
                        if (itemData != null) {
                            AnalysysUtils.putData(properties, "category", itemData.getName());
                        }
                        String columnName = "栏位" + parentPosition;
                        if (homePageBeans != null && homePageBeans.getAdvertitem() != null && homePageBeans.getAdvertitem().size() == 1) {
                            columnName = columnName + "-三宫格";
                        }
                        properties.put("column_name", columnName);
                        properties.put("column_order", String.valueOf(parentPosition));
                        properties.put("module_name", "三宫格");
                        String comId = itemData != null ? String.valueOf(itemData.getId()) : "";
                        String pageId = homePageBeans != null ? String.valueOf(homePageBeans.getId()) : "";
                        String locationId = String.valueOf(parentPosition);
                        String layoutId = item != null ? String.valueOf(item.getLayoutid()) : "";
                        properties.put("resource_content", "位置3");
                        String index = String.valueOf(3);
                        String rId = comId + "-" + pageId + "-" + locationId + "-" + layoutId + "-" + String.valueOf(helper.getAdapterPosition() + 1 - item19num) + "-" + index;
                        AnalysysUtils.putData(properties, "resource_id", rId);
                        AnalysysUtils.putData(properties, "link_page_url", activityUtils.getLinkPageUrl(content, Integer.parseInt(linkType)));
                        AnalysysAgent.track(mContext, "resource_click", properties);
                        //埋点
                        clickEvent(content,linkType,"运营位",itemData != null ? itemData.getName() : "", "三宫格", rId, "位置3");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 返回第一个未开始或进行中的数据，都没有时返回null
     */
    private HomeSeckillData findRightData(List<HomeSeckillData> data) {
        int result = 2;
        // 0今日预告 1秒杀中
		long nowTimeMillis = System.currentTimeMillis();
		// data must not be null. An empty list returns null.
		Iterator<HomeSeckillData> iterator = data.iterator();
		HomeSeckillData homeSeckillData = null;
		while (iterator.hasNext()) {
			HomeSeckillData candidate = iterator.next();
			// If the begin time fails to parse, both times stay 0 and the candidate is skipped. If
			// only the end time fails, the candidate can still be picked as a preview when its
			// begin time is in the future.
			long beginTimeMillis = 0;
			long endTimeMillis = 0;
			try {
				beginTimeMillis = TimeUtil.stringToLong(candidate.getBegintime(), "yyyy-MM-dd HH:mm:ss");
				endTimeMillis = TimeUtil.stringToLong(candidate.getEndtime(), "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                DebugLog.e("日期转化异常");
            }
            // The first candidate in list order wins, so the list's order decides which item is
            // shown. The comparisons are strict, so a "now" exactly equal to the begin or end time
            // matches neither branch.
            if (nowTimeMillis < beginTimeMillis) {
				homeSeckillData = candidate;
				result = 0;
                break;
			} else if (beginTimeMillis < nowTimeMillis && nowTimeMillis < endTimeMillis) {
				homeSeckillData = candidate;
				result = 1;
                break;
			}
		}
		// Only reached with result 0 or 1, because a candidate is kept only in those two branches.
		if (homeSeckillData != null) {
			homeSeckillData.setResult(result);
		}
		return homeSeckillData;
	}

    /**
	 * OnCountdownEndListener
	 * 倒计时结束回调监听
	 */
	public interface OnCountdownEndListener {
		void onCountdownEnd();
	}

    /**
     * 底部栏目标题
     * @param helper BaseViewHolder
     */
    private void setItemType27(BaseViewHolder helper) {
		RecyclerView rv = helper.getView(R.id.rv_bottom_title);
		LinearLayout ll_title = helper.getView(R.id.ll_title);
		final List<MountingTitleBean> bottomTitleList = new ArrayList<>();
		try {
			// The titles always come from the first adapter item's data, not from the item being
			// bound. An empty adapter, bad JSON or a missing first element all end in the catch
			// below.
			JSONArray data = new JSONArray(mData.get(0).getData());
			JSONObject jsonObject = data.getJSONObject(0);
			JSONArray list = null;
			if (jsonObject.has("list")) {
				list = jsonObject.getJSONArray("list");
			}
			bottomTitleList.clear();
			// With no "list" key the method returns before the visibility changes, so ll_title and
			// rv keep their earlier state.
			if (list == null) {
				return;
			}
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				MountingTitleBean bean = gson.fromJson(item.toString(), MountingTitleBean.class);
				bottomTitleList.add(bean);
			}
			final MountingTitleAdapter bottomTitleAdapter = new MountingTitleAdapter(mContext, bottomTitleList, currBottomTitleIndex, color);
			bottomTitleAdapter.setOnItemClickListener(new MountingTitleAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position, String title) {
	                // The selected index is updated in the title adapter before the listener is
	                // told.
	                MountingTitleBean bean = bottomTitleList.get(position);
	                bottomTitleAdapter.setList(position);
					if (onBottomTitleClickListener != null) {
						try {
							// A non-numeric title id throws here. The selection has already moved,
							// but the listener is not called.
							onBottomTitleClickListener.onBottomTitleClick(position, Integer.parseInt(bean.getId()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
			// More than five titles go into a horizontal list. Five or fewer share the width in a
			// grid with one column per title.
			if (bottomTitleList.size() > 5) {
                NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
				rv.setLayoutManager(linearLayoutManager);
			} else {
				// With zero titles the span count is 0, which GridLayoutManager rejects with
				// IllegalArgumentException. The catch then leaves the rv hidden.
				rv.setLayoutManager(new GridLayoutManager(mContext, bottomTitleList.size()));
			}
			rv.setNestedScrollingEnabled(false);
			rv.setAdapter(bottomTitleAdapter);
			// The title bar is swapped for the list only after the adapter and layout manager are
			// set.
			ll_title.setVisibility(View.GONE);
			rv.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


    /**
	 * 设置倒计时结束回调监听
	 */
	void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
		this.onCountdownEndListener = onCountdownEndListener;
	}
}
