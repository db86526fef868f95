/*
 * Binds a home page's mixed module list into a RecyclerView, with one layout per view type.
 * convert turns each advert item's JSON data string into LayoutBean entries and passes them to a
 * per-type binder. Most binders size images from screenWidth, load them, and attach click handlers
 * that first send a resource_click analytics event and then open the link through ActivityUtils.
 * Several binders keep state in adapter fields: the seckill countdown, the auto-advancing pop-up
 * pager timer, and the 3D card carousel's cards, indicators, index and auto-play handler.
 * onViewDetachedFromWindow stops those timers, and the host page registers callbacks for banner
 * colours, countdown end and bottom title taps.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import com.fendador.activity.R;
import com.fendador.activity.main.MyAplication;
import com.fendador.entity.HomePageBeans;
import com.fendador.entity.HomePageHeaderBeans;
import com.fendador.entity.HomeSeckillData;
import com.fendador.entity.LayoutBean;
import com.fendador.entity.imageInfoBean;
import com.fendador.eshoppinng.widget.banner.transformer.MultiSizePageTransformer;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.sku.widget.HotZoneImageView;
import com.fendador.util.DebugLog;
import com.fendador.util.FontCustom;
import com.fendador.util.activityutils.ActivityUtils;
import com.fendador.view.GlideRoundTransform;
import com.fendador.view.RoundLinearLayout;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.fendador.activity.goodsdetail.TimeUtil;
import com.fendador.activity.main.LimiteBuyActivity;
import com.fendador.activity.main.SalesPromotionActivity;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.fragment.FirstPageFragment;
import com.fendador.util.ImageCacheUtil;
import com.analysys.AnalysysAgent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;
import android.animation.ObjectAnimator;
import android.util.Log;
import androidx.constraintlayout.widget.ConstraintSet;
import android.graphics.Color;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.eshoppinng.widget.banner.Banner;
import com.fendador.eshoppinng.widget.banner.adapter.BannerImageAdapter;
import com.fendador.eshoppinng.widget.banner.holder.BannerImageHolder;
import com.fendador.eshoppinng.widget.banner.indicator.RectangleIndicator;
import com.fendador.eshoppinng.widget.banner.listener.OnBannerListener;
import com.fendador.eshoppinng.widget.banner.listener.OnPageChangeListener;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fendador.entity.MountingTitleBean;
import com.fendador.view.NoScrollLinearLayoutManager;
import java.util.Iterator;
import org.json.JSONObject;
import android.animation.AnimatorSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * A BRVAH multi-type adapter: each item's view type selects the layout registered in the
 * constructor, and convert binds that layout for the item.
 */
public class HomeDataItemAdapter extends BaseMultiItemQuickAdapter<HomePageBeans.Advertitem, BaseViewHolder> {
    /**
     * Receives the font colour and background image of the banner page being shown, from
     * setHigherBanner. In gray mode the colour is replaced by a fixed gray before the call.
     */
    public interface OnBannerChangeListener {
        void onBannerChange(String fontColor, String backgroundImage);
    }

        /**
     * OnCountdownEndListener
     * 倒计时结束回调监听
     */
    public interface OnCountdownEndListener {
        /**
         * Called from the countdown's onFinish, after the hour, minute and second fields have been
         * set to 00.
         */
        void onCountdownEnd();
    }

    /**
     * Called when a bottom title is tapped, with the tapped title's list position and the integer
     * parsed from that title's id string.
     */
    public interface OnBottomTitleClickListener {
        void onBottomTitleClick(int parentPosition, int currBottomTitleIndex);
    }

