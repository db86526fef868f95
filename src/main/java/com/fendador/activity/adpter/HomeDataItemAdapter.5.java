package com.fendador.activity.adpter;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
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
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds home page module items: the four-image grid and the 3D carousel. Every tap is reported to
 * AnalysysAgent as "resource_click" before clickEvent is called.
 */
public class HomeDataItemAdapter extends BaseMultiItemQuickAdapter<HomePageBeans.Advertitem, BaseViewHolder> {

    /**
     * Used in tracking as both the column order and the number in the column name.
     */
    private final int parentPosition;
    private final HomePageBeans homePageBeans;
    private final List<HomePageHeaderBeans> headerList;
    private final int screenWidth;
    private final ActivityUtils activityUtils; // 页面间的交互逻辑

    private final int defaultIndex;//当前二级 默认定位 的下标
    /**
     * Subtracted from the adapter position when building position_index for grid clicks.
     */
    private int item19num = 0;
    private List<LayoutBean> kvBannerList;

    private void setItemType9(BaseViewHolder bvh, HomePageBeans.Advertitem item, List<LayoutBean> list) {

        // 初始化控件
        ImageView image1 = bvh.getView(R.id.image1);
        ImageView image2 = bvh.getView(R.id.image2);
        ImageView image3 = bvh.getView(R.id.image3);
        ImageView image4 = bvh.getView(R.id.image4);

        // 设置图片高度（适配不同机型）
        // 一行显示四个图
        int itemHeight = (screenWidth - ResUtil.getDimens(R.dimen.page_padding)*4 -ResUtil.getDimens(R.dimen.sku_space)) * 114 / 666;
        // Height of each of the four images. Multiplying before dividing keeps precision; e.g.
        // width 1080, padding 30, spacing 12 gives (1080 - 120 - 12) * 114 / 666 = 162 after
        // integer division.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) image1.getLayoutParams();
        lp.height = itemHeight;
        image1.setLayoutParams(lp);
        // All four images are given the same LayoutParams instance, so a later change to lp
        // reaches every image.
        image2.setLayoutParams(lp);
        image3.setLayoutParams(lp);//令 四个图片高宽一致
        image4.setLayoutParams(lp);

        // Only the first four entries are shown. Extra entries are ignored, and a slot with no
        // entry gets no image loaded.
        int mListSize = list.size();
        if (mListSize > 0) ImageCacheUtil.loadImageCenterCrop(mContext, image1, list.get(0).getImg());
        if (mListSize > 1) ImageCacheUtil.loadImageCenterCrop(mContext, image2, list.get(1).getImg());
        if (mListSize > 2) ImageCacheUtil.loadImageCenterCrop(mContext, image3, list.get(2).getImg());
        if (mListSize > 3) ImageCacheUtil.loadImageCenterCrop(mContext, image4, list.get(3).getImg());

        // 四个图片共用的点击事件
        View.OnClickListener clickListener = v -> {
            // Any exception, such as Integer.parseInt on an empty or non-numeric link type, is
            // caught here. It skips both tracking and navigation for that tap.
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
                // The suffix is added only when the page holds exactly one Advertitem.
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
                // One-based position of this row, e.g. adapter position 5 with item19num 2 gives
                // "4".
                String position_index = String.valueOf((bvh.getAdapterPosition() + 1 - item19num));

                String resource_id = ""; //资源位id
                String resource_content = ""; //资源位内容

                LayoutBean bean = null;

                if (v.getId() == R.id.image1) {
                    if (mListSize > 0) {
                        bean = list.get(0);
                        resource_content = "位置1";  //资源位内容
                        map.put("resource_content", resource_content);
                        // Format is category-home-column-layout-position-slot, e.g.
                        // "3-12-2-9-4-1". A missing header or page leaves its part empty, as in
                        // "-12-2-9-4-1".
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
                // Sent even when the tapped slot has no entry; the map then holds only the shared
                // keys.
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

    private boolean isAnimating = false;

    private GestureDetector gestureDetector;

    private int currentIndex ;

    private List<CarouselCardView> carouselCards;
    private ConstraintLayout carouselContainer;
    private List<View> indicators;
    private LinearLayout indicatorsContainer;
    private CarouselCardView card;

    private float diffX;
    public boolean isHorizontalScroll ;
    public static boolean isClickEvent ;

    /**
     * The fields must be set before the setup calls, because each of them reads kvBannerList or
     * the containers. The card and indicator lists are replaced on every bind.
     */
    private void setKvBanner(BaseViewHolder bvh, HomePageBeans.Advertitem item, List<LayoutBean> list) {
        carouselCards = new ArrayList<>();
        indicators = new ArrayList<>();

        carouselContainer = bvh.getView(R.id.carousel_container);
        indicatorsContainer = bvh.getView(R.id.indicators_container);
        kvBannerList=list;
        setupCarousel();
        setupIndicators();
        setupGestures();
        startAutoPlay();
    }

    /**
     * Every card is pinned to the container's top-left with the same size and margin. Cards differ
     * only by the state set in updateCarouselCards.
     */
    private void setupCarousel() {

        for (int i = 0; i < kvBannerList.size(); i++) {
            card = new CarouselCardView(mContext);
            card.setImageResource(kvBannerList.get(i).getImg());

            card.setPosition(i);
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

        updateCarouselCards();


    }

    /**
     * index must be valid for kvBannerList. An empty link type skips both tracking and navigation.
     */
    private void handleCarouselItemClick(int index){
        LayoutBean bean=kvBannerList.get(index);
        String content = bean.getContent();
        String linkType = bean.getLinkType();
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
                // The carousel uses a fixed layout id, and a fixed 0 comes before the position,
                // e.g. "3-12-2-37-0-2" for the second card.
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


    private void setupIndicators() {
        for (int i = 0; i < kvBannerList.size(); i++) {
            View indicator = new View(mContext);
            indicator.setBackgroundResource(R.drawable.indicator_normal);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    dpToPx(30), dpToPx(3));
            // A 3dp gap goes before every bar except the first.
            if (i > 0) {
                params.leftMargin = dpToPx(3);
            }
            indicator.setLayoutParams(params);

            final int index = i;
            indicator.setOnClickListener(v -> onIndicatorClicked(index));

            indicators.add(indicator);
            indicatorsContainer.addView(indicator);
        }

        updateIndicators();
    }

    private void setupGestures() {
        gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The first event can be null when the detector never saw the down event.
                if (e1 == null || e2 == null) return false;

                diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();
                // onFling runs after the switch in onTouch has already handled ACTION_UP. Its
                // changes to isClickEvent only matter until the next ACTION_DOWN resets them.
                isClickEvent = false;
                // 判断是水平滑动还是垂直滑动
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    // 水平滑动，处理轮播切换
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 600) {
                        // A rightward fling shows the previous card and a leftward fling shows the
                        // next one. The fling must cover more than 100px at more than 600px/s.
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
                        // The parent may not intercept until the direction is known. This is
                        // undone for vertical moves and on up or cancel.
                        carouselContainer.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float deltaX = Math.abs(event.getX() - startX);
                        float deltaY = Math.abs(event.getY() - startY);

                        // 判断是水平滑动还是垂直滑动
                        if (deltaX > deltaY && deltaX > 10) {
                            isHorizontalScroll = true;
                            isClickEvent = false;
                        }
                        // 只在水平滑动时阻止父容器的事件拦截
                        if (isHorizontalScroll) {
                            carouselContainer.getParent().requestDisallowInterceptTouchEvent(true);
                            isClickEvent = false;
                        } else if (deltaY > deltaX && deltaY > 10) {
                            isClickEvent = false;
                            carouselContainer.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        Log.e("isClickEvent222",isClickEvent+"");
                        break;

                    case MotionEvent.ACTION_UP:
                    // A cancel with no movement is handled the same as a tap.
                    case MotionEvent.ACTION_CANCEL:
                        Log.e("isClickEvent3333",isClickEvent+"");
                        if(isClickEvent){
                            // 防止空引用
                            if (carouselCards != null && !carouselCards.isEmpty() && currentIndex < carouselCards.size()) {
                                card = carouselCards.get(currentIndex);
                                // 检查点击位置是否在任何卡片内
                                for (int i = 0; i < carouselCards.size(); i++) {
                                    CarouselCardView cardView = carouselCards.get(i);
                                    // Only the card after the current one, wrapping at the end, is
                                    // hit-tested. The current card's animateOut runs before the
                                    // test, whether or not the tap lands inside.
                                    if (i==(currentIndex + 1) % carouselCards.size()) { // 只有next状态的卡片才能被点击
                                        card.animateOut();
                                        if (isPointInCard(cardView, event.getRawX(), event.getRawY())) {
                                            onIndicatorClicked(i); // 直接跳转到点击的卡片
                                            // Returning here skips the gesture detector and the
                                            // call that lets the parent intercept again.
                                            return true;
                                        }
                                    }
                                }
                                // A tap outside the next card counts as a tap on the current card.
                                handleCarouselItemClick(currentIndex);
                            }
                        }else {
                            // Any swipe or scroll restarts auto play.
                            startAutoPlay();
                        }

                        carouselContainer.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Uses raw screen coordinates against the card's on-screen position, with edges inclusive. It
     * also calls animateToLeft on every card tested, hit or not.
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

    private void animateToLeftNext() {
        if (isAnimating) return;
        isAnimating = true;

        // Needs at least one card, since the modulo below divides by totalCards. For example, with
        // 3 cards, current 2 wraps to 0.
        int totalCards = kvBannerList.size();
        int nextIndex = (currentIndex + 1) % totalCards;

        // 当前显示的卡片滑出
        CarouselCardView currentCard = carouselCards.get(currentIndex);
        CarouselCardView nextCard=carouselCards.get(nextIndex);
        currentIndex = nextIndex;

        // Cleared before the animations below start, so the flag covers only the index update and
        // not the animation time.
        isAnimating = false;
        updateCarouselCards();
        updateIndicators();
        // With two cards the old current card becomes the next one, so it moves to the next
        // position instead of leaving.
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
        if (isAnimating) return;
        isAnimating = true;

        int totalCards = kvBannerList.size();
        // Adding totalCards keeps the index non-negative: current 0 of 3 gives (0 - 1 + 3) % 3 =
        // 2.
        int previousIndex = (currentIndex - 1 + totalCards) % totalCards;

        // 当前显示的卡片滑出
        CarouselCardView currentCard = carouselCards.get(currentIndex);
        CarouselCardView previousCard=carouselCards.get(previousIndex);

        // This is the next card before the index moves; it leaves the view. With two cards it is
        // the same card as previousCard, so it gets animateOut and then animateToRight.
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
     * One card is current, the one after it (wrapping) is next, and all others are hidden. With a
     * single card, (0 + 1) % 1 equals the current index, so there is no next card.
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

    private void updateIndicators() {
        for (int i = 0; i < indicators.size(); i++) {
            View indicator = indicators.get(i);

            if (i == currentIndex) {
                indicator.setBackgroundResource(R.drawable.indicator_active);
                startBreathingAnimation(indicator);
            } else {
                indicator.setBackgroundResource(R.drawable.indicator_normal);
                indicator.clearAnimation();
            }
        }
    }

    /**
     * Fades alpha from 1 to 0.5 over one second and back, repeating without end.
     */
    private void startBreathingAnimation(View view) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.5f);
        alphaAnimator.setDuration(1000);
        alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        alphaAnimator.start();
    }


}
