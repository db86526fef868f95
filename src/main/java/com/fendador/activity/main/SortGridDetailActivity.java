/*
 * Shows a product list for a category or a keyword search, with sort tabs, an attribute filter
 * drawer, a filter chip row, a banner carousel, thumbnail shortcuts and a fallback recommendation
 * list when nothing matches. Every search goes through getData. It builds a SearchConditions
 * object from the intent extras, the search box, the price fields and the selected filter values,
 * and posts it as JSON with xUtils. The success callback fills productList, labelBeanList and the
 * filter groups. Filter state is shared across methods: listSecond holds the groups, and
 * adpter.hashMapBoolean holds the selected flag for each group row and value index. getAttr turns
 * those flags into nameList/valueList and picks searchtype, and it must run before getData for a
 * change to reach the request. Analytics events are built on the map returned by getBasePointinfo.
 */
package com.fendador.activity.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.transformer.DefaultPageTransformer;

import com.fendador.activity.R;
import com.fendador.activity.adpter.BannerPagerAdapter;
import com.fendador.activity.adpter.HomeSortChooseAdpter;
import com.fendador.activity.adpter.RecommendedAdapter;
import com.fendador.activity.adpter.SearchGoodsResultAdapter;
import com.fendador.activity.footprint.FootPrintListAct;
import com.fendador.activity.recommendedproducts.backbean.ReCommendationBean;
import com.fendador.activity.recommendedproducts.present.recommendedProductsPresent;
import com.fendador.activity.search.activity.SearchActivity;
import com.fendador.activity.search.bean.AttributeBean;
import com.fendador.activity.search.bean.BannerBean;
import com.fendador.activity.search.listener.AppBarStateChangeListener;
import com.fendador.activity.search.listener.ChangeBtnTextListen;
import com.fendador.activity.search.listener.ChangeTextListen;
import com.fendador.activity.search.listener.isSuccess;
import com.fendador.activity.search.model.SearchBannerModel;
import com.fendador.activity.search.view.ScreenPopWindow;
import com.fendador.activity.thirdStore.bean.ThirdStoreHomeGoodsBean;
import com.fendador.backbean.GoodsLabelBean;
import com.fendador.cache.MyPreference;
import com.fendador.entity.SearchConditions;
import com.fendador.entity.SortGoodsData;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.SingleClick;
import com.fendador.util.activityutils.ActivityUtils;
import com.fendador.view.GlideRoundTransform;
import com.analysys.ANSAutoPageTracker;
import com.analysys.AnalysysAgent;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implementing View.OnClickListener sends every view registered with setOnClickListener(this)
 * through the single onClick switch. ANSAutoPageTracker makes the page tracker ask
 * registerPageProperties and registerPageUrl for this page's title and identifier.
 */
public class SortGridDetailActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {
    private int TextColorRes;
    private int backgroundColorRes;
    private int lastVisibleItem;
    private String title;
    /**
     * The same list instance is handed to SearchGoodsResultAdapter, so it is cleared and appended
     * in place rather than reassigned. onDestroy sets it to null, and the search callback checks
     * for null to drop responses that arrive after that.
     */
    private List<SortGoodsData.mList> productList;
    private DrawerLayout drawerLayout;
    private TextView zh_text, price_text, count, tv_choose;
    /**
     * Records the sort tab that was tapped: 1 price, 2 sales, 3 comprehensive. The sales and
     * comprehensive branches compare it with currIndex so that tapping the active tab again does
     * not reload.
     */
    private int index = 1;
    /**
     * Copied from index at the end of onClick, so it holds the tab from the previous click.
     * Branches that return early leave it unchanged.
     */
    private int currIndex = 0;
    private StaggeredGridLayoutManager layoutManager;
    private SearchGoodsResultAdapter adapter;
    private final List<MultiItemEntity> dataList = new ArrayList<>();
    private List<SortGoodsData.mList> mList;
    private boolean isShow = true;
    /**
     * Category ids and ct start as "" rather than null. getData calls equals on c1, c2 and c3
     * directly.
     */
    private String c1, ct;
    private String c2;
    private String c3;
    /**
     * Direction of the next price sort. When false, the next tap sorts ascending (st "3"). When
     * true, it sorts descending (st "4"). It flips after every price tap.
     */
    private boolean isUp = false;
    /**
     * Page number, starting at 1. Load more increments it, onError decrements it again, and every
     * new query resets it to 1.
     */
    private int pageindex = 1;
    /**
     * Starts at 20 as the requested page size but is overwritten with the number of items actually
     * received. For example, a page of 13 items sets it to 13, and onLoadMore then does nothing
     * until a refresh or new query resets it to 20.
     */
    private int pagesize = 20;
    private ImageView price_image;
    private TextView tv_GoodName, tv_searchNum;
    private TextView[] dots;
    private TextView dot;
    /**
     * Parsed from the response's "totalHits" and reported as the result amount in the display and
     * filter events.
     */
    private int totalHits;
    private LinearLayout inDicator, llGoods, ll_Title, ll_Attribute, ll_Item, ll_homesearch, ll_search;
    private EditText edit_min, edit_max, edit_query;
    private String keyword = "";
    /**
     * Name of the selected thumbnail card. It is sent as a search condition and reported as
     * photo_word; "" means no card is selected.
     */
    private String thumbnailName = "";
    /**
     * Lets search_result_display fire only once per keyword. Every click in onClick clears it, and
     * ResumeSeacherData sets it again for a new keyword.
     */
    private boolean needUploadYG = true;
    /**
     * Sort code read by getData: "1" comprehensive (no order fields), "2" sales, "3" price
     * ascending, "4" price descending.
     */
    private String st = "1";
    private SearchConditions conditions;
    private String searchResultClickType;
    private String module_Name;
    private int page_Location;
    private long batch_id;
    public String resultNum;
    /**
     * Stays true until the first successful response that carries "conditions" fills listSecond
     * and builds the drawer adapter. ResumeSeacherData sets it again so that a new keyword
     * rebuilds the filter groups.
     */
    private boolean isFistEnter = true;
    private int isFresh = 0;
    /**
     * Filter groups. Each map has one key (e.g. "brands", "categories3" or an attribute name)
     * mapped to its values. Position j here matches row j of adpter.hashMapBoolean, and value
     * index a matches entry a of that row.
     */
    private final ArrayList<Map<String, List<String>>> listSecond = new ArrayList<>();
    private HomeSortChooseAdpter adpter;
    private SmartRefreshLayout refreshLayout;
    private boolean mIsRefreshing = false;
    /**
     * Rebuilt from every response that has "conditions", but copied into listSecond only on first
     * entry. Later pages and filter searches therefore never change the groups shown.
     */
    private final ArrayList<Map<String, List<String>>> conditionList = new ArrayList<>();
    /**
     * Corrected search words from the last response. setWantSearch shows at most the first three.
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * nameList and valueList are parallel lists: entry i pairs a group key with one selected
     * value, and getAttr rebuilds both. A non-empty valueList means an attribute filter is active.
     * That hides the thumbnail strip and stops isTopThum.
     */
    private final List<String> nameList = new ArrayList<>();
    private final List<String> valueList = new ArrayList<>();
    private RecyclerView recyclerView, reclerviewMoredata;
    private TextView txtNoData;
    private String bandName;
    /**
     * Both default to -1 when the intent lacks them. key_word_type codes 1–6 are turned into
     * labels in getBasePointinfo, and origin_type only decides which origin value is passed on to
     * the search page.
     */
    private int origin_type = -1;
    private int key_word_type = -1;
    private ImageView iv_footIcon;
    /**
     * goTopHeight is the accumulated scroll distance at which the go-top button appears; it is set
     * once in onCreate.
     */
    private int goTopHeight, goToHeight;
    private String first_Category_key_word, second_Category_key_word;

    private String page_title = "商品列表";//页面名字

    private ImageView iv_shopCar, ivShowType;
    private LinearLayout ll_show_type;

    /**
     * Vertical scroll position used by the go-top and thumbnail logic. The RecyclerView listener
     * accumulates dy into it, the nested scroll listener overwrites it with the absolute scrollY,
     * and goTop sets it to 0.
     */
    private int mDy = 0;


    private RelativeLayout rl_recomme;
    private recommendedProductsPresent productsPresent;
    private List<ReCommendationBean.DataBean.ListBean> goodslist = new ArrayList<>();
    private RecommendedAdapter recomendAdapter;
    private String keyType;
    /**
     * Set to 1 when a later recommendation page comes back empty. After that, the three sort tabs
     * clear the list without requesting new data.
     */
    private int flag = 0;
    /**
     * Delay in milliseconds before each automatic banner advance.
     */
    private int CHANGETIME = 3000;//3秒轮播间隔
    private CollapsingToolbarLayout tb_layout;
    private NestedScrollView nes_Layout;
    private RelativeLayout rl_banner;
    private BannerPagerAdapter lunboadapter;
    private List<BannerBean.DataBean.BannerListBean> searchBanner = new ArrayList<>();
    /**
     * Last banner and thumbnail response. It stays null until the first getBannerList callback, so
     * isTopThum, goTop and setHiddenOrShowThumbnai check it first.
     */
    private BannerBean.DataBean bannerBean;
    private ImageView ivGoTop;
    private ViewPager viewPager;
    private ScreenPopWindow screenPopWindow;
    private boolean isHomeSearch;
    public List<AttributeBean> attributeBeanArrayList = new ArrayList<>();
    private ListView gridView;
    private TextView tv_Attr = null;
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout app_bar;
    /**
     * Selects the endpoint and method name: 2 is the product search, any other value the count
     * search. getSeachType and getData both read it within one getData call, so the URL and method
     * name always match.
     */
    private int searchtype = 2;
    /**
     * Set to 1 or 2 before each getAttr call. For these two values getAttr makes searchtype equal
     * to okSeach.
     */
    private int okSeach = 2;
    /**
     * Set by the filter confirm and reset actions. While it is non-empty, the next RecyclerView
     * scroll callback resets mDy and clears it instead of accumulating.
     */
    private String btn_text;
    private RelativeLayout rl_goods;
    /**
     * Item view type applied to every product through setItemType: 0 shows two per row, 1 shows
     * one per row.
     */
    private int showType = 0;// 0 一行二 1 一行一

    private LinearLayout rl_inside_fixed;

    private final List<ThirdStoreHomeGoodsBean> goodsList = new ArrayList<>();
    private SearchBannerModel searchBannerModel;
    private ActivityUtils activityUtils;
    private BannerBean.DataBean.BannerListBean bannerBackBean;
    /**
     * Listener passed back by the popup confirm callback. A count-only response writes the new
     * count into its button text.
     */
    private ChangeBtnTextListen textListen;
    private ImageView ivThumbnail;

    private List<String> autoLableList;
    private GoodsLabelBean goodsLabelBean;
    private List<GoodsLabelBean> labelBeanList;
    private JSONObject labelMap;
    private GridLayoutManager manager;
    private StaggeredGridLayoutManager morelayoutManager;
    /**
     * Tab and layout labels below are sent as the click names in setTabPoint events.
     */
    private final String tab_Multiple = "综合";
    private final String tab_saleNum = "销量";
    private final String tab_PriceUp = "价格升序";
    private final String tab_PriceDown = "价格降序";

    private final String iconShowSingle = "切换一行一";
    private final String iconShowMutilp = "切换一行二";


    /**
     * Sent as "type" in the filter events. The drawer confirm sets one label and the popup confirm
     * another.
     */
    private String fliterType = "";

    /**
     * Set when a value is toggled in the drawer. The next successful product response then only
     * updates the count text and returns before the list is touched. It is cleared there.
     */
    private boolean isOnlyCount = false;
    /**
     * One-shot flag. When true, the next successful product response emits the filter events and
     * then clears it.
     */
    private boolean isSureFilter = true;

