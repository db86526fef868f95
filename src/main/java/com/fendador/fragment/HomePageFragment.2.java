package com.fendador.fragment;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.MoreHomeDataAdapter;
import com.fendador.activity.adpter.MountingTitleAdapter;
import com.fendador.activity.adpter.SortTitleAdapter;
import com.fendador.cache.MyPreference;
import com.fendador.entity.HomePageHeaderBeans;
import com.fendador.entity.MoreHomepageData;
import com.fendador.entity.MountingTitleBean;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.CenterLayoutManager;
import com.fendador.util.DebugLog;
import com.fendador.util.HomePageUtils;
import com.fendador.util.StatusBarUtil;
import com.fendador.util.Var;
import com.fendador.view.AnimationNestedScrollView;
import com.fendador.view.FullyGridLayoutManager;
import com.fendador.view.MyRecyclerView;
import com.fendador.view.XCRoundRectImageView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

// Home page fragment: sets up the title bar, the search header, the category strip,
// the product grid and the floating views, and wires their scroll and click callbacks.
public class HomePageFragment extends AYSFragment implements  View.OnClickListener {


    RelativeLayout home_pager_parent;
    private FullyGridLayoutManager manager;      //条目布局
    private MoreHomeDataAdapter homeDataAdapter;
    private ImageView show_image;

    private TextView more_recommend_tv;
    private FrameLayout sort_in_fl;
    private FrameLayout sort_out_fl;
    private ClassicsHeader refresh_header;

    private RelativeLayout search_rl_top;
    private ImageView search_rl_top_bg;
    private ImageView search_rl_top_title;
    private FrameLayout suspend_title_fl;
    private LinearLayout container_ll;
    public static int container_ll_height;
    private MyRecyclerView recycler_view_mount_title;
    private MyRecyclerView recycler_view_mount_title_same;
    private ImageView search_iv_activity;
    private ImageView title_scan_click;
    private ImageView title_message_click;
    private TextView title_address_tv;
    private LinearLayout title_search_click;
    private LinearLayout ll_search;
    private AnimationNestedScrollView search_sv_view;
    private MyRecyclerView recycler_view_title;
    private MountingTitleAdapter mountingTitleAdapter;
    private LinearSnapHelper mLinearSnapHelper;
    private LinearLayout search_ll_view;
    private RecyclerView recyclerView;
    private LinearLayout view_title;
    private SmartRefreshLayout swipeRefreshLayout;
    private RelativeLayout rl_home_push;
    private TextView close_home_push, text_home_push, price_home_push;
    private XCRoundRectImageView image_home_push;

    private List<MountingTitleBean> mountingTitleList;
    private List<HomePageHeaderBeans> headerList;
    private List<MoreHomepageData.Skulist> bottomList;

    private HomePageUtils utils;
    private int pageno, keyid;
    private Context mContext;
    private SortTitleAdapter sortAdapter;
    private int currentSort;
    private ViewGroup.MarginLayoutParams sortLayoutParams;
    private ViewGroup.MarginLayoutParams searchLayoutParams;
    private ViewGroup.MarginLayoutParams titleLayoutParams;
    private ViewGroup.MarginLayoutParams searchTopParams;
    private ViewGroup.MarginLayoutParams searchTopBgParams;
    private ViewGroup.MarginLayoutParams titleBgParams;
    private ViewGroup.MarginLayoutParams suspendTitleFlParams;
    private LinearLayout float_ll;
    private ImageView iv_qiandao;
    private GifImageView float_top_image, float_bottom_image;
    private int clcikPos;
    float nodata_flag;
    private int screenWidth;

    private String statusBarColor;
    private int statusBarHeight;
    private float LL_SEARCH_MAX_TOP_MARGIN; //白色搜索背景最大topMargin
    private float LL_SEARCH_MIN_TOP_MARGIN; //白色搜索背景最小topMargin
    private float LL_SEARCH_MAX_WIDTH; //白色搜索背景最大宽度
    private float LL_SEARCH_MIN_WIDTH; //白色搜索背景最小宽度
    private float TV_TITLE_MAX_TOP_MARGIN; //搜索文字最大topMargin
    private int home_bg_height;
    private int other_bg_height;
    private boolean isHaveBg;
    boolean set_JB_BG;
    private int floatingMark;

    private boolean adapterclike;
    private int hei;

