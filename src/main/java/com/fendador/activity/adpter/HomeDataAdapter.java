/*
 * Binds a mixed home feed in a RecyclerView. Each item reports a view type, the constructor maps
 * each type to a layout, and convert casts the item to the bean that type carries and fills the
 * views. Style 1 and style 2 modules hand their content to a freshly built nested
 * HomeDataItemAdapter, style 3 builds a headline ticker and fixed image rows from JSON, type 4
 * draws a product card with labels, price and add-to-cart, type 5 binds the tab bar and type 7 an
 * image carousel. Most click handlers first send an event through AnalysysAgent.track and then
 * navigate through ActivityUtils.clickEvent or an explicit Intent. The selected tab and
 * bottom-title indices live in fields that callbacks update and that later binds and clicks read,
 * and the setters change fields without notifying, so new values show at the next bind or click.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.main.LoginActivity;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.backbean.GoodsLabelBean;
import com.fendador.cache.MyPreference;
import com.fendador.entity.HomeHeaderBean;
import com.fendador.entity.HomePageBeans;
import com.fendador.entity.HomePageHeaderBeans;
import com.fendador.entity.HomePageSpecialData;
import com.fendador.entity.HomeSeckillData;
import com.fendador.entity.MoreHomepageData;
import com.fendador.entity.MountingTitleBean;
import com.fendador.eshoppinng.adapter.POPProductListCouponsAdapter;
import com.fendador.eshoppinng.bean.SkuAdBeans;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.eshoppinng.utils.SaturationUtil;
import com.fendador.eshoppinng.widget.banner.Banner;
import com.fendador.eshoppinng.widget.banner.adapter.BannerImageAdapter;
import com.fendador.eshoppinng.widget.banner.holder.BannerImageHolder;
import com.fendador.eshoppinng.widget.banner.indicator.CircleIndicator;
import com.fendador.fragment.FirstPageFragment;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.PriceUtil;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.fendador.util.activityutils.ActivityUtils;
import com.fendador.view.BorderTextView;
import com.fendador.view.HomeTabLayout;
import com.fendador.view.NoScrollLinearLayoutManager;
import com.fendador.view.RoundLinearLayout;
import com.analysys.AnalysysAgent;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The concrete item class must match its type: HomePageBeans for types 1 to 3,
 * MoreHomepageData.Skulist for 4, HomeHeaderBean for 5 and MountingTitleBean for 7. Any other
 * class makes the cast in convert throw ClassCastException. The view type itself comes from each
 * item through the MultiItemEntity contract of the base adapter.
 */
