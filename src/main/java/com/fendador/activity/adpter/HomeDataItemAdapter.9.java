package com.fendador.activity.adpter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.fendador.view.GlideRoundTransform;
import com.analysys.AnalysysAgent;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeDataItemAdapter extends BaseMultiItemQuickAdapter<HomePageBeans.Advertitem, BaseViewHolder> {
    private final int parentPosition;
    private final HomePageBeans homePageBeans;
    private final ActivityUtils activityUtils;
    private final List<HomePageHeaderBeans> headerList;
    /**
     * This indexes headerList and picks the category reported in click analytics.
     */
    private final int defaultIndex;
    private final int screenWidth;
    /**
     * This is subtracted from the adapter position to get the row number used in resource_id.
     */
    private int item19num = 0;
    /**
     * Its sign sets the swipe direction for card animations: positive means rightward, zero or
     * negative means leftward.
     */
    private float diffX;
    private OnBannerChangeListener  onBannerChangeListener;
    private String color;

    private void setItemType28(BaseViewHolder helper, HomePageBeans.Advertitem item, List<LayoutBean> list) {
        ImageView left = helper.getView(R.id.image_1);
        ImageView right = helper.getView(R.id.image_2);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) left.getLayoutParams();
        int width = (int) (screenWidth - ResUtil.getDimens(R.dimen.page_padding) * 2 - ResUtil.getDimens(R.dimen.sku_space));
        // Multiply before dividing: 216 / 702 in int math is 0. Width is the screen minus both
        // page paddings and one gap. With 1080 px, 24 px padding and 12 px gap, width is 1020 and
        // height is 1020 * 216 / 702 = 313, truncated.
        int height = width * 216 / 702;
        layoutParams.height = height;
        left.setLayoutParams(layoutParams);
        // Both images share one LayoutParams instance, so they always get the same height.
        right.setLayoutParams(layoutParams);

        // The size is captured once for the click listeners. A list with fewer than two entries
        // leaves the missing image unloaded and its click without navigation.
        final int size = list.size();
        if (size > 0)
            ImageCacheUtil.loadImageCenterCrop(mContext, left, (list.get(0).getImg()));
        if (size > 1)
            ImageCacheUtil.loadImageCenterCrop(mContext, right, (list.get(1).getImg()));
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click probe is reported on every path, including this early return for an
                // empty list.
                if (size == 0) {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    return;
                }
                LayoutBean layoutBean = list.get(0);
                try {
                    String linkType = layoutBean.getLinkType();
                    String content = layoutBean.getContent();
                    // An empty linkType means the click sends no analytics and does not navigate.
                    if (!TextUtils.isEmpty(linkType)) {

                        Map map = new HashMap<>();
                        map.put("$url", FirstPageFragment.class.getName());
                        map.put("$title", "首页");
                        HomePageHeaderBeans header = null;
                        // The header is used only when defaultIndex lies inside headerList.
                        // Otherwise the category is omitted and the header id and name become "".
                        if (headerList != null && headerList.size() > defaultIndex) {
                            header = headerList.get(defaultIndex);
                        }
                        if (header != null) {
                            AnalysysUtils.putData(map, "category", header.getName());
                        }
                        String column_name = "栏位" + parentPosition;
                        // The "-二分栏" suffix is added only when the page holds exactly one advert
                        // item.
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
                        String s = String.valueOf(parentPosition);
                        String l = "";
                        if (item != null) {
                            l = String.valueOf(item.getLayoutid()) ;
                        }
                        String position = String.valueOf(1);
                        // Format is headerId-homePageId-parentPosition-layoutId-row-slot. For
                        // example, header 5, page 12, column 3, layout 28, adapter position 4,
                        // item19num 1 and slot 1 give "5-12-3-28-4-1". The adapter position is
                        // read at click time, not at bind time.
                        String resource_id = header_id + "-" + home_page_id + "-" + s + "-" + l+ "-"+String.valueOf(helper.getAdapterPosition() + 1-item19num)+"-"+position;
                        AnalysysUtils.putData(map, "resource_id", resource_id);
                        // A non-numeric linkType makes parseInt throw here. The catch below then
                        // skips both the resource_click event and the navigation.
                        String linkPageUrl = activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType()));
                        AnalysysUtils.putData(map, "link_page_url", linkPageUrl);
                        AnalysysAgent.track(mContext, "resource_click", map);

                        // Analytics are sent before navigating, so an exception in the navigation
                        // call cannot suppress the event.
                        clickEvent(content, linkType,
                                "运营位", header == null ? "" : header.getName(), "二分栏", resource_id, "位置1");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs after the try, so the probe is reported even when tracking or
                // navigation threw.
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right image needs a second layout entry. A list of size 0 or 1 returns here.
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
                        String s = String.valueOf(parentPosition);

                        String l = "";
                        if (item != null) {
                            l = String.valueOf(item.getLayoutid()) ;
                        }
                        String position = String.valueOf(2);
                        String resource_id = header_id + "-" + home_page_id + "-" + s + "-" + l+ "-"+String.valueOf(helper.getAdapterPosition() + 1-item19num)+"-"+position;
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

    private String string2Double(String str){
        try {
            // Only NumberFormatException is caught. A null str makes parseDouble throw
            // NullPointerException, which reaches the caller.
            double v = Double.parseDouble(str);
            // "0.00" always gives two decimals, so "3.5" becomes "3.50". The decimal separator
            // follows the default locale.
            DecimalFormat df=new DecimalFormat("0.00");//格式化小数
            return  df.format(v);//返回的是String类型
        }catch (NumberFormatException e){
            return  str;
        }
    }

    private static String getPrettyNumber(double number) {
        // new BigDecimal(double) keeps the exact binary value before rounding half-up to 2 places.
        // So 12.50 gives "12.5" and 1.005 gives "1", because 1.005 is stored just below 1.005.
        // toPlainString keeps 100 as "100" instead of "1E+2".
        return BigDecimal.valueOf(new BigDecimal(number).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()).stripTrailingZeros().toPlainString();
    }

    private int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. For example, 10dp at density 2.75 is 27.5, which becomes 28
        // px.
        return Math.round(dpValue * density);
    }

    /**
     * All exceptions are swallowed here, including a non-numeric linkType. The extra params are
     * passed unchanged to ActivityUtils.clickEvent.
     */
    private void clickEvent(String linkParameter, String linkType, String... param) {
        DebugLog.d(linkParameter + linkType);
        try {
            activityUtils.clickEvent(linkParameter, Integer.parseInt(linkType), param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnBannerChangeListener {
        void onBannerChange(String preBackGround, String currentBackGround);
    }

    public interface OnBottomTitleClickListener {
        void onBottomTitleClick(int position, int i);
    }
    public interface OnCountdownEndListener {
        void onCountdownEnd();
    }

    void setOnBottomTitleClickListener(OnBottomTitleClickListener onBottomTitleClickListener) {
        this.onBottomTitleClickListener = onBottomTitleClickListener;
    }

    void setOnBannerChangeListener(OnBannerChangeListener onBannerChangeListener) {
        this.onBannerChangeListener = onBannerChangeListener;
    }

    public void setBottomSelectColor(String color) {
        this.color = color;
    }

    private OnBottomTitleClickListener onBottomTitleClickListener;

    /**
     * 3D轮播图中的单个卡片视图
     */
    private  class CarouselCardView extends androidx.constraintlayout.widget.ConstraintLayout {
        /**
         * It starts fully transparent and is added after the image, so it draws on top when faded
         * in.
         */
        private View gradientOverlay; // 渐变遮罩
        private int position;

        private ImageView imageView;
        private View.OnClickListener clickListener;
        public void setPosition(int position){
                this.position = position;
        }
        public void setOnBannerClickListener(View.OnClickListener listener) {
            this.clickListener = listener;
        }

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
            // Children are clipped to the outline of the carousel_card_bg background, so the image
            // and overlay follow its shape.
            setClipToOutline(true);
        }

        public void setImageResource(String drawable) {
            Glide.with(getContext())
                    .load(drawable)
                    .transform(new GlideRoundTransform(getContext(),12)) // 圆角
                    .into(imageView);
        }
        public void setState(String state) {
            applyState(state);
        }
        public void animateOutFromNext() {
            // This is a no-op unless diffX is positive, so it only acts on a rightward swipe.
            // diffX is shared by every card in the adapter.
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
                bounceAnim.setDuration(1000);
                bounceAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                bounceAnim.start();
            }
        }
        private void applyState(String state) {
            // The animation runs later on the UI thread through post(), not during the call. The
            // switch throws NullPointerException inside that runnable if state is null.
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
                        // Only alpha and overlay alpha are played here. The property values set
                        // right after the start apply immediately.
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(alpha, overlayAlpha);
                        animatorSet.setDuration(1000);
                        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                        animatorSet.start();
                        this.setAlpha(1.0f);
                        this.setTranslationX(0f);
                        this.setRotationY(0f);
                        this.setScaleX(1.0f);
                        this.setScaleY(1.0f);
                        // Elevation sets the stacking order: the current card at 3dp sits above
                        // the next card at 0.5dp, and hidden cards sit at 0.
                        this.setTranslationZ(dpToPx(3f));
                        this.gradientOverlay.setAlpha(0f);
                        break;

                    case "next":
                        animateOutFromNext();

                        this.setAlpha(1.0f);
                        this.setTranslationX(dpToPx(273f));
                        // The -13 degree tilt and 1.2 horizontal stretch give the waiting card its
                        // side-on 3D look.
                        this.setRotationY(-13f);
                        this.setScaleX(1.2f);
                        this.setScaleY(1.0f);
                        this.setTranslationZ(dpToPx(0.5f));
                        this.gradientOverlay.setAlpha(0f);
                        break;

                    // Any state other than "current" or "next" hides the card and drops it to the
                    // lowest elevation.
                    default:
                        this.setAlpha(0f);
                        this.setTranslationZ(dpToPx(0));
                        break;
                }
            });
        }

        public void animateOut() {
            // A diffX of exactly 0 counts as a leftward swipe.
            if (diffX <= 0) {
                // 往左滑动：向左移出
                ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha",
                        this.getAlpha(), 0);
                ObjectAnimator translateX = ObjectAnimator.ofFloat(this, "translationX",
                        this.getTranslationX(), dpToPx(-273f));
                // The card slides one card-width to the left while it fades to fully transparent.
                AnimatorSet animatorOutSet = new AnimatorSet();
                animatorOutSet.playTogether(alpha, translateX);
                animatorOutSet.setDuration(1000);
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
                animatorOutSet.setDuration(1000);
                animatorOutSet.setInterpolator(new AccelerateDecelerateInterpolator());
                animatorOutSet.start();
            }
        }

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
            // All properties return to the neutral pose, ending at the next card's 0.5dp
            // elevation.
            animatorSet.playTogether(alpha, translateX, rotationY, scaleX, scaleY, translateZ);
            ObjectAnimator overlayAlpha = ObjectAnimator.ofFloat(gradientOverlay, "alpha",
                    gradientOverlay.getAlpha(), 1);
            // The overlay animator joins the same set, so it shares the duration and interpolator
            // set below.
            animatorSet.playTogether(overlayAlpha);

            animatorSet.setDuration(1000);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

            animatorSet.start();
        }

        private void animateToRight() {
            this.setTranslationX(dpToPx(-261f));

            // Alpha starts at 0 whatever the card's current alpha is, so the card fades in while
            // it slides from the left.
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

            animatorSet.setDuration(1000);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.start();
        }

        public void animateToNext() {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha",
                    this.getAlpha(), 1);
            ObjectAnimator translateX ;
            if (diffX <= 0){
                // A single-value ofFloat animates from the view's current translationX to this
                // target.
                translateX = ObjectAnimator.ofFloat(this, "translationX",
                        dpToPx(screenWidth) - dpToPx(90));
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
            animatorSet.setDuration(1000);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.start();
        }
    }
}
