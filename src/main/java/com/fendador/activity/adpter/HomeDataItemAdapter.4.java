package com.fendador.activity.adpter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Adapter for home-page advert modules. Each setItemType method binds one module layout and
 * installs click listeners. These listeners send a "resource_click" analytics event and then call
 * clickEvent.
 */
public class HomeDataItemAdapter extends BaseMultiItemQuickAdapter<HomePageBeans.Advertitem, BaseViewHolder> {

    private final int screenWidth;
    private final ActivityUtils activityUtils;
    private final int parentPosition;
    private final int defaultIndex;

    private final List<HomePageHeaderBeans> headerList;
    private final HomePageBeans homePageBeans;

    private int item19num = 0;

    /**
     * Binds a top banner and three captioned tiles from the first four beans of tList. Extra beans
     * are ignored.
     */
    private void setItemType6(BaseViewHolder helper, HomePageBeans.Advertitem item, List<LayoutBean> tList) {
        ImageView image_top = helper.getView(R.id.image_top);
        ImageView image_left = helper.getView(R.id.image_left);
        ImageView image_center = helper.getView(R.id.image_center);
        ImageView image_right = helper.getView(R.id.image_right);
        ViewGroup.LayoutParams layoutParams = image_top.getLayoutParams();
        // The banner height keeps a 226:714 ratio to the padded content width. Multiplying before
        // dividing keeps precision in integer math. For example, a width of 1080 with a padding of
        // 30 gives (1080 - 60) * 226 / 714 = 322.
        layoutParams.height = (screenWidth - ResUtil.getDimens(R.dimen.page_padding) * 2) * 226 / 714;
        image_top.setLayoutParams(layoutParams);
        int size = tList.size();
        // Each slot is bound only if its bean exists. Slots past the list's size are not reset
        // here and keep whatever they last showed.
        if (size > 0) {
            LayoutBean layoutBean0 = tList.get(0);
            ImageCacheUtil.loadImageCenterCrop(mContext, image_top, layoutBean0.getImg());
        }
        if (size > 1) {
            LayoutBean layoutBean1 = tList.get(1);
            // A null title or tag is shown as an empty string.
            helper.setText(R.id.text_left_top, layoutBean1.getTitle() != null ? layoutBean1.getTitle() : "");
            helper.setText(R.id.text_left_bottom, layoutBean1.getTag() != null ? layoutBean1.getTag() : "");
            ImageCacheUtil.loadImageCenterCrop(mContext, image_left, layoutBean1.getImg());
        }
        if (size > 2) {
            LayoutBean layoutBean2 = tList.get(2);
            helper.setText(R.id.text_center_top, layoutBean2.getTitle() != null ? layoutBean2.getTitle() : "");
            helper.setText(R.id.text_center_bottom, layoutBean2.getTag() != null ? layoutBean2.getTag() : "");
            ImageCacheUtil.loadImageCenterCrop(mContext, image_center, layoutBean2.getImg());
        }
        if (size > 3) {
            LayoutBean layoutBean3 = tList.get(3);
            helper.setText(R.id.text_right_top, layoutBean3.getTitle() != null ? layoutBean3.getTitle() : "");
            helper.setText(R.id.text_right_bottom, layoutBean3.getTag() != null ? layoutBean3.getTag() : "");
            ImageCacheUtil.loadImageCenterCrop(mContext, image_right, layoutBean3.getImg());
        }

        // One listener serves all four images and tells them apart by view id. It captures tList
        // and the size from bind time.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Map properties = new HashMap<>();
                    properties.put("$url", FirstPageFragment.class.getName());
                    properties.put("$title", "首页");
                    HomePageHeaderBeans headerItem = null;
                    // A category is reported only when defaultIndex is a valid index into
                    // headerList.
                    if ((headerList != null) && (headerList.size() > defaultIndex)) {
                        headerItem = headerList.get(defaultIndex);
                    }
                    if (headerItem != null) {
                        AnalysysUtils.putData(properties, "category", headerItem.getName());
                    }

                    String columnName = "栏位" + parentPosition;
                    // The module name is appended to the column name only when the page bean holds
                    // exactly one advert item.
                    properties.put("column_name", (homePageBeans != null)
                            && (homePageBeans.getAdvertitem() != null)
                            && (homePageBeans.getAdvertitem().size() == 1) ? (columnName + "-重叠模块") : columnName);
                    properties.put("column_order", String.valueOf(parentPosition));
                    properties.put("module_name", "重叠模块");

                    // When the header item is missing, classifyId is empty and the resource id
                    // starts with "-".
                    String classifyId = headerItem != null ? String.valueOf(headerItem.getId()) : "";
                    String placeId = homePageBeans != null ? String.valueOf(homePageBeans.getId()) : "";
                    String columnId = String.valueOf(parentPosition);
                    String moduleId = item != null ? String.valueOf(item.getLayoutid()) : "";
                    // The adapter position is read at click time, not at bind time. The value is
                    // 1-based and offset by item19num. If the holder is detached,
                    // getAdapterPosition returns -1.
                    String number = String.valueOf(helper.getAdapterPosition() + 1 - item19num);

                    String resourceContent = "";
                    String resourceId = "";
                    LayoutBean layoutBean = null;
                    // Each branch needs both a matching id and an existing bean. If no branch
                    // matches, the event is still tracked without resource fields and clickEvent
                    // is skipped.
                    if ((v.getId() == R.id.image_top) && (size > 0)) {
                        layoutBean = tList.get(0);
                        resourceContent = "位置1";
                        properties.put("resource_content", resourceContent);
                        // The resource id has the form
                        // classifyId-placeId-columnId-moduleId-number-slot, for example
                        // "12-345-3-7-2-1" for the banner.
                        resourceId = classifyId + "-" + placeId + "-" + columnId + "-" + moduleId + "-" + number + "-" + String.valueOf(1);
                        AnalysysUtils.putData(properties, "resource_id", resourceId);
                        // Integer.parseInt throws on a null, empty or non-numeric link type. The
                        // catch below then skips both the track call and clickEvent for this
                        // click.
                        AnalysysUtils.putData(properties, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));
                    }
                    if ((v.getId() == R.id.image_left) && (size > 1)) {
                        layoutBean = tList.get(1);
                        resourceContent = "位置2";
                        properties.put("resource_content", resourceContent);
                        resourceId = classifyId + "-" + placeId + "-" + columnId + "-" + moduleId + "-" + number + "-" + String.valueOf(2);
                        AnalysysUtils.putData(properties, "resource_id", resourceId);
                        AnalysysUtils.putData(properties, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));
                    }
                    if ((v.getId() == R.id.image_center) && (size > 2)) {
                        layoutBean = tList.get(2);
                        resourceContent = "位置3";
                        properties.put("resource_content", resourceContent);
                        resourceId = classifyId + "-" + placeId + "-" + columnId + "-" + moduleId + "-" + number + "-" + String.valueOf(3);
                        AnalysysUtils.putData(properties, "resource_id", resourceId);
                        AnalysysUtils.putData(properties, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));
                    }
                    if ((v.getId() == R.id.image_right) && (size > 3)) {
                        layoutBean = tList.get(3);
                        resourceContent = "位置4";
                        properties.put("resource_content", resourceContent);
                        resourceId = classifyId + "-" + placeId + "-" + columnId + "-" + moduleId + "-" + number + "-" + String.valueOf(4);
                        AnalysysUtils.putData(properties, "resource_id", resourceId);
                        AnalysysUtils.putData(properties, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));
                    }
                    // This is sent before navigation, so the analytics event is recorded even if
                    // clickEvent changes screens.
                    AnalysysAgent.track(mContext, "resource_click", properties);

                    if (layoutBean != null) {
                        String title = layoutBean.getContent();
                        String url = layoutBean.getLinkType();
                        // clickEvent runs only for beans with a non-empty link type.
                        if (!TextUtils.isEmpty(url)) {
                            String categoryName = headerItem != null ? headerItem.getName() : "";
                            clickEvent(title, url, "运营位", categoryName, "重叠模块", resourceId, resourceContent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs outside the try, so the click probe fires even when the handling above
                // throws.
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        };
        image_top.setOnClickListener(onClickListener);
        image_left.setOnClickListener(onClickListener);
        image_center.setOnClickListener(onClickListener);
        image_right.setOnClickListener(onClickListener);
    }

    /**
     * Binds four equally sized product images from the first four beans of tList. There are no
     * text fields in this module.
     */
    private void setItemType7(BaseViewHolder helper, HomePageBeans.Advertitem item, List<LayoutBean> tList) {
        ImageView image1 = helper.getView(R.id.image1);
        ImageView image2 = helper.getView(R.id.image2);
        ImageView image3 = helper.getView(R.id.image3);
        ImageView image4 = helper.getView(R.id.image4);

        // The cast requires each image's parent to be a LinearLayout, otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image1.getLayoutParams();
        // The height keeps a 214:712 ratio to the padded content width. For example, (1080 - 60) *
        // 214 / 712 = 306.
        layoutParams.height = (screenWidth - ResUtil.getDimens(R.dimen.page_padding) * 2) * 214 / 712;
        image1.setLayoutParams(layoutParams);
        // The same LayoutParams object is assigned to all four images, so they always share one
        // height.
        image2.setLayoutParams(layoutParams);
        image3.setLayoutParams(layoutParams);
        image4.setLayoutParams(layoutParams);

        int size = tList.size();
        if (size > 0) {
            LayoutBean layoutBean0 = tList.get(0);
            ImageCacheUtil.loadImageCenterCrop(mContext, image1, layoutBean0.getImg());
        }
        if (size > 1) {
            LayoutBean layoutBean1 = tList.get(1);
            ImageCacheUtil.loadImageCenterCrop(mContext, image2, layoutBean1.getImg());
        }
        if (size > 2) {
            LayoutBean layoutBean2 = tList.get(2);
            ImageCacheUtil.loadImageCenterCrop(mContext, image3, layoutBean2.getImg());
        }
        if (size > 3) {
            LayoutBean layoutBean3 = tList.get(3);
            ImageCacheUtil.loadImageCenterCrop(mContext, image4, layoutBean3.getImg());
        }

        // One listener serves all four images and tells them apart by view id. The size is
        // captured at bind time.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Map properties = new HashMap<>();
                    properties.put("$url", FirstPageFragment.class.getName());
                    properties.put("$title", "首页");
                    HomePageHeaderBeans headerItem = null;
                    if ((headerList != null) && (headerList.size() > defaultIndex)) {
                        headerItem = headerList.get(defaultIndex);
                    }
                    if (headerItem != null) {
                        AnalysysUtils.putData(properties, "category", headerItem.getName());
                    }

                    String columnName = "栏位" + parentPosition;
                    properties.put("column_name", (homePageBeans != null)
                            && (homePageBeans.getAdvertitem() != null)
                            && (homePageBeans.getAdvertitem().size() == 1) ? (columnName + "-铺品区四个") : columnName);
                    properties.put("column_order", String.valueOf(parentPosition));
                    properties.put("module_name", "铺品区四个");

                    String classifyId = headerItem != null ? String.valueOf(headerItem.getId()) : "";
                    String placeId = homePageBeans != null ? String.valueOf(homePageBeans.getId()) : "";
                    String columnId = String.valueOf(parentPosition);
                    String moduleId = item != null ? String.valueOf(item.getLayoutid()) : "";
                    // The adapter position is read at click time, 1-based and offset by item19num.
                    String number = String.valueOf(helper.getAdapterPosition() + 1 - item19num);

                    String resourceContent = "";
                    String resourceId = "";
                    LayoutBean layoutBean = null;
                    // Each branch needs both a matching id and an existing bean. If no branch
                    // matches, the event is still tracked without resource fields.
                    if ((v.getId() == R.id.image1) && (size > 0)) {
                        layoutBean = tList.get(0);
                        resourceContent = "位置1";
                        properties.put("resource_content", resourceContent);
                        resourceId = classifyId + "-" + placeId + "-" + columnId + "-" + moduleId + "-" + number + "-" + String.valueOf(1);
                        AnalysysUtils.putData(properties, "resource_id", resourceId);
                        // A link type that does not parse as an integer throws here. The catch
                        // then skips both tracking and clickEvent.
                        AnalysysUtils.putData(properties, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));
                    }
                    if ((v.getId() == R.id.image2) && (size > 1)) {
                        layoutBean = tList.get(1);
                        resourceContent = "位置2";
                        properties.put("resource_content", resourceContent);
                        resourceId = classifyId + "-" + placeId + "-" + columnId + "-" + moduleId + "-" + number + "-" + String.valueOf(2);
                        AnalysysUtils.putData(properties, "resource_id", resourceId);
                        AnalysysUtils.putData(properties, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));
                    }
                    if ((v.getId() == R.id.image3) && (size > 2)) {
                        layoutBean = tList.get(2);
                        resourceContent = "位置3";
                        properties.put("resource_content", resourceContent);
                        resourceId = classifyId + "-" + placeId + "-" + columnId + "-" + moduleId + "-" + number + "-" + String.valueOf(3);
                        AnalysysUtils.putData(properties, "resource_id", resourceId);
                        AnalysysUtils.putData(properties, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));
                    }
                    if ((v.getId() == R.id.image4) && (size > 3)) {
                        layoutBean = tList.get(3);
                        resourceContent = "位置4";
                        properties.put("resource_content", resourceContent);
                        resourceId = classifyId + "-" + placeId + "-" + columnId + "-" + moduleId + "-" + number + "-" + String.valueOf(4);
                        AnalysysUtils.putData(properties, "resource_id", resourceId);
                        AnalysysUtils.putData(properties, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));
                    }
                    AnalysysAgent.track(mContext, "resource_click", properties);

                    if (layoutBean != null) {
                        String title = layoutBean.getContent();
                        String url = layoutBean.getLinkType();
                        // clickEvent runs only for beans with a non-empty link type.
                        if (!TextUtils.isEmpty(url)) {
                            String categoryName = headerItem != null ? headerItem.getName() : "";
                            clickEvent(title, url, "运营位", categoryName, "铺品区四个", resourceId, resourceContent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs outside the try, so the click probe fires even when the handling above
                // throws.
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        };
        image1.setOnClickListener(onClickListener);
        image2.setOnClickListener(onClickListener);
        image3.setOnClickListener(onClickListener);
        image4.setOnClickListener(onClickListener);
    }

    /**
     * Binds a single long image from the first bean of tList.
     */
    private void setItemType8(BaseViewHolder helper, HomePageBeans.Advertitem item, List<LayoutBean> tList) {
        ImageView image = helper.getView(R.id.image);
        // This is declared final so the anonymous listener can capture it.
        final LayoutBean layoutBean;
        // With an empty list, the method returns before resizing, loading or attaching a listener.
        // The view then keeps its previous state.
        if (tList.size() == 0) {
            return;
        }
        layoutBean = tList.get(0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
        // The height keeps a 246:714 ratio to the padded content width. For example, (1080 - 60) *
        // 246 / 714 = 351.
        layoutParams.height = (screenWidth - ResUtil.getDimens(R.dimen.page_padding) * 2) * 246 / 714;
        image.setLayoutParams(layoutParams);
        ImageCacheUtil.loadImageCenterCrop(mContext, image, layoutBean.getImg());
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty link type skips both the analytics event and clickEvent. Only the click
                // probe below still runs.
                if (!TextUtils.isEmpty(layoutBean.getLinkType())) {
                    try {
                        Map properties = new HashMap<>();
                        properties.put("$url", FirstPageFragment.class.getName());
                        properties.put("$title", "首页");
                        HomePageHeaderBeans headerItem = null;
                        if ((headerList != null) && (headerList.size() > defaultIndex)) {
                            headerItem = headerList.get(defaultIndex);
                        }
                        if (headerItem != null) {
                            AnalysysUtils.putData(properties, "category", headerItem.getName());
                        }

                        String columnName = "栏位" + parentPosition;
                        properties.put("column_name", (homePageBeans != null)
                                && (homePageBeans.getAdvertitem() != null)
                                && (homePageBeans.getAdvertitem().size() == 1) ? (columnName + "-小长图") : columnName);
                        properties.put("column_order", String.valueOf(parentPosition));
                        properties.put("module_name", "小长图");

                        String classifyId = headerItem != null ? String.valueOf(headerItem.getId()) : "";
                        String placeId = homePageBeans != null ? String.valueOf(homePageBeans.getId()) : "";
                        String columnId = String.valueOf(parentPosition);
                        String moduleId = item != null ? String.valueOf(item.getLayoutid()) : "";
                        String resourceContent = "位置1";
                        properties.put("resource_content", resourceContent);
                        // The adapter position is read at click time, 1-based and offset by
                        // item19num. The slot is always 1 in this module.
                        String number = String.valueOf(helper.getAdapterPosition() + 1 - item19num);
                        String position = String.valueOf(1);
                        String resourceId = classifyId + "-" + placeId + "-" + columnId + "-" + moduleId + "-" + number + "-" + position;
                        AnalysysUtils.putData(properties, "resource_id", resourceId);
                        // A link type that does not parse as an integer throws here. The catch
                        // then skips both tracking and clickEvent.
                        AnalysysUtils.putData(properties, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));
                        AnalysysAgent.track(mContext, "resource_click", properties);

                        String categoryName = headerItem != null ? headerItem.getName() : "";
                        clickEvent(layoutBean.getContent(), layoutBean.getLinkType(), "运营位", categoryName, "小长图", resourceId, resourceContent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // This runs for every click, whether or not the link type was empty or handling
                // threw.
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
    }

}
