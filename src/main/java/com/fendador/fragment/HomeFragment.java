/*
 * Runs a shopping home screen built on a two-column staggered RecyclerView. Its list holds an
 * optional tab header row, page sections configured by the server and a paged product feed, with a
 * sticky tab strip and a horizontal strip of bottom titles drawn above it. Requests go out through
 * HomePageUtils, and the answers come back through listeners registered in initData. handleData
 * rebuilds dataList and headerList from the page response, and the load-more listener splices
 * product items in after the section at skuStartIndex. The fields currTabIndex,
 * currBottomTitleIndex, keyId and page are shared by the click handlers and the callbacks, so
 * selection handlers set them before the next request goes out.
 */
package com.fendador.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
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
import com.fendador.activity.adpter.CeilingMountingTitleAdapter;
import com.fendador.activity.adpter.HomeDataAdapter;
import com.fendador.activity.adpter.HomeDataItemAdapter;
import com.fendador.activity.search.bean.SearchRecommendBean;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.backbean.AgreementBackBean;
import com.fendador.cache.MyPreference;
import com.fendador.entity.HomeHeaderBean;
import com.fendador.entity.HomePageBeans;
import com.fendador.entity.HomePageHeaderBeans;
import com.fendador.entity.HomeSeckillData;
import com.fendador.entity.LayoutBean;
import com.fendador.entity.MoreHomepageData;
import com.fendador.entity.MountingTitleBean;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.model.privite.PriviceModel;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.HomePageUtils;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.NetWorkUtil;
import com.fendador.util.activityutils.ActivityUtils;
import com.fendador.util.activityutils.SortwebUtils;
import com.fendador.view.AdDialog;
import com.fendador.view.AysClassicsHeader;
import com.fendador.view.HomeTabLayout;
import com.fendador.view.PushTipDialog;
import com.fendador.view.RoundLinearLayout;
import com.fendador.view.StatusBarHeightView;
import com.fendador.view.XCRoundRectImageView;
import com.analysys.ANSAutoPageTracker;
import com.analysys.AnalysysAgent;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  首页
 */

public class HomeFragment extends AYSFragment implements View.OnClickListener, ANSAutoPageTracker {

    public static final String HOME_PAGE_TITLE = "首页";
    private static final String APP_KEY = AYSHttpUrlStr.analysysDebug ? "YOUR_DEBUG_APP_KEY" : "YOUR_APP_KEY";
    /**
     * Static, so the value is shared by every instance of this fragment and outlives any single
     * one. While it is true, banner changes stop swapping the header background shown in
     * mBannerSwitcher.
     */
    public static boolean isHaveBg; //首页是否有背景图
    public static boolean isGrayMode = false;
    private static final int SCANNIN_GREQUEST_CODE = 1;
    private final List<SearchRecommendBean.SearchRecommendItemBean> searchRecommendList = new ArrayList<>();
    /**
     * Handed to HomeDataAdapter when the adapter is built. The code changes it in place and then
     * notifies the adapter. Its order is: the optional HomeHeaderBean, the filtered page sections,
     * an optional bottom title, then MoreHomepageData.Skulist product items.
     */
    private final List<MultiItemEntity> dataList = new ArrayList<>();
    /**
     * Top-level tabs. The entry at currTabIndex supplies the id sent with page requests. The list
     * is replaced only when a response carries header data.
     */
    private final List<HomePageHeaderBeans> headerList = new ArrayList<>();
    /**
     * Filled by initBottomTitle. It is shared by the strip adapter and by HomeDataAdapter, and
     * currBottomTitleIndex indexes into it.
     */
    private final List<MountingTitleBean> bottomTitleList = new ArrayList<>();
    private int MAX_WIDTH;
    private int MAX_MARGIN;
    private int screenWidth;
    private View view;
    private Context mContext;  // Activity context
    private RecyclerView rvHome;   //首页展示的数据
    private ActivityUtils activityUtils;//活动跳转的帮助类
    private SmartRefreshLayout srlHome;
    private ImageView back_img;
    private SortwebUtils sortwebUtils;
    private Dialog dialog;
    /**
     * Carries the delayed seckill reload and the delayed tab reset from onFinish. onDestroy clears
     * it and sets it to null.
     */
    private Handler handler = new Handler();
    private AgreementBackBean backBean = new AgreementBackBean();
    private RelativeLayout ll_search;  //搜索框
    private RoundLinearLayout txtSearch;
    private Dialog dialo;
    private RelativeLayout relTitlebody;
    private HomePageUtils homePageUtils;
    private RelativeLayout rlTitle;
    private LinearLayout llSearchParent;
    private LinearLayout llTitleRight;
    private ImageView imgHomeSign;
    private ImageView imgHomeService;
    private ImageView ivAys;
    private Gson gson;
    private ImageSwitcher mBannerSwitcher;
    private LayoutInflater inflater;
    private ViewFlipper vlSearchWord;

    private RecyclerView rvBottomTitleSame;
    private CeilingMountingTitleAdapter bottomTitleSameAdapter;
    private HomeTabLayout tlTitleSame;
    private AysClassicsHeader refresh_header;
    private boolean isTop;
    /**
     * Position in headerList of the selected tab. Position 0 is the tab that clickMainMenu and
     * city changes fall back to.
     */
    private int currTabIndex = 0;
    /**
     * Position in bottomTitleList whose products the feed shows. initBottomTitle resets it to 0
     * whenever it parses the titles again.
     */
    private int currBottomTitleIndex = 0;
    /**
     * 1-based page of the product feed for keyId. Page 1 replaces the product items already in
     * dataList, and higher pages append to them.
     */
    private int page = 1;
    /**
     * Id of the selected bottom title, sent with each getMoreData call made from this class. It
     * falls back to 0 when initBottomTitle cannot parse the title id as an int.
     */
    private int keyId;
    private int bpc;
    private int npc;
    private final int MY_READ_PHONE_STATE = 102; //读电话权限的requestCode
    private String[] permissions;
    private String regId;
    private PriviceModel priviceModel;
    private RelativeLayout.LayoutParams bannerBgLayoutparams;
    private HomeDataAdapter dataAdapter;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Reloads seckill data. initData assigns it; the countdown listener and the handler both use
     * it.
     */
    private Runnable runnable;
    /**
     * Last color applied to the sticky tab strip. When the banner gives no value containing '#', a
     * fixed gray is used instead.
     */
    private String mStatusBarColor;
    private boolean mIsShrinkHeader = false;
    private int mDy = 0;
    //是否正在滑动
    private boolean isRecycleViewScroll = false;
    private boolean isRvTop = false;
    private boolean isRvBottom = false;

