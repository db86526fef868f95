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
import com.fendador.activity.main.MyApplication;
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

/**
 * Multi-type adapter for one home-page section. Each item's data string is a JSON array of
 * LayoutBean entries, and the item's view type picks both the layout and the binder.
 */
public class HomeDataItemAdapter extends BaseMultiItemQuickAdapter<HomePageBeans.Advertitem, BaseViewHolder> {
    public interface OnBannerChangeListener {
        void onBannerChange(String first, String second);
    }

    public interface OnCountdownEndListener {
        void onCountdownEnd();
    }

    public interface OnBottomTitleClickListener {
        void onBottomTitleClick(int parentPosition, int currBottomTitleIndex);
    }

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
    /**
     * The value is 39, not 26. convert skips JSON parsing for layout ids 39 and 27, so this type
     * is bound with an empty advert list.
     */
    public static final int ITEM_TYPE_26 = 39;
    public static final int ITEM_TYPE_27 = 27;
    public static final int ITEM_TYPE_28 = 28;
    public static final int ITEM_TYPE_37 = 37;
    public static final int ITEM_TYPE_38 = 38;
    public static final int ITEM_TYPE_41 = 41;
    public static final int ITEM_TYPE_99 = 99;
    public static final int ITEM_TYPE_40 = 40;
    public static boolean isClickEvent;
    public boolean isHorizontalScroll;
    private final LayoutInflater inflater;
    private final int parentPosition;
    private final int screenWidth;
    private final Gson gson;
    private final ActivityUtils activityUtils;
    private final HomePageBeans homePageBeans;
    private final int defaultIndex;
    private final int currBottomTitleIndex;
    private final List<HomeSeckillData> secKillDataList;
    private final List<HomePageHeaderBeans> headerList;
    private HomeSeckillData rightData;
    private boolean isFirstLinesListRemoved = false;
    private SkillAdapter skillAdapter;
    private ImageView banner_image_bg;
    private int item19num = 0;
    private int currentPosition = 0;
    private LinearLayout indicatorsContainer;
    private List<CarouselCardView> carouselCards;
    private ConstraintLayout carouselContainer;
    private CarouselCardView card;
    private List<View> indicators;
    private int currentIndex;
    private boolean isAnimating = false;
    private float diffX;
    private CountDownTimer countDownTimer;
    private OnCountdownEndListener onCountdownEndListener;
    private GestureDetector gestureDetector;
    private Handler autoPlayHandler;
    private String color;
    private Runnable autoPlayRunnable;
    private static final long AUTO_PLAY_INTERVAL = 3000; // 自动播放间隔（毫秒）
    private final long AUTO_PLAY_DELAY = 3000; // 自动播放延迟时间（毫秒）
    // 定义滑动阈值
    private static final int SWIPE_THRESHOLD = 100; // 滑动距离阈值
    private static final int SWIPE_VELOCITY_THRESHOLD = 600; // 滑动速度阈值
    private static final long ANIMATION_DURATION = 1000; // 动画持续时间（毫秒）
    private Timer timer;
    private ViewPager popViewPager;
    private OnBannerChangeListener onBannerChangeListener;
    private OnBottomTitleClickListener onBottomTitleClickListener;
    private List<LayoutBean> kvBannerList;
    private Typeface mTypeface;
    private boolean isHaveTab;

