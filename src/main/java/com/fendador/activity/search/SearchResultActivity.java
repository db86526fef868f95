/*
 * Shows product search results in a two-column grid, with sort tabs, a filter drawer that slides
 * in from the end edge, and a button that scrolls back to the top. onCreate wires the views
 * through initView, then initData reads the keyword from the launching intent and runs the first
 * search. searchGoods posts a JSON query and, on success, fills the shared
 * searchResultGoodsBeanList that the grid adapter draws from. The tab, drawer and scroll state
 * live in fields that the click handler and the scroll listener both read and change.
 */
package com.fendador.activity.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.footprint.FootPrintListAct;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.search.adapter.SearchResultAdapter;
import com.fendador.activity.search.adapter.SearchResultSieveConditionAdapter;
import com.fendador.activity.search.bean.SearchResultBean;
import com.fendador.activity.search.bean.SearchResultGoodsBean;
import com.fendador.activity.search.listener.AysDrawerListener;
import com.fendador.entity.ResponseBean;
import com.fendador.entity.SearchConditions;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SearchResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key the caller must use to pass the search keyword; initData reads it once at
     * startup.
     */
    public static final String INTENT_KEY_KEYCODE = "keyword";

    private RecyclerView rvGoods;
    private final List<SearchResultGoodsBean> searchResultGoodsBeanList = new ArrayList<>();
    private SearchResultAdapter rvGoodsAdapter;
    private Context mContext;
    private int goTopCriticalHeight;
    private ImageView ivGoTop;
    /**
     * Net vertical scroll offset of the grid, summed from every onScrolled delta, so scrolling
     * back up lowers it again.
     */
    private int mDy = 0;

    private TextView tvAll, tvAllLine, tvSalesVolume, tvSalesVolumeLine, tvPrice, tvPriceLine,
            tvSieve, tvSieveLine;
    private ImageView ivPriceSortIcon;

    private int currSelectTabIndex = 0;    // 筛选状态，0：综合，1：销量，2：价格，3：筛选

    private boolean isHigh2Low = false;     // 价格排序状态，true：高-低，false：低-高

    private DrawerLayout dlSearchResult;    // 筛选布局
    private static final int SIDE_START_OR_END = Gravity.END;   // 弹出方向
    private static final int SPAN_COUNT = 2;    // 商品列表列数
    private TextView tvSearchWord, tvWantSearch;        // 搜索关键词显示
    private String keyword;     // 搜索关键词
    private final Gson gson = new Gson();

    /**
     * Page size and 1-based page index are both sent as strings with each search request.
     */
    private static final int pageSize = 10;
    private int pageIndex = 1;

    private String bandName;
    private String orderNumber;
    private String c1Id;
    private String c2Id;
    private String c3Id;
    private String maxPrice;
    private String minPrice;
    private List<SearchConditions.GoodsAttr> goodsAttr;
    private String goodsCatId3;
    private String directionKey;
    private String merchantId;
    private String goodsCatId3Name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        mContext = this;

        initView();

        // initData has to run after initView, because it writes the keyword into tvSearchWord,
        // which initView looks up.
        initData();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvSearchWord = findViewById(R.id.tv_search_word);
        dlSearchResult = findViewById(R.id.dl_search_result);
        tvWantSearch = findViewById(R.id.tv_want_search);
        // Fills the "no goods found" notice, with the recommended name in bold.
        setWantSearch("大王亲肤柔棉");

        rvGoods = findViewById(R.id.rv_goods);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, SPAN_COUNT);
        rvGoods.setLayoutManager(layoutManager);
        rvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Compares the accumulated offset to one screen height: crossing above it fades
                // the go-top button in, and falling back to it or below fades the button out.
                mDy += dy;
                if (mDy > goTopCriticalHeight) {
                    // The visibility checks stop each scroll event from restarting the animation;
                    // it runs only when the state actually changes.
                    if (ivGoTop.getVisibility() == View.INVISIBLE) {
                        showIvGoTop();
                    }
                } else {
                    if (ivGoTop.getVisibility() == View.VISIBLE) {
                        hintIvGoTop();
                    }
                }
            }
        });

        // The adapter holds the same list instance that searchGoods clears and fills, so
        // notifyDataSetChanged is enough to show new results.
        rvGoodsAdapter = new SearchResultAdapter(R.layout.item_search_result_goods, searchResultGoodsBeanList);
        rvGoods.setAdapter(rvGoodsAdapter);

        rvGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                adapter.getItemViewType(position);
            }
        });

        findViewById(R.id.iv_foot).setOnClickListener(this);
        ivGoTop = findViewById(R.id.iv_go_top);
        ivGoTop.setOnClickListener(this);

        initTab();
        initSide();
    }

    private void initData() {
        // The show or hide threshold for the go-top button is the full screen height in pixels.
        goTopCriticalHeight = ScreenUtils.getScreenHeight(mContext);

        keyword = getIntent().getStringExtra(INTENT_KEY_KEYCODE);
        // An empty or missing keyword leaves the header text as the layout set it and is also left
        // out of the request.
        if (!TextUtils.isEmpty(keyword)) {
            tvSearchWord.setText(keyword);
        }
        // The value 3 is sent to the server as searchWay.
        searchGoods(3);
    }

    private void initTab() {
        LinearLayout llAll = findViewById(R.id.ll_all);
        tvAll = findViewById(R.id.tv_all);
        tvAllLine = findViewById(R.id.tv_all_line);
        llAll.setOnClickListener(this);

        LinearLayout llSalesVolume = findViewById(R.id.ll_sales_volume);
        tvSalesVolume = findViewById(R.id.tv_sales_volume);
        tvSalesVolumeLine = findViewById(R.id.tv_sales_volume_line);
        llSalesVolume.setOnClickListener(this);

        LinearLayout llPrice = findViewById(R.id.ll_price);
        tvPrice = findViewById(R.id.tv_price);
        tvPriceLine = findViewById(R.id.tv_price_line);
        llPrice.setOnClickListener(this);
        ivPriceSortIcon = findViewById(R.id.iv_price_sort_icon);

        LinearLayout llSieve = findViewById(R.id.ll_sieve);
        tvSieve = findViewById(R.id.tv_sieve);
        tvSieveLine = findViewById(R.id.tv_sieve_line);
        llSieve.setOnClickListener(this);
    }

    private void initSide() {
        dlSearchResult.addDrawerListener(new AysDrawerListener() {
            // 当一个抽屉被完全关闭时被调用
            @Override
            public void onDrawerClosed(View drawerView) {
                // Closing the drawer hides the soft keyboard, so any input focused inside the
                // filter panel does not keep the keyboard open.
                AppTools.hideSoftInput(mContext, drawerView);
            }
        });

        findViewById(R.id.tv_sieve_reset).setOnClickListener(this);
        findViewById(R.id.tv_sieve_sure).setOnClickListener(this);
        RecyclerView rvSieve = findViewById(R.id.rv_sieve);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL); // 列表方向
        rvSieve.setLayoutManager(layoutManager);

        // The filter list is filled with five identical condition labels and handed to its
        // adapter.
        List<String> list = new ArrayList<>();
        list.add("筛选条件");
        list.add("筛选条件");
        list.add("筛选条件");
        list.add("筛选条件");
        list.add("筛选条件");
        SearchResultSieveConditionAdapter adapter = new SearchResultSieveConditionAdapter(R.layout.item_search_result_sieve_condition, list);
        rvSieve.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:      // 返回
                finish();
                break;
            case R.id.ll_all:       // 综合
                setTabSelectStatus(0);
                break;
            case R.id.ll_sales_volume:      // 销量
                setTabSelectStatus(1);
                break;
            case R.id.ll_price:     // 价格
                setTabSelectStatus(2);
                // The tab switch happens before the flip. Coming from another tab, isHigh2Low
                // starts false and flips to true, showing ic_sort_price_2. A second tap on price
                // makes setTabSelectStatus return early, and the flip sets it back to false with
                // ic_sort_price_1.
                isHigh2Low = !isHigh2Low;
                ivPriceSortIcon.setImageResource(isHigh2Low ? R.mipmap.ic_sort_price_2 : R.mipmap.ic_sort_price_1);
                break;
            case R.id.ll_sieve:     // 筛选
                // Tapping the filter tab toggles the drawer, so a second tap closes it, and it
                // also marks the filter tab as selected.
                ejectOrCancelSide();
                setTabSelectStatus(3);
                break;
            case R.id.tv_sieve_reset:   // 筛选重置
            case R.id.tv_sieve_sure:    // 筛选确定
                break;
            case R.id.iv_foot:          // 我的足迹
                // When isLogin() is false, Login is called instead of opening the footprint list.
                if (!isLogin()) {
                    Login(mContext);
                } else {
                    Intent intent = new Intent(mContext, FootPrintListAct.class);
                    startActivity(intent);
                }
                break;
            case R.id.iv_go_top:
                rvGoods.scrollToPosition(0);
                break;
        }
        // Runs for every click, whichever branch handled it, so each view tap is reported to the
        // tracking helper.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    private void ejectOrCancelSide() {
        // Opens the drawer on the end edge if it is closed and closes it if it is open.
        if (dlSearchResult.isDrawerOpen(SIDE_START_OR_END)) {
            dlSearchResult.closeDrawer(SIDE_START_OR_END);
        } else {
            dlSearchResult.openDrawer(SIDE_START_OR_END);
        }
    }

    private void setTabSelectStatus(int index) {
        // Selecting the tab that is already current changes nothing, which lets the price tab keep
        // its sort direction across repeat taps.
        if (currSelectTabIndex == index) {
            return;
        }
        currSelectTabIndex = index;

        // Leaving the price tab resets the direction to low-to-high and shows the unselected price
        // icon, so the next price tap starts again at high-to-low.
        if (currSelectTabIndex != 2) {
            isHigh2Low = false;
            ivPriceSortIcon.setImageResource(R.mipmap.ic_price_no_select);
        }

        // Each tab is bold, with its underline shown, only when it matches the current index;
        // every other tab goes back to normal with its underline hidden.
        tvAll.setTypeface(Typeface.defaultFromStyle(currSelectTabIndex == 0 ? Typeface.BOLD : Typeface.NORMAL));
        tvAllLine.setVisibility(currSelectTabIndex == 0 ? View.VISIBLE : View.INVISIBLE);

        tvSalesVolume.setTypeface(Typeface.defaultFromStyle(currSelectTabIndex == 1 ? Typeface.BOLD : Typeface.NORMAL));
        tvSalesVolumeLine.setVisibility(currSelectTabIndex == 1 ? View.VISIBLE : View.INVISIBLE);

        tvPrice.setTypeface(Typeface.defaultFromStyle(currSelectTabIndex == 2 ? Typeface.BOLD : Typeface.NORMAL));
        tvPriceLine.setVisibility(currSelectTabIndex == 2 ? View.VISIBLE : View.INVISIBLE);

        tvSieve.setTypeface(Typeface.defaultFromStyle(currSelectTabIndex == 3 ? Typeface.BOLD : Typeface.NORMAL));
        tvSieveLine.setVisibility(currSelectTabIndex == 3 ? View.VISIBLE : View.INVISIBLE);
    }

    private void setWantSearch(String noFindGoodsName) {
        StringBuilder sb = new StringBuilder();
        String prefix = "抱歉，没找到商品，为你推荐“";
        sb.append(prefix)
                .append(noFindGoodsName)
                .append("”相关商品");

        SpannableString ss = new SpannableString(sb.toString());
        // The bold span covers only the inserted name. The prefix is 14 characters, so a
        // six-character name is bolded from index 14 to 20, and the closing quote and trailing
        // words stay normal.
        int start = prefix.length();
        int end = (prefix + noFindGoodsName).length();
        StyleSpan boldSp = new StyleSpan(Typeface.BOLD);
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the span does not take
        // the bold style.
        ss.setSpan(boldSp, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWantSearch.setText(ss);
    }

    private void searchGoods(int formType) {
        // The progress dialog shown here is closed in onFinished.
        showProDlg("");
        String navifyUrl = AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "sehService/searchService/newSearch/search/product";

        RequestParams params = new RequestParams(navifyUrl);
        try {
            JSONObject jsonObject = new JSONObject();
            // bandName and keyword are added only when they are non-empty; paging and searchWay
            // are always sent.
            if (!TextUtils.isEmpty(bandName)) {
                jsonObject.put("bandName", bandName);
            }
            if (!TextUtils.isEmpty(keyword)) {
                jsonObject.put("keyword", keyword);
            }
            jsonObject.put("pageindex", String.valueOf(pageIndex));
            jsonObject.put("pagesize", String.valueOf(pageSize));
            jsonObject.put("searchWay", String.valueOf(formType));

            String push_json = jsonObject.toString();
            RequestUtils requestUtils = new RequestUtils(mContext, params);
            // The prepared string from RequestUtils, not the raw JSON, becomes the request body,
            // which is then marked as JSON content.
            String requestParams = requestUtils.prepareReq(push_json, "searchService.newSearch.search.product");
            DebugLog.d("requestParams==>>" + requestParams);

            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String res) {
                DebugLog.d("onSuccess==>>" + res);
                try {
                    // The TypeToken keeps the generic type, so Gson can build ResponseBean with a
                    // SearchResultBean inside.
                    ResponseBean<SearchResultBean> bean = gson.fromJson(res, new TypeToken<ResponseBean<SearchResultBean>>() {
                    }.getType());
                    if (bean != null && bean.isSuccess()) {
                        SearchResultBean searchResultBean = bean.getData();
                        // On the first page the old results are cleared before the new ones are
                        // added, so page 1 replaces the list and later pages append to it.
                        if (pageIndex == 1) {
                            searchResultGoodsBeanList.clear();
                        }
                        // A null or empty result list adds nothing, but on page 1 the grid is
                        // still refreshed, so it ends up empty.
                        if (searchResultBean != null && searchResultBean.getList() != null && searchResultBean.getList().size() != 0) {
                            searchResultGoodsBeanList.addAll(searchResultBean.getList());
                        }

                        rvGoodsAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged, so the list keeps its previous contents.
                if (ex != null) {
                    DebugLog.d("onError==>>" + ex.getMessage());
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // The callback reaches this after success, error or cancel, so the dialog is
                // always dismissed.
                cancelProDlg();
            }
        });
    }

    private void showIvGoTop() {
        AnimationSet animationSet = new AnimationSet(true);
        // Slides up from one view height below its own position to its resting place while fading
        // in, both over 300 ms with a shared interpolator.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f
                , Animation.RELATIVE_TO_SELF, 0f
                , Animation.RELATIVE_TO_SELF, 1f
                , Animation.RELATIVE_TO_SELF, 0f
        );
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);

        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(300);
        ivGoTop.startAnimation(animationSet);
        // A view animation does not change layout or visibility, so the final visible state is set
        // here directly.
        ivGoTop.setVisibility(View.VISIBLE);
    }

    private void hintIvGoTop() {
        AnimationSet animationSet = new AnimationSet(true);
        // The reverse of the show animation: it slides down by one view height while fading out.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f
                , Animation.RELATIVE_TO_SELF, 0f
                , Animation.RELATIVE_TO_SELF, 0f
                , Animation.RELATIVE_TO_SELF, 1f
        );
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);

        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(300);
        ivGoTop.startAnimation(animationSet);
        // The button is marked invisible straight after the animation starts; the scroll listener
        // reads this state to decide when to show the button again.
        ivGoTop.setVisibility(View.INVISIBLE);
    }
}