public class HomeDataAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int VIEW_TYPE_1 = 1;
    public static final int VIEW_TYPE_2 = 2;
    public static final int VIEW_TYPE_3 = 3;
    public static final int VIEW_TYPE_4 = 4;
    public static final int VIEW_TYPE_5 = 5;
    /**
     * The value is 39 rather than 6, so an item must report 39 to be inflated from
     * item_home_style_4.
     */
    public static final int VIEW_TYPE_6 = 39;
    public static final int VIEW_TYPE_7 = 7;

    /**
     * 运营位
     */
    public static final String OPERATION_POSITION = "运营位";

    private int skuStartIndex = 0;

    private int beginPosition;

    /**
     * This is the list handed to super at construction. It is held by reference, not copied.
     */
    private final List<MultiItemEntity> data;
    private final LayoutInflater inflater;
    /**
     * Pixel width that sizes most images. The headline icon and flipper widths, the fixed
     * image-row heights and the title image height are all derived from it.
     */
    private final int screenWidth;
    private final Gson gson;
    private final ActivityUtils activityUtils;
    /**
     * Position of the selected top tab in headerList. It is set by the constructor, by
     * setDefaultIndex and by tab selection in the type-5 bind. Click handlers use it to look up
     * the category only after checking that it is below headerList.size().
     */
    private int defaultIndex;
    /**
     * Position of the selected bottom title in bottomTitleList. It is updated when a nested
     * adapter reports a bottom-title click and through setCurrBottomTitleIndex. Product-card
     * clicks read it for the second-level category and skip it when it is out of range.
     */
    private int currBottomTitleIndex;
    /**
     * Passed unchanged to every nested HomeDataItemAdapter built in convert.
     */
    private List<HomeSeckillData> secKillDataList;
    /**
     * Read only by the type-5 bind to show or hide the tab bar.
     */
    private boolean isShowTab;
    private final List<HomePageHeaderBeans> headerList;
    private final List<MountingTitleBean> bottomTitleList;
    private TabChangeListener tabChangeListener;
    /**
     * Tab bar view from the most recent type-5 bind. It stays null until one has been bound, and
     * the banner listeners check for null before tinting it.
     */
    private HomeTabLayout tlTitle;

    /**
     * Both listeners receive events relayed from nested adapters. They may be null, and every
     * relay checks for null first.
     */
    private HomeDataItemAdapter.OnCountdownEndListener onCountdownEndListener;
    private HomeDataItemAdapter.OnBottomTitleClickListener onBottomTitleClickListener;
    private int intervalNum;
    private int displayNum;

    private RoundLinearLayout rlSkill;
    private RecyclerView rvSkill;
    private HomeSeckillData rightData;
    private SkillAdapter skillAdapter;
    private int loopSkillImageIndex = 0;

    /**
     * Stores the arguments and registers one layout per view type. The lists are kept by
     * reference, so later edits by the caller show up at the next bind. The ints and booleans are
     * copies that only the setters and the internal callbacks change afterwards.
     */
    public HomeDataAdapter(LayoutInflater inflater, int defaultIndex, List<HomePageHeaderBeans> headerList,
                           List<MountingTitleBean> bottomTitleList, List<MultiItemEntity> data,
                           int screenWidth, Gson gson, ActivityUtils activityUtils, int currBottomTitleIndex,
                           List<HomeSeckillData> secKillDataList, boolean isShowTab, int intervalNum, int displayNum, int beginPosition) {
        super(data);
        this.data = data;
        this.inflater = inflater;
        this.screenWidth = screenWidth;
        this.gson = gson;
        this.activityUtils = activityUtils;
        this.defaultIndex = defaultIndex;
        this.currBottomTitleIndex = currBottomTitleIndex;
        this.secKillDataList = secKillDataList;
        this.isShowTab = isShowTab;
        this.headerList = headerList;
        this.bottomTitleList = bottomTitleList;
        this.intervalNum = intervalNum;
        this.displayNum = displayNum;
        this.beginPosition = beginPosition;
        // Each pairing fixes which layout the base adapter inflates for a type. Type 5 gets the
        // tab layout and type 4 the product card, which is what the matching branches in convert
        // look up by id.
        addItemType(VIEW_TYPE_1, R.layout.item_home_style_1);
        addItemType(VIEW_TYPE_2, R.layout.item_home_style_2);
        addItemType(VIEW_TYPE_3, R.layout.item_home_style_3);
        addItemType(VIEW_TYPE_6, R.layout.item_home_style_4);
        addItemType(VIEW_TYPE_5, R.layout.item_home_tablaout);
        addItemType(VIEW_TYPE_4, R.layout.item_homepage_sku);
        addItemType(VIEW_TYPE_7, R.layout.home_sku_ad);

    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // Style 1 module, which is hidden entirely for some inputs.
        if (helper.getItemViewType() == VIEW_TYPE_1) {
            HomePageBeans homePageBean = (HomePageBeans) item;

            RoundLinearLayout llRoot = helper.getView(R.id.ll_root);
            isHaveTitle(helper, homePageBean);
            // The whole module is hidden when it has no advert items or its id is 11, 34 or 49,
            // the same ids for which isHaveTitle hides the title. The nested list below is still
            // built either way.
            if (homePageBean.getAdvertitem() == null || homePageBean.getAdvertitem().size() == 0 ||
                    homePageBean.getId() == 11 || homePageBean.getId() == 34 || homePageBean.getId() == 49) {
                llRoot.setVisibility(View.GONE);
            } else {
                llRoot.setVisibility(View.VISIBLE);
            }

            RecyclerView rvHomeStyle1 = helper.getView(R.id.rv_item);

            // isHaveLayout19 clears the root padding first, so it runs before isHaveLayout26,
            // which only changes the background. Each one loads the module's bgimg asynchronously
            // when an advert with its layout id is present.
            isHaveLayout19(llRoot, homePageBean);
            isHaveLayout26(llRoot, homePageBean);

            // Scrolling of the nested list is turned off both in its layout manager and for nested
            // scrolling, which leaves drags to the outer feed.
            NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            layoutManager.setScrollEnabled(false);
            rvHomeStyle1.setNestedScrollingEnabled(false);
            rvHomeStyle1.setLayoutManager(layoutManager);
            List<HomePageBeans.Advertitem> itemList = homePageBean.getAdvertitem();
            // A new nested adapter is built on every bind. It receives the current values of
            // defaultIndex, currBottomTitleIndex and isHaveTab, so a later change to these fields
            // reaches it only after this item is bound again.
            HomeDataItemAdapter mradapter = new HomeDataItemAdapter(inflater, helper.getAdapterPosition(), headerList, defaultIndex, homePageBean, itemList, screenWidth, gson, activityUtils, currBottomTitleIndex, secKillDataList, isHaveTab);
            // The bottom-title click is relayed outward first, and only then is the position
            // recorded. Product cards clicked afterwards therefore report the newly chosen
            // second-level category.
            mradapter.setOnBottomTitleClickListener((position, content) -> {
                if (onBottomTitleClickListener != null) {
                    onBottomTitleClickListener.onBottomTitleClick(position, content);
                }
                currBottomTitleIndex = position;
            });

            // The colour is applied only when setBottomSelectColor has stored a non-empty value.
            // Otherwise nothing is set on the nested adapter.
            if (!TextUtils.isEmpty(color)) {
                mradapter.setBottomSelectColor(color);
            }
            // A countdown end is relayed only when an outer listener is set, with no other
            // handling here.
            mradapter.setOnCountdownEndListener(() -> {
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onCountdownEnd();
                }
            });
            mradapter.setOnBannerChangeListener(new HomeDataItemAdapter.OnBannerChangeListener() {
                @Override
                public void onBannerChange(String color, String backgroundImage) {
                    // The banner change is forwarded only when the color contains '#' or the background image
                    // is non-empty. The tab bar is tinted only when it has been bound,
                    // FirstPageFragment.isHaveBg is false and the color parses. Color.parseColor
                    // throws IllegalArgumentException on strings like "#12"; that is caught so the
                    // forward below still runs.
                    if ((color != null && color.contains("#")) || !TextUtils.isEmpty(backgroundImage)) {
                        if (color != null && color.contains("#") && tlTitle != null && !FirstPageFragment.isHaveBg) {
                            try {
                                tlTitle.setBackgroundColor(Color.parseColor(color));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (onBannerChangeListener != null) {
                            onBannerChangeListener.onBannerChange(color, backgroundImage);
                        }
                    }
                }
            });

            // The adapter is attached last, after all listeners are in place, so callbacks raised
            // while it binds already find them.
            rvHomeStyle1.setAdapter(mradapter);
        } else if (helper.getItemViewType() == VIEW_TYPE_2) {
            HomePageBeans homePageBean = (HomePageBeans) item;
            RoundLinearLayout llRoot = helper.getView(R.id.ll_root);

            isHaveTitle(helper, homePageBean);
            // The transparent reset comes before the layout-19 and layout-26 checks, so a recycled
            // root loses an earlier image. Those checks may replace it once Glide delivers the
            // bgimg.
            llRoot.setBackgroundColor(Color.TRANSPARENT);

            isHaveLayout19(llRoot, homePageBean);
            isHaveLayout26(llRoot, homePageBean);
            RecyclerView rvHomeStyle2 = helper.getView(R.id.rv_item);
            NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            layoutManager.setScrollEnabled(false);
            rvHomeStyle2.setNestedScrollingEnabled(false);
            rvHomeStyle2.setLayoutManager(layoutManager);
            List<HomePageBeans.Advertitem> itemList = homePageBean.getAdvertitem();

            HomeDataItemAdapter mradapter = new HomeDataItemAdapter(inflater, helper.getAdapterPosition(), headerList, defaultIndex, homePageBean, itemList, screenWidth, gson, activityUtils, currBottomTitleIndex, secKillDataList, isHaveTab);
            mradapter.setOnBottomTitleClickListener((position, content) -> {
                if (onBottomTitleClickListener != null) {
                    onBottomTitleClickListener.onBottomTitleClick(position, content);
                }
                currBottomTitleIndex = position;
            });
            if (!TextUtils.isEmpty(color)) {
                mradapter.setBottomSelectColor(color);
            }
            mradapter.setOnCountdownEndListener(() -> {
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onCountdownEnd();
                }
            });

            // Same forwarding rule as the style-1 banner listener. The change is forwarded only
            // for a colour containing '#' or a non-empty background image, and the tab bar is
            // tinted when possible.
            mradapter.setOnBannerChangeListener(new HomeDataItemAdapter.OnBannerChangeListener() {
                @Override
                public void onBannerChange(String color, String backgroundImage) {
                    if ((color != null && color.contains("#")) || !TextUtils.isEmpty(backgroundImage)) {
                        if (color != null && color.contains("#") && tlTitle != null && !FirstPageFragment.isHaveBg) {
                            try {
                                tlTitle.setBackgroundColor(Color.parseColor(color));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (onBannerChangeListener != null) {
                            onBannerChangeListener.onBannerChange(color, backgroundImage);
                        }
                    }
                }
            });

            rvHomeStyle2.setAdapter(mradapter);
        } else if (helper.getItemViewType() == VIEW_TYPE_3) {
            HomePageBeans homePageBean = (HomePageBeans) item;
            RoundLinearLayout llRoot = helper.getView(R.id.ll_root);
            isHaveTitle(helper, homePageBean);
            RoundLinearLayout.MarginLayoutParams layoutParams = (RoundLinearLayout.MarginLayoutParams) llRoot.getLayoutParams();
            // An advertstyle of "1" gives a card look: 5dp top and bottom margins, 10dp side
            // margins, an 8dp corner radius and a white background. Any other value, null
            // included, resets all four margins, the radius and the background, so a recycled root
            // does not keep the card look.
            if (homePageBean.getAdvertstyle() != null && "1".equals(homePageBean.getAdvertstyle())) {
                layoutParams.topMargin = dip2px(mContext,5.0f);
                layoutParams.bottomMargin = dip2px(mContext,5.0f);
                layoutParams.leftMargin = dip2px(mContext,10.0f);
                layoutParams.rightMargin = dip2px(mContext,10.0f);
                llRoot.setLayoutParams(layoutParams);
                llRoot.setRadius(ScreenUtils.dp2Px(mContext, 8));
                llRoot.setBackgroundColor(Color.WHITE);
            } else {
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                llRoot.setLayoutParams(layoutParams);
                llRoot.setRadius(0);
                llRoot.setBackgroundColor(Color.TRANSPARENT);
            }
            isHaveLayout19(llRoot, homePageBean);
            isHaveLayout26(llRoot, homePageBean);
            // Everything from here is inside one try. A missing first advert, unparsable JSON, a
            // null section, or a list shorter than the slots used (two, three or five entries)
            // throws. The rest of the module is then left unbound, while the steps already done
            // stay applied.
            try {
                // A local Gson that shadows the field of the same name.
                Gson gson = new Gson();
                HomePageBeans.Advertitem advertitem = homePageBean.getAdvertitem().get(0);
                // The advert's data string is JSON holding headlineObj, twoImg, third and
                // brandList, each of which is read below.
                HomePageSpecialData homePageSpecialData = gson.fromJson(homePageBean.getAdvertitem().get(0).getData(), HomePageSpecialData.class);

                ImageView mHeadlinesIcon = helper.getView(R.id.headlines_icon);
                ViewFlipper flipper = helper.getView(R.id.flipper);

                //头条
                RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) mHeadlinesIcon.getLayoutParams();
                // The icon is a fifth of the screen width and the flipper is 65 percent of it. On
                // a 1080-pixel screen that gives 216 and 702 pixels.
                iconParams.width = screenWidth / 5;
                mHeadlinesIcon.setLayoutParams(iconParams);
                RelativeLayout.LayoutParams flipperParams = (RelativeLayout.LayoutParams) flipper.getLayoutParams();
                flipperParams.width = (Double.valueOf(screenWidth * 0.650)).intValue();
                flipper.setLayoutParams(flipperParams);

                String headImg = homePageSpecialData.getHeadlineObj().getHeadImg();
                List<HomePageSpecialData.HeadList> headList = homePageSpecialData.getHeadlineObj().getHeadList();
                // Old children are removed first because the holder may be recycled. Without this,
                // headlines would pile up across binds.
                flipper.removeAllViews();
                // One child view is added per headline in list order, so the flipper's displayed
                // child index equals the index into headList.
                for (int i = 0; i < headList.size(); i++) {
                    View view = View.inflate(mContext, R.layout.item_flipper, null);
                    BorderTextView headlines_before = view.findViewById(R.id.headlines_before);
                    TextView headlines_after = view.findViewById(R.id.headlines_after);
                    headlines_after.setText(headList.get(i).getTagNews());
                    headlines_before.setText(headList.get(i).getTagText());
                    headlines_before.setTextColor(Color.parseColor("#ff6548"));
                    headlines_before.setBorderColor(Color.parseColor("#ff6548"));
                    flipper.addView(view);
                }
                // A single listener for the whole flipper picks the headline by getDisplayedChild
                // at the moment of the click.
                flipper.setOnClickListener(v -> {
                    int displayedChild = flipper.getDisplayedChild();
                    try {
                        String id = headList.get(displayedChild).getContent();
                        // Nothing happens when the link type is empty or the content is empty. A
                        // non-numeric link type or a null content throws, and the catch below logs
                        // it.
                        if (!TextUtils.isEmpty(headList.get(displayedChild).getTagLinkType())) {
                            int linktype = Integer.parseInt(headList.get(displayedChild).getTagLinkType());
                            if (!id.equals("")) {
                                Map<String, Object> event = new HashMap<>();
                                event.put("$title", "首页");
                                HomePageHeaderBeans selectBean = null;
                                // The category comes from the selected tab only when defaultIndex
                                // is in range. Otherwise it is left out of the event, and the
                                // tab-id part of resource_id is empty.
                                if (headerList != null && headerList.size() > defaultIndex) {
                                    selectBean = headerList.get(defaultIndex);
                                }
                                if (selectBean != null) {
                                    AnalysysUtils.putData(event, "category", selectBean.getName());
                                }
                                AnalysysUtils.putData(event, "column_name", "栏位" + helper.getAdapterPosition());
                                AnalysysUtils.putData(event, "column_order", String.valueOf(helper.getAdapterPosition()));
                                AnalysysUtils.putData(event, "module_name", "头条通知");
                                AnalysysUtils.putData(event, "resource_content", "位置" + displayedChild);
                                String idTemp = "";
                                idTemp = selectBean != null ? String.valueOf(selectBean.getId()) : "";
                                // resource_id joins tab id, module id, adapter position, layout
                                // id, section number and slot with hyphens. Section 1 is the
                                // ticker, 2 the image rows and 3 the brand row. For tab 5, module
                                // 20, position 3, layout 7 and the first headline it reads
                                // 5-20-3-7-1-0.
                                AnalysysUtils.putData(event, "resource_id", idTemp + "-" + String.valueOf(homePageBean.getId()) + "-" + String.valueOf(helper.getAdapterPosition()) + "-" + (advertitem != null ? String.valueOf(advertitem.getLayoutid()) : "") + "-" + 1 + "-" + String.valueOf(displayedChild));
                                AnalysysUtils.putData(event, "link_page_url", activityUtils.getLinkPageUrl(headList.get(displayedChild).getContent(), Integer.parseInt(headList.get(displayedChild).getTagLinkType())));
                                AnalysysAgent.track(mContext, "resource_click", event);
                                // Navigation gets the same identifiers as the event. The trailing
                                // strings travel as the varargs of ActivityUtils.clickEvent.
                                clickEvent(id, linktype, OPERATION_POSITION, selectBean != null ? selectBean.getName() : "", "头条通知", idTemp + "-" + String.valueOf(homePageBean.getId()) + "-" + String.valueOf(helper.getAdapterPosition()) + "-" + (advertitem != null ? String.valueOf(advertitem.getLayoutid()) : "") + "-" + 1 + "-" + String.valueOf(displayedChild), "位置" + displayedChild);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                ImageCacheUtil.loadImageCenterCrop(mContext, mHeadlinesIcon, headImg);

                ImageView mTwo_1 = helper.getView(R.id.two_1);
                ImageView mTwo_2 = helper.getView(R.id.two_2);
                //2张图 左15 左右间隔1
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mTwo_1.getLayoutParams();
                // Row height for two images: the width minus 30dp of margins and a 1px gap,
                // halved, then scaled to a 345:232 ratio. At 1080px and density 3: (1080 - 90 - 1)
                // / 2 = 494, and 494 * 232 / 345 = 332 with integer division.
                layoutParams1.height = ((screenWidth - dip2px(mContext, 30) - 1) / 2) * 232 / 345;
                // Both images share one LayoutParams object, so they always get the same height.
                mTwo_1.setLayoutParams(layoutParams1);
                mTwo_2.setLayoutParams(layoutParams1);
                // Each slot handler reads its entry from the parsed data when clicked and does
                // nothing when that entry's link type is empty. The catch covers a short list or a
                // non-numeric link type.
                mTwo_1.setOnClickListener(v -> {
                    try {
                        if (!TextUtils.isEmpty(homePageSpecialData.getTwoImg().get(0).getLinkType())) {
                            String tagid = homePageSpecialData.getTwoImg().get(0).getContent();
                            int adlinktype = Integer.parseInt(homePageSpecialData.getTwoImg().get(0).getLinkType());

                            Map<String, Object> event = new HashMap<>();
                            event.put("$title", "首页");
                            HomePageHeaderBeans selectBean = null;
                            if (headerList != null && headerList.size() > defaultIndex) {
                                selectBean = headerList.get(defaultIndex);
                                AnalysysUtils.putData(event, "category", selectBean.getName());
                            }
                            AnalysysUtils.putData(event, "column_name", "栏位" + helper.getAdapterPosition());
                            AnalysysUtils.putData(event, "column_order", String.valueOf(helper.getAdapterPosition()));
                            AnalysysUtils.putData(event, "module_name", "中部");
                            // Under module "中部" the two-image row uses slots 1 and 2 and the
                            // three-image row slots 3 to 5. The same slot numbers appear in
                            // resource_content and at the end of resource_id.
                            AnalysysUtils.putData(event, "resource_content", "位置" + 1);
                            String idTemp = "";
                            idTemp = selectBean != null ? String.valueOf(selectBean.getId()) : "";
                            String resource_id = idTemp + "-" + String.valueOf(homePageBean.getId()) + "-" + String.valueOf(helper.getAdapterPosition()) + "-" + (advertitem != null ? String.valueOf(advertitem.getLayoutid()) : "") + "-" + 2 + "-" + String.valueOf(1);
                            AnalysysUtils.putData(event, "resource_id", resource_id);
                            AnalysysUtils.putData(event, "link_page_url", activityUtils.getLinkPageUrl(homePageSpecialData.getTwoImg().get(0).getContent(), Integer.parseInt(homePageSpecialData.getTwoImg().get(0).getLinkType())));
                            AnalysysAgent.track(mContext, "resource_click", event);

                            clickEvent(tagid, adlinktype, OPERATION_POSITION, selectBean != null ? selectBean.getName() : "", "中部", resource_id, "位置" + 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                mTwo_2.setOnClickListener(v -> {
                    try {
                        if (!TextUtils.isEmpty(homePageSpecialData.getTwoImg().get(1).getLinkType())) {
                            String tagid = homePageSpecialData.getTwoImg().get(1).getContent();
                            int adlinktype = Integer.parseInt(homePageSpecialData.getTwoImg().get(1).getLinkType());
                            Map<String, Object> event = new HashMap<>();
                            event.put("$title", "首页");
                            HomePageHeaderBeans selectBean = null;
                            if (headerList != null && headerList.size() > defaultIndex) {
                                selectBean = headerList.get(defaultIndex);
                                AnalysysUtils.putData(event, "category", selectBean.getName());
                            }
                            AnalysysUtils.putData(event, "column_name", "栏位" + helper.getAdapterPosition());
                            AnalysysUtils.putData(event, "column_order", String.valueOf(helper.getAdapterPosition()));
                            AnalysysUtils.putData(event, "module_name", "中部");
                            AnalysysUtils.putData(event, "resource_content", "位置" + 2);
                            String idTemp = "";
                            idTemp = selectBean != null ? String.valueOf(selectBean.getId()) : "";
                            String resource_id = idTemp + "-" + String.valueOf(homePageBean.getId()) + "-" + String.valueOf(helper.getAdapterPosition()) + "-" + (advertitem != null ? String.valueOf(advertitem.getLayoutid()) : "") + "-" + 2 + "-" + String.valueOf(2);
                            AnalysysUtils.putData(event, "resource_id", resource_id);
                            AnalysysUtils.putData(event, "link_page_url", activityUtils.getLinkPageUrl(homePageSpecialData.getTwoImg().get(1).getContent(), Integer.parseInt(homePageSpecialData.getTwoImg().get(1).getLinkType())));
                            AnalysysAgent.track(mContext, "resource_click", event);

                            clickEvent(tagid, adlinktype, OPERATION_POSITION, selectBean != null ? selectBean.getName() : "", "中部", resource_id, "位置" + 2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // twoImg needs at least two entries. A shorter list throws here and skips the
                // remaining rows.
                ImageCacheUtil.loadImageCenterCrop(mContext, mTwo_1, homePageSpecialData.getTwoImg().get(0).getImg());
                ImageCacheUtil.loadImageCenterCrop(mContext, mTwo_2, homePageSpecialData.getTwoImg().get(1).getImg());
                ImageView mThree_1 = helper.getView(R.id.three_1);
                ImageView mThree_2 = helper.getView(R.id.three_2);
                ImageView mThree_3 = helper.getView(R.id.three_3);
                //3张图 左15 左右间隔1
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mThree_1.getLayoutParams();
                // Three images share the width minus 30dp and 2px of gaps, scaled to a 230:235
                // ratio. At 1080px and density 3: (1080 - 90 - 2) / 3 = 329, and 329 * 235 / 230 =
                // 336.
                layoutParams2.height = ((screenWidth - dip2px(mContext, 30) - 2) / 3) * 235 / 230;
                mThree_1.setLayoutParams(layoutParams2);
                mThree_2.setLayoutParams(layoutParams2);
                mThree_3.setLayoutParams(layoutParams2);
                mThree_1.setOnClickListener(v -> {
                    try {
                        if (!TextUtils.isEmpty(homePageSpecialData.getThird().get(0).getLinkType())) {
                            String tagid = homePageSpecialData.getThird().get(0).getContent();
                            int adlinktype = Integer.parseInt(homePageSpecialData.getThird().get(0).getLinkType());

                            Map<String, Object> event = new HashMap<>();
                            event.put("$title", "首页");
                            HomePageHeaderBeans selectBean = null;
                            if (headerList != null && headerList.size() > defaultIndex) {
                                selectBean = headerList.get(defaultIndex);
                                AnalysysUtils.putData(event, "category", selectBean.getName());
                            }
                            AnalysysUtils.putData(event, "column_name", "栏位" + helper.getAdapterPosition());
                            AnalysysUtils.putData(event, "column_order", String.valueOf(helper.getAdapterPosition()));
                            AnalysysUtils.putData(event, "module_name", "中部");
                            AnalysysUtils.putData(event, "resource_content", "位置" + 3);
                            String idTemp = "";
                            idTemp = selectBean != null ? String.valueOf(selectBean.getId()) : "";
                            String resource_id = idTemp + "-" + String.valueOf(homePageBean.getId()) + "-" + String.valueOf(helper.getAdapterPosition()) + "-" + (advertitem != null ? String.valueOf(advertitem.getLayoutid()) : "") + "-" + 2 + "-" + String.valueOf(3);
                            AnalysysUtils.putData(event, "resource_id", resource_id);
                            AnalysysUtils.putData(event, "link_page_url", activityUtils.getLinkPageUrl(homePageSpecialData.getThird().get(0).getContent(), Integer.parseInt(homePageSpecialData.getThird().get(0).getLinkType())));
                            AnalysysAgent.track(mContext, "resource_click", event);

                            clickEvent(tagid, adlinktype, OPERATION_POSITION, selectBean != null ? selectBean.getName() : "", "中部", resource_id, "位置" + 3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                mThree_2.setOnClickListener(v -> {
                    try {
                        if (!TextUtils.isEmpty(homePageSpecialData.getThird().get(1).getLinkType())) {
                            String tagid = homePageSpecialData.getThird().get(1).getContent();
                            int adlinktype = Integer.parseInt(homePageSpecialData.getThird().get(1).getLinkType());

                            Map<String, Object> event = new HashMap<>();
                            event.put("$title", "首页");
                            HomePageHeaderBeans selectBean = null;
                            if (headerList != null && headerList.size() > defaultIndex) {
                                selectBean = headerList.get(defaultIndex);
                                AnalysysUtils.putData(event, "category", selectBean.getName());
                            }
                            AnalysysUtils.putData(event, "column_name", "栏位" + helper.getAdapterPosition());
                            AnalysysUtils.putData(event, "column_order", String.valueOf(helper.getAdapterPosition()));
                            AnalysysUtils.putData(event, "module_name", "中部");
                            AnalysysUtils.putData(event, "resource_content", "位置" + 4);
                            String idTemp = "";
                            idTemp = selectBean != null ? String.valueOf(selectBean.getId()) : "";
                            String resource_id = idTemp + "-" + String.valueOf(homePageBean.getId()) + "-" + String.valueOf(helper.getAdapterPosition()) + "-" + (advertitem != null ? String.valueOf(advertitem.getLayoutid()) : "") + "-" + 2 + "-" + String.valueOf(4);
                            AnalysysUtils.putData(event, "resource_id", resource_id);
                            AnalysysUtils.putData(event, "link_page_url", activityUtils.getLinkPageUrl(homePageSpecialData.getThird().get(1).getContent(), Integer.parseInt(homePageSpecialData.getThird().get(1).getLinkType())));
                            AnalysysAgent.track(mContext, "resource_click", event);

                            clickEvent(tagid, adlinktype, OPERATION_POSITION, selectBean != null ? selectBean.getName() : "", "中部", resource_id, "位置" + 4);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                mThree_3.setOnClickListener(v -> {
                    try {
                        if (!TextUtils.isEmpty(homePageSpecialData.getThird().get(2).getLinkType())) {
                            String tagid = homePageSpecialData.getThird().get(2).getContent();
                            int adlinktype = Integer.parseInt(homePageSpecialData.getThird().get(2).getLinkType());

                            Map<String, Object> event = new HashMap<>();
                            event.put("$title", "首页");
                            HomePageHeaderBeans selectBean = null;
                            if (headerList != null && headerList.size() > defaultIndex) {
                                selectBean = headerList.get(defaultIndex);
                                AnalysysUtils.putData(event, "category", selectBean.getName());
                            }
                            AnalysysUtils.putData(event, "column_name", "栏位" + helper.getAdapterPosition());
                            AnalysysUtils.putData(event, "column_order", String.valueOf(helper.getAdapterPosition()));
                            AnalysysUtils.putData(event, "module_name", "中部");
                            AnalysysUtils.putData(event, "resource_content", "位置" + 5);
                            String idTemp = "";
                            idTemp = selectBean != null ? String.valueOf(selectBean.getId()) : "";
                            String resource_id = idTemp + "-" + String.valueOf(homePageBean.getId()) + "-" + String.valueOf(helper.getAdapterPosition()) + "-" + (advertitem != null ? String.valueOf(advertitem.getLayoutid()) : "") + "-" + 2 + "-" + String.valueOf(5);
                            AnalysysUtils.putData(event, "resource_id", resource_id);
                            AnalysysUtils.putData(event, "link_page_url", activityUtils.getLinkPageUrl(homePageSpecialData.getThird().get(2).getContent(), Integer.parseInt(homePageSpecialData.getThird().get(2).getLinkType())));
                            AnalysysAgent.track(mContext, "resource_click", event);
                            clickEvent(tagid, adlinktype, OPERATION_POSITION, selectBean != null ? selectBean.getName() : "", "中部", resource_id, "位置" + 5);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                ImageCacheUtil.loadImageCenterCrop(mContext, mThree_1, homePageSpecialData.getThird().get(0).getImg());
                ImageCacheUtil.loadImageCenterCrop(mContext, mThree_2, homePageSpecialData.getThird().get(1).getImg());
                ImageCacheUtil.loadImageCenterCrop(mContext, mThree_3, homePageSpecialData.getThird().get(2).getImg());
                TextView mMore_1 = helper.getView(R.id.more_1);
                ImageView mMore_2 = helper.getView(R.id.more_2);
                ImageView mMore_3 = helper.getView(R.id.more_3);
                ImageView mMore_4 = helper.getView(R.id.more_4);
                ImageView mMore_5 = helper.getView(R.id.more_5);
                ImageView mMore_6 = helper.getView(R.id.more_6);
                //品牌 6张图
                LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) mMore_2.getLayoutParams();
                // Brand tiles use the full row width minus 30dp at a 690:220 ratio. At 1080px and
                // density 3: 990 * 220 / 690 = 315. more_1, a TextView, gets the same height but
                // no image or listener, while more_2 to more_6 map to brandList entries 0 to 4.
                layoutParams3.height = (screenWidth - dip2px(mContext, 30)) * 220 / 690;
                mMore_1.setLayoutParams(layoutParams3);
                mMore_2.setLayoutParams(layoutParams3);
                mMore_3.setLayoutParams(layoutParams3);
                mMore_4.setLayoutParams(layoutParams3);
                mMore_5.setLayoutParams(layoutParams3);
                mMore_6.setLayoutParams(layoutParams3);
                // Brand slots are numbered 1 to 5 under section 3 of resource_id.
                mMore_2.setOnClickListener(v -> {
                    try {
                        if (!TextUtils.isEmpty(homePageSpecialData.getBrandList().get(0).getLinkType())) {
                            String tagid = homePageSpecialData.getBrandList().get(0).getContent();
                            int adlinktype = Integer.parseInt(homePageSpecialData.getBrandList().get(0).getLinkType());

                            Map<String, Object> event = new HashMap<>();
                            event.put("$title", "首页");
                            HomePageHeaderBeans selectBean = null;
                            if (headerList != null && headerList.size() > defaultIndex) {
                                selectBean = headerList.get(defaultIndex);
                                AnalysysUtils.putData(event, "category", selectBean.getName());
                            }
                            AnalysysUtils.putData(event, "column_name", "栏位" + helper.getAdapterPosition());
                            AnalysysUtils.putData(event, "column_order", String.valueOf(helper.getAdapterPosition()));
                            AnalysysUtils.putData(event, "module_name", "品牌馆");
                            AnalysysUtils.putData(event, "resource_content", "位置" + 1);
                            String idTemp = "";
                            idTemp = selectBean != null ? String.valueOf(selectBean.getId()) : "";
                            String resource_id = idTemp + "-" + String.valueOf(homePageBean.getId()) + "-" + String.valueOf(helper.getAdapterPosition()) + "-" + (advertitem != null ? String.valueOf(advertitem.getLayoutid()) : "") + "-" + 3 + "-" + String.valueOf(1);
                            AnalysysUtils.putData(event, "resource_id", resource_id);
                            AnalysysUtils.putData(event, "link_page_url", activityUtils.getLinkPageUrl(homePageSpecialData.getBrandList().get(0).getContent(), Integer.parseInt(homePageSpecialData.getBrandList().get(0).getLinkType())));
                            AnalysysAgent.track(mContext, "resource_click", event);
                            clickEvent(tagid, adlinktype, OPERATION_POSITION, selectBean != null ? selectBean.getName() : "", "品牌馆", resource_id, "位置" + 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                mMore_3.setOnClickListener(v -> {
                    try {
                        if (!TextUtils.isEmpty(homePageSpecialData.getBrandList().get(1).getLinkType())) {
                            String tagid = homePageSpecialData.getBrandList().get(1).getContent();
                            int adlinktype = Integer.parseInt(homePageSpecialData.getBrandList().get(1).getLinkType());

                            Map<String, Object> event = new HashMap<>();
                            event.put("$title", "首页");
                            HomePageHeaderBeans selectBean = null;
                            if (headerList != null && headerList.size() > defaultIndex) {
                                selectBean = headerList.get(defaultIndex);
                                AnalysysUtils.putData(event, "category", selectBean.getName());
                            }
                            AnalysysUtils.putData(event, "column_name", "栏位" + helper.getAdapterPosition());
                            AnalysysUtils.putData(event, "column_order", String.valueOf(helper.getAdapterPosition()));
                            AnalysysUtils.putData(event, "module_name", "品牌馆");
                            AnalysysUtils.putData(event, "resource_content", "位置" + 2);
                            String idTemp = "";
                            idTemp = selectBean != null ? String.valueOf(selectBean.getId()) : "";
                            String resource_id = idTemp + "-" + String.valueOf(homePageBean.getId()) + "-" + String.valueOf(helper.getAdapterPosition()) + "-" + (advertitem != null ? String.valueOf(advertitem.getLayoutid()) : "") + "-" + 3 + "-" + String.valueOf(2);
                            AnalysysUtils.putData(event, "resource_id", resource_id);
                            AnalysysUtils.putData(event, "link_page_url", activityUtils.getLinkPageUrl(homePageSpecialData.getBrandList().get(1).getContent(), Integer.parseInt(homePageSpecialData.getBrandList().get(1).getLinkType())));
                            AnalysysAgent.track(mContext, "resource_click", event);

                            clickEvent(tagid, adlinktype, OPERATION_POSITION, selectBean != null ? selectBean.getName() : "", "品牌馆", resource_id, "位置" + 2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                mMore_4.setOnClickListener(v -> {
                    try {
                        if (!TextUtils.isEmpty(homePageSpecialData.getBrandList().get(2).getLinkType())) {
                            String tagid = homePageSpecialData.getBrandList().get(2).getContent();
                            int adlinktype = Integer.parseInt(homePageSpecialData.getBrandList().get(2).getLinkType());

                            Map<String, Object> event = new HashMap<>();
                            event.put("$title", "首页");
                            HomePageHeaderBeans selectBean = null;
                            if (headerList != null && headerList.size() > defaultIndex) {
                                selectBean = headerList.get(defaultIndex);
                                AnalysysUtils.putData(event, "category", selectBean.getName());
                            }
                            AnalysysUtils.putData(event, "column_name", "栏位" + helper.getAdapterPosition());
                            AnalysysUtils.putData(event, "column_order", String.valueOf(helper.getAdapterPosition()));
                            AnalysysUtils.putData(event, "module_name", "品牌馆");
                            AnalysysUtils.putData(event, "resource_content", "位置" + 3);
                            String idTemp = "";
                            idTemp = selectBean != null ? String.valueOf(selectBean.getId()) : "";
                            String resource_id = idTemp + "-" + String.valueOf(homePageBean.getId()) + "-" + String.valueOf(helper.getAdapterPosition()) + "-" + (advertitem != null ? String.valueOf(advertitem.getLayoutid()) : "") + "-" + 3 + "-" + String.valueOf(3);
                            AnalysysUtils.putData(event, "resource_id", resource_id);
                            AnalysysUtils.putData(event, "link_page_url", activityUtils.getLinkPageUrl(homePageSpecialData.getBrandList().get(2).getContent(), Integer.parseInt(homePageSpecialData.getBrandList().get(2).getLinkType())));
                            AnalysysAgent.track(mContext, "resource_click", event);

                            clickEvent(tagid, adlinktype, OPERATION_POSITION, selectBean != null ? selectBean.getName() : "", "品牌馆", resource_id, "位置" + 3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                mMore_5.setOnClickListener(v -> {
                    try {
                        if (!TextUtils.isEmpty(homePageSpecialData.getBrandList().get(3).getLinkType())) {
                            String tagid = homePageSpecialData.getBrandList().get(3).getContent();
                            int adlinktype = Integer.parseInt(homePageSpecialData.getBrandList().get(3).getLinkType());

                            Map<String, Object> event = new HashMap<>();
                            event.put("$title", "首页");
                            HomePageHeaderBeans selectBean = null;
                            if (headerList != null && headerList.size() > defaultIndex) {
                                selectBean = headerList.get(defaultIndex);
                                AnalysysUtils.putData(event, "category", selectBean.getName());
                            }
                            AnalysysUtils.putData(event, "column_name", "栏位" + helper.getAdapterPosition());
                            AnalysysUtils.putData(event, "column_order", String.valueOf(helper.getAdapterPosition()));
                            AnalysysUtils.putData(event, "module_name", "品牌馆");
                            AnalysysUtils.putData(event, "resource_content", "位置" + 4);
                            String idTemp = "";
                            idTemp = selectBean != null ? String.valueOf(selectBean.getId()) : "";
                            String resource_id = idTemp + "-" + String.valueOf(homePageBean.getId()) + "-" + String.valueOf(helper.getAdapterPosition()) + "-" + (advertitem != null ? String.valueOf(advertitem.getLayoutid()) : "") + "-" + 3 + "-" + String.valueOf(4);
                            AnalysysUtils.putData(event, "resource_id", resource_id);
                            AnalysysUtils.putData(event, "link_page_url", activityUtils.getLinkPageUrl(homePageSpecialData.getBrandList().get(3).getContent(), Integer.parseInt(homePageSpecialData.getBrandList().get(3).getLinkType())));
                            AnalysysAgent.track(mContext, "resource_click", event);

                            clickEvent(tagid, adlinktype, OPERATION_POSITION, selectBean != null ? selectBean.getName() : "", "品牌馆", resource_id, "位置" + 4);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                mMore_6.setOnClickListener(v -> {
                    try {
                        if (!TextUtils.isEmpty(homePageSpecialData.getBrandList().get(4).getLinkType())) {
                            String tagid = homePageSpecialData.getBrandList().get(4).getContent();
                            int adlinktype = Integer.parseInt(homePageSpecialData.getBrandList().get(4).getLinkType());

                            Map<String, Object> event = new HashMap<>();
                            event.put("$title", "首页");
                            HomePageHeaderBeans selectBean = null;
                            if (headerList != null && headerList.size() > defaultIndex) {
                                selectBean = headerList.get(defaultIndex);
                                AnalysysUtils.putData(event, "category", selectBean.getName());
                            }
                            AnalysysUtils.putData(event, "column_name", "栏位" + helper.getAdapterPosition());
                            AnalysysUtils.putData(event, "column_order", String.valueOf(helper.getAdapterPosition()));
                            AnalysysUtils.putData(event, "module_name", "品牌馆");
                            AnalysysUtils.putData(event, "resource_content", "位置" + 5);
                            String idTemp = "";
                            idTemp = selectBean != null ? String.valueOf(selectBean.getId()) : "";
                            String resource_id = idTemp + "-" + String.valueOf(homePageBean.getId()) + "-" + String.valueOf(helper.getAdapterPosition()) + "-" + (advertitem != null ? String.valueOf(advertitem.getLayoutid()) : "") + "-" + 3 + "-" + String.valueOf(5);
                            AnalysysUtils.putData(event, "resource_id", resource_id);
                            AnalysysUtils.putData(event, "link_page_url", activityUtils.getLinkPageUrl(homePageSpecialData.getBrandList().get(4).getContent(), Integer.parseInt(homePageSpecialData.getBrandList().get(4).getLinkType())));
                            AnalysysAgent.track(mContext, "resource_click", event);

                            clickEvent(tagid, adlinktype, OPERATION_POSITION, selectBean != null ? selectBean.getName() : "", "品牌馆", resource_id, "位置" + 5);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // brandList needs five entries. With fewer, the first load past the last valid
                // index throws, the catch below logs it, and no later image is loaded.
                ImageCacheUtil.loadImageCenterCrop(mContext, mMore_2, homePageSpecialData.getBrandList().get(0).getImg());
                ImageCacheUtil.loadImageCenterCrop(mContext, mMore_3, homePageSpecialData.getBrandList().get(1).getImg());
                ImageCacheUtil.loadImageCenterCrop(mContext, mMore_4, homePageSpecialData.getBrandList().get(2).getImg());
                ImageCacheUtil.loadImageCenterCrop(mContext, mMore_5, homePageSpecialData.getBrandList().get(3).getImg());
                ImageCacheUtil.loadImageCenterCrop(mContext, mMore_6, homePageSpecialData.getBrandList().get(4).getImg());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (helper.getItemViewType() == VIEW_TYPE_4) {
            // Product-card bind. The log call runs at error level on every bind of this type.
            Log.e("商品数据流", "商品数据流");
            MoreHomepageData.Skulist skulist = (MoreHomepageData.Skulist) item;
            ImageView imageView = helper.getView(R.id.image_pic);
            ImageView iv_addcart = helper.getView(R.id.iv_addcart);
            View line_view = helper.getView(R.id.line_view);
            // With no stored member id the tap opens LoginActivity and adds nothing. With one, a
            // single unit of this sku goes to addCart.
            iv_addcart.setOnClickListener(v -> {
                if (TextUtils.isEmpty(MyPreference.getInstance(mContext).getMemberID())) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    addCart(skulist.getSkuid() + "", 1);
                }
            });
            // Tapping the card first sends a nav_content_click event with first- and second-level
            // categories, each added only when its index is in range. It then opens
            // GoodsDetailActivity for the sku.
            line_view.setOnClickListener(v -> {
                Map<String, Object> event = new HashMap<>();
                event.put("$url", FirstPageFragment.class.getName());
                event.put("$title", "首页");
                HomePageHeaderBeans homePageHeaderBean = null;
                MountingTitleBean mountingTitleBean = null;
                if (headerList != null && headerList.size() > defaultIndex) {
                    homePageHeaderBean = headerList.get(defaultIndex);
                    AnalysysUtils.putData(event, "nav_first_category", homePageHeaderBean.getName());
                    AnalysysUtils.putData(event, "nav_first_category_id", String.valueOf(homePageHeaderBean.getId()));
                }
                if (bottomTitleList != null && bottomTitleList.size() > currBottomTitleIndex) {
                    mountingTitleBean = bottomTitleList.get(currBottomTitleIndex);
                    AnalysysUtils.putData(event, "nav_second_category", mountingTitleBean.getTitle());
                    AnalysysUtils.putData(event, "nav_second_category_id", mountingTitleBean.getId());
                }
                event.put("link_page_type", "商品详情页");
                event.put("link_page_url", "AYSProductDetailListPage");
                AnalysysUtils.putData(event, "item_id", skulist.getSkuid());
                AnalysysUtils.putData(event, "item_name", skulist.getSkuName());
                AnalysysAgent.track(mContext, "nav_content_click", event);

                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("sysno", skulist.getSkuid());
                String source = "";
                // source is the tab id and the bottom-title id joined by an underscore, with
                // either side empty when missing. Tab 5 with no bottom title gives "5_".
                source = (homePageHeaderBean != null ? String.valueOf(homePageHeaderBean.getId()) : "") + "_" + (mountingTitleBean != null ? String.valueOf(mountingTitleBean.getId()) : "");
                String title = mountingTitleBean != null ? mountingTitleBean.getTitle() : "";
                intent.putExtra("source_type", "首页下方-商品导航");
                intent.putExtra("category", title);
                intent.putExtra("module_name", "0");
                intent.putExtra("source", source);
                intent.putExtra("source_name", title);
                mContext.startActivity(intent);
            });
            RoundedImageView soldView = helper.getView(R.id.iv_soldout);
            // The sold-out overlay shows when stock is zero or negative and is hidden otherwise,
            // so a recycled card never keeps it by mistake.
            if (skulist.getInventoryNowNum() <= 0) {
                soldView.setVisibility(View.VISIBLE);
            } else {
                soldView.setVisibility(View.GONE);
            }

            ImageCacheUtil.loadImageCenterCrop(mContext, imageView, skulist.getImage());
            TextView shopName = helper.getView(R.id.sku_name);
            //特定商户单独展示logo
            if ("99999999".equals(skulist.getMerchantid())) {
                AppTools.frontShopLogo(shopName, skulist.getSkuName().trim(), R.mipmap.ic_self);
            } else if (!TextUtils.isEmpty(skulist.getFlagCrossBorder()) && skulist.getFlagCrossBorder().equals("1")) {
                //展示跨境的logo
                AppTools.frontShopLogo(shopName, skulist.getSkuName().trim(), R.mipmap.global_shop_logo);
            } else {
                AppTools.frontShopLogo(shopName, skulist.getSkuName().trim(), R.drawable.ic_shop_pop);
            }

            //商品标签
            goodsLabelBean = skulist.getAysGoodsLabelDTO();

            RecyclerView rv_Coupons = helper.getView(R.id.rv_Coupons);
            TextView tv_Maxprice = helper.getView(R.id.tv_Maxprice);
            TextView tv_YgMoney = helper.getView(R.id.tv_YgMoney);
            LinearLayout ll_Maxprice = helper.getView(R.id.ll_Maxprice);
            LinearLayout ll_YgMoney = helper.getView(R.id.ll_YgMoney);

            if (goodsLabelBean != null) {
                //自动标签内容
                autoLableList = new ArrayList<>();
                // The label list is rebuilt on each bind in this order: coupon labels, activity
                // labels, then "赠品" if giftMark is 1 and "换购" if tradeInMark is 1. When either
                // mark is 1, only the first coupon is kept. Coupons [A, B] with giftMark 1 and
                // activity [X] give couponA, X, 赠品.
                if (goodsLabelBean.getCouponLabelContent() == null || goodsLabelBean.getCouponLabelContent().size() == 0) {
                    //优惠券标签没有数据

                } else {
                    //优惠券标签有数据，有赠品或换购标签时只展示第一个
                    if (((goodsLabelBean.getGiftMark() != null && goodsLabelBean.getGiftMark() == 1)
                            || (goodsLabelBean.getTradeInMark() != null && goodsLabelBean.getTradeInMark() == 1))) {
                        List<String> couponList = new ArrayList<>();
                        // Each coupon entry is stored with the literal prefix "coupon" ahead of
                        // its text.
                        couponList.add("coupon" + goodsLabelBean.getCouponLabelContent().get(0));
                        autoLableList.addAll(couponList);
                    } else {
                        //没有赠品标签和换购标签
                        List<String> couponList = new ArrayList<>();
                        for (int i = 0; i < goodsLabelBean.getCouponLabelContent().size(); i++) {
                            couponList.add("coupon" + goodsLabelBean.getCouponLabelContent().get(i));
                        }
                        autoLableList.addAll(couponList);
                    }
                }

                if (goodsLabelBean.getActivityLabelContent() == null || goodsLabelBean.getActivityLabelContent().size() == 0) {
                    //活动标签没有数据
                } else {
                    //活动标签有数据
                    autoLableList.addAll(goodsLabelBean.getActivityLabelContent());
                }

                if (goodsLabelBean.getGiftMark() != null && goodsLabelBean.getGiftMark() == 1) {
                    List<String> giftList = new ArrayList<>();
                    giftList.add("赠品");
                    autoLableList.addAll(giftList);
                }

                if (goodsLabelBean.getTradeInMark() != null && goodsLabelBean.getTradeInMark() == 1) {
                    List<String> giftList = new ArrayList<>();
                    giftList.add("换购");
                    autoLableList.addAll(giftList);
                }

                //自动标签
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
                    // The label row is laid out horizontally but refuses horizontal scrolling.
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }

                    // After every layout, the item just past the last fully visible one is hidden.
                    // With items 0 to 3 laid out and item 2 the last fully visible, item 3 becomes
                    // INVISIBLE.
                    @Override
                    public void onLayoutCompleted(RecyclerView.State state) {
                        super.onLayoutCompleted(state);
                        int lastItemPosition = ((LinearLayoutManager) rv_Coupons.getLayoutManager())
                                .findLastCompletelyVisibleItemPosition();
                        //隐藏未完整展示的标签，避免出现半个框
                        if (lastItemPosition + 1 <= ((LinearLayoutManager) rv_Coupons.getLayoutManager())
                                .getChildCount()) {
                            // findViewByPosition can return null when that position is not laid
                            // out, which the check handles. When nothing is fully visible, the
                            // position found is -1, so item 0 is the one hidden.
                            View lastItem = rv_Coupons.getLayoutManager()
                                    .findViewByPosition(lastItemPosition + 1);
                            //可见的最后一条的下一条Item设置为INVISIBLE
                            if (lastItem != null) {
                                lastItem.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                };
                rv_Coupons.setLayoutManager(linearLayoutManager);
                // The label row shows only when the list has entries. The layout manager is
                // replaced on every bind either way.
                if (autoLableList != null && autoLableList.size() != 0) {
                    rv_Coupons.setVisibility(View.VISIBLE);
                    rv_Coupons.setAdapter(new POPProductListCouponsAdapter(mContext, autoLableList));
                    rv_Coupons.suppressLayout(true);//屏蔽RecyclerView的触摸事件
                } else {
                    rv_Coupons.setVisibility(View.GONE);
                }

                //手动标签
                if (goodsLabelBean.getLabelType() != null) {
                    // A non-null labelType switches the manual label to the light search colours.
                    // With a null type the label keeps whatever colours it already had.
                    helper.setTextColor(R.id.tv_label, mContext.getResources().getColor(R.color.text_search_lable));
                    helper.setBackgroundRes(R.id.tv_label, R.drawable.shape_search_label_light);
                }
                // setGone here takes a visibility flag: true shows the label and false hides it.
                // The label therefore appears only when it has non-empty content.
                helper.setGone(R.id.tv_label, !TextUtils.isEmpty(goodsLabelBean.getLabelContent()));
                helper.setText(R.id.tv_label, goodsLabelBean.getLabelContent() != null ? goodsLabelBean.getLabelContent() : "");
            } else {
                // Without label data, the coupon row, both price hints and the manual label are
                // all hidden.
                Log.e("为null的商品label", skulist.getSkuName());
                rv_Coupons.setVisibility(View.GONE);
                ll_Maxprice.setVisibility(View.GONE);
                ll_YgMoney.setVisibility(View.GONE);
                helper.setGone(R.id.tv_label, false);
            }


            //价格处理
            TextView tv_unit = helper.getView(R.id.tv_unit);
            TextView tv_preStatus = helper.getView(R.id.tv_preStatus);
            TextView price_text = helper.getView(R.id.price_text);
            TextView tv_singleExpansiveAmount = helper.getView(R.id.tv_singleExpansiveAmount);
            //附加价
            LinearLayout ll_singleExpansiveAmount = helper.getView(R.id.ll_singleExpansiveAmount);

            // The presale badge and surcharge row are hidden and the regular price is drawn in red
            // before the presale check. Only a qualifying presale sku switches them back on.
            tv_preStatus.setVisibility(View.GONE);
            ll_singleExpansiveAmount.setVisibility(View.GONE);
            price_text.setText(AppTools.changTVsize(skulist.getPrice() + ""));
            price_text.setTextColor(mContext.getResources().getColor(R.color.color_FF3031));
            tv_unit.setTextColor(mContext.getResources().getColor(R.color.color_FF3031));
            // The presale price is drawn only when end time, begin time and advance price are all
            // present and advancePrice is above 0. With advancePrice at 0 or below, the regular
            // price written above stays.
            if (skulist.getActivityEndTime() != null && skulist.getAdvanceBeginTime() != null && skulist.getAdvancePrice() != null) {
                //时分秒的格式化
                SimpleDateFormat RuningTimeSF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                Date RuningTimeDate = new Date();
                try {
                    // Both times must match "yyyy-MM-dd HH:mm:ss". Otherwise ParseException is
                    // thrown and the regular price stays.
                    Date beginDate = RuningTimeSF.parse(skulist.getAdvanceBeginTime());
                    Date endDate = RuningTimeSF.parse(skulist.getActivityEndTime());
                    if (skulist.getAdvancePrice() > 0) {
                        //预售价
                        price_text.setText(AppTools.changTVsize(PriceUtil.parseDouble(skulist.getAdvancePrice())));
                        price_text.setTextColor(mContext.getResources().getColor(R.color.earnestMoneyColor));
                        tv_unit.setTextColor(mContext.getResources().getColor(R.color.earnestMoneyColor));
                        tv_preStatus.setVisibility(View.VISIBLE);
                        // The surcharge row appears only on this presale path and only for an
                        // amount above 0.
                        if (skulist.getSingleExpansiveAmount() != null && skulist.getSingleExpansiveAmount() > 0) {
                            ll_singleExpansiveAmount.setVisibility(View.VISIBLE);
                            tv_singleExpansiveAmount.setText(AppTools.getPrice(String.valueOf(skulist.getSingleExpansiveAmount())));
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // A surcharge above 0 hides both price hints. Otherwise, with label data, a
            // futurePrice above 0 and below the price is shown; failing that, a maxPrice above 0
            // is shown. For price 100, a futurePrice of 80 shows 80, while 120 falls through to
            // maxPrice.
            if (skulist.getSingleExpansiveAmount() != null && skulist.getSingleExpansiveAmount() > 0) {
                ll_YgMoney.setVisibility(View.GONE);
                ll_Maxprice.setVisibility(View.GONE);
            } else {
                // With no label data, both hints were already hidden in the branch above, so
                // nothing more is done.
                if (goodsLabelBean != null) {
                    if (goodsLabelBean.getFuturePrice() != null && goodsLabelBean.getFuturePrice() > 0 && goodsLabelBean.getFuturePrice() < skulist.getPrice()) {
                        ll_Maxprice.setVisibility(View.GONE);
                        ll_YgMoney.setVisibility(View.VISIBLE);
                        tv_YgMoney.setText(AppTools.getPrice(goodsLabelBean.getFuturePrice().toString()));
                    } else {
                        ll_YgMoney.setVisibility(View.GONE);
                        if (goodsLabelBean.getMaxPrice() != null && goodsLabelBean.getMaxPrice() > 0) {
                            ll_Maxprice.setVisibility(View.VISIBLE);
                            tv_Maxprice.setText(AppTools.getPrice(String.valueOf(goodsLabelBean.getMaxPrice())));
                        } else {
                            ll_Maxprice.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else if (helper.getItemViewType() == VIEW_TYPE_5) {
            // Tab-bar bind. The view is kept in a field so the style-1 and style-2 banner
            // listeners can tint it later.
            tlTitle = helper.getView(R.id.tl_title);
            HomeHeaderBean headerBean = (HomeHeaderBean) item;

            // The tabs are bound with the current defaultIndex as the selected one.
            tlTitle.bindData(headerBean.getHeaderList(), defaultIndex);
            // Selecting a tab updates defaultIndex before the listener runs, so the listener and
            // any later click see the new index.
            tlTitle.setTabSelectListener(position -> {
                defaultIndex = position;
                if (tabChangeListener != null) {
                    tabChangeListener.tabChange(position);
                }
            });
            if (isShowTab) {
                tlTitle.setVisibility(View.VISIBLE);
            } else {
                tlTitle.setVisibility(View.GONE);
            }
        } else if (helper.getItemViewType() == VIEW_TYPE_7) {
            // Carousel bind. Each banner entry adds its image URL in order, so page positions
            // match indices in banerList.
            MountingTitleBean bean = (MountingTitleBean) item;
            ArrayList<SkuAdBeans> banerList = bean.getBanerList();
            Banner banner = helper.getView(R.id.adBanner);
            List<String> imageList = new ArrayList<>();
            for (int i = 0; i < banerList.size(); i++) {
                imageList.add(banerList.get(i).getImg());
            }
            banner.setAdapter(new BannerImageAdapter<String>(imageList) {
                @Override
                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                    // Each page is drawn through Glide with 30-pixel rounded corners.
                    Glide.with(holder.itemView)
                            .load(data)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                            .into(holder.imageView);
                    // The handler captures the page position and looks the entry up at click time.
                    holder.itemView.setOnClickListener(v -> {
                        SkuAdBeans beans = banerList.get(position);
                        Map<String, Object> event = new HashMap<>();
                        event.put("$url", FirstPageFragment.class.getName());
                        event.put("$title", "首页");
                        event.put("category", "首页");
                        event.put("column_name", "优选轮播");
                        event.put("module_name", "优选轮播");
                        event.put("column_order", "00");
                        event.put("resource_id", "00");
                        // For a product-detail link, item_id is the text after the last "sysno="
                        // in the lowercased content. ".../products/productdetail.aspx?sysno=123"
                        // gives "123". Without "sysno=", lastIndexOf returns -1 and the cut starts
                        // at index 5.
                        if (beans.getContent().toLowerCase().contains("products/productdetail.aspx")) {
                            event.put("item_id", beans.getContent().toLowerCase().substring(beans.getContent().toLowerCase().lastIndexOf("sysno=") + 6, beans.getContent().length()));
                        }
                        event.put("resource_content", "位置" + (position + 1));
                        // An empty link type is written back into the bean as "0" before the parse
                        // below. Later taps on the same entry therefore see "0" as well.
                        if (TextUtils.isEmpty(beans.getLinkType())) {
                            beans.setLinkType("0");
                        }
                        AnalysysUtils.putData(event, "link_page_url", activityUtils.getLinkPageUrl(beans.getContent(), Integer.parseInt(beans.getLinkType())));
                        AnalysysAgent.track(mContext, "resource_click", event);
                        // Uses the String overload, which parses the link type and logs a failure
                        // rather than throwing it.
                        clickEvent(beans.getContent(), beans.getLinkType());
                    });
                }
            }).setIndicator(new CircleIndicator(mContext));
        }
    }

    /**
     * 标题需要展示和点击跳转情况
     */
    private void isHaveTitle(BaseViewHolder helper, HomePageBeans homePageBean) {
        ImageView mTitleImg = helper.getView(R.id.title_img);
        TextView mTitleTv = helper.getView(R.id.title_tv);

        // The title is hidden when titlevalue, the value loaded as the title image, is empty, or
        // when the module id is 11, 34 or 49. In that case the image height drops to 0, its
        // drawable is cleared and the title text is gone.
        if (TextUtils.isEmpty(homePageBean.getTitlevalue()) || homePageBean.getId() == 11 || homePageBean.getId() == 34 || homePageBean.getId() == 49) {
            RelativeLayout.LayoutParams layoutParamsTitle = (RelativeLayout.LayoutParams) mTitleImg.getLayoutParams();
            layoutParamsTitle.height = 0;
            mTitleImg.setLayoutParams(layoutParamsTitle);
            mTitleImg.setImageDrawable(null);
            mTitleTv.setVisibility(View.GONE);
        } else {
            RelativeLayout.LayoutParams layoutParamsTitle = (RelativeLayout.LayoutParams) mTitleImg.getLayoutParams();
            // A visible title image is a tenth of the screen width tall, 108 pixels on a
            // 1080-pixel screen.
            layoutParamsTitle.height = screenWidth / 10;
            mTitleImg.setLayoutParams(layoutParamsTitle);
            ImageCacheUtil.loadImageCenterCrop(mContext, mTitleImg, homePageBean.getTitlevalue());
            // The title text is made visible and clickable only when a link type is set. With an
            // empty one, this branch does nothing to it.
            if (TextUtils.isEmpty(homePageBean.getLinktype())) {
            } else {
                mTitleTv.setVisibility(View.VISIBLE);
                mTitleTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Navigation needs a non-empty linkhref and parses the link type string to
                        // an int. The click is passed to ASMProbeHelp afterwards whether or not
                        // navigation ran.
                        if (!TextUtils.isEmpty(homePageBean.getLinkhref())) {
                            clickEvent(homePageBean.getLinkhref(), Integer.parseInt(homePageBean.getLinktype()));
                        }
                        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                    }
                });
            }
        }
    }

    /**
     * Logs the link and type concatenated, then hands everything, including the trailing context
     * labels, to ActivityUtils.clickEvent.
     */
    private void clickEvent(String linkWay, int linkType, String... type) {
        DebugLog.d(linkWay + linkType);

        activityUtils.clickEvent(linkWay, linkType, type);
    }

    /**
     * Parses the link type first. A null or non-numeric value is caught and logged, and no
     * navigation happens.
     */
    private void clickEvent(String linkWay, String linkType, String... type) {
        DebugLog.d(linkWay + linkType);
        try {
            activityUtils.clickEvent(linkWay, Integer.parseInt(linkType), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Applies only under a StaggeredGridLayoutManager. Product cards and ad banners take one span
     * and tile across the columns. Every other type spans the full width and gets the grey mode
     * set by FirstPageFragment.isGrayMode.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            if (getItemViewType(holder.getAdapterPosition()) == VIEW_TYPE_4 || getItemViewType(holder.getAdapterPosition()) == VIEW_TYPE_7) {
                p.setFullSpan(false);
                int spanIndex = p.getSpanIndex();
            } else {
                p.setFullSpan(true);
                SaturationUtil.setViewGreyMode(holder.itemView, FirstPageFragment.isGrayMode);
            }
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    private static String getPrettyNumber(double number) {
        return BigDecimal.valueOf(new BigDecimal(number).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue())
                .stripTrailingZeros().toPlainString(); // 去掉多余位
    }

    /**
     * Adds one item to the cart. memberId, skuid and qty go into a JSON body, which
     * RequestUtils.prepareReq wraps with the method name, and xUtils posts it as JSON. On success,
     * a non-empty message from the response is shown as a toast; a missing message or malformed
     * response is caught and logged, and transport errors are only logged.
     */
    private void addCart(String sysno, int num) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/AddSingleToCart");
        JSONObject object = new JSONObject();
        try {
            // The member id comes from MyPreference. The product-card handler calls addCart only
            // after checking that it is non-empty.
            object.put("memberId", MyPreference.getInstance(mContext).getMemberID());

            object.put("skuid", sysno);
            object.put("qty", num);
            RequestUtils tools = new RequestUtils(mContext, params);
            String jsonString = tools.prepareReq(object.toString(), "Shopping.BuyCart.AddSingleToCart");

            DebugLog.e(jsonString);
            params.setBodyContent(jsonString);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request runs asynchronously; nothing in the adapter waits for it or refreshes
        // afterwards.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    String msg = jsonObject.getString("message");
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showMsg(mContext, msg);
                    }
                } catch (JSONException e) {
                    DebugLog.e(e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Gives a style-1, 2 or 3 module root its bgimg when any advert uses layout id 19, and
     * reserves bottom padding for it.
     */
    private void isHaveLayout19(RoundLinearLayout llRoot, HomePageBeans item) {
        // Padding is cleared on every call, before any early return, so a recycled root never
        // keeps the bottom padding of an earlier module.
        if (llRoot != null) {
            llRoot.setPadding(0, 0, 0, 0);
        }
        boolean isHave = false;
        List<HomePageBeans.Advertitem> advertitem = item.getAdvertitem();
        if (advertitem == null || advertitem.size() == 0) {
            return;
        }
        // Only whether some advert has layoutid 19 matters, so the loop stops at the first match.
        for (HomePageBeans.Advertitem advert : advertitem) {
            if (advert.getLayoutid() == 19) {
                isHave = true;
                break;
            }
        }
        if (!isHave) {
            return;
        }
        String bgimg = item.getBgimg();
        if (TextUtils.isEmpty(bgimg)) {
            return;
        }
        DebugLog.d("背景19===>>" + bgimg);
        // The background arrives asynchronously through Glide into a SimpleTarget, while the
        // bottom padding below is applied at once.
        Glide.with(mContext).load(bgimg).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                llRoot.setBackground(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        // The bottom padding uses the sku_module_space dimension resource.
        llRoot.setPadding(0, 0, 0, ResUtil.getDimens(R.dimen.sku_module_space));
    }

    /**
     * Works like isHaveLayout19 but for layout id 26. It leaves padding alone and loads into a
     * CustomTarget.
     */
    private void isHaveLayout26(RoundLinearLayout llRoot, HomePageBeans item) {
        boolean isHave = false;
        List<HomePageBeans.Advertitem> advertitem = item.getAdvertitem();
        if (advertitem == null || advertitem.size() == 0) {
            return;
        }
        for (HomePageBeans.Advertitem advert : advertitem) {
            if (advert.getLayoutid() == 26) {
                isHave = true;
                break;
            }
        }
        if (!isHave) {
            return;
        }
        String bgimg = item.getBgimg();
        if (TextUtils.isEmpty(bgimg)) {
            return;
        }
        Glide.with(mContext).load(bgimg).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                llRoot.setBackground(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Multiplies by the display density and rounds to the nearest pixel: 10dp at density 2.75 is
     * 27.5, which rounds to 28.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(scale * dpValue);
    }

    /**
     * The listener is called from the tab-bar selection handler after defaultIndex has been
     * updated.
     */
    public void setTabChangeListener(TabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    /**
     * The stored listener is read each time a nested adapter fires, so it may be set or replaced
     * after binding.
     */
    public void setOnCountdownEndListener(HomeDataItemAdapter.OnCountdownEndListener onCountdownEndListener) {
        this.onCountdownEndListener = onCountdownEndListener;
    }

    /**
     * Read when a nested adapter reports a bottom-title click, before currBottomTitleIndex is
     * updated.
     */
    public void setOnBottomTitleClickListener(HomeDataItemAdapter.OnBottomTitleClickListener onBottomTitleClickListener) {
        this.onBottomTitleClickListener = onBottomTitleClickListener;
    }

    /**
     * Receives the index of the newly selected top tab.
     */
    public interface TabChangeListener {
        void tabChange(int position);
    }

    /**
     * Read at the moment a nested banner change is relayed. Setting it after binding therefore
     * still applies to nested adapters that already exist.
     */
    public void setOnBannerChangeListener(HomeDataItemAdapter.OnBannerChangeListener onBannerChangeListener) {
        this.onBannerChangeListener = onBannerChangeListener;
    }

    private HomeDataItemAdapter.OnBannerChangeListener onBannerChangeListener;

    /**
     * Affects only nested adapters built in later binds; existing ones keep the list they were
     * given.
     */
    public void setSecKillDataList(List<HomeSeckillData> secKillDataList) {
        this.secKillDataList = secKillDataList;
    }

    /**
     * No refresh is triggered; the new index is used by the next bind or click.
     */
    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    /**
     * Takes effect the next time the tab-bar item is bound.
     */
    public void setShowTab(boolean isShowTab) {
        this.isShowTab = isShowTab;
    }

    /**
     * Changes what later product-card clicks report and what newly built nested adapters receive.
     */
    public void setCurrBottomTitleIndex(int currBottomTitleIndex) {
        this.currBottomTitleIndex = currBottomTitleIndex;
    }

    /**
     * Selected-colour string that convert applies to nested adapters when it is non-empty. It
     * stays null until setBottomSelectColor is called.
     */
    private String color;

    public void setBottomSelectColor(String color) {
        this.color = color;
    }

    public void setSkuStartIndex(int skuStartIndex) {
        this.skuStartIndex = skuStartIndex;
    }

    /**
     * Each nested adapter receives this flag when it is constructed.
     */
    public boolean isHaveTab() {
        return isHaveTab;
    }

    public void setHaveTab(boolean haveTab) {
        isHaveTab = haveTab;
    }

    /**
     * Stays false unless setHaveTab changes it.
     */
    private boolean isHaveTab = false;

    /**
     * Rebuilt on each product-card bind that has label data, then handed to the coupon-row
     * adapter.
     */
    private List<String> autoLableList;
    /**
     * Label data of the product card being bound, stored in a field rather than a local. Every
     * product-card bind overwrites it, and the price-hint step of the same bind reads it again.
     */
    private GoodsLabelBean goodsLabelBean;
}