    /**
     * Reads the launch extras, builds the views, starts the first search with search way "3", and
     * adds the list scroll listener. initView must run before getData, because getData reads the
     * price EditTexts synchronously.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_grid_list);
        searchBannerModel = new SearchBannerModel(this);
        activityUtils = new ActivityUtils(this, 0);
        productsPresent = new recommendedProductsPresent(this);


        // Example: with a 2340 px screen, density 3 (83 dp = 249 px) and a 72 px status bar, the
        // button appears after 2340 - 249 - 72 = 2019 px of scrolling.
        goTopHeight = ScreenUtils.getScreenHeight(this) - ScreenUtils.dp2PxInt(this, 83) - ScreenUtils.getStatusBarHeight(this);

        Intent intent = getIntent();
        origin_type = intent.getIntExtra("origin_type", -1);
        key_word_type = intent.getIntExtra("key_word_type", -1);

        first_Category_key_word = intent.getStringExtra("first_category_key_word");
        second_Category_key_word = intent.getStringExtra("second_category_key_word");
        title = intent.getStringExtra("title");
        isHomeSearch = intent.getBooleanExtra("isHomeSearch", false);
        c1 = intent.getStringExtra("c1");
        // Each category id is normalised to "" so that getData's equals checks and the "c1_c2_c3"
        // join never see null.
        c1 = c1 == null ? "" : c1;
        ct = intent.getStringExtra("ct");
        ct = ct == null ? "" : ct;
        c2 = intent.getStringExtra("c2");
        c2 = c2 == null ? "" : c2;
        c3 = intent.getStringExtra("c3");
        c3 = c3 == null ? "" : c3;

        productList = new ArrayList<>();
        autoLableList = new ArrayList<>();
        labelBeanList = new ArrayList<>();
        labelMap = new JSONObject();
        keyword = intent.getStringExtra("keyword");
        bandName = intent.getStringExtra("bandName");
        // An empty keyword means a category listing; otherwise this is a search result page.
        // page_title becomes the $title of every analytics event sent from here.
        if (TextUtils.isEmpty(keyword)) {
            keyword = "";
            page_title = "商品列表";
        } else {
            page_title = "搜索结果页";
        }
        DebugLog.d("SortGridDetailActivity==>>onCreate==>>page_title==>>" + page_title);

        initView();
        // Search way "3" is used for the first load and for pull-to-refresh; sorting, filtering
        // and load more use "1".
        getData("3", st);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A non-empty btn_text means a filter or reset has just moved the list back to the
                // top. That first scroll callback zeroes mDy and consumes the flag so the jump is
                // not counted as user scrolling.
                if (!TextUtils.isEmpty(btn_text)) {
                    //刷新页面
                    mDy = 0;
                    btn_text = "";
                } else {
                    //滑动页面
                    mDy += dy;
                    // After accumulating dy, the thumbnail strip and the go-top button are updated
                    // from the new mDy.
                    isTopThum();
                    Log.e("recyclerView滑动高度",mDy+"");
                    setOnkeyUp();
                }


            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * A page-view record is sent on every resume, so returning from the cart, search or footprint
     * pages counts again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //页面浏览点位
        postUserAccessInfo("分类详情");
        Log.e("onResume", "onResume");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("onRestart", "onRestart");
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Looks up every view, registers this activity as the click handler, and wires
     * pull-to-refresh, load more, the price watchers and the app bar state. It also attaches the
     * two staggered two-column grids: one for results, one for recommendations.
     */
    private void initView() {
        //购物车
        iv_shopCar = findViewById(R.id.iv_shopCar);
        iv_shopCar.setOnClickListener(this);

        ll_show_type = findViewById(R.id.ll_show_type);
        ivShowType = findViewById(R.id.iv_show_type);
        ll_show_type.setOnClickListener(this);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        llGoods = findViewById(R.id.ll_Goods);
        reclerviewMoredata = findViewById(R.id.reclerview_moredata);
        rl_banner = findViewById(R.id.rl_banner);
        tv_searchNum = findViewById(R.id.tv_searchNum);
        rl_inside_fixed = findViewById(R.id.rl_inside_fixed);
        rl_goods = findViewById(R.id.rl_goods);
        nes_Layout = findViewById(R.id.nes_layout);
        hsr_view = findViewById(R.id.hsr_view);
        ll_Title = findViewById(R.id.ll_title);
        app_bar = findViewById(R.id.app_bar);
        ll_Item = findViewById(R.id.ll_item);
        ll_Attribute = findViewById(R.id.ll_attribute);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager); // 轮播图
        inDicator = (LinearLayout) findViewById(R.id.indicator);
        ivGoTop = (ImageView) findViewById(R.id.iv_go_top);
        ivGoTop.setOnClickListener(this);

        LinearLayout ll_price = findViewById(R.id.price_linear);
        LinearLayout ll_searchcount = findViewById(R.id.search_linear);
        LinearLayout ll_choose = findViewById(R.id.chose);
        drawerLayout = findViewById(R.id.drwer);
        count = findViewById(R.id.tv_count);
        ll_searchlayout = findViewById(R.id.ll_searchlayout);
        gridView = findViewById(R.id.gridview);
        price_text = findViewById(R.id.price_text);
        rl_recomme = findViewById(R.id.rl_recomme);
        tv_choose = findViewById(R.id.tv_choose);
        TextView regest = (TextView) findViewById(R.id.regest);
        zh_text = findViewById(R.id.zh_text);
        price_image = findViewById(R.id.price_image);
        recyclerView = findViewById(R.id.recler_view);
        txtNoData = findViewById(R.id.txtNoData);

        iv_footIcon = findViewById(R.id.iv_footIcon);//我的足迹
        iv_footIcon.setOnClickListener(this);

