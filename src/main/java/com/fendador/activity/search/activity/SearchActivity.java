/*
 * Drives the search screen: it lists local search history, a two-column grid of discover words
 * fetched from the server, and live suggestion rows fetched as the user types. Each picked or
 * typed word goes through queryLinkWord, which checks a keyword-to-link map cached in MyPreference
 * and refreshed on every onResume. A word found there whose activity window contains the current
 * time goes to search_JumpOperator, which opens the configured page or mini program. Any other
 * word goes to searchKeyCode, which saves history, reports analytics through searchBtn_Click and
 * opens or returns the result list. Static LINK_PAGE_* and page-title fields are shared state
 * between analytics and the result-page extras, and login-gated jumps resume in onActivityResult.
 */
package com.fendador.activity.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.includefragment.MainActivity;
import com.fendador.activity.main.ActivitiesActivity;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.CouponCenterListActivity;
import com.fendador.activity.main.LimiteBuyActivity;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.main.LuckDrawActivity;
import com.fendador.activity.main.MotherCertifiAct;
import com.fendador.activity.main.MyAplication;
import com.fendador.activity.main.SeckillActivity;
import com.fendador.activity.main.SortGridDetailActivity;
import com.fendador.activity.main.SortWebDetailActivity;
import com.fendador.activity.main.WebNewSortDetailActivity;
import com.fendador.activity.nearbyStores.NearbyStoresActivity;
import com.fendador.activity.nearbyStores.utils.AysTextWatcher;
import com.fendador.activity.search.adapter.SearchDiscoverWordAdapter;
import com.fendador.activity.search.adapter.SearchExtendWordAdapter;
import com.fendador.activity.search.bean.LinkBean;
import com.fendador.activity.search.bean.SearchDiscoverWordBean;
import com.fendador.activity.search.bean.SearchDiscoverWordListBean;
import com.fendador.activity.search.bean.SearchExtendWordBean;
import com.fendador.activity.search.bean.SearchExtendWordListBean;
import com.fendador.activity.search.bean.SearchRecommendBean;
import com.fendador.activity.search.model.QueryLinkWordModel;
import com.fendador.activity.search.view.AysFlexBoxLayout;
import com.fendador.activity.signIn.SignInActivity;
import com.fendador.activity.thirdStore.ThirdStoreActivity;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.db.nearyby.DbHistSearch;
import com.fendador.entity.HistSerch;
import com.fendador.entity.ResponseBean;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.ChatUtil;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.fendador.util.activityutils.ActivityUtils;
import com.fendador.view.CustomDialog;
import com.analysys.ANSAutoPageTracker;
import com.analysys.AnalysysAgent;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SearchActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {
    /**
     * Static, so the value outlives this instance and is shared by later ones. initData sets it
     * from the origin type, and it is sent as the analytics $title and as the "pageTitle" extra.
     */
    private static String pageTitle = "";//页面标题
    /**
     * Only origin types 1 to 4 assign this, so for any other origin it keeps the value left by an
     * earlier instance, or this initial value on first use. registerPageUrl returns it, and
     * searchBtn_Click reports it as $url.
     */
    private static String pageOriginUrl = "isThinkAYSHomePage";//页面来源url
    /**
     * searchBtn_Click sets this to true only for type 3 (suggestion word). searchKeyCode reads it
     * after that call to decide whether to attach the category extras.
     */
    private boolean isThinkWords;//是否是联想词

    /**
     * Extras read in initData. A non-empty INTENT_KEY_SORT makes searchKeyCode hand the result
     * intent back to the caller instead of starting the result page.
     */
    public static final String INTENT_KEY_WORD = "word";
    public static final String INTENT_KEY_SEARCH_RECOMMEND = "search_recommend";
    public static final String INTENT_KEY_SORT = "sort";
    public static final String INTENT_KEY_ORIGIN_TYPE = "origin_type"; //搜索页入口来源
    private String sort;

    /**
     * Carousel or hint word passed in by the caller. It is shown only as the input hint and is
     * used when the user submits an empty box.
     */
    private SearchRecommendBean.SearchRecommendItemBean itemBean;
    /**
     * Discover word tapped last. It is set before searchBtn_Click runs so that type-4 analytics
     * can read its type and url.
     */
    private SearchDiscoverWordBean wordBean;
    /**
     * Static and mutated by searchBtn_Click (types 4 and 5 only), so other key-word types reuse
     * whatever value an earlier search left here.
     */
    private static String LINK_PAGE_URL = "";//链接页面地址
    /**
     * search_JumpOperator sets this to "活动页" before reporting, and types 4 and 5 reset it. Other
     * types reuse the previous value in both the analytics event and the result-page extras.
     */
    private static String LINK_PAGE_TYPE = "商品列表页";//链接页面类型:活动页/商品列表页

    /**
     * Set on every suggestion-row tap. It is sent only when the search is a suggestion word (type
     * 3).
     */
    private String first_Category_key_word; //搜索一级类目词
    /**
     * Assigned only when a sub-word is tapped and exists; tapping the main word leaves any earlier
     * value in place.
     */
    private String second_Category_key_word; //搜索二级类目词

    /**
     * Same list instance the discover adapter holds, so the callback clears and refills it and
     * then calls notifyDataSetChanged.
     */
    private final List<SearchDiscoverWordBean> searchDiscoverWordList = new ArrayList<>();
    private final Gson gson = new Gson();
    /**
     * Backing list of the suggestion adapter, refilled in place by getSearchExtendWord's callback.
     */
    private final List<SearchExtendWordBean> extendWordList = new ArrayList<>();

    private RecyclerView rvSearchDiscover, rvSearchExtendWord;
    private SearchDiscoverWordAdapter searchDiscoverWordAdapter;

    private SearchExtendWordAdapter searchExtendWordAdapter;

    private RelativeLayout rlSearchHistory;

    /**
     * Filled by queryLinkWord just before search_JumpOperator. The jump helpers read it later,
     * including after returning from login.
     */
    private LinkBean linkBean; //关键字跳转信息
    private AysFlexBoxLayout aysFlexBoxLayout;  //搜索历史标签流体布局
    private Context mContext;
    /**
     * Passed through unchanged to the result page as the "isHomeSearch" extra.
     */
    private boolean isHomeSearch;   //判断是否从首页搜索跳转
    private EditText etSearchKeyCode; // 搜索输入框
    private TextView tvSearch; // 搜索框按钮
    private ScrollView svParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData writes into the input box, history
        // layout and discover list that initView looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mContext = this;
        isHomeSearch = getIntent().getBooleanExtra("isHomeSearch", false);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cached link-word map each time the screen becomes visible. The request is
        // asynchronous, so a word chosen before it answers is checked against the previous cache.
        setLinkWordsCache();
    }

    /**
     * Finds the views and wires every listener: back, search button, keyboard search key, text
     * changes, history tags, history delete and suggestion-row clicks.
     */
    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        //右上按钮
        tvSearch = findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(this);

        svParent = findViewById(R.id.sv_parent);
        //输入框，搜索按钮
        etSearchKeyCode = findViewById(R.id.et_search_key_code);
        //键盘搜索键触发搜索按钮
        etSearchKeyCode.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                tvSearch.performClick();
                return true;
            }
            return false;
        });
        // Runs on every text change. Empty text hides the suggestion list (INVISIBLE keeps its
        // space) and shows the main scroll view; non-empty text issues a new suggestion request.
        etSearchKeyCode.addTextChangedListener(new AysTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String trim = etSearchKeyCode.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    rvSearchExtendWord.setVisibility(View.INVISIBLE);
                    svParent.setVisibility(View.VISIBLE);
                } else {
                    // While MyAplication.sortCondition is set, suggestions are not fetched,
                    // matching the direct-search path in queryLinkWord.
                    if (!TextUtils.isEmpty(MyAplication.sortCondition)) {
                        return;
                    }
                    getSearchExtendWord();
                }
            }
        });

        rlSearchHistory = findViewById(R.id.rl_search_history);
        TextView tvSearchHistoryTitle = findViewById(R.id.tv_search_history_title);
        tvSearchHistoryTitle.getPaint().setFakeBoldText(true);

        findViewById(R.id.iv_search_history_delete).setOnClickListener(this);

        aysFlexBoxLayout = findViewById(R.id.flex);
        // A tapped history tag is searched as type 1 (history word).
        aysFlexBoxLayout.setOnAysClickListener(key_word -> {
            //搜索关键词
            queryLinkWord(key_word, 1);
        });

        TextView tvSearchDiscoverTitle = findViewById(R.id.tv_search_discover_title);
        tvSearchDiscoverTitle.getPaint().setFakeBoldText(true);

        rvSearchDiscover = findViewById(R.id.rv_search_discover);
        // Nested scrolling is off so the grid scrolls together with the enclosing svParent instead
        // of on its own.
        rvSearchDiscover.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        rvSearchDiscover.setLayoutManager(gridLayoutManager);

        rvSearchExtendWord = findViewById(R.id.rv_search_extend_word);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvSearchExtendWord.setLayoutManager(linearLayoutManager);
        searchExtendWordAdapter = new SearchExtendWordAdapter(R.layout.item_search_hint_word_normal, extendWordList);
        rvSearchExtendWord.setAdapter(searchExtendWordAdapter);
        // Builds the search word from the row's main word plus the sub-word at tsh index 0, 1 or
        // 2, depending on which child view was tapped. For example, main word "milk" with tsh
        // ["powder","tea"] and a tap on tv_sub_word_2 gives "milktea", with second category "tea".
        searchExtendWordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Guards against a click position beyond the current list after it has been refilled.
            if (position >= extendWordList.size()) {
                return;
            }
            SearchExtendWordBean extendWordBean = extendWordList.get(position);
            if (extendWordBean == null) {
                return;
            }
            final int id = view.getId();
            StringBuilder word = new StringBuilder();
            word.append(TextUtils.isEmpty(extendWordBean.getWord()) ? "" : extendWordBean.getWord());
            first_Category_key_word = extendWordBean.getWord(); //获取 一级类目关键词
            if (id == R.id.tv_word) {
                DebugLog.d("搜索词==>>" + extendWordBean.getWord());
            } else if (id == R.id.tv_sub_word_1) {
                if (extendWordBean.getTsh() != null && extendWordBean.getTsh().size() > 0) {
                    String subWord = extendWordBean.getTsh().get(0);
                    // The sub-word is appended with no separator; a missing index leaves only the
                    // main word.
                    word.append(TextUtils.isEmpty(subWord) ? "" : subWord);
                    second_Category_key_word = subWord; //获取 2级类目关键词
                }
            } else if (id == R.id.tv_sub_word_2) {
                if (extendWordBean.getTsh() != null && extendWordBean.getTsh().size() > 1) {
                    String subWord = extendWordBean.getTsh().get(1);
                    word.append(TextUtils.isEmpty(subWord) ? "" : subWord);
                    second_Category_key_word = subWord; //获取 2级类目关键词
                }
            } else if (id == R.id.tv_sub_word_3) {
                if (extendWordBean.getTsh() != null && extendWordBean.getTsh().size() > 2) {
                    String subWord = extendWordBean.getTsh().get(2);
                    word.append(TextUtils.isEmpty(subWord) ? "" : subWord);
                    second_Category_key_word = subWord; //获取 2级类目关键词
                }
            }
            // Searched as type 3, so searchBtn_Click marks it as a suggestion word and
            // searchKeyCode adds both category extras.
            if (!TextUtils.isEmpty(word.toString())) {
                queryLinkWord(word.toString(), 3);
            }
        });
    }

    private void initData() {
        // The bean's word becomes only the hint, not the text, so the search button falls back to
        // it when the box is left empty.
        itemBean = (SearchRecommendBean.SearchRecommendItemBean) getIntent().getSerializableExtra(INTENT_KEY_SEARCH_RECOMMEND);
        if (itemBean != null) {
            etSearchKeyCode.setHint(TextUtils.isEmpty(itemBean.getWord()) ? "" : itemBean.getWord());
        }
        // Maps the entry source to the page title and origin url used by analytics. A missing
        // extra reads as 0 and takes the "pop" title without touching pageOriginUrl.
        int origin_type = getIntent().getIntExtra(INTENT_KEY_ORIGIN_TYPE, 0);
        if (origin_type == 1) {
            pageTitle = "首页-搜索";
            pageOriginUrl = "AYSHomePage";
        } else if (origin_type == 2) {
            pageTitle = "分类-搜索";
            pageOriginUrl = "AYSSortPage";
        } else if (origin_type == 3) {
            pageTitle = "搜索结果-搜索";
            pageOriginUrl = "AYSearchResultPage";
        } else if (origin_type == 4) {
            pageTitle = "商品列表-搜索";
            pageOriginUrl = "AYSProductListPage";
        } else {
            pageTitle = "pop-搜索";
        }

        String word = getIntent().getStringExtra(INTENT_KEY_WORD);
        if (!TextUtils.isEmpty(word)) {
            etSearchKeyCode.setText(word);
            // Puts the cursor after the prefilled word so typing continues at the end.
            etSearchKeyCode.setSelection(word.length());
        }
        sort = getIntent().getStringExtra(INTENT_KEY_SORT);

        // An empty or null history hides the whole history section; otherwise the tags are rebuilt
        // from the database.
        List<HistSerch> histList = DbHistSearch.getHistSerchAll();
        if (histList == null || histList.size() == 0) {
            rlSearchHistory.setVisibility(View.GONE);
        } else {
            LogUtils.json("histList111", new Gson().toJson(histList));
            rlSearchHistory.setVisibility(View.VISIBLE);
            List<String> serchList = new ArrayList<>();
            // Moves the entry matching the last searched word (the remark saved by
            // saveHistoryWords) to the front. For DB order [a,b,c] with remark "c", the list grows
            // to [a], then [a,b], then c is removed (absent) and inserted at 0, giving [c,a,b].
            for (HistSerch histSerch : histList) {
                if (histSerch.getContent().equals(MyPreference.getInstance(SearchActivity.this).getHistoryRemark())) {
                    String content = histSerch.getContent();
                    serchList.remove(content);
                    serchList.add(0, content);
                } else {
                    serchList.add(histSerch.getContent());
                }
            }
            aysFlexBoxLayout.setData(serchList);
        }

        searchDiscoverWordAdapter = new SearchDiscoverWordAdapter(R.layout.item_search_recommed, searchDiscoverWordList);//搜索界面猜你喜欢搜素
        // Type 1 words go through the link-word lookup as type 4. Type 2 words are reported first,
        // so searchBtn_Click sees wordBean and records an activity page, then jump through
        // ActivityUtils and are saved to history.
        searchDiscoverWordAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Must be assigned before searchBtn_Click, which reads wordBean for type-4 analytics.
            wordBean = searchDiscoverWordList.get(position);
            if (wordBean.getType() == 1) {//1搜索2链接（和首页金刚区链接跳转一样）
                queryLinkWord(wordBean.getWord(), 4);
            } else if (wordBean.getType() == 2) {
                searchBtn_Click(wordBean.getWord(), 4);
                ActivityUtils jump = new ActivityUtils(this, 9);
                jump.clickEvent(wordBean.getUrl(), wordBean.getUrl_type());
                saveHistoryWords(wordBean.getWord());
            }
        });
        rvSearchDiscover.setAdapter(searchDiscoverWordAdapter);

        // Discover words are requested once per creation, not on resume.
        searchDiscoverWord();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_search) {
            // Three cases: no input and no hint bean shows a toast; empty input with a hint bean
            // searches the hint word as type 5 according to its type; otherwise the typed text is
            // searched as type 6.
            String words = etSearchKeyCode.getText().toString().trim();
            if (itemBean == null && TextUtils.isEmpty(words)) {
                ToastUtil.showMsg(mContext, "请输入搜索内容");
            } else if (TextUtils.isEmpty(words)) {
                // A hint bean whose type is neither 1 nor 2 leaves the screen as it is.
                if (itemBean.getType() == 1) {//1搜索2链接（和首页金刚区链接跳转一样）
                    queryLinkWord(itemBean.getWord(), 5);
                } else if (itemBean.getType() == 2) {
                    searchBtn_Click(itemBean.getWord(), 5);
                    ActivityUtils jump = new ActivityUtils(this, 9);
                    jump.clickEvent(itemBean.getUrl(), itemBean.getUrl_type());
                    saveHistoryWords(itemBean.getWord());
                }
            } else {
                queryLinkWord(words, 6);
            }
        } else if (id == R.id.iv_search_history_delete) {
            // Clearing happens only after confirmation. It deletes every stored history row and
            // hides the section; the tag layout keeps its old data while hidden.
            new CustomDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("确定清空历史搜索数据吗？")
                    .setNegativeButton("确定", (dialog, which) -> {
                        DbHistSearch.deleteHistSearchAll();
                        rlSearchHistory.setVisibility(View.GONE);
                        dialog.dismiss();
                    })
                    .setPositiveButton("取消", (dialog, which) -> dialog.dismiss())
                    .create().show();
        }
        // Reports every click to the analytics probe after the click has been handled.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }


    /**
     * @Description : 获取搜索关键词及模块信息
     * @params : [key_word 关键词 key_word_type-关键词类型（1-历史词 2-纠错推荐词 ；3-联想词）]
     */
    private void queryLinkWord(String key_word, int key_word_type) {
        // While MyAplication.sortCondition is set, link-word lookup is skipped and every word
        // goes straight to the result list.
        if (!TextUtils.isEmpty(MyAplication.sortCondition)) {
            searchKeyCode(key_word, key_word_type);
            return;
        }

        // With a cached map, a word present in it is parsed into linkBean and routed to
        // search_JumpOperator, which still falls back to a plain search outside the activity
        // window. An absent word is searched directly, and a JSON error only logs and leaves the
        // screen open.
        if (!TextUtils.isEmpty(MyPreference.getInstance(SearchActivity.this).getQueryWords())) {
            try {
                JSONObject jsonObject = new JSONObject(MyPreference.getInstance(SearchActivity.this).getQueryWords());
                // The saved string is the wordListDetail object. Each key is a keyword, and its
                // value is an object mapped onto LinkBean.
                if (jsonObject.has(key_word)) {
                    String appJson = String.valueOf(jsonObject.getJSONObject(key_word.trim()));
                    linkBean = new Gson().fromJson(appJson, LinkBean.class); //关键字配置信息
                    search_JumpOperator(key_word, key_word_type);
                } else {
                    searchKeyCode(key_word, key_word_type);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Without any cache the word is searched directly, and a refresh is started so later
            // searches can use the map.
            searchKeyCode(key_word, key_word_type);
            setLinkWordsCache();
        }

    }

    /**
     * @Description : 缓存关键字数据，用于搜索跳转
     */
    private void setLinkWordsCache() {
        // Only a response with code 200 replaces the cache, and only with data.app.wordListDetail.
        // Any other code or a parse error keeps the previous cache.
        new QueryLinkWordModel(SearchActivity.this).getLinkWordModel(result -> {
            LogUtils.json("关键字数据列表结果", result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("code");
                if (code == 200) {
                    JSONObject dataObj = jsonObject.getJSONObject("data");

                    JSONObject appJson = dataObj.getJSONObject("app");
                    MyPreference.getInstance(SearchActivity.this).saveQueryWords(appJson.getJSONObject("wordListDetail").toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * @Description : 搜索跳转
     * @params : [key_word 关键词 key_word_type-关键词类型（1-历史词 2-纠错推荐词 ；3-联想词）]
     */
    private void search_JumpOperator(String key_word, int key_word_type) {
        // The configured link is used only inside its activity window; outside it, the word is
        // handled as a normal result-list search.
        if (isInActivityDate()) {
            //存到本地数据库
            saveHistoryWords(key_word);

            // Set before searchBtn_Click so the analytics event records an activity page.
            // LINK_PAGE_URL is left as it was.
            LINK_PAGE_TYPE = "活动页";
            searchBtn_Click(key_word, key_word_type);

            // appType 1 and 2 both open the mini program and 0 opens an in-app page. Any other
            // value only saves history and reports, leaving this screen open.
            if (linkBean.getAppType() == 1) { //跳转小程序
                Jump_smallRoutine();
            } else if (linkBean.getAppType() == 0) { //跳转app
                if (linkBean.getAppLinkEnum() == 1) { //跳转h5
                    Intent intent = new Intent(this, SortWebDetailActivity.class);
                    // When a parameter exists, the url is appUrl with appParam appended directly,
                    // for example "page?id=" plus "7" gives "page?id=7". Enum 2 builds the same
                    // url but opens a different web activity.
                    String weburl = !TextUtils.isEmpty(linkBean.getAppParam()) ? (linkBean.getAppUrl() + linkBean.getAppParam()) : linkBean.getAppUrl();
                    intent.putExtra("weburl", weburl);
                    startActivity(intent);
                    finish();
                } else if (linkBean.getAppLinkEnum() == 2) {
                    Intent intent = new Intent();
                    String webUrl = !TextUtils.isEmpty(linkBean.getAppParam()) ? (linkBean.getAppUrl() + linkBean.getAppParam()) : linkBean.getAppUrl();
                    intent.putExtra("weburl", webUrl);
                    intent.setClass(this, WebNewSortDetailActivity.class);
                    startActivity(intent);
                    finish();
                } else if (linkBean.getAppLinkEnum() == 3) { //跳转原生页面
                    // Native page codes are compared case-insensitively; a code matching no branch
                    // does nothing further.
                    String appUrl = linkBean.getAppUrl();
                    if (appUrl.equalsIgnoreCase("SPXQ")) { //商品详情
                        Intent intent = new Intent(this, GoodsDetailActivity.class);
                        intent.putExtra("sysno", linkBean.getAppParam());
                        startActivity(intent);
                        finish();
                    } else if (appUrl.equalsIgnoreCase("YMRZ")) { //母婴认证
                        // Login-gated targets start LoginActivity with their own request code.
                        // onActivityResult completes the jump when login returns 10009.
                        if (isLogin()) {
                            GoMotherPage();
                        } else {
                            //去登录页
                            startActivityForResult(new Intent(this, LoginActivity.class), 16);
                        }
                    } else if (appUrl.equalsIgnoreCase("XSQG")) { //限时抢购
                        Intent intent = new Intent();
                        // CLEAR_TOP with SINGLE_TOP reuses an existing instance already in the
                        // back stack instead of stacking a new one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.setClass(this, LimiteBuyActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (appUrl.equalsIgnoreCase("POPSY")) { //本地商城
                        Intent intent = new Intent();
                        intent.setClass(this, ThirdStoreActivity.class);
                        intent.putExtra("merchantCode", linkBean.getAppParam());
                        startActivity(intent);
                        finish();
                    } else if (appUrl.equalsIgnoreCase("SCSY")) { //首页
                        // Home is reached by simply closing this screen and returning to the
                        // previous one.
                        finish();
                    } else if (appUrl.equalsIgnoreCase("user")) { //我的
                        Intent intent = new Intent(SearchActivity.this, MainActivity.class);
                        intent.putExtra("enterMine", true);
                        startActivity(intent);
                        finish();
                    } else if (appUrl.equalsIgnoreCase("FJMD")) { //附近门店
                        Intent intent = new Intent(SearchActivity.this, NearbyStoresActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (appUrl.equalsIgnoreCase("ZXKF")) { //在线客服
                        if (isLogin()) {
                            goChat();
                        } else {
                            Intent intent = new Intent(SearchActivity.this, LoginActivity.class);
                            startActivityForResult(intent, 13);
                        }
                    } else if (appUrl.equalsIgnoreCase("couponcenter")) { //优惠券中心
                        // Unlike the other branches, this one does not finish, so the search
                        // screen stays in the back stack.
                        Intent intent = new Intent();
                        intent.setClass(this, CouponCenterListActivity.class);
                        startActivity(intent);
                    } else if (appUrl.equalsIgnoreCase("MS")) { //秒杀
                        Intent intent = new Intent();
                        intent.setClass(this, SeckillActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (appUrl.equalsIgnoreCase("CJLB")) { //抽奖列表
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.setClass(this, ActivitiesActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (appUrl.equalsIgnoreCase("JFQD")) { //积分签到
                        if (isLogin()) {
                            goSignActivity();
                        } else {
                            //去登录页
                            startActivityForResult(new Intent(SearchActivity.this, LoginActivity.class), 11);
                        }
                    } else if (appUrl.equalsIgnoreCase("CJXQ")) { //抽奖详情
                        if (isLogin()) {
                            goLuckDrawActivity();
                        } else {
                            //去登录页
                            startActivityForResult(new Intent(SearchActivity.this, LoginActivity.class), 12);
                        }
                    }
                }
            } else if (linkBean.getAppType() == 2) {
                Jump_smallRoutine();//统一跳转到小程序
            }
        } else {
            //搜索关键词
            searchKeyCode(key_word, key_word_type);
        }
    }

    //跳转母婴认证
    private void GoMotherPage() {
        // Also called from onActivityResult after login with request code 16.
        Intent intent = new Intent(this, MotherCertifiAct.class);
        startActivity(intent);
        finish();
    }

    //跳转在线客服
    private void goChat() {
        // Opens the customer-service chat through ChatUtil and closes the search screen.
        ChatUtil chatUtil = new ChatUtil(this);
        chatUtil.goChat("", "1", null);
        finish();
    }

    //跳转抽奖详情
    private void goLuckDrawActivity() {
        Intent intent = new Intent();
        // The lucky-draw id must be the integer form of appParam; linkBean still holds the entry
        // chosen before any login round trip.
        intent.putExtra("id", Integer.parseInt(linkBean.getAppParam()));
        intent.setClass(this, LuckDrawActivity.class);
        startActivity(intent);
        finish();
    }

    //跳转签到页面
    private void goSignActivity() {
        Intent intent = new Intent(SearchActivity.this, SignInActivity.class);
        // An empty parameter is passed as an empty string rather than null.
        intent.putExtra("signTime", !TextUtils.isEmpty(linkBean.getAppParam()) ? linkBean.getAppParam() : "");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Opens a mini program through the WeChat Open SDK. It uses linkBean's mini app id when set,
     * otherwise the fixed default, and builds the path the same way as the web links.
     */
    private void Jump_smallRoutine() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        String miniId = !TextUtils.isEmpty(linkBean.getMiniAppId()) ? linkBean.getMiniAppId() : "YOUR_MINI_PROGRAM_ID";
        req.userName = miniId; // 填小程序原始id
        if (!TextUtils.isEmpty(linkBean.getAppParam())) {
            req.path = linkBean.getAppUrl() + linkBean.getAppParam();
        } else {
            req.path = linkBean.getAppUrl();
        }
        req.miniprogramType = AYSHttpUrlStr.miniProgramType;// 可选打开 开发版，体验版和正式版
        // The screen closes right after sending, whatever the send result is.
        api.sendReq(req);
        finish();
    }


    /**
     * Order matters here: searchBtn_Click sets isThinkWords, which is read when the extras are
     * built below, so moving the intent code above it would send a stale flag.
     */
    private void searchKeyCode(String key_word, int key_word_type) {
        saveHistoryWords(key_word);

        searchBtn_Click(key_word, key_word_type);

        Intent intent = new Intent(mContext, SortGridDetailActivity.class);
        intent.putExtra("keyword", key_word); //搜索词
        intent.putExtra("key_word_type", key_word_type); //搜索词类型
        intent.putExtra("LINK_PAGE_URL", LINK_PAGE_URL); //链接页面地址
        intent.putExtra("LINK_PAGE_TYPE", LINK_PAGE_TYPE); //链接页面类型:活动页/商品列表页
        intent.putExtra("pageTitle", pageTitle);
        if (isThinkWords) {
            intent.putExtra("first_category_key_word", first_Category_key_word); //搜索词
            intent.putExtra("second_category_key_word", second_Category_key_word); //搜索词
        }
        intent.putExtra("isHomeSearch", isHomeSearch);
        // A non-empty sort extra means the caller wants the search back: the intent is returned
        // with result code 10010 instead of being started. Either way this screen closes.
        if (!TextUtils.isEmpty(sort)) {
            setResult(10010, intent);
        } else {
            startActivity(intent);
        }
        finish();
    }

    /**
     * 保存历史记录的词
     */
    private void saveHistoryWords(String key_word) {
        // Inserts a row only for a non-empty word not already stored, so history holds no
        // duplicates. The remark is updated in every case, and initData shows that word first.
        HistSerch storedWord = DbHistSearch.getHistSearchItem(key_word);
        if (!TextUtils.isEmpty(key_word) && storedWord == null) {
            HistSerch bean = new HistSerch();
            bean.setContent(key_word);
            DbHistSearch.saveHistSearchAll(bean);
        }
        MyPreference.getInstance(SearchActivity.this).saveHistoryRemark(key_word);
    }

    /**
     * Sends the search_btn_click analytics event. Types 1 to 6 map to a key_word_type label, and
     * any other type omits that property.
     */
    private void searchBtn_Click(String key_word, int key_word_type) {
        String remarkType = "";
        if (key_word_type == 1) {  //1-历史词
            remarkType = "历史词";
        } else if (key_word_type == 2) {  //2-纠错推荐词
            remarkType = "纠错推荐词";
        } else if (key_word_type == 3) {  //3-联想词
            remarkType = "联想词";
        } else if (key_word_type == 4) { //搜索发现推荐词
            remarkType = "搜索发现推荐词";
        } else if (key_word_type == 5) {// 轮播词
            remarkType = "轮播词";
        } else if (key_word_type == 6) {// 输入词
            remarkType = "输入词";
        }
        Map<String, Object> properties = new HashMap<>();
        properties.put("$title", pageTitle);
        properties.put("$url", pageOriginUrl);
        // For discover words (type 4), a link-type word marks an activity page with its own url;
        // otherwise the origin url with a product-list type is used. For example, a type-2 bean
        // with url "U" yields "活动页" and "U".
        if (key_word_type == 4) { //搜索发现推荐词
            if (wordBean != null && wordBean.getType() == 2) {
                LINK_PAGE_TYPE = "活动页";
                LINK_PAGE_URL = wordBean.getUrl();
            } else {
                LINK_PAGE_URL = pageOriginUrl;
                LINK_PAGE_TYPE = "商品列表页";
            }
        }
        // The same rule applied to the carousel bean for type 5.
        if (key_word_type == 5) { //轮播词
            if (itemBean != null && itemBean.getType() == 2) {
                LINK_PAGE_TYPE = "活动页";
                LINK_PAGE_URL = itemBean.getUrl();
            } else {
                LINK_PAGE_URL = pageOriginUrl;
                LINK_PAGE_TYPE = "商品列表页";
            }
        }
        properties.put("link_page_url", LINK_PAGE_URL);
        AnalysysUtils.putData(properties, "link_page_type", LINK_PAGE_TYPE);
        if (!TextUtils.isEmpty(key_word)) {
            properties.put("key_word", key_word);
        }

        if (!TextUtils.isEmpty(remarkType)) {
            properties.put("key_word_type", remarkType);
        }
        // Side effect that searchKeyCode relies on; the category properties are added only when
        // non-empty.
        isThinkWords = key_word_type == 3; //true-联想词
        if (isThinkWords) {
            if (!TextUtils.isEmpty(first_Category_key_word)) {
                AnalysysUtils.putData(properties, "first_category_key_word", first_Category_key_word);
            }
            if (!TextUtils.isEmpty(second_Category_key_word)) {
                AnalysysUtils.putData(properties, "second_category_key_word", second_Category_key_word);
            }
        }
        AnalysysAgent.track(this, "search_btn_click", properties);
    }

    /**
     * 获取搜索联想词
     */
    private void getSearchExtendWord() {
        String wordText = etSearchKeyCode.getText().toString().trim();
        String user_id = MyPreference.getInstance(mContext).getMemberID();
        // Empty text sends no request, although the member id has already been read.
        if (TextUtils.isEmpty(wordText)) {
            return;
        }
        RequestParams searchRequestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "sehService/searchService/newSearch/search/extendWord");
        try {
            JSONObject mJSONObject = new JSONObject();
            mJSONObject.put("word", wordText);
            // The member id is sent only when personalised recommendation is enabled in
            // preferences.
            if (MyPreference.getInstance(mContext).getContentRecommend()) {//开启个性化推荐时才传个人相关信息给后台
                mJSONObject.put("user_id", user_id);
            }

            RequestUtils mRequestUtils = new RequestUtils(mContext, searchRequestParams);
            // The JSON body is wrapped by RequestUtils together with the service method name
            // before being posted.
            String requestParams = mRequestUtils.prepareReq(mJSONObject.toString(), "searchService.newSearch.search.extendWord");
            DebugLog.d("requestParams==>>" + requestParams);
            searchRequestParams.setBodyContent(requestParams);
            searchRequestParams.setAsJsonContent(true);

            LogUtils.i("获取搜索联想词", searchRequestParams.getUri());
            LogUtils.json("获取搜索联想词请求json", requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        x.http().post(searchRequestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                // Cleared first, so an empty reply or a parse failure leaves no stale rows behind.
                extendWordList.clear();
                try {
                    final ResponseBean<SearchExtendWordListBean> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<SearchExtendWordListBean>>() {
                    }.getType());
                    final SearchExtendWordListBean data = (responseBean == null || !responseBean.isSuccess()) ? null : responseBean.getData();
                    // With no rows, the main scroll view returns and the list is removed (GONE);
                    // with rows, the scroll view becomes INVISIBLE and the list is filled.
                    if (data == null || data.getList() == null || data.getList().size() == 0) {
                        svParent.setVisibility(View.VISIBLE);
                        rvSearchExtendWord.setVisibility(View.GONE);
                    } else {
                        svParent.setVisibility(View.INVISIBLE);
                        rvSearchExtendWord.setVisibility(View.VISIBLE);
                        extendWordList.addAll(data.getList());
                    }
                    searchExtendWordAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    svParent.setVisibility(View.VISIBLE);
                    rvSearchExtendWord.setVisibility(View.GONE);
                    searchExtendWordAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error only logs, so the views keep whatever state the last reply left.
                if (ex != null) {
                    DebugLog.d("onError==>>" + ex.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取搜索发现 (猜你喜欢)
     */
    private void searchDiscoverWord() {
        // Requests the discover words and refills the grid. The body is an empty JSON object
        // unless personalised recommendation is enabled.
        String user_id = MyPreference.getInstance(mContext).getMemberID();
        RequestParams searchRequestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "sehService/searchService/newSearch/search/discoverWord");
        try {
            JSONObject mJSONObject = new JSONObject();
            if (MyPreference.getInstance(mContext).getContentRecommend()) {//开启个性化推荐时才传个人相关信息给后台
                mJSONObject.put("user_id", user_id);
            }
            RequestUtils mRequestUtils = new RequestUtils(mContext, searchRequestParams);
            String requestParams = mRequestUtils.prepareReq(mJSONObject.toString(), "searchService.newSearch.search.discoverWord");
            DebugLog.d("requestParams==>>" + requestParams);
            searchRequestParams.setBodyContent(requestParams);
            searchRequestParams.setAsJsonContent(true);

            LogUtils.i("获取搜索发现词", searchRequestParams.getUri());
            LogUtils.json("获取搜索发现词请求json", requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        x.http().post(searchRequestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    final ResponseBean<SearchDiscoverWordListBean> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<SearchDiscoverWordListBean>>() {
                    }.getType());
                    // Cleared only after parsing succeeds, so a parse exception keeps the previous
                    // list; on first load that list is empty.
                    searchDiscoverWordList.clear();
                    if (responseBean != null && responseBean.isSuccess()) {
                        final SearchDiscoverWordListBean data = responseBean.getData();
                        if (data != null && data.getList() != null && data.getList().size() != 0) {
                            searchDiscoverWordList.addAll(data.getList());
                        }
                    }
                    searchDiscoverWordAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (ex != null) {
                    DebugLog.d("onError==>>" + ex.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 是否在活动时间内
     */
    private boolean isInActivityDate() {
        Date strActivityStartDateTime;
        Date strActivityEndDateTime;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date curDateTime = new Date();
        strActivityStartDateTime = null;
        strActivityEndDateTime = null;
        try {
            strActivityStartDateTime = df.parse(linkBean.getActivityStartDate());
            strActivityEndDateTime = df.parse(linkBean.getActivityEndDate());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 活动时间解析失败时按不在活动时间内处理
        if (strActivityStartDateTime == null || strActivityEndDateTime == null) {
            return false;
        }
        return curDateTime.after(strActivityStartDateTime) && curDateTime.before(strActivityEndDateTime);//（开始时间<curDateTime<结束时间）curDateTime:当前时间
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("$title", pageTitle);
        return properties;
    }

    @Override
    public String registerPageUrl() {
        return pageOriginUrl;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == 10009){
            goSignActivity();
        }else if (requestCode == 12 && resultCode == 10009){
            goLuckDrawActivity();
        }else if (requestCode == 13 && resultCode == 10009){
            goChat();
        }else if(requestCode == 16 && resultCode == 10009){ //母婴认证登录
            GoMotherPage();
        }
    }
}
