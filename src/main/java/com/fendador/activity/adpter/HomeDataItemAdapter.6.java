package com.fendador.activity.adpter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.fendador.activity.R;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.entity.HomePageBeans;
import com.fendador.entity.HomePageHeaderBeans;
import com.fendador.entity.LayoutBean;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.eshoppinng.widget.banner.Banner;
import com.fendador.eshoppinng.widget.banner.adapter.BannerImageAdapter;
import com.fendador.eshoppinng.widget.banner.holder.BannerImageHolder;
import com.fendador.eshoppinng.widget.banner.indicator.RectangleIndicator;
import com.fendador.eshoppinng.widget.banner.listener.OnBannerListener;
import com.fendador.eshoppinng.widget.banner.listener.OnPageChangeListener;
import com.fendador.fragment.FirstPageFragment;
import com.fendador.util.activityutils.ActivityUtils;
import com.analysys.AnalysysAgent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds each advert item of one home page section by its item type, and reports clicks to Analysys
 * before handing them to clickEvent.
 */
public class HomeDataItemAdapter extends BaseMultiItemQuickAdapter<HomePageBeans.Advertitem, BaseViewHolder> {

    private OnBannerChangeListener onBannerChangeListener;
    private final List<HomePageHeaderBeans> headerList;
    private final int defaultIndex;
    private final HomePageBeans homePageBeans;
    private final int parentPosition;
    private final LayoutInflater inflater;
    private int item19num = 0;

    private float diffX ;
    private Handler autoPlayHandler;
    private Runnable autoPlayRunnable;
    private int currentIndex ;
    private boolean isAnimating;
    private final int screenWidth;
    private final ActivityUtils activityUtils;
    /**
     * Receives the font colour and background image of the banner page currently shown.
     */
    public interface OnBannerChangeListener {
        void onBannerChange(String fontColor, String backgroundImage);
    }
    // 启动自动播放
    private void startAutoPlay() {
        // 移除之前的所有回调，避免重复
        stopAutoPlay();
        if (autoPlayHandler == null) {
            // Posts run on the main thread because they move views.
            autoPlayHandler = new Handler(Looper.getMainLooper());
        }
        if (autoPlayRunnable == null) {
            // Created once and reused, because removeCallbacks matches by instance. A new lambda
            // per start would leave the old chain running.
            autoPlayRunnable = () -> {
                // Auto-play steps start from no drag offset.
                diffX = 0;
                animateToLeftNext();
                if (autoPlayHandler != null && autoPlayRunnable != null) {
                    // Reschedules itself, giving one step every 3000 ms until stopAutoPlay removes
                    // it.
                    autoPlayHandler.postDelayed(autoPlayRunnable, 3000); // 3秒后再次执行
                }
            };
        }
        autoPlayHandler.postDelayed(autoPlayRunnable, 3000);
    }
    // 停止自动播放
    private void stopAutoPlay() {
        if (autoPlayHandler != null && autoPlayRunnable != null) {
            autoPlayHandler.removeCallbacks(autoPlayRunnable);
        }
    }
    //点击指示器滚动
    private void onIndicatorClicked(int targetIndex) {
        // Clicks on the current card, or during an animation, are ignored so a running transition
        // is not interrupted.
        if (targetIndex == currentIndex || isAnimating) {
            return;
        }
        stopAutoPlay();
        currentIndex = targetIndex;
        updateCarouselCards();
        updateIndicators();
        setBannerStart();
        startAutoPlay();
        return;
    }
    private void setBannerStart() {
        // 重新启动自动播放
        startAutoPlay();
    }
    // 将dp值转为px值
    private int dpToPx(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Example: 16dp at density 3.0 is 48px. Rounding rather than truncating keeps 0.5px cases
        // from shrinking.
        return Math.round(dpValue * scale);
    }
    // 将px值转换为dp值
    private int pxToDp(float pxValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return Math.round(pxValue / scale);
    }
    private void setBannerType(@NonNull BaseViewHolder helper, HomePageBeans.Advertitem item, List<LayoutBean> mList) {
        // A null or empty list configures nothing.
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
    private void setHigherBanner(BaseViewHolder helper, HomePageBeans.Advertitem item, List<LayoutBean> mList, int carouselType) {
        Banner mBanner = helper.getView(R.id.BGABanner);
        //动态设置布局
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) (FrameLayout.LayoutParams) mBanner.getLayoutParams();
        if (1 == carouselType) {
            // Height is 250/714 of the content width (screen minus both paddings). Multiplying
            // before the integer division keeps precision. Example: 1020 * 250 / 714 = 357.
            layoutParams.height = (screenWidth - ResUtil.getDimens(R.dimen.page_padding) * 2) * 250 / 714;
        } else if (2 == carouselType) {
            // Float ratio 348/261. Example: 1020 * 348 / 261 = 1360px.
            layoutParams.height = (int) ((screenWidth - ResUtil.getDimens(R.dimen.page_padding) * 2) * 348f / 261f);
        }
        mBanner.setLayoutParams(layoutParams);
        // 自动轮播时长
        mBanner.setLoopTime(3000);
        //设置数据源
        List<String> listId = new ArrayList<>();

        for (int i = 0; i < mList.size(); i++) {
            listId.add(mList.get(i).getImg());
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.banner_item, null);
        }


