/*
 * Binds each row of a store home page list according to its view type: a banner, a video, rows of
 * one, two or three images, a five-column shortcut grid, a spacer, a category tab bar, and goods
 * cards. The constructor maps each view type to a layout, and convert dispatches on that type.
 * Module sizes are given in units of a 750-wide design and are scaled to the screen width measured
 * at construction. Every image, banner or shortcut tap goes through clickEvent, which hands the
 * tapped entry's link type and content to ActivityUtils. The tab row's position and selected index
 * are kept in fields, so setDefaultIndex can redraw that one row.
 */
package com.fendador.activity.thirdStore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fendador.activity.R;
import com.fendador.activity.thirdStore.bean.ThirdStoreHomeGoodsBean;
import com.fendador.activity.thirdStore.bean.ThirdStoreHomeModuleBean;
import com.fendador.activity.thirdStore.bean.ThirdStoreHomeModuleItemBean;
import com.fendador.activity.thirdStore.bean.ThirdStoreHomeMultiItemBean;
import com.fendador.activity.thirdStore.listener.OnAddCartListener;
import com.fendador.activity.thirdStore.view.AysJzvd;
import com.fendador.activity.thirdStore.view.AysMediaInterface;
import com.fendador.activity.thirdStore.view.ThirdStoreGlideImageLoader;
import com.fendador.activity.thirdStore.view.ThirdStoreTabLayout;
import com.fendador.backbean.GoodsLabelBean;
import com.fendador.eshoppinng.adapter.POPProductListCouponsAdapter;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AppTools;
import com.fendador.util.ImageLoadUtil;
import com.fendador.util.activityutils.ActivityUtils;
import com.fendador.view.RoundLinearLayout;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 三方门店首页Adapter
 */
public class ThirdStoreHomeAdapter extends BaseMultiItemQuickAdapter<ThirdStoreHomeMultiItemBean, BaseViewHolder> {

    // 0 banner
    public static final int VIEW_TYPE_THIRD_STORE_BANNER = 0;
    // 1 video
    public static final int VIEW_TYPE_THIRD_STORE_VIDEO = 1;
    // 2 一张图片
    public static final int VIEW_TYPE_THIRD_STORE_ONE_IMAGE = 2;
    // 3 两张图片
    public static final int VIEW_TYPE_THIRD_STORE_TWO_IMAGE = 3;
    // 4 三张图片
    public static final int VIEW_TYPE_THIRD_STORE_THREE_IMAGE = 4;
    // 5 快捷导航
    public static final int VIEW_TYPE_THIRD_STORE_NAVIGATION = 5;
    // 6 占位板块
    public static final int VIEW_TYPE_THIRD_STORE_STATION = 6;
    // 98 底部固定tab
    public static final int VIEW_TYPE_THIRD_STORE_BOTTOM_TAB = 98;
    //99 底部商品
    public static final int VIEW_TYPE_THIRD_STORE_BOTTOM_GOODS = 99;

    // 参数1：是否需要圆角
    public static final int IS_HAVE_RADIUS = 1;

    /**
     * Screen width in pixels, read once at construction; every design value is scaled as
     * screenWidth * value / 750.
     */
    private final int screenWidth;
    /**
     * Receives the parsed link type and content of a tapped module entry in clickEvent.
     */
    private final ActivityUtils activityUtils;
    // 底部tab index
    private int tabIndex = 0;
    //标签列表
    private GoodsLabelBean goodsLabelBean;
    /**
     * Labels built for the goods card being bound; the field is replaced on each goods bind, so it
     * only holds the latest card's labels.
     */
    private List<String> autoLableList;

    /**
     * Each view type must be registered here with addItemType before binding, or the base adapter
     * has no layout to inflate for it.
     */
    public ThirdStoreHomeAdapter(Context context, ActivityUtils activityUtils, List<ThirdStoreHomeMultiItemBean> data) {
        super(data);
        this.activityUtils = activityUtils;
        addItemType(VIEW_TYPE_THIRD_STORE_BANNER, R.layout.item_third_store_home_banner);
        addItemType(VIEW_TYPE_THIRD_STORE_VIDEO, R.layout.item_third_store_home_video);
        addItemType(VIEW_TYPE_THIRD_STORE_ONE_IMAGE, R.layout.item_third_store_home_one_image);
        addItemType(VIEW_TYPE_THIRD_STORE_TWO_IMAGE, R.layout.item_third_store_home_two_image);
        addItemType(VIEW_TYPE_THIRD_STORE_THREE_IMAGE, R.layout.item_third_store_home_three_image);
        addItemType(VIEW_TYPE_THIRD_STORE_NAVIGATION, R.layout.item_third_store_home_navigation);
        addItemType(VIEW_TYPE_THIRD_STORE_STATION, R.layout.item_third_store_home_station);
        addItemType(VIEW_TYPE_THIRD_STORE_BOTTOM_TAB, R.layout.item_third_store_home_bottom_tab);
        addItemType(VIEW_TYPE_THIRD_STORE_BOTTOM_GOODS, R.layout.item_third_store_home_goods);
        screenWidth = ScreenUtils.getScreenWidth(context);
    }

