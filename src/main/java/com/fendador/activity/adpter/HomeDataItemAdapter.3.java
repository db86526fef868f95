package com.fendador.activity.adpter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.fendador.activity.R;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.entity.HomePageBeans;
import com.fendador.entity.HomePageHeaderBeans;
import com.fendador.entity.LayoutBean;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.fragment.FirstPageFragment;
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
 * Binds home-page advert items of several layout types. Every slot click reports a
 * "resource_click" event and then hands off to clickEvent. All fields are set at construction
 * except mTypeface and item19num, which the click handlers read only when a click happens.
 */
public class HomeDataItemAdapter extends BaseMultiItemQuickAdapter<HomePageBeans.Advertitem, BaseViewHolder> {

    private Typeface mTypeface;
    private final HomePageBeans homePageBeans;
    private final List<HomePageHeaderBeans> headerList;

    private final ActivityUtils activityUtils;
    private final int parentPosition;
    private int item19num = 0;
    private final int screenWidth;
    private final int defaultIndex;

    /**
     * 铺品区三个
     *
     * @param helper
     * @param advertItem
     * @param layoutbeans
     */
    private void setItemType4(@NonNull BaseViewHolder helper, HomePageBeans.Advertitem advertItem, List<LayoutBean> layoutbeans) {
        // Each of the three slots is filled only when the list has that many entries. For a
        // missing slot the image, texts and click listener are left as they are, so a reused
        // holder keeps whatever that slot showed before.
        ImageView imgeaeOne = helper.getView(R.id.image1);
        ImageView imgeaeTwo = helper.getView(R.id.image2);
        ImageView imgeaeThree = helper.getView(R.id.image3);
        if (layoutbeans.size() > 0) {
            LayoutBean layoutBean = layoutbeans.get(0);
            ImageCacheUtil.loadImageCenterCrop(mContext, imgeaeOne, layoutBean.getImg());
            helper.setText(R.id.left_tv1, layoutBean.getTitle());
            TextView viewById = helper.getView(R.id.left_tv2);
            viewById.setTypeface(mTypeface);
            viewById.setText(string2Double(layoutBean.getPrice()));
            // setGone(id, true) shows the tag view, and an empty or null tag hides it. The tag is
            // padded with one space on each side.
            if (!TextUtils.isEmpty(layoutBean.getTag())) {
                helper.setGone(R.id.left_tv3, true);
                helper.setText(R.id.left_tv3, String.format(" %s ", layoutBean.getTag()));
            } else {
                helper.setGone(R.id.left_tv3, false);
            }
            // The listener captures this slot's layoutBean and the holder. It reads the adapter
            // position, item19num and the header list only at click time.
            imgeaeOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = layoutBean.getContent();
                    String linkType = layoutBean.getLinkType();
                    // Without a link type nothing is tracked and no navigation happens. Only the
                    // click probe below still runs.
                    if (!TextUtils.isEmpty(linkType)) {
                        try {
                            Map map = new HashMap<>();
                            map.put("$url", FirstPageFragment.class.getName());
                            map.put("$title", "首页");
                            String linkPageName = "";
                            HomePageHeaderBeans homePageHeaderBeans = null;
                            // The header entry is optional. When headerList is null or has no
                            // entry at defaultIndex, category is omitted and the first resource_id
                            // segment stays empty.
                            if (headerList != null && headerList.size() > defaultIndex) {
                                homePageHeaderBeans = headerList.get(defaultIndex);
                            }
                            if (homePageHeaderBeans!=null){
                                linkPageName = homePageHeaderBeans.getName();
                                AnalysysUtils.putData(map, "category", linkPageName);
                            }
                            String column_name = "栏位" + parentPosition;
                            // The module name is appended to the column name only when the page
                            // holds exactly one advert item.
                            if (homePageBeans!=null && homePageBeans.getAdvertitem()!=null && homePageBeans.getAdvertitem().size()==1){
                                column_name=column_name+"-铺品区三个";
                            }
                            map.put("column_name", column_name);
                            map.put("column_order", String.valueOf(parentPosition));
                            map.put("module_name", "铺品区三个");
                            map.put("resource_content", "位置1");
                            String empty1 = "";
                            String empty2 = "";
                            String empty3 = "";
                            String empty4 = "";
                            String empty5 = String.valueOf(1);
                            if (homePageHeaderBeans != null) {
                                empty1 = String.valueOf(homePageHeaderBeans.getId());
                            }
                            if (homePageBeans != null) {
                                empty2 = String.valueOf(homePageBeans.getId());
                            }
                            empty3 = String.valueOf(parentPosition);
                            if (advertItem != null) {
                                empty4 = String.valueOf(advertItem.getLayoutid());
                            }
                            // The row number is one-based and leaves out item19num earlier rows.
                            // getAdapterPosition returns -1 when the holder has no current
                            // position, which gives -item19num here.
                            String adapterPosition = String.valueOf(helper.getAdapterPosition()+1-item19num);
                            // resource_id joins header id, page id, parentPosition, layout id, row
                            // and slot with "-". Example: header 5, page 12, parentPosition 3,
                            // layout 7, adapter position 4, item19num 1 and slot 1 give
                            // "5-12-3-7-4-1". With no header entry it becomes "-12-3-7-4-1".
                            String resource = empty1 + "-" + empty2 + "-" + empty3 + "-" + empty4 + "-" + adapterPosition + "-" + empty5;
                            AnalysysUtils.putData(map, "resource_id", resource);
                            // parseInt throws on a non-numeric link type. The catch below then
                            // skips both the tracking call and clickEvent, because both come after
                            // this line.
                            AnalysysUtils.putData(map, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));
                            AnalysysAgent.track(mContext, "resource_click", map);
                            clickEvent(content, linkType, "运营位",linkPageName,"铺品区三个",resource,"位置1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // This sits outside the try, so the click probe is reported even when tracking
                    // or navigation threw.
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
        }
        // Same as slot 1 but with the centre views, resource_content "位置2" and slot number 2 in
        // resource_id.
        if (layoutbeans.size() > 1) {
            LayoutBean layoutBean = layoutbeans.get(1);
            ImageCacheUtil.loadImageCenterCrop(mContext, imgeaeTwo, layoutBean.getImg());
            helper.setText(R.id.center_tv1, layoutBean.getTitle());
            TextView center_tv2 = helper.getView(R.id.center_tv2);
            center_tv2.setText(string2Double(layoutBean.getPrice()));
            center_tv2.setTypeface(mTypeface);
            if (!TextUtils.isEmpty(layoutBean.getTag())) {
                helper.setGone(R.id.center_tv3, true);
                helper.setText(R.id.center_tv3, String.format(" %s ", layoutBean.getTag()));
            } else {
                helper.setGone(R.id.center_tv3, false);
            }
            imgeaeTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = layoutBean.getContent();
                    String linkType = layoutBean.getLinkType();
                    if (!TextUtils.isEmpty(linkType)) {
                        try {
                            Map map = new HashMap<>();
                            map.put("$url", FirstPageFragment.class.getName());
                            map.put("$title", "首页");

                            String linkPageName = "";
                            HomePageHeaderBeans homePageHeaderBeans = null;
                            if (headerList != null && headerList.size() > defaultIndex) {
                                homePageHeaderBeans = headerList.get(defaultIndex);
                            }
                            if (homePageHeaderBeans!=null){
                                linkPageName = homePageHeaderBeans.getName();
                                AnalysysUtils.putData(map, "category", linkPageName);
                            }
                            String column_name = "栏位" + parentPosition;
                            if (homePageBeans!=null && homePageBeans.getAdvertitem()!=null && homePageBeans.getAdvertitem().size()==1){
                                column_name=column_name+"-铺品区三个";
                            }
                            map.put("column_name", column_name);
                            map.put("column_order", String.valueOf(parentPosition));
                            map.put("module_name", "铺品区三个");
                            map.put("resource_content", "位置2");
                            String empty1 = "";
                            String empty2 = "";
                            String empty3 = "";
                            String empty4 = "";
                            String empty5 = String.valueOf(2);
                            if (homePageHeaderBeans != null) {
                                empty1 = String.valueOf(homePageHeaderBeans.getId());
                            }
                            if (homePageBeans != null) {
                                empty2 = String.valueOf(homePageBeans.getId());
                            }
                            empty3 = String.valueOf(parentPosition);
                            if (advertItem != null) {
                                empty4 = String.valueOf(advertItem.getLayoutid());
                            }
                            String adapterPosition = String.valueOf(helper.getAdapterPosition()+1-item19num);
                            String resource = empty1 + "-" + empty2 + "-" + empty3 + "-" + empty4 + "-" + adapterPosition + "-" + empty5;
                            AnalysysUtils.putData(map, "resource_id", resource);
                            AnalysysUtils.putData(map, "link_page_url", activityUtils.getLinkPageUrl(content, Integer.parseInt(linkType)));
                            AnalysysAgent.track(mContext, "resource_click", map);
                            clickEvent(content, linkType, "运营位",linkPageName,"铺品区三个",resource,"位置2");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
        }
        // Same as slot 1 but with the right-hand views, "位置3" and slot number 3.
        if (layoutbeans.size() > 2) {
            LayoutBean layoutBean = layoutbeans.get(2);
            ImageCacheUtil.loadImageCenterCrop(mContext, imgeaeThree, layoutBean.getImg());
            helper.setText(R.id.right_tv1, layoutBean.getTitle());
            TextView right_tv2 = helper.getView(R.id.right_tv2);
            right_tv2.setText(string2Double(layoutBean.getPrice()));
            right_tv2.setTypeface(mTypeface);
            if (!TextUtils.isEmpty(layoutBean.getTag())) {
                helper.setGone(R.id.right_tv3, true);
                helper.setText(R.id.right_tv3, String.format(" %s ", layoutBean.getTag()));
            } else {
                helper.setGone(R.id.right_tv3, false);
            }
            imgeaeThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = layoutBean.getContent();
                    String linkType = layoutBean.getLinkType();
                    if (!TextUtils.isEmpty(linkType)) {
                        try {
                            Map map = new HashMap<>();
                            map.put("$url", FirstPageFragment.class.getName());
                            map.put("$title", "首页");

                            String linkPageName = "";
                            HomePageHeaderBeans homePageHeaderBeans = null;
                            if (headerList != null && headerList.size() > defaultIndex) {
                                homePageHeaderBeans = headerList.get(defaultIndex);
                            }
                            if (homePageHeaderBeans!=null){
                                linkPageName = homePageHeaderBeans.getName();
                                AnalysysUtils.putData(map, "category", linkPageName);
                            }
                            String column_name = "栏位" + parentPosition;
                            if (homePageBeans!=null && homePageBeans.getAdvertitem()!=null && homePageBeans.getAdvertitem().size()==1){
                                column_name=column_name+"-铺品区三个";
                            }
                            map.put("column_name", column_name);
                            map.put("column_order", String.valueOf(parentPosition));
                            map.put("module_name", "铺品区三个");
                            map.put("resource_content", "位置3");
                            String empty1 = "";
                            String empty2 = "";
                            String empty3 = "";
                            String empty4 = "";
                            String empty5 = String.valueOf(3);
                            if (homePageHeaderBeans != null) {
                                empty1 = String.valueOf(homePageHeaderBeans.getId());
                            }
                            if (homePageBeans != null) {
                                empty2 = String.valueOf(homePageBeans.getId());
                            }
                            empty3 = String.valueOf(parentPosition);
                            if (advertItem != null) {
                                empty4 = String.valueOf(advertItem.getLayoutid());
                            }
                            String adapterPosition = String.valueOf(helper.getAdapterPosition()+1-item19num);
                            String resource = empty1 + "-" + empty2 + "-" + empty3 + "-" + empty4 + "-" + adapterPosition + "-" + empty5;
                            AnalysysUtils.putData(map, "resource_id", resource);
                            AnalysysUtils.putData(map, "link_page_url", activityUtils.getLinkPageUrl(content, Integer.parseInt(linkType)));
                            AnalysysAgent.track(mContext, "resource_click", map);

                            clickEvent(content, linkType, "运营位",linkPageName,"铺品区三个",resource,"位置3");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
        }
    }

    /**
     * 四宫格
     *
     * @param helper
     * @param item
     * @param advertItem
     */
    private void setItemType5(BaseViewHolder helper, HomePageBeans.Advertitem item, List<LayoutBean> advertItem) {
        ImageView image1 = helper.getView(R.id.image1);
        ImageView image2 = helper.getView(R.id.image2);
        ImageView image3 = helper.getView(R.id.image3);
        ImageView image4 = helper.getView(R.id.image4);
        // The cast requires the image's parent to be a LinearLayout. One LayoutParams instance is
        // shared by all four images, so they always get the same height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image1.getLayoutParams();
        // The height keeps a 714:264 width-to-height ratio on the width left after padding on both
        // sides. Multiplying before dividing keeps integer precision. For example, screenWidth
        // 1080 and padding 24 give 1032 * 264 / 714 = 381 pixels, truncated.
        layoutParams.height = (screenWidth - ResUtil.getDimens(R.dimen.page_padding) * 2) * 264 / 714;
        image1.setLayoutParams(layoutParams);
        image2.setLayoutParams(layoutParams);
        image3.setLayoutParams(layoutParams);
        image4.setLayoutParams(layoutParams);
        // Images load only for existing entries. Image views past the list size keep their
        // previous content but still get the listener below.
        int size = advertItem.size();
        if (size > 0) {
            ImageCacheUtil.loadImageCenterCrop(mContext, image1, advertItem.get(0).getImg());
        }
        if (size > 1) {
            ImageCacheUtil.loadImageCenterCrop(mContext, image2, advertItem.get(1).getImg());
        }
        if (size > 2) {
            ImageCacheUtil.loadImageCenterCrop(mContext, image3, advertItem.get(2).getImg());

        }
        if (size > 3) {
            ImageCacheUtil.loadImageCenterCrop(mContext, image4, advertItem.get(3).getImg());

        }
        // One listener serves all four images. The clicked view's id picks the entry, and the size
        // check in each branch guards its index.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Map map = new HashMap<>();
                    map.put("$url", FirstPageFragment.class.getName());
                    map.put("$title", "首页");
                    String linkPageName = "";
                    HomePageHeaderBeans homePageHeaderBeans = null;
                    if (headerList != null && headerList.size() > defaultIndex) {
                        homePageHeaderBeans = headerList.get(defaultIndex);
                    }
                    if (homePageHeaderBeans!=null){
                        linkPageName = homePageHeaderBeans.getName();
                        AnalysysUtils.putData(map, "category", linkPageName);
                    }
                    String column_name = "栏位" + parentPosition;
                    if (homePageBeans!=null && homePageBeans.getAdvertitem()!=null && homePageBeans.getAdvertitem().size()==1){
                        column_name=column_name+"-四宫格";
                    }
                    map.put("column_name", column_name);
                    map.put("column_order", String.valueOf(parentPosition));
                    map.put("module_name", "四宫格");

                    String empty1 = "";
                    String empty2 = "";
                    String empty3 = "";
                    String empty4 = "";
                    if (homePageHeaderBeans != null) {
                        empty1 = String.valueOf(homePageHeaderBeans.getId());
                    }
                    if (homePageBeans != null) {
                        empty2 = String.valueOf(homePageBeans.getId());
                    }
                    empty3 = String.valueOf(parentPosition);
                    if (item != null) {
                        empty4 = String.valueOf(item.getLayoutid());
                    }
                    LayoutBean layoutBean = null;
                    String empty5 = "";
                    String resource = "";
                    String positiondesc = "";
                    // This is the same one-based row as in setItemType4, and the resource_id
                    // segments are built the same way.
                    String integer1 = String.valueOf(helper.getAdapterPosition()+1-item19num);
                    // A click on an image without an entry matches no branch. The event is still
                    // tracked, but without resource_content, resource_id or link_page_url, and
                    // clickEvent is skipped.
                    if (v.getId() == R.id.image1 && size > 0) {
                        layoutBean = advertItem.get(0);
                        positiondesc = "位置1";
                        map.put("resource_content", positiondesc);
                        empty5 = String.valueOf(1);
                        resource = empty1 + "-" + empty2 + "-" + empty3 + "-" + empty4 + "-" + integer1 + "-" + empty5;
                        AnalysysUtils.putData(map, "resource_id", resource);
                        // A link type that is empty or non-numeric throws here. That skips both
                        // tracking and clickEvent for this click.
                        AnalysysUtils.putData(map, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));


                    } else if (v.getId() == R.id.image2 && size > 1) {
                        layoutBean = advertItem.get(1);
                        positiondesc = "位置2";
                        map.put("resource_content", positiondesc);
                        empty5 = String.valueOf(2);
                        resource = empty1 + "-" + empty2 + "-" + empty3 + "-" + empty4 + "-" + integer1 + "-" + empty5;
                        AnalysysUtils.putData(map, "resource_id", resource);
                        AnalysysUtils.putData(map, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));

                    } else if (v.getId() == R.id.image3 && size > 2) {
                        layoutBean = advertItem.get(2);
                        positiondesc = "位置3";
                        map.put("resource_content", positiondesc);
                        empty5 = String.valueOf(3);
                        resource = empty1 + "-" + empty2 + "-" + empty3 + "-" + empty4 + "-" + integer1 + "-" + empty5;
                        AnalysysUtils.putData(map, "resource_id", resource);
                        AnalysysUtils.putData(map, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));

                    } else if (v.getId() == R.id.image4 && size > 3) {
                        layoutBean = advertItem.get(3);
                        positiondesc = "位置4";
                        map.put("resource_content", positiondesc);
                        empty5 = String.valueOf(4);
                        resource = empty1 + "-" + empty2 + "-" + empty3 + "-" + empty4 + "-" + integer1 + "-" + empty5;
                        AnalysysUtils.putData(map, "resource_id", resource);
                        AnalysysUtils.putData(map, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));

                    }
                    AnalysysAgent.track(mContext, "resource_click", map);
                    if (layoutBean != null) {
                        String content = layoutBean.getContent();
                        String linkType = layoutBean.getLinkType();
                        if (!TextUtils.isEmpty(linkType)) {
                            clickEvent(content, linkType, "运营位",linkPageName,"四宫格",resource,positiondesc);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs outside the try, so the click probe is reported even if tracking
                // threw.
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        };
        image1.setOnClickListener(onClickListener);
        image2.setOnClickListener(onClickListener);
        image3.setOnClickListener(onClickListener);
        image4.setOnClickListener(onClickListener);
    }

}
