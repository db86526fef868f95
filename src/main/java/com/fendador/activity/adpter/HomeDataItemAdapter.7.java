package com.fendador.activity.adpter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.fendador.activity.R;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.entity.HomePageBeans;
import com.fendador.entity.HomePageHeaderBeans;
import com.fendador.entity.LayoutBean;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.fragment.FirstPageFragment;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.activityutils.ActivityUtils;
import com.analysys.AnalysysAgent;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Multi-item adapter for home-page advert items. Each bind method sizes its images, loads the
 * first one or two LayoutBean entries, and attaches click listeners that send a "resource_click"
 * event and then call clickEvent.
 */
public class HomeDataItemAdapter extends BaseMultiItemQuickAdapter<HomePageBeans.Advertitem, BaseViewHolder> {

    private final ActivityUtils activityUtils;
    private final HomePageBeans homePageBeans;
    private final List<HomePageHeaderBeans> headerList;
    private final int defaultIndex;
    private final int screenWidth;
    private final int parentPosition;
    /**
     * Counts type-19 binds whose image was hidden. It is subtracted from every resource_id slot
     * number and wraps to 0 once it reaches getItemCount().
     */
    private int item19num = 0;//放置的多种类型的数量

    /**
     * 头条+促销
     */
    private void setItemType12(BaseViewHolder helper, HomePageBeans.Advertitem advertItem, List<LayoutBean> list) {
        ImageView image = helper.getView(R.id.headlines_pic);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
        // Multiply before dividing so integer division keeps precision. Example: width 1080,
        // padding 30 gives 1020 * 180 / 714 = 257.
        layoutParams.height = ((screenWidth - ResUtil.getDimens(R.dimen.page_padding) * 2) * 180) / 714;
        image.setLayoutParams(layoutParams);

        // The height is set before this return, so an empty list still reserves the banner's
        // space.
        if (list.size() == 0) return;

        LayoutBean layoutBean = list.get(0);

        ImageCacheUtil.loadImageCenterCrop(mContext, image, layoutBean.getImg());

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String linkType = layoutBean.getLinkType();
                String s = layoutBean.getContent();
                // With an empty link type nothing is tracked; only the probe call below runs.
                if (!TextUtils.isEmpty(linkType)) {
                    //首页广告位点击统计
                    try {
                        Map scrop = new HashMap<>();
                        scrop.put("$url",FirstPageFragment.class.getName());//获取当前的URL
                        scrop.put("$title", "首页");//获取当前的标题
                        HomePageHeaderBeans headerBeans=null;
                        // Bounds check: with defaultIndex past the end, category is omitted and
                        // pageID becomes "".
                        if (headerList != null && headerList.size() >defaultIndex) {
                            headerBeans = headerList.get(defaultIndex);
                        }

                        if (headerBeans != null) {
                            AnalysysUtils.putData(scrop, "category", headerBeans.getName());//   页面名称
                        }
                        String column_name = "栏位" + parentPosition;

                        // The "-横幅" suffix is added only when the page has exactly one advert
                        // item.
                        AnalysysUtils.putData(scrop, "column_name", (homePageBeans != null && homePageBeans.getAdvertitem() != null && homePageBeans.getAdvertitem().size() == 1) ? (column_name + "-" + "横幅") : column_name);//栏位名称
                        AnalysysUtils.putData(scrop, "column_order", String.valueOf(parentPosition));// 栏位位置
                        AnalysysUtils.putData(scrop, "module_name", "横幅");

                        AnalysysUtils.putData(scrop, "resource_content", "位置" + (1));

                        String pageID = headerBeans != null ? String.valueOf(headerBeans.getId()) : "";//    页面id
                        String resourceSpaceID = homePageBeans != null ? String.valueOf(homePageBeans.getId()) : "";// 首页页面 资源位id
                        String column_location = String.valueOf(parentPosition);//  栏位位置
                        String homePageResourceSpaceId = advertItem != null ? String.valueOf(advertItem.getLayoutid()) : "";//    首页页面对应的 home_page_resource_space_id
                        String resource_location = String.valueOf((1));//   资源位所在横向位置
                        // The format is page-space-column-layout-slot-horizontal. Slot is adapter
                        // position + 1 minus item19num, read at click time. Example:
                        // "5-12-3-40-2-1". A missing header gives a leading empty segment, e.g.
                        // "-12-3-40-2-1".
                        String resource_id = pageID + "-" + resourceSpaceID + "-" + column_location + "-" + homePageResourceSpaceId + "-" + String.valueOf(helper.getAdapterPosition() + (1) - item19num) + "-" + resource_location;

                        AnalysysUtils.putData(scrop, "resource_id", resource_id);

                        // parseInt throws on a non-numeric link type. The catch then skips both
                        // the track call and clickEvent.
                        AnalysysUtils.putData(scrop, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));//跳转页面

                        AnalysysAgent.track(mContext, "resource_click", scrop);

                        clickEvent(s, linkType, "运营位", headerBeans != null ? headerBeans.getName() : "", "横幅", resource_id, "位置" + (1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs on every path, including after a caught exception.
                ASMProbeHelp.getInstance().trackViewOnClick(v,false);
            }
        });

    }