    //控制刷新动画
    private boolean need = false;
    private int requestCode;
    private int[] grantResults;
    private ImageView bannerDown;
    private StatusBarHeightView sbvBar;
    private FrameLayout flSuspendBg;
    private ImageView ivBg;
    private ImageView ivSuspendBg;
    private ViewGroup.MarginLayoutParams bgLayoutParams;
    private ViewGroup.MarginLayoutParams ivSuspendBgLayoutParams;
    private ViewGroup.MarginLayoutParams flSuspendBgLayoutParams;
    private ViewGroup.MarginLayoutParams searchLayoutParams;
    private FrameLayout frlBannerBg;
    private ImageView imgStatusBg;
    /**
     * Index in dataList of the last page section. The bottom title, when there is one, goes at
     * skuStartIndex + 1, directly before the product items.
     */
    private int skuStartIndex;

    private LinearLayout float_ll;//悬浮按钮
    private RelativeLayout rl_home_push;
    private TextView close_home_push;
    private XCRoundRectImageView image_home_push;
    private TextView text_home_push;
    private ImageView ivLive;//居家生活

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The support library keeps saved child-fragment state under this key. Removing it before
        // super.onCreate runs means that call finds nothing to restore, so the fragment's children
        // are not rebuilt from the old bundle. Moving the removal after the super call would undo
        // it.
        if (savedInstanceState != null) { //fragment重叠被回收时数据恢复从此处进行恢复
            savedInstanceState.remove("android:support:fragments");
        }
        // These helpers exist before onCreateView, so initCoreView and initData can use them right
        // away. screenWidth is the pixel width that the float and push-strip sizes are scaled
        // from.
        mContext = getActivity();
        gson = new Gson();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        activityUtils = new ActivityUtils(getActivity(), 0);
        homePageUtils = new HomePageUtils(mContext);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_page, container, false);
        this.inflater = inflater;
        // initView must come first, because initData registers listeners on the adapter and the
        // tab strip that initView creates.
        initView();
        initData();
        return view;
    }

    /**
     * Sends the back button to onClick, builds the list, then looks up the float and push views.
     * initFloat only finds views; requestAds and handleData configure them later.
     */
    private void initView() {
        //left back click event
        ((ImageView) view.findViewById(R.id.back_img)).setOnClickListener(this);

        //初始化核心View
        initCoreView();
        initFloat();
    }

    /**
     * Builds the bottom-title strip, the staggered list with its adapter and decoration, the
     * refresh and load-more handlers, and the offline empty view. The adapter listeners registered
     * here change the same index, page and keyId fields that the load callbacks in initData read.
     */
    private void initCoreView() {
        mBannerSwitcher = view.findViewById(R.id.banner_switcher);
        tlTitleSame = view.findViewById(R.id.htl_title_same);
        rvBottomTitleSame = view.findViewById(R.id.rv_bottom_title_same);
        refresh_header = (AysClassicsHeader) view.findViewById(R.id.refresh_header);
        rvBottomTitleSame.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBottomTitleSame.setLayoutManager(linearLayoutManager);
        //设置底部标题默认选中项
        bottomTitleSameAdapter = new CeilingMountingTitleAdapter(mContext, bottomTitleList, currBottomTitleIndex, "");
        // Click handler for the horizontal bottom-title strip. It reloads page 1 of the feed for
        // the tapped title.
        bottomTitleSameAdapter.setOnItemClickListener((view, position, keyId) -> {
            // Taps made while the main list is still scrolling are dropped, so the feed is not
            // swapped under a moving list. Tapping the title that is already selected is also
            // ignored.
            if (rvHome.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }

            if (currBottomTitleIndex == position) {
                return;
            }
            currBottomTitleIndex = position;
            bottomTitleSameAdapter.setList(position);
            dataAdapter.setCurrBottomTitleIndex(currBottomTitleIndex);
            // Here the key arrives as a String and is parsed. The in-list listener below receives
            // an int instead.
            this.keyId = Integer.parseInt(keyId);
            page = 1;
            homePageUtils.getMoreData(this.keyId, page);

            //遍历查找精选活动专区有没有对应的index
            int index = -1;
            // index is overwritten on every match, so it ends on the last section that contains a
            // layoutid 27 item, which is the in-list bottom title row. Only that row is redrawn,
            // so it shows the new selection without rebinding the whole list.
            for (int i = 0; i < dataList.size(); i++) {
                MultiItemEntity multiItemEntity = dataList.get(i);
                if (multiItemEntity instanceof HomePageBeans) {
                    List<HomePageBeans.Advertitem> advertitems = ((HomePageBeans) multiItemEntity).getAdvertitem();
                    if (advertitems == null || advertitems.size() == 0) continue;
                    for (HomePageBeans.Advertitem advertitem : advertitems) {
                        if (advertitem.getLayoutid() == 27) {
                            index = i;
                        }
                    }
                }
            }
            if (index != -1) {
                dataAdapter.notifyItemChanged(index);
            }
        });
        rvBottomTitleSame.setAdapter(bottomTitleSameAdapter);

        srlHome = view.findViewById(R.id.srl_home);
        rvHome = view.findViewById(R.id.rv_home);
        // With no item animator, notifyItemChanged rebinds rows in place instead of cross-fading
        // them.
        rvHome.setItemAnimator(null);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items between the two spans to
        // close gaps after a scroll.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        dataAdapter = new HomeDataAdapter(inflater, currTabIndex, headerList, bottomTitleList, dataList, screenWidth, gson, activityUtils, currBottomTitleIndex, null, true, 0, 0, 0);
        // Click handler for the bottom titles drawn inside the list. It first sends a
        // nav_content_click event, then reloads page 1 for the tapped title and syncs the strip's
        // selection.
        dataAdapter.setOnBottomTitleClickListener((position, keyId) -> {
            DebugLog.d("点击底部标题==》position==" + position + "------keyId==" + keyId);
            if (currBottomTitleIndex == position) return;
            try {
                Map<String, Object> properties = new HashMap<>();
                properties.put("$url", HomeFragment.class.getName());
                properties.put("$title", HOME_PAGE_TITLE);
                // The tab and title entries are added only when their indexes are in range. The
                // try/catch keeps an analytics failure from blocking the reload that follows.
                if (headerList.size() > currTabIndex) {
                    HomePageHeaderBeans homePageHeaderBeans = headerList.get(currTabIndex);
                    if (homePageHeaderBeans != null) {
                        AnalysysUtils.putData(properties, "nav_first_category", homePageHeaderBeans.getName());
                        AnalysysUtils.putData(properties, "nav_first_category_id", String.valueOf(homePageHeaderBeans.getId()));
                    }
                }
                if (bottomTitleList.size() > position) {
                    MountingTitleBean mountingTitleBean = bottomTitleList.get(position);
                    if (mountingTitleBean != null) {
                        AnalysysUtils.putData(properties, "nav_second_category", mountingTitleBean.getTitle());
                        AnalysysUtils.putData(properties, "nav_second_category_id", String.valueOf(mountingTitleBean.getId()));
                    }
                }

                AnalysysAgent.track(mContext, "nav_content_click", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Paging state is reset before the request, so the load-more callback treats the
            // answer as page 1 and replaces the old products.
            page = 1;
            this.keyId = keyId;
            currBottomTitleIndex = position;
            bottomTitleSameAdapter.setList(position);
            homePageUtils.getMoreData(keyId, page);
        });

        // The pending reload is removed before a new one is posted. This keeps at most one delayed
        // seckill reload queued, even if several countdowns end within the same second. The reload
        // runs 1000 ms later.
        dataAdapter.setOnCountdownEndListener(() -> {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        });

        dataAdapter.setOnBannerChangeListener(new HomeDataItemAdapter.OnBannerChangeListener() {
            @Override
            public void onBannerChange(String statusBarColor, String headerBgUrl) {
                // Example: null or "ff3300" falls back to "#999999", while "#ff3300" is kept and
                // painted on the sticky strip.
                if (statusBarColor != null && statusBarColor.contains("#")) {
                    mStatusBarColor = statusBarColor;
                } else {
                    mStatusBarColor = "#999999";
                }
                tlTitleSame.setBackgroundColor(Color.parseColor(mStatusBarColor));
                try {
                    // The image is loaded into the switcher's hidden next view, and showNext then
                    // brings that view to the front. Header images change only while isHaveBg is
                    // false.
                    if (!isHaveBg && !TextUtils.isEmpty(headerBgUrl)) {
                        ImageCacheUtil.loadImageCenterCrop(mContext,
                                (ImageView) mBannerSwitcher.getNextView(), headerBgUrl);
                        mBannerSwitcher.showNext();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        rvHome.setLayoutManager(layoutManager);
        rvHome.setAdapter(dataAdapter);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // View types 4 and 7 are the two-column cells. Span 0 gets the page padding on its
                // left and 3 dp on its right, and span 1 gets the mirror image. The gap between
                // columns is therefore 6 dp, and the outer edges line up with the page padding.
                if (dataAdapter.getItemViewType(parent.getChildAdapterPosition(view)) == 4
                        || dataAdapter.getItemViewType(parent.getChildAdapterPosition(view)) == 7) {
                    int position = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                    if (0 == position) {
                        outRect.left = ResUtil.getDimens(R.dimen.page_padding);
                        outRect.right = ScreenUtils.dp2PxInt(mContext, 3);
                    } else {
                        outRect.left = ScreenUtils.dp2PxInt(mContext, 3);
                        outRect.right = ResUtil.getDimens(R.dimen.page_padding);
                    }
                }
            }
        };
        rvHome.addItemDecoration(itemDecoration);
        // Pull to refresh fetches hot-search words and reloads the current tab's page, or the city
        // default when no tabs are known yet. onResume later replaces this listener.
        srlHome.setOnRefreshListener(refreshLayout -> {
            //获取热搜词
            homePageUtils.getSearchShadingWord(mContext);
            if (headerList.size() != 0) {
                homePageUtils.getHomePageData(headerList.get(currTabIndex).getId(), MyPreference.getInstance(mContext).getCitySysno());
            } else {
                homePageUtils.getHomePageData(MyPreference.getInstance(mContext).getCitySysno());
            }
        });
        // page is advanced before the request. Because page is then above 1, the load-more
        // callback appends products instead of replacing them.
        srlHome.setOnLoadMoreListener(refreshLayout -> {
            page += 1;
            homePageUtils.getMoreData(keyId, page);
        });

        //设置无网络状态空白View
        View noNetworkView = View.inflate(mContext, R.layout.layout_no_network, null);
        // Tapping reload starts a refresh in code, which runs the same requests as a manual pull.
        View txtReload = noNetworkView.findViewById(R.id.txtReload);
        txtReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                srlHome.autoRefresh();//触发自动刷新
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        dataAdapter.setEmptyView(noNetworkView);
        // The empty view is shown at build time only when the network check fails. The page-load
        // callbacks show or hide it again later.
        if (NetWorkUtil.netState(getActivity())) {
            dataAdapter.getEmptyView().setVisibility(View.GONE);
        } else {
            dataAdapter.getEmptyView().setVisibility(View.VISIBLE);
        }
    }

    private void initFloat() {
        rl_home_push = (RelativeLayout) f(view, R.id.rl_home_push);
        close_home_push = (TextView) f(view, R.id.close_home_push);
        image_home_push = (XCRoundRectImageView) f(view, R.id.image_home_push);
        text_home_push = (TextView) f(view, R.id.text_home_push);
        float_ll = (LinearLayout) f(view, R.id.float_ll);

        ivLive = (ImageView) f(view, R.id.iv_live);
    }

    /**
     * Registers every response listener before any request is sent. It then fires the first page
     * load, sets up city choosing, builds the seckill runnable and checks for ads.
     */
    private void initData() {
        // Taps on the tab header inside the list are forwarded to the matching tab of the sticky
        // strip. This makes the strip's select listener the one place where a tab switch loads
        // data.
        dataAdapter.setTabChangeListener(position -> {
            DebugLog.d("1Tab选中的position==>>" + position);
            if (currTabIndex == position) return;
            TabLayout.Tab tabAt = tlTitleSame.getTabAt(position);
            if (tabAt != null) {
                tabAt.select();
            }
        });
        // 菜单切换: the selected menu's feed replaces the one below, as in HomeIndexFragment
        tlTitleSame.setTabSelectListener(position -> {
            // currTabIndex is set before the request, so handleData binds the strip with the new
            // selection. The header id at this position decides which page is fetched.
            if (currTabIndex == position) return;
            currTabIndex = position;
            dataAdapter.setDefaultIndex(position);
            homePageUtils.getHomePageData(headerList.get(position).getId(), MyPreference.getInstance(mContext).getCitySysno());
        });

        //获取首页数据
        homePageUtils.getHomePageDataListener(new HomePageUtils.GetSortInfoListener() {
            @Override
            public void onSuccess(List<HomePageBeans> homePageBeans) {
                // The single-list form passes null headers, so headerList keeps its previous
                // contents. Only this form hides the empty view.
                DebugLog.d("一个参数的onSuccess==>>" + homePageBeans);
                //只有一个tab栏
                handleData(null, homePageBeans);
                // A successful load with data hides the offline view that the error callback may
                // have shown.
                dataAdapter.getEmptyView().setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                // A failed page load brings back the offline view with its reload button.
                dataAdapter.getEmptyView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(List<HomePageHeaderBeans> homePageHeaderBeans, List<HomePageBeans> homePageBeans) {
                DebugLog.d("两个参数的onSuccess==>>" + homePageHeaderBeans);
                // The two-list form replaces headerList and leaves the empty view as it is.
                handleData(homePageHeaderBeans, homePageBeans);
            }

            @Override
            public void onFinish() {
                // After a page load the list jumps to the top, and the refresh header closes 100
                // ms later.
                rvHome.scrollToPosition(0);
                // When need is true, the in-list tab header is shown again and the sticky strip is
                // hidden 400 ms later. The list is then scrolled back to the top.
                if (need) {
                    handler.postDelayed(() -> {
                        dataAdapter.setShowTab(true);
                        dataAdapter.notifyItemChanged(0);
                        rvHome.scrollToPosition(0);
                        tlTitleSame.setVisibility(View.GONE);
                    }, 400);
                }
                srlHome.finishRefresh(100);
            }
        });


        //加载底部更多
        homePageUtils.setLoadMoreListener(new HomePageUtils.GetLoadMoreListener() {
            @Override
            public void onSuccess(List<MoreHomepageData.Skulist> skulist, int totalSize) {
                DebugLog.d("底部数据===>>" + skulist);
                boolean isRefreshHouseData = false;
                // Page 1 rebuilds the feed. Old products go first, then the old bottom title, then
                // the current title is reinserted if it has banners. Example: dataList is [header,
                // s0, s1, s2] with skuStartIndex 3, so the title sits at 4 and the products follow
                // it.
                if (page == 1) {
                    //先去除原有数据
                    Iterator<MultiItemEntity> iterator = dataList.iterator();
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // the list is walked.
                    while (iterator.hasNext()) {
                        MultiItemEntity next = iterator.next();
                        if (next instanceof MoreHomepageData.Skulist) {
                            iterator.remove();
                            isRefreshHouseData = true;
                        }
                    }
                    //如果有底部标题，先将底部标题删掉
                    if (dataList.size() > skuStartIndex + 1 && dataList.get(skuStartIndex + 1) instanceof MountingTitleBean) {
                        // This is removed only when the element right after the last section
                        // really is a MountingTitleBean, so a product in that slot is left alone.
                        dataList.remove(skuStartIndex + 1);
                        isRefreshHouseData = true;
                    }
                    //当前底部标题配置了轮播图时插入底部标题
                    if (bottomTitleList.get(currBottomTitleIndex).getBanerList() != null && bottomTitleList.get(currBottomTitleIndex).getBanerList().size() > 0) {
                        // A title without banners is not inserted into the list. Only the strip
                        // shows it then.
                        dataList.add(skuStartIndex + 1, bottomTitleList.get(currBottomTitleIndex));
                        isRefreshHouseData = true;
                    }

                }
                // A null or empty page adds nothing here, and on pages above 1 it leaves the list
                // unchanged.
                if (skulist != null && skulist.size() != 0) {
                    dataList.addAll(skulist);
                    isRefreshHouseData = true;
                }
                // This runs only on a fresh first page of the first tab while isTop is set. The
                // list scrolls to the last section holding the layoutid 27 bottom title.
                if (page == 1 && isTop && currTabIndex == 0) {
                    //遍历查找精选活动专区有没有对应的index
                    int index = -1;
                    for (int i = 0; i < dataList.size(); i++) {
                        MultiItemEntity multiItemEntity = dataList.get(i);
                        if (multiItemEntity instanceof HomePageBeans) {
                            List<HomePageBeans.Advertitem> advertitems = ((HomePageBeans) multiItemEntity).getAdvertitem();
                            if (advertitems == null || advertitems.size() == 0) continue;
                            for (HomePageBeans.Advertitem advertitem : advertitems) {
                                if (advertitem.getLayoutid() == 27) {
                                    index = i;
                                }
                            }
                        }
                    }
                    if (index != -1) {
                        ((StaggeredGridLayoutManager) rvHome.getLayoutManager()).scrollToPosition(index);
                    }
                }
                // The adapter is notified only when something was removed or added, so an empty
                // later page causes no rebind.
                if (isRefreshHouseData) {
                    dataAdapter.notifyDataSetChanged();
                }

                // The feed is counted at 20 items per page. With totalSize 45, page 2 gives 40 <
                // 45 and load-more stays on, while page 3 gives 60 >= 45 and shows the no-more
                // footer. A totalSize of 0 ends paging at page 1.
                if (page * 20 >= totalSize) {
                    srlHome.setNoMoreData(true);
                    srlHome.finishLoadMoreWithNoMoreData();
                    srlHome.setEnableFooterFollowWhenNoMoreData(true);
                } else {
                    srlHome.setNoMoreData(false);
                    srlHome.closeHeaderOrFooter();
                    srlHome.setEnableFooterFollowWhenNoMoreData(false);
                }
            }

            @Override
            public void onFinish() {
                // The load-more footer closes 100 ms after each feed response.
                srlHome.finishLoadMore(100);
            }
        });


        // Seckill results go straight into the adapter.
        homePageUtils.GetSeckillDateListener(new HomePageUtils.GetSeckillDateListener() {
            @Override
            public void onSuccess(List<HomeSeckillData> homeSeckillDataList) {
                dataAdapter.setSecKillDataList(homeSeckillDataList);
                dataAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail() {
                // A failure sets the list to null, so the adapter stops showing old seckill
                // entries.
                dataAdapter.setSecKillDataList(null);
                dataAdapter.notifyDataSetChanged();
            }
        });


        // The first load sends only the city, because no header list is known yet. The listeners
        // above are already in place to receive the answer.
        homePageUtils.getHomePageData(MyPreference.getInstance(mContext).getCitySysno());
        initCityChoose();
        // The runnable is the delayed task that the countdown listener posts and removes.
        runnable = () -> {
            homePageUtils.getSeckillData();
        };

        // Ads are checked once at startup and again whenever the fragment is shown after being
        // hidden.
        requestAds();
    }

    @Override
    public void onClick(View v) {
        // Only the back image is routed here, and it closes the host activity.
        switch (v.getId()) {
            case R.id.back_img://对应点击事件
                getActivity().finish();
                break;
        }
        // Click tracking runs after the switch for any view routed to this listener.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);

    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.d("onResume");
        // One second after each resume, the refresh listener is replaced by one that reloads only
        // the page data. Pulls made after that point no longer fetch hot-search words.
        srlHome.postDelayed(() -> {
            srlHome.setOnRefreshListener(refreshLayout -> {
                if (headerList.size() != 0) {
                    homePageUtils.getHomePageData(headerList.get(currTabIndex).getId(), MyPreference.getInstance(mContext).getCitySysno());
                } else {
                    homePageUtils.getHomePageData(MyPreference.getInstance(mContext).getCitySysno());
                }
            });
        }, 1000);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again runs the ad check once more.
        if (!hidden) {
            requestAds();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    @SuppressLint("NewApi")
    public void onDestroy() {
        super.onDestroy();
        // Pending seckill reloads and delayed tab resets are dropped, so none of them runs after
        // destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        System.gc();
    }

    /**
     * Creates the city chooser and registers its callback. The callback saves the chosen city and
     * resets the screen to its first tab before reloading.
     */
    public void initCityChoose() {

        sortwebUtils = new SortwebUtils(getActivity());
        // The parameters are saved as they stand: syno as the city sysno and sysno as the city
        // name.
        sortwebUtils.setOnCityChoseDataListener((syno, sysno, type) -> {
            DebugLog.d(syno + "---" + sysno);
            MyPreference.getInstance(mContext).savaCitySysno(syno);
            MyPreference.getInstance(mContext).savaCityName(sysno);
            Map properties = new HashMap();
            properties.put("mall_city", sysno);
            // Registering mall_city as a super property attaches the city to later analytics
            // events.
            AnalysysAgent.registerSuperProperties(mContext, properties);
            // Tab state, the sticky strip, the in-list header and the scroll offset go back to
            // their first-tab defaults. This way the reload for the new city starts from the top.
            currTabIndex = 0;
            tlTitleSame.setVisibility(View.GONE);
            dataAdapter.setShowTab(true);
            dataAdapter.setDefaultIndex(0);
            rvHome.scrollToPosition(0);
            mDy = 0;
            homePageUtils.getHomePageData(MyPreference.getInstance(mContext).getCitySysno());
        });


    }

    /**
     * Turns a page response into list content. Special sections set up the logo, the float
     * buttons, the bottom titles and seckill data. The rest are filtered, laid out behind an
     * optional header row, and skuStartIndex is updated for the product feed.
     */
    private void handleData(List<HomePageHeaderBeans> homePageHeaderBeans, List<HomePageBeans> homePageBeans) {
        boolean needLoadMore = false;
        // needLoadMore becomes true only when some section holds a layoutid 27 item. Otherwise
        // load-more is switched off below.
        if (homePageBeans != null && homePageBeans.size() != 0) {
            needLoadMore = false;
            for (HomePageBeans homepageBeans : homePageBeans) {
                // Section ids 10, 11, 34 and 49 are handled here and are not shown as list rows;
                // decontaminationData drops the same ids.
                if (homepageBeans.getId() == 10) {
                    //跳过此条目
                } else if (homepageBeans.getId() == 11) {
                    setTitleAys(homepageBeans);
                } else if (homepageBeans.getId() == 34) {
                    initFloatButton(homepageBeans); //居家生活图标主动跳转
                } else if (homepageBeans.getId() == 49) {
                    initFloatButton(homepageBeans); //两个按钮悬浮框
                } else {
                    // Each layoutid 27 item reparses the bottom titles and asks for page 1 of
                    // their feed. Each layoutid 26 item triggers a seckill fetch.
                    List<HomePageBeans.Advertitem> advertitem = homepageBeans.getAdvertitem();
                    if (advertitem == null) continue;
                    for (HomePageBeans.Advertitem item : advertitem) //底部标题的layoutid是27
                        if (item.getLayoutid() == 27) {
                            //有底部标题首页就加载更多
                            initBottomTitle(homepageBeans);
                            needLoadMore = true;
                        } else if (item.getLayoutid() == 26) {
                            //特判秒杀数据
                            homePageUtils.getSeckillData();
                        }
                }
            }
        }

        // Load-more is tied to having bottom titles, because initBottomTitle is what sets keyId
        // for getMoreData.
        srlHome.setEnableLoadMore(needLoadMore);

        // The filtering comes first, so the clear below cannot lose data that is still needed.
        List<HomePageBeans> homePageBeanList = decontaminationData(homePageBeans);
        dataList.clear();
        // null comes from the single-list response and keeps the tabs already known.
        if (homePageHeaderBeans != null) {
            headerList.clear();
            headerList.addAll(homePageHeaderBeans);
        }
        // With two or more tabs, a header row goes at index 0 and the sticky strip is bound. With
        // one tab or none, both stay hidden.
        if (headerList.size() > 1) {
            HomeHeaderBean homeHeaderBean = new HomeHeaderBean(headerList);
            dataList.add(homeHeaderBean);
            tlTitleSame.bindData(headerList, currTabIndex);
        } else {
            tlTitleSame.setVisibility(View.GONE);
        }
        // An empty filtered list leaves skuStartIndex at its old value.
        if (homePageBeanList.size() != 0) {
            dataList.addAll(homePageBeanList);
            // skuStartIndex always lands on the last section. Example: three sections with no tabs
            // give [s0, s1, s2] and index 2; with tabs the list is [header, s0, s1, s2] and the
            // index is 3.
            if (headerList.size() <= 1) {
                skuStartIndex = homePageBeanList.size() - 1;
                dataAdapter.setSkuStartIndex(homePageBeanList.size() - 1);
                dataAdapter.setHaveTab(false);
            } else {
                skuStartIndex = homePageBeanList.size();
                dataAdapter.setSkuStartIndex(homePageBeanList.size());
                dataAdapter.setHaveTab(true);
            }
        }
        dataAdapter.notifyDataSetChanged();
    }

    /**
     * Filters the page sections down to the ones drawn as list rows. The result keeps the input
     * order.
     */
    private List<HomePageBeans> decontaminationData(List<HomePageBeans> homePageBeans) {
        // null gives a new empty list, and an empty input is returned as it is.
        if (homePageBeans == null) {
            return new ArrayList<>();
        }
        if (homePageBeans.size() == 0) {
            return homePageBeans;
        }
        List<HomePageBeans> homePageBeanList = new ArrayList<>();
        //不要HomePageBeantype=10,11,34,49的数据条目
        for (HomePageBeans bean : homePageBeans) {
            List<HomePageBeans.Advertitem> advertitem = bean.getAdvertitem();
            // Sections with no advert items are dropped along with ids 10, 11, 34 and 49.
            if (advertitem == null || advertitem.size() == 0)
                continue;
            if (bean.getId() == 10) {
                continue;
            } else if (bean.getId() == 11) {
                continue;
            } else if (bean.getId() == 34) continue;
            else if (bean.getId() == 49) {
                continue;
            }

            homePageBeanList.add(bean);
        }
        return homePageBeanList;
    }

    /**
     * Reads the bottom titles from the first advert item of the section. Its Data is a JSON array
     * whose first object holds an optional color and an optional list of title objects. It then
     * resets paging and requests page 1 for the first title.
     */
    private void initBottomTitle(HomePageBeans homePageBeans) {
        try {
            List<HomePageBeans.Advertitem> advertitem = homePageBeans.getAdvertitem();
            HomePageBeans.Advertitem item = advertitem.get(0);
            // Any JSON or Gson failure is caught by the outer catch, which can leave
            // bottomTitleList partly filled.
            JSONArray jsonArray = new JSONArray(item.getData());
            JSONObject obj = jsonArray.getJSONObject(0);
            String color = null;
            if (obj.has("color")) {
                color = obj.getString("color");
            }
            JSONArray list = null;
            if (obj.has("list")) {
                list = obj.getJSONArray("list");
            }
            // The titles are cleared before the null check, so a section without a list leaves no
            // bottom titles.
            bottomTitleList.clear();
            if (list == null) return;

            // Each title object goes through Gson as a string, one MountingTitleBean per array
            // entry.
            for (int i = 0; i < list.length(); i++) {
                bottomTitleList.add(gson.fromJson(list.getJSONObject(i).toString(), MountingTitleBean.class));
            }

            currBottomTitleIndex = 0;
            page = 1;
            try {
                // A title id that does not parse gives keyId 0, and the feed request is still
                // sent.
                keyId = Integer.parseInt(bottomTitleList.get(currBottomTitleIndex).getId());
            } catch (Exception e) {
                keyId = 0;
                e.printStackTrace();
            }
            // The highlight color is passed on only when the section supplied one. The strip
            // adapter gets the raw color either way.
            if (!TextUtils.isEmpty(color)) {
                dataAdapter.setBottomSelectColor(color);
            }
            dataAdapter.setCurrBottomTitleIndex(currBottomTitleIndex);
            bottomTitleSameAdapter.setList(bottomTitleList, 0, color);
            // page is 1 at this point, so the load-more callback replaces any products already
            // shown.
            homePageUtils.getMoreData(keyId, page);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBackground(HomePageBeans homepageBeans) {
        List<HomePageBeans.Advertitem> advertitem = homepageBeans.getAdvertitem();
        if (advertitem == null || advertitem.size() == 0) return;
        HomePageBeans.Advertitem item = advertitem.get(0);
        if (TextUtils.isEmpty(item.getData())) return;
        try {
            LayoutBean layoutBean = gson.fromJson(item.getData(), LayoutBean.class);
            if (layoutBean == null) return;
            if (!TextUtils.isEmpty(layoutBean.getImg())) isHaveBg = true;

            //按750的设计宽度换算图片高度
            int bpc = Integer.parseInt(layoutBean.getContent());
            int height = screenWidth * bpc / 750;

            //设置背景图宽高
            bgLayoutParams.height = height;
            bannerBgLayoutparams.height = height;
            ivBg.setLayoutParams(bgLayoutParams);
            ivBg.setVisibility(View.VISIBLE);
            frlBannerBg.setLayoutParams(bannerBgLayoutparams);
            frlBannerBg.setVisibility(View.VISIBLE);

            //设置悬浮背景图宽高
            ivSuspendBgLayoutParams.height = height;
            ivSuspendBg.setLayoutParams(ivSuspendBgLayoutParams);
            flSuspendBgLayoutParams.height = rlTitle.getHeight();
            flSuspendBg.setLayoutParams(flSuspendBgLayoutParams);

            //加载背景图
            Glide.with(mContext).load(layoutBean.getImg()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                    ivBg.setImageDrawable(drawable);
                    ivSuspendBg.setImageDrawable(drawable);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the logo section. Its first advert item's Data is one LayoutBean, whose Img is the
     * logo image and whose Content and LinkType decide where a tap goes.
     */
    private void setTitleAys(HomePageBeans homepageBeans) {
        Gson gson = new Gson();
        List<HomePageBeans.Advertitem> advertitem = homepageBeans.getAdvertitem();
        if (advertitem == null || advertitem.size() == 0) return;
        HomePageBeans.Advertitem item = advertitem.get(0);
        if (item != null) {
            if (TextUtils.isEmpty(item.getData())) return;
            // Parse failures are logged and leave the logo without an image or click handler.
            try {
                LayoutBean layoutBean = gson.fromJson(item.getData(), LayoutBean.class);
                if (layoutBean == null) return;
                if (!TextUtils.isEmpty(layoutBean.getImg())) {
                    //设置Logo
                    ImageCacheUtil.loadImageCenterCrop(getActivity(), ivAys, layoutBean.getImg());
                    // Each tap sends a button-click event first and only then navigates.
                    ivAys.setOnClickListener(v -> {
                        Map<String, Object> properties = new HashMap<>();
                        properties.put("btn_name", "LOGO");
                        properties.put("$title", HOME_PAGE_TITLE);
                        try {
                            if (!TextUtils.isEmpty(layoutBean.getContent())) {
                                // A LinkType that does not parse only leaves link_page_url out of
                                // the event. The navigation below still runs.
                                AnalysysUtils.putData(properties, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AnalysysUtils.btnClick(mContext, properties);

                        // Navigation needs a non-empty Content. The string overload logs a
                        // LinkType that is not a number and skips the jump.
                        if (!TextUtils.isEmpty(layoutBean.getContent())) {
                            clickEvent(layoutBean.getContent(), layoutBean.getLinkType(), "抖一抖", "0", "0", "0", HOME_PAGE_TITLE);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //主菜单切换
    public void clickMainMenu(int index) {
        // Menu index 0 while already on tab 0 scrolls to the top and refreshes. On any other tab
        // it selects tab 0 of the strip, whose listener then loads that tab.
        if (index == 0) {
            if (currTabIndex == 0) {//本身就是第一个Tab栏,刷新首页
                try {
                    rvHome.scrollToPosition(0);
                    srlHome.autoRefresh();//触发自动刷新
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else { //不是第一个Tab栏,切换到第一个Tab栏
                TabLayout.Tab tabAt = tlTitleSame.getTabAt(0);
                if (tabAt != null) {
                    tabAt.select();
                }
            }
        } else {
            // For other menu indexes, the home screen is moved back to its first tab so it is
            // there on return.
            if (currTabIndex != 0) {
                TabLayout.Tab tabAt = tlTitleSame.getTabAt(0);
                if (tabAt != null) {
                    tabAt.select();
                }
            }
        }
    }

    /**
     * The params are passed through to activityUtils unchanged, together with the numeric link
     * type.
     */
    public void clickEvent(String code, int linkType, String... params) { // 活动点击跳转
        DebugLog.e(code + linkType);
        activityUtils.clickEvent(code, linkType, params);
    }

    // A link type that is not a number (or null) is only logged.
    private void clickEvent(String code, String linkType, String... params) {
        try {
            clickEvent(code, Integer.parseInt(linkType), params);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    //首页按钮
    public void initFloatButton(HomePageBeans homepageBeans) {
        // Configures a floating button from a section. Id 34 drives the single image ivLive, id 49
        // drives the float_ll panel, and any other id is only logged.
        Gson gson = new Gson();
        List<HomePageBeans.Advertitem> advertitem = homepageBeans.getAdvertitem();

        // Id 34 reads a single LayoutBean from the first advert item's Data.
        if (homepageBeans.getId() == 34) {
            DebugLog.d("首页==>>layoutId=>>34" + homepageBeans);
            if (advertitem == null || advertitem.size() == 0) {
                return;
            }
            try {
                HomePageBeans.Advertitem item = advertitem.get(0);
                if (item == null) return;
                if (TextUtils.isEmpty(item.getData())) return;
                // Parsing the text as a JSONObject first makes malformed data fail here with a
                // JSONException, which the catch below handles.
                JSONObject jsonObject = new JSONObject(item.getData());
                LayoutBean layoutBean = gson.fromJson(jsonObject.toString(), LayoutBean.class);
                // The button is shown only when an image URL exists. Otherwise it keeps whatever
                // visibility the layout gave it.
                if (layoutBean != null && !TextUtils.isEmpty(layoutBean.getImg())) {
                    ivLive.setVisibility(View.VISIBLE);
                    ImageCacheUtil.loadImageLocal(getActivity(), ivLive, layoutBean.getImg());
                    ivLive.setOnClickListener(v -> {

                        Map<String, Object> properties = new HashMap<>();
                        properties.put("btn_name", "抖一抖");
                        properties.put("$title", HOME_PAGE_TITLE);
                        try {
                            if (!TextUtils.isEmpty(layoutBean.getContent())) {
                                AnalysysUtils.putData(properties, "link_page_url", activityUtils.getLinkPageUrl(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType())));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AnalysysUtils.btnClick(mContext, properties);

                        String linkType = layoutBean.getLinkType();
                        String code = layoutBean.getContent();
                        // Unlike the logo, this tap navigates only when both the code and the link
                        // type are non-empty.
                        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(linkType)) {
                            clickEvent(code, linkType, "抖一抖", "0", "0", "0", HOME_PAGE_TITLE);
                        }
                    });
                }
                // The bottom margin matches the push-strip height from initFloatPush plus a
                // 10-unit gap. Example: with screenWidth 1080 and dp2Px(30) = 90, 990 * 14 / 69f
                // gives about 200.9; adding a dip2px(10) of 30 gives 230 after the cast. This
                // margin is set even when no image was loaded.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivLive.getLayoutParams();
                layoutParams.setMargins(0, 0, (int) ScreenUtils.dp2Px(mContext, 8f), (int) ((screenWidth - ScreenUtils.dp2Px(mContext, 30f)) * 14 / 69f + dip2px(mContext, 10f)));
                ivLive.setLayoutParams(layoutParams);
            } catch (JSONException e) {
                DebugLog.e(e.toString());
                e.printStackTrace();
            }
        } else if (homepageBeans.getId() == 49) {
            DebugLog.d("首页==>>layoutId=>>49" + homepageBeans);
            // The same bottom-margin formula keeps the panel above the push strip, here with a
            // 15-unit right margin.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) float_ll.getLayoutParams();
            layoutParams.setMargins(0, 0, (int) ScreenUtils.dp2Px(mContext, 15f), (int) ((screenWidth - ScreenUtils.dp2Px(mContext, 30f)) * 14 / 69f + dip2px(mContext, 10f)));
            float_ll.setLayoutParams(layoutParams);

            // The margins are applied before this check, so a section with no items still moves
            // the panel.
            if (advertitem == null || advertitem.size() == 0) {
                return;
            }

            try {
                HomePageBeans.Advertitem item = advertitem.get(0);
                if (item == null) return;
                if (TextUtils.isEmpty(item.getData())) return;
                // Id 49's Data is a JSON array, and each element becomes one LayoutBean.
                JSONArray jsonArray = new JSONArray(item.getData());
                List<LayoutBean> layoutBeans = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    LayoutBean layoutBean = gson.fromJson(jsonArray.get(i).toString(), LayoutBean.class);
                    layoutBeans.add(layoutBean);
                }

                // The panel becomes visible only when the array has at least one element.
                if (layoutBeans.size() == 0) {
                    return;
                }
                float_ll.setVisibility(View.VISIBLE);
                LayoutBean layoutBean = layoutBeans.get(0);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            DebugLog.e("紧急错误==>>首页LayoutId无法解析,LayoutId==>>" + homepageBeans.getId());
        }
    }

    /**
     * Fetches the pop-up ad and the bottom push ad and registers a handler for each.
     */
    private void requestAds() {
        // Both requests go out only when getDate() differs from the date stored under the ads
        // preference.
        if (!getDate().equals(MyPreference.getInstance(mContext).getAdsDate())) {
            homePageUtils.initAds();  //初始化图片广告
            homePageUtils.getAdsListener(res -> {
                if (res != null) {
                    try {
                        DebugLog.d("requestAds==>>" + res.toString());
                        // getString throws when a key is missing. The catch then skips both the ad
                        // dialog and the push tip.
                        String url = res.getString("Url");
                        String img = res.getString("Img");
                        String linkType = res.getString("LinkType");
                        if (!TextUtils.isEmpty(img)) {
                            AdDialog adDialog = new AdDialog(mContext, img, linkType, url);
                            // The ad dialog cannot be cancelled with back or an outside tap, so it
                            // closes only through its own controls.
                            adDialog.setCancelable(false);
                            adDialog.showDialog();
                            // The push tip waits until the ad dialog is dismissed, so the two
                            // dialogs do not stack.
                            adDialog.setOnDismissListener(dialog -> {
                                showPushDialogInDouble11();
                            });
                            Map<String, Object> properties = new HashMap<>();
                            properties.put("pop_name", "弹窗广告");
                            AnalysysUtils.putData(properties, "link_page_url", url);
                            AnalysysAgent.track(mContext, "pop_exposed", properties);
                        } else {
                            // With no ad image, the push tip check runs straight away.
                            showPushDialogInDouble11();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            homePageUtils.initBottomAds();
            // Only the first element of the bottom-ad array is used. Its image must be non-empty
            // for the strip to show.
            homePageUtils.getBottomAdsListener(res -> {
                try {
                    if (res != null && res.length() != 0) {
                        // A missing key throws a JSONException, and the strip is then left hidden.
                        String ImageURL = res.getJSONObject(0).getString("ImageURL");
                        String linkType = res.getJSONObject(0).getString("linkType");
                        String linkURL = res.getJSONObject(0).getString("linkURL");
                        String title = res.getJSONObject(0).getString("title");
                        if (!TextUtils.isEmpty(ImageURL)) {
                            initFloatPush(ImageURL, linkType, linkURL, title);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }

    }


    //底部广告悬浮框功能点击事件
    public void initFloatPush(String imageUrl, String linkType, String code, String text) {
        // Shows the bottom push strip and sizes its height from the screen width.
        rl_home_push.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_home_push.getLayoutParams();
        // Integer math sizes the strip from the screen width. Example: with screenWidth 1080 and
        // dip2px(30) = 90, the result is 990 * 14 / 69 = 200 px after integer division.
        layoutParams.height = (screenWidth - dip2px(getActivity(), 30)) * 14 / 69;
        rl_home_push.setLayoutParams(layoutParams);

        ImageCacheUtil.loadImageLocal(getActivity(), image_home_push, imageUrl);
        text_home_push.setText(text);//底部图片的抬头
        //悬浮框点击事件
        rl_home_push.setOnClickListener(v -> clickEvent(code, linkType, "底部广告", "0", "0", "0", HOME_PAGE_TITLE));
        // Closing only hides the strip for now. It can show again the next time requestAds passes
        // its date check.
        close_home_push.setOnClickListener(v -> {
            rl_home_push.setVisibility(View.GONE);
        });
    }

    //是否推送提示
    private boolean isShowPushTip() {
        // Shows the tip for counts whose remainder mod 5 is 0 to 3 and skips remainder 4. Example:
        // a count of 4 gives no tip, and a count of 5 gives 0, so the tip shows.
        return MyPreference.getInstance(mContext).getPushTipNum() % 5 <= 3;
    }

    //显示弹框的方法
    private void showPushDialogInDouble11() {
        // The tip logic runs only when isOpenNotifycation reports notifications as off. In that
        // case the stored counter goes up first.
        boolean openNotifycation = isOpenNotifycation(mContext);
        if (!openNotifycation) {
            // Saving the counter before the check means the tip on this same call is decided by
            // the new value.
            int pushTipNum = MyPreference.getInstance(mContext).getPushTipNum();
            pushTipNum += 1;
            MyPreference.getInstance(mContext).savaPushTipNum(pushTipNum);
            // The tip dialog appears only on the counts that isShowPushTip accepts.
            if (isShowPushTip()) {
                PushTipDialog pushTipDialog = new PushTipDialog(mContext);
                pushTipDialog.showDialog();
            }
        }
    }

    private boolean isLiveAnimatorEnd = true;//动画是否执行完毕
    private boolean isFloatAnimatorEnd = true;//动画是否执行完毕

    private void hideFloatView() {
        isLiveAnimatorEnd = false;
        isFloatAnimatorEnd = false;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivLive, "translationX", dip2px(mContext, 67f));
        objectAnimator.setDuration(300);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isLiveAnimatorEnd = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        objectAnimator.start();

        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(float_ll, "translationX", dip2px(mContext, 60f));
        objectAnimator2.setDuration(300);
        objectAnimator2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isFloatAnimatorEnd = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        objectAnimator2.start();
    }

    private void showFloatView() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivLive, "translationX", 0);
        objectAnimator.setDuration(300);
        if (!isLiveAnimatorEnd)
            objectAnimator.setStartDelay(600);
        objectAnimator.start();

        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(float_ll, "translationX", 0);
        objectAnimator2.setDuration(300);
        if (!isFloatAnimatorEnd)
            objectAnimator2.setStartDelay(600);
        objectAnimator2.start();
    }


    /**
     * Supplies the page title for the analytics library's automatic page tracking.
     */
    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("$title", HOME_PAGE_TITLE);
        return properties;
    }

    /**
     * The page URL is the class name, the same value the nav_content_click event sends as $url.
     */
    @Override
    public String registerPageUrl() {
        return HomeFragment.class.getName();
    }
}
