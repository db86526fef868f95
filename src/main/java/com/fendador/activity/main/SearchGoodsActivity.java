/*
 * Runs the search entry screen, which shows hot words, the saved search history and, while text is
 * typed, server suggestions, then turns a chosen keyword into a search. A keyword either starts
 * SortGridDetailActivity, or, when the caller passed a non-empty "sort" extra, goes back to the
 * caller under result code 10010; in both cases this screen finishes. Hot words come from the
 * server when the network is up and are cached in DbHotWord; when it is down, the cache is read
 * instead. History lives in DbHistSearch and is drawn into two flow layouts whose visibility btn_V
 * swaps. The "origin_type" extra picks the page title and origin sent with every analytics event.
 */
package com.fendador.activity.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.HotWordGridAdpter;
import com.fendador.activity.adpter.ObscureAdpter;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.db.nearyby.DbHistSearch;
import com.fendador.db.nearyby.DbHotWord;
import com.fendador.entity.HistSerch;
import com.fendador.entity.HotWords;
import com.fendador.entity.Obscure;
import com.fendador.eventbus.BaseEvent;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.NetWorkUtil;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.fendador.view.CallbkRecyclerView;
import com.fendador.view.CustomDialog;
import com.fendador.view.FullyGridLayoutManager;
import com.fendador.view.MyEditText;
import com.fendador.view.layouts.FlowLayout;
import com.analysys.ANSAutoPageTracker;
import com.analysys.AnalysysAgent;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SearchGoodsActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {
    private ImageButton btn_V;
    private ImageView clearsearch;
    /**
     * True while flowlayout_history_search_2 is the visible history layout. Each btn_V click flips
     * it and swaps which of the two layouts is shown.
     */
    boolean flag = true;
    /**
     * mGridView shows hot words and mohu_listview shows server suggestions. The text watcher keeps
     * one of their containers visible at a time.
     */
    private CallbkRecyclerView mGridView, mohu_listview;
    private FullyGridLayoutManager manager, managermohu;
    private HotWordGridAdpter adpter;
    private ObscureAdpter adptermohu;
    /**
     * Both layouts are filled with the same history entries. Only one of them is visible at any
     * moment.
     */
    private FlowLayout flowlayout_history_search_2, flowlayout_history_search_5;
    private TextView serch_text;
    private MyEditText mine_edit;
    private RelativeLayout his_liner;
    private LinearLayout hot_serchLiner;
    /**
     * Null or empty means a search opens SortGridDetailActivity. Any other value means the keyword
     * is handed back to the caller through setResult instead.
     */
    private String sort;
    /**
     * These defaults hold when origin_type is absent or not 1 to 4. The last branch in onCreate
     * resets only the title, so the origin stays "AYSHomePage".
     */
    private String pageTitle = "搜索", pageOriginUrl = "AYSHomePage";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered guard keeps the same instance from being registered twice. onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.activity_serch_goods);
        sort = getIntent().getStringExtra("sort");
        String keyword = getIntent().getStringExtra("word");
        // For example, origin_type 3 gives title "搜索结果-搜索" and origin "AYSearchResultPage". A
        // missing extra reads as 0 and falls to the last branch.
        int origin_type = getIntent().getIntExtra("origin_type", 0);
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
            pageTitle = "搜索";
        }
        // initView must run first because it binds mine_edit and attaches the text watcher.
        // Setting a passed keyword below therefore already fires onTextChanged, which hides the
        // hot words and requests suggestions for that keyword.
        initView();
        if (keyword != null) {
            mine_edit.setText(keyword);
            // Puts the cursor after the last character of the prefilled keyword.
            mine_edit.setSelection(keyword.length());
        }
        // Runs after any keyword is set, so initData can tell from the edit box whether a keyword
        // came in.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(BaseEvent event) {
        // Any BaseEvent makes the toggle button visible again, unless the expanded _5 layout is
        // already showing.
        if (flowlayout_history_search_5.getVisibility() != View.VISIBLE) {
            btn_V.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {
        btn_V = (ImageButton) findViewById(R.id.btn_downup);
        clearsearch = (ImageView) findViewById(R.id.clearsearch);
        LinearLayout back = (LinearLayout) findViewById(R.id.btn_Back);
        mGridView = (CallbkRecyclerView) findViewById(R.id.recler_view);
        mine_edit = (MyEditText) findViewById(R.id.mine_edit);
        serch_text = (TextView) findViewById(R.id.serch_text);
        flowlayout_history_search_2 = (FlowLayout) findViewById(R.id.flowlayout_history_search_2);
        flowlayout_history_search_5 = (FlowLayout) findViewById(R.id.flowlayout_history_search_5);
        his_liner = (RelativeLayout) findViewById(R.id.his_liner);
        hot_serchLiner = (LinearLayout) findViewById(R.id.hot_serchLiner);

        mohu_listview = (CallbkRecyclerView) findViewById(R.id.mohu_listview);
        mine_edit.addTextChangedListener(new WatcherLister());
        // The keyboard's search action reuses serch_text's click handler, so both paths run the
        // same search. Returning true marks the action as handled; any other action is left to the
        // default handling.
        mine_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    serch_text.performClick();
                    return true;
                }
                return false;
            }
        });
        serch_text.setOnClickListener(this);
        clearsearch.setOnClickListener(this);
        back.setOnClickListener(this);
        btn_V.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: on the first click flag is true, so _5 is shown, _2 is hidden, the up
                // arrow is set and flag becomes false. The next click reverses all of it.
                if (flag) {
                    flowlayout_history_search_5.setVisibility(View.VISIBLE);
                    flowlayout_history_search_2.setVisibility(View.GONE);
                    btn_V.setBackgroundResource(R.drawable.open_history_searchup);
                    flag = !flag;
                } else {
                    flowlayout_history_search_2.setVisibility(View.VISIBLE);
                    flowlayout_history_search_5.setVisibility(View.GONE);
                    btn_V.setBackgroundResource(R.drawable.open_history_search);
                    flag = !flag;
                }
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        });
    }


    private void initData() {
        //获取热搜词
        HotWords hotWords = DbHotWord.searchSDbHotWordFirst(0);
        // When no keyword was passed, the first cached hot word is the edit box's hint, so the box
        // stays empty and the history and hot-word list stay shown.
        if (hotWords != null && TextUtils.isEmpty(mine_edit.getText()))
            mine_edit.setHint(hotWords.getTitle());

        // Online, refreshScore both fills the grid and rewrites the cache. Offline, the cached
        // list fills the grid; if the cache is empty, btn_V is hidden.
        if (NetWorkUtil.netState(this)) refreshScore();
        else {
            List<HotWords> hotWordsList = DbHotWord.getDbHotwordAll();
            if (hotWordsList != null && hotWordsList.size() != 0) { //从数据库读取
                // Two columns of hot words.
                manager = new FullyGridLayoutManager(this, 2);
                mGridView.setLayoutManager(manager);
                mGridView.addItemDecoration(new RecyclerView.ItemDecoration() {
                });
                adpter = new HotWordGridAdpter(pageOriginUrl, pageTitle, hotWordsList, this, sort);
                mGridView.setAdapter(adpter);
            } else
                btn_V.setVisibility(View.GONE);
        }
        /**
         * 获取历史纪录的数据
         */
        List<HistSerch> histSerchList = DbHistSearch.getHistSerchAll();
        // Each history entry is inflated twice, once per flow layout, because an Android view can
        // have only one parent.
        if (histSerchList != null && histSerchList.size() != 0) {
            for (int i = 0; i < histSerchList.size(); i++) {
                flowlayout_history_search_2.addView(buildLayoutView(histSerchList.get(i).getContent()));
                flowlayout_history_search_5.addView(buildLayoutView(histSerchList.get(i).getContent()));
            }
        } else {
            // With no history, the clear icon and the whole history block are hidden.
            clearsearch.setVisibility(View.GONE);
            his_liner.setVisibility(View.GONE);
        }
    }

    /**
     * 构建添加显示数据的View
     *
     * @param item 历史搜索词
     * @return 历史词条目布局
     */
    public LinearLayout buildLayoutView(String item) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.history_item, null);
        TextView textView = (TextView) linearLayout.findViewById(R.id.text);
        textView.setText(item);
        // Gives the inflated text view a click listener that searches for its own text.
        ToCLike(textView);
        return linearLayout;
    }

    /**
     * 点击历史词直接搜索
     *
     * @param textViews 历史词控件
     */
    public void ToCLike(TextView... textViews) {
        // Each view gets its own listener, which reads that view's text at tap time rather than
        // when the listener is attached.
        for (final TextView tx : textViews) {
            tx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trimmed before use, so surrounding spaces in a history entry do not reach
                    // the search or the analytics event.
                    String key_word = tx.getText().toString().trim();
                    Map<String, Object> attributes = new HashMap<>();
                    attributes.put("$title", pageTitle);
                    attributes.put("$url", pageOriginUrl);
                    AnalysysUtils.putData(attributes, "key_word", key_word);
                    attributes.put("key_word_type", "历史词");
                    AnalysysAgent.track(SearchGoodsActivity.this, "search_btn_click", attributes);

                    // The same routing rule as a typed search. key_word_type 1 marks a
                    // history-word search, against 4 for a typed one.
                    if (sort == null || sort.equals("")) {
                        Intent intent = new Intent(SearchGoodsActivity.this, SortGridDetailActivity.class);
                        intent.putExtra("keyword", key_word);
                        intent.putExtra("key_word_type", 1);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent01 = new Intent();
                        intent01.putExtra("keyword", key_word);
                        intent01.putExtra("key_word_type", 1);
                        // The caller receives the keyword and key_word_type in the result data
                        // under result code 10010.
                        setResult(10010, intent01);
                        finish();
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);

                }
            });
        }
    }

    /**
     * 获取数据
     */
    private void refreshScore() {
        // The empty JSON body is wrapped by RequestUtils.prepareReq together with the method name,
        // then posted as JSON content.
        RequestParams paramHttp = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/MallBasicInfo/GetSearchKeywordInfo");
        JSONObject jsonObject = new JSONObject();
        String strjson = new RequestUtils(SearchGoodsActivity.this, paramHttp).prepareReq(jsonObject.toString(), "ShoppingMall.MallBasicInfo.GetSearchKeywordInfo");
        paramHttp.setBodyContent(strjson);
        DebugLog.e(strjson);
        paramHttp.setAsJsonContent(true);
        x.http().post(paramHttp, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged. The grid keeps whatever it showed, which on this online
                // path is nothing.
                DebugLog.e(ex.toString());
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // Only code 200 changes anything. Any other code leaves both the cache and the
                    // grid untouched.
                    if (code == 200) {
                        // The cache is cleared before the new list is saved, so it ends up holding
                        // exactly this response's words rather than these added onto older ones.
                        DbHotWord.deleteDbHotwordAll();
                        List<HotWords> hotwordsList = new ArrayList<HotWords>();
                        JSONArray data = jsonObject.getJSONArray("data");
                        Gson gson = new Gson();
                        for (int i = 0; i < data.length(); i++) {
                            // Each array element is re-serialised to a string and mapped onto
                            // HotWords by Gson.
                            HotWords hot = gson.fromJson(data.get(i).toString(), HotWords.class);
                            hotwordsList.add(hot);
                        }
                        //存入数据库
                        DbHotWord.saveDbHotWordAll(hotwordsList);

                        // 刷新热搜词列表
                        manager = new FullyGridLayoutManager(SearchGoodsActivity.this, 2);
                        mGridView.setLayoutManager(manager);
                        mGridView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        });
                        // A new adapter replaces any earlier one. It receives the same origin,
                        // title and sort that the rest of this screen uses.
                        adpter = new HotWordGridAdpter(pageOriginUrl, pageTitle, hotwordsList, SearchGoodsActivity.this, sort);
                        mGridView.setAdapter(adpter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int dip2px(Context context, float dpValue) {
        // Rounds half up. Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which casts to
        // 28 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Back:
                onBackPressed();
                break;
            case R.id.serch_text:
                // The trimmed text is what gets searched and stored. The analytics event below
                // records the untrimmed text.
                String key_word = mine_edit.getText().toString().trim();
                // Empty or whitespace-only input only shows a toast. The click is reported here
                // because the early return skips the report at the end of the method.
                if (TextUtils.isEmpty(key_word)) {
                    ToastUtil.showMsg(this, "请输入搜索内容");
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    return;
                }

                Map<String, Object> attributes = new HashMap<>();
                attributes.put("$title", pageTitle);
                attributes.put("$url", pageOriginUrl);
                AnalysysUtils.putData(attributes, "key_word", mine_edit.getText().toString());
                attributes.put("key_word_type", "输入词");
                AnalysysAgent.track(this, "search_btn_click", attributes);

                HistSerch histSerch = new HistSerch();
                histSerch.setContent(key_word);
                // A keyword is stored only when no history row has the same content, so repeating
                // a search adds no duplicate.
                HistSerch histSearchItem = DbHistSearch.getHistSearchItem(key_word);
                if (!TextUtils.isEmpty(key_word)) {
                    if (histSearchItem == null)
                        DbHistSearch.saveHistSearchAll(histSerch);
                }

                // key_word_type 4 marks a typed search.
                if (sort == null || sort.equals("")) {
                    Intent intent = new Intent(SearchGoodsActivity.this, SortGridDetailActivity.class);
                    intent.putExtra("keyword", key_word);
                    Log.e("keyword", key_word);
                    intent.putExtra("key_word_type", 4);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent01 = new Intent();
                    intent01.putExtra("keyword", key_word);
                    intent01.putExtra("key_word_type", 4);
                    setResult(10010, intent01);
                    finish();
                }
                break;
            case R.id.clearsearch:
                // Clearing is wired to the negative button labelled "确定"; the positive button only
                // dismisses. After a clear, the history area, clear icon and toggle are hidden.
                // The entry views already added stay inside the now-hidden flow layouts.
                new CustomDialog.Builder(SearchGoodsActivity.this).setTitle("提示").setMessage("确定清空历史搜索数据吗？").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DbHistSearch.deleteHistSearchAll();
                        flowlayout_history_search_2.setVisibility(View.GONE);
                        flowlayout_history_search_5.setVisibility(View.GONE);
                        clearsearch.setVisibility(View.GONE);
                        his_liner.setVisibility(View.GONE);
                        btn_V.setVisibility(View.GONE);
                        dialog.dismiss();
                        ASMProbeHelp.getInstance().trackDialog(dialog, which, false);
                    }
                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ASMProbeHelp.getInstance().trackDialog(dialog, which, false);
                    }
                }).create().show();
                break;
            default:
                break;
        }
        // Reached for every clicked id except an empty search, which returns early after reporting
        // the click itself.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("$title", pageTitle);
        return attributes;
    }

    @Override
    public String registerPageUrl() {
        return SearchGoodsActivity.class.getName();
    }

    /**
     * Switches between hot words and suggestions as the edit box text changes.
     */
    public class WatcherLister implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every change, including the setText from onCreate. Empty text shows the
            // hot-word block and hides suggestions. Any other text hides the hot words and sends
            // one new suggestion request per change.
            if (mine_edit.getText().toString().equals("")) {
                hot_serchLiner.setVisibility(View.VISIBLE);
                mohu_listview.setVisibility(View.GONE);
            } else {
                hot_serchLiner.setVisibility(View.GONE);
                mohu_listview.setVisibility(View.VISIBLE);
                getmohuData();
            }
        }
    }

    /**
     * 模糊查询
     */
    private void getmohuData() {
        // Unlike refreshScore, this body is plain JSON carrying only the current text under
        // "keyword", with no prepareReq wrapping.
        RequestParams paramHttp = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/MallBasicInfo/GetSuggestKeywordInfo");
        try {
            JSONObject body = new JSONObject();
            body.put("keyword", mine_edit.getText().toString());
            paramHttp.setBodyContent(body.toString());
            DebugLog.e(body.toString());
            paramHttp.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(paramHttp, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // Only code 200 refreshes the list. Other codes and errors leave the previous
                    // suggestions on screen.
                    if (code == 200) {
                        List<Obscure> obscureList = new ArrayList<Obscure>();
                        JSONArray data = jsonObject.getJSONArray("data");
                        Gson gson = new Gson();

                        // An empty array still produces a new, empty adapter below, so suggestions
                        // from the previous text are cleared rather than left showing.
                        if (data != null && data.length() != 0) {
                            for (int i = 0; i < data.length(); i++) {
                                Obscure obscure = gson.fromJson(data.get(i).toString(), Obscure.class);
                                obscureList.add(obscure);
                            }
                        }

                        // 刷新联想词列表
                        managermohu = new FullyGridLayoutManager(SearchGoodsActivity.this, 1);
                        mohu_listview.setLayoutManager(managermohu);
                        mohu_listview.addItemDecoration(new RecyclerView.ItemDecoration() {
                        });
                        adptermohu = new ObscureAdpter(pageOriginUrl, pageTitle, obscureList, SearchGoodsActivity.this, sort);
                        mohu_listview.setAdapter(adptermohu);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