    /**
     * 头条+促销(自适应高度)
     */

    private void setItemType19(BaseViewHolder helper, HomePageBeans.Advertitem advertItem, List<LayoutBean> list) {
        ImageView image = helper.getView(R.id.headlines_pic);
        // An empty list loads and hides nothing. The listener below still attaches and returns
        // early.
        if (list.size() == 0) {

        } else {
            LayoutBean layoutBean = list.get(0);
            // A null or "0" size means the image is hidden and counted in item19num instead of
            // loaded.
            if (layoutBean.getSize() == null || "0".equals(layoutBean.getSize())) {
                item19num++;
                // Wraps so the counter stays below the item count.
                if (item19num >= getItemCount()) item19num = 0;
                helper.setGone(R.id.headlines_pic, false);
            } else {
                // Shown only when size is set and not "0".
                helper.setGone(R.id.headlines_pic, true);

                DebugLog.d("19标题Gif===>>" + layoutBean.getImg());
                ImageCacheUtil.loadImageCenterCrop(mContext, image, layoutBean.getImg());
            }
        }

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v1) {
                // The list is read at click time, so the empty check is repeated here.
                if (list.size() == 0) {
                    ASMProbeHelp.getInstance().trackViewOnClick(v1,false);
                    return;
                }
                final LayoutBean layoutBean = list.get(0);
                final String linkType = layoutBean.getLinkType();
                final String s = layoutBean.getContent();
                // An empty link type records only the probe call, with no resource_click event.
                if (TextUtils.isEmpty(linkType)) {
                    ASMProbeHelp.getInstance().trackViewOnClick(v1,false);
                    return;
                }
                try {
                    Map scrop = new HashMap<>();
                    scrop.put("$url",FirstPageFragment.class.getName());//获取当前的URL
                    scrop.put("$title", "首页");//获取当前的标题
                    HomePageHeaderBeans headerBeans = null;
                    if (headerList != null && headerList.size() > defaultIndex) {
                        headerBeans = headerList.get(defaultIndex);
                    }

                    if (headerBeans != null) {
                        AnalysysUtils.putData(scrop, "category", headerBeans.getName());//   页面名称
                    }
                    String column_name = "栏位" + parentPosition;

                    // Same rule as the plain banner, but with the "横幅（促销）" module label.
                    AnalysysUtils.putData(scrop, "column_name", (homePageBeans != null && homePageBeans.getAdvertitem() != null && homePageBeans.getAdvertitem().size() == 1) ? (column_name + "-" + "横幅（促销）") : column_name);//栏位名称
                    AnalysysUtils.putData(scrop, "column_order", String.valueOf(parentPosition));// 栏位位置
                    AnalysysUtils.putData(scrop, "module_name", "横幅（促销）");

                    AnalysysUtils.putData(scrop, "resource_content", "位置" + (1));

                    String pageID = headerBeans != null ? String.valueOf(headerBeans.getId()) : "";//    页面id
                    String resourceSpaceID = homePageBeans != null ? String.valueOf(homePageBeans.getId()) : "";// 首页页面 资源位id
                    String column_location = String.valueOf(parentPosition);//  栏位位置
                    String homePageResourceSpaceId = advertItem != null ? String.valueOf(advertItem.getLayoutid()) : "";//    首页页面对应的 home_page_resource_space_id
                    String resource_location = String.valueOf((1));//   资源位所在横向位置
                    // Same resource_id format as the type-12 banner; only the module label
                    // differs.
                    String resource_id = pageID + "-" + resourceSpaceID + "-" + column_location + "-" + homePageResourceSpaceId + "-" + String.valueOf(helper.getAdapterPosition() + (1) - item19num) + "-" + resource_location;

                    AnalysysUtils.putData(scrop, "resource_id", resource_id);

                    AnalysysUtils.putData(scrop, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));//跳转页面

                    AnalysysAgent.track(mContext, "resource_click", scrop);

                    // Reached only when parseInt succeeded above.
                    clickEvent(s, linkType, "运营位", headerBeans != null ? headerBeans.getName() : "", "横幅（促销）", resource_id, "位置" + (1));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after both a normal and a caught-exception path; the early returns call it
                // themselves.
                ASMProbeHelp.getInstance().trackViewOnClick(v1,false);
            }
        });

    }

    /**
     * 二分栏
     */
    private void setItemType20(BaseViewHolder helper, HomePageBeans.Advertitem advertIt, List<LayoutBean> list) {
        ImageView image1 = (ImageView) helper.getView(R.id.image_1);
        ImageView image2 = (ImageView) helper.getView(R.id.image_2);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image1.getLayoutParams();
        // Dividing by 2 before the ratio truncates first. Example: 1080, padding 30, space 20
        // gives (1000 / 2) * 150 / 351 = 213.
        layoutParams.height = (screenWidth - ResUtil.getDimens(R.dimen.page_padding) * 2 - ResUtil.getDimens(R.dimen.sku_space)) / 2 * 150 / 351;
        image1.setLayoutParams(layoutParams);
        // Both images share one LayoutParams instance, so any later change to it affects both.
        image2.setLayoutParams(layoutParams);

        // Captured at bind time; the listeners decide from this value, not from the list's size at
        // click time.
        final int size = list.size();
        if (size > 0) {
            LayoutBean layoutBean = list.get(0);
            ImageCacheUtil.loadImageCenterCrop(mContext, image1, layoutBean.getImg());
        }

        // The second image is loaded only when at least two entries exist.
        if (size > 1) {
            LayoutBean layoutBean = list.get(1);
            ImageCacheUtil.loadImageCenterCrop(mContext, image2, layoutBean.getImg());
        }

        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    // With no entries, image1 records only the probe call.
                    if (size == 0) {
                        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                        return;
                    }
                    LayoutBean layoutBean = list.get(0);
                    String s = layoutBean.getContent();
                    final String linkType = layoutBean.getLinkType();
                    // Same check as linkType above; an empty value skips tracking.
                    if (TextUtils.isEmpty(layoutBean.getLinkType())) {
                        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                        return;
                    }
                    //首页二分栏广告位点击统计
                    Map scrop = new HashMap<>();
                    scrop.put("$url",FirstPageFragment.class.getName());//获取当前的URL
                    scrop.put("$title", "首页");//获取当前的标题
                    HomePageHeaderBeans headerBeans = null;
                    if (headerList != null && headerList.size() > defaultIndex) {
                        headerBeans = headerList.get(defaultIndex);
                    }

                    if (headerBeans != null) {
                        AnalysysUtils.putData(scrop, "category", headerBeans.getName());//   页面名称
                    }
                    String column_name = "栏位" + parentPosition;

                    // The suffix "-二分栏促销" applies only when the page has exactly one advert item.
                    scrop.put("column_name", (homePageBeans != null && homePageBeans.getAdvertitem() != null && homePageBeans.getAdvertitem().size() == 1) ? (column_name + "-" + "二分栏促销") : column_name);//栏位名称
                    scrop.put("column_order", String.valueOf(parentPosition));// 栏位位置
                    scrop.put("module_name", "二分栏促销");//模块名称


                    String pageID = headerBeans != null ? String.valueOf(headerBeans.getId()) : "";//    页面id
                    String resourceSpaceID = homePageBeans != null ? String.valueOf(homePageBeans.getId()) : "";// 首页页面 资源位id
                    String column_location = String.valueOf(parentPosition);//  栏位位置
                    String homePageResourceSpaceId = advertIt != null ? String.valueOf(advertIt.getLayoutid()) : "";//    首页页面对应的 home_page_resource_space_id

                    // image1 always reports position 1, both here and in resource_location.
                    scrop.put("resource_content", "位置" + (1));

                    String resource_location = String.valueOf((1));//   资源位所在横向位置
                    // The slot segment uses the same position formula as the banners, so both
                    // halves share it and differ only in the last segment.
                    String resource_id = pageID + "-" + resourceSpaceID + "-" + column_location + "-" + homePageResourceSpaceId + "-" + String.valueOf(helper.getAdapterPosition() + (1) - item19num) + "-" + resource_location;

                    AnalysysUtils.putData(scrop, "resource_id", resource_id);
                    AnalysysUtils.putData(scrop, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));//跳转页面

                    AnalysysAgent.track(mContext, "resource_click", scrop);

                    // Skipped when parseInt above throws, since the catch follows.
                    clickEvent(s, linkType, "运营位", headerBeans != null ? headerBeans.getName() : "", "二分栏促销", resource_id, "位置" + (1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try/catch, but the early returns above call it themselves.
                ASMProbeHelp.getInstance().trackViewOnClick(v,false);
            }
        });

        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    // image2 needs a second entry; with fewer than two, only the probe call runs.
                    if (size < 2) {
                        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                        return;
                    }
                    LayoutBean layoutBean = list.get(1);
                    String linkType = layoutBean.getLinkType();
                    String s = layoutBean.getContent();
                    if (TextUtils.isEmpty(linkType)) {
                        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                        return;
                    }
                    //首页二分栏广告位点击统计
                    Map scrop = new HashMap<>();
                    scrop.put("$url",FirstPageFragment.class.getName());//获取当前的URL
                    scrop.put("$title", "首页");//获取当前的标题
                    HomePageHeaderBeans headerBeans = null;
                    if (headerList != null && headerList.size() > defaultIndex) {
                        headerBeans = headerList.get(defaultIndex);
                    }

                    if (headerBeans != null) {
                        AnalysysUtils.putData(scrop, "category", headerBeans.getName());//   页面名称
                    }
                    String column_name = "栏位" + parentPosition;

                    scrop.put("column_name", (homePageBeans != null && homePageBeans.getAdvertitem() != null && homePageBeans.getAdvertitem().size() == 1) ? (column_name + "-" + "二分栏促销") : column_name);//栏位名称
                    scrop.put("column_order", String.valueOf(parentPosition));// 栏位位置
                    scrop.put("module_name", "二分栏促销");


                    String pageID = headerBeans != null ? String.valueOf(headerBeans.getId()) : "";//    页面id
                    String resourceSpaceID = homePageBeans != null ? String.valueOf(homePageBeans.getId()) : "";// 首页页面 资源位id
                    String column_location = String.valueOf(parentPosition);//  栏位位置
                    String homePageResourceSpaceId = advertIt != null ? String.valueOf(advertIt.getLayoutid()) : "";//    首页页面对应的 home_page_resource_space_id

                    // image2 always reports position 2 in resource_content, resource_location and
                    // clickEvent.
                    scrop.put("resource_content", "位置" + (2));

                    String resource_location = String.valueOf((2));//   资源位所在横向位置
                    // Example: "5-12-3-40-2-2"; only the last segment differs from image1.
                    String resource_id = pageID + "-" + resourceSpaceID + "-" + column_location + "-" + homePageResourceSpaceId + "-" + String.valueOf(helper.getAdapterPosition() + (1) - item19num) + "-" + resource_location;

                    AnalysysUtils.putData(scrop, "resource_id", resource_id);
                    AnalysysUtils.putData(scrop, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));//跳转页面

                    AnalysysAgent.track(mContext, "resource_click", scrop);

                    // Reached only after a successful parse and track call above.
                    clickEvent(s, linkType, "运营位", headerBeans != null ? headerBeans.getName() : "", "二分栏促销", resource_id, "位置" + (2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ASMProbeHelp.getInstance().trackViewOnClick(v,false);
            }
        });

    }
}
