/*
 * Search entry screen: the user types a keyword or picks one from history, hot words or
 * suggestions, and is sent on to a result list. onCreate reads the sort, word and origin_type
 * extras, binds views in initView, then initData fills the hot-word grid and both history flow
 * layouts. Typing drives WatcherLister, which swaps the hot/history panel for a suggestion list
 * fetched by getmohuData on each change. A chosen keyword is returned to the caller with result
 * code 10010 when sort is non-empty, or else opens SortGridDetailActivity; both paths finish this
 * screen.
 */
package com.fendador.activity.main;

import com.fendador.util.AYSHttpUrlStr;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.HotWordGridAdpter;
import com.fendador.activity.adpter.ObscureAdpter;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.db.nearyby.DbHistSerch;
import com.fendador.db.nearyby.DbHotword;
import com.fendador.entity.HistSerch;
import com.fendador.entity.HotWords;
import com.fendador.entity.Obscure;
import com.fendador.eventbus.BaseEvent;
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
import com.umeng.analytics.MobclickAgent;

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

/**
 * 分类搜索详情
 */
public class SerchGoodsActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {
    private TextView serch_text;
    private MyEditText mine_edit;
    /**
     * mGridView shows the hot words in two columns; mohu_listview shows the typed-text suggestions
     * in one column, and only one of the two panels is visible at a time.
     */
    private CallbkRecyclerView mGridView, mohu_listview;
    private HotWordGridAdpter adpter;
    private ObscureAdpter adptermohu;
    private ImageView clearsearch;
    private RelativeLayout his_liner;
    private LinearLayout hot_serchLiner;
    /**
     * Both flow layouts receive one view per history entry; btn_V shows one of them and hides the
     * other.
     */
    private FlowLayout flowlayout_history_search_2, flowlayout_history_search_5;
    private ImageButton btn_V;
    private FullyGridLayoutManager manager, managermohu;
    /**
     * True means the next btn_V tap shows flowlayout_history_search_5 and hides
     * flowlayout_history_search_2; each tap flips it.
     */
    boolean flag = true;
    /**
     * pageTitle and pageOriginUrl are sent with every search analytics event and handed to both
     * adapters; onCreate overwrites them from origin_type before any adapter is built.
     */
    private String sort, pageTitle = "搜索", pageOriginUrl = "AYSHomePage";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered guard matters because EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.activity_serch_goods);
        // A non-empty sort selects the path that hands the keyword back through setResult instead
        // of opening a new result screen.
        sort = getIntent().getStringExtra("sort");
        String word = getIntent().getStringExtra("word");
        int origin_type = getIntent().getIntExtra("origin_type", 0);
        // origin_type 1 to 4 each pick a title and origin; any other value, including the default
        // 0, keeps the title "搜索" and the field default origin AYSHomePage.
        if (origin_type == 1) {
            pageTitle = "首页-搜索";
            pageOriginUrl = "AYSHomePage";
        } else if (origin_type == 2) {
            pageTitle = "分类-搜索";
            pageOriginUrl = "AYSSortPage";
        } else if(origin_type==3){
            pageTitle="搜索结果-搜索";
            pageOriginUrl="AYSearchResultPage";
        }else if(origin_type==4){
            pageTitle="商品列表-搜索";
            pageOriginUrl="AYSProductListPage";
        } else {
            pageTitle = "搜索";
        }
        initView();
        // The word is set after initView because mine_edit exists only then, and before initData
        // so the hint check sees it. Setting it fires the watcher, which hides the hot panel and
        // requests suggestions at once.
        if (word != null) {
            mine_edit.setText(word);
            mine_edit.setSelection(word.length());
        }
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SerchGoodsActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
        postUserAccessInfo("分类搜索");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(BaseEvent event) {
        // Any BaseEvent brings the toggle back, but only while the expanded history layout is
        // hidden.
        if (flowlayout_history_search_5.getVisibility() != View.VISIBLE) {
            btn_V.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SerchGoodsActivity");
        MobclickAgent.onPause(this);
    }

    private void initView() {
        btn_V = (ImageButton) findViewById(R.id.btn_downup);
        clearsearch = (ImageView) findViewById(R.id.clearsearch);
        LinearLayout btn_Back = (LinearLayout) findViewById(R.id.btn_Back);
        mGridView = (CallbkRecyclerView) findViewById(R.id.recler_view);
        mine_edit = (MyEditText) findViewById(R.id.mine_edit);
        serch_text = (TextView) findViewById(R.id.serch_text);
        flowlayout_history_search_2 = (FlowLayout) findViewById(R.id.flowlayout_history_search_2);
        flowlayout_history_search_5 = (FlowLayout) findViewById(R.id.flowlayout_history_search_5);
        his_liner = (RelativeLayout) findViewById(R.id.his_liner);
        hot_serchLiner = (LinearLayout) findViewById(R.id.hot_serchLiner);
        mohu_listview = (CallbkRecyclerView) findViewById(R.id.mohu_listview);
        // The watcher is attached before onCreate sets a passed word, so a prefilled word also
        // triggers a suggestion request.
        mine_edit.addTextChangedListener(new WatcherLister());
        mine_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action reuses serch_text's click so both share one path,
                // including the empty-input check; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    serch_text.performClick();
                    return true;
                }
                return false;
            }
        });
        serch_text.setOnClickListener(this);
        clearsearch.setOnClickListener(this);
        btn_Back.setOnClickListener(this);
        btn_V.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // Each click is reported to the click tracker after the visibility swap.
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        HotWords hot = DbHotword.getInstance(getApplicationContext()).serchSDbHotwordFirst(0);
        // When no word was passed, the first cached hot word is the field's hint. As a hint it leaves
        // the field empty, so the history and hot words stay shown.
        if (hot != null && TextUtils.isEmpty(mine_edit.getText()))
            mine_edit.setHint(hot.getTitle());
        // Online, refreshScore fetches hot words asynchronously and the grid stays empty until it
        // answers; offline, the cached list from the last successful fetch is shown.
        if (NetWorkUtil.netState(SerchGoodsActivity.this)) {
            refreshScore();
        } else {
            //无网络读取本地数据
            List<HotWords> hotWordsList = DbHotword.getInstance(getApplicationContext()).getDbHotwordAll();
            if (hotWordsList != null && hotWordsList.size() != 0) {
                manager = new FullyGridLayoutManager(SerchGoodsActivity.this, 2);
                mGridView.setLayoutManager(manager);
                mGridView.addItemDecoration(new RecyclerView.ItemDecoration() {
                });
                adpter = new HotWordGridAdpter(pageOriginUrl, pageTitle, hotWordsList, SerchGoodsActivity.this, sort);
                mGridView.setAdapter(adpter);
            } else {
                // With no cached hot words, the history toggle is hidden as well.
                btn_V.setVisibility(View.GONE);
            }
        }
        List<HistSerch> histSerchList = DbHistSerch.getInstance(getApplicationContext()).getHistSerchAll();
        if (histSerchList != null && histSerchList.size() != 0) {
            // Each entry is built twice because a view can have only one parent, so the two
            // layouts cannot share one.
            for (int i = 0; i < histSerchList.size(); i++) {
                flowlayout_history_search_2.addView(buildLayoutView(histSerchList.get(i).getContent()));
                flowlayout_history_search_5.addView(buildLayoutView(histSerchList.get(i).getContent()));
            }
        } else {
            // With no history, both the clear icon and the whole history section are hidden.
            clearsearch.setVisibility(View.GONE);
            his_liner.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one history chip with no parent, so the flow layout it is added to supplies its
     * placement; the chip's text becomes clickable through ToCLike.
     */
    public LinearLayout buildLayoutView(String item_text) {
        View view = LayoutInflater.from(this).inflate(R.layout.history_item, null);
        final LinearLayout layout = (LinearLayout) view;
        final TextView text = (TextView) layout.findViewById(R.id.text);
        text.setText(item_text);
        ToCLike(text);
        return layout;
    }

    /**
     * Each given TextView, on click, sends its trimmed text as the keyword with key_word_type 1
     * and tracks search_btn_click tagged "历史词". A history pick is not saved to history again.
     */
    public void ToCLike(TextView... text) {
        for (final TextView tx : text) {
            tx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String key_word = tx.getText().toString().trim();
                    Map<String,Object> properties = new HashMap<>();
                    properties.put("$title",pageTitle);
                    properties.put("$url",pageOriginUrl);
                    AnalysysUtils.putData(properties,"key_word",key_word);
                    properties.put("key_word_type","历史词");
                    AnalysysAgent.track(SerchGoodsActivity.this,"search_btn_click",properties);

                    // Same branching as the search button: a non-empty sort returns the keyword to
                    // the caller with result 10010, otherwise the result screen is opened; either
                    // way this screen finishes.
                    if (sort != null && !sort.equals("")) {
                        Intent i = new Intent();
                        i.putExtra("keyword", key_word);
                        i.putExtra("key_word_type", 1);
                        setResult(10010, i);
                        finish();
                    } else {
                        Intent intent = new Intent(SerchGoodsActivity.this, SortGridDetailActivity.class);
                        intent.putExtra("keyword", key_word);
                        intent.putExtra("key_word_type", 1);
                        startActivity(intent);
                        finish();
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
        }
    }

    /**
     * 获取搜索列表
     */
    private void refreshScore() {
        // Posts an empty JSON body wrapped by RequestUtils.prepareReq with the method name. When
        // code is 200, the stored hot words are replaced by the parsed list and the grid is bound
        // to it. Any other code or a JSON error leaves the store and the grid as they were.
        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.mall.example/api/ShoppingMall/MallBasicInfo/GetSearchKeywordInfo"));
        JSONObject body = new JSONObject();
        String biz_content = new RequestUtils(this, params).prepareReq(
                body.toString(), "ShoppingMall.MallBasicInfo.GetSearchKeywordInfo");
        params.setBodyContent(biz_content);
        DebugLog.e(biz_content);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                JSONObject jb = null;
                try {
                    jb = new JSONObject(result);
                    int code = jb.getInt("code");
                    if (code == 200) {
                        // The old table is cleared before the new list is saved, so the store
                        // keeps only the latest server list.
                        DbHotword.getInstance(getApplicationContext()).deleteDbHotwordAll(); //删除所有数据
                        List<HotWords> hotWordsList = new ArrayList<>();
                        JSONArray jar = jb.getJSONArray("data");
                        Gson gson = new Gson();
                        for (int i = 0; i < jar.length(); i++) {
                            // Each array element is turned back into a string and parsed by Gson
                            // into a HotWords object.
                            HotWords hot = gson.fromJson(jar.get(i).toString(), HotWords.class);
                            hotWordsList.add(hot);
                        }
                        DbHotword.getInstance(getApplicationContext()).savaDbHotwordAll(hotWordsList); //保存数据
                        // The layout manager and adapter are built here, inside the callback,
                        // because the grid has no adapter until the data arrives.
                        manager = new FullyGridLayoutManager(SerchGoodsActivity.this, 2);
                        mGridView.setLayoutManager(manager);
                        mGridView.addItemDecoration(new RecyclerView.ItemDecoration() {
                        });
                        adpter = new HotWordGridAdpter(pageOriginUrl, pageTitle, hotWordsList, SerchGoodsActivity.this, sort);
                        mGridView.setAdapter(adpter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                DebugLog.e(throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Multiplies by the screen density and adds 0.5 so the cast rounds to the nearest pixel for
     * positive values. For example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes
     * 28.
     */
    @Override
    public int dip2px(Context context, float dpValue) {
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
                String key_word = mine_edit.getText().toString().trim();
                // Empty or whitespace-only input shows a toast and returns. It tracks the click
                // itself because the return skips the tracking call at the end of onClick.
                if(TextUtils.isEmpty(key_word)){
                    ToastUtil.showMsg(SerchGoodsActivity.this,"请输入搜索内容");
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    return;
                }
                Map<String, Object> properties = new HashMap<>();
                properties.put("$title", pageTitle);
                properties.put("$url", pageOriginUrl);
                // Analytics records the untrimmed text, while the search and history use the
                // trimmed key_word.
                AnalysysUtils.putData(properties, "key_word", mine_edit.getText().toString());
                properties.put("key_word_type", "输入词");
                AnalysysAgent.track(SerchGoodsActivity.this, "search_btn_click", properties);

                HistSerch hist = new HistSerch();
                hist.setContent(key_word);
                // The keyword is saved only when no history entry with the same content exists, so
                // repeated searches add no duplicates.
                HistSerch dbhist = DbHistSerch.getInstance(getApplicationContext()).getHistSerchItem(key_word);
                if (!TextUtils.isEmpty(key_word)) {
                    if (dbhist == null)
                        DbHistSerch.getInstance(getApplicationContext()).savaHistSerchAll(hist);
                }
                // key_word_type 4 marks a typed keyword, as opposed to 1 for a history pick.
                if (sort != null && !sort.equals("")) {
                    Intent i = new Intent();
                    i.putExtra("keyword", key_word);
                    i.putExtra("key_word_type", 4);
                    setResult(10010, i);
                    finish();
                } else {
                    Intent intent1 = new Intent(SerchGoodsActivity.this, SortGridDetailActivity.class);
                    intent1.putExtra("keyword", key_word);
                    /**
                     * 直接输入范围
                     */
                    intent1.putExtra("key_word_type", 4);
                    startActivity(intent1);
                    finish();
                }

                break;
            case R.id.clearsearch:
                // The "确定" label sits on the negative button and performs the deletion, while "取消"
                // on the positive button only dismisses. Clearing hides the history views rather
                // than removing their children.
                new CustomDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("确定清空历史搜索数据吗？")
                        .setNegativeButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        DbHistSerch.getInstance(getApplicationContext()).deleteHistSerchAll();
                                        flowlayout_history_search_2.setVisibility(View.GONE);
                                        flowlayout_history_search_5.setVisibility(View.GONE);
                                        clearsearch.setVisibility(View.GONE);
                                        his_liner.setVisibility(View.GONE);
                                        btn_V.setVisibility(View.GONE);
                                        dialog.dismiss();
                                        ASMProbeHelp.getInstance().trackDialog(dialog, which, false);
                                    }
                                })
                        .setPositiveButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        ASMProbeHelp.getInstance().trackDialog(dialog, which, false);
                                    }
                                }).create().show();
                break;
        }
        // Runs for every case except the empty-search return above.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Supplies only the page title for automatic page tracking; the page identifier comes from
     * registerPageUrl.
     */
    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("$title", pageTitle);//页面名称
        return properties;
    }

    @Override
    public String registerPageUrl() {
        return SerchGoodsActivity.class.getName();//页面标识，使用类名
    }

    /**
     * 输入模糊搜索
     */
    private void getmohuData() {
        // Sends the current field text, untrimmed, as "keyword" in a plain JSON body that, unlike
        // refreshScore's, is not passed through prepareReq.
        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.mall.example/api/ShoppingMall/MallBasicInfo/GetSuggestKeywordInfo"));
        try {
            JSONObject body = new JSONObject();
            body.put("keyword", mine_edit.getText().toString());
            params.setBodyContent(body.toString());
            DebugLog.e(body.toString());
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                JSONObject jb = null;
                try {
                    jb = new JSONObject(result);
                    int code = jb.getInt("code");
                    // With code 200, a new adapter replaces the old one. An empty data array
                    // therefore clears earlier suggestions instead of leaving them shown.
                    if (code == 200) {
                        JSONArray jar = jb.getJSONArray("data");
                        Gson gson = new Gson();
                        List<Obscure> obsc = new ArrayList<Obscure>();
                        if (jar != null && jar.length() != 0) {
                            for (int i = 0; i < jar.length(); i++) {
                                Obscure obscure = gson.fromJson(jar.get(i).toString(), Obscure.class);
                                obsc.add(obscure);
                            }
                        }
                        // One column, so the suggestions appear as a list.
                        managermohu = new FullyGridLayoutManager(SerchGoodsActivity.this, 1);
                        mohu_listview.setLayoutManager(managermohu);
                        mohu_listview.addItemDecoration(new RecyclerView.ItemDecoration() {
                        });
                        adptermohu = new ObscureAdpter(pageOriginUrl, pageTitle, obsc, SerchGoodsActivity.this, sort);
                        mohu_listview.setAdapter(adptermohu);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                DebugLog.e(throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 监听EditText内容
     */
    public class WatcherLister implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Reads the field itself rather than s. Empty text brings back the hot/history panel; any
         * other text hides it and sends one suggestion request per change.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mine_edit.getText().toString().equals("")) {
                hot_serchLiner.setVisibility(View.VISIBLE);
                mohu_listview.setVisibility(View.GONE);
            } else {
                hot_serchLiner.setVisibility(View.GONE);
                mohu_listview.setVisibility(View.VISIBLE);
                getmohuData();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