        edit_min = findViewById(R.id.edit_min);
        edit_max = findViewById(R.id.edit_max);
        //搜索框
        ll_search = findViewById(R.id.ll_search);
        TextView ok_btn = (TextView) findViewById(R.id.ok_btn);
        LinearLayout ll_sure = (LinearLayout) findViewById(R.id.ll_sure);
        edit_query = findViewById(R.id.edit_query);
        ll_sure.setOnClickListener(this);
        edit_query.setOnClickListener(this);
        regest.setOnClickListener(this);
        // The comprehensive tab starts underlined and bold, matching the initial st of "1".
        setDrawerOfText(zh_text, count, price_text, tv_choose);
        zh_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        ll_price.setOnClickListener(this);
        zh_text.setOnClickListener(this);
        ll_searchcount.setOnClickListener(this);
        ll_choose.setOnClickListener(this);
        count.setOnClickListener(this);
        refreshLayout.setEnableRefresh(true);
        rl_recomme.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 with a full page size and repeats the first-load
                // search way "3".
                pageindex = 1;
                pagesize = 20;
                getData("3", st);


            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more runs only when the last page was full (at least 20 items). pageindex
                // is raised before the request, and onError lowers it again if the request fails.
                if (pagesize >= 20) {
                    pageindex++;
                    getData("1", st);
                }
            }
        });

        // One watcher serves both price fields. Every text change, including setText("") in
        // resetAll, runs getAttr and a page-1 request.
        TextWatchLister textWatchLister = new TextWatchLister();
        edit_min.addTextChangedListener(textWatchLister);
        edit_max.addTextChangedListener(textWatchLister);

        // Rounded top corners are used while the bar is expanded or moving, and square corners
        // once it is collapsed, so the title and chip row join the header cleanly.
        app_bar.addOnOffsetChangedListener(new AppBarStateChangeListener(this) {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    ll_Title.setBackgroundResource(R.drawable.app_left_right_top);
                    hsr_view.setBackgroundResource(R.drawable.app_left_right_top_zhijiao);

                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    ll_Title.setBackgroundResource(R.drawable.app_left_right_top_zhijiao);
                    hsr_view.setBackgroundResource(R.drawable.app_left_right_bottom);
                } else {
                    //中间状态
                    ll_Title.setBackgroundResource(R.drawable.app_left_right_top);
                    hsr_view.setBackgroundResource(R.drawable.app_left_right_top_zhijiao);
                }
            }

        });
        if (!TextUtils.isEmpty(keyword)) {
            edit_query.setText(keyword);
        }

        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchGoodsResultAdapter(this, pagesize, this.title, productList);
        recyclerView.setAdapter(adapter);

        morelayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        reclerviewMoredata.setLayoutManager(morelayoutManager);
        // Recommendations use their own adapter over goodslist and receive pageindex as it is at
        // construction time, which is 1.
        recomendAdapter = new RecommendedAdapter(this, goodslist, pageindex, "搜索结果页",SortGridDetailActivity.class.getName());//推荐商品列表
        reclerviewMoredata.setAdapter(recomendAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            }
        });
        // View.setOnScrollChangeListener exists only from API 23. Below that, scrolling the
        // recommendation area does not update mDy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nes_Layout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Unlike the RecyclerView listener, this replaces mDy with the absolute scroll
                    // position instead of adding deltas.
                    mDy = nes_Layout.getScrollY();
                    setOnkeyUp();
                }
            });
        }


    }

    /**
     * Hides the thumbnail strip once mDy reaches thumHeight and shows it again below that. Nothing
     * happens without banner data, without a thumbnail list, or while an attribute filter is
     * selected.
     */
    private void isTopThum() {
        if (bannerBean==null) return;
        if (bannerBean.getThumbnailList()==null) return;
        if (valueList!=null&&valueList.size()!=0)return;
        // Once the strip is hidden (isShow false), only mDy <= 0 gets past this check. Example
        // with thumHeight 300: mDy 350 hides it, mDy 200 changes nothing, and mDy 0 shows it
        // again.
        if(isShow||mDy<=0){
            if (mDy>= thumHeight) {
                // The visibility checks keep each animation from restarting on every scroll event
                // while the strip is already in the target state.
                if (rl_goods.getVisibility() == View.VISIBLE) {
                    AnimationSet animatSet = new AnimationSet(true);
                    //位移动画
                    TranslateAnimation translate = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0f,         //X轴的开始位置
                            Animation.RELATIVE_TO_SELF, 0f,             //X轴的结束位置
                            Animation.RELATIVE_TO_SELF, 0f,  //Y轴的开始位置
                            Animation.RELATIVE_TO_SELF, 1f);            //Y轴的结束位置
                    AlphaAnimation alpha = new AlphaAnimation(
                            1.0f, 0f
                    );
                    //组合动画
                    animatSet.addAnimation(translate);
                    animatSet.addAnimation(alpha);
                    // A zero duration makes the slide and fade effectively instant; the visibility
                    // change does the visible work.
                    animatSet.setDuration(0);
                    rl_goods.startAnimation(animatSet);
                    //设置组件不可见
                    rl_goods.setVisibility(View.GONE);
                    isShow = false;
                }
            } else {
                if (rl_goods.getVisibility() == View.GONE) {
                    AnimationSet animatSet = new AnimationSet(true);
                    //位移动画
                    TranslateAnimation translate = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0f,         //X轴的开始位置
                            Animation.RELATIVE_TO_SELF, 0f,             //X轴的结束位置
                            Animation.RELATIVE_TO_SELF, 1f,  //Y轴的开始位置
                            Animation.RELATIVE_TO_SELF, 0f);            //Y轴的结束位置
                    AlphaAnimation alpha = new AlphaAnimation(
                            0, 1.0f
                    );
                    //组合动画
                    animatSet.addAnimation(translate);
                    animatSet.addAnimation(alpha);
                    animatSet.setDuration(0);
                    rl_goods.startAnimation(animatSet);
                    //设置组件可见
                    rl_goods.setVisibility(View.VISIBLE);
                    isShow = true;
                }

            }
        }

    }

    /**
     * Requests banner and thumbnail data for the current search box text. The callback parses it
     * into bannerBean and then refreshes both areas. With isHomeSearch set, this runs after every
     * successful search, load-more pages included.
     */
    private void getBannerList() {
        searchBannerModel.getBannerAndThumbnail(edit_query.getText().toString().trim(), new isSuccess() {
            @Override
            public void CallBack(String bean) {
                LogUtils.json("获取banner数据", bean);
                bannerBean = new Gson().fromJson(bean, BannerBean.DataBean.class);
                setBannerData();

                setThumbnailData();
            }
        });

    }

    /**
     * An empty or missing banner list hides the banner area; otherwise the carousel is rebuilt
     * from the new list.
     */
    private void setBannerData() {
        if (bannerBean.getBannerList() == null || bannerBean.getBannerList().size() == 0) {
            rl_banner.setVisibility(View.GONE);

        } else {
            rl_banner.setVisibility(View.VISIBLE);
            searchBanner = bannerBean.getBannerList();
            setBannerList();
        }
    }

    /**
     * Without thumbnails, the strip is hidden and the fixed bar below gets square top corners;
     * with them, it gets rounded corners.
     */
    private void setThumbnailData() {
        if (bannerBean.getThumbnailList() == null || bannerBean.getThumbnailList().size() == 0) {
            rl_goods.setVisibility(View.GONE);
            rl_inside_fixed.setBackgroundResource(R.drawable.app_left_right_top_zhijiao);
        } else {
            rl_goods.setVisibility(View.VISIBLE);
            rl_inside_fixed.setBackgroundResource(R.drawable.app_left_right_top);
            addGoods(bannerBean.getThumbnailList());
            // The strip's height is only known after layout. The listener stays registered until
            // it sees a non-zero measured height, then removes itself.
            rl_goods.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 获取测量后的高度
                    thumHeight = rl_goods.getMeasuredHeight();
                    Log.e("缩略图高度",""+thumHeight);
                    if (thumHeight == 0) {
                        return;
                    } else {
                        rl_goods.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    /**
     * Measured height of the thumbnail strip. It is 0 until the first layout that gives it a size.
     */
    private int thumHeight;

    private void setBannerList() {
        initViewPager();
    }

    private HorizontalScrollView hsr_view;

    /**
     * Builds the pager adapter and tab row and starts auto-advance. An empty list returns before
     * any of that, so no timer is posted.
     */
    private void initViewPager() {
        if (searchBanner == null || searchBanner.size() == 0) {
            return;
        }
        lunboadapter = new BannerPagerAdapter(this, searchBanner,activityUtils);
        viewPager.setAdapter(lunboadapter);

        // A banner click stores the click type, module and position in fields, then sends
        // search_result_click built from those fields.
        lunboadapter.setOnBannerListener(new BannerPagerAdapter.BannerListener() {
            @Override
            public void sendYg(String searchResultClickType, String module_Name, int page_Location) {
                SortGridDetailActivity.this.searchResultClickType = searchResultClickType;
                SortGridDetailActivity.this.module_Name = module_Name;
                SortGridDetailActivity.this.page_Location = page_Location;
                setBannerOrThum_ResultClike(getBasePointinfo());
            }
        });
        viewPager.setOnPageChangeListener(myOnPageChangeListener);
        initDot();
        //开启轮询
        runnable = () -> {
            viewPager.setPageTransformer(true, new DefaultPageTransformer());
            // Computes the next page and wraps to the first after the last. Example: with 3
            // banners on page 2, i becomes 3 ≥ 3, so it goes back to 0.
            int i = viewPager.getCurrentItem() + 1;
            if (i >= lunboadapter.getCount()) {
                i = 0;
            }
            //发送消息
            viewHandler.sendEmptyMessage(i);
        };
        // The runnable runs once per post. onPageSelected posts it again after each page change,
        // which keeps the carousel cycling.
        viewHandler.postDelayed(runnable, CHANGETIME);
    }

    private Runnable runnable;

    /**
     * Created with the no-argument constructor on the main thread, so messages are handled on the
     * UI thread. msg.what carries the page to show.
     */
    private final Handler viewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //切换到指定位置
            setCurView(msg.what);


        }
    };


    /**
     * Opens the link of the banner at position index through activityUtils. The jump type string
     * must parse as an integer or parseInt throws.
     */
    private void Jump() {
        //跳转链接为空，则不跳转
        if (!TextUtils.isEmpty(searchBanner.get(index).getAppJumpUrl())) {
            activityUtils.clickEvent(searchBanner.get(index).getAppJumpUrl(), Integer.parseInt(searchBanner.get(index).getJumpType()));
        }
    }

    /**
     * Builds one equal-width tab per banner that shows its title, and rebuilds the row from
     * scratch each time. Tapping a tab moves the pager. The first tab starts highlighted because
     * the pager opens at page 0.
     */
    private void initDot() {
        inDicator.removeAllViews();
        dots = new TextView[searchBanner.size()];
        for (int i = 0; i < searchBanner.size(); i++) {

            dot = new TextView(this);
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            dot.setLayoutParams(mParams);

            dot.setPadding(10, 0, 10, 0);
            dot.setEllipsize(TextUtils.TruncateAt.END);
            dot.setMaxEms(5);
            this.dots[i] = dot;
            this.dots[i].setTag(i);
            int finalI = i;
            this.dots[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    setCurView(finalI);
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });

            // Tab shapes depend on the banner count. A single banner uses one full shape. With two
            // or more, the first tab gets the left corner shape, the last gets the right corner
            // shape, and the rest use square shapes.
            if (searchBanner.size() == 1) {
                this.dots[i].setBackgroundColor(Color.parseColor("#ffd59f65"));
                this.dots[i].setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                this.dots[i].setBackgroundResource(R.drawable.app_banner_one);
            } else if (searchBanner.size() == 2) {
                if (i == 0) {
                    this.dots[i].setBackgroundColor(Color.parseColor("#ffd59f65"));
                    this.dots[i].setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                    this.dots[i].setBackgroundResource(R.drawable.app_left_bottom_selected);
                } else if (i == searchBanner.size() - 1) {
                    this.dots[i].setBackgroundColor(Color.parseColor("#80000000"));
                    this.dots[i].setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                    this.dots[i].setBackgroundResource(R.drawable.app_right_bottom_normal);
                }
            } else if (searchBanner.size() >= 3) {

                if (i == 0) {
                    this.dots[i].setBackgroundColor(Color.parseColor("#ffd59f65"));
                    this.dots[i].setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                    this.dots[i].setBackgroundResource(R.drawable.app_left_bottom_selected);
                } else if (i == searchBanner.size() - 1) {
                    this.dots[i].setBackgroundColor(Color.parseColor("#80000000"));
                    this.dots[i].setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                    this.dots[i].setBackgroundResource(R.drawable.app_right_bottom_normal);
                } else {
                    this.dots[i].setBackgroundColor(Color.parseColor("#80000000"));
                    this.dots[i].setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                    this.dots[i].setBackgroundResource(R.drawable.app_zhijiao_normal);
                }
            }
            //设置字体颜色
            setdotsStyle(i);

            inDicator.addView(dots[i]);
        }
    }

    //设置指示条目的文字样式
    private void setdotsStyle(int i) {

        // Called for every tab from initDot and setCurDot, so text styling is reapplied after each
        // background change.
        this.dots[i].setTextColor(this.getResources().getColor(R.color.app_white));
        this.dots[i].setGravity(Gravity.CENTER);
        this.dots[i].setTextSize(12);
        this.dots[i].setSingleLine(true);
        // With three or more banners, titles longer than 5 characters are cut to 4 plus "...".
        // Example: "ABCDEFG" becomes "ABCD...". With one or two banners, titles are shown in full.
        if (searchBanner.size() >= 3 && searchBanner.get(i).getTitle().length() > 5) {
            this.dots[i].setText(searchBanner.get(i).getTitle().substring(0, 4) + "...");
        } else {
            this.dots[i].setText(searchBanner.get(i).getTitle());
        }
    }

    /**
     * 设置当前view
     *          位置
     */
    private void setCurView(int position) {
        // Negative positions are ignored. A single banner never moves, so auto-advance does
        // nothing for it.
        if (position < 0 || position > lunboadapter.getCount()) {
            return;
        }
        if (searchBanner.size() == 1) {
            return;
        }
        viewPager.setCurrentItem(position);
    }

    /**
     * Each page change highlights the matching tab and restarts the carousel timer.
     */
    ViewPager.OnPageChangeListener myOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override

        public void onPageScrollStateChanged(int state) {

        }

        @Override

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Removing the pending runnable before posting again leaves only one runnable queued. A
        // manual swipe or tab tap therefore waits a full CHANGETIME before the next automatic
        // advance.
        @Override

        public void onPageSelected(int position) {

            if (searchBanner.size() > 0) {
                position %= searchBanner.size();
                setCurDot(position);
            }
            //重新开始轮播
            viewHandler.removeCallbacks(runnable);
            viewHandler.postDelayed(runnable, CHANGETIME);

        }
    };

    /**
     * Repaints every tab. The selected one gets the highlight colour, bold text and the selected
     * shape for its position; the others get the normal shapes. setdotsStyle then restores the
     * text styling.
     */
    private void setCurDot(int positon) {
        for (int i = 0; i < searchBanner.size(); i++) {

            if (positon == i) {
                dots[i].setBackgroundColor(Color.parseColor("#ffd59f65"));
                dots[i].setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                if (searchBanner.size() == 1) {
                    if (i == 0) {
                        dots[i].setBackgroundResource(R.drawable.app_banner_one);
                    }
                } else if (searchBanner.size() == 2) {
                    if (i == 0) {
                        dots[i].setBackgroundResource(R.drawable.app_left_bottom_selected);
                    } else {
                        dots[i].setBackgroundResource(R.drawable.app_right_bottom_choose);
                    }
                } else {
                    if (i == 0) {
                        dots[i].setBackgroundResource(R.drawable.app_left_bottom_selected);
                    } else if (positon == searchBanner.size() - 1) {
                        dots[i].setBackgroundResource(R.drawable.app_right_bottom_choose);
                    } else {
                        dots[i].setBackgroundResource(R.drawable.app_zhijiao);
                    }
                }

            } else {
                dots[i].setBackgroundColor(Color.parseColor("#80000000"));
                dots[i].setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                if (searchBanner.size() == 1) {
                    if (i == 0) {
                        dots[i].setBackgroundResource(R.drawable.app_banner_one);
                    }
                } else if (searchBanner.size() == 2) {
                    if (i == 0) {
                        dots[i].setBackgroundResource(R.drawable.app_left_bottom_normal);
                    } else {
                        dots[i].setBackgroundResource(R.drawable.app_right_bottom_normal);
                    }
                } else {
                    if (i == 0) {
                        dots[i].setBackgroundResource(R.drawable.app_left_bottom_normal);
                    } else if (i == searchBanner.size() - 1) {
                        dots[i].setBackgroundResource(R.drawable.app_right_bottom_normal);
                    } else {
                        dots[i].setBackgroundResource(R.drawable.app_zhijiao_normal);
                    }
                }

            }
            setdotsStyle(i);
        }
    }

    /**
     * The first argument gets an underline drawable below its text, and the other three have their
     * drawables cleared. Callers pass the tapped tab first.
     */
    public void setDrawerOfText(TextView chose, TextView zh, TextView jg, TextView ml) {
        Drawable drawable = getResources().getDrawable(R.drawable.choose_line);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds have to be set
        // to its size before it is attached.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        chose.setCompoundDrawablePadding(ScreenUtils.dp2PxInt(this, 2));
        chose.setCompoundDrawables(null, null, null, drawable);
        zh.setCompoundDrawables(null, null, null, null);
        jg.setCompoundDrawables(null, null, null, null);
        ml.setCompoundDrawables(null, null, null, null);
    }

    /**
     * 开启、关闭右侧侧滑
     */
    private void toggleRightSliding() {
        // The filter panel is the drawer at the END edge; the same control opens and closes it.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    private LinearLayout ll_searchlayout;

    /**
     * Shows the go-top button with a 300 ms slide-in once mDy reaches goTopHeight, and hides it
     * with the reverse animation below that.
     */
    private void setOnkeyUp() {

        // Both branches check the current visibility first, so the animation runs only on the
        // transition and not on every scroll event. Hiding uses INVISIBLE, and showing only starts
        // from INVISIBLE.
        if (mDy >= goTopHeight) {
            //防止重复setVisibility
            if (ivGoTop.getVisibility() == View.INVISIBLE) {
                AnimationSet animatSet = new AnimationSet(true);
                //位移动画
                TranslateAnimation translate = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f,         //X轴的开始位置
                        Animation.RELATIVE_TO_SELF, 0f,             //X轴的结束位置
                        Animation.RELATIVE_TO_SELF, 1f,  //Y轴的开始位置
                        Animation.RELATIVE_TO_SELF, 0f);            //Y轴的结束位置
                AlphaAnimation alpha = new AlphaAnimation(
                        0, 1.0f
                );
                //组合动画
                animatSet.addAnimation(translate);
                animatSet.addAnimation(alpha);
                animatSet.setDuration(300);
                ivGoTop.startAnimation(animatSet);
                ivGoTop.setVisibility(View.VISIBLE);
            }
        } else {

            if (ivGoTop.getVisibility() == View.VISIBLE) {
                //设置动画
                AnimationSet animatSet = new AnimationSet(true);
                //位移动画
                TranslateAnimation translate = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f,         //X轴的开始位置
                        Animation.RELATIVE_TO_SELF, 0f,             //X轴的结束位置
                        Animation.RELATIVE_TO_SELF, 0f,  //Y轴的开始位置
                        Animation.RELATIVE_TO_SELF, 1f);            //Y轴的结束位置
                AlphaAnimation alpha = new AlphaAnimation(
                        1.0f, 0
                );
                //组合动画
                animatSet.addAnimation(translate);
                animatSet.addAnimation(alpha);
                animatSet.setDuration(300);
                ivGoTop.startAnimation(animatSet);
                ivGoTop.setVisibility(View.INVISIBLE);
            }


        }


    }

    /**
     * Returns the largest element. The array must have at least one element, because it starts
     * from last[0].
     */
    private int findMax(int[] last) {
        int max = last[0];
        for (int value : last) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * 返回
     */
    public void back(View v) {
        // Public with a View parameter, so a layout can bind it through android:onClick.
        finish();
    }

    /**
     * Handles every registered view by id. Most branches update the sort state or filter state,
     * then call getData. currIndex and click tracking run at the end unless a branch returns
     * early.
     */
    @Override
    public void onClick(View v) {
        int resId = v.getId();
        // Any click stops the next search from sending search_result_display until a new keyword
        // resets the flag.
        needUploadYG = false;
        //进入购物车
        if (resId == R.id.iv_shopCar) {
            // The cart needs a logged-in member. Otherwise the login page opens and the click is
            // tracked here, because the return skips the tracking at the end.
            if (!isLogin()) {
                Intent intent1 = new Intent();
                intent1.setClass(this, LoginActivity.class);
                startActivity(intent1);
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                return;
            }
            setTabPoint(SortGridDetailActivity.this, page_title, "购物车");
            startActivity(new Intent(this, ShoppingCartActivity.class));
            //切换列表类型
        } else if (resId == R.id.ll_show_type) {
            // Switching layouts updates the item type of every loaded product in place. Products
            // from later pages get showType in the search callback.
            if (showType == 0) {
                showType = 1;
                ivShowType.setImageResource(R.mipmap.ic_third_store_grid);
                // Items are switched to one per row here; the else branch switches them back to
                // two per row.
                for (SortGoodsData.mList bean : productList) {
                    bean.setItemType(showType);
                }
                setTabPoint(SortGridDetailActivity.this, page_title, iconShowSingle);

            } else {
                showType = 0;
                ivShowType.setImageResource(R.mipmap.ic_third_store_linear);
                for (SortGoodsData.mList bean : productList) {
                    bean.setItemType(0);
                }
                setTabPoint(SortGridDetailActivity.this, page_title, iconShowMutilp);
            }
            adapter.notifyDataSetChanged();

        } else if (resId == R.id.price_linear) {
            // The price tab always reloads, with no currIndex check, because each tap flips the
            // direction. Example: the first tap has isUp false, so it sends st "3" (ascending) and
            // sets isUp true; the second sends "4".
            setDrawerOfText(price_text, zh_text, count, tv_choose);
            index = 1;
            price_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            count.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            zh_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_choose.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if (isUp) {
                st = "4";
                price_image.setBackgroundResource(R.mipmap.ic_sort_price_2);
                setTabPoint(SortGridDetailActivity.this, page_title, tab_PriceDown);
            } else {
                st = "3";
                price_image.setBackgroundResource(R.mipmap.ic_sort_price_1);
                setTabPoint(SortGridDetailActivity.this, page_title, tab_PriceUp);
            }
            pageindex = 1;
            pagesize = 20;
            isUp = !isUp;
            productList.clear();
            adapter.notifyDataSetChanged();
            // Once a later recommendation page has come back empty (flag 1), sorting only clears
            // the list and no request is made.
            if (flag != 1) {
                getData("1", st);
            }

        } else if (resId == R.id.chose) {
            // Rebuilds the drawer adapter from the current groups each time the drawer is toggled.
            toggleRightSliding();
            getChoseData();
        } else if (resId == R.id.tv_count) {
            // Sales sorting: st "2" is requested only when the previous tab was different.
            setTabPoint(SortGridDetailActivity.this, page_title, tab_saleNum);

            setDrawerOfText(count, tv_choose, price_text, zh_text);
            index = 2;
            // Tapping the active sales tab again changes only the underline and sends the tap
            // event.
            if (currIndex != index) {
                st = "2";
                pageindex = 1;
                pagesize = 20;
                count.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                zh_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                price_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_choose.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                price_image.setBackgroundResource(R.mipmap.icon_default);
                productList.clear();
                adapter.notifyDataSetChanged();
                if (flag != 1) {
                    getData("1", st);
                }

            }


        } else if (resId == R.id.zh_text) {
            // Comprehensive sorting resets st to "1", which sends no order fields, but only when
            // switching from another tab.
            setDrawerOfText(zh_text, count, tv_choose, price_text);
            index = 3;
            if (currIndex != index) {
                pageindex = 1;
                pagesize = 20;
                zh_text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                price_text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                count.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_choose.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                price_image.setBackgroundResource(R.mipmap.icon_default);
                productList.clear();
                adapter.notifyDataSetChanged();
                st = "1";
                if (flag != 1) {
                    getData("1", st);
                }
            }
            setTabPoint(SortGridDetailActivity.this, page_title, tab_Multiple);

        } else if (resId == R.id.regest) {
            // btn_text makes the scroll back to the top count as a refresh rather than user
            // scrolling.
            btn_text = "重置";
            resetAll();
        } else if (resId == R.id.ll_sure) {
            // Confirming the drawer closes it, turns the flags into nameList/valueList, and loads
            // page 1 from the product endpoint (okSeach 2). isSureFilter makes that response send
            // the filter events.
            fliterType = "筛选";
            isSureFilter = true;
            btn_text = "确定";
            isShow = true;
            drawerLayout.closeDrawer(Gravity.END);
            okSeach = 2;
            recyclerView.scrollToPosition(0);
            getAttr();
            setHiddenOrShowThumbnai();
            Log.e("1111", "2222");
            pageindex = 1;
            getData("1", st);
            nes_Layout.scrollTo(0, 0);
            refreshLayout.scrollTo(0, 0);

        } else if (resId == R.id.edit_query) {
            // Opening the search page clears the attribute and thumbnail filter values sent with
            // the next request, but leaves the selection flags in place.
            goTop();
            nameList.clear();
            valueList.clear();
            thumbnailName = "";
            Intent queryIntent = new Intent(this, SearchActivity.class);
            queryIntent.putExtra("sort", "sort");
            queryIntent.putExtra("word", edit_query.getText().toString().trim());
            // origin_type 3 is passed when this page was opened without an origin and 4 otherwise.
            // The result comes back through onActivityResult.
            if (origin_type == -1) {
                queryIntent.putExtra("origin_type", 3);
            } else {
                queryIntent.putExtra("origin_type", 4);
            }
            // onActivityResult checks the result code 10010, not this request code, so the search
            // page has to finish with that code.
            startActivityForResult(queryIntent, 10010);
        /**
         * 回到顶部
         */
        } else if (resId == R.id.iv_go_top) {
            // While an attribute filter is active, the branch returns after scrolling up, so
            // currIndex is not updated.
            goTop();
            if (valueList != null && valueList.size() != 0) {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);

                return;
            }
            /**
             * 跳转到我的足迹
             */
        } else if (resId == R.id.iv_footIcon) {
            // The tap event is sent before the login check, so it is recorded even when the user
            // is sent to log in.
            setTabPoint(SortGridDetailActivity.this, page_title, "浏览记录");

            if (!isLogin()) {
                Intent intent1 = new Intent();
                intent1.setClass(this, LoginActivity.class);
                startActivity(intent1);
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                return;
            }
            startActivity(new Intent(SortGridDetailActivity.this, FootPrintListAct.class));

        }
        // Runs only for branches that did not return, so it records the tab compared by the next
        // click.
        currIndex = index;

        ASMProbeHelp.getInstance().trackViewOnClick(v, false);

    }

    /**
     * 属性值不可用
     */
    private void setAttrEnable() {
        // Clears every true flag in adpter.hashMapBoolean for every value of every group. It needs
        // adpter to exist and a flag row for each group, since get(i).get(j) is unboxed.
        for (int i = 0; i < listSecond.size(); i++) {
            List<String> secondData = listSecond.get(i).get(listSecond.get(i).keySet().toArray()[0] + "");
            for (int j = 0; j < secondData.size(); j++) {
                if (adpter.hashMapBoolean != null && adpter.hashMapBoolean.get(i).get(j)) {
                    adpter.hashMapBoolean.get(i).put(j, false);
                }
            }
        }

    }

    private void goTop() {
        // The app bar offset is reset to 0 (fully expanded) only when banners exist. The list then
        // returns to the top and load more is re-enabled.
        if (bannerBean!=null&& bannerBean.getBannerList()!=null&& bannerBean.getBannerList().size()!=0) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) app_bar.getLayoutParams();
            CoordinatorLayout.Behavior layoutBehavior = layoutParams.getBehavior();
            if (layoutBehavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutBehavior;
                if (behavior.getTopAndBottomOffset() != 0) {
                    behavior.setTopAndBottomOffset(0);
                }
            }

        }
        recyclerView.scrollToPosition(0);
        mDy=0;

        // Clearing the no-more-data state lets load more work again after the last page was
        // reached.
        refreshLayout.closeHeaderOrFooter();
        refreshLayout.resetNoMoreData();
        refreshLayout.setNoMoreData(false);

    }

    private void resetAll() {

        // Reset clears every selection flag and both price fields, then requests page 1 from the
        // product endpoint. It needs adpter to exist, which happens once the drawer opens or the
        // first conditions arrive.
        isShow = true;
        recyclerView.scrollToPosition(0);
        pageindex = 1;
        setAttrEnable();
        adpter.notifyDataSetChanged();
        // Each setText goes through TextWatchLister, which calls getAttr and getData itself, so a
        // reset sends more than one request.
        edit_min.setText("");
        edit_max.setText("");
        okSeach = 2;
        getAttr();
        Log.e("1111", "3333");
        getData("1", st);
    }


    @Override
    protected boolean isLogin() {
        // A member counts as logged in when the stored id is non-empty and not the literal text
        // "null".
        String memberID = MyPreference.getInstance(this).getMemberID();
        return !(TextUtils.isEmpty(memberID) || ("null").equals(memberID));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes the new keyword, category words and keyword type from the search page, then
        // restarts the search from page 1.
        if (resultCode == 10010 && data != null) {
            keyword = data.getStringExtra("keyword");
            if (adapter != null) adapter.setKeyword(keyword);
            first_Category_key_word = data.getStringExtra("first_category_key_word");
            second_Category_key_word = data.getStringExtra("second_category_key_word");
            key_word_type = data.getIntExtra("key_word_type", -1);

            if (!TextUtils.isEmpty(keyword)) {
                edit_query.setText(keyword);
            }
            ResumeSeacherData();

        }
    }

    private void ResumeSeacherData() {
        // Restarts as if the page were newly opened: paging reset, lists cleared, filter groups
        // rebuilt from the next response, the display event allowed again, and the product
        // endpoint forced.
        isShow = true;
        needUploadYG = true;
        isFistEnter = true;
        pageindex = 1;
        pagesize = 20;
        stringList.clear();
        productList.clear();
        labelBeanList.clear();
        searchtype = 2;
        getData("3", st);
        if (isHomeSearch) {
            getBannerList();
        }
    }


    /**
     * 搜索商品数据
     *
     * @param searchWay
     * @param orderNumber
     */
    public void getData(String searchWay, String orderNumber) {
        // The request parameters are created from searchtype before the body. Both read the same
        // field, so the URL and the method name chosen below always match.
        RequestParams params = getSeachType();

        conditions = new SearchConditions();
        // A combined id is sent only when all three ids are present. Example: c1 "10", c2 "20", c3
        // "30" gives "10_20_30"; each id is also sent on its own further down.
        if (!c1.equals("") && !c2.equals("") && !c3.equals("")) {
            conditions.setGoodsCatId3(c1 + "_" + c2 + "_" + c3);
        }
        if (!TextUtils.isEmpty(keyword))
            conditions.setKeyword(keyword);
        if (!TextUtils.isEmpty(thumbnailName)) {
            conditions.setThumbnailName(thumbnailName);

        }
        // The brand from the intent is sent first. A selected "brands" filter value below replaces
        // it.
        if (bandName != null) {

            conditions.setBandName(bandName);
        }
        // The member id is added only when the content recommendation preference is on.
        if (MyPreference.getInstance(this).getContentRecommend()) {
            conditions.setUser_id(MyPreference.getInstance(this).getMemberID());
        }
        conditions.setOriginalWords(0);//是否是原始词，0-否
        if (nameList.size() != 0) {
            List<SearchConditions.GoodsAttr> list = new ArrayList<>();
            for (int i = 0; i < nameList.size(); i++) {
                // "brands" values go to the brand field and "categories3" values go to the
                // category name. Each later selection of those keys replaces the earlier one. Any
                // other key becomes a name/value attribute pair.
                if (nameList.get(i).equals("brands")) {
                    conditions.setBandName(valueList.get(i));
                } else if (nameList.get(i).equals("categories3")) {
                    conditions.setGoodsCatId3Name(valueList.get(i));
                } else {
                    SearchConditions.GoodsAttr goodsAttr = new SearchConditions.GoodsAttr();
                    goodsAttr.setName(nameList.get(i));
                    goodsAttr.setValue(valueList.get(i));
                    list.add(goodsAttr);
                }

            }
            if (list.size() != 0)
                conditions.setGoodsAttr(list);
        }
        // Prices are sent as the raw text typed; empty fields are left out.
        String maxPrice = edit_max.getText().toString();
        String minPrice = edit_min.getText().toString();
        if (!maxPrice.equals(""))
            conditions.setMaxPrice(maxPrice);
        if (!minPrice.equals(""))
            conditions.setMinPrice(minPrice);
        conditions.setPageindex(pageindex);
        conditions.setPagesize(pagesize);
        conditions.setOriginalWords(0);
        // Search way is "3" for the first load and refresh, and "1" for all other calls.
        conditions.setSearchWay(Integer.parseInt(searchWay));
        // Sort mapping: "1" sends no order fields; "2" sends order 2; "3" and "4" send order 1
        // with direction asc or desc.
        if (!orderNumber.equals("1")) {
            if (orderNumber.equals("2")) {
                conditions.setOrderNumber(2);
            } else if (orderNumber.equals("3")) {
                conditions.setOrderNumber(1);
                conditions.setDirectionKey("asc");
            } else if (orderNumber.equals("4")) {
                conditions.setOrderNumber(1);
                conditions.setDirectionKey("desc");
            }
        }


        // An application-wide merchant condition, when set, limits the search to that merchant id.
        if (!TextUtils.isEmpty(MyAplication.sortCondition)) {
            conditions.setMerchantId(MyAplication.sortCondition);
        }
        if (!TextUtils.isEmpty(c1)) {
            conditions.setC1Id(c1);
        }
        if (!TextUtils.isEmpty(c2)) {
            conditions.setC2Id(c2);
        }
        if (!TextUtils.isEmpty(c3)) {
            conditions.setC3Id(c3);
        }
        // The conditions are serialised with Gson, wrapped by RequestUtils with the service method
        // name, and posted as a JSON body.
        String requestParams = new Gson().toJson(conditions);
        DebugLog.d("requestParams==>>" + requestParams);

        String requestJsonServices = "";
        // searchtype 2 uses the goods search method; any other value uses the count method.
        if (searchtype == 2) {
            requestJsonServices = new RequestUtils(this, params).prepareReq(requestParams, "searchService.goodsSearch.search");
        } else {
            requestJsonServices = new RequestUtils(this, params).prepareReq(requestParams, "newsehService.api.goods.searchCount");
        }
        params.setBodyContent(requestJsonServices);
        params.setAsJsonContent(true);
        LogUtils.i("商品搜索地址", params.getUri());
        LogUtils.json("商品搜索请求json", requestJsonServices);

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                DebugLog.e("onError==>>" + e);
                cancelProDlg();
                // A failed load more lowers pageindex again, so the next attempt requests the same
                // page. pagesize returns to 20 so load more stays possible.
                pagesize = 20;
                if (pageindex > 1) {
                    pageindex--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                // onDestroy sets productList to null, so a response arriving after the page closes
                // is ignored here.
                if (productList == null) {
                    return;
                }
                LogUtils.json("商品搜索结果", result);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                // With isHomeSearch set, banners and thumbnails are reloaded after every
                // successful response, including load-more pages and count-only replies.
                if (isHomeSearch) {
                    getBannerList();
                }
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    // Only code 200 is treated as data. Other codes show the empty state only when
                    // page 1 was requested.
                    if (200 == jsonObject.getInt("code")) {
                        String dataString = jsonObject.getString("data");
                        // When data is not a JSON object, the reply is a count only: the count
                        // text and the popup button are updated and nothing else changes. Example:
                        // data "128" puts 128 into both.
                        if (!TextUtils.isEmpty(dataString)
                                && !(new JSONTokener(dataString).nextValue() instanceof JSONObject)) {
                            //只返回了商品数量
                            resultNum = jsonObject.getString("data");
                            tv_searchNum.setText("(" + resultNum + "件商品)");
                            Log.e("objectData", resultNum + "");
                            if (textListen != null) {
                                textListen.getNumText("确定(" + resultNum + "件商品)");
                            }
                            return;
                        }
                        // Labels are cleared before page 1 is added so labelBeanList stays aligned
                        // with productList. A count-only pass keeps them.
                        if (pageindex == 1 && !isOnlyCount) {
                            clearLabels();
                        }
                        JSONObject resulData = new JSONObject(dataString);
                        String totalCount = resulData.getString("totalCount");
                        // A count refresh from the drawer returns here after updating the count,
                        // leaving the list, labels and events untouched.
                        if (isOnlyCount) {
                            setResultNum(totalCount);
                            isOnlyCount = false;
                            return;
                        }
                        setResultNum(totalCount);
                        totalHits = Integer.parseInt(resulData.getString("totalHits"));
                        // These branches pick which detail events follow the generic filter event:
                        // price, attributes, or both. setFilter_Click has to run first because it
                        // sets the shared batch_id.
                        if (isSureFilter) {
                            if (nameList.size() != 0 && !TextUtils.isEmpty(conditions.getMinPrice())
                                    || !TextUtils.isEmpty(conditions.getMaxPrice())
                            ) {
                                setFilter_Click(getBasePointinfo());
                                setPricePoint();
                                setFilterDetail();
                            } else if (!TextUtils.isEmpty(conditions.getMinPrice())
                                    || !TextUtils.isEmpty(conditions.getMaxPrice())) {
                                setFilter_Click(getBasePointinfo());
                                setPricePoint();
                            } else if (nameList.size() != 0) {
                                setFilter_Click(getBasePointinfo());
                                setFilterDetail();
                            }
                            isSureFilter = false;
                        }
                        // Corrected words show the suggestion row with up to three words. In that
                        // case the fixed bar stays visible only while a thumbnail is selected.
                        if (resulData.has("correctedWord") && resulData.getJSONArray("correctedWord") != null
                                && resulData.getJSONArray("correctedWord").length() > 0) {
                            ll_search.setVisibility(View.VISIBLE);
                            JSONArray correctedWords = resulData.getJSONArray("correctedWord");
                            if (stringList != null) {
                                stringList.clear();
                            }
                            if (correctedWords != null && correctedWords.length() > 0) {

                                for (int i = 0; i < correctedWords.length(); i++) {
                                    stringList.add(correctedWords.get(i).toString());
                                }
                            }
                            setWantSearch();
                            if (!TextUtils.isEmpty(thumbnailName)) {

                                rl_inside_fixed.setVisibility(View.VISIBLE);

                            } else {
                                rl_inside_fixed.setVisibility(View.GONE);
                            }
                        } else {
                            ll_search.setVisibility(View.GONE);
                            rl_inside_fixed.setVisibility(View.VISIBLE);
                        }
                        JSONArray objects = resulData.getJSONArray("list");
                        JSONArray conditionChild = null;
                        // Each object in "conditions" becomes one map from its keys to their
                        // string arrays. Example: {"brands":["A","B"]} becomes brands → [A, B].
                        if (resulData.has("conditions")) {
                            conditionList.clear();
                            conditionChild = resulData.getJSONArray("conditions");
                            for (int i = 0; i < conditionChild.length(); i++) {
                                Map<String, List<String>> parentMap = new HashMap<>();
                                JSONObject child = (JSONObject) conditionChild.get(i);
                                Iterator<String> it = child.keys();
                                while (it.hasNext()) {
                                    String key = it.next();
                                    JSONArray value = child.getJSONArray(key);
                                    List<String> childList = new ArrayList<>();
                                    for (int j = 0; j < value.length(); j++) {
                                        childList.add(value.getString(j));
                                    }
                                    parentMap.put(key, childList);
                                }
                                conditionList.add(parentMap);
                            }
                        }

                        // Each product is parsed separately into SortGoodsData.mList, so one
                        // malformed entry ends the whole callback in the JSONException handler.
                        mList = new ArrayList<>();
                        Gson gson = new Gson();
                        for (int i = 0; i < objects.length(); i++) {
                            SortGoodsData.mList data = gson.fromJson(objects.get(i).toString(), SortGoodsData.mList.class);
                            mList.add(data);
                        }
                        // labelBeanList gets one entry per product: the matched GoodsLabelBean, or
                        // an empty one when nothing matches, including products with an empty
                        // floorPriceSkuId.
                        for (int i = 0; i < mList.size(); i++) {

                            if (resulData.has("labelMap") && resulData.getJSONObject("labelMap") != null && resulData.getJSONObject("labelMap").length() != 0) {
                                labelMap = resulData.getJSONObject("labelMap");
                                if (TextUtils.isEmpty(mList.get(i).getFloorPriceSkuId())) {
                                    labelBeanList.add(new GoodsLabelBean());
                                    continue;
                                }
                                if (labelMap.has(mList.get(i).getFloorPriceSkuId())) {
                                    // The label map is keyed by each product's floorPriceSkuId,
                                    // and the matching entry is parsed into a GoodsLabelBean.
                                    goodsLabelBean = new Gson().fromJson(String.valueOf(labelMap.getJSONObject(mList.get(i).getFloorPriceSkuId())), GoodsLabelBean.class);
                                    labelBeanList.add(goodsLabelBean);
                                } else {
                                    goodsLabelBean = new GoodsLabelBean();
                                    labelBeanList.add(goodsLabelBean);
                                }
                            } else {
                                goodsLabelBean = new GoodsLabelBean();
                                labelBeanList.add(goodsLabelBean);
                            }
                        }
                        LogUtils.json("labelBeanList", new Gson().toJson(labelBeanList) + "=====");
                        // The adapter receives the whole accumulated label list. Later pages
                        // append after earlier ones, matching the order of productList.
                        adapter.setLabelMap(labelBeanList);
                        // The display event fires only for a keyword search and only once until a
                        // new keyword resets needUploadYG.
                        if (!TextUtils.isEmpty(keyword) && needUploadYG) {
                            needUploadYG = false;
                            setSearch_result_Display(getBasePointinfo());
                        } else {
                            DebugLog.d("商品列表页展示");
                        }
                        // Page 1 replaces the list and later pages append to it.
                        if (pageindex == 1) {
                            productList.clear();
                        }
                        productList.addAll(mList);
                        // The received count becomes pagesize. Fewer than 20 items means the last
                        // page, so load more is closed. Example: 20 items keep it open, and 7
                        // close it.
                        pagesize = mList.size();
                        Log.e("productList数组", new Gson().toJson(productList));
                        if (pagesize < 20) {
                            refreshLayout.setNoMoreData(true);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            refreshLayout.setEnableFooterFollowWhenNoMoreData(true);
                        } else {
                            refreshLayout.setEnableFooterFollowWhenNoMoreData(false);
                            refreshLayout.setNoMoreData(false);
                            refreshLayout.closeHeaderOrFooter();
                        }
                        // showType is reapplied to every item so appended pages match the layout
                        // mode currently shown.
                        for (SortGoodsData.mList bean : productList) {
                            bean.setItemType(showType);
                        }
                        adapter.notifyDataSetChanged();
                        mIsRefreshing = false;
                        // On first entry with conditions, the groups are copied into listSecond,
                        // the drawer adapter is built, and isShowBrands is read. An empty first
                        // result also hides the thumbnail strip and fixed bar.
                        if (isFistEnter && conditionChild != null) {
                            if (productList==null||productList.size() == 0) {
                                rl_goods.setVisibility(View.GONE);
                                rl_inside_fixed.setVisibility(View.GONE);
                            }
                            isFresh = 1;
                            listSecond.clear();
                            listSecond.addAll(conditionList);
                            //设置筛选
                            getChoseData();
                            isShowBrands = resulData.getString("isShowBrands");
                            isFistEnter = false;

                        }
                        // The chip row is hidden when isShowBrands is absent or too few groups
                        // remain. Example: with isShowBrands "0", 4 groups give 4 - 2 = 2 ≤ 2
                        // (hidden) and 5 groups give 3 (shown). With "1", 3 groups give 2 (hidden)
                        // and 4 give 3 (shown).
                        boolean hideAttributeRow = (isShowBrands == null || listSecond.size() - 2 <= 2 && isShowBrands.equals("0")
                                || listSecond.size() - 1 <= 2 && isShowBrands.equals("1"));
                        // The chip row is shown only for home searches. initParam(-1) prepares the
                        // popup before the chips are built.
                        if (hideAttributeRow == false && isHomeSearch) {
                            hsr_view.setVisibility(View.VISIBLE);
                            initParam(-1);
                            addAttributeStyle();

                        } else {
                            hsr_view.setVisibility(View.GONE);
                        }
                        // With products, the result grid is shown and the recommendation area
                        // hidden. Without them, recommendations are loaded into the nested scroll
                        // view instead.
                        if (productList != null && productList.size() != 0) {
                            //显示RecycleView
                            setAppBarBehavior(app_bar.getLayoutParams(), AppBarLayout.LayoutParams.WRAP_CONTENT);
                            ll_show_type.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            txtNoData.setVisibility(View.GONE);
                            iv_footIcon.setVisibility(View.VISIBLE);
                            rl_recomme.setVisibility(View.GONE);
                            nes_Layout.setVisibility(View.GONE);
                            reclerviewMoredata.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        } else {
                            // The "no data" text stays hidden when corrected words are offered,
                            // since the suggestion row already explains the empty result.
                            if (stringList != null && stringList.size() != 0) {
                                txtNoData.setVisibility(View.GONE);
                                setAppBarBehavior(app_bar.getLayoutParams(), AppBarLayout.LayoutParams.WRAP_CONTENT);

                            } else {
                                txtNoData.setVisibility(View.VISIBLE);
                                setAppBarBehavior(app_bar.getLayoutParams(), AppBarLayout.LayoutParams.WRAP_CONTENT);

                            }
                            ll_show_type.setVisibility(View.GONE);
                            iv_footIcon.setVisibility(View.VISIBLE);
                            reclerviewMoredata.setVisibility(View.VISIBLE);
                            rl_recomme.setVisibility(View.VISIBLE);
                            //暂无商品，请看看其他商品吧
                            recommendationData();
                            nes_Layout.setVisibility(View.VISIBLE);
                        }


                    } else {
                        // A non-200 reply shows the empty state and reloads recommendations only
                        // when page 1 was requested; load-more failures leave the list as it is.
                        if (pageindex == 1) {
                            txtNoData.setVisibility(View.VISIBLE);
                            iv_footIcon.setVisibility(View.VISIBLE);
                            reclerviewMoredata.setVisibility(View.GONE);
                            ll_search.setVisibility(View.GONE);
                            rl_recomme.setVisibility(View.GONE);
                            goodslist.clear();
                            recommendationData();
                        }
                    }


                } catch (JSONException e) {
                    // Parse errors are only logged. The refresh indicators were already finished
                    // before parsing started.
                    DebugLog.e(e.toString());
                    e.printStackTrace();
                }
            }
        });

    }

    private void setResultNum(String totalCount) {
        // With no count, the text is cleared and resultNum falls back to the plain confirm label.
        if (!TextUtils.isEmpty(totalCount)) {
            tv_searchNum.setText("(" + totalCount + "件商品)");
            resultNum = totalCount;
        } else {
            tv_searchNum.setText("");
            resultNum = "确定";
        }
    }

    private void clearLabels() {
        if (labelBeanList != null && labelBeanList.size() != 0) {
            labelBeanList.clear();
        }
    }

    /**
     * @return basePointinfo
     */
    private Map<String, Object> getBasePointinfo() {
        // Builds the common event fields and pushes the keyword data to the adapter for its own
        // item events. key_word is always sent, possibly "". key_word_type is sent only with a
        // keyword, and the category words only for type 3.
        Map<String, Object> basepoint_info = new HashMap<>();
         /*关键词类型（历史搜索词、纠错推荐词、联想词、搜索发现推荐词、轮播词、输入词）*/
        if (key_word_type == 1) {
            keyType = "历史词";
        } else if (key_word_type == 2) {
            keyType = "纠错推荐词";
        } else if (key_word_type == 3) {
            keyType = "联想词";
        } else if (key_word_type == 4) {
            keyType = "搜索发现推荐词";
        } else if (key_word_type == 5) {
            keyType = "轮播词";
        } else if (key_word_type == 6) {
            keyType = "输入词";
        }
        // keyType keeps its previous value when key_word_type is outside 1–6, because the field is
        // not reset above.
        adapter.setYgParams(keyword, keyType, first_Category_key_word, second_Category_key_word);
        /*关键词，搜索框中的关键词*/
        basepoint_info.put("key_word", keyword);
        if (!TextUtils.isEmpty(keyword)) {
           /*关键词类型*/
            basepoint_info.put("key_word_type", keyType);
        }
        if (!TextUtils.isEmpty(first_Category_key_word) && key_word_type == 3) {
           /*一级分类名称（关键词为联想词时）*/
            basepoint_info.put("first_category_key_word", first_Category_key_word);
        }
        if (!TextUtils.isEmpty(second_Category_key_word) && key_word_type == 3) {
            basepoint_info.put("second_category_key_word", second_Category_key_word);
        }
        return basepoint_info;
    }

    /**
     * 轮播图和推荐缩略图点击
     */
    private void setBannerOrThum_ResultClike(Map<String, Object> basePointinfo) {
        /*搜索结果点击类型*/
        basePointinfo.put("search_result_click_type", searchResultClickType);
        /*点击模块名称*/
        basePointinfo.put("module_name", module_Name);
        /*点击区域页码（默认：1）*/
        basePointinfo.put("page_num", 1);
        /*点击区域位置（比如：轮播图第一个传1）*/
        basePointinfo.put("page_location", page_Location);
        // Sends search_result_click using the type, module and position fields set just before by
        // the banner listener or a thumbnail click. The page number is always 1.
        AnalysysAgent.track(this, "search_result_click", basePointinfo);
    }

    /**
     * 搜索结果展示
     */
    private void setSearch_result_Display(Map<String, Object> basePointinfo) {
       /*结果是否有数据*/
        basePointinfo.put("is_there_result", mList.size() != 0);
       /*结果数量（如果有数据）*/
        basePointinfo.put("result_amount", totalHits);
        // is_there_result reflects only the page just parsed (mList), so this must run after mList
        // is assigned.
        AnalysysAgent.track(this, "search_result_display", basePointinfo);
    }


    /**
     * Sends the generic filter event.
     */
    private void setFilter_Click(Map<String, Object> basePointinfo) {
        /*页面名称*/
        basePointinfo.put("$title", page_title);
        /*类型*/
        basePointinfo.put("type", fliterType);
        /*当次操作产生的ID*/
        batch_id = System.currentTimeMillis();
        // The current time becomes batch_id and is kept in a field, so the setPricePoint and
        // setFilterDetail calls that follow share the same id.
        basePointinfo.put("batch_id", "Android" + batch_id);
        if (!TextUtils.isEmpty(thumbnailName)) {
            /*选中的缩略图名称*/
            basePointinfo.put("photo_word", thumbnailName);
        }
        basePointinfo.put("result_num", totalHits);
        AnalysysAgent.track(this, "filter", basePointinfo);

    }

    /**
     * 选中品牌和分类筛选
     */
    public void setFilterDetail() {
        // Sends one filter_detail event per selected value, all with the batch_id set by
        // setFilter_Click.
        if (nameList.size() != 0) {
            for (int i = 0; i < nameList.size(); i++) {
                Map<String, Object> basePointinfo = getBasePointinfo();
                basePointinfo.put("$title", page_title);
                basePointinfo.put("type", fliterType);
                /*当次操作产生的ID*/

                basePointinfo.put("batch_id", "Android" + batch_id);
                if (!TextUtils.isEmpty(thumbnailName)) {
                    /*选中的缩略图名称*/
                    basePointinfo.put("photo_word", thumbnailName);
                }
                // Brand and category keys are reported as display labels. nameList itself keeps
                // the keys.
                String filterOption = nameList.get(i);
                if (filterOption.equals("brands")) {
                    filterOption = "品牌";
                } else if (filterOption.equals("categories3")) {
                    filterOption = "分类";
                }
                /*筛选的属性*/
                basePointinfo.put("filter_option", filterOption);
                /*筛选属性对应的属性值*/
                basePointinfo.put("filter_option_value", valueList.get(i));
                AnalysysAgent.track(this, "filter_detail", basePointinfo);
            }

        }
    }

    /**
     * 价格筛选
     */
    private void setPricePoint() {
        // Sends one filter_detail event for the price range, with the same batch_id.
        Map<String, Object> basePointinfo = getBasePointinfo();
        basePointinfo.put("$title", page_title);
        basePointinfo.put("type", fliterType);
        /*当次操作产生的ID*/

        basePointinfo.put("batch_id", "Android" + batch_id);
        if (!TextUtils.isEmpty(thumbnailName)) {
            /*选中的缩略图名称*/
            basePointinfo.put("photo_word", thumbnailName);
        }
        // Prices are parsed as doubles, so text that is not a number throws NumberFormatException
        // here.
        if (!TextUtils.isEmpty(edit_max.getText().toString())) {
            basePointinfo.put("max_price", Double.parseDouble(edit_max.getText().toString()));
        }

        if (!TextUtils.isEmpty(edit_min.getText().toString())) {
            basePointinfo.put("min_price", Double.parseDouble(edit_min.getText().toString()));
        }
        AnalysysAgent.track(this, "filter_detail", basePointinfo);
    }

    private void setAppBarBehavior(ViewGroup.LayoutParams params, int height) {
        // Sets the app bar height and attaches or removes the scrolling behaviour of the nested
        // scroll view to match.
        params.height = height;
        CoordinatorLayout.LayoutParams p =
                (CoordinatorLayout.LayoutParams) nes_Layout.getLayoutParams();
        // A height of 0 detaches the nested view from the app bar; any other value, such as
        // WRAP_CONTENT (-2) passed by every call here, attaches ScrollingViewBehavior.
        if (height == 0) {
            p.setBehavior(null);
        } else {
            p.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        }
        nes_Layout.setLayoutParams(p);
        app_bar.setLayoutParams(params);
    }

    private void recommendationData() {
        // The main grid is hidden and recommendations are requested for the current pageindex.
        goodslist.clear();
        recyclerView.setVisibility(View.GONE);


        getrecommendationData(pageindex);
    }

    @NotNull
    private RequestParams getSeachType() {
        RequestParams params;
        // Chooses the endpoint from searchtype to match the method name getData puts in the body.
        if (searchtype == 2) {
            params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "sehService/searchService/newSearch/search/product");
        } else {
            params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "newsehService/api/goods/searchCount");
        }
        return params;
    }

    /**
     * Comes from the first response that carries conditions, as "0" or "1". It stays null before
     * that.
     */
    private String isShowBrands;

    /**
     * 添加筛选属性
     */
    private void addAttributeStyle() {
        // Builds one chip per filter group, capped at 8 when isShowBrands is "0" and at 7
        // otherwise. Example: 10 groups with "1" give 7 chips. A second pass then wires their
        // clicks.
        ll_Attribute.removeAllViews();
        View view = null;
        // The cap is applied on each loop check; with fewer groups, every group gets a chip.
        for (int i = 0; i < (listSecond.size() >= (isShowBrands.equals("0") ? 8 : 7) ? (isShowBrands.equals("0") ? 8 : 7) : listSecond.size()); i++) {
            view = LayoutInflater.from(this).inflate(R.layout.layout_choose_attribute, null);
            tv_Attr = view.findViewById(R.id.tv_Attr);
            LinearLayout ll_Attr = view.findViewById(R.id.ll_Attr);
            ImageView iv_Arrow = view.findViewById(R.id.iv_arrow);
            // The single-key set prints as "[key]". The brand chip is hidden when isShowBrands is
            // "0", and the category chip is always hidden.
            if (("" + listSecond.get(i).keySet()).equals("[brands]")) {
                tv_Attr.setText("品牌");
                if ("0".equals(isShowBrands)) {
                    ll_Attr.setVisibility(View.GONE);
                } else {
                    ll_Attr.setVisibility(View.VISIBLE);
                }
            } else if (("" + listSecond.get(i).keySet()).equals("[categories3]")) {
                tv_Attr.setText("分类");
                ll_Attr.setVisibility(View.GONE);
            } else if (("" + listSecond.get(i).keySet()).equals("[进口|国产]")) {
                tv_Attr.setText("进口|国产");
            } else {
                // Other chips show their key without the brackets. Example: "[Color]" becomes
                // "Color".
                String attrName = ("" + listSecond.get(i).keySet()).substring(1, ("" + listSecond.get(i).keySet()).length() - 1);
                tv_Attr.setText(attrName);
            }

            List<String> list = listSecond.get(i).get(listSecond.get(i).keySet().toArray()[0]);

            for (int a = 0; a < list.size(); a++) {
                DebugLog.e(list.get(a) + "二级数据");
                AttributeBean bean = new AttributeBean();
                bean.setName(list.get(a));
                if (adpter.hashMapBoolean != null && adpter.hashMapBoolean.get(index) != null) {
                    Log.e("hashMapBoolean查询", String.valueOf(adpter.hashMapBoolean.get(i).get(a)));
                    // A selected value replaces the chip label with that value and highlights the
                    // chip. okSeach 1 means the next getAttr targets the count endpoint.
                    if (adpter.hashMapBoolean.get(i).get(a)) {
                        bean.setSelected(true);
                        okSeach = 1;
                        tv_Attr.setText(list.get(a));
                        iv_Arrow.setImageResource(R.mipmap.icon_select_down);
                        tv_Attr.setTextColor(getResources().getColor(R.color.text_decorate));
                        ll_Attr.setBackgroundResource(R.drawable.corner_attribute_selected);


                    } else {
                        bean.setSelected(false);

                    }

                } else {
                    bean.setSelected(false);
                    iv_Arrow.setImageResource(R.mipmap.icon_down);
                    tv_Attr.setTextColor(getResources().getColor(R.color.color_ff666666));
                    ll_Attr.setBackgroundResource(R.drawable.corner_attribute);
                }

            }
            ll_Attribute.addView(view);
        }
        // Each chip opens a popup for its group. While the popup is shown, the chip grows to 34
        // dp; on dismiss it returns to 25 dp.
        for (int i = 0; i < ll_Attribute.getChildCount(); i++) {
            ImageView Iv_Arrow = ll_Attribute.getChildAt(i).findViewById(R.id.iv_arrow);
            LinearLayout ll_Attr = ll_Attribute.getChildAt(i).findViewById(R.id.ll_Attr);
            TextView tv_Attr = ll_Attribute.getChildAt(i).findViewById(R.id.tv_Attr);
            int finalI = i;
            ll_Attr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup opens only when SingleClick.isAdFastClick returns true. The click
                    // is tracked either way.
                    if (SingleClick.isAdFastClick()) {
                        okSeach = 1;
                        initParam(finalI);
                        Iv_Arrow.setImageResource(R.mipmap.icon_up);
                        tv_Attr.setTextColor(getResources().getColor(R.color.color_ff666666));
                        ll_Attr.setBackgroundResource(R.drawable.corner_attribute_cliked);
                        // The chip keeps its current width and only its height changes, so the
                        // popup anchors to an unshifted chip.
                        ViewGroup.LayoutParams params1 = ll_Attr.getLayoutParams();
                        params1.width = ll_Attr.getWidth();
                        params1.height = dip2px(SortGridDetailActivity.this, 34);
                        ll_Attr.setLayoutParams(params1);

                        screenPopWindow.showAsDropDown(ll_Attr);
                        // Confirming copies the popup's selection map into the shared adapter,
                        // takes its okSeach, rebuilds the filter lists and reloads page 1.
                        screenPopWindow.setOnConfirmClickListener((hashMapBoolean, okSeach, confirmText, listen) -> {
                            textListen = listen;
                            adpter.hashMapBoolean = hashMapBoolean;
                            Log.e("hashMapBoolean点击筛选222", new Gson().toJson(hashMapBoolean));
                            pageindex = 1;
                            SortGridDetailActivity.this.okSeach = okSeach;
                            btn_text = confirmText;
                            getAttr();
                            // Only the plain confirm label marks the next response for filter
                            // events and re-checks the thumbnail strip.
                            if (!TextUtils.isEmpty(confirmText)) {
                                if (("确定").equals(confirmText)) {
                                    //当次操作类型
                                    fliterType = "推荐";
                                    isSureFilter = true;
                                    setHiddenOrShowThumbnai();
                                    recyclerView.scrollToPosition(0);
                                }
                                isShow = true;

                            }
                            getData("1", st);
                        });
                        // On dismiss the chip is restyled as selected if any value in its group is
                        // selected. The loop returns at the first selected value found.
                        screenPopWindow.setOnDismissListener(()->{
                            ViewGroup.LayoutParams params2 = ll_Attr.getLayoutParams();
                            params2.width = ll_Attr.getWidth();
                            params2.height = dip2px(SortGridDetailActivity.this, 25);
                            ll_Attr.setLayoutParams(params2);
                            List<String> list = listSecond.get(finalI).get(listSecond.get(finalI).keySet().toArray()[0]);
                            for (int a = 0; a < list.size(); a++) {

                                if (adpter.hashMapBoolean != null && adpter.hashMapBoolean.get(finalI) != null) {
                                    if (adpter.hashMapBoolean.get(finalI).get(a)) {
                                        Iv_Arrow.setImageResource(R.mipmap.icon_select_down);
                                        tv_Attr.setTextColor(getResources().getColor(R.color.text_decorate));
                                        ll_Attr.setBackgroundResource(R.drawable.corner_attribute_selected);
                                        return;
                                    } else {
                                        Iv_Arrow.setImageResource(R.mipmap.icon_down);
                                        tv_Attr.setTextColor(getResources().getColor(R.color.color_ff666666));
                                        ll_Attr.setBackgroundResource(R.drawable.corner_attribute);
                                    }
                                }
                            }

                        });
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
        }
    }

    private void setHiddenOrShowThumbnai() {
        // Any selected attribute hides the thumbnail strip. With no selection, the strip is shown
        // only when thumbnails exist.
        if (valueList.size() == 0) {
            if (bannerBean != null && bannerBean.getThumbnailList() != null && bannerBean.getThumbnailList().size() != 0) {
                rl_goods.setVisibility(View.VISIBLE);
            }
        } else {
            rl_goods.setVisibility(View.GONE);
        }
    }

    /*************隐式推荐*********/
    private void addGoods(List<BannerBean.DataBean.ThumbnailListBean> thumbnailListBeanList) {
        // Inflates one card per thumbnail and clears every chosen flag. A second pass makes the
        // cards a single-choice toggle that restarts the search.
        ll_Item.removeAllViews();
        View view = null;
        for (int i = 0; i < thumbnailListBeanList.size(); i++) {
            view = LayoutInflater.from(this).inflate(R.layout.layout_choose_goods, null);
            //给item对象生成两个相关组件
            ivThumbnail = view.findViewById(R.id.iv_thumbnail);
            tv_GoodName = view.findViewById(R.id.tv_goodName);
            // Names longer than 5 characters are cut to 4 plus "...", the same rule as the banner
            // tabs.
            if (thumbnailListBeanList.get(i).getCategoryBrandName().length() > 5) {
                tv_GoodName.setText(thumbnailListBeanList.get(i).getCategoryBrandName().substring(0, 4) + "...");
            } else {
                tv_GoodName.setText(thumbnailListBeanList.get(i).getCategoryBrandName());
            }

            thumbnailListBeanList.get(i).setChoose(false);

            // Glide loads each image with rounded corners of radius 9 and shows a placeholder
            // while loading.
            Glide.with(this).load(thumbnailListBeanList.get(i).getImgUrl()).transform(new GlideRoundTransform(this, 9)).placeholder(R.drawable.pic_loading).into(ivThumbnail);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(9, 0, 9, 0);
            view.setLayoutParams(layoutParams);
            ll_Item.addView(view);

        }
        for (int i = 0; i < ll_Item.getChildCount(); i++) {
            LinearLayout ll_Goods = ll_Item.getChildAt(i).findViewById(R.id.ll_Goods);
            int finalI = i;
            ll_Item.getChildAt(i).findViewById(R.id.ll_Goods).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected card clears thumbnailName; tapping another card selects
                    // it and resets all others. Either way, keyword is re-read from the search
                    // box.
                    for (int a = 0; a < thumbnailListBeanList.size(); a++) {
                        if (finalI == a) {
                            //当前
                            if (thumbnailListBeanList.get(a).getChoose()) {
                                thumbnailListBeanList.get(a).setChoose(false);
                                keyword = edit_query.getText().toString().trim();
                                thumbnailName = "";
                                ll_Goods.setBackgroundResource(R.drawable.corner_goods_normal);
                            } else {
                                thumbnailListBeanList.get(a).setChoose(true);
                                thumbnailName = thumbnailListBeanList.get(finalI).getCategoryBrandName();
                                keyword = edit_query.getText().toString().trim();
                                ll_Goods.setBackgroundResource(R.drawable.corner_goods_selected);
                            }
                        } else {
                            thumbnailListBeanList.get(a).setChoose(false);
                            ll_Item.getChildAt(a).findViewById(R.id.ll_Goods).setBackgroundResource(R.drawable.corner_goods_normal);
                        }
                    }
                    // A click event is sent only when a card ends up selected. page_Location
                    // counts from 1.
                    if (!TextUtils.isEmpty(thumbnailName)) {
                        searchResultClickType = "推荐缩略图";
                        module_Name = thumbnailName;
                        page_Location = finalI + 1;
                        setBannerOrThum_ResultClike(getBasePointinfo());

                    }
                    // okSeach 2 makes getAttr pick the product endpoint before the page-1 search.
                    okSeach = 2;
                    getAttr();

                    Log.e("hashMapBoolean点击筛选333", new Gson().toJson(adpter == null ? null : adpter.hashMapBoolean));
                    pageindex = 1;

                    getData("1", st);
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });

        }
    }

    /**
     * okSeach 1属性 2缩略图
     *
     * @param i
     */
    private void initParam(int i) {
        // With -1, the value list is left as it is and only a fresh popup is built, as the first
        // load does. With a group index, that group's values are rebuilt with their selected
        // flags.
        if (i != -1) {
            if (attributeBeanArrayList != null) {
                attributeBeanArrayList.clear();
            }
            // The group's single key gives its value list. Index a matches entry a of the flag row
            // for group i.
            List<String> list = listSecond.get(i).get(listSecond.get(i).keySet().toArray()[0]);


            for (int a = 0; a < list.size(); a++) {
                DebugLog.e(list.get(a) + "二级数据");
                AttributeBean bean = new AttributeBean();
                bean.setName(list.get(a));
                if (adpter.hashMapBoolean != null && adpter.hashMapBoolean.get(i) != null) {
                    if (adpter.hashMapBoolean.get(i).get(a)) {
                        bean.setSelected(true);

                    } else {
                        bean.setSelected(false);

                    }

                } else {
                    bean.setSelected(false);
                }
                attributeBeanArrayList.add(bean);
            }
        }
        // A new popup is built on every call, and the chip click then attaches its confirm and
        // dismiss listeners to it.
        screenPopWindow = new ScreenPopWindow(this, i, attributeBeanArrayList, adpter, listSecond);
        screenPopWindow.setSingle(false).build();
        screenPopWindow.setStrokeWidth(0);
        screenPopWindow.setRadius(0);
        screenPopWindow.hideTitle(true);
        screenPopWindow.setStrokeColor(0);
        screenPopWindow.setAlpha(0);
        // The confirm button shows the last known count when one exists, and the plain label
        // otherwise.
        if (!TextUtils.isEmpty(resultNum)) {
            screenPopWindow.setConfirmText("确定(" + resultNum + "件商品)");
        } else {
            screenPopWindow.setConfirmText("确定");
        }

    }


    private void setWantSearch() {
        // Shows up to three corrected words. Tapping one puts it in the search box and restarts
        // the search with it.
        ll_searchlayout.removeAllViews();
        View view = null;
        for (int i = 0; i < (stringList.size() > 3 ? 3 : stringList.size()); i++) {
            view = LayoutInflater.from(this).inflate(R.layout.layout_searchwords, null);
            TextView tv_words = view.findViewById(R.id.tv_searchwords);
            tv_words.setText(stringList.get(i));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(20, 0, 0, 0);
            view.setLayoutParams(layoutParams);
            ll_searchlayout.addView(view);
        }
        for (int i = 0; i < ll_searchlayout.getChildCount(); i++) {
            int finalI = i;
            ll_searchlayout.getChildAt(i).findViewById(R.id.tv_searchwords).setOnClickListener(v -> {
                // The word is applied only when SingleClick.isFastClick returns true.
                if (SingleClick.isFastClick()) {
                    edit_query.setText(stringList.get(finalI));
                    keyword = edit_query.getText().toString();
                    correctedWord();
                    ResumeSeacherData();
                }

            });
        }

    }

    private void correctedWord() {
        // Sends search_btn_click with the corrected word and the link page and title extras from
        // the launching intent.
        Map<String, Object> map = new HashMap<>();
        /*关键词，搜索框中的关键词*/
        map.put("key_word", edit_query.getText().toString());
        /*关键词类型（历史搜索词、纠错推荐词、联想词、搜索发现推荐词、轮播词、输入词）*/
        map.put("key_word_type", "纠错推荐词");
        /*链接页url*/
        map.put("link_page_url", getIntent().getStringExtra("LINK_PAGE_URL"));
        /*链接页类型*/
        map.put("link_page_type", getIntent().getStringExtra("LINK_PAGE_TYPE"));
       /* 页面名称*/
        map.put("$title", getIntent().getStringExtra("pageTitle"));
        // Later events label the keyword as a corrected word (type 2).
        key_word_type = 2;
        AnalysysAgent.track(this, "search_btn_click", map);
    }

    /**
     * 获取品牌、分类、属性
     */
    private void getChoseData() {

        // A new drawer adapter is built over listSecond each time. Its callback runs a count-only
        // request with the current selections, but only after first entry.
        adpter = new HomeSortChooseAdpter(SortGridDetailActivity.this, listSecond, new ChangeTextListen() {
            @Override
            public void getNum(int num) {
                if (!isFistEnter){
                    needUploadYG = false;
                    isOnlyCount = true;
                    okSeach = 2;
                    getAttr();
                    Log.e("1111", "6666");
                    pageindex = 1;
                    getData("1", st);
                }
            }
        });

        // On first entry every flag is cleared so the drawer opens with nothing selected.
        if (isFistEnter) {
            setAttrEnable();
        }

        gridView.setAdapter(adpter);

    }

    /**
     * 筛选参数处理
     */
    public void getAttr() {
        // Resets paging, then rebuilds nameList/valueList from the flags of every group. It needs
        // adpter to exist whenever listSecond has groups.
        pageindex = 1;
        pagesize = 20;
        ct = "";
        mIsRefreshing = true;
        nameList.clear();
        valueList.clear();
        Gson gson = new Gson();
        Log.e("hashMapBoolean点击筛选", gson.toJson(adpter == null ? null : adpter.hashMapBoolean));
        if (listSecond != null) {
            for (int j = 0; j < listSecond.size(); j++) {

                int i = 0;
                List<String> goodsListThird = listSecond.get(j).get(listSecond.get(j).keySet().toArray()[0]);
                for (String t : goodsListThird) {

                    // Rows or values without a flag are skipped, so a shorter flag row only leaves
                    // those values unselected.
                    if (adpter.hashMapBoolean != null && adpter.hashMapBoolean.get(j) != null && adpter.hashMapBoolean.get(j).get(i) != null) {
                        if (adpter.hashMapBoolean.get(j).get(i)) {
                            String attrName = "" + listSecond.get(j).keySet().toArray()[0];
                            nameList.add(attrName);
                            valueList.add(t);

                        }
                    }
                    // For okSeach 1 or 2, searchtype ends up equal to okSeach whether or not
                    // anything is selected. With no groups, searchtype keeps its previous value.
                    if (valueList.size() == 0) {
                        if (okSeach == 1) {
                            //弹性查询
                            searchtype = 1;


                        } else {
                            //传统查询
                            searchtype = 2;
                        }
                    } else {
                        if (okSeach == 2) {
                            //传统查询
                            searchtype = 2;
                        } else {
                            //弹性查询
                            searchtype = 1;
                        }
                    }
                    Log.e("nameList333",nameList.toString());
                    Log.e("valueList333",valueList.toString());
                    i++;
                }
            }
        }


    }

    /**
     * 热销推荐
     */

    private void getrecommendationData(int page) {
        // Requests 5 recommended products per page for the current search box text.
        productsPresent.recommendedProducts(edit_query.getText().toString(), page, 5, bean -> {

            try {
                JSONObject jsonObject = new JSONObject(bean);
                if (200 == jsonObject.getInt("code")) {
                    JSONObject resulData = jsonObject.getJSONObject("data");
                    List<ReCommendationBean.DataBean.ListBean> list = new ArrayList<>();

                    // Recommendation labels are appended to the same labelBeanList used by the
                    // main grid.
                    list.addAll(new Gson().fromJson(bean, ReCommendationBean.class).getData().getList());
                    for (int i = 0; i < list.size(); i++) {
                        if (resulData.has("labelMap") && resulData.getJSONObject("labelMap") != null && resulData.getJSONObject("labelMap").length() != 0) {
                            labelMap = resulData.getJSONObject("labelMap");
                            if (!TextUtils.isEmpty(list.get(i).getFloorPriceSkuId())
                                    && labelMap.has(list.get(i).getFloorPriceSkuId())) {
                                goodsLabelBean = new Gson().fromJson(String.valueOf(labelMap.getJSONObject(list.get(i).getFloorPriceSkuId())), GoodsLabelBean.class);
                                labelBeanList.add(goodsLabelBean);
                            } else {
                                goodsLabelBean = new GoodsLabelBean();
                                labelBeanList.add(goodsLabelBean);
                            }
                        } else {
                            goodsLabelBean = new GoodsLabelBean();
                            labelBeanList.add(goodsLabelBean);
                        }
                    }
                    LogUtils.json("labelBeanList", new Gson().toJson(labelBeanList) + "=====");
                    // An empty first page hides the section. An empty later page sets flag 1 and
                    // marks the refresh layout as having no more data.
                    if (page == 1 && list.size() == 0) {
                        rl_recomme.setVisibility(View.GONE);
                        return;
                    } else {
                        rl_recomme.setVisibility(View.VISIBLE);
                    }
                    if (list.size() > 0) {
                        goodslist.addAll(list);
                        recomendAdapter.notifyDataSetChanged();
                    } else {
                        flag = 1;
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                } else {
                    if (page == 1) {
                        rl_recomme.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null productList makes in-flight search callbacks return early.
        if (productList != null) {
            productList.clear();
            productList = null;
        }
        // Removes the queued carousel runnable and messages so the handler does not touch the
        // pager after the activity is gone.
        viewHandler.removeCallbacksAndMessages(null);
        if (adpter != null && adpter.hashMapBoolean != null) {
            adpter.hashMapBoolean.clear();
        }

    }

    @Override
    public Map<String, Object> registerPageProperties() {
        // Page properties for the tracker: only the title chosen in onCreate.
        Map<String, Object> pageProperties = new HashMap<>();
        pageProperties.put("$title", page_title);
        return pageProperties;
    }

    @Override
    public String registerPageUrl() {
        // The class name serves as the page URL for tracking.
        return SortGridDetailActivity.class.getName();
    }

    /**
     * 输入最高价和最低价搜索
     */
    public class TextWatchLister implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable editable) {
            // okSeach 1 makes getAttr set searchtype 1, so each price edit goes to the count
            // endpoint. A reply whose data is not an object then only updates the count texts.
            okSeach = 1;
            getAttr();
            Log.e("9999", editable.toString());
            pageindex = 1;
            getData("1", st);

        }
    }

}