    HomeDataItemAdapter(LayoutInflater inflate, int parentPosition, List<HomePageHeaderBeans> headerList, int defaultIndex,
                        HomePageBeans homePageBeans, List<HomePageBeans.Advertitem> list, int screenWidth, Gson gson, ActivityUtils activityUtils, int currBottomTitleIndex,
                        List<HomeSeckillData> secKillList, boolean isHaveTab) {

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

        addItemType(ITEM_TYPE_1, R.layout.item_home_1);
        addItemType(ITEM_TYPE_2, R.layout.item_home_2);
        addItemType(ITEM_TYPE_3, R.layout.item_home_3);
        addItemType(ITEM_TYPE_4, R.layout.item_home_4);
        addItemType(ITEM_TYPE_5, R.layout.item_home_5);
        addItemType(ITEM_TYPE_6, R.layout.item_home_6);
        addItemType(ITEM_TYPE_7, R.layout.item_home_7);
        addItemType(ITEM_TYPE_8, R.layout.item_home_8);
        addItemType(ITEM_TYPE_9, R.layout.item_home_9);
        // The ITEM_TYPE_40 layout is fixed once here, from the first entry of the first advert
        // item. Carousel type 1 or 2 selects item_home_10 and anything else selects kv_banner, and
        // every type-40 item in this adapter uses that choice. If that item is missing or its data
        // fails to parse, the exception is only printed and type 40 is not registered at all.
        List<LayoutBean> KV_banner = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(homePageBeans.getAdvertitem().get(0).getData());
            for (int i = 0; i < jsonArray.length(); i++) {
                KV_banner.add(gson.fromJson(jsonArray.get(i).toString(), LayoutBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
        // The typeface is loaded once per adapter rather than on every bind.
        mTypeface = FontCustom.setFontHZGB(MyApplication.getInstance().getApplicationContext());
    }

    /**
     * Dispatches by view type. A view type with no branch here is inflated but left unbound.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HomePageBeans.Advertitem advertitem) {
        String advertData = advertitem.getData();
        // Parse failures are only printed. Entries parsed before the failing element stay in the
        // list, so a binder may receive a partial or empty list.
        List<LayoutBean> advertList = new ArrayList();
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
        HotZoneImageView iv_hot = holder.getView(R.id.iv_hot);
        // All image sizing and hot zone scaling in this item is based on the screen width less 18
        // dp, not on the view's measured width.
        int targetWidth = ScreenUtils.getScreenWidth(this.mContext) - dpToPx(18);
        // The image is first fetched as a Bitmap only to learn its real size. The view is sized
        // from that, then the image is loaded again with rounded corners of radius 9. This assumes
        // advertList holds at least one entry.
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
                params.width = targetWidth;
                params.height = scaledHeight;
                iv_hot.setLayoutParams(params);

                Glide.with(mContext).load(advertList.get(0).getImg()).transform(new GlideRoundTransform(mContext, 9)).into(iv_hot);

                // Type 1 makes the whole image one link, and type 2 uses per-zone links from
                // imageInfo. Other types get no click handling.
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
                            // Hot zones are given in a 375-wide design space and scaled by
                            // targetWidth / 375 on both axes, height included, so each zone keeps
                            // its shape. For example, targetWidth 1062 and left 100 give x =
                            // 283.2.
                            Float x = targetWidth * infoBean.getLeft() / 375.0F;
                            Float y = targetWidth * infoBean.getTop() / 375.0F;
                            Float hotZoneWidth = targetWidth * infoBean.getWidth() / 375.0F;
                            Float hotZoneHeight = targetWidth * infoBean.getHeight() / 375.0F;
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

    private void setItemType37(BaseViewHolder holder, HomePageBeans.Advertitem advertitem, List<LayoutBean> advertList) {
        ImageView iv_bd = holder.getView(R.id.iv_bd);
        RoundLinearLayout linearLayout = holder.getView(R.id.ll_view);
        // Same sizing rule as the hot zone image: the background width is the screen width less 18
        // dp, and its height follows the image's aspect ratio.
        int targetWidth = ScreenUtils.getScreenWidth(this.mContext) - dpToPx(18);
        if (advertList != null && advertList.get(0) != null) {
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


        // popViewPager and timer are single adapter fields, so only the most recently bound
        // type-37 item auto-plays. Starting a new timer cancels the previous pager's one.
        popViewPager = holder.getView(R.id.popviewPager);
        SmPagerAdapter smPagerAdapter = new SmPagerAdapter(this.mContext, advertList, activityUtils);
        popViewPager.setAdapter(smPagerAdapter);
        // Keeps up to three pages on each side of the current one attached, so neighbouring pages
        // stay built during smooth scrolling.
        popViewPager.setOffscreenPageLimit(3);
        // Starting far into the page range lets the user swipe backwards without reaching index 0.
        // For example, 4 entries start at 4000, which maps to real position 0 by the modulo used
        // on tap.
        int initialPosition = advertList.size() * 1000; // 设置足够大的数字来模拟无限滑动
        popViewPager.setCurrentItem(initialPosition);
        popViewPager.setPageTransformer(false, new MultiSizePageTransformer());
        stopPopViewPagerAutoPlay();
        startPopViewPagerAutoPlay();
        // Horizontal drags over 20 px on the container are passed to the ViewPager. A tap with
        // both deltas under 20 px opens a neighbour of the current page: the left half opens the
        // previous entry and the right half the next, wrapping at both ends. For example, with 3
        // entries at real position 0, a left tap opens entry 2.
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            private float startX;
            private float startY;
            private static final int TOUCH_SLOP = 20;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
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
                        if (deltaX < TOUCH_SLOP && deltaY < TOUCH_SLOP) {
                            // 处理点击事件
                            float x = event.getX();
                            float viewWidth = v.getWidth();
                            int currentRealPosition = popViewPager.getCurrentItem() % advertList.size();
                            popViewPager.setTag(R.id.real_position_tag, currentRealPosition);
                            Integer realPosition = (Integer) popViewPager.getTag(R.id.real_position_tag);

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
                            // A recognised tap is consumed here and not passed to the ViewPager.
                            return false;
                        }
                        break;
                }
                // 将事件传递给ViewPager
                return popViewPager.onTouchEvent(event);
            }
        });
        // Auto-play pauses while a finger is down and restarts on up or cancel. Returning false
        // leaves the event for the ViewPager to handle itself.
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
     * Any running timer is cancelled first, so only one Timer ever advances the pager.
     */
    private void startPopViewPagerAutoPlay() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // The first advance comes after AUTO_PLAY_DELAY (3000 ms), then one every 3000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so the page change is posted to
                // the main looper, where view changes must happen.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> {
                    if (popViewPager != null) {
                        int currentItem = popViewPager.getCurrentItem();
                        // 直接设置下一个位置，允许ViewPager平滑滚动
                        popViewPager.setCurrentItem(currentItem + 1, true);
                    }
                });
            }
        }, AUTO_PLAY_DELAY, AUTO_PLAY_DELAY);
    }

    private void stopPopViewPagerAutoPlay() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Stops per-type work when a holder leaves the window: the countdown for ITEM_TYPE_26 (view
     * type 39), banner auto-play for ITEM_TYPE_40, and the pop pager timer for ITEM_TYPE_37.
     * Because countDownTimer and timer are shared fields, detaching any holder of these types
     * stops whichever instance is current.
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
            stopAutoPlay();
        }

        if (holder.getItemViewType() == ITEM_TYPE_37) {
            stopPopViewPagerAutoPlay();
        }
    }
}