    /**
     * Branches on the holder's view type; every branch reads its own sizes, so a recycled view
     * gets fresh layout params whenever its values parse.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, ThirdStoreHomeMultiItemBean item) {
        if (helper.getItemViewType() == VIEW_TYPE_THIRD_STORE_BANNER) {
            // heightVal is in design units; e.g. screenWidth 1080 and heightVal 300 give a banner
            // 1080 * 300 / 750 = 432 px tall.
            ThirdStoreHomeModuleBean homeModule = item.getHomeModule();
            // 获取banner高度比例
            String heightVal = homeModule.getHeightVal();
            int height;
            try {
                height = Integer.parseInt(heightVal);
            } catch (Exception e) {
                e.printStackTrace();
                // When heightVal is not a number, the dp-converted 200 takes its place and is then
                // scaled by screenWidth / 750 like any design value.
                height = ScreenUtils.dp2PxInt(mContext, 200);
            }
            // 给banner设置默认高度
            Banner banner = helper.getView(R.id.banner);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
            layoutParams.height = screenWidth * height / 750;
            try {
                // 获取banner边距
                int paddingVal = Integer.parseInt(homeModule.getPaddingVal());
                // Integer division floors each step; with screenWidth 1080 and paddingVal 20 the
                // margin is 21600 / 750 = 28, so the width is 1080 - 56 = 1024.
                layoutParams.width = screenWidth - (screenWidth * paddingVal / 750 * 2);
                layoutParams.leftMargin = screenWidth * paddingVal / 750;
                layoutParams.rightMargin = screenWidth * paddingVal / 750;
            } catch (Exception e) {
                e.printStackTrace();
                // A padding value that does not parse gives a full-width banner with no side
                // margins.
                layoutParams.width = screenWidth;
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
            }
            banner.setLayoutParams(layoutParams);
            // The banner is sized before setBanner so the image loader gets the final width and
            // height it should draw at.
            setBanner(banner, mData.get(helper.getAdapterPosition()).getHomeModule(), layoutParams.width, layoutParams.height);
        } else if (helper.getItemViewType() == VIEW_TYPE_THIRD_STORE_VIDEO) {
            ThirdStoreHomeModuleBean homeModule = item.getHomeModule();
            AysJzvd videoPlayer = helper.getView(R.id.jzvd);
            // 获取视频高度比例
            String heightVal = homeModule.getHeightVal();
            int height;
            try {
                height = Integer.parseInt(heightVal);
            } catch (Exception e) {
                e.printStackTrace();
                height = ScreenUtils.dp2PxInt(mContext, 200);
            }
            // 给视频设置高度
            int realHeight = (height * screenWidth) / 750;
            int realWidth = screenWidth;
            // Layout params change only when paddingVal parses; otherwise the player keeps
            // whatever size it had, while realWidth stays at the full screen width for the poster
            // load.
            try {
                // 获取视频边距
                int paddingVal = Integer.parseInt(homeModule.getPaddingVal());
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) videoPlayer.getLayoutParams();
                realWidth = screenWidth - (screenWidth * paddingVal / 750 * 2);
                layoutParams.width = realWidth;
                layoutParams.height = realHeight;
                layoutParams.leftMargin = screenWidth * paddingVal / 750;
                layoutParams.rightMargin = screenWidth * paddingVal / 750;
                videoPlayer.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The start button icon is set before the data check, so it is applied even when the
            // module has no video entry.
            videoPlayer.startButton.setImageResource(R.mipmap.ic_video_suspend);
            if (homeModule.getData() == null || homeModule.getData().size() == 0) {
                return;
            }
            // Only the first data entry is used: its img is the poster and its content is the
            // video URL passed to setUp.
            ImageLoadUtil.loadImageWH(mContext, videoPlayer.posterImageView, homeModule.getData().get(0).getImg(), realWidth, realHeight);
            String url = homeModule.getData().get(0).getContent();
            videoPlayer.setUp(url, "", 0, AysMediaInterface.class);
        } else if (helper.getItemViewType() == VIEW_TYPE_THIRD_STORE_ONE_IMAGE) {
            ThirdStoreHomeModuleBean homeModule = item.getHomeModule();
            // 获取图片高度比例
            String heightVal = homeModule.getHeightVal();
            int height;
            try {
                height = Integer.parseInt(heightVal);
            } catch (Exception e) {
                e.printStackTrace();
                height = ScreenUtils.dp2PxInt(mContext, 200);
            }
            ImageView img = helper.getView(R.id.riv_img);
            RoundLinearLayout rlParent = helper.getView(R.id.rl_parent);
            // The position is read when tapped, not when bound, so a recycled or moved row reports
            // the item now at that position.
            img.setOnClickListener(v ->
                    clickEvent(mData.get(helper.getAdapterPosition()).getHomeModule(), 0)
            );
            // Only a radiusVal equal to IS_HAVE_RADIUS rounds the corners (8 dp); any other value
            // squares them, so a recycled view loses an earlier radius.
            if (homeModule.getRadiusVal() == IS_HAVE_RADIUS) {
                rlParent.setRadius(ScreenUtils.dp2Px(mContext, 8));
            } else {
                rlParent.setRadius(0);
            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rlParent.getLayoutParams();
            // If paddingVal does not parse, the width and side margins keep their previous values
            // and only the height below is updated.
            try {
                // 获取图片边距
                int paddingVal = Integer.parseInt(homeModule.getPaddingVal());
                layoutParams.leftMargin = screenWidth * paddingVal / 750;
                layoutParams.rightMargin = screenWidth * paddingVal / 750;
                layoutParams.width = screenWidth - (screenWidth * paddingVal / 750 * 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            layoutParams.height = screenWidth * height / 750;
            rlParent.setLayoutParams(layoutParams);
            // With no data the container is still sized, but no image is loaded into it.
            if (homeModule.getData() == null || homeModule.getData().size() == 0) {
                return;
            }
            String imgUrl = homeModule.getData().get(0).getImg();
            ImageLoadUtil.loadImageWH(mContext, img, imgUrl, layoutParams.width, layoutParams.height);
        } else if (helper.getItemViewType() == VIEW_TYPE_THIRD_STORE_TWO_IMAGE) {
            final View itemView = helper.itemView;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            ThirdStoreHomeModuleBean homeModule = item.getHomeModule();
            // 获取图片高度比例
            String heightVal = homeModule.getHeightVal();
            int height;
            try {
                height = Integer.parseInt(heightVal);
            } catch (Exception e) {
                e.printStackTrace();
                height = ScreenUtils.dp2PxInt(mContext, 200);
            }
            //获取边距
            int paddingVal = 0;
            int marginVal = 0;
            try {
                // Both values share one try block: if paddingVal parses but marginVal does not,
                // the parsed padding stays and the margin is 0; if paddingVal fails, both stay 0.
                paddingVal = Integer.parseInt(homeModule.getPaddingVal());
                marginVal = Integer.parseInt(homeModule.getMarginVal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 设置外边距
            layoutParams.leftMargin = screenWidth * paddingVal / 750;
            layoutParams.rightMargin = screenWidth * paddingVal / 750;
            itemView.setLayoutParams(layoutParams);
            // 给左边的图片设置高度
            RoundLinearLayout rlLeftParent = helper.getView(R.id.rl_img_left_parent);
            ImageView imgLeft = helper.getView(R.id.riv_img_left);
            ViewGroup.MarginLayoutParams leftLayoutParams = (ViewGroup.MarginLayoutParams) rlLeftParent.getLayoutParams();
            // Each image takes half of what is left after both paddings and the gap; e.g. 1080
            // width, padding 20, margin 10: 43200 / 750 = 57 and 10800 / 750 = 14, so (1080 - 57 -
            // 14) / 2 = 504.
            leftLayoutParams.width = (screenWidth - (screenWidth * paddingVal * 2 / 750) - (screenWidth * marginVal / 750)) / 2;
            leftLayoutParams.height = screenWidth * height / 750;
            rlLeftParent.setLayoutParams(leftLayoutParams);
            // The left image needs at least one entry and the right image at least two; an image
            // without its entry gets a sized, empty container.
            if (homeModule.getData() != null && homeModule.getData().size() != 0) {
                String imgLeftUrl = homeModule.getData().get(0).getImg();
                ImageLoadUtil.loadImageWH(mContext, imgLeft, imgLeftUrl, leftLayoutParams.width, leftLayoutParams.height);
            }
            // 给右边的图片设置高度
            RoundLinearLayout rlRightParent = helper.getView(R.id.rl_img_right_parent);
            ImageView imgRight = helper.getView(R.id.riv_img_right);
            ViewGroup.MarginLayoutParams rightLayoutParams = (ViewGroup.MarginLayoutParams) rlRightParent.getLayoutParams();
            rightLayoutParams.leftMargin = screenWidth * marginVal / 750;
            // The right image copies the left width, so both halves are always the same size.
            rightLayoutParams.width = leftLayoutParams.width;
            rightLayoutParams.height = screenWidth * height / 750;
            rlRightParent.setLayoutParams(rightLayoutParams);
            if (homeModule.getData() != null && homeModule.getData().size() > 1) {
                String imgRightUrl = homeModule.getData().get(1).getImg();
                ImageLoadUtil.loadImageWH(mContext, imgRight, imgRightUrl, rightLayoutParams.width, rightLayoutParams.height);
            }
            RoundLinearLayout rllItem = helper.getView(R.id.rll_item);
            // The row container and each image container get the same radius, so the outer and
            // inner corners match.
            if (homeModule.getRadiusVal() == IS_HAVE_RADIUS) {
                rlLeftParent.setRadius(ScreenUtils.dp2Px(mContext, 8));
                rlRightParent.setRadius(ScreenUtils.dp2Px(mContext, 8));
                rllItem.setRadius(ScreenUtils.dp2Px(mContext, 8));
            } else {
                rlLeftParent.setRadius(0);
                rlRightParent.setRadius(0);
                rllItem.setRadius(0);
            }

            // The tap index (0 or 1) picks the data entry in clickEvent, which ignores it when
            // that entry is missing.
            imgLeft.setOnClickListener(v ->
                    clickEvent(mData.get(helper.getAdapterPosition()).getHomeModule(), 0)
            );
            imgRight.setOnClickListener(v ->
                    clickEvent(mData.get(helper.getAdapterPosition()).getHomeModule(), 1)
            );
        } else if (helper.getItemViewType() == VIEW_TYPE_THIRD_STORE_THREE_IMAGE) {
            final View itemView = helper.itemView;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            ThirdStoreHomeModuleBean homeModule = item.getHomeModule();
            // 获取图片高度比例
            String heightVal = homeModule.getHeightVal();
            int height;
            try {
                height = Integer.parseInt(heightVal);
            } catch (Exception e) {
                e.printStackTrace();
                height = ScreenUtils.dp2PxInt(mContext, 200);
            }
            //获取边距等
            int paddingVal = 0;
            int marginVal = 0;
            try {
                // Parsing is the same as in the two-image row: a margin that fails to parse leaves
                // an already parsed padding in place.
                paddingVal = Integer.parseInt(homeModule.getPaddingVal());
                marginVal = Integer.parseInt(homeModule.getMarginVal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 设置外边距
            layoutParams.leftMargin = screenWidth * paddingVal / 750;
            layoutParams.rightMargin = screenWidth * paddingVal / 750;
            itemView.setLayoutParams(layoutParams);
            // 给左边的图片设置高度
            RoundLinearLayout rlLeftParent = helper.getView(R.id.rl_img_left_parent);
            ImageView imgLeft = helper.getView(R.id.riv_img_left);
            ViewGroup.LayoutParams leftLayoutParams = rlLeftParent.getLayoutParams();
            // Three equal widths from the space left after two gaps and two paddings; e.g. 1080
            // width, padding 20, margin 10: 10800 / 750 = 14, doubled 28; 21600 / 750 = 28,
            // doubled 56; (1080 - 28 - 56) / 3 = 332.
            leftLayoutParams.width = (screenWidth - (marginVal * screenWidth / 750 * 2) - (paddingVal * screenWidth / 750 * 2)) / 3;
            leftLayoutParams.height = screenWidth * height / 750;
            rlLeftParent.setLayoutParams(leftLayoutParams);
            if (homeModule.getData() != null && homeModule.getData().size() != 0) {
                String imgLeftUrl = homeModule.getData().get(0).getImg();
                ImageLoadUtil.loadImageWH(mContext, imgLeft, imgLeftUrl, leftLayoutParams.width, leftLayoutParams.height);
            }
            // 给中间的图片设置高度
            RoundLinearLayout rlCenterParent = helper.getView(R.id.rl_img_center_parent);
            ImageView imgCenter = helper.getView(R.id.riv_img_center);
            // Only the center image carries margins on both sides, which makes the two gaps
            // between the three images.
            ViewGroup.MarginLayoutParams centerLayoutParams = (ViewGroup.MarginLayoutParams) rlCenterParent.getLayoutParams();
            centerLayoutParams.width = leftLayoutParams.width;
            centerLayoutParams.height = screenWidth * height / 750;
            centerLayoutParams.leftMargin = screenWidth * marginVal / 750;
            centerLayoutParams.rightMargin = screenWidth * marginVal / 750;
            rlCenterParent.setLayoutParams(centerLayoutParams);
            if (homeModule.getData() != null && homeModule.getData().size() > 1) {
                String imgCenterUrl = homeModule.getData().get(1).getImg();
                ImageLoadUtil.loadImageWH(mContext, imgCenter, imgCenterUrl, centerLayoutParams.width, centerLayoutParams.height);
            }
            // 给右边的图片设置高度
            RoundLinearLayout rlRightParent = helper.getView(R.id.rl_img_right_parent);
            ImageView imgRight = helper.getView(R.id.riv_img_right);
            ViewGroup.LayoutParams rightParams = rlRightParent.getLayoutParams();
            rightParams.width = leftLayoutParams.width;
            rightParams.height = screenWidth * height / 750;
            rlRightParent.setLayoutParams(rightParams);
            // Each image loads only when its entry exists: index 0 for left, 1 for center, 2 for
            // right.
            if (homeModule.getData() != null && homeModule.getData().size() > 2) {
                String imgRightUrl = homeModule.getData().get(2).getImg();
                ImageLoadUtil.loadImageWH(mContext, imgRight, imgRightUrl, rightParams.width, rightParams.height);
            }

            RoundLinearLayout rllItem = helper.getView(R.id.rll_item);
            if (homeModule.getRadiusVal() == IS_HAVE_RADIUS) {
                rlLeftParent.setRadius(ScreenUtils.dp2Px(mContext, 8));
                rlCenterParent.setRadius(ScreenUtils.dp2Px(mContext, 8));
                rlRightParent.setRadius(ScreenUtils.dp2Px(mContext, 8));
                rllItem.setRadius(ScreenUtils.dp2Px(mContext, 8));
            } else {
                rlLeftParent.setRadius(0);
                rlCenterParent.setRadius(0);
                rlRightParent.setRadius(0);
                rllItem.setRadius(0);
            }
            // The indexes 0, 1 and 2 follow the left-to-right order of the images and their data
            // entries.
            imgLeft.setOnClickListener(v ->
                    clickEvent(mData.get(helper.getAdapterPosition()).getHomeModule(), 0)
            );
            imgCenter.setOnClickListener(v ->
                    clickEvent(mData.get(helper.getAdapterPosition()).getHomeModule(), 1)
            );
            imgRight.setOnClickListener(v ->
                    clickEvent(mData.get(helper.getAdapterPosition()).getHomeModule(), 2)
            );
        } else if (helper.getItemViewType() == VIEW_TYPE_THIRD_STORE_NAVIGATION) {
            RecyclerView rv = helper.getView(R.id.rv_navigation);
            // A fresh five-column grid manager and adapter are made on every bind, so the inner
            // list always shows this row's module data.
            rv.setLayoutManager(new GridLayoutManager(mContext, 5));
            rv.setNestedScrollingEnabled(false);
            ThirdStoreHomeModuleBean homeModule = item.getHomeModule();
            // A null module leaves an empty list, so the grid shows nothing instead of reading a
            // missing module.
            List<ThirdStoreHomeModuleItemBean> data = new ArrayList<>();
            if (homeModule != null) {
                data = homeModule.getData();
            }
            // 设置快捷导航模块
            ThirdStoreHomeNavigationAdapter adapter = new ThirdStoreHomeNavigationAdapter(R.layout.item_third_store_home_navigation_item, data);
            rv.setAdapter(adapter);
            // 导航模块点击
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                clickEvent(mData.get(helper.getAdapterPosition()).getHomeModule(), position);
            });
        } else if (helper.getItemViewType() == VIEW_TYPE_THIRD_STORE_STATION) {
            ThirdStoreHomeModuleBean homeModule = item.getHomeModule();
            final View itemView = helper.itemView;
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // 获取板块高度比例
            try {
                int height = Integer.parseInt(homeModule.getHeightVal());
                // 设置板块高度
                layoutParams.height = screenWidth * height / 750;
            } catch (Exception e) {
                e.printStackTrace();
            }
            itemView.setLayoutParams(layoutParams);
        } else if (helper.getItemViewType() == VIEW_TYPE_THIRD_STORE_BOTTOM_TAB) {
            // BaseViewHolder.setGone with true makes the tab bar visible.
            helper.setGone(R.id.tl_title, true);
            // 记录当前底部tab index
            tabIndex = helper.getAdapterPosition();
            ThirdStoreTabLayout tabTitle = helper.getView(R.id.tl_title);
            // 判断商品分类数量
            if (item.getContenxtList().size() <= 4) {
                tabTitle.setTabGravity(TabLayout.GRAVITY_FILL);
                tabTitle.setTabMode(TabLayout.MODE_FIXED);
            } else {
                tabTitle.setTabGravity(TabLayout.GRAVITY_CENTER);
                tabTitle.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
            // The stored defaultIndex preselects a tab, so a rebind keeps the last choice.
            tabTitle.bindData(item.getContenxtList(), defaultIndex);
            // The choice is saved before the listener is told, so a rebind during the callback
            // shows the new tab.
            tabTitle.setTabSelectListener(selectIndex -> {
                defaultIndex = selectIndex;
                if (tabChangeListener != null) {
                    tabChangeListener.tabChange(selectIndex);
                }
            });
        } else if (helper.getItemViewType() == VIEW_TYPE_THIRD_STORE_BOTTOM_GOODS) {
            //商品图片
            ImageView ivGoods = helper.getView(R.id.iv_goods);
            ThirdStoreHomeGoodsBean homeGoods = item.getHomeGoods();
            autoLableList = new ArrayList<>();
            // The label data drives the price lines, the label list and the text label; when it is
            // null all of them are hidden in the else branch.
            goodsLabelBean = homeGoods.getAysGoodsLabelDTO();
            //优惠标签
            RecyclerView rvCoupons = helper.getView(R.id.rv_Coupons);
            LinearLayout ll_Maxprice = helper.getView(R.id.ll_Maxprice);
            LinearLayout ll_YgMoney = helper.getView(R.id.ll_YgMoney);
            TextView tv_maxprice = helper.getView(R.id.tv_Maxprice);
            TextView tv_YgMoney = helper.getView(R.id.tv_YgMoney);
            if (goodsLabelBean != null) {
                // A future price is shown only when it is above 0 and below the parsed sale price;
                // e.g. future 8.5 with sale "10" shows 8.5 and hides the max price.
                if (goodsLabelBean.getFuturePrice() != null && goodsLabelBean.getFuturePrice() > 0 && goodsLabelBean.getFuturePrice() < Double.parseDouble(homeGoods.getSalePrice())) {
                    ll_YgMoney.setVisibility(View.VISIBLE);
                    tv_YgMoney.setText(AppTools.getPrice(goodsLabelBean.getFuturePrice().toString()));
                    ll_Maxprice.setVisibility(View.GONE);
                } else {
                    ll_YgMoney.setVisibility(View.GONE);
                    // Without a usable future price, the max price line is shown only for a value
                    // above 0.
                    if (goodsLabelBean.getMaxPrice() != null && goodsLabelBean.getMaxPrice() > 0) {
                        ll_Maxprice.setVisibility(View.VISIBLE);
                        tv_maxprice.setText(AppTools.getPrice(String.valueOf(goodsLabelBean.getMaxPrice())));
                    } else {
                        ll_Maxprice.setVisibility(View.GONE);
                    }
                }
                autoLableList = new ArrayList<>();
                //商品标签新加赠品，换购标签
                if (goodsLabelBean.getCouponLabelContent() != null && goodsLabelBean.getCouponLabelContent().size() != 0) {
                    //礼品和换购只显示一个优惠券标签
                    if ((goodsLabelBean.getGiftMark() != null && goodsLabelBean.getGiftMark() == 1) || (goodsLabelBean.getTradeInMark() != null && goodsLabelBean.getTradeInMark() == 1)) {
                        List<String> list = new ArrayList<>();
                        list.add("coupon" + goodsLabelBean.getCouponLabelContent().get(0));
                        autoLableList.addAll(list);
                    } else {
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < goodsLabelBean.getCouponLabelContent().size(); i++) {
                            list.add("coupon" + goodsLabelBean.getCouponLabelContent().get(i));
                        }
                        autoLableList.addAll(list);
                    }
                }

                // The order is coupons, then activity labels, then the gift label, then the
                // trade-in label; e.g. coupons [A, B] with gift mark 1 give [couponA, activity
                // labels..., 赠品].
                if (goodsLabelBean.getActivityLabelContent() != null && goodsLabelBean.getActivityLabelContent().size() != 0) {
                    autoLableList.addAll(goodsLabelBean.getActivityLabelContent());
                }
                if (goodsLabelBean.getGiftMark() != null && goodsLabelBean.getGiftMark() == 1) {
                    List<String> list = new ArrayList<>();
                    list.add("赠品");
                    autoLableList.addAll(list);
                }
                if (goodsLabelBean.getTradeInMark() != null && goodsLabelBean.getTradeInMark() == 1) {
                    List<String> list = new ArrayList<>();
                    list.add("换购");
                    autoLableList.addAll(list);
                }
                //设置标签
                rvCoupons.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false) {
                    //数据填充后调用
                    @Override
                    public void onLayoutCompleted(RecyclerView.State state) {
                        super.onLayoutCompleted(state);
                        //布局填充完成后的position
                        int position = ((LinearLayoutManager) rvCoupons.getLayoutManager()).findLastCompletelyVisibleItemPosition() + 1;
                        if (position <= ((LinearLayoutManager) rvCoupons.getLayoutManager()).getChildCount()) {
                            //获取布局管理器中position位置的View
                            View childView = rvCoupons.getLayoutManager().findViewByPosition(position);
                            //只当childView（position位置）不为空时才处理
                            if (childView != null) {
                                //childView（position位置）无法完整显示在recyclerview可见布局里，则隐藏
                                childView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                });
                if (autoLableList == null ||
                        autoLableList.size() == 0) {
                    rvCoupons.setVisibility(View.GONE);
                } else {
                    rvCoupons.setVisibility(View.VISIBLE);
                    rvCoupons.setAdapter(new POPProductListCouponsAdapter(mContext, autoLableList));
                    // Layout is suppressed once the adapter is set, which keeps the label row
                    // fixed after it is filled.
                    rvCoupons.suppressLayout(true);
                }
                //标签
                if (goodsLabelBean.getLabelType() != null) {
                    helper.setTextColor(R.id.tv_label, mContext.getResources().getColor(R.color.text_search_lable));
                    helper.setBackgroundRes(R.id.tv_label, R.drawable.shape_search_label_light);
                }
                // The text label is visible only for non-empty content, and null content is shown
                // as an empty string.
                helper.setGone(R.id.tv_label, !TextUtils.isEmpty(goodsLabelBean.getLabelContent()));
                helper.setText(R.id.tv_label, goodsLabelBean.getLabelContent() != null ? goodsLabelBean.getLabelContent() : "");
            } else {
                rvCoupons.setVisibility(View.GONE);
                helper.setGone(R.id.tv_label, false);
                ll_YgMoney.setVisibility(View.GONE);
                ll_Maxprice.setVisibility(View.GONE);
            }

            RelativeLayout llEx = helper.getView(R.id.ll_ex);
            //设置父布局
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llEx.getLayoutParams();
            llEx.setLayoutParams(layoutParams);
            // Stock at or below 0 shows the sold-out overlay; the else branch hides it again on a
            // recycled card.
            if (homeGoods.getInventoryNowNum() <= 0) {
                //售空图片
                helper.getView(R.id.iv_soldout).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_soldout).setVisibility(View.GONE);
            }
            ImageLoadUtil.loadImage(mContext, ivGoods, homeGoods.getImage());
            TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
            // A cross-border flag of 1 puts the global logo in front of the name; any other value
            // uses the store icon.
            if (homeGoods.getFlagCrossBorder() == 1) {
                //设置前置图片
                AppTools.frontShopLogo(tvGoodsName, homeGoods.getSkuName(), R.mipmap.global_shop_logo);
            } else {
                //设置前置图片
                AppTools.frontShopLogo(tvGoodsName, homeGoods.getSkuName(),
                        R.drawable.ic_shop_pop);
            }
            helper.setText(R.id.tv_price, AppTools.changTVsize(homeGoods.getSalePrice()));
        }
    }

    /**
     * StaggeredGridLayoutManager模式下除底部商品外的条目占满行
     */
    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        // Under a staggered grid, goods cards take one column each while every other row spans the
        // full width; other layout managers are left alone.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) params;
            if (getItemViewType(holder.getAdapterPosition()) == VIEW_TYPE_THIRD_STORE_BOTTOM_GOODS) {
                lp.setFullSpan(false);
            } else {
                lp.setFullSpan(true);
            }
        }
        // The span is set before the base call so the row is already marked when the base adapter
        // handles the attach.
        super.onViewAttachedToWindow(holder);
    }

    /**
     * 设置banner滚动
     */
    private void setBanner(Banner banner, ThirdStoreHomeModuleBean item, int width, int height) {
        // Builds the URL list in data order; a null module or empty data returns before anything
        // is configured, so the banner keeps its earlier state.
        List<String> bannerImagesUrl = new ArrayList<>();
        if (item == null || item.getData() == null || item.getData().size() == 0) {
            return;
        }

        for (ThirdStoreHomeModuleItemBean homeModuleItemBeans : item.getData()) {
            bannerImagesUrl.add(homeModuleItemBeans.getImg());
        }

        // The loader gets the radius flag and the computed size, so each slide is drawn to the
        // banner's final dimensions.
        banner.setImageLoader(new ThirdStoreGlideImageLoader(item.getRadiusVal() == IS_HAVE_RADIUS, width, height));
        banner.isAutoPlay(true);
        banner.setDelayTime(2500);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setImages(bannerImagesUrl);
        // The banner reports the slide index, which clickEvent treats as the index into the same
        // module data.
        banner.setOnBannerListener(position -> {
            clickEvent(item, position);
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * 获取商品前面的元素数量
     */
    private int getGoodsBeforeElementNum() {
        // Counts entries that are not goods cards, e.g. banner, tab bar and three goods give 2; a
        // null list gives 0.
        if (mData == null) {
            return 0;
        }

        int num = 0;
        for (ThirdStoreHomeMultiItemBean base : mData) {
            if (base.getItemType() != VIEW_TYPE_THIRD_STORE_BOTTOM_GOODS) {
                num += 1;
            }
        }

        return num;
    }

    // 改变当前展示的tab位置
    public void setDefaultIndex(int defaultIndex) {
        // Stores the index and rebinds the tab row at tabIndex, which redraws the tab bar with
        // that index selected; tabIndex is 0 until the tab row has been bound.
        this.defaultIndex = defaultIndex;
        notifyItemChanged(tabIndex);
    }

    public void setTabSelectIndex(int position) {
        // Only stores the index, without a rebind; it shows the next time the tab row is bound.
        this.defaultIndex = position;
    }

    /**
     * Selected tab, read by bindData on each tab row bind and updated by taps and by both setters.
     */
    private int defaultIndex;

    // tab切换回调
    public interface TabChangeListener {
        void tabChange(int tabCategoryIndex);
    }

    /**
     * Told of tab taps after defaultIndex is updated; a null listener means taps only change the
     * stored index.
     */
    private TabChangeListener tabChangeListener;

    // 添加购物车回调
    private OnAddCartListener onAddCartListener;

    /**
     * Stores the add-to-cart callback; the shown binding code does not call it.
     */
    public void setOnAddCartListener(OnAddCartListener onAddCartListener) {
        this.onAddCartListener = onAddCartListener;
    }

    public void setTabChangeListener(TabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    /**
     * 处理点击事件
     */
    private void clickEvent(ThirdStoreHomeModuleBean homeModule, int position) {
        // Each guard returns without action: no module, an index at or past the data size, a null
        // entry, or an empty link type.
        if (homeModule == null) {
            return;
        }
        List<ThirdStoreHomeModuleItemBean> data = homeModule.getData();
        if (data == null || data.size() <= position) {
            return;
        }
        ThirdStoreHomeModuleItemBean item = data.get(position);
        if (item == null) {
            return;
        }
        String appLinkType = item.getAppLinkType();
        String appContent = item.getAppContent();
        if (TextUtils.isEmpty(appLinkType)) {
            return;
        }
        try {
            // The link type must be an integer string; e.g. "3" calls
            // activityUtils.clickEvent(appContent, 3), while a non-numeric value is caught,
            // printed and ignored.
            int type = Integer.parseInt(appLinkType);
            activityUtils.clickEvent(appContent, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