        mBanner.setAdapter(new BannerImageAdapter<String>(listId) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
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
                // Click position indexes mList directly; listId was built in the same order, so
                // the positions match.
                String linkType = mList.get(position).getLinkType();
                String content = mList.get(position).getContent();
                // An empty link type makes the click do nothing, with no tracking.
                if (!TextUtils.isEmpty(linkType)) {
                    try {
                        // 上报点击数据
                        Map<String, Object> props = new HashMap<>();
                        props.put("$url", FirstPageFragment.class.getName());
                        props.put("$title", "首页");
                        HomePageHeaderBeans tab = null;
                        // The selected tab is used only when defaultIndex is inside headerList;
                        // otherwise category and tabId are left blank.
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
                        String tabId = tab != null?String.valueOf(tab.getId()):"";
                        String storePickId = homePageBeans != null ?String.valueOf(homePageBeans.getId()):"";
                        String layoutOrder = String.valueOf(parentPosition);
                        String bannerId = item !=null ?String.valueOf(item.getLayoutid()):"";
                        String layoutContentOrder = String.valueOf(position+1);
                        // Format: tabId-pageId-parentPosition-layoutId-(adapterPosition + 1 -
                        // item19num)-(position + 1). Example: "3-12-2-45-4-1".
                        String resourceid = tabId +"-"+storePickId +"-"+layoutOrder+"-"+bannerId +"-"+String.valueOf(helper.getAdapterPosition() + 1 - item19num) +"-"+layoutContentOrder;
                        AnalysysUtils.putData(props,"resource_id",resourceid);
                        // parseInt throws on a non-numeric link type. The catch below then also
                        // skips clickEvent, so tracking and the click handling succeed or fail
                        // together.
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
            String fontColor = mList.get(0).getFontColor();
            // Gray mode overrides any configured font colour.
            if(FirstPageFragment.isGrayMode){
                fontColor = "#7F7F7F";
            }
            // Notify only if the colour contains "#" or a background image is set.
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
        // showType 2 means the fixed (non-scrolling) layout. Any other value scrolls.
        boolean shwoTypeTow = false;// 标识类型 (false是可以滑动，true是不可滑动)
        if(mList.get(0).getShowType()==2){
            shwoTypeTow = true;
        }
        List<LayoutBean> list5 = new ArrayList<>();
        List<LayoutBean> list0 = new ArrayList<>();//第一排图标
        List<LayoutBean> list1 = new ArrayList<>();//赋值去除第一排图标的剩余图标
        if(mList.size()>10){
            if(!shwoTypeTow){//运营位类型不等于2 可滑动
                //对图标进行排序
                int maxSize = mList.size() > 10 ? 10 : mList.size();
                // 每次循环遍历5个元素（下标从0到4）
                for (int j = 0; j < 5; j++) {
                    // 添加当前组的第一个元素
                    list5.add(mList.get(j));
                    // 检查下一个元素是否存在，避免越界
                    int nextIndex = j + 5;
                    if (nextIndex < maxSize) {
                        list5.add(mList.get(nextIndex));
                    }
                }
                if(mList.size() > maxSize){
                    // 如果长度大于maxSize，添加剩余的数据
                    for (int i = maxSize; i < mList.size(); i++) {
                        list5.add(mList.get(i));
                    }
                }
            }else{
                Log.e("总数据",mList.size()+"");
                // Above 15 icons in the fixed layout, the first 5 go to a separate 5-column grid
                // (rv_kingFirst). The remaining list1 (always 11 or more) is interleaved the same
                // way as the scrollable case.
                if(mList.size()>15){
                    list0.addAll(mList.subList(0,5));
                    Log.e("第一行数据",list0.size()+"");
                    list1.addAll(mList.subList(5,mList.size()));
                    Log.e("移除后的数据",new Gson().toJson(list1));
                    //对剩余的数据进行排序
                    int maxSize = list1.size() > 10 ? 10 : list1.size();
                    // 每次循环遍历5个元素（下标从0到4）
                    for (int q = 0; q < 5; q++) {
                        // 添加当前组的第一个元素
                        list5.add(list1.get(q));
                        // 检查下一个元素是否存在，避免越界
                        int nextIndex = q + 5;
                        if (nextIndex < maxSize) {
                            list5.add(list1.get(nextIndex));
                        }
                    }
                    if(list1.size() > maxSize){
                        // 如果长度大于maxSize，添加剩余的数据
                        for (int s = maxSize; s < list1.size(); s++) {
                            list5.add(list1.get(s));
                        }
                    }
                    Log.e("非第一排的数据",""+new Gson().toJson(list5));
                    // 获取 RecyclerView
                    RecyclerView rvKingFirst = (RecyclerView) helper.getView(R.id.rv_kingFirst);
                    // 设置布局管理器为网格布局
                    GridLayoutManager litem11KingLayoutManager = new GridLayoutManager(mContext,5);
                    rvKingFirst.setLayoutManager(litem11KingLayoutManager);
                    rvKingFirst.setFocusableInTouchMode(false);
                    rvKingFirst.setFocusable(false);
                    rvKingFirst.setNestedScrollingEnabled(false);
                    // Each cell is one fifth of the content width. Example: (1080 - 2 * 30) / 5 =
                    // 204.
                    float itemWidth = (screenWidth - ResUtil.getDimens(R.dimen.page_padding) * 2) / 5;
                    JgFirstItemAdapter litemKingAdapter = new JgFirstItemAdapter(mContext, list0, itemWidth,shwoTypeTow);
                    // 设置适配器
                    rvKingFirst.setAdapter(litemKingAdapter);
                }else{
                    // Fixed layout with 11-15 icons: they are used in the given order, with no
                    // first-row split.
                    list5.addAll(mList);
                }
            }
        }else{
            // 10 icons or fewer: the order is unchanged.
            list5.addAll(mList);
        }
        // 获取 RecyclerView
        RecyclerView rvKing = (RecyclerView) helper.getView(R.id.rv_king);
        RelativeLayout relSlidebar = (RelativeLayout) helper.getView(R.id.relSlideBar);
        View slidebar = (View) helper.getView(R.id.slideBar);
        // 设置布局管理器为网格布局
        GridLayoutManager litem11KingLayoutManager = new GridLayoutManager(mContext, (shwoTypeTow && list0.size() == 0 )|| list5.size()<=10 ? 5:2, shwoTypeTow&& list0.size()==0 ? GridLayoutManager.VERTICAL:GridLayoutManager.HORIZONTAL , false);
        rvKing.setLayoutManager(litem11KingLayoutManager);
        rvKing.setFocusableInTouchMode(false);
        rvKing.setFocusable(false);
        rvKing.setNestedScrollingEnabled(false);
        float itemWidth = (screenWidth - ResUtil.getDimens(R.dimen.page_padding) * 2) / 5;
        HomeDataItemItemAdapter11_2 litemKingAdapter = new HomeDataItemItemAdapter11_2(mContext, list5, itemWidth,shwoTypeTow);
        // 设置适配器
        rvKing.setAdapter(litemKingAdapter);
        //icon金刚区添加滑动条
        if (list5.size() < 10 +1) {
            rvKing.clearOnScrollListeners();
            relSlidebar.setVisibility(View.GONE);
        }else{
            if (!shwoTypeTow) {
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
            }else if( shwoTypeTow && list0.size()>0){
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
                // Positions refer to list5, the reordered list the grid shows, not mList.
                String linkType = list5.get(position).getLinkType();
                String content = list5.get(position).getContent();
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
                        AnalysysUtils.putData(props,"resource_content","位置"+(position+1)+"-"+list5.get(position).getTitle());
                        String tabId = tab != null?String.valueOf(tab.getId()):"";
                        String storePickId = homePageBeans != null ?String.valueOf(homePageBeans.getId()):"";
                        String layoutOrder = String.valueOf(parentPosition);
                        String bannerId = item !=null ?String.valueOf(item.getLayoutid()):"";
                        String layoutContentOrder = String.valueOf(position+1);
                        String resourceid = tabId +"-"+storePickId +"-"+layoutOrder+"-"+bannerId +"-"+String.valueOf(helper.getAdapterPosition() + 1 - item19num) +"-"+layoutContentOrder;
                        AnalysysUtils.putData(props,"resource_id",resourceid);
                        AnalysysUtils.putData(props,"link_page_url",activityUtils.getLinkPageUrl(list5.get(position).getContent(),Integer.parseInt(list5.get(position).getLinkType())));
                        AnalysysAgent.track(mContext, "resource_click", props);
                        // Falls back to the 1-based position when the icon has no title.
                        String title_name = "位置"+(position+1);
                        if(list5.get(position).getTitle() != null){
                            title_name = list5.get(position).getTitle();
                        }
                        LogUtils.i("埋点",title_name);

                        clickEvent(content, linkType,"运营位",tab !=null? tab.getName():"","icon",resourceid,title_name);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