    /**
     * Binds the header, category strip, product grid and floating views and wires their listeners.
     * mContext, screenWidth, bottomList and utils must be set before it runs. The category click
     * handler uses mountingTitleAdapter, which is created further down, so it only works once this
     * method has returned.
     */
    private void initTitle(View view) {
        swipeRefreshLayout = (SmartRefreshLayout) f(view, R.id.swipeRefreshLayout);
        more_recommend_tv = (TextView) f(view, R.id.more_recommend_tv);
        sort_in_fl = (FrameLayout) f(view, R.id.sort_in_fl);
        sort_out_fl = (FrameLayout) f(view, R.id.sort_out_fl);
        refresh_header = (ClassicsHeader) f(view, R.id.refresh_header);

        search_rl_top = (RelativeLayout) f(view, R.id.search_rl_top);
        search_rl_top_bg = (ImageView) f(view, R.id.search_rl_top_bg);
        search_rl_top_title = (ImageView) f(view, R.id.search_rl_top_title);
        suspend_title_fl = (FrameLayout) f(view, R.id.suspend_title_fl);

        container_ll = (LinearLayout) f(view, R.id.container_ll);
        recycler_view_mount_title = (MyRecyclerView) f(view, R.id.recycler_view_mount_title);
        recycler_view_mount_title_same = (MyRecyclerView) f(view, R.id.recycler_view_mount_title_same);
        statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
        //搜索框Padding
        search_rl_top.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        //搜索框布局
        searchTopParams = (ViewGroup.MarginLayoutParams) search_rl_top.getLayoutParams();
        searchTopBgParams = (ViewGroup.MarginLayoutParams) search_rl_top_bg.getLayoutParams();
        titleBgParams = (ViewGroup.MarginLayoutParams) search_rl_top_title.getLayoutParams();
        suspendTitleFlParams = (ViewGroup.MarginLayoutParams) suspend_title_fl.getLayoutParams();

        // screenWidth must be set before this method runs, otherwise these views get width 0.
        searchTopBgParams.width = screenWidth;
        titleBgParams.width = screenWidth;
        suspendTitleFlParams.width = screenWidth;
        // For example, a 72 px status bar at density 3 gives 72 + 150 = 222 px here and 72 + 372 =
        // 444 px for other_bg_height.
        home_bg_height = StatusBarUtil.getStatusBarHeight(mContext) + (int) ScreenUtils.dp2Px(mContext, 50);
        other_bg_height = StatusBarUtil.getStatusBarHeight(mContext) + (int) ScreenUtils.dp2Px(mContext, 124);
        search_iv_activity = (ImageView) f(view, R.id.search_iv_activity);
        title_scan_click = (ImageView) f(view, R.id.title_scan_click);
        home_pager_parent = (RelativeLayout) f(view, R.id.home_pager_parent);
        title_message_click = (ImageView) f(view, R.id.title_message_click);
        title_address_tv = (TextView) f(view, R.id.title_address_tv);
        title_search_click = (LinearLayout) f(view, R.id.title_search_click);
        ll_search = (LinearLayout) f(view, R.id.search_ll_search);
        search_iv_activity.setOnClickListener(this);
        title_scan_click.setOnClickListener(this);
        title_message_click.setOnClickListener(this);
        title_address_tv.setOnClickListener(this);
        title_search_click.setOnClickListener(this);

        // replace removes every '市' in the stored name, not just a trailing one.
        title_address_tv.setText(MyPreference.getInstance(mContext).getCityName().replace("市", ""));
        search_sv_view = (AnimationNestedScrollView) f(view, R.id.search_sv_view);
        recycler_view_title = (MyRecyclerView) f(view, R.id.recycler_view_title);
        search_ll_view = (LinearLayout) f(view, R.id.search_ll_view);
        recyclerView = (RecyclerView) f(view, R.id.recler_view);
        show_image = (ImageView) f(view, R.id.show_image);
        view_title = (LinearLayout) f(view, R.id.view_title);
        rl_home_push = (RelativeLayout) f(view, R.id.rl_home_push);
        close_home_push = (TextView) f(view, R.id.close_home_push);
        text_home_push = (TextView) f(view, R.id.text_home_push);
        price_home_push = (TextView) f(view, R.id.price_home_push);
        image_home_push = (XCRoundRectImageView) f(view, R.id.image_home_push);
        float_ll = (LinearLayout) f(view, R.id.float_ll);
        iv_qiandao = (ImageView) f(view, R.id.iv_qiandao);
        float_top_image = (GifImageView) f(view, R.id.float_top_image);
        float_bottom_image = (GifImageView) f(view, R.id.float_bottom_image);
        searchLayoutParams = (ViewGroup.MarginLayoutParams) ll_search.getLayoutParams();
        titleLayoutParams = (ViewGroup.MarginLayoutParams) search_iv_activity.getLayoutParams();

        sortLayoutParams = (ViewGroup.MarginLayoutParams) recycler_view_title.getLayoutParams();

        swipeRefreshLayout.setEnableRefresh(true);
        swipeRefreshLayout.setEnableLoadMore(true);//启用加载
        swipeRefreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹

        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
//刷新
                if (headerList == null || headerList.size() == 0) {
                    return;
                }
                // currentSort must be a valid index into headerList here.
                utils.getHomePageData(headerList.get(currentSort).getId(), MyPreference.getInstance(mContext).getCitySysno());
                hei = 325;
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number advances before the request, so it counts even if the request
                // fails.
                pageno++;
                utils.getMoreData(keyid, pageno);

            }
        });
        // Sizes the product list to the page height. The listener runs on every layout pass until
        // the parent has a nonzero measured height, then removes itself.
        home_pager_parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            private int measuredHeight;

            @Override
            public void onGlobalLayout() {
                measuredHeight = home_pager_parent.getMeasuredHeight();
                //重新设置这个RecyclerView的高度
                Log.e("measuredHeight------>>>", "" + measuredHeight);
                search_sv_view.setHeaderheight(container_ll_height);
                Log.e("container", "" + container_ll_height);
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                layoutParams.height = measuredHeight;
                recyclerView.setLayoutParams(layoutParams);
                if (measuredHeight != 0) {
                    home_pager_parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        search_sv_view.setOnScrollStatusListener(new AnimationNestedScrollView.OnScrollStatusListener() {
            @Override
            public void onScrollStop() {
                // Var's flag is 0 while the scroll view is idle and 1 while it moves.
                Var.getInstance().setVar(0);
            }

            @Override
            public void onScrolling() {
                Var.getInstance().setVar(1);
            }
        });

        Var.getInstance().setBroadListener(new Var.BroadListener() {
            @Override
            public void onSuccess() {
                // The broadcast result picks the animation pair, and views that are GONE are
                // skipped.
                if (iv_qiandao.getVisibility() != View.GONE) {
                    startAnimations1();
                }
                if (float_ll.getVisibility() != View.GONE) {
                    startAnimations3();
                }
            }

            @Override
            public void onFail(String msg) {
                if (iv_qiandao.getVisibility() != View.GONE) {
                    startAnimations2();

                }
                if (float_ll.getVisibility() != View.GONE) {
                    startAnimations4();
                }
            }
        });
        // These are scroll thresholds in pixels. apc ends the shrinking phase, bpc is the full
        // header height (status bar + 90dp), cpc its collapsed height (status bar + 47.5dp), and
        // spc the search box height.
        int apc = dip2px(mContext, 42.5f);
        int dpc = dip2px(mContext, 90f);
        int cpc = StatusBarUtil.getStatusBarHeight(mContext) + dip2px(mContext, 47.5f);
        int bpc = StatusBarUtil.getStatusBarHeight(mContext) + dpc;
        int spc = dip2px(mContext, 35);
        StatusBarUtil.getStatusBarHeight(mContext);
        dip2px(mContext, 50);
        StatusBarUtil.getStatusBarHeight(mContext);
        dip2px(mContext, 124);


        search_sv_view.setOnAnimationScrollListener(new AnimationNestedScrollView.OnAnimationScrollChangeListener() {
            @Override
            public void onScrollChanged(float dy) {
                DebugLog.e(dy + "dy==");
                // The collapsing header only runs for the first category. Other categories keep
                // the fixed other_bg_height layout set in the category click handler.
                if (currentSort != 0) {
                    return;
                }
                float titleMarginData, LLSearchMarginTop, LLSearchWidth, titileBgWidth, TitleBgHeight;
                float alphad;
                // This is the shrinking phase, only for dy from 0 up to but excluding apc. At dy
                // 10 the white search box rises 10 px and narrows 100 px, the title margin drops 5
                // px, and the header height becomes bpc - 10. A dy exactly equal to apc takes
                // neither branch, so nothing changes for that event.
                if (dy >= 0 && dy < apc) {
                    LLSearchMarginTop = LL_SEARCH_MAX_TOP_MARGIN - dy;//白色背景的top
                    LLSearchWidth = LL_SEARCH_MAX_WIDTH - 10 * dy;//白色背景的长度
                    titleMarginData = (float) (TV_TITLE_MAX_TOP_MARGIN - 0.5 * dy);//文字title的 top
                    if (LLSearchWidth < LL_SEARCH_MIN_WIDTH) {
                        LLSearchWidth = LL_SEARCH_MIN_WIDTH;
                    }
                    if (LLSearchMarginTop < LL_SEARCH_MIN_TOP_MARGIN) {
                        LLSearchMarginTop = LL_SEARCH_MIN_TOP_MARGIN;
                    }
                    if (LLSearchWidth < LL_SEARCH_MIN_WIDTH) {
                        LLSearchWidth = LL_SEARCH_MIN_WIDTH;
                    }
                    // Alpha follows the remaining title margin on the 0..255 scale that
                    // ImageView.setAlpha(int) takes. TV_TITLE_MAX_TOP_MARGIN must be nonzero, or
                    // this yields Infinity or NaN.
                    alphad = 255 * titleMarginData / TV_TITLE_MAX_TOP_MARGIN;
                    if (alphad < 0) {
                        alphad = 0;
                    }
                    if (dy < apc) {
                        titileBgWidth = bpc - dy;
                        TitleBgHeight = titileBgWidth;
                    } else {
                        titileBgWidth = cpc;
                        TitleBgHeight = titileBgWidth;
                    }
                    // Without a custom background image the bar shows statusBarColor, which must
                    // be a string Color.parseColor accepts or it throws. set_JB_BG records whether
                    // the gradient is showing.
                    if (!isHaveBg) {
                        set_JB_BG = false;
                        search_rl_top.setBackgroundColor(Color.parseColor(statusBarColor));
                    }
                    searchTopParams.height = (int) titileBgWidth;
                    search_rl_top.setLayoutParams(searchTopParams);
                    suspendTitleFlParams.height = (int) TitleBgHeight;
                    suspend_title_fl.setLayoutParams(suspendTitleFlParams);
                    search_iv_activity.setAlpha((int) alphad);
                    titleLayoutParams.topMargin = (int) titleMarginData;
                    search_iv_activity.setLayoutParams(titleLayoutParams);
                    searchLayoutParams.topMargin = (int) LLSearchMarginTop;
                    searchLayoutParams.width = (int) (LLSearchWidth);
                    searchLayoutParams.height = (spc);
                    ll_search.setLayoutParams(searchLayoutParams);
                } else if (dy > apc) {
                    if (!isHaveBg) {
                        set_JB_BG = true;
                        search_rl_top.setBackgroundResource(R.drawable.jb_bg);
                    }
                }
                // container_ll_height is static and filled lazily, on the first scroll event after
                // container_ll has a height, plus 34dp. Once nonzero it is never recomputed. The
                // global layout listener may hand 0 to setHeaderheight before this runs.
                if (container_ll_height == 0 ) {
                    container_ll_height = container_ll.getHeight() + dip2px(mContext, 34);
                }
                nodata_flag = dy;
                adapterclike = false;
                Log.e("111111nodata_flag", "" + nodata_flag);
                Log.e("container_ll_height1", "" + container_ll_height);

                // The sticky copy of the mounting strip shows once five times the scroll offset
                // passes container_ll_height. For example, with container_ll_height 1000 it
                // appears when dy exceeds 200. Both floating-view animation pairs are started here
                // for any view that is not GONE.
                if ((dy * 5) > container_ll_height&&currentSort==0) {
                    if(iv_qiandao.getVisibility()!=View.GONE){
                        startAnimations1();

                    }
                    if (float_ll.getVisibility() != View.GONE) {
                        startAnimations3();
                    }
                    if(iv_qiandao.getVisibility()!=View.GONE){
                        startAnimations2();
                    }
                    if (float_ll.getVisibility() != View.GONE) {
                        startAnimations4();
                    }
                    recycler_view_mount_title_same.setVisibility(View.VISIBLE);
                    Log.e("保存的dy值", MyPreference.getInstance(getActivity()).getFloatMark() + "");
                    floatingMark = 1;

                } else {
                    recycler_view_mount_title_same.setVisibility(View.GONE);

                }

                Log.e("是否点击悬浮", adapterclike + "");
                int searchRlTopHeight = search_rl_top.getHeight();
                // t is how much the header has already shrunk from its full height bpc. The
                // background therefore moves up five pixels per unit of dy plus that shrink. With
                // bpc 342, a 322-pixel header and dy 20, topMargin becomes -(100 + 20) = -120.
                int t = bpc - searchRlTopHeight;
                // Title背景随滚动上移
                searchTopBgParams.topMargin = -(int) ((5 * dy) + t);
                search_rl_top_bg.setLayoutParams(searchTopBgParams);
            }


        });

        mLinearSnapHelper = new LinearSnapHelper();
        mLinearSnapHelper.attachToRecyclerView(recycler_view_title);
        recycler_view_title.setLayoutManager(new CenterLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        sortAdapter = new SortTitleAdapter(mContext);
        recycler_view_title.setNestedScrollingEnabled(false);
        recycler_view_title.setHasFixedSize(true);
        recycler_view_title.setFocusable(false);
        recycler_view_title.setAdapter(sortAdapter);

        sortAdapter.setOnItemClickListener(new SortTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Re-tapping the selected category only re-runs the placement below. A new
                // category drops the product list, empties the mounting strip and turns load-more
                // off. Nothing in this method turns load-more back on.
                if (position != currentSort) {
                    currentSort = position;
                    //右移到center
                    recycler_view_title.smoothScrollToPosition(position);
                    sortAdapter.setList(headerList, currentSort);
                    bottomList.clear();
                    view_title.setVisibility(View.GONE);
                    mountingTitleAdapter.setList(new ArrayList<MountingTitleBean>(), 0, "");
                    mountingTitleAdapter.notifyDataSetChanged();
                    swipeRefreshLayout.setEnableLoadMore(false);
                    utils.getHomePageData(headerList.get(currentSort).getId(), MyPreference.getInstance(mContext).getCitySysno());

                }

                // recycler_view_title is moved between the frame inside the scroll header and the
                // one outside it. addView throws if the strip still has a parent, so both frames
                // are emptied first. This holds as long as its parent is one of them.
                if (currentSort == 0) {
                    sort_out_fl.removeAllViews();
                    sort_out_fl.setVisibility(View.GONE);

                    sort_in_fl.removeAllViews();
                    sort_in_fl.setVisibility(View.VISIBLE);
                    sort_in_fl.addView(recycler_view_title);

                    // Back on the first category the page returns to the top, and the header frame
                    // takes the current search_rl_top height.
                    search_sv_view.scrollTo(0, 0);
                    search_rl_top_bg.setLayoutParams(searchTopBgParams);
                    search_rl_top_bg.setVisibility(View.VISIBLE);

                    suspendTitleFlParams.height = search_rl_top.getHeight();
                    suspend_title_fl.setLayoutParams(suspendTitleFlParams);
                } else {
                    sort_in_fl.removeAllViews();
                    sort_in_fl.setVisibility(View.GONE);

                    sort_out_fl.removeAllViews();
                    sort_out_fl.setVisibility(View.VISIBLE);
                    sort_out_fl.addView(recycler_view_title);

                    suspendTitleFlParams.height = other_bg_height;
                    suspend_title_fl.setLayoutParams(suspendTitleFlParams);

                    search_rl_top_bg.setVisibility(View.GONE);
                }


            }
        });


        manager = new FullyGridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        homeDataAdapter = new MoreHomeDataAdapter(bottomList, mContext, "首页");
        recyclerView.setAdapter(homeDataAdapter);
        homeDataAdapter.notifyDataSetChanged();

        mLinearSnapHelper.attachToRecyclerView(recycler_view_mount_title);
        mLinearSnapHelper.attachToRecyclerView(recycler_view_mount_title_same);
        recycler_view_mount_title.setLayoutManager(new CenterLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        recycler_view_mount_title_same.setLayoutManager(new CenterLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // One adapter instance serves both mounting strips, so a selection change refreshes the
        // inline strip and its sticky copy together.
        mountingTitleAdapter = new MountingTitleAdapter(mContext, mountingTitleList, 0, "");
        recycler_view_mount_title.setNestedScrollingEnabled(false);
        recycler_view_mount_title.setHasFixedSize(true);
        recycler_view_mount_title.setFocusable(false);
        recycler_view_mount_title.setAdapter(mountingTitleAdapter);

        recycler_view_mount_title_same.setNestedScrollingEnabled(false);
        recycler_view_mount_title_same.setHasFixedSize(true);
        recycler_view_mount_title_same.setFocusable(false);
        recycler_view_mount_title_same.setAdapter(mountingTitleAdapter);

        mountingTitleAdapter.setOnItemClickListener(new MountingTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String keyIdText) {
                    // Marks a tab tap; every scroll event resets it to false.
                    adapterclike = true;
                    Log.e("1111nodata_flag2", "" + nodata_flag);
                    Log.e("container_ll_height2", "" + container_ll_height);
                    // clcikPos starts at 0, matching the adapter's initial selection, so tapping
                    // the first tab before any other does nothing. A new tab restarts paging at 1.
                    // keyIdText must be numeric, or parseInt throws NumberFormatException.
                    if (clcikPos != position) {
                        clcikPos = position;
                        keyid = Integer.parseInt(keyIdText);
                        pageno = 1;
                        mountingTitleAdapter.setList(clcikPos);
                        utils.getMoreData(keyid, pageno);
                    }


            }

        });
    }

}
