/*
 * Implements the search screen. It has a keyword box, a history flex layout read from the local
 * search-history database, a two-column grid of discovery words, and a suggestion list fetched as
 * the user types. Each path that picks a keyword sends a "search_btn_click" analytics event
 * carrying the page title and URL. If a sort extra was passed in, it then returns the keyword with
 * result code 10010; otherwise it opens SortGridDetailActivity. Either way the screen finishes.
 * onCreate runs initView before initData, so the listeners already exist when initData fills the
 * box and the lists.
 */
package com.fendador.activity.search;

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
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.SortGridDetailActivity;
import com.fendador.activity.nearbyStores.utils.AysTextWatcher;
import com.fendador.activity.search.adapter.SearchDiscoverWordAdapter;
import com.fendador.activity.search.adapter.SearchExtendWordAdapter;
import com.fendador.activity.search.bean.SearchDiscoverWordBean;
import com.fendador.activity.search.bean.SearchDiscoverWordListBean;
import com.fendador.activity.search.bean.SearchExtendWordBean;
import com.fendador.activity.search.bean.SearchExtendWordListBean;
import com.fendador.activity.search.bean.SearchRecommendBean;
import com.fendador.activity.search.view.AysFlexBoxLayout;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.db.nearyby.DbHistSearch;
import com.fendador.entity.HistSerch;
import com.fendador.entity.ResponseBean;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.util.AYSHttpUrlStr;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {

    /**
     * Intent extra keys read in initData: a serializable recommended-hint bean, a prefilled word,
     * a sort value that switches the screen into return-a-result mode, and an int origin type from
     * 1 to 4 that picks the analytics page title and URL.
     */
    public static final String INTENT_KEY_SEARCH_RECOMMEND = "search_recommend";
    public static final String INTENT_KEY_WORD = "word";
    public static final String INTENT_KEY_SORT = "sort";
    public static final String INTENT_KEY_ORIGIN_TYPE = "origin_type";

    private Context mContext;

    private EditText etSearchKeyCode;
    private RelativeLayout rlSearchHistory;
    private RecyclerView rvSearchExtendWord;
    private AysFlexBoxLayout aysFlexBoxLayout;
    private RecyclerView rvSearchDiscover;
    private TextView tvSearch;
    private ScrollView svParent;

    /**
     * Recommended hint from the caller. When present, its word is shown as the box hint, and the
     * search button uses it if the box is left empty.
     */
    private SearchRecommendBean.SearchRecommendItemBean itemBean;
    private String SearcherkeyWord;
    /**
     * A non-empty value means the caller wants a result. Every search path then calls
     * setResult(10010) and finishes instead of opening the product list.
     */
    private String sort;
    /**
     * Last history word tapped. It is also saved as the history remark, so initData can put it
     * first on the next visit.
     */
    private String ClikeText;
    /**
     * Category words sent with suggestion-click analytics. Because they are fields, a tap that
     * does not set one reports the value left by an earlier tap on this screen.
     */
    private String first_Category_key_word, second_Category_key_word;

    /**
     * Static, so the values initData sets are shared by all instances and outlive the screen. The
     * fallback branch in initData resets only the title, leaving the URL from the last assignment.
     */
    private static String pageOriginUrl = "AYSHomePage";
    private static String pageTitle = "搜索";

    /**
     * Backing lists handed to the adapters. Callbacks clear and refill them in place and then call
     * notifyDataSetChanged, so the adapters keep seeing the same list objects.
     */
    private final List<SearchDiscoverWordBean> searchDiscoverWordList = new ArrayList<>();
    private SearchDiscoverWordAdapter searchDiscoverWordAdapter;
    private final Gson gson = new Gson();
    private final List<SearchExtendWordBean> extendWordList = new ArrayList<>();
    private SearchExtendWordAdapter searchExtendWordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mContext = this;
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);

        tvSearch = findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(this);
        svParent = findViewById(R.id.sv_parent);

        etSearchKeyCode = findViewById(R.id.et_search_key_code);
        // The keyboard's search action is routed through the search button's click, so both share
        // the logic in onClick.
        etSearchKeyCode.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                tvSearch.performClick();
                return true;
            }
            return false;
        });
        etSearchKeyCode.addTextChangedListener(new AysTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed empty text hides the suggestions and shows history and discovery again.
                // Any non-empty change starts a new suggestion request.
                if (TextUtils.isEmpty(etSearchKeyCode.getText().toString().trim())) {
                    rvSearchExtendWord.setVisibility(View.INVISIBLE);
                    svParent.setVisibility(View.VISIBLE);
                } else {
                    // With the "isThink" extra set to true, typing never requests suggestions.
                    boolean isThink = getIntent().getBooleanExtra("isThink", false);
                    if (isThink) {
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
        aysFlexBoxLayout.setOnAysClickListener(word -> {
            ClikeText = word;

            // Saving the tapped word as the remark makes initData move it to the front of history
            // next time.
            MyPreference.getInstance(this).saveHistoryRemark(ClikeText);

            Map<String, Object> properties = new HashMap<>();
            properties.put("$title", pageTitle);
            properties.put("$url", pageOriginUrl);
            AnalysysUtils.putData(properties, "key_word", word);
            properties.put("key_word_type", "历史词");

            AnalysysAgent.track(mContext, "search_btn_click", properties);
            // Same split as searchKeyCode: return the keyword to the caller or open the product
            // list. Here key_word_type is the int 1, whereas searchKeyCode sends a text label.
            if (!TextUtils.isEmpty(sort)) {
                Intent intent = new Intent();

                intent.putExtra("keyword", word);
                intent.putExtra("key_word_type", 1);
                setResult(10010, intent);
                finish();
            } else {
                Intent intent = new Intent(mContext, SortGridDetailActivity.class);
                intent.putExtra("keyword", word);
                intent.putExtra("key_word_type", 1);
                mContext.startActivity(intent);
                finish();
            }
        });
        TextView tvSearchDiscoverTitle = findViewById(R.id.tv_search_discover_title);
        tvSearchDiscoverTitle.getPaint().setFakeBoldText(true);
        rvSearchDiscover = findViewById(R.id.rv_search_discover);
        rvSearchDiscover.setNestedScrollingEnabled(false);
        // Discovery words are laid out two per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        rvSearchDiscover.setLayoutManager(manager);
        rvSearchExtendWord = findViewById(R.id.rv_search_extend_word);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvSearchExtendWord.setLayoutManager(layoutManager);
        searchExtendWordAdapter = new SearchExtendWordAdapter(R.layout.item_search_hint_word_normal, extendWordList);
        rvSearchExtendWord.setAdapter(searchExtendWordAdapter);
        searchExtendWordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The click position and item are checked because network callbacks clear and refill
            // this list.
            if (position >= extendWordList.size()) return;
            SearchExtendWordBean searchExtendWordBean = extendWordList.get(position);
            if (searchExtendWordBean == null) return;
            StringBuilder analysisWord = new StringBuilder();
            int id = view.getId();
            // The keyword is the main word followed directly by the chosen sub word, with no
            // separator. For word "phone" with tsh ["case","charger"], tapping tv_sub_word_2 gives
            // "phonecharger", while tapping tv_word gives just "phone".
            analysisWord.append(TextUtils.isEmpty(searchExtendWordBean.getWord()) ? "" : searchExtendWordBean.getWord());
            if (id == R.id.tv_word) {
                first_Category_key_word = searchExtendWordBean.getWord();
                DebugLog.d("搜索词==>>" + searchExtendWordBean.getWord());
            } else if (id == R.id.tv_sub_word_1) {
                // Each sub-word view reads index 0, 1 or 2 of tsh only when the list is long
                // enough; otherwise the keyword stays the main word alone.
                if (searchExtendWordBean.getTsh() != null && searchExtendWordBean.getTsh().size() > 0) {
                    String subWord1 = searchExtendWordBean.getTsh().get(0);
                    analysisWord.append(TextUtils.isEmpty(subWord1) ? "" : subWord1);
                    second_Category_key_word = subWord1;
                }
            } else if (id == R.id.tv_sub_word_2) {
                if (searchExtendWordBean.getTsh() != null && searchExtendWordBean.getTsh().size() > 1) {
                    String subWord2 = searchExtendWordBean.getTsh().get(1);
                    analysisWord.append(TextUtils.isEmpty(subWord2) ? "" : subWord2);
                    second_Category_key_word = subWord2;
                }
            } else if (id == R.id.tv_sub_word_3) {
                if (searchExtendWordBean.getTsh() != null && searchExtendWordBean.getTsh().size() > 2) {
                    String subWord3 = searchExtendWordBean.getTsh().get(2);
                    analysisWord.append(TextUtils.isEmpty(subWord3) ? "" : subWord3);
                    second_Category_key_word = subWord3;
                }
            }
            // When both main and sub word are empty, the tap does nothing at all.
            if (!TextUtils.isEmpty(analysisWord)) {
                Map<String, Object> properties = new HashMap<>();
                AnalysysUtils.putData(properties, "$title", pageTitle);
                AnalysysUtils.putData(properties, "key_word", analysisWord.toString());
                AnalysysUtils.putData(properties, "first_category_key_word", first_Category_key_word);
                AnalysysUtils.putData(properties, "second_category_key_word", second_Category_key_word);
                AnalysysUtils.putData(properties, "link_page_type", "商品列表页");
                AnalysysUtils.putData(properties, "$url", pageOriginUrl);
                properties.put("key_word_type", "联想词");
                AnalysysAgent.track(mContext, "search_btn_click", properties);

                // The combined keyword goes into history only if no entry with the same content
                // exists yet.
                HistSerch item = DbHistSearch.getHistSearchItem(analysisWord.toString());
                if (item == null) {
                    HistSerch histSerch = new HistSerch();
                    histSerch.setContent(analysisWord.toString());
                    DbHistSearch.saveHistSearchAll(histSerch);
                }
                // Return or navigate as for history taps, with key_word_type sent as the int 2.
                if (!TextUtils.isEmpty(sort)) {
                    Intent intent = new Intent();

                    intent.putExtra("keyword", analysisWord.toString());
                    intent.putExtra("key_word_type", 2);
                    setResult(10010, intent);
                    finish();
                } else {
                    Intent intent = new Intent(mContext, SortGridDetailActivity.class);
                    intent.putExtra("key_word_type", 2);
                    intent.putExtra("keyword", analysisWord.toString());
                    mContext.startActivity(intent);
                    finish();
                }
            }
        });
    }

    private void initData() {
        // May be null when the caller passed no hint; later code checks for that.
        itemBean = (SearchRecommendBean.SearchRecommendItemBean) getIntent().getSerializableExtra(INTENT_KEY_SEARCH_RECOMMEND);
        if (itemBean != null) {
            etSearchKeyCode.setHint(TextUtils.isEmpty(itemBean.getWord()) ? "" : itemBean.getWord());
        }
        // Origin types 1 to 4 each set both title and URL. Any other value, including the default
        // 0, sets only the title.
        int originType = getIntent().getIntExtra(INTENT_KEY_ORIGIN_TYPE, 0);
        if (originType == 1) {
            pageTitle = "首页-搜索";
            pageOriginUrl = "AYSHomePage";
        } else if (originType == 2) {
            pageTitle = "分类-搜索";
            pageOriginUrl = "AYSSortPage";
        } else if (originType == 3) {
            pageTitle = "搜索结果-搜索";
            pageOriginUrl = "AYSearchResultPage";
        } else if (originType == 4) {
            pageTitle = "商品列表-搜索";
            pageOriginUrl = "AYSProductListPage";
        } else {
            pageTitle = "搜索";
        }
        String word = getIntent().getStringExtra(INTENT_KEY_WORD);
        if (!TextUtils.isEmpty(word)) {
            // setText here fires the text watcher added in initView, so a prefilled word also
            // triggers a suggestion request unless isThink is set.
            etSearchKeyCode.setText(word);
            etSearchKeyCode.setSelection(word.length());
        }
        // Read after the box is filled, but before any click can use it.
        sort = getIntent().getStringExtra(INTENT_KEY_SORT);

        List<HistSerch> histList = DbHistSearch.getHistSerchAll();
        // A null or empty history hides the whole history section.
        if (histList == null || histList.size() == 0) {
            //没有数据
            rlSearchHistory.setVisibility(View.GONE);
        } else {
            LogUtils.json("histList111", new Gson().toJson(histList));
            rlSearchHistory.setVisibility(View.VISIBLE);
            ArrayList<String> contentList = new ArrayList<>();
            Iterator<HistSerch> iterator = histList.iterator();
            while (iterator.hasNext()) {
                HistSerch item = iterator.next();
                // Entries keep database order, except the one matching the saved remark, which
                // moves to index 0. Example: [a, b, c] with remark "b" becomes [b, a, c]. The
                // remove keeps a single copy when the remark appears twice: [b, a, b] becomes [b,
                // a].
                if (item.getContent().equals(MyPreference.getInstance(this).getHistoryRemark())) {
                    String content = item.getContent();
                    contentList.remove(content);
                    contentList.add(0, content);
                    continue;
                }
                contentList.add(item.getContent());
            }
            aysFlexBoxLayout.setData(contentList);
        }
        searchDiscoverWordAdapter = new SearchDiscoverWordAdapter(R.layout.item_search_recommed, searchDiscoverWordList);
        // Type 1 runs a keyword search labelled as recommended. Type 2 opens the bean's URL
        // through ActivityUtils. Other types only send the analytics event, which is tracked after
        // navigation starts.
        searchDiscoverWordAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchDiscoverWordBean bean = searchDiscoverWordList.get(position);
            if (bean.getType() == 1) {
                searchKeyCode(bean.getWord(), 2);
            } else if (bean.getType() == 2) {
                ActivityUtils activityUtils = new ActivityUtils(this, 9);
                activityUtils.clickEvent(bean.getUrl(), bean.getUrl_type());
            }
            Map<String, Object> properties = new HashMap<>();
            properties.put("$title", pageTitle);
            properties.put("$url", pageOriginUrl);
            AnalysysUtils.putData(properties, "key_word", bean.getWord());
            properties.put("key_word_type", "搜索发现推荐词");
            AnalysysAgent.track(SearchActivity.this, "search_btn_click", properties);
        });
        rvSearchDiscover.setAdapter(searchDiscoverWordAdapter);
        // Fetched only after the adapter is attached, so the response can refill the grid.
        searchDiscoverWord();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_search) {
            String keyCode = etSearchKeyCode.getText().toString().trim();
            // Without a hint, non-empty trimmed text is searched as typed input, and empty text
            // shows a toast. With a hint, typed text still wins. If the text is empty, a type 1
            // hint searches its word and a type 2 hint opens its URL.
            if (itemBean == null) {
                if (! TextUtils.isEmpty(keyCode)) {
                    searchKeyCode(keyCode, 4);
                } else {
                    ToastUtil.showMsg(mContext, "请输入搜索内容");
                }
            } else {
                if (TextUtils.isEmpty(keyCode)) {
                    if (itemBean.getType() == 1) {
                        searchKeyCode(itemBean.getWord(), 2);
                    } else if (itemBean.getType() == 2) {
                        ActivityUtils activityUtils = new ActivityUtils(this, 9);
                        activityUtils.clickEvent(itemBean.getUrl(), itemBean.getUrl_type());
                    }
                } else {
                    searchKeyCode(keyCode, 4);
                }
            }
        } else if (id == R.id.iv_search_history_delete) {
            // The confirm action is wired to the negative button. It deletes all history rows and
            // hides the section; the flex layout keeps its words, only hidden.
            new CustomDialog.Builder(mContext).setTitle("提示").setMessage("确定清空历史搜索数据吗？").setNegativeButton("确定", (dialog, which) -> {
                DbHistSearch.deleteHistSearchAll();
                rlSearchHistory.setVisibility(View.GONE);
                dialog.dismiss();
            }).setPositiveButton("取消", (dialog, which) -> dialog.dismiss()).create().show();
        }

        // Every click, including back, is reported to the auto-tracking helper after it is
        // handled.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }
    /**
     * Maps type to an analytics label: 1 is history, 2 is recommended, 3 is suggested, anything
     * else is typed input. Shown callers pass 2 and 4. The keyword is stored in history when it is
     * non-empty and not already present. The method then tracks the event and either returns the
     * keyword or opens the product list, with key_word_type as the label string.
     */
    private void searchKeyCode(String keyCode, int type) {
        HistSerch item = DbHistSearch.getHistSearchItem(keyCode);
        if (! TextUtils.isEmpty(keyCode) && item == null) {
            HistSerch histSearch = new HistSerch();
            histSearch.setContent(keyCode);
            DbHistSearch.saveHistSearchAll(histSearch);
        }

        // The remark is saved on every call, so the next visit lists this keyword first if it is
        // in history.
        MyPreference.getInstance(this).saveHistoryRemark(keyCode);
        String keyWordType;
        if (type == 1) {
            keyWordType = "历史词";
        } else if (type == 2) {
            keyWordType = "推荐词";
        } else if (type == 3) {
            keyWordType = "联想词";
        } else {
            keyWordType = "输入词";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("$title", pageTitle);
        map.put("$url", pageOriginUrl);
        map.put("key_word", keyCode);
        map.put("key_word_type", keyWordType);
        AnalysysAgent.track(SearchActivity.this, "search_btn_click", map);
        if (! TextUtils.isEmpty(sort)) {
            Intent intent = new Intent();
            intent.putExtra("keyword", keyCode);
            intent.putExtra("key_word_type", keyWordType);
            setResult(10010, intent);
            finish();
        } else {
            Intent intent = new Intent(mContext, SortGridDetailActivity.class);
            intent.putExtra("keyword", keyCode);
            intent.putExtra("key_word_type", keyWordType);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 获取搜索联想词
     */
    private void getSearchExtendWord() {

        // The trimmed box text is the query; an empty query returns before any request is built.
        String word = etSearchKeyCode.getText().toString().trim();
        String user_id = MyPreference.getInstance(mContext).getMemberID();
        if (TextUtils.isEmpty(word)) return;
        RequestParams params;
        String requestParams;
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "sehService/searchService/newSearch/search/extendWord";
        params = new RequestParams(url);
        try {
            JSONObject searchExtendWordJsonObject = new JSONObject();
            searchExtendWordJsonObject.put("word", word);
            // The member id goes into the body only when the content-recommend preference is on.
            if (MyPreference.getInstance(mContext).getContentRecommend()){
                searchExtendWordJsonObject.put("user_id", user_id);
            }
            // prepareReq turns the JSON and the service name into the body string that is posted
            // as JSON.
            requestParams = new RequestUtils(mContext, params).prepareReq(searchExtendWordJsonObject.toString(), "searchService.newSearch.search.extendWord");

            DebugLog.d("requestParams==>>" + requestParams);

            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);

            LogUtils.i("获取搜索联想词", params.getUri());
            LogUtils.json("获取搜索联想词请求json", requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Each keystroke posts its own request, and each success replaces the whole list. The list
        // therefore shows whichever response arrived last.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);

                // Cleared before parsing, so a failed or empty response never leaves old
                // suggestions visible.
                extendWordList.clear();
                try {
                    ResponseBean<SearchExtendWordListBean> bean = gson.fromJson(result, new TypeToken<ResponseBean<SearchExtendWordListBean>>() {
                    }.getType());
                    // An unsuccessful response, missing data and an empty list are handled alike:
                    // hide suggestions and show history and discovery.
                    SearchExtendWordListBean data = (bean == null || ! bean.isSuccess()) ? null : bean.getData();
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
                    // A parse failure falls back the same way, and the adapter is refreshed so the
                    // cleared list is drawn.
                    svParent.setVisibility(View.VISIBLE);
                    rvSearchExtendWord.setVisibility(View.GONE);
                    searchExtendWordAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors are only logged; the views keep whatever state they had.
                if (ex != null) DebugLog.d("onError==>>" + ex.getMessage());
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
     * 获取搜索发现词
     */
    private void searchDiscoverWord() {

        String user_id = MyPreference.getInstance(mContext).getMemberID();
        RequestParams params;
        String requestParams;
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "sehService/searchService/newSearch/search/discoverWord";
        params = new RequestParams(url);
        try {
            JSONObject searchDiscoverWordJsonObject = new JSONObject();
            // The discovery request body holds only the optional member id, under the same
            // preference rule as suggestions.
            if (MyPreference.getInstance(mContext).getContentRecommend()){
                searchDiscoverWordJsonObject.put("user_id", user_id);
            }
            requestParams = new RequestUtils(mContext, params).prepareReq(searchDiscoverWordJsonObject.toString(), "searchService.newSearch.search.discoverWord");

            DebugLog.d("requestParams==>>" + requestParams);

            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);

            LogUtils.i("获取搜索发现词", params.getUri());
            LogUtils.json("获取搜索发现词请求json", requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);

                try {
                    ResponseBean<SearchDiscoverWordListBean> bean = gson.fromJson(result, new TypeToken<ResponseBean<SearchDiscoverWordListBean>>() {
                    }.getType());
                    // Cleared after parsing, so a parse exception leaves the previous words in
                    // place, while an unsuccessful response empties the grid.
                    searchDiscoverWordList.clear();
                    if (bean != null && bean.isSuccess()) {
                        SearchDiscoverWordListBean data = bean.getData();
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
                if (ex != null) DebugLog.d("onError==>>" + ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        // The automatic page tracker reads the static title set in initData. registerPageUrl does
        // the same for the URL.
        Map<String, Object> properties = new HashMap<>();
        properties.put("$title", pageTitle);
        return properties;
    }

    @Override
    public String registerPageUrl() {
        return pageOriginUrl;
    }
}