    /**
     * View type keys: the constructor registers each one to a layout and convert dispatches on it.
     * ITEM_TYPE_26 holds 39 and ITEM_TYPE_27 holds 27, the two layout ids whose data convert does
     * not parse.
     */
    public static final int ITEM_TYPE_1 = 1;
    public static final int ITEM_TYPE_2 = 2;
    public static final int ITEM_TYPE_3 = 3;
    public static final int ITEM_TYPE_4 = 4;
    public static final int ITEM_TYPE_5 = 5;
    public static final int ITEM_TYPE_6 = 6;
    public static final int ITEM_TYPE_7 = 7;
    public static final int ITEM_TYPE_8 = 8;
    public static final int ITEM_TYPE_9 = 9;
    public static final int ITEM_TYPE_10 = 10;
    public static final int ITEM_TYPE_11 = 11;
    public static final int ITEM_TYPE_12 = 12;
    public static final int ITEM_TYPE_19 = 19;
    public static final int ITEM_TYPE_20 = 20;
    public static final int ITEM_TYPE_21 = 21;
    public static final int ITEM_TYPE_26 = 39;
    public static final int ITEM_TYPE_27 = 27;
    public static final int ITEM_TYPE_28 = 28;
    public static final int ITEM_TYPE_37 = 37;
    public static final int ITEM_TYPE_38 = 38;
    public static final int ITEM_TYPE_41 = 41;
    /**
     * Registered to a layout in the constructor, but convert has no branch for it, so these rows
     * show their layout with nothing bound.
     */
    public static final int ITEM_TYPE_99 = 99;
    public static final int ITEM_TYPE_40 = 40;
    /**
     * Static, so it is shared by every instance of this adapter. The carousel touch listener sets
     * it on down, clears it once a move passes its thresholds, and reads it on up to choose
     * between tap handling and restarting auto-play.
     */
    public static boolean isClickEvent;
    /**
     * Set once a carousel touch moves more than 10 px, more horizontally than vertically. While it
     * is true, the parent is kept from intercepting the rest of the gesture.
     */
    public boolean isHorizontalScroll;
    private final LayoutInflater inflater;
    /**
     * Column position of this module list within the page. Analytics sends it as column_order, and
     * it is the third segment of every resource_id.
     */
    private final int parentPosition;
    private final int screenWidth;
    private final Gson gson;
    private final ActivityUtils activityUtils;
    private final HomePageBeans homePageBeans;
    /**
     * Index into headerList of the selected header tab. Click handlers read headerList only when
     * it has more than defaultIndex entries; otherwise category is not sent and the first
     * resource_id segment is empty.
     */
    private final int defaultIndex;
    /**
     * Passed to MountingTitleAdapter as the initially selected bottom title.
     */
    private final int currBottomTitleIndex;
    /**
     * Seckill sessions for the type 26 module. A null list hides that module entirely.
     */
    private final List<HomeSeckillData> secKillDataList;
        /** 首页的头部布局信息 */
    private final List<HomePageHeaderBeans> headerList;
    /**
     * Session chosen by findRightData at the last type 26 bind; findRightData has already set its
     * result to 0 or 1.
     */
    private HomeSeckillData rightData;
    private boolean isFirstLinesListRemoved = false;
    private SkillAdapter skillAdapter;
    private ImageView banner_image_bg;
    /**
     * Number of type 19 binds whose first entry had a null or "0" size. It wraps to 0 when it
     * reaches getItemCount. Every resource_id subtracts it from adapter position + 1, so with two
     * such binds a module at adapter position 5 reports 4.
     */
    private int item19num = 0;
    private int currentPosition = 0;
    private LinearLayout indicatorsContainer;
    /**
     * Cards of the 3D carousel: card i is built from kvBannerList entry i. indicators uses the
     * same indices, so all three lists must stay the same length.
     */
    private List<CarouselCardView> carouselCards;
    private ConstraintLayout carouselContainer;
    /**
     * Last card built in setupCarousel. The tap handler later overwrites it with the card at
     * currentIndex.
     */
    private CarouselCardView card;
    private List<View> indicators;
    /**
     * Index of the carousel card in the current slot; the next slot holds card (currentIndex + 1)
     * % size. setKvBanner does not reset it when the carousel is rebuilt.
     */
    private int currentIndex;
    /**
     * Checked by the swipe and indicator paths. The animate methods set it and then clear it again
     * before they return.
     */
    private boolean isAnimating = false;
    /**
     * Horizontal distance of the last fling, e2.x minus e1.x. Card animations read its sign, where
     * above 0 means a right swipe. Auto-play sets it to 0, which sends those animations down their
     * leftward branches.
     */
    private float diffX;
    /**
     * Seckill countdown from the last type 26 bind. It is cancelled when a type 26 view detaches.
     */
    private CountDownTimer countDownTimer;
        /** 倒计时结束回调监听 */
    private OnCountdownEndListener onCountdownEndListener;
    private GestureDetector gestureDetector;
    /**
     * Main-thread handler for carousel auto-play. It and autoPlayRunnable are created on the first
     * startAutoPlay and reused afterwards.
     */
    private Handler autoPlayHandler;
    /**
     * Highlight colour handed to MountingTitleAdapter. It is read when the type 27 row binds, so a
     * later setBottomSelectColor reaches the bar only after a rebind.
     */
    private String color;
    private Runnable autoPlayRunnable;
    private static final long AUTO_PLAY_INTERVAL = 3000; // 自动播放间隔（毫秒）
    private final long AUTO_PLAY_DELAY = 3000; // 自动播放延迟时间（毫秒）
    // 定义滑动阈值
    private static final int SWIPE_THRESHOLD = 100; // 滑动距离阈值
    private static final int SWIPE_VELOCITY_THRESHOLD = 600; // 滑动速度阈值
    private static final long ANIMATION_DURATION = 1000; // 动画持续时间（毫秒）
    /**
     * Timer that drives the type 37 pop-up pager. Every start replaces it and every stop cancels
     * it, so this adapter has at most one such timer running.
     */
    private Timer timer;
    /**
     * Pager of the most recently bound type 37 row. The timer task advances whichever pager this
     * field holds when the task runs.
     */
    private ViewPager popViewPager;
    private OnBannerChangeListener onBannerChangeListener;
        /** 底部栏目标题点击回调监听 */
    private OnBottomTitleClickListener onBottomTitleClickListener;
    /**
     * Entries of the 3D carousel. setKvBanner sets this list before card building, indicator
     * building and tap handling index into it.
     */
    private List<LayoutBean> kvBannerList;
    /**
     * Font for the three price fields of type 4. The constructor loads it once.
     */
    private Typeface mTypeface;
    private boolean isHaveTab;
    /**
     * Adds sku_space to the right of every item except the last, so no gap trails the strip. The
     * strips of types 1 and 2 get it once, on their first bind.
     */
    private final RecyclerView.ItemDecoration stripSpacing = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                outRect.right = ResUtil.getDimens(R.dimen.sku_space);
            }
        }
    };

    /**
     * Stores the page context and registers each view type's layout. The layout for ITEM_TYPE_40
     * depends on the carousel type of entry 0 in the page's first advert item: types 1 and 2 get
     * item_home_10, and any other value gets kv_banner.
     */
    HomeDataItemAdapter(LayoutInflater inflate, int parentPosition, List<HomePageHeaderBeans> headerList, int defaultIndex,
                        HomePageBeans homePageBeans, List<HomePageBeans.Advertitem> list, int screenWidth, Gson gson, ActivityUtils activityUtils, int currBottomTitleIndex,
                        List<HomeSeckillData> secKillList, boolean isHaveTab) {

        // The base adapter keeps this list as mData. setItemType27 later reads its first element.
        super(list);
        this.parentPosition = parentPosition;
        this.screenWidth = screenWidth;
        this.gson = gson;
        this.activityUtils = activityUtils;
        this.homePageBeans = homePageBeans;
        this.inflater = inflate;
        this.currBottomTitleIndex = currBottomTitleIndex;
        this.secKillDataList = secKillList;
        this.headerList = headerList;
        this.defaultIndex = defaultIndex;
        this.isHaveTab = isHaveTab;

        // addItemType maps a view type to a layout resource. A type with no mapping has no layout
        // to inflate.
        addItemType(ITEM_TYPE_1, R.layout.item_home_1);
        addItemType(ITEM_TYPE_2, R.layout.item_home_2);
        addItemType(ITEM_TYPE_3, R.layout.item_home_3);
        addItemType(ITEM_TYPE_4, R.layout.item_home_4);
        addItemType(ITEM_TYPE_5, R.layout.item_home_5);
        addItemType(ITEM_TYPE_6, R.layout.item_home_6);
        addItemType(ITEM_TYPE_7, R.layout.item_home_7);
        addItemType(ITEM_TYPE_8, R.layout.item_home_8);
        addItemType(ITEM_TYPE_9, R.layout.item_home_9);
        // Parses the page's first advert item only to choose the ITEM_TYPE_40 layout. Any
        // exception, such as an empty advert list or malformed JSON, is caught and leaves
        // KV_banner empty or partly filled.
        List<LayoutBean> KV_banner = new ArrayList<>();
        try {
            // Only the first advert item is read. Its entry 0 decides the layout for every type 40
            // row in this adapter, whatever the other items hold.
            JSONArray jsonArray = new JSONArray(homePageBeans.getAdvertitem().get(0).getData());
            for (int i = 0; i < jsonArray.length(); i++) {
                KV_banner.add(gson.fromJson(jsonArray.get(i).toString(), LayoutBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If no entry was parsed, ITEM_TYPE_40 gets no layout here.
        if (!KV_banner.isEmpty()) {
            // 轮播图类型为 1 或 2 时使用 item_home_10，其余使用 kv_banner
            if (KV_banner.get(0).getCarouselType() == 1 || KV_banner.get(0).getCarouselType() == 2) {
                addItemType(ITEM_TYPE_40, R.layout.item_home_10);
            } else {
                addItemType(ITEM_TYPE_40, R.layout.kv_banner);
            }
        }
        addItemType(ITEM_TYPE_41, R.layout.item_home_41);
        addItemType(ITEM_TYPE_37, R.layout.item_home_37);
        addItemType(ITEM_TYPE_38, R.layout.item_home_38);
        addItemType(ITEM_TYPE_26, R.layout.item_home_style_4);
        addItemType(ITEM_TYPE_11, R.layout.item_home_11_new);
        addItemType(ITEM_TYPE_12, R.layout.item_home_12);
        addItemType(ITEM_TYPE_19, R.layout.item_home_19);
        addItemType(ITEM_TYPE_20, R.layout.item_home_20);
        addItemType(ITEM_TYPE_21, R.layout.item_home_21);
        addItemType(ITEM_TYPE_27, R.layout.item_home_27);
        addItemType(ITEM_TYPE_28, R.layout.item_home_28);
        addItemType(ITEM_TYPE_99, R.layout.item_home_99);
        // Loads the custom font once, so type 4 binds reuse it instead of loading it on every
        // bind.
        mTypeface = FontCustom.setFontHZGB(MyAplication.getInstance().getApplicationContext());
    }

    /**
     * Runs on every bind. It parses the item's data, a JSON array, into LayoutBeans with one Gson
     * call per element, then dispatches on the holder's view type to the matching binder.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HomePageBeans.Advertitem advertitem) {
        String advertData = advertitem.getData();
        List<LayoutBean> advertList = new ArrayList();
        // Layout ids 39 and 27 are not parsed: the seckill binder reads secKillDataList and the
        // bottom title binder parses mData itself, so both receive an empty advertList. If parsing
        // fails partway, the entries read before the failure are kept.
        if (advertitem.getLayoutid() != 39 && advertitem.getLayoutid() != 27) {
            DebugLog.d("主页数据==>>" + advertitem);
            try {
                JSONArray jsonArray = new JSONArray(advertData);
                for (int i = 0; i < jsonArray.length(); i++) {
                    advertList.add(gson.fromJson(jsonArray.get(i).toString(), LayoutBean.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Dispatch uses the holder's view type, not the item's layout id. A type with no branch
        // here, such as ITEM_TYPE_99, is left unbound.
        if (baseViewHolder.getItemViewType() == ITEM_TYPE_1) {
            setItemType1(baseViewHolder, advertitem, advertList);
        } else if (baseViewHolder.getItemViewType() == ITEM_TYPE_2) {
            setItemType2(baseViewHolder, advertitem, advertList);
        } else if (baseViewHolder.getItemViewType() == ITEM_TYPE_3) {
            setItemType3(baseViewHolder, advertitem, advertList);
        } else if (baseViewHolder.getItemViewType() == ITEM_TYPE_4) {
            setItemType4(baseViewHolder, advertitem, advertList);
        } else if (baseViewHolder.getItemViewType() == ITEM_TYPE_5) {
            setItemType5(baseViewHolder, advertitem, advertList);
        } else if (baseViewHolder.getItemViewType() == ITEM_TYPE_6) {
            setItemType6(baseViewHolder, advertitem, advertList);
        } else if (baseViewHolder.getItemViewType() == ITEM_TYPE_7) {
            setItemType7(baseViewHolder, advertitem, advertList);
        } else if (baseViewHolder.getItemViewType() == ITEM_TYPE_8) {
            setItemType8(baseViewHolder, advertitem, advertList);
        } else if (baseViewHolder.getItemViewType() == ITEM_TYPE_9) {
            setItemType9(baseViewHolder, advertitem, advertList);
        } else if (baseViewHolder.getItemViewType() == ITEM_TYPE_11) {
            setItemType11(baseViewHolder, advertitem, advertList);
        } else if (baseViewHolder.getItemViewType() == ITEM_TYPE_12) {
            setItemType12(baseViewHolder, advertitem, advertList);
        } else if (baseViewHolder.getItemViewType() == ITEM_TYPE_19) {
            setItemType19(baseViewHolder, advertitem, advertList);
        } else if (baseViewHolder.getItemViewType() == ITEM_TYPE_20) {
            setItemType20(baseViewHolder, advertitem, advertList);
        } else if (baseViewHolder.getItemViewType() == ITEM_TYPE_21) {
            setItemType21(baseViewHolder, advertitem, advertList);
        } else if (baseViewHolder.getItemViewType() == ITEM_TYPE_26) {
            setItemType26(baseViewHolder, advertitem, advertList);
        } else if (baseViewHolder.getItemViewType() == ITEM_TYPE_27) {
            setItemType27(baseViewHolder);
        } else if (baseViewHolder.getItemViewType() == ITEM_TYPE_28) {
            setItemType28(baseViewHolder, advertitem, advertList);
        } else if (baseViewHolder.getItemViewType() == ITEM_TYPE_37) {
            setItemType37(baseViewHolder, advertitem, advertList);
        } else if (baseViewHolder.getItemViewType() == ITEM_TYPE_38) {
            setItemType38(baseViewHolder, advertitem, advertList);
        } else if (baseViewHolder.getItemViewType() == ITEM_TYPE_40) {
            setBannerType(baseViewHolder, advertitem, advertList);
        } else if (baseViewHolder.getItemViewType() == ITEM_TYPE_41) {
            setItemType41(baseViewHolder, advertitem, advertList);
        }
    }

    /**
     * 热点图
     */
    private void setItemType41(BaseViewHolder holder, HomePageBeans.Advertitem advertItem, List<LayoutBean> advertList) {
        // Uses only entry 0 of advertList, which must therefore hold at least one entry.
        HotZoneImageView iv_hot = holder.getView(R.id.iv_hot);
        // The target width is the screen width less 18dp. At 1080 px and density 3 that is 1080 -
        // 54 = 1026 px.
        int targetWidth = ScreenUtils.getScreenWidth(this.mContext) - dpToPx(18);
        // Loads the image as a bitmap first only to read its size. The view is sized from that
        // size, and then the image is loaded again into the view with the rounded transform.
        Glide.with(this.mContext).asBitmap().load(advertList.get(0).getImg()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // 获取图片原始宽高
                int originalWidth = resource.getWidth();
                int originalHeight = resource.getHeight();

                // 计算宽高比
                float aspectRatio = (float) originalWidth / originalHeight;
                // 根据宽高比计算缩放后的高度
                int scaledHeight = Math.round(targetWidth / aspectRatio);


                // 设置图片的宽高
                ViewGroup.LayoutParams params = iv_hot.getLayoutParams();
                // The height keeps the image's aspect ratio at the target width. A 750x500 image
                // has ratio 1.5, so at 1026 px wide it becomes Math.round(1026 / 1.5) = 684 px
                // high.
                params.width = targetWidth;
                params.height = scaledHeight;
                iv_hot.setLayoutParams(params);

                // The second load fills the view with 9-radius rounded corners once the view has
                // its final size.
                Glide.with(mContext).load(advertList.get(0).getImg()).transform(new GlideRoundTransform(mContext, 9)).into(iv_hot);

                // Type 1 makes the whole image one link and type 2 maps rectangles from imageInfo.
                // Any other type, or type 2 with no imageInfo, attaches no tap handling.
                if (advertList.get(0).getType() == 1) {
                    iv_hot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickEvent(advertList.get(0).getContent(), advertList.get(0).getLinkType());
                            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                        }
                    });
                } else if (advertList.get(0).getType() == 2) {
                    if (advertList.get(0).getImageInfo() != null) {
                        for (imageInfoBean infoBean : advertList.get(0).getImageInfo()) {
                            // Hot zone values are in a 375-unit-wide design space, and all four
                            // are scaled by targetWidth / 375. That matches the image's own scale,
                            // because its height follows its width. With targetWidth 1026, a left
                            // of 75 becomes 1026 * 75 / 375 = 205.2 px.
                            Float x = targetWidth * infoBean.getLeft() / 375.0F;
                            Float y = targetWidth * infoBean.getTop() / 375.0F;
                            Float hotZoneWidth = targetWidth * infoBean.getWidth() / 375.0F;
                            Float hotZoneHeight = targetWidth * infoBean.getHeight() / 375.0F;
                            // Each zone is registered with its own link content and type, which
                            // the zone listener passes straight to clickEvent.
                            iv_hot.setHotZoneByImagePixel(
                                    x,
                                    y,
                                    hotZoneWidth,
                                    hotZoneHeight,
                                    infoBean.getContent(),
                                    infoBean.getLinkType()
                            );
                        }

                        // 设置点击监听
                        iv_hot.setOnHotZoneClickListener(new HotZoneImageView.OnHotZoneClickListener() {
                            @Override
                            public void onHotZoneClick(String content, String linkType) {
                                // Zone taps only navigate. No resource_click event or view click
                                // probe is sent from here.
                                clickEvent(content, linkType);
                            }
                        });
                    }
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

    }

    /**
     * Binds a background image, sized like the hot zone image, and a pop-up pager. The pager
     * starts far from position 0, advances itself every 3000 ms, and lets taps on the surrounding
     * layout open the neighbouring entries.
     */
    private void setItemType37(BaseViewHolder holder, HomePageBeans.Advertitem advertitem, List<LayoutBean> advertList) {
        ImageView iv_bd = holder.getView(R.id.iv_bd);
        RoundLinearLayout linearLayout = holder.getView(R.id.ll_view);
        int targetWidth = ScreenUtils.getScreenWidth(this.mContext) - dpToPx(18);
        // The background is skipped when the list is empty, entry 0 is null, or entry 0 has no
        // background image.
        if (advertList != null && !advertList.isEmpty() && advertList.get(0) != null) {
            if (!TextUtils.isEmpty(advertList.get(0).getBackgroundImage())) {
                String url = advertList.get(0).getBackgroundImage();
                Glide.with(this.mContext).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        // 获取图片原始宽高
                        int originalWidth = resource.getWidth();
                        int originalHeight = resource.getHeight();

                        // 计算宽高比
                        float aspectRatio = (float) originalWidth / originalHeight;
                        // 根据宽高比计算缩放后的高度
                        int scaledHeight = Math.round(targetWidth / aspectRatio);
                        // 设置图片的宽高
                        ViewGroup.LayoutParams params = iv_bd.getLayoutParams();
                        params.width = targetWidth;
                        params.height = scaledHeight;
                        iv_bd.setLayoutParams(params);

                        Glide.with(mContext).load(url).transform(new GlideRoundTransform(mContext, 9)).into(iv_bd);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }
        }


        // Kept in a field so the timer task can reach the pager; a later type 37 bind replaces it.
        // The modulo below needs a non-empty advertList.
        popViewPager = holder.getView(R.id.popviewPager);
        SmPagerAdapter smPagerAdapter = new SmPagerAdapter(this.mContext, advertList, activityUtils);
        popViewPager.setAdapter(smPagerAdapter);
        // Keeps up to 3 pages on each side of the current page alive.
        popViewPager.setOffscreenPageLimit(3);
        // With 5 entries the pager starts at 5000. Since 5000 % 5 = 0, the first real entry shows
        // first, and taps map back to entries with the same modulo.
        int initialPosition = advertList.size() * 1000; // 设置足够大的数字来模拟无限滑动
        popViewPager.setCurrentItem(initialPosition);
        popViewPager.setPageTransformer(false, new MultiSizePageTransformer());
        // Cancels any timer left from an earlier bind before a new one is created.
        // startPopViewPagerAutoPlay also cancels an existing timer itself.
        stopPopViewPagerAutoPlay();
        startPopViewPagerAutoPlay();
        // The outer layout forwards drags to the pager and turns short taps into links to the
        // neighbouring entries.
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            private float startX;
            private float startY;
            private static final int TOUCH_SLOP = 20;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Records the start point. The down event then reaches the pager through the
                    // final return.
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float deltaX = Math.abs(event.getX() - startX);
                        float deltaY = Math.abs(event.getY() - startY);
                        if (deltaX > TOUCH_SLOP && deltaX > deltaY) {
                            return popViewPager.onTouchEvent(event);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        deltaX = Math.abs(event.getX() - startX);
                        deltaY = Math.abs(event.getY() - startY);
                        // A release within 20 px of the start on both axes counts as a tap and is
                        // not forwarded to the pager.
                        if (deltaX < TOUCH_SLOP && deltaY < TOUCH_SLOP) {
                            // 处理点击事件
                            float x = event.getX();
                            float viewWidth = v.getWidth();
                            // Maps the virtual pager index back to an entry: index 5002 with 5
                            // entries is entry 2.
                            int currentRealPosition = popViewPager.getCurrentItem() % advertList.size();
                            popViewPager.setTag(R.id.real_position_tag, currentRealPosition);
                            Integer realPosition = (Integer) popViewPager.getTag(R.id.real_position_tag);

                            // A tap on the left half opens the entry before the current one and a
                            // tap on the right half opens the one after it, wrapping at both ends.
                            // With 5 entries, current 0 gives 4 on the left, and current 4 gives 0
                            // on the right.
                            if (x < viewWidth / 2) {
                                // 点击左侧，显示上一个元素
                                int prevPosition = currentRealPosition - 1;
                                if (prevPosition < 0) {
                                    prevPosition = advertList.size() - 1;
                                }
                                clickEvent(advertList.get(prevPosition).getContent(), advertList.get(prevPosition).getLinkType());
                            } else {
                                // 点击右侧，显示下一个元素
                                int nextPosition = currentRealPosition + 1;
                                if (nextPosition == advertList.size()) {
                                    nextPosition = 0;
                                }
                                clickEvent(advertList.get(nextPosition).getContent(), advertList.get(nextPosition).getLinkType());
                            }
                            // The tap returns false here, without passing the up event to the
                            // pager.
                            return false;
                        }
                        break;
                }
                // 将事件传递给ViewPager
                return popViewPager.onTouchEvent(event);
            }
        });
        // Touching the pager pauses auto-advance on down and restarts it on up or cancel.
        // Returning false lets the pager still handle the event itself.
        popViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        stopPopViewPagerAutoPlay();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        startPopViewPagerAutoPlay();
                        break;
                }
                return false;
            }
        });

    }

    /**
     * Replaces any running timer with a new one that first fires after 3000 ms and then every 3000
     * ms. Timer tasks run on a background thread, so each tick posts the page change to the main
     * looper. Each step scrolls one page forward, smoothly.
     */
    private void startPopViewPagerAutoPlay() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A new Handler is created on every tick; it only serves to run the page change on
                // the main thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> {
                    // The field is read when the tick runs, so after a rebind the timer moves the
                    // newest pager.
                    if (popViewPager != null) {
                        int currentItem = popViewPager.getCurrentItem();
                        // 直接设置下一个位置，允许ViewPager平滑滚动
                        popViewPager.setCurrentItem(currentItem + 1, true);
                    }
                });
            }
        }, AUTO_PLAY_DELAY, AUTO_PLAY_DELAY);
    }

    /**
     * Does nothing when no timer exists. A cancelled java.util.Timer cannot schedule further
     * tasks, which is why starting again always creates a new Timer.
     */
    private void stopPopViewPagerAutoPlay() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Stops the timers tied to a row when it leaves the window: the seckill countdown for type 26,
     * carousel auto-play for type 40, and the pop pager timer for type 37. Nothing here restarts
     * them; a later bind of the same type does.
     */
    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // 视图移除时取消倒计时
        if (holder.getItemViewType() == ITEM_TYPE_26) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
        //KV_banner
        if (holder.getItemViewType() == ITEM_TYPE_40) {
            // Removes only the pending auto-play post, leaving carousel views and state in place.
            // For a classic banner, where no handler was ever created, it does nothing.
            stopAutoPlay();
        }

        if (holder.getItemViewType() == ITEM_TYPE_37) {
            stopPopViewPagerAutoPlay();
        }
    }


    /**
     * Seckill module: picks the first upcoming or running session and lists its items in a
     * horizontal strip. It counts down to the begin time if the session has not begun, or to the
     * end time if it is running. A tap on the module or on any item opens LimiteBuyActivity.
     */
    private void setItemType26(BaseViewHolder baseViewHolder, HomePageBeans.Advertitem advertitem, List<LayoutBean> jsonList) {
        RoundLinearLayout ll_ms_root = baseViewHolder.getView(R.id.ll_ms_root);
        RecyclerView skill_recyclerView = baseViewHolder.getView(R.id.skill_recyclerView);


        TextView tv_suffixHour = baseViewHolder.getView(R.id.tv_suffixHour);
        TextView tv_suffixMinute = baseViewHolder.getView(R.id.tv_suffixMinute);
        TextView tv_suffixSecond = baseViewHolder.getView(R.id.tv_suffixSecond);

        LinearLayout csv = baseViewHolder.getView(R.id.csv);
        // A null list hides the whole module. An empty list keeps it visible, but findRightData
        // returns null, so only the countdown row is hidden.
        if (secKillDataList == null) {
            ll_ms_root.setVisibility(View.GONE);
        } else {
            ll_ms_root.setVisibility(View.VISIBLE);
            rightData = findRightData(secKillDataList);

            if (rightData == null) {
                csv.setVisibility(View.GONE);
                // This early return skips the click listeners, so a module without a current
                // session gets none in this bind.
                return;
            } else {  /// 执行倒计时方式
                // A new SkillAdapter is made on every bind and replaces the field that the item
                // click listener below is set on.
                skillAdapter = new SkillAdapter(mContext, rightData.getItems());
                skill_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                skill_recyclerView.setAdapter(skillAdapter);
                skillAdapter.notifyDataSetChanged();
                long diffMillis = 0;
                try {
                    // The format string must match the server's date text; if it does not,
                    // ParseException hides the countdown row. Result 0 counts to the begin time
                    // and result 1 to the end time.
                    if (rightData.getResult() == 0) {
                        diffMillis = TimeUtil.stringToLong(rightData.getBegintime(), "yyyy-MM-dd HH:mm:ss") -System.currentTimeMillis();
                    } else if (rightData.getResult() == 1) {
                        diffMillis = TimeUtil.stringToLong(rightData.getEndtime(), "yyyy-MM-dd HH:mm:ss") -System.currentTimeMillis();
                    }

                    // A difference of zero or less, for example a session that ended between
                    // findRightData and this line, hides the countdown instead of starting a
                    // timer.
                    if (diffMillis > 0) {
                        csv.setVisibility(View.VISIBLE);
                        // Starts a new timer and stores it in countDownTimer, where the detach
                        // handler can cancel it.
                        setupCustomCountdown(tv_suffixHour, tv_suffixMinute, tv_suffixSecond, diffMillis);
                    } else {
                        csv.setVisibility(View.GONE);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    csv.setVisibility(View.GONE);
                }
            }
            ll_ms_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LimiteBuyActivity.class);
                    mContext.startActivity(intent);
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);

                }
            });
            skillAdapter.setOnItemClickListener(new SkillAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Item taps ignore which item was tapped and open the same screen as a tap on
                    // the module.
                    Intent intent = new Intent();
                    intent.setClass(mContext, LimiteBuyActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Ticks once a second and shows hours, minutes and seconds as two digits each. For 3,725,000
     * ms left: 3,725,000 / 3,600,000 = 1 hour, the remaining 125,000 / 60,000 = 2 minutes, and
     * 3,725,000 % 60,000 = 5,000, which is 5 seconds, so 01:02:05. Hours do not wrap at 24, so
     * 90,000,000 ms shows 25.
     */
    private void setupCustomCountdown(TextView hourView, TextView minuteView, TextView secondView, long diffMillis) {
        countDownTimer = new CountDownTimer(diffMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long hours = millisUntilFinished / (1000 * 60 * 60);
                long minutes = (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60);
                long seconds = (millisUntilFinished % (1000 * 60)) / 1000;

                hourView.setText(String.format("%02d", hours));
                minuteView.setText(String.format("%02d", minutes));
                secondView.setText(String.format("%02d", seconds));
            }

            @Override
            public void onFinish() {
                // Shows 00 explicitly, because the last onTick shows a remaining time above zero.
                // Then the listener, if set, is told.
                hourView.setText("00");
                minuteView.setText("00");
                secondView.setText("00");
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onCountdownEnd();
                }
            }
        };

        countDownTimer.start();
    }

    private void setItemType38(@NonNull BaseViewHolder baseViewHolder, HomePageBeans.Advertitem advertitem, List<LayoutBean> jsonList) {
        TextView tv_gg = baseViewHolder.getView(R.id.tv_gg);
        RelativeLayout rl_gg = baseViewHolder.getView(R.id.rl_gg);
        // Only the first entry's content is shown; a null or empty list, null first entry or empty
        // content shows the placeholder text.
        if (jsonList != null && !jsonList.isEmpty() && jsonList.get(0) != null && !TextUtils.isEmpty(jsonList.get(0).getContent())) {
            tv_gg.setText(jsonList.get(0).getContent());
        } else {
            tv_gg.setText("暂无公告信息~");
        }
        //点击进入公告列表
        rl_gg.setOnClickListener(v -> {
            // Every tap opens the promotion list screen with a title extra and notifyType "1",
            // whatever the entry's content.
            Intent intent = new Intent(mContext, SalesPromotionActivity.class);
            intent.putExtra("title", "公告");
            intent.putExtra("notifyType", "1");
            mContext.startActivity(intent);
        });
    }

    /**
     * Large horizontal strip with one HomeDataItemItemAdapter1 card per entry. A tap on a card
     * with a non-empty link type sends resource_click and then opens the link. The tap position
     * indexes jsonList, the same list the inner adapter shows.
     */
    private void setItemType1(@NonNull BaseViewHolder holder, HomePageBeans.Advertitem advertitem, List<LayoutBean> jsonList) {
        RecyclerView recyclerView = holder.getView(R.id.rv_chosen);
        HomeDataItemItemAdapter1 homeDataItemItemAdapter1 = new HomeDataItemItemAdapter1(R.layout.layout_1_item, jsonList);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // Focus and nested scrolling are turned off so the inner strip neither takes focus nor
        // joins the outer list's nested scroll.
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(stripSpacing);
        recyclerView.setAdapter(homeDataItemItemAdapter1);
        homeDataItemItemAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DebugLog.d("点击了" + position + "个");
                String linkPage = jsonList.get(position).getContent();
                String linkType = jsonList.get(position).getLinkType();
                if (!TextUtils.isEmpty(linkType)) {
                    try {
                        Map map = new HashMap();
                        map.put("$url", FirstPageFragment.class.getName());
                        map.put("$title", "首页");
                        HomePageHeaderBeans defaultselectbean = null;
                        // The tab is read only when defaultIndex lies inside headerList. Otherwise
                        // category is not sent and the first resource_id segment stays empty.
                        if (headerList != null && headerList.size() > defaultIndex) {
                            defaultselectbean = headerList.get(defaultIndex);
                        }
                        if (defaultselectbean != null)
                            AnalysysUtils.putData(map, "category", defaultselectbean.getName());
                        String column_name_str = "栏位" + parentPosition;
                        // The module name is appended to the column name only when the page has
                        // exactly one advert item.
                        map.put("column_name", (homePageBeans != null && homePageBeans.getAdvertitem() != null && homePageBeans.getAdvertitem().size() == 1) ? column_name_str + "-大滑动模块" : column_name_str);
                        map.put("column_order", String.valueOf(parentPosition));
                        map.put("module_name", "大滑动模块");
                        map.put("resource_content", "位置" + (position + 1));
                        // resource_id is tab id - page id - parentPosition - layout id - (adapter
                        // position + 1 - item19num) - (position + 1). With tab 3, page 12,
                        // parentPosition 2, layout 1, adapter position 3, item19num 0 and the
                        // second card tapped, it is "3-12-2-1-4-2".
                        String resourceid = "";
                        if (defaultselectbean != null)
                            resourceid += String.valueOf(defaultselectbean.getId());
                        resourceid += "-";
                        if (homePageBeans != null)
                            resourceid += String.valueOf(homePageBeans.getId());
                        resourceid += "-";
                        resourceid += String.valueOf(parentPosition);
                        resourceid += "-";
                        if (advertitem != null)
                            resourceid += String.valueOf(advertitem.getLayoutid());
                        resourceid += "-";
                        resourceid += String.valueOf(holder.getAdapterPosition() + 1 - item19num);
                        resourceid += "-";
                        resourceid += String.valueOf(position + 1);
                        AnalysysUtils.putData(map, "resource_id", resourceid);
                        // Integer.parseInt throws on a non-numeric link type. The catch then skips
                        // both the track call and the navigation below.
                        AnalysysUtils.putData(map, "link_page_url", activityUtils.getLinkPageUrl(jsonList.get(position).getContent(), Integer.parseInt(jsonList.get(position).getLinkType())));
                        AnalysysAgent.track(mContext, "resource_click", map);
                        // The label strings after the link pass unchanged to
                        // ActivityUtils.clickEvent through the local clickEvent.
                        clickEvent(linkPage, linkType, "运营位", defaultselectbean != null ? defaultselectbean.getName() : "", "大滑动模块", resourceid, "位置" + (position + 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Small horizontal strip, bound the same way as type 1 but with HomeDataItemItemAdapter2 and
     * its own module name. Its resource_id is joined from named parts rather than built up by
     * appending.
     */
    private void setItemType2(@NonNull BaseViewHolder holder, HomePageBeans.Advertitem advertitem, List<LayoutBean> jsonList) {
        RecyclerView recyclerView = holder.getView(R.id.rv_chosen);
        HomeDataItemItemAdapter2 homeDataItemItemAdapter2 = new HomeDataItemItemAdapter2(R.layout.layout_2_item, jsonList);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(stripSpacing);
        recyclerView.setAdapter(homeDataItemItemAdapter2);
        homeDataItemItemAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DebugLog.d("setItemType2==>>点击了" + position + "个");
                String linkPage = jsonList.get(position).getContent();
                String linkType = jsonList.get(position).getLinkType();
                if (!TextUtils.isEmpty(linkType)) {
                    try {
                        Map map = new HashMap();
                        map.put("$url", FirstPageFragment.class.getName());
                        map.put("$title", "首页");
                        HomePageHeaderBeans defaultselectbean = null;
                        if (headerList != null && headerList.size() > defaultIndex) {
                            defaultselectbean = headerList.get(defaultIndex);
                        }
                        if (defaultselectbean != null)
                            AnalysysUtils.putData(map, "category", defaultselectbean.getName());

                        String column_name_str = "栏位" + parentPosition;
                        map.put("column_name", (homePageBeans != null && homePageBeans.getAdvertitem() != null && homePageBeans.getAdvertitem().size() == 1) ? column_name_str + "-小滑动模块" : column_name_str);
                        map.put("column_order", String.valueOf(parentPosition));
                        map.put("module_name", "小滑动模块");
                        map.put("resource_content", "位置" + (position + 1));

                        String classifyId = "", placeId = "", columnId = "";
                        if (defaultselectbean != null)
                            classifyId = String.valueOf(defaultselectbean.getId());
                        if (homePageBeans != null)
                            placeId = String.valueOf(homePageBeans.getId());
                        columnId = String.valueOf(parentPosition);
                        String moduleId = "";
                        if (advertitem != null)
                            moduleId = String.valueOf(advertitem.getLayoutid());
                        // number is the row's place in the list less hidden type 19 banners:
                        // adapter position 4 with one hidden banner gives 4 + 1 - 1 = 4.
                        String number = String.valueOf(holder.getAdapterPosition() + 1 - item19num);
                        String slot = String.valueOf(position + 1);

                        // columnId comes before moduleId so the order matches resource_id in the
                        // other types.
                        String resources = classifyId + "-" + placeId + "-" + columnId + "-" + moduleId + "-" + number + "-" + slot;
                        AnalysysUtils.putData(map, "resource_id", resources);
                        AnalysysUtils.putData(map, "link_page_url", activityUtils.getLinkPageUrl(linkPage, Integer.parseInt(linkType)));
                        AnalysysAgent.track(mContext, "resource_click", map);
                        clickEvent(linkPage, linkType, "运营位", defaultselectbean != null ? defaultselectbean.getName() : "", "小滑动模块", resources, "位置" + (position + 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Single long image from entry 0, with its height set to 262/750 of the screen width. An empty
     * list still sizes the view, but loads nothing and sets no click.
     */
    private void setItemType3(@NonNull BaseViewHolder holder, HomePageBeans.Advertitem advertitem, List<LayoutBean> jsonList) {
        ImageView imageView = holder.getView(R.id.image);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();//宽高参考750×262
        // With screenWidth 1080, the height is 1080 * 262 / 750 = 377 px after integer division.
        params.height = screenWidth * 262 / 750;
        imageView.setLayoutParams(params);
        if (jsonList.size() != 0) {
            ImageCacheUtil.loadImageCenterCrop(mContext, imageView, (jsonList.get(0).getImg()));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String linkPage = jsonList.get(0).getContent();
                    String linkType = jsonList.get(0).getLinkType();
                    if (!TextUtils.isEmpty(linkType)) {
                        try {
                            Map map = new HashMap();
                            map.put("$url", FirstPageFragment.class.getName());
                            map.put("$title", "首页");
                            HomePageHeaderBeans defaultselectbean = null;
                            if (headerList != null && headerList.size() > defaultIndex) {
                                defaultselectbean = headerList.get(defaultIndex);
                            }
                            if (defaultselectbean != null)
                                AnalysysUtils.putData(map, "category", defaultselectbean.getName());
                            String column_name_str = "栏位" + parentPosition;

                            map.put("column_name", (homePageBeans != null && homePageBeans.getAdvertitem() != null && homePageBeans.getAdvertitem().size() == 1) ? column_name_str + "-长图" : column_name_str);
                            map.put("column_order", String.valueOf(parentPosition));
                            map.put("module_name", "长图");
                            map.put("resource_content", "位置" + 1);
                            String resourceid = "";
                            if (defaultselectbean != null)
                                resourceid += String.valueOf(defaultselectbean.getId());
                            resourceid += "-";
                            if (homePageBeans != null)
                                resourceid += String.valueOf(homePageBeans.getId());
                            resourceid += "-";
                            resourceid += String.valueOf(parentPosition);
                            resourceid += "-";
                            if (advertitem != null)
                                resourceid += String.valueOf(advertitem.getLayoutid());
                            resourceid += "-";
                            resourceid += String.valueOf(holder.getAdapterPosition() + 1 - item19num);
                            resourceid += "-";
                            // The slot is always 1, because this module has one image.
                            resourceid += String.valueOf(1);

                            AnalysysUtils.putData(map, "resource_id", resourceid);
                            AnalysysUtils.putData(map, "link_page_url", activityUtils.getLinkPageUrl(jsonList.get(0).getContent(), Integer.parseInt(jsonList.get(0).getLinkType())));
                            AnalysysAgent.track(mContext, "resource_click", map);
                            clickEvent(linkPage, linkType, "运营位", defaultselectbean != null ? defaultselectbean.getName() : "", "长图", resourceid, "位置1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The click probe runs even when the link type is empty or the tracking step
                    // fails.
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
        }
    }

    /**
     * 铺品区三个
     *
     * @param helper
     * @param advertItem
     * @param layoutbeans
     */
    private void setItemType4(@NonNull BaseViewHolder helper, HomePageBeans.Advertitem advertItem, List<LayoutBean> layoutbeans) {
        // Three product slots, each filled only when the list has that many entries. A slot's
        // image, title, price, tag and click all come from the entry with the same index.
        ImageView imageOne = helper.getView(R.id.image1);
        ImageView imageTwo = helper.getView(R.id.image2);
        ImageView imageThree = helper.getView(R.id.image3);
        if (layoutbeans.size() > 0) {
            LayoutBean layoutBean = layoutbeans.get(0);
            ImageCacheUtil.loadImageCenterCrop(mContext, imageOne, layoutBean.getImg());
            helper.setText(R.id.left_tv1, layoutBean.getTitle());
            TextView left_tv2 = helper.getView(R.id.left_tv2);
            left_tv2.setTypeface(mTypeface);
            // The price goes through string2Double, so "12.5" shows as "12.50" and a non-numeric
            // price shows unchanged.
            left_tv2.setText(string2Double(layoutBean.getPrice()));
            // A non-empty tag is shown with one space on each side; an empty tag hides the tag
            // view. With this holder, setGone with true makes the view visible and false hides it.
            if (!TextUtils.isEmpty(layoutBean.getTag())) {
                helper.setGone(R.id.left_tv3, true);
                helper.setText(R.id.left_tv3, String.format(" %s ", layoutBean.getTag()));
            } else {
                helper.setGone(R.id.left_tv3, false);
            }
            imageOne.setOnClickListener(new View.OnClickListener() {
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
                            map.put("resource_content", "位置1");
                            String classifyId = "";
                            String placeId = "";
                            String columnId = "";
                            String moduleId = "";
                            String slot = String.valueOf(1);
                            if (homePageHeaderBeans != null) {
                                classifyId = String.valueOf(homePageHeaderBeans.getId());
                            }
                            if (homePageBeans != null) {
                                placeId = String.valueOf(homePageBeans.getId());
                            }
                            columnId = String.valueOf(parentPosition);
                            if (advertItem != null) {
                                moduleId = String.valueOf(advertItem.getLayoutid());
                            }
                            // number is computed when the slot is tapped, so it uses the row's
                            // adapter position and item19num at that moment, not at bind time.
                            String number = String.valueOf(helper.getAdapterPosition()+1-item19num);
                            String resource = classifyId + "-" + placeId + "-" + columnId + "-" + moduleId + "-" + number + "-" + slot;
                            AnalysysUtils.putData(map, "resource_id", resource);
                            // link_page_url comes from ActivityUtils, with the link type parsed to
                            // an int. A non-numeric link type ends the handler in the catch,
                            // before tracking or navigation.
                            AnalysysUtils.putData(map, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));
                            AnalysysAgent.track(mContext, "resource_click", map);
                            clickEvent(content, linkType, "运营位",linkPageName,"铺品区三个",resource,"位置1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
        }
        // The second and third slots repeat the steps of the first with their own views, and use
        // slot numbers 2 and 3 in resource_id and resource_content.
        if (layoutbeans.size() > 1) {
            LayoutBean layoutBean = layoutbeans.get(1);
            ImageCacheUtil.loadImageCenterCrop(mContext, imageTwo, layoutBean.getImg());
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
            imageTwo.setOnClickListener(new View.OnClickListener() {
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
                            String classifyId = "";
                            String placeId = "";
                            String columnId = "";
                            String moduleId = "";
                            String slot = String.valueOf(2);
                            if (homePageHeaderBeans != null) {
                                classifyId = String.valueOf(homePageHeaderBeans.getId());
                            }
                            if (homePageBeans != null) {
                                placeId = String.valueOf(homePageBeans.getId());
                            }
                            columnId = String.valueOf(parentPosition);
                            if (advertItem != null) {
                                moduleId = String.valueOf(advertItem.getLayoutid());
                            }
                            String number = String.valueOf(helper.getAdapterPosition()+1-item19num);
                            String resource = classifyId + "-" + placeId + "-" + columnId + "-" + moduleId + "-" + number + "-" + slot;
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
        if (layoutbeans.size() > 2) {
            LayoutBean layoutBean = layoutbeans.get(2);
            ImageCacheUtil.loadImageCenterCrop(mContext, imageThree, layoutBean.getImg());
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
            imageThree.setOnClickListener(new View.OnClickListener() {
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
                            String classifyId = "";
                            String placeId = "";
                            String columnId = "";
                            String moduleId = "";
                            String slot = String.valueOf(3);
                            if (homePageHeaderBeans != null) {
                                classifyId = String.valueOf(homePageHeaderBeans.getId());
                            }
                            if (homePageBeans != null) {
                                placeId = String.valueOf(homePageBeans.getId());
                            }
                            columnId = String.valueOf(parentPosition);
                            if (advertItem != null) {
                                moduleId = String.valueOf(advertItem.getLayoutid());
                            }
                            String number = String.valueOf(helper.getAdapterPosition()+1-item19num);
                            String resource = classifyId + "-" + placeId + "-" + columnId + "-" + moduleId + "-" + number + "-" + slot;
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
     * @param advertList
     */
    private void setItemType5(BaseViewHolder helper, HomePageBeans.Advertitem item, List<LayoutBean> advertList) {
        // Four-image grid. All four views share one LayoutParams object whose height is set once,
        // and one click listener serves all four, telling them apart by view id.
        ImageView image1 = helper.getView(R.id.image1);
        ImageView image2 = helper.getView(R.id.image2);
        ImageView image3 = helper.getView(R.id.image3);
        ImageView image4 = helper.getView(R.id.image4);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image1.getLayoutParams();
        // Height is 264/714 of the width inside the page padding. With screenWidth 1080 and
        // page_padding 36 px: (1080 - 72) * 264 / 714 = 372 px.
        layoutParams.height = (screenWidth - ResUtil.getDimens(R.dimen.page_padding) * 2) * 264 / 714;
        image1.setLayoutParams(layoutParams);
        image2.setLayoutParams(layoutParams);
        image3.setLayoutParams(layoutParams);
        image4.setLayoutParams(layoutParams);
        int size = advertList.size();
        if (size > 0) {
            ImageCacheUtil.loadImageCenterCrop(mContext, image1, advertList.get(0).getImg());
        }
        if (size > 1) {
            ImageCacheUtil.loadImageCenterCrop(mContext, image2, advertList.get(1).getImg());
        }
        if (size > 2) {
            ImageCacheUtil.loadImageCenterCrop(mContext, image3, advertList.get(2).getImg());

        }
        if (size > 3) {
            ImageCacheUtil.loadImageCenterCrop(mContext, image4, advertList.get(3).getImg());

        }
        // The tapped slot is found from the view id and the list size. A tap on a slot without an
        // entry still sends a resource_click, with no resource fields, and opens nothing.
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

                    String classifyId = "";
                    String placeId = "";
                    String columnId = "";
                    String moduleId = "";
                    if (homePageHeaderBeans != null) {
                        classifyId = String.valueOf(homePageHeaderBeans.getId());
                    }
                    if (homePageBeans != null) {
                        placeId = String.valueOf(homePageBeans.getId());
                    }
                    columnId = String.valueOf(parentPosition);
                    if (item != null) {
                        moduleId = String.valueOf(item.getLayoutid());
                    }
                    LayoutBean layoutBean = null;
                    String slot = "";
                    String resource = "";
                    String positiondesc = "";
                    String number = String.valueOf(helper.getAdapterPosition()+1-item19num);
                    // In each branch, parseInt runs before the empty check further down. An empty
                    // or non-numeric link type therefore throws into the catch, which skips the
                    // tracking call and the navigation.
                    if (v.getId() == R.id.image1 && size > 0) {
                        layoutBean = advertList.get(0);
                        positiondesc = "位置1";
                        map.put("resource_content", positiondesc);
                        slot = String.valueOf(1);
                        resource = classifyId + "-" + placeId + "-" + columnId + "-" + moduleId + "-" + number + "-" + slot;
                        AnalysysUtils.putData(map, "resource_id", resource);
                        AnalysysUtils.putData(map, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));


                    } else if (v.getId() == R.id.image2 && size > 1) {
                        layoutBean = advertList.get(1);
                        positiondesc = "位置2";
                        map.put("resource_content", positiondesc);
                        slot = String.valueOf(2);
                        resource = classifyId + "-" + placeId + "-" + columnId + "-" + moduleId + "-" + number + "-" + slot;
                        AnalysysUtils.putData(map, "resource_id", resource);
                        AnalysysUtils.putData(map, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));

                    } else if (v.getId() == R.id.image3 && size > 2) {
                        layoutBean = advertList.get(2);
                        positiondesc = "位置3";
                        map.put("resource_content", positiondesc);
                        slot = String.valueOf(3);
                        resource = classifyId + "-" + placeId + "-" + columnId + "-" + moduleId + "-" + number + "-" + slot;
                        AnalysysUtils.putData(map, "resource_id", resource);
                        AnalysysUtils.putData(map, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));

                    } else if (v.getId() == R.id.image4 && size > 3) {
                        layoutBean = advertList.get(3);
                        positiondesc = "位置4";
                        map.put("resource_content", positiondesc);
                        slot = String.valueOf(4);
                        resource = classifyId + "-" + placeId + "-" + columnId + "-" + moduleId + "-" + number + "-" + slot;
                        AnalysysUtils.putData(map, "resource_id", resource);
                        AnalysysUtils.putData(map, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));

                    }
                    // Sent for every tap that reaches this point, whether or not a slot matched.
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
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        };
        image1.setOnClickListener(onClickListener);
        image2.setOnClickListener(onClickListener);
        image3.setOnClickListener(onClickListener);
        image4.setOnClickListener(onClickListener);
    }

    /**
     * Binds a top banner and three captioned tiles from the first four beans of advertList. Extra beans
     * are ignored.
     */
    private void setItemType6(BaseViewHolder helper, HomePageBeans.Advertitem item, List<LayoutBean> advertList) {
        ImageView image_top = helper.getView(R.id.image_top);
        ImageView image_left = helper.getView(R.id.image_left);
        ImageView image_center = helper.getView(R.id.image_center);
        ImageView image_right = helper.getView(R.id.image_right);
        ViewGroup.LayoutParams layoutParams = image_top.getLayoutParams();
        // The top banner's height is 226/714 of the padded width: 1008 px gives 1008 * 226 / 714 =
        // 319 px.
        layoutParams.height = (screenWidth - ResUtil.getDimens(R.dimen.page_padding) * 2) * 226 / 714;
        image_top.setLayoutParams(layoutParams);
        int size = advertList.size();
        // Entry 0 only fills the top image. Entries 1 to 3 each fill one tile's title, tag and
        // image.
        if (size > 0) {
            LayoutBean layoutBean0 = advertList.get(0);
            ImageCacheUtil.loadImageCenterCrop(mContext, image_top, layoutBean0.getImg());
        }
        if (size > 1) {
            LayoutBean layoutBean1 = advertList.get(1);
            helper.setText(R.id.text_left_top, layoutBean1.getTitle() != null ? layoutBean1.getTitle() : "");
            helper.setText(R.id.text_left_bottom, layoutBean1.getTag() != null ? layoutBean1.getTag() : "");
            ImageCacheUtil.loadImageCenterCrop(mContext, image_left, layoutBean1.getImg());
        }
        if (size > 2) {
            LayoutBean layoutBean2 = advertList.get(2);
            helper.setText(R.id.text_center_top, layoutBean2.getTitle() != null ? layoutBean2.getTitle() : "");
            helper.setText(R.id.text_center_bottom, layoutBean2.getTag() != null ? layoutBean2.getTag() : "");
            ImageCacheUtil.loadImageCenterCrop(mContext, image_center, layoutBean2.getImg());
        }
        if (size > 3) {
            LayoutBean layoutBean3 = advertList.get(3);
            helper.setText(R.id.text_right_top, layoutBean3.getTitle() != null ? layoutBean3.getTitle() : "");
            helper.setText(R.id.text_right_bottom, layoutBean3.getTag() != null ? layoutBean3.getTag() : "");
            ImageCacheUtil.loadImageCenterCrop(mContext, image_right, layoutBean3.getImg());
        }

        // One listener serves all four images and tells them apart by view id. It captures advertList
        // and the size from bind time.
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
                            && (homePageBeans.getAdvertitem().size() == 1) ? (columnName + "-重叠模块") : columnName);
                    properties.put("column_order", String.valueOf(parentPosition));
                    properties.put("module_name", "重叠模块");

                    String classifyId = headerItem != null ? String.valueOf(headerItem.getId()) : "";
                    String placeId = homePageBeans != null ? String.valueOf(homePageBeans.getId()) : "";
                    String columnId = String.valueOf(parentPosition);
                    String moduleId = item != null ? String.valueOf(item.getLayoutid()) : "";
                    String number = String.valueOf(helper.getAdapterPosition() + 1 - item19num);

                    String resourceContent = "";
                    String resourceId = "";
                    LayoutBean layoutBean = null;
                    // The four ifs are not chained, but a view id can match at most one of them,
                    // so at most one slot is resolved per tap.
                    if ((v.getId() == R.id.image_top) && (size > 0)) {
                        layoutBean = advertList.get(0);
                        resourceContent = "位置1";
                        properties.put("resource_content", resourceContent);
                        resourceId = classifyId + "-" + placeId + "-" + columnId + "-" + moduleId + "-" + number + "-" + String.valueOf(1);
                        AnalysysUtils.putData(properties, "resource_id", resourceId);
                        AnalysysUtils.putData(properties, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));
                    }
                    if ((v.getId() == R.id.image_left) && (size > 1)) {
                        layoutBean = advertList.get(1);
                        resourceContent = "位置2";
                        properties.put("resource_content", resourceContent);
                        resourceId = classifyId + "-" + placeId + "-" + columnId + "-" + moduleId + "-" + number + "-" + String.valueOf(2);
                        AnalysysUtils.putData(properties, "resource_id", resourceId);
                        AnalysysUtils.putData(properties, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));
                    }
                    if ((v.getId() == R.id.image_center) && (size > 2)) {
                        layoutBean = advertList.get(2);
                        resourceContent = "位置3";
                        properties.put("resource_content", resourceContent);
                        resourceId = classifyId + "-" + placeId + "-" + columnId + "-" + moduleId + "-" + number + "-" + String.valueOf(3);
                        AnalysysUtils.putData(properties, "resource_id", resourceId);
                        AnalysysUtils.putData(properties, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));
                    }
                    if ((v.getId() == R.id.image_right) && (size > 3)) {
                        layoutBean = advertList.get(3);
                        resourceContent = "位置4";
                        properties.put("resource_content", resourceContent);
                        resourceId = classifyId + "-" + placeId + "-" + columnId + "-" + moduleId + "-" + number + "-" + String.valueOf(4);
                        AnalysysUtils.putData(properties, "resource_id", resourceId);
                        AnalysysUtils.putData(properties, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));
                    }
                    // Sent even when no slot matched, carrying only the page, category and column
                    // fields.
                    AnalysysAgent.track(mContext, "resource_click", properties);

                    if (layoutBean != null) {
                        String content = layoutBean.getContent();
                        String linkType = layoutBean.getLinkType();
                        if (!TextUtils.isEmpty(linkType)) {
                            String categoryName = headerItem != null ? headerItem.getName() : "";
                            clickEvent(content, linkType, "运营位", categoryName, "重叠模块", resourceId, resourceContent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        };
        image_top.setOnClickListener(onClickListener);
        image_left.setOnClickListener(onClickListener);
        image_center.setOnClickListener(onClickListener);
        image_right.setOnClickListener(onClickListener);
    }

    /**
     * Binds four equally sized product images from the first four beans of advertList. There are no
     * text fields in this module.
     */
    private void setItemType7(BaseViewHolder helper, HomePageBeans.Advertitem item, List<LayoutBean> advertList) {
        ImageView image1 = helper.getView(R.id.image1);
        ImageView image2 = helper.getView(R.id.image2);
        ImageView image3 = helper.getView(R.id.image3);
        ImageView image4 = helper.getView(R.id.image4);

        // Height is 214/712 of the padded width: 1008 px gives 1008 * 214 / 712 = 302 px.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image1.getLayoutParams();
        layoutParams.height = (screenWidth - ResUtil.getDimens(R.dimen.page_padding) * 2) * 214 / 712;
        image1.setLayoutParams(layoutParams);
        image2.setLayoutParams(layoutParams);
        image3.setLayoutParams(layoutParams);
        image4.setLayoutParams(layoutParams);

        int size = advertList.size();
        if (size > 0) {
            LayoutBean layoutBean0 = advertList.get(0);
            ImageCacheUtil.loadImageCenterCrop(mContext, image1, layoutBean0.getImg());
        }
        if (size > 1) {
            LayoutBean layoutBean1 = advertList.get(1);
            ImageCacheUtil.loadImageCenterCrop(mContext, image2, layoutBean1.getImg());
        }
        if (size > 2) {
            LayoutBean layoutBean2 = advertList.get(2);
            ImageCacheUtil.loadImageCenterCrop(mContext, image3, layoutBean2.getImg());
        }
        if (size > 3) {
            LayoutBean layoutBean3 = advertList.get(3);
            ImageCacheUtil.loadImageCenterCrop(mContext, image4, layoutBean3.getImg());
        }

        // Same shape as the type 6 listener: one listener for all four images, resolved by view
        // id, with slots 1 to 4 and this module's name.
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
                    String number = String.valueOf(helper.getAdapterPosition() + 1 - item19num);

                    String resourceContent = "";
                    String resourceId = "";
                    LayoutBean layoutBean = null;
                    if ((v.getId() == R.id.image1) && (size > 0)) {
                        layoutBean = advertList.get(0);
                        resourceContent = "位置1";
                        properties.put("resource_content", resourceContent);
                        resourceId = classifyId + "-" + placeId + "-" + columnId + "-" + moduleId + "-" + number + "-" + String.valueOf(1);
                        AnalysysUtils.putData(properties, "resource_id", resourceId);
                        AnalysysUtils.putData(properties, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));
                    }
                    if ((v.getId() == R.id.image2) && (size > 1)) {
                        layoutBean = advertList.get(1);
                        resourceContent = "位置2";
                        properties.put("resource_content", resourceContent);
                        resourceId = classifyId + "-" + placeId + "-" + columnId + "-" + moduleId + "-" + number + "-" + String.valueOf(2);
                        AnalysysUtils.putData(properties, "resource_id", resourceId);
                        AnalysysUtils.putData(properties, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));
                    }
                    if ((v.getId() == R.id.image3) && (size > 2)) {
                        layoutBean = advertList.get(2);
                        resourceContent = "位置3";
                        properties.put("resource_content", resourceContent);
                        resourceId = classifyId + "-" + placeId + "-" + columnId + "-" + moduleId + "-" + number + "-" + String.valueOf(3);
                        AnalysysUtils.putData(properties, "resource_id", resourceId);
                        AnalysysUtils.putData(properties, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));
                    }
                    if ((v.getId() == R.id.image4) && (size > 3)) {
                        layoutBean = advertList.get(3);
                        resourceContent = "位置4";
                        properties.put("resource_content", resourceContent);
                        resourceId = classifyId + "-" + placeId + "-" + columnId + "-" + moduleId + "-" + number + "-" + String.valueOf(4);
                        AnalysysUtils.putData(properties, "resource_id", resourceId);
                        AnalysysUtils.putData(properties, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));
                    }
                    AnalysysAgent.track(mContext, "resource_click", properties);

                    if (layoutBean != null) {
                        String content = layoutBean.getContent();
                        String linkType = layoutBean.getLinkType();
                        if (!TextUtils.isEmpty(linkType)) {
                            String categoryName = headerItem != null ? headerItem.getName() : "";
                            clickEvent(content, linkType, "运营位", categoryName, "铺品区四个", resourceId, resourceContent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        };
        image1.setOnClickListener(onClickListener);
        image2.setOnClickListener(onClickListener);
        image3.setOnClickListener(onClickListener);
        image4.setOnClickListener(onClickListener);
    }

    /**
     * Binds a single long image from the first bean of advertList.
     */
    private void setItemType8(BaseViewHolder helper, HomePageBeans.Advertitem item, List<LayoutBean> advertList) {
        ImageView image = helper.getView(R.id.image);
        final LayoutBean layoutBean;
        // An empty list returns before the view is sized or a click is set.
        if (advertList.size() == 0) {
            return;
        }
        layoutBean = advertList.get(0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
        // Height is 246/714 of the padded width: 1008 px gives 1008 * 246 / 714 = 347 px.
        layoutParams.height = (screenWidth - ResUtil.getDimens(R.dimen.page_padding) * 2) * 246 / 714;
        image.setLayoutParams(layoutParams);
        ImageCacheUtil.loadImageCenterCrop(mContext, image, layoutBean.getImg());
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty link type, a tap only reaches the click probe at the end.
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
                        String number = String.valueOf(helper.getAdapterPosition() + 1 - item19num);
                        String slot = String.valueOf(1);
                        String resourceId = classifyId + "-" + placeId + "-" + columnId + "-" + moduleId + "-" + number + "-" + slot;
                        AnalysysUtils.putData(properties, "resource_id", resourceId);
                        AnalysysUtils.putData(properties, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));
                        AnalysysAgent.track(mContext, "resource_click", properties);

                        String categoryName = headerItem != null ? headerItem.getName() : "";
                        clickEvent(layoutBean.getContent(), layoutBean.getLinkType(), "运营位", categoryName, "小长图", resourceId, resourceContent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
    }

    /**
     * Small four-image row: one shared height and one shared click listener, as in type 5, under
     * its own module name.
     */
    private void setItemType9(BaseViewHolder bvh, HomePageBeans.Advertitem item, List<LayoutBean> list) {

        // 初始化控件
        ImageView image1 = bvh.getView(R.id.image1);
        ImageView image2 = bvh.getView(R.id.image2);
        ImageView image3 = bvh.getView(R.id.image3);
        ImageView image4 = bvh.getView(R.id.image4);

        // 设置图片高度（适配不同机型）
        // 一行显示四个图
        int itemHeight = (screenWidth - ResUtil.getDimens(R.dimen.page_padding)*4 -ResUtil.getDimens(R.dimen.sku_space)) * 114 / 666;
        // The height subtracts four paddings and one gap, then takes 114/666 of the result. With
        // screenWidth 1080, page_padding 36 and sku_space 18: (1080 - 144 - 18) * 114 / 666 = 157
        // px.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) image1.getLayoutParams();
        lp.height = itemHeight;
        image1.setLayoutParams(lp);
        image2.setLayoutParams(lp);
        image3.setLayoutParams(lp);//令 四个图片高宽一致
        image4.setLayoutParams(lp);

        int mListSize = list.size();
        if (mListSize > 0) ImageCacheUtil.loadImageCenterCrop(mContext, image1, list.get(0).getImg());
        if (mListSize > 1) ImageCacheUtil.loadImageCenterCrop(mContext, image2, list.get(1).getImg());
        if (mListSize > 2) ImageCacheUtil.loadImageCenterCrop(mContext, image3, list.get(2).getImg());
        if (mListSize > 3) ImageCacheUtil.loadImageCenterCrop(mContext, image4, list.get(3).getImg());

        // 四个图片共用的点击事件
        View.OnClickListener clickListener = v -> {
            try {
                Map map = new HashMap<>();

                map.put("$url", FirstPageFragment.class.getName());
                map.put("$title", "首页");
                HomePageHeaderBeans headerBeans = null;
                if (headerList != null && headerList.size() > defaultIndex) {
                    headerBeans = headerList.get(defaultIndex);
                }

                if (headerBeans != null) {
                    AnalysysUtils.putData(map, "category", headerBeans.getName());
                }
                String column_name = "栏位" + parentPosition;
                if (
                        (homePageBeans != null && homePageBeans.getAdvertitem() != null && homePageBeans.getAdvertitem().size() == 1)
                ) { //具体设置的栏位名称
                    column_name = column_name + "-小四宫格";
                }
                map.put("column_name", column_name);
                map.put("column_order", (String.valueOf(parentPosition))); //栏位顺序
                map.put("module_name", "小四宫格"); //模块名称
                String category_id = "";
                if (headerBeans != null) {
                    category_id = String.valueOf(headerBeans.getId());
                }
                String home_id = "";
                if (homePageBeans != null) {
                    home_id = String.valueOf(homePageBeans.getId());
                }

                String column_order =  String.valueOf(parentPosition);
                String layoutid =  "";
                if (item != null) {
                    layoutid = String.valueOf(item.getLayoutid());
                }
                String position_index = String.valueOf((bvh.getAdapterPosition() + 1 - item19num));

                String resource_id = ""; //资源位id
                String resource_content = ""; //资源位内容

                LayoutBean bean = null;

                // Each check needs both the matching view id and enough entries. A tap on an empty
                // slot leaves bean null, so only the event without resource fields is sent.
                if (v.getId() == R.id.image1) {
                    if (mListSize > 0) {
                        bean = list.get(0);
                        resource_content = "位置1";  //资源位内容
                        map.put("resource_content", resource_content);
                        resource_id = category_id + "-" + home_id + "-" + column_order + "-" + layoutid + "-" + position_index + "-" + String.valueOf(1);
                        AnalysysUtils.putData(map, "resource_id", resource_id);  //资源位id
                        AnalysysUtils.putData(map, "link_page_url", activityUtils.getLinkPageUrl(bean.getContent(), Integer.parseInt(bean.getLinkType())));

                    }
                }

                if (v.getId() == R.id.image2) {
                    if (mListSize > 1) {
                        resource_content = "位置2";
                        bean = list.get(1);
                        map.put("resource_content", resource_content);
                        resource_id = category_id + "-" + home_id + "-" + column_order + "-" + layoutid + "-" + position_index + "-" + String.valueOf(2);
                        AnalysysUtils.putData(map, "resource_id", resource_id);  //资源位id
                        AnalysysUtils.putData(map, "link_page_url", activityUtils.getLinkPageUrl(bean.getContent(), Integer.parseInt(bean.getLinkType())));

                    }
                }

                if (v.getId() == R.id.image3) {
                    if (mListSize > 2) {
                        resource_content = "位置3";
                        bean = list.get(2);
                        map.put("resource_content", resource_content);
                        resource_id = category_id + "-" + home_id + "-" + column_order + "-" + layoutid + "-" + position_index + "-" + String.valueOf(3);
                        AnalysysUtils.putData(map, "resource_id", resource_id);  //资源位id
                        AnalysysUtils.putData(map, "link_page_url", activityUtils.getLinkPageUrl(bean.getContent(), Integer.parseInt(bean.getLinkType())));

                    }
                }
                if (v.getId() == R.id.image4) {
                    if (mListSize > 3) {
                        resource_content = "位置4";
                        bean = list.get(3);
                        map.put("resource_content", resource_content);
                        resource_id = category_id + "-" + home_id + "-" + column_order + "-" + layoutid + "-" + position_index + "-" + String.valueOf(4);
                        AnalysysUtils.putData(map, "resource_id", resource_id);  //资源位id
                        AnalysysUtils.putData(map, "link_page_url", activityUtils.getLinkPageUrl(bean.getContent(), Integer.parseInt(bean.getLinkType())));

                    }
                }
                AnalysysAgent.track(mContext, "resource_click", map);

                if (bean != null) {
                    String content = bean.getContent();
                    String linkType = bean.getLinkType();
                    if (!TextUtils.isEmpty(linkType)) {
                        clickEvent(content, linkType, "运营位", headerBeans == null ? "" : headerBeans.getName(), "小四宫格", resource_id, resource_content);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        };

        // 绑定点击事件
        image1.setOnClickListener(clickListener);
        image2.setOnClickListener(clickListener);
        image3.setOnClickListener(clickListener);
        image4.setOnClickListener(clickListener);

    }

    /**
     * Rebuilds the 3D card carousel from list. It removes the old cards, keeping other children of
     * the container, and the old indicators. Then it builds cards, indicators, gesture handling
     * and auto-play, in that order; the later steps index the lists that the earlier steps fill.
     */
    private void setKvBanner(BaseViewHolder bvh, HomePageBeans.Advertitem item, List<LayoutBean> list) {
        carouselCards = new ArrayList<>();
        indicators = new ArrayList<>();

        carouselContainer = bvh.getView(R.id.carousel_container);
        indicatorsContainer = bvh.getView(R.id.indicators_container);
        // Walks backwards, so removing a child does not shift the indices still to be checked.
        for (int i = carouselContainer.getChildCount() - 1; i >= 0; i--) {
            if (carouselContainer.getChildAt(i) instanceof CarouselCardView) carouselContainer.removeViewAt(i);
        }
        indicatorsContainer.removeAllViews();
        // Must be set before setupCarousel and setupIndicators, which loop over this list.
        kvBannerList=list;
        setupCarousel();
        setupIndicators();
        setupGestures();
        startAutoPlay();
    }

    /**
     * Creates one card per entry, all 261x348 dp and anchored to the container's top left with a
     * 9dp margin. The cards overlap; only the translations set by their states separate them.
     */
    private void setupCarousel() {

        for (int i = 0; i < kvBannerList.size(); i++) {
            card = new CarouselCardView(mContext);
            card.setImageResource(kvBannerList.get(i).getImg());

            card.setPosition(i);
            // A generated id gives each card a distinct id inside the ConstraintLayout.
            card.setId(View.generateViewId());

            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    dpToPx(261), dpToPx(348));
            params.leftToLeft = ConstraintSet.PARENT_ID;
            params.topToTop = ConstraintSet.PARENT_ID;
            params.leftMargin = dpToPx(9);

            card.setLayoutParams(params);
            carouselCards.add(card);
            carouselContainer.addView(card);
        }

        // Sets the starting current, next and hidden states from currentIndex.
        updateCarouselCards();


    }

    /**
     * Tracks and opens carousel entry index. Unlike other modules, its resource_id uses a fixed 37
     * as the layout id and 0 as the module number. The second card (index 1) on tab 3, page 12,
     * column 2 gives "3-12-2-37-0-2".
     */
    private void handleCarouselItemClick(int index){
        LayoutBean bean=kvBannerList.get(index);
        String content = bean.getContent();
        String linkType = bean.getLinkType();
        // An entry with an empty link type neither tracks nor navigates.
        if(!TextUtils.isEmpty(linkType)){

            try {
                Map map = new HashMap();

                map.put("$url", FirstPageFragment.class.getName());
                map.put("$title", "首页");

                HomePageHeaderBeans headerBeans = null;
                if (headerList != null && headerList.size() > defaultIndex) {
                    headerBeans = headerList.get(defaultIndex);
                }

                if (headerBeans != null) {
                    AnalysysUtils.putData(map,"category",headerBeans.getName());
                }
                String column_name = "栏位" + parentPosition;
                if (
                        (homePageBeans != null && homePageBeans.getAdvertitem() != null && homePageBeans.getAdvertitem().size() == 1)
                ) { //具体设置的栏位名称
                    column_name = column_name + "-3D轮播";
                }
                AnalysysUtils.putData(map,"column_name",column_name); //栏位名称
                AnalysysUtils.putData(map,"column_order",(String.valueOf(parentPosition))); //栏位顺序
                AnalysysUtils.putData(map,"module_name","3D轮播"); //模块名称
                AnalysysUtils.putData(map,"resource_content","位置"+(index+1)); //资源位内容


                String category_id="";
                if(headerBeans!=null){
                    category_id= String.valueOf(headerBeans.getId());
                }
                String home_id="";
                if(homePageBeans!=null){
                    home_id=String.valueOf(homePageBeans.getId());
                }

                String column_order = String.valueOf(parentPosition);
                String layoutid =  String.valueOf(37);
                String position_index = String.valueOf(index+1);
                //资源位id
                String resource_id=category_id+"-"+home_id+"-"+column_order+"-"+layoutid+"-"+String.valueOf(0)+"-"+position_index;

                AnalysysUtils.putData(map,"resource_id",resource_id);  //资源位id

                AnalysysUtils.putData(map,"link_page_url", activityUtils.getLinkPageUrl(content, Integer.parseInt(linkType))); //link_page_url

                AnalysysAgent.track(mContext, "resource_click", map);

                clickEvent(content,linkType,"运营位",headerBeans == null ? "" : headerBeans.getName(),"3D轮播",resource_id,"位置"+(index+1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Adds one 30x3 dp bar per entry, each 3dp from the previous one. Tapping bar i jumps the
     * carousel straight to card i.
     */
    private void setupIndicators() {
        for (int i = 0; i < kvBannerList.size(); i++) {
            View indicator = new View(mContext);
            indicator.setBackgroundResource(R.drawable.indicator_normal);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    dpToPx(30), dpToPx(3));
            if (i > 0) {
                params.leftMargin = dpToPx(3);
            }
            indicator.setLayoutParams(params);

            final int index = i;
            indicator.setOnClickListener(v -> onIndicatorClicked(index));

            indicators.add(indicator);
            indicatorsContainer.addView(indicator);
        }

        // Marks the bar at currentIndex active and starts its breathing animation.
        updateIndicators();
    }

    /**
     * Combines a GestureDetector for flings with a raw touch listener that tracks drag direction
     * and taps. Each event reaches the detector through the listener's final return.
     */
    private void setupGestures() {
        gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down makes the detector follow the rest of the gesture, which
                // it needs in order to report a fling.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // With either event missing, no swipe is made and the fling is not consumed.
                if (e1 == null || e2 == null) return false;

                diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();
                isClickEvent = false;
                // 判断是水平滑动还是垂直滑动
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    // 水平滑动，处理轮播切换
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        // A right fling (positive diffX) shows the previous card and a left fling
                        // shows the next one. A 150 px fling at 800 px/s qualifies; 150 px at 500
                        // px/s does not.
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        return true; // 事件已消费
                    }
                } else {
                    Log.e("点击事件","点击事件");
                    isClickEvent = true;
                }

                return false;
            }
        });

        // The container's own listener decides tap versus drag and controls whether the parent may
        // intercept.
        carouselContainer.setOnTouchListener(new View.OnTouchListener() {
            private float startX, startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        isHorizontalScroll = false;
                        isClickEvent = true; // 重置点击标志
                        // On down the parent is told not to intercept, so the outer list cannot
                        // take the gesture before its direction is known.
                        carouselContainer.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float deltaX = Math.abs(event.getX() - startX);
                        float deltaY = Math.abs(event.getY() - startY);

                        // 判断是水平滑动还是垂直滑动
                        if (deltaX > deltaY && deltaX > 10) {
                            // Once a move passes 10 px horizontally and exceeds the vertical
                            // distance, the gesture stays horizontal until it ends.
                            isHorizontalScroll = true;
                            isClickEvent = false;
                        }
                        // 只在水平滑动时阻止父容器的事件拦截
                        if (isHorizontalScroll) {
                            carouselContainer.getParent().requestDisallowInterceptTouchEvent(true);
                            isClickEvent = false;
                        } else if (deltaY > deltaX && deltaY > 10) {
                            // A mainly vertical move past 10 px gives the gesture back to the
                            // parent, so the page can scroll.
                            isClickEvent = false;
                            carouselContainer.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        Log.e("isClickEvent222",isClickEvent+"");
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        Log.e("isClickEvent3333",isClickEvent+"");
                        // A tap first checks the card in the next slot and jumps to it if hit; any
                        // other tap opens the current card's link. A gesture that was not a tap
                        // restarts auto-play.
                        if(isClickEvent){
                            // 防止空引用
                            if (carouselCards != null && !carouselCards.isEmpty() && currentIndex < carouselCards.size()) {
                                card = carouselCards.get(currentIndex);
                                // 检查点击位置是否在任何卡片内
                                for (int i = 0; i < carouselCards.size(); i++) {
                                    CarouselCardView cardView = carouselCards.get(i);
                                    // Only the card in the next slot, (currentIndex + 1) % size,
                                    // is hit-tested. With 3 cards and currentIndex 2, that is card
                                    // 0.
                                    if (i==(currentIndex + 1) % carouselCards.size()) { // 只有next状态的卡片才能被点击
                                        // The current card starts sliding out before the hit test,
                                        // whether or not the tap lands on the next card.
                                        card.animateOut();
                                        if (isPointInCard(cardView, event.getRawX(), event.getRawY())) {
                                            onIndicatorClicked(i); // 直接跳转到点击的卡片
                                            // Returning true here means the detector never sees
                                            // this up event.
                                            return true;
                                        }
                                    }
                                }
                                // Taps anywhere else on the container open the current card's
                                // link.
                                handleCarouselItemClick(currentIndex);
                            }
                        }else {
                            startAutoPlay();
                        }

                        // Once the gesture ends, the parent may intercept again.
                        carouselContainer.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                // The detector receives each event only after the switch above. For a release, the
                // up branch therefore runs before onFling is reported for that same event.
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Hit-tests raw screen coordinates against the card's on-screen box, built from
     * getLocationOnScreen plus its width and height. As well as testing, it starts animateToLeft
     * on the card.
     */
    private boolean isPointInCard(CarouselCardView card, float x, float y) {
        int[] location = new int[2];
        card.getLocationOnScreen(location);

        int left = location[0];
        int top = location[1];
        int right = left + card.getWidth();
        int bottom = top + card.getHeight();
        card.animateToLeft();
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    /**
     * Both swipe directions are ignored while isAnimating is set.
     */
    private void onSwipeLeft() {
        // 左滑显示下一个
        if (isAnimating) return;

        animateToLeftNext();
    }

    private void onSwipeRight() {
        // 右滑显示上一个
        if (isAnimating) return;
        animateToPrevious();
    }

    /**
     * Advances one card with wrap; with 3 cards, index 2 goes to 0. The index, card states and
     * indicators are updated first, then the outgoing card is animated away and the new one toward
     * the centre. With exactly 2 cards, the outgoing card is also the next card, so it moves to
     * the next slot instead of sliding out.
     */
    private void animateToLeftNext() {
        if (isAnimating) return;
        isAnimating = true;

        int totalCards = kvBannerList.size();
        int nextIndex = (currentIndex + 1) % totalCards;

        // 当前显示的卡片滑出
        CarouselCardView currentCard = carouselCards.get(currentIndex);
        CarouselCardView nextCard=carouselCards.get(nextIndex);
        currentIndex = nextIndex;

        isAnimating = false;
        // setState posts its work to each card's queue, so the state changes run after the
        // animations started just below.
        updateCarouselCards();
        updateIndicators();
        if(2==totalCards){
            currentCard.animateToNext();
            nextCard.animateToLeft();
        }else {
            currentCard.animateOut();
            nextCard.animateToLeft();
        }


    }

    //上一张
    private void animateToPrevious() {
        // Steps back one card with wrap; with 4 cards, index 0 goes to 3. The old current card
        // moves to the next slot, the old next card slides out, and the previous card enters from
        // the left.
        if (isAnimating) return;
        isAnimating = true;

        int totalCards = kvBannerList.size();
        int previousIndex = (currentIndex - 1 + totalCards) % totalCards;

        // 当前显示的卡片滑出
        CarouselCardView currentCard = carouselCards.get(currentIndex);
        CarouselCardView previousCard=carouselCards.get(previousIndex);

        // nextIndex comes from the old currentIndex, before it changes below.
        int nextIndex = (currentIndex + 1) % totalCards;
        CarouselCardView nextCard=carouselCards.get(nextIndex);

        currentIndex = previousIndex;

        isAnimating = false;
        updateCarouselCards();
        updateIndicators();
        currentCard.animateToNext();
        nextCard.animateOut();
        previousCard.animateToRight();

    }

    /**
     * Gives each card one of three states by index: currentIndex is current, the one after it
     * (with wrap) is next, and all others are hidden. With a single card, (0 + 1) % 1 = 0 equals
     * currentIndex, so the first test wins and that card stays current.
     */
    private void updateCarouselCards() {
        int totalCards = kvBannerList.size();
        for (int i = 0; i < carouselCards.size(); i++) {
            CarouselCardView card = carouselCards.get(i);

            if (i == currentIndex) {
                card.setState("current");
            } else if (i == (currentIndex + 1) % totalCards) {
                card.setState("next");
            } else {
                card.setState("hidden");
            }
        }
    }

    /**
     * Only the bar at currentIndex gets the active drawable and the breathing animation. Every
     * other bar gets the normal drawable, with its animation stopped and alpha back at 1.
     */
    private void updateIndicators() {
        for (int i = 0; i < indicators.size(); i++) {
            View indicator = indicators.get(i);

            if (i == currentIndex) {
                indicator.setBackgroundResource(R.drawable.indicator_active);
                startBreathingAnimation(indicator);
            } else {
                indicator.setBackgroundResource(R.drawable.indicator_normal);
                indicator.clearAnimation();
                stopBreathingAnimation(indicator);
            }
        }
    }

    /**
     * Cancels any earlier animator, then fades alpha from 1 to 0.5 and back, 1000 ms each way,
     * forever. The animator is stored in the view's tag so stopBreathingAnimation can find and
     * cancel it.
     */
    private void startBreathingAnimation(View view) {
        stopBreathingAnimation(view);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.5f);
        alphaAnimator.setDuration(1000);
        alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        alphaAnimator.start();
        view.setTag(alphaAnimator);
    }

    private void stopBreathingAnimation(View view) {
        Object tag = view.getTag();
        if (tag instanceof ObjectAnimator) {
            ((ObjectAnimator) tag).cancel();
            view.setTag(null);
        }
        // Alpha is reset even when no animator was stored, so a bar never stays half faded.
        view.setAlpha(1f);
    }
    // 启动自动播放
    private void startAutoPlay() {
        // 移除之前的所有回调，避免重复
        stopAutoPlay();
        // stopAutoPlay above removes any pending post, so at most one step is queued at a time.
        // The handler and runnable are created once and reused.
        if (autoPlayHandler == null) {
            autoPlayHandler = new Handler(Looper.getMainLooper());
        }
        if (autoPlayRunnable == null) {
            autoPlayRunnable = () -> {
                // diffX is zeroed so the card animations take their leftward branches, as after a
                // left swipe.
                diffX = 0;
                animateToLeftNext();
                // The runnable reposts itself every 3000 ms until stopAutoPlay removes it.
                if (autoPlayHandler != null && autoPlayRunnable != null) {
                    autoPlayHandler.postDelayed(autoPlayRunnable, AUTO_PLAY_INTERVAL); // 3秒后再次执行
                }
            };
        }
        // The first step runs AUTO_PLAY_DELAY after this call.
        autoPlayHandler.postDelayed(autoPlayRunnable, AUTO_PLAY_DELAY);
    }
    // 停止自动播放
    private void stopAutoPlay() {
        // Both must exist; before the first startAutoPlay there is nothing to remove.
        if (autoPlayHandler != null && autoPlayRunnable != null) {
            autoPlayHandler.removeCallbacks(autoPlayRunnable);
        }
    }
    //点击指示器滚动
    private void onIndicatorClicked(int targetIndex) {
        // Tapping the active bar, or tapping during an animation, does nothing.
        if (targetIndex == currentIndex || isAnimating) {
            return;
        }
        stopAutoPlay();
        // Jumps straight to the target by changing states only, without the swipe animations.
        // Auto-play then restarts, so the next automatic step comes a full delay later. Each
        // startAutoPlay removes the previous post, so only one step stays pending.
        currentIndex = targetIndex;
        updateCarouselCards();
        updateIndicators();
        setBannerStart();
        startAutoPlay();
        return;
    }
    /**
     * Only restarts auto-play. startAutoPlay first removes any earlier post.
     */
    private void setBannerStart() {
        // 重新启动自动播放
        startAutoPlay();
    }
    // 将dp值转为px值
    private int dpToPx(float dpValue) {
        // Multiplies dp by the display density and rounds to the nearest pixel: 9dp at density
        // 2.75 is 24.75, which becomes 25 px.
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return Math.round(dpValue * scale);
    }
    // 将px值转换为dp值
    private int pxToDp(float pxValue) {
        // Inverse of dpToPx: 54 px at density 3 gives 18.
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return Math.round(pxValue / scale);
    }
    /**
     * Chooses the banner style from entry 0's carousel type: 1 and 2 go to the image banner with
     * different heights, 3 goes to the card carousel, and any other value binds nothing. A null or
     * empty list returns at once.
     */
    private void setBannerType(@NonNull BaseViewHolder helper, HomePageBeans.Advertitem item, List<LayoutBean> mList) {
        if (mList == null || mList.isEmpty()) {
            return;
        }
        // 判断banner显示类型
        if (mList.get(0).getCarouselType() == 1) {
            setHigherBanner(helper, item, mList, mList.get(0).getCarouselType());
        } else if (mList.get(0).getCarouselType() == 2) {
            setHigherBanner(helper, item, mList, mList.get(0).getCarouselType());
        } else if (mList.get(0).getCarouselType() == 3) {
            setKvBanner(helper, item, mList);
        }

    }
    /**
     * Binds the image banner: sets its height by carousel type, loads each entry's image, and
     * tracks and opens the tapped entry. It also reports font colour and background image to
     * onBannerChangeListener, once for a single image or on every page scroll when there are
     * several.
     */
    private void setHigherBanner(BaseViewHolder helper, HomePageBeans.Advertitem item, List<LayoutBean> mList, int carouselType) {
        Banner mBanner = helper.getView(R.id.BGABanner);
        //动态设置布局
        ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams) mBanner.getLayoutParams();
        // Type 1 uses 250/714 and type 2 uses 348/261 of the padded width. A 1008 px width gives
        // 352 px and 1344 px respectively.
        if (1 == carouselType) {
            layoutParams.height = (screenWidth - ResUtil.getDimens(R.dimen.page_padding) * 2) * 250 / 714;
        } else if (2 == carouselType) {
            layoutParams.height = (int) ((screenWidth - ResUtil.getDimens(R.dimen.page_padding) * 2) * 348f / 261f);
        }
        mBanner.setLayoutParams(layoutParams);
        // 自动轮播时长
        mBanner.setLoopTime(3000);
        //设置数据源
        List<String> imageList = new ArrayList<>();

        // Image URLs are collected in list order, so banner position i matches mList entry i.
        for (int i = 0; i < mList.size(); i++) {
            imageList.add(mList.get(i).getImg());
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.banner_item, null);
        }


        mBanner.setAdapter(new BannerImageAdapter<String>(imageList) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                // Each page image loads with a 1 px rounded-corner transform.
                Glide.with(holder.itemView)
                        .load(data)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(1)))
                        .into(holder.imageView);
            }
        }).setIndicator(new RectangleIndicator(mContext));
        //轮播图指示器
        mBanner.setIndicatorWidth(80, 80);
        mBanner.setIndicatorNormalColor(Color.parseColor("#D6D6D6"));
        mBanner.setIndicatorSelectedColor(Color.parseColor("#FF671D"));
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Click position indexes mList directly; imageList was built in the same order, so
                // the positions match.
                String linkType = mList.get(position).getLinkType();
                String content = mList.get(position).getContent();
                // Analytics and navigation run only for entries with a link type. For an empty one
                // the tap does nothing.
                if (!TextUtils.isEmpty(linkType)) {
                    try {
                        // 上报点击数据
                        Map<String, Object> props = new HashMap<>();
                        props.put("$url", FirstPageFragment.class.getName());
                        props.put("$title", "首页");
                        HomePageHeaderBeans tab = null;
                        // The selected tab is used only when defaultIndex is inside headerList;
                        // otherwise category and classifyId are left blank.
                        if(headerList != null && headerList.size() > defaultIndex){
                            tab = headerList.get(defaultIndex);
                        }
                        if(tab!= null){
                            AnalysysUtils.putData(props,"category",tab.getName());
                        }
                        String colName = "栏位"+parentPosition;
                        String preColName = colName ;
                        // 栏位名称 = 栏位名称-模块名称
                        if(homePageBeans !=null && homePageBeans.getAdvertitem() != null && homePageBeans.getAdvertitem().size()== 1){
                            preColName = colName+"-轮播" ;
                        }

                        AnalysysUtils.putData(props,"column_name",preColName);
                        AnalysysUtils.putData(props,"column_order",String.valueOf(parentPosition));
                        AnalysysUtils.putData(props,"module_name","轮播");
                        AnalysysUtils.putData(props,"resource_content","位置"+(position+1));
                        String classifyId = tab != null?String.valueOf(tab.getId()):"";
                        String placeId = homePageBeans != null ?String.valueOf(homePageBeans.getId()):"";
                        String columnId = String.valueOf(parentPosition);
                        String moduleId = item !=null ?String.valueOf(item.getLayoutid()):"";
                        String slot = String.valueOf(position+1);
                        // Format: classifyId-pageId-parentPosition-layoutId-(adapterPosition + 1 -
                        // item19num)-(position + 1). Example: "3-12-2-45-4-1".
                        String resourceid = classifyId +"-"+placeId +"-"+columnId+"-"+moduleId +"-"+String.valueOf(helper.getAdapterPosition() + 1 - item19num) +"-"+slot;
                        AnalysysUtils.putData(props,"resource_id",resourceid);
                        AnalysysUtils.putData(props,"link_page_url",activityUtils.getLinkPageUrl(mList.get(position).getContent(),Integer.parseInt(mList.get(position).getLinkType())));
                        AnalysysAgent.track(mContext, "resource_click", props);

                        clickEvent(content, linkType,"运营位",tab !=null? tab.getName():"","轮播",resourceid, "位置"+(position+1));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });

        // 只有一张图片时，直接通知外部刷新文字颜色
        if (mList != null && mList.size() == 1) {
            // Gray mode replaces the font colour with a fixed gray before it is reported.
            String fontColor = mList.get(0).getFontColor();
            if(FirstPageFragment.isGrayMode){
                fontColor = "#7F7F7F";
            }
            // The listener is called only when the colour contains '#' or a background image is
            // set. A banner with neither leaves it uncalled.
            if (onBannerChangeListener != null && ((fontColor != null && fontColor.contains("#")) || !TextUtils.isEmpty(mList.get(0).getBackgroundImage()))) {
                onBannerChangeListener.onBannerChange(fontColor, mList.get(0).getBackgroundImage()); // 通知外部刷新文字颜色
            }

        } else {
            // 设置一个OnPageChangeListener来监听页面滑动事件
            mBanner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // 当页面滚动时，通知外部刷新当前页面的文字颜色和背景
                    String fontColor = mList.get(position).getFontColor();
                    // This fires repeatedly while a page scrolls, so the listener may receive the
                    // same page's values many times.
                    if(FirstPageFragment.isGrayMode){
                        fontColor = "#7F7F7F";
                    }
                    if (onBannerChangeListener != null && ((fontColor != null && fontColor.contains("#")) || !TextUtils.isEmpty(mList.get(position).getBackgroundImage()))) {
                        onBannerChangeListener.onBannerChange(fontColor, mList.get(position).getBackgroundImage()); // 通知外部刷新文字颜色
                    }

                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }
    //样式十一：图标金刚区
    private void setItemType11(BaseViewHolder helper, HomePageBeans.Advertitem item, List<LayoutBean> mList) {
        // Tiled mode is on when entry 0's show type is 2. Otherwise the icon grid scrolls
        // sideways.
        boolean isTiledMode = false;// 标识类型 (false是可以滑动，true是不可滑动)
        if(!mList.isEmpty() && mList.get(0).getShowType()==2){
            isTiledMode = true;
        }
        ArrayList<LayoutBean> gridIcons = new ArrayList<>();
        ArrayList<LayoutBean> firstRowIcons = new ArrayList<>();//第一排图标
        List<LayoutBean> restIcons = new ArrayList<>();//赋值去除第一排图标的剩余图标
        // Up to 10 icons are kept in the given order. Above 10, the scrolling grid is reordered as
        // 0,5,1,6,2,7,3,8,4,9, then 10 onward. A two-row horizontal grid fills each column top
        // then bottom, so icons 0 to 4 form the top row and 5 to 9 the bottom row.
        if(mList.size()>10){
            if(!isTiledMode){//运营位类型不等于2 可滑动
                //对图标进行排序
                int maxSize = mList.size() > 10 ? 10 : mList.size();
                // 每次循环遍历5个元素（下标从0到4）
                for (int j = 0; j < 5; j++) {
                    // 添加当前组的第一个元素
                    gridIcons.add(mList.get(j));
                    // 检查下一个元素是否存在，避免越界
                    int nextIndex = j + 5;
                    if (nextIndex < maxSize) {
                        gridIcons.add(mList.get(nextIndex));
                    }
                }
                if(mList.size() > maxSize){
                    // 如果长度大于maxSize，添加剩余的数据
                    for (int i = maxSize; i < mList.size(); i++) {
                        gridIcons.add(mList.get(i));
                    }
                }
            }else{
                Log.e("总数据",mList.size()+"");
                // Above 15 icons in the fixed layout, the first 5 go to a separate 5-column grid
                // (rv_kingFirst). The remaining restIcons (always 11 or more) are interleaved the same
                // way as the scrollable case.
                if(mList.size()>15){
                    // With 18 icons, icons 0 to 4 go to the first-row grid, and 5 to 17 (13 icons)
                    // are interleaved into gridIcons as 5,10,6,11,7,12,8,13,9,14, then 15,16,17.
                    firstRowIcons.addAll(mList.subList(0,5));
                    Log.e("第一行数据",firstRowIcons.size()+"");
                    restIcons.addAll(mList.subList(5,mList.size()));
                    Log.e("移除后的数据",new Gson().toJson(restIcons));
                    //对剩余的数据进行排序
                    int maxSize = restIcons.size() > 10 ? 10 : restIcons.size();
                    // 每次循环遍历5个元素（下标从0到4）
                    for (int q = 0; q < 5; q++) {
                        // 添加当前组的第一个元素
                        gridIcons.add(restIcons.get(q));
                        // 检查下一个元素是否存在，避免越界
                        int nextIndex = q + 5;
                        if (nextIndex < maxSize) {
                            gridIcons.add(restIcons.get(nextIndex));
                        }
                    }
                    if(restIcons.size() > maxSize){
                        // 如果长度大于maxSize，添加剩余的数据
                        for (int s = maxSize; s < restIcons.size(); s++) {
                            gridIcons.add(restIcons.get(s));
                        }
                    }
                    Log.e("非第一排的数据",""+new Gson().toJson(gridIcons));
                    // 获取 RecyclerView
                    RecyclerView rvKingFirst = helper.getView(R.id.rv_kingFirst);
                    // 设置布局管理器为网格布局
                    GridLayoutManager litem11KingLayoutManager = new GridLayoutManager(mContext,5);
                    rvKingFirst.setLayoutManager(litem11KingLayoutManager);
                    rvKingFirst.setFocusableInTouchMode(false);
                    rvKingFirst.setFocusable(false);
                    rvKingFirst.setNestedScrollingEnabled(false);
                    // The ints are divided before the result becomes a float, so a 1008 px padded
                    // width gives 201.0, not 201.6.
                    float itemWidth = (screenWidth - ResUtil.getDimens(R.dimen.page_padding) * 2) / 5;
                    JgFirstItemAdapter litemKingAdapter = new JgFirstItemAdapter(mContext, firstRowIcons, itemWidth,isTiledMode);
                    // 设置适配器
                    rvKingFirst.setAdapter(litemKingAdapter);
                }else{
                    // Tiled mode with 11 to 15 icons keeps them in their given order in the single
                    // grid.
                    gridIcons.addAll(mList);
                }
            }
        }else{
            gridIcons.addAll(mList);
        }
        // 获取 RecyclerView
        RecyclerView rvKing = helper.getView(R.id.rv_king);
        RelativeLayout relSlidebar = helper.getView(R.id.relSlideBar);
        View slidebar = helper.getView(R.id.slideBar);
        // 设置布局管理器为网格布局
        GridLayoutManager litem11KingLayoutManager = new GridLayoutManager(mContext, (isTiledMode && firstRowIcons.size() == 0 )|| gridIcons.size()<=10 ? 5:2, isTiledMode&& firstRowIcons.size()==0 ? GridLayoutManager.VERTICAL:GridLayoutManager.HORIZONTAL , false);
        // In tiled mode without a split first row, the grid is vertical with 5 columns. Otherwise
        // it is horizontal, with span 5 for up to 10 icons and span 2 beyond that, which is the
        // case the two-row reordering serves.
        rvKing.setLayoutManager(litem11KingLayoutManager);
        rvKing.setFocusableInTouchMode(false);
        rvKing.setFocusable(false);
        rvKing.setNestedScrollingEnabled(false);
        float itemWidth = (screenWidth - ResUtil.getDimens(R.dimen.page_padding) * 2) / 5;
        HomeDataItemItemAdapter11_2 litemKingAdapter = new HomeDataItemItemAdapter11_2(mContext, gridIcons, itemWidth,isTiledMode);
        // 设置适配器
        rvKing.setAdapter(litemKingAdapter);
        //icon金刚区添加滑动条
        if (gridIcons.size() < 10 +1) {
            // Up to 10 icons get no scroll bar. Clearing the listeners also removes any that an
            // earlier bind added to this recycled view.
            rvKing.clearOnScrollListeners();
            relSlidebar.setVisibility(View.GONE);
        }else{
            // The scroll bar appears for the scrolling grid, and in tiled mode only when the first
            // row was split off. Tiled mode with 11 to 15 icons hides it.
            if (!isTiledMode) {
                relSlidebar.setVisibility(View.VISIBLE);
                rvKing.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        // The thumb offset is scroll offset divided by the scrollable distance,
                        // times the free track width. Range 2000, extent 1000 and offset 500 give
                        // 0.5; with a 120 px track and a 40 px thumb, the thumb moves 40 px.
                        super.onScrolled(recyclerView, dx, dy);
                        // 获取水平滚动的总长度
                        int totalScrollRange = recyclerView.computeHorizontalScrollRange();
                        // 获取水平滚动的当前偏移量
                        int offset = recyclerView.computeHorizontalScrollOffset();
                        // 获取RecyclerView的可见区域宽度
                        int extent = recyclerView.computeHorizontalScrollExtent();
                        // 计算滚动的百分比
                        double scrollPercentage = (offset * 1.0) / (totalScrollRange - extent);
                        // 根据滚动百分比设置平移位置
                        float startLocation = (float) scrollPercentage * (relSlidebar.getWidth() - slidebar.getWidth()); // 确保移动范围不超过背景宽度
                        // 设置小滑块的平移位置
                        slidebar.setTranslationX(startLocation);
                    }
                });
            }else if( isTiledMode && firstRowIcons.size()>0){
                // Same thumb tracking as the scrolling case, here for the horizontal grid that
                // follows the separate first row.
                relSlidebar.setVisibility(View.VISIBLE);
                rvKing.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // 获取水平滚动的总长度
                        int totalScrollRange = recyclerView.computeHorizontalScrollRange();
                        // 获取水平滚动的当前偏移量
                        int offset = recyclerView.computeHorizontalScrollOffset();
                        // 获取RecyclerView的可见区域宽度
                        int extent = recyclerView.computeHorizontalScrollExtent();
                        // 计算滚动的百分比
                        double scrollPercentage = (offset * 1.0) / (totalScrollRange - extent);
                        // 根据滚动百分比设置平移位置
                        float startLocation = (float) scrollPercentage * (relSlidebar.getWidth() - slidebar.getWidth()); // 确保移动范围不超过背景宽度
                        // 设置小滑块的平移位置
                        slidebar.setTranslationX(startLocation);
                    }
                });
            } else{
                rvKing.clearOnScrollListeners();
                relSlidebar.setVisibility(View.GONE);
            }
        }
        // 设置点击监听器
        litemKingAdapter.setOnItemClickListener(new HomeDataItemItemAdapter11_2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions refer to gridIcons, the reordered list the grid shows, not mList.
                String linkType = gridIcons.get(position).getLinkType();
                String content = gridIcons.get(position).getContent();
                if (!TextUtils.isEmpty(linkType)) {
                    try {
                        // 上报点击数据
                        Map<String, Object> props = new HashMap<>();
                        props.put("$url", FirstPageFragment.class.getName());
                        props.put("$title", "首页");
                        HomePageHeaderBeans tab = null;
                        if(headerList != null && headerList.size() > defaultIndex){
                            tab = headerList.get(defaultIndex);
                        }
                        if(tab!= null){
                            AnalysysUtils.putData(props,"category",tab.getName());
                        }
                        String colName = "栏位"+parentPosition;
                        String preColName = colName ;
                        // 栏位名称 = 栏位名称-模块名称
                        if(homePageBeans !=null && homePageBeans.getAdvertitem() != null && homePageBeans.getAdvertitem().size()== 1){
                            preColName = colName+"-icon" ;
                        }

                        AnalysysUtils.putData(props,"column_name",preColName);
                        AnalysysUtils.putData(props,"column_order",String.valueOf(parentPosition));
                        AnalysysUtils.putData(props,"module_name","icon");
                        // resource_content appends a dash and the icon's title to the slot text. A
                        // null title appears as the text null.
                        AnalysysUtils.putData(props,"resource_content","位置"+(position+1)+"-"+gridIcons.get(position).getTitle());
                        String classifyId = tab != null?String.valueOf(tab.getId()):"";
                        String placeId = homePageBeans != null ?String.valueOf(homePageBeans.getId()):"";
                        String columnId = String.valueOf(parentPosition);
                        String moduleId = item !=null ?String.valueOf(item.getLayoutid()):"";
                        String slot = String.valueOf(position+1);
                        String resourceid = classifyId +"-"+placeId +"-"+columnId+"-"+moduleId +"-"+String.valueOf(helper.getAdapterPosition() + 1 - item19num) +"-"+slot;
                        AnalysysUtils.putData(props,"resource_id",resourceid);
                        AnalysysUtils.putData(props,"link_page_url",activityUtils.getLinkPageUrl(gridIcons.get(position).getContent(),Integer.parseInt(gridIcons.get(position).getLinkType())));
                        AnalysysAgent.track(mContext, "resource_click", props);
                        // clickEvent gets the icon title as its label, or the slot text when the
                        // title is null.
                        String title_name = "位置"+(position+1);
                        if(gridIcons.get(position).getTitle() != null){
                            title_name = gridIcons.get(position).getTitle();
                        }
                        LogUtils.i("埋点",title_name);

                        clickEvent(content, linkType,"运营位",tab !=null? tab.getName():"","icon",resourceid,title_name);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }//放置的多种类型的数量

    /**
     * 头条+促销
     */
    private void setItemType12(BaseViewHolder helper, HomePageBeans.Advertitem advertItem, List<LayoutBean> list) {
        // Single banner image from entry 0. The view is sized before the empty-list return, so it
        // keeps its height even with no data.
        ImageView image = helper.getView(R.id.headlines_pic);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image.getLayoutParams();
        // A 1008 px padded width gives 1008 * 180 / 714 = 254 px.
        layoutParams.height = ((screenWidth - ResUtil.getDimens(R.dimen.page_padding) * 2) * 180) / 714;
        image.setLayoutParams(layoutParams);

        if (list.size() == 0) return;

        LayoutBean layoutBean = list.get(0);

        ImageCacheUtil.loadImageCenterCrop(mContext, image, layoutBean.getImg());

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String linkType = layoutBean.getLinkType();
                String content = layoutBean.getContent();
                if (!TextUtils.isEmpty(linkType)) {
                    //首页广告位点击统计
                    try {
                        Map props = new HashMap<>();
                        props.put("$url",FirstPageFragment.class.getName());//获取当前的URL
                        props.put("$title", "首页");//获取当前的标题
                        HomePageHeaderBeans headerBeans=null;
                        if (headerList != null && headerList.size() >defaultIndex) {
                            headerBeans = headerList.get(defaultIndex);
                        }

                        if (headerBeans != null) {
                            AnalysysUtils.putData(props, "category", headerBeans.getName());//   页面名称
                        }
                        String column_name = "栏位" + parentPosition;

                        AnalysysUtils.putData(props, "column_name", (homePageBeans != null && homePageBeans.getAdvertitem() != null && homePageBeans.getAdvertitem().size() == 1) ? (column_name + "-" + "横幅") : column_name);//栏位名称
                        AnalysysUtils.putData(props, "column_order", String.valueOf(parentPosition));// 栏位位置
                        AnalysysUtils.putData(props, "module_name", "横幅");

                        AnalysysUtils.putData(props, "resource_content", "位置" + (1));

                        String pageID = headerBeans != null ? String.valueOf(headerBeans.getId()) : "";//    页面id
                        String resourceSpaceID = homePageBeans != null ? String.valueOf(homePageBeans.getId()) : "";// 首页页面 资源位id
                        String column_location = String.valueOf(parentPosition);//  栏位位置
                        String homePageResourceSpaceId = advertItem != null ? String.valueOf(advertItem.getLayoutid()) : "";//    首页页面对应的 home_page_resource_space_id
                        String resource_location = String.valueOf((1));//   资源位所在横向位置
                        // Same six-part format as the other modules, with the slot fixed at 1. For
                        // example, tab 3, page 12, column 2, layout 12 at adapter position 4 with
                        // item19num 0 gives "3-12-2-12-5-1".
                        String resource_id = pageID + "-" + resourceSpaceID + "-" + column_location + "-" + homePageResourceSpaceId + "-" + String.valueOf(helper.getAdapterPosition() + (1) - item19num) + "-" + resource_location;

                        AnalysysUtils.putData(props, "resource_id", resource_id);

                        AnalysysUtils.putData(props, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));//跳转页面

                        AnalysysAgent.track(mContext, "resource_click", props);

                        clickEvent(content, linkType, "运营位", headerBeans != null ? headerBeans.getName() : "", "横幅", resource_id, "位置" + (1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ASMProbeHelp.getInstance().trackViewOnClick(v,false);
            }
        });

    }

    /**
     * 头条+促销(自适应高度)
     */

    private void setItemType19(BaseViewHolder helper, HomePageBeans.Advertitem advertItem, List<LayoutBean> list) {
        // Adaptive banner. If entry 0's size is null or "0", the image is hidden and item19num
        // goes up by one; otherwise the image is shown and loaded. An empty list leaves the image
        // as it was and only sets the click listener.
        ImageView image = helper.getView(R.id.headlines_pic);
        if (list.size() == 0) {

        } else {
            LayoutBean layoutBean = list.get(0);
            if (layoutBean.getSize() == null || "0".equals(layoutBean.getSize())) {
                item19num++;
                // item19num wraps to 0 once it reaches the row count, so it stays below
                // getItemCount. Each rebind of such a row counts again.
                if (item19num >= getItemCount()) item19num = 0;
                helper.setGone(R.id.headlines_pic, false);
            } else {
                helper.setGone(R.id.headlines_pic, true);

                DebugLog.d("19标题Gif===>>" + layoutBean.getImg());
                ImageCacheUtil.loadImageCenterCrop(mContext, image, layoutBean.getImg());
            }
        }

        // The listener reads list at tap time. On an empty list or an empty link type it makes the
        // click probe and returns.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v1) {
                if (list.size() == 0) {
                    ASMProbeHelp.getInstance().trackViewOnClick(v1,false);
                    return;
                }
                final LayoutBean layoutBean = list.get(0);
                final String linkType = layoutBean.getLinkType();
                final String content = layoutBean.getContent();
                if (TextUtils.isEmpty(linkType)) {
                    ASMProbeHelp.getInstance().trackViewOnClick(v1,false);
                    return;
                }
                try {
                    Map props = new HashMap<>();
                    props.put("$url",FirstPageFragment.class.getName());//获取当前的URL
                    props.put("$title", "首页");//获取当前的标题
                    HomePageHeaderBeans headerBeans = null;
                    if (headerList != null && headerList.size() > defaultIndex) {
                        headerBeans = headerList.get(defaultIndex);
                    }

                    if (headerBeans != null) {
                        AnalysysUtils.putData(props, "category", headerBeans.getName());//   页面名称
                    }
                    String column_name = "栏位" + parentPosition;

                    AnalysysUtils.putData(props, "column_name", (homePageBeans != null && homePageBeans.getAdvertitem() != null && homePageBeans.getAdvertitem().size() == 1) ? (column_name + "-" + "横幅（促销）") : column_name);//栏位名称
                    AnalysysUtils.putData(props, "column_order", String.valueOf(parentPosition));// 栏位位置
                    AnalysysUtils.putData(props, "module_name", "横幅（促销）");

                    AnalysysUtils.putData(props, "resource_content", "位置" + (1));

                    String pageID = headerBeans != null ? String.valueOf(headerBeans.getId()) : "";//    页面id
                    String resourceSpaceID = homePageBeans != null ? String.valueOf(homePageBeans.getId()) : "";// 首页页面 资源位id
                    String column_location = String.valueOf(parentPosition);//  栏位位置
                    String homePageResourceSpaceId = advertItem != null ? String.valueOf(advertItem.getLayoutid()) : "";//    首页页面对应的 home_page_resource_space_id
                    String resource_location = String.valueOf((1));//   资源位所在横向位置
                    String resource_id = pageID + "-" + resourceSpaceID + "-" + column_location + "-" + homePageResourceSpaceId + "-" + String.valueOf(helper.getAdapterPosition() + (1) - item19num) + "-" + resource_location;

                    AnalysysUtils.putData(props, "resource_id", resource_id);

                    AnalysysUtils.putData(props, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));//跳转页面

                    AnalysysAgent.track(mContext, "resource_click", props);

                    clickEvent(content, linkType, "运营位", headerBeans != null ? headerBeans.getName() : "", "横幅（促销）", resource_id, "位置" + (1));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ASMProbeHelp.getInstance().trackViewOnClick(v1,false);
            }
        });

    }

    /**
     * 二分栏
     */
    private void setItemType20(BaseViewHolder helper, HomePageBeans.Advertitem advertItem, List<LayoutBean> list) {
        ImageView image1 = helper.getView(R.id.image_1);
        ImageView image2 = helper.getView(R.id.image_2);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image1.getLayoutParams();
        // Height is half the padded width less one gap, times 150/351. With screenWidth 1080,
        // page_padding 36 and sku_space 18: (1080 - 72 - 18) / 2 = 495, and 495 * 150 / 351 = 211
        // px.
        layoutParams.height = (screenWidth - ResUtil.getDimens(R.dimen.page_padding) * 2 - ResUtil.getDimens(R.dimen.sku_space)) / 2 * 150 / 351;
        image1.setLayoutParams(layoutParams);
        image2.setLayoutParams(layoutParams);

        final int size = list.size();
        if (size > 0) {
            LayoutBean layoutBean = list.get(0);
            ImageCacheUtil.loadImageCenterCrop(mContext, image1, layoutBean.getImg());
        }

        if (size > 1) {
            LayoutBean layoutBean = list.get(1);
            ImageCacheUtil.loadImageCenterCrop(mContext, image2, layoutBean.getImg());
        }

        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    // size was captured at bind time, and each listener checks it before reading
                    // list.
                    if (size == 0) {
                        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                        return;
                    }
                    LayoutBean layoutBean = list.get(0);
                    String content = layoutBean.getContent();
                    final String linkType = layoutBean.getLinkType();
                    if (TextUtils.isEmpty(layoutBean.getLinkType())) {
                        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                        return;
                    }
                    //首页二分栏广告位点击统计
                    Map props = new HashMap<>();
                    props.put("$url",FirstPageFragment.class.getName());//获取当前的URL
                    props.put("$title", "首页");//获取当前的标题
                    HomePageHeaderBeans headerBeans = null;
                    if (headerList != null && headerList.size() > defaultIndex) {
                        headerBeans = headerList.get(defaultIndex);
                    }

                    if (headerBeans != null) {
                        AnalysysUtils.putData(props, "category", headerBeans.getName());//   页面名称
                    }
                    String column_name = "栏位" + parentPosition;

                    props.put("column_name", (homePageBeans != null && homePageBeans.getAdvertitem() != null && homePageBeans.getAdvertitem().size() == 1) ? (column_name + "-" + "二分栏促销") : column_name);//栏位名称
                    props.put("column_order", String.valueOf(parentPosition));// 栏位位置
                    props.put("module_name", "二分栏促销");//模块名称


                    String pageID = headerBeans != null ? String.valueOf(headerBeans.getId()) : "";//    页面id
                    String resourceSpaceID = homePageBeans != null ? String.valueOf(homePageBeans.getId()) : "";// 首页页面 资源位id
                    String column_location = String.valueOf(parentPosition);//  栏位位置
                    String homePageResourceSpaceId = advertItem != null ? String.valueOf(advertItem.getLayoutid()) : "";//    首页页面对应的 home_page_resource_space_id

                    props.put("resource_content", "位置" + (1));

                    String resource_location = String.valueOf((1));//   资源位所在横向位置
                    // Slot 1 is the left image. The right image's handler builds the same string
                    // with slot 2.
                    String resource_id = pageID + "-" + resourceSpaceID + "-" + column_location + "-" + homePageResourceSpaceId + "-" + String.valueOf(helper.getAdapterPosition() + (1) - item19num) + "-" + resource_location;

                    AnalysysUtils.putData(props, "resource_id", resource_id);
                    AnalysysUtils.putData(props, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));//跳转页面

                    AnalysysAgent.track(mContext, "resource_click", props);

                    clickEvent(content, linkType, "运营位", headerBeans != null ? headerBeans.getName() : "", "二分栏促销", resource_id, "位置" + (1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ASMProbeHelp.getInstance().trackViewOnClick(v,false);
            }
        });

        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    if (size < 2) {
                        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                        return;
                    }
                    LayoutBean layoutBean = list.get(1);
                    String linkType = layoutBean.getLinkType();
                    String content = layoutBean.getContent();
                    if (TextUtils.isEmpty(linkType)) {
                        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                        return;
                    }
                    //首页二分栏广告位点击统计
                    Map props = new HashMap<>();
                    props.put("$url",FirstPageFragment.class.getName());//获取当前的URL
                    props.put("$title", "首页");//获取当前的标题
                    HomePageHeaderBeans headerBeans = null;
                    if (headerList != null && headerList.size() > defaultIndex) {
                        headerBeans = headerList.get(defaultIndex);
                    }

                    if (headerBeans != null) {
                        AnalysysUtils.putData(props, "category", headerBeans.getName());//   页面名称
                    }
                    String column_name = "栏位" + parentPosition;

                    props.put("column_name", (homePageBeans != null && homePageBeans.getAdvertitem() != null && homePageBeans.getAdvertitem().size() == 1) ? (column_name + "-" + "二分栏促销") : column_name);//栏位名称
                    props.put("column_order", String.valueOf(parentPosition));// 栏位位置
                    props.put("module_name", "二分栏促销");


                    String pageID = headerBeans != null ? String.valueOf(headerBeans.getId()) : "";//    页面id
                    String resourceSpaceID = homePageBeans != null ? String.valueOf(homePageBeans.getId()) : "";// 首页页面 资源位id
                    String column_location = String.valueOf(parentPosition);//  栏位位置
                    String homePageResourceSpaceId = advertItem != null ? String.valueOf(advertItem.getLayoutid()) : "";//    首页页面对应的 home_page_resource_space_id

                    props.put("resource_content", "位置" + (2));

                    String resource_location = String.valueOf((2));//   资源位所在横向位置
                    String resource_id = pageID + "-" + resourceSpaceID + "-" + column_location + "-" + homePageResourceSpaceId + "-" + String.valueOf(helper.getAdapterPosition() + (1) - item19num) + "-" + resource_location;

                    AnalysysUtils.putData(props, "resource_id", resource_id);
                    AnalysysUtils.putData(props, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));//跳转页面

                    AnalysysAgent.track(mContext, "resource_click", props);

                    clickEvent(content, linkType, "运营位", headerBeans != null ? headerBeans.getName() : "", "二分栏促销", resource_id, "位置" + (2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ASMProbeHelp.getInstance().trackViewOnClick(v,false);
            }
        });

    }

    /**
     * 三宫格
     */
    private void setItemType21(BaseViewHolder helper, final HomePageBeans.Advertitem item, final List<LayoutBean> list) {
        final ImageView image_1 = helper.getView(R.id.image_1);
        final ImageView image_2 = helper.getView(R.id.image_2);
        final ImageView image_3 = helper.getView(R.id.image_3);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image_1.getLayoutParams();
        // Each image's height is the padded width less two gaps, divided by 3: (1080 - 72 - 36) /
        // 3 = 324 px.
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
                    // These three listeners make no click probe call, on the early returns as
                    // well.
                    if (size < 1) {
                        return;
                    }
                    LayoutBean layoutBean = list.get(0);
                    String linkType = layoutBean.getLinkType();
                    String content = layoutBean.getContent();
                    if (!TextUtils.isEmpty(linkType)) {
                        //埋点事件resource_click
                        Map<String, Object> properties = new HashMap<>();
                        properties.put("$url", FirstPageFragment.class.getName());
                        properties.put("$title", "首页");
                        HomePageHeaderBeans headerBeans = null;
                        if (headerList != null && headerList.size() > defaultIndex) {
                            headerBeans = headerList.get(defaultIndex);
                        }
                        if (headerBeans != null) {
                            AnalysysUtils.putData(properties, "category", headerBeans.getName());
                        }
                        String columnName = "栏位" + parentPosition;
                        if (homePageBeans != null && homePageBeans.getAdvertitem() != null && homePageBeans.getAdvertitem().size() == 1) {
                            columnName = columnName + "-三宫格";
                        }
                        properties.put("column_name", columnName);
                        properties.put("column_order", String.valueOf(parentPosition));
                        properties.put("module_name", "三宫格");
                        String comId = headerBeans != null ? String.valueOf(headerBeans.getId()) : "";
                        String pageId = homePageBeans != null ? String.valueOf(homePageBeans.getId()) : "";
                        String locationId = String.valueOf(parentPosition);
                        String layoutId = item != null ? String.valueOf(item.getLayoutid()) : "";
                        properties.put("resource_content", "位置1");
                        String index = String.valueOf(1);
                        // rId uses the adapter position and item19num at tap time, so it follows
                        // any change since binding.
                        String rId = comId + "-" + pageId + "-" + locationId + "-" + layoutId + "-" + String.valueOf(helper.getAdapterPosition() + 1 - item19num) + "-" + index;
                        AnalysysUtils.putData(properties, "resource_id", rId);
                        AnalysysUtils.putData(properties, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));
                        AnalysysAgent.track(mContext, "resource_click", properties);
                        //埋点
                        clickEvent(content, linkType, "运营位", headerBeans != null ? headerBeans.getName() : "", "三宫格", rId, "位置1");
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
                        HomePageHeaderBeans headerBeans = null;
                        if (headerList != null && headerList.size() > defaultIndex) {
                            headerBeans = headerList.get(defaultIndex);
                        }
                        if (headerBeans != null) {
                            AnalysysUtils.putData(properties, "category", headerBeans.getName());
                        }
                        String columnName = "栏位" + parentPosition;
                        if (homePageBeans != null && homePageBeans.getAdvertitem() != null && homePageBeans.getAdvertitem().size() == 1) {
                            columnName = columnName + "-三宫格";
                        }
                        properties.put("column_name", columnName);
                        properties.put("column_order", String.valueOf(parentPosition));
                        properties.put("module_name", "三宫格");
                        String comId = headerBeans != null ? String.valueOf(headerBeans.getId()) : "";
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
                          clickEvent(content,linkType,"运营位",headerBeans != null ? headerBeans.getName() : "", "三宫格", rId, "位置2");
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
                        HomePageHeaderBeans headerBeans = null;
                        if (headerList != null && headerList.size() > defaultIndex) {
                            headerBeans = headerList.get(defaultIndex);
                        }
                        if (headerBeans != null) {
                            AnalysysUtils.putData(properties, "category", headerBeans.getName());
                        }
                        String columnName = "栏位" + parentPosition;
                        if (homePageBeans != null && homePageBeans.getAdvertitem() != null && homePageBeans.getAdvertitem().size() == 1) {
                            columnName = columnName + "-三宫格";
                        }
                        properties.put("column_name", columnName);
                        properties.put("column_order", String.valueOf(parentPosition));
                        properties.put("module_name", "三宫格");
                        String comId = headerBeans != null ? String.valueOf(headerBeans.getId()) : "";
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
                        clickEvent(content,linkType,"运营位",headerBeans != null ? headerBeans.getName() : "", "三宫格", rId, "位置3");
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
        // result starts at 2 but is written only to a matched session, which sets it to 0 or 1
        // first.
        int result = 2;
        // 0今日预告 1秒杀中
		long nowTimeMillis = System.currentTimeMillis();
		// Scans in list order and stops at the first session that has not begun (result 0) or is
		// running (result 1). When several qualify, list order decides.
		Iterator<HomeSeckillData> iterator = data.iterator();
		HomeSeckillData homeSeckillData = null;
		while (iterator.hasNext()) {
			HomeSeckillData candidate = iterator.next();
			long beginTimeMillis = 0;
			long endTimeMillis = 0;
			try {
				beginTimeMillis = TimeUtil.stringToLong(candidate.getBegintime(), "yyyy-MM-dd HH:mm:ss");
				endTimeMillis = TimeUtil.stringToLong(candidate.getEndtime(), "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                DebugLog.e("日期转化异常");
            }
            // Both comparisons are strict, so a session whose begin time equals now exactly
            // matches neither test.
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
		if (homeSeckillData != null) {
			homeSeckillData.setResult(result);
		}
		return homeSeckillData;
	}

    /**
     * 底部栏目标题
     * @param helper BaseViewHolder
     */
    private void setItemType27(BaseViewHolder helper) {
		// Bottom title bar. Only the holder is passed in, so the data comes from mData.get(0), the
		// adapter's first item, parsed as an array whose first object holds a list array of
		// MountingTitleBeans.
		RecyclerView rv = helper.getView(R.id.rv_bottom_title);
		LinearLayout ll_title = helper.getView(R.id.ll_title);
		final List<MountingTitleBean> bottomTitleList = new ArrayList<>();
		try {
			JSONArray data = new JSONArray(mData.get(0).getData());
			JSONObject jsonObject = data.getJSONObject(0);
			JSONArray list = null;
			if (jsonObject.has("list")) {
				list = jsonObject.getJSONArray("list");
			}
			bottomTitleList.clear();
			// Without a list array, the method returns and leaves the row's views unchanged.
			if (list == null) {
				return;
			}
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				MountingTitleBean bean = gson.fromJson(item.toString(), MountingTitleBean.class);
				bottomTitleList.add(bean);
			}
			// currBottomTitleIndex marks the selected title and color is its highlight; both are
			// read at bind time.
			final MountingTitleAdapter bottomTitleAdapter = new MountingTitleAdapter(mContext, bottomTitleList, currBottomTitleIndex, color);
			bottomTitleAdapter.setOnItemClickListener(new MountingTitleAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position, String title) {
	                MountingTitleBean bean = bottomTitleList.get(position);
	                // The adapter's selection moves to the tapped title before the listener is
	                // called. A non-numeric id makes parseInt throw, so the listener is skipped
	                // but the selection has already moved.
	                bottomTitleAdapter.setList(position);
					if (onBottomTitleClickListener != null) {
						try {
							onBottomTitleClickListener.onBottomTitleClick(position, Integer.parseInt(bean.getId()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
			// More than 5 titles use a horizontal linear list; 1 to 5 titles use a single-row grid
			// with one column per title. Zero titles would give GridLayoutManager a span of 0,
			// which throws and is caught, leaving the list unset.
			if (bottomTitleList.size() > 5) {
                NoScrollLinearLayoutManager linearLayoutManager = new NoScrollLinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
				rv.setLayoutManager(linearLayoutManager);
			} else {
				rv.setLayoutManager(new GridLayoutManager(mContext, bottomTitleList.size()));
			}
			rv.setNestedScrollingEnabled(false);
			rv.setAdapter(bottomTitleAdapter);
			// The fallback title row is hidden once the list is ready.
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
		// Read only when a countdown finishes, so it may be set after binding.
		this.onCountdownEndListener = onCountdownEndListener;
	}

    private void setItemType28(BaseViewHolder helper, HomePageBeans.Advertitem item, List<LayoutBean> list) {
        ImageView left = helper.getView(R.id.image_1);
        ImageView right = helper.getView(R.id.image_2);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) left.getLayoutParams();
        // The height uses the full padded width less one gap, times 216/702: (1080 - 72 - 18) *
        // 216 / 702 = 304 px.
        int width = screenWidth - ResUtil.getDimens(R.dimen.page_padding) * 2 - ResUtil.getDimens(R.dimen.sku_space);
        int height = width * 216 / 702;
        layoutParams.height = height;
        left.setLayoutParams(layoutParams);
        right.setLayoutParams(layoutParams);

        final int size = list.size();
        if (size > 0)
            ImageCacheUtil.loadImageCenterCrop(mContext, left, (list.get(0).getImg()));
        if (size > 1)
            ImageCacheUtil.loadImageCenterCrop(mContext, right, (list.get(1).getImg()));
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no entries, a tap only records the click probe.
                if (size == 0) {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    return;
                }
                LayoutBean layoutBean = list.get(0);
                try {
                    String linkType = layoutBean.getLinkType();
                    String content = layoutBean.getContent();
                    if (!TextUtils.isEmpty(linkType)) {

                        Map map = new HashMap<>();
                        map.put("$url", FirstPageFragment.class.getName());
                        map.put("$title", "首页");
                        HomePageHeaderBeans header = null;
                        if (headerList != null && headerList.size() > defaultIndex) {
                            header = headerList.get(defaultIndex);
                        }
                        if (header != null) {
                            AnalysysUtils.putData(map, "category", header.getName());
                        }
                        String column_name = "栏位" + parentPosition;
                        if (homePageBeans != null && homePageBeans.getAdvertitem() != null&&homePageBeans.getAdvertitem().size() == 1) {
                            column_name = column_name + "-二分栏";
                        }
                        AnalysysUtils.putData(map, "column_name", column_name);
                        AnalysysUtils.putData(map, "column_order", String.valueOf(parentPosition));
                        AnalysysUtils.putData(map, "module_name","二分栏");
                        AnalysysUtils.putData(map, "resource_content", "位置1");
                        //resource_id 类目id-首页id-栏位
                        String header_id = header == null ? "" : String.valueOf(header.getId());
                        String home_page_id = homePageBeans == null ? "" : String.valueOf(homePageBeans.getId());
                        String columnId = String.valueOf(parentPosition);
                        String moduleId = "";
                        if (item != null) {
                            moduleId = String.valueOf(item.getLayoutid()) ;
                        }
                        String slot = String.valueOf(1);
                        String resource_id = header_id + "-" + home_page_id + "-" + columnId + "-" + moduleId+ "-"+String.valueOf(helper.getAdapterPosition() + 1-item19num)+"-"+slot;
                        AnalysysUtils.putData(map, "resource_id", resource_id);
                        String linkPageUrl = activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType()));
                        AnalysysUtils.putData(map, "link_page_url", linkPageUrl);
                        AnalysysAgent.track(mContext, "resource_click", map);

                        clickEvent(content, linkType,
                                "运营位", header == null ? "" : header.getName(), "二分栏", resource_id, "位置1");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (size < 2) {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    return;
                }
                LayoutBean layoutBean = list.get(1);
                try {
                    String linkType = layoutBean.getLinkType();
                    String content = layoutBean.getContent();
                    if (!TextUtils.isEmpty(linkType)) {
                        Map map = new HashMap<>();
                        map.put("$url", FirstPageFragment.class.getName());
                        map.put("$title", "首页");
                        HomePageHeaderBeans header = null;
                        if (headerList != null && headerList.size() > defaultIndex)
                            header = headerList.get(defaultIndex);
                        if (header != null) {
                            AnalysysUtils.putData(map, "category", header.getName());
                        }
                        String column_name = "栏位" + parentPosition;
                        if (homePageBeans != null && homePageBeans.getAdvertitem() != null&&homePageBeans.getAdvertitem().size() == 1) {
                            column_name = column_name + "-二分栏";
                        }
                        AnalysysUtils.putData(map, "column_name", column_name);
                        AnalysysUtils.putData(map, "column_order", String.valueOf(parentPosition));
                        AnalysysUtils.putData(map, "module_name","二分栏");
                        AnalysysUtils.putData(map, "resource_content", "位置2");
                        String header_id = header == null ? "" : String.valueOf(header.getId());
                        String home_page_id = homePageBeans == null ? "" : String.valueOf(homePageBeans.getId());
                        String columnId = String.valueOf(parentPosition);

                        String moduleId = "";
                        if (item != null) {
                            moduleId = String.valueOf(item.getLayoutid()) ;
                        }
                        String slot = String.valueOf(2);
                        String resource_id = header_id + "-" + home_page_id + "-" + columnId + "-" + moduleId+ "-"+String.valueOf(helper.getAdapterPosition() + 1-item19num)+"-"+slot;
                        AnalysysUtils.putData(map, "resource_id", resource_id);
                        String linkPageUrl = activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType()));
                        AnalysysUtils.putData(map, "link_page_url", linkPageUrl);
                        AnalysysAgent.track(mContext, "resource_click", map);

                        clickEvent(content, linkType, "运营位", header == null ? "" : header.getName(), "二分栏", resource_id, "位置2");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });

    }

    /**
     * Formats a numeric price with exactly two decimals, so "12.5" becomes "12.50" and "3" becomes
     * "3.00". A string that does not parse as a double comes back unchanged.
     */
    private String string2Double(String str){
        try {
            double v = Double.parseDouble(str);
            DecimalFormat df=new DecimalFormat("0.00");//格式化小数
            return  df.format(v);//返回的是String类型
        }catch (NumberFormatException e){
            return  str;
        }
    }

    /**
     * Rounds half up to two decimals, then drops trailing zeros: 12.5 gives "12.5" and 3.0 gives
     * "3". toPlainString keeps 30.0 as "30" instead of the exponent form 3E+1.
     */
    private static String getPrettyNumber(double number) {
        return BigDecimal.valueOf(new BigDecimal(number).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()).stripTrailingZeros().toPlainString();
    }

    /**
     * Same rounding as dpToPx, but using the density of the given context.
     */
    private int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dpValue * density);
    }

    /**
     * Every module's navigation ends here. The link type must be a decimal integer string;
     * otherwise parseInt throws, the exception is caught, and nothing opens. Label strings pass on
     * to ActivityUtils unchanged.
     */
    private void clickEvent(String linkParameter, String linkType, String... param) {
        DebugLog.d(linkParameter + linkType);
        try {
            activityUtils.clickEvent(linkParameter, Integer.parseInt(linkType), param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void setOnBottomTitleClickListener(OnBottomTitleClickListener onBottomTitleClickListener) {
        this.onBottomTitleClickListener = onBottomTitleClickListener;
    }

    void setOnBannerChangeListener(OnBannerChangeListener onBannerChangeListener) {
        this.onBannerChangeListener = onBannerChangeListener;
    }

    /**
     * Stored for the next type 27 bind. A row that is already bound keeps its colour until it is
     * bound again.
     */
    public void setBottomSelectColor(String color) {
        this.color = color;
    }

    /**
     * 3D轮播图中的单个卡片视图
     */
    private  class CarouselCardView extends androidx.constraintlayout.widget.ConstraintLayout {
        /**
         * Full-size view above the image. The card states and animations move its alpha between 0
         * and 1.
         */
        private View gradientOverlay; // 渐变遮罩
        /**
         * Set from the list index when the card is built.
         */
        private int position;

        private ImageView imageView;
        private View.OnClickListener clickListener;
        public void setPosition(int position){
                this.position = position;
        }
        public void setOnBannerClickListener(View.OnClickListener listener) {
            this.clickListener = listener;
        }

        /**
         * Builds the card's children once: the image first, then the overlay. Later children draw
         * above earlier ones, so the overlay covers the image.
         */
        public CarouselCardView(Context context) {
            super(context);
            init();
        }
        private void init() {
            // 1. 创建 ImageView 并添加到 ConstraintLayout
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setId(View.generateViewId()); // 生成唯一 ID

            // 设置 ImageView 的 Layout Params
            ConstraintLayout.LayoutParams imageParams = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            imageView.setLayoutParams(imageParams);
            addView(imageView);

            // 2. 创建渐变遮罩并添加到 ConstraintLayout
            gradientOverlay = new View(getContext());
            gradientOverlay.setAlpha(0f);
            gradientOverlay.setId(View.generateViewId()); // 生成唯一 ID

            // 设置 gradientOverlay 的 Layout Params
            ConstraintLayout.LayoutParams overlayParams = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            gradientOverlay.setLayoutParams(overlayParams);
            addView(gradientOverlay);

            // 3. 设置背景和裁剪
            setBackgroundResource(R.drawable.carousel_card_bg);
            // Clips the children to the background drawable's outline, so the image takes the
            // shape of carousel_card_bg.
            setClipToOutline(true);
        }

        /**
         * Takes an image URL or path string, not a resource id, and loads it with Glide using a
         * 12-radius rounded transform.
         */
        public void setImageResource(String drawable) {
            Glide.with(getContext())
                    .load(drawable)
                    .transform(new GlideRoundTransform(getContext(),12)) // 圆角
                    .into(imageView);
        }
        /**
         * Every state change goes through applyState, which posts its work to the card's queue.
         */
        public void setState(String state) {
            applyState(state);
        }
        /**
         * Runs only after a right fling (diffX above 0). It fades the card in, keeps it at the
         * next slot's 273dp offset with 1.2 horizontal scale, and fades the overlay in. With diffX
         * at 0 or below it does nothing.
         */
        public void animateOutFromNext() {
            if (diffX > 0) {
                // 往右滑动时：从next位置向右平移并显示遮罩
                ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha",
                        this.getAlpha(), 1);
                ObjectAnimator translateX = ObjectAnimator.ofFloat(this, "translationX",
                        this.getTranslationX(), dpToPx(273f));
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX",
                        this.getScaleX(), 1.2f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY",
                        this.getScaleY(), 1.0f);
                ObjectAnimator overlayAlpha = ObjectAnimator.ofFloat(gradientOverlay, "alpha",
                        gradientOverlay.getAlpha(), 1);
                AnimatorSet bounceAnim = new AnimatorSet();
                bounceAnim.playTogether(alpha, translateX, scaleX, scaleY, overlayAlpha);
                bounceAnim.setDuration(ANIMATION_DURATION);
                bounceAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                bounceAnim.start();
            }
        }
        /**
         * Posts the change, so it runs after the code that called setState. current: alpha 1, no
         * offset, rotation or scale, and 3dp z. next: 273dp right, turned -13 degrees on Y, 1.2
         * wide, 0.5dp z. Any other state: hidden, z 0. Higher z draws the current card above the
         * next.
         */
        private void applyState(String state) {
            post(() -> {
                ObjectAnimator alpha, translateX, overlayAlpha;
                switch (state) {
                    case "current": // 正中间状态
                        // 正常样式
                        alpha = ObjectAnimator.ofFloat(this, "alpha",
                                this.getAlpha(), 1);
                        translateX = ObjectAnimator.ofFloat(this, "translationX",
                                this.getTranslationX(), dpToPx(0));

                        overlayAlpha = ObjectAnimator.ofFloat(gradientOverlay, "alpha",
                                gradientOverlay.getAlpha(), 1);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(alpha, overlayAlpha);
                        animatorSet.setDuration(ANIMATION_DURATION);
                        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                        animatorSet.start();
                        this.setAlpha(1.0f);
                        this.setTranslationX(0f);
                        this.setRotationY(0f);
                        this.setScaleX(1.0f);
                        this.setScaleY(1.0f);
                        this.setTranslationZ(dpToPx(3f));
                        this.gradientOverlay.setAlpha(0f);
                        break;

                    case "next":
                        animateOutFromNext();

                        this.setAlpha(1.0f);
                        this.setTranslationX(dpToPx(273f));
                        this.setRotationY(-13f);
                        this.setScaleX(1.2f);
                        this.setScaleY(1.0f);
                        this.setTranslationZ(dpToPx(0.5f));
                        this.gradientOverlay.setAlpha(0f);
                        break;

                    default:
                        this.setAlpha(0f);
                        this.setTranslationZ(dpToPx(0));
                        break;
                }
            });
        }

        /**
         * Fades the card out while sliding it 273dp. It slides left when diffX is 0 or below, as
         * after auto-play or a left fling, and right after a right fling.
         */
        public void animateOut() {
            if (diffX <= 0) {
                // 往左滑动：向左移出
                ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha",
                        this.getAlpha(), 0);
                ObjectAnimator translateX = ObjectAnimator.ofFloat(this, "translationX",
                        this.getTranslationX(), dpToPx(-273f));
                AnimatorSet animatorOutSet = new AnimatorSet();
                animatorOutSet.playTogether(alpha, translateX);
                animatorOutSet.setDuration(ANIMATION_DURATION);
                animatorOutSet.setInterpolator(new AccelerateDecelerateInterpolator());
                animatorOutSet.start();
            } else {
                // 往右滑动：向右移出
                ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha",
                        this.getAlpha(), 0);
                ObjectAnimator translateX = ObjectAnimator.ofFloat(this, "translationX",
                        this.getTranslationX(), dpToPx(273f));
                AnimatorSet animatorOutSet = new AnimatorSet();
                animatorOutSet.playTogether(alpha, translateX);
                animatorOutSet.setDuration(ANIMATION_DURATION);
                animatorOutSet.setInterpolator(new AccelerateDecelerateInterpolator());
                animatorOutSet.start();
            }
        }

        /**
         * Brings the card to the centre pose: full alpha, no offset or rotation, scale 1 and 0.5dp
         * z, eased in and out over ANIMATION_DURATION. The second playTogether adds the overlay
         * fade to the same set, so all the animators start together.
         */
        private void animateToLeft() {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha",
                    this.getAlpha(), 1);

            ObjectAnimator translateX = ObjectAnimator.ofFloat(this, "translationX",
                    this.getTranslationX(), 0);

            ObjectAnimator rotationY = ObjectAnimator.ofFloat(this, "rotationY",
                    this.getRotationY(), 0f);

            ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX",
                    this.getScaleX(), 1);

            ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY",
                    this.getScaleY(), 1);

            ObjectAnimator translateZ = ObjectAnimator.ofFloat(this, "translationZ",
                    this.getTranslationZ(), dpToPx(0.5f));

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(alpha, translateX, rotationY, scaleX, scaleY, translateZ);
            ObjectAnimator overlayAlpha = ObjectAnimator.ofFloat(gradientOverlay, "alpha",
                    gradientOverlay.getAlpha(), 1);
            animatorSet.playTogether(overlayAlpha);

            animatorSet.setDuration(ANIMATION_DURATION);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

            animatorSet.start();
        }

        /**
         * Enters from the left. The animator moves translation from -273dp to 0 while alpha goes
         * from 0 to 1 and rotation and scale return to rest.
         */
        private void animateToRight() {
            this.setTranslationX(dpToPx(-261f));

            ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 0, 1);
            ObjectAnimator translateX = ObjectAnimator.ofFloat(this, "translationX",
                    dpToPx(-273f), 0);
            ObjectAnimator rotationY = ObjectAnimator.ofFloat(this, "rotationY",
                    this.getRotationY(), 0);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", this.getScaleX(), 1);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", this.getScaleY(), 1);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(alpha, translateX, rotationY, scaleX, scaleY);

            ObjectAnimator overlayAlpha = ObjectAnimator.ofFloat(gradientOverlay, "alpha",
                    gradientOverlay.getAlpha(), 1);
            animatorSet.playTogether(overlayAlpha);

            animatorSet.setDuration(ANIMATION_DURATION);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.start();
        }

        /**
         * Moves the card to the next-slot pose: -13 degrees rotation, 1.2 wide, 0.5dp z. Its
         * target offset depends on diffX: at 0 or below it is screenWidth - 90dp, for example 1080
         * - 270 = 810 px at density 3; otherwise it is 273dp. That translation animator has only
         * an end value, so it starts from the card's current offset.
         */
        public void animateToNext() {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha",
                    this.getAlpha(), 1);
            ObjectAnimator translateX ;
            if (diffX <= 0){
                translateX = ObjectAnimator.ofFloat(this, "translationX",
                        screenWidth - dpToPx(90));
            }else {
                translateX = ObjectAnimator.ofFloat(this, "translationX",
                        dpToPx(273f));
            }
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX",
                    this.getScaleX(), 1.2f);
            ObjectAnimator rotationY = ObjectAnimator.ofFloat(this, "rotationY",
                    this.getRotationY(), -13f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY",
                    this.getScaleY(), 1.0f);
            ObjectAnimator translateZ = ObjectAnimator.ofFloat(this, "translationZ",
                    this.getTranslationZ(), dpToPx(0.5f));
            ObjectAnimator overlayAlpha = ObjectAnimator.ofFloat(gradientOverlay, "alpha",
                    gradientOverlay.getAlpha(), 1);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(alpha, translateX, rotationY, scaleX, scaleY, translateZ, overlayAlpha);
            animatorSet.setDuration(ANIMATION_DURATION);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.start();
        }
    }
}
