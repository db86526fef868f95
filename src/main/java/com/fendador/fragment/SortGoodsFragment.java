/*
 * Shows the product category screen: a vertical list of first-level categories, plus a
 * SortGoodsSecondFragment for the selected one in container R.id.fl. onCreateView binds the views,
 * registers with EventBus and requests the first-level list. A successful response refills
 * sortFirstList, selects index 0 and swaps in the child fragment, while a failure shows the
 * no-network layout. Tapping another category replaces the child with one built for that category,
 * and a network-available event or the reload button requests the list again. getBadgeView toggles
 * the unread-message dot next to the message button.
 */
package com.fendador.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.SortGoodsFirstAdapter;
import com.fendador.activity.main.MessageActivity;
import com.fendador.activity.main.MyAplication;
import com.fendador.activity.search.activity.SearchActivity;
import com.fendador.activity.search.model.QueryLinkWordModel;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.entity.EventMessage;
import com.fendador.entity.EventType;
import com.fendador.entity.ResponseBean;
import com.fendador.entity.SortGoodsFirstBean;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.ChatUtil;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.SingleClick;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 商品分类界面
 */
public class SortGoodsFragment extends AYSFragment implements View.OnClickListener {

    private Context context;
    private ImageView ivLoading;
    private TextView tvDot;
    private LinearLayout llData;
    private LinearLayout llNoNetwork;
    public static final Map<String, String> cacheData = new HashMap<>();
    private SortGoodsFirstAdapter sortGoodsFirstAdapter;
    /**
     * Backing list shared with sortGoodsFirstAdapter; it is cleared and refilled in place so the
     * adapter keeps the same reference.
     */
    private final List<SortGoodsFirstBean> sortFirstList = new ArrayList<>();
    /**
     * Position of the selected first-level category; starts at 0 and is reset to 0 on each
     * successful load with data.
     */
    private int currFirstIndex = 0;
    private FragmentManager fragmentManager;
    private final Gson gson = new Gson();
    /**
     * Stays true until the first request finishes or the first network event arrives. This way the
     * initial network-available event does not start a second request alongside the one from
     * initData.
     */
    private boolean isFirstNetWord = true; //是否是第一次加载

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Removing the saved fragment state before super.onCreate leaves no old child fragments to
        // restore; the child in R.id.fl is rebuilt by the new request instead.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sort_goods, container, false);
        context = getActivity();
        initView(view);
        initData();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage eventMessage) {
        // Only EVENT_NETWORK_AVAILABLE is handled. The first such event is swallowed while
        // isFirstNetWord is still true, and later ones reload only when llData is not visible, as
        // after a failed load.
        switch (eventMessage.getType()) {
            case EventType.EVENT_NETWORK_AVAILABLE:
                // 解决第一次加载时候会执行两次网络请求
                if (isFirstNetWord) {
                    isFirstNetWord = false;
                    return;
                }
                if (llData.getVisibility() != View.VISIBLE) {
                    getSortFirstData();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The link words are fetched again on every resume.
        setQueryWordsCache();
    }

    /**
     * Stores data.app.wordListDetail as a JSON string in MyPreference; a non-200 code or a missing
     * key stores nothing and only prints the exception.
     */
    private void setQueryWordsCache() {
        QueryLinkWordModel queryLinkWordModel = new QueryLinkWordModel(getActivity());
        queryLinkWordModel.getLinkWordModel(result -> {
            LogUtils.json("关键字数据列表结果", result);
            try {
                JSONObject json = new JSONObject(result);
                if (json.getInt("code") == 200) {
                    JSONObject data = json.getJSONObject("data");
                    JSONObject app = data.getJSONObject("app");
                    JSONObject wordListDetail = app.getJSONObject("wordListDetail");
                    MyPreference.getInstance(getActivity()).saveQueryWords(wordListDetail.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    protected void initView(View view) {
        view.findViewById(R.id.iv_sort_service).setOnClickListener(this);
        view.findViewById(R.id.ll_search).setOnClickListener(this);
        view.findViewById(R.id.iv_message).setOnClickListener(this);
        llData = view.findViewById(R.id.ll_data);
        llNoNetwork = view.findViewById(R.id.ll_no_network);
        view.findViewById(R.id.tv_reload).setOnClickListener(this);
        tvDot = view.findViewById(R.id.tv_dot);
        ivLoading = view.findViewById(R.id.iv_loading);
        RecyclerView rvSortTitle = view.findViewById(R.id.rv_sort_title);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvSortTitle.setLayoutManager(linearLayoutManager);
        sortGoodsFirstAdapter = new SortGoodsFirstAdapter(R.layout.item_sort_goods_first, sortFirstList);
        rvSortTitle.setAdapter(sortGoodsFirstAdapter);
        sortGoodsFirstAdapter.setOnItemClickListener((adapter, view1, position) -> {
            //点击当前选择则不做处理
            if (currFirstIndex == position) return;
            //设置数据
            String sysno = String.valueOf(sortFirstList.get(position).getSysno());
            String name = sortFirstList.get(position).getName();
            currFirstIndex = position;
            sortGoodsFirstAdapter.setCurrIndex(currFirstIndex);
            //显示所选一级分类下的二级详情
            SortGoodsSecondFragment sortGoodsSecondFragment = new SortGoodsSecondFragment();
            Bundle bundle = new Bundle();
            bundle.putString("ARGUMENTS_FIRST_SYSNO", sysno);
            bundle.putString("ARGUMENTS_FIRST_SYSNO_NAME", name);
            sortGoodsSecondFragment.setArguments(bundle);
            // replace removes whatever child sits in R.id.fl, so only one second-level fragment is
            // shown at a time.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fl, sortGoodsSecondFragment)
                    .commit();
        });
    }

    private void initData() {
        // The check skips registering twice when the view is created again on the same fragment
        // object; EventBus throws on a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Uses the activity's fragment manager; it must be set before getSortFirstData, whose
        // callback and the item-click handler use it.
        fragmentManager = getActivity().getSupportFragmentManager();
        getSortFirstData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_sort_service) {
            Map<String, Object> map = new HashMap<>();
            // Analytics payload naming the button, the page title and the target page class.
            map.put("btn_name", "客服");
            map.put("$title", "分类页");
            map.put("link_page_url", SortGoodsFragment.class.getName());
            AnalysysUtils.btnClick(context, map);

            // Customer-service chat opens only for logged-in users; others are sent to login.
            if (isLogin()) {
                ChatUtil chatUtil = new ChatUtil(getActivity());
                chatUtil.goChat("", "7", null);
            } else {
                Login(getActivity());
            }
        } else if (id == R.id.ll_search) {
            Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
            searchIntent.putExtra("origin_type", 2);
            searchIntent.putExtra("isHomeSearch", true);
            startActivity(searchIntent);
            // Clears the shared sort condition in MyAplication whenever search is opened from
            // here.
            MyAplication.sortCondition = "";
        } else if (id == R.id.iv_message) {
            // The message center opens only when SingleClick.isFastClick() returns true.
            if (SingleClick.isFastClick()) {
                Map<String, Object> map1 = new HashMap<>();
                map1.put("btn_name", "消息");
                map1.put("$title", "分类页");
                map1.put("link_page_url", MessageActivity.class.getName());
                AnalysysUtils.btnClick(context, map1);
                //没有登录也可以进入消息中心
                Intent mIntent = new Intent();
                mIntent.setClass(context, MessageActivity.class);
                startActivity(mIntent);
                // The dot is hidden locally on opening the message center, without asking the
                // server.
                tvDot.setVisibility(View.GONE);
            }
        } else if (id == R.id.tv_reload) {
            //重连
            getSortFirstData();
        }
        // Every click is reported to ASMProbeHelp, including ids matched by no branch.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }


    /**
     * 获取一级分类
     */
    private void getSortFirstData() {
        // The loading image is hidden again in onFinished, which runs after success, error or
        // cancel alike.
        ivLoading.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "commonsaleservice/category/get/firstlist");
        JSONObject dataJson = new JSONObject();
        String temp = null;
        try {
            // RequestUtils.prepareReq builds the body from the empty JSON object and the method
            // name; if it throws, the body stays unset and the post is still sent.
            temp = new RequestUtils(context, params).prepareReq(dataJson.toString(),
                    "commonsaleservice.category.get.firstlist");
            params.setBodyContent(temp);
            params.setAsJsonContent(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    // A TypeToken is needed because Gson cannot recover the generic
                    // ResponseBean<List<…>> type from a plain class.
                    Type type = new TypeToken<ResponseBean<List<SortGoodsFirstBean>>>() {
                    }.getType();
                    ResponseBean<List<SortGoodsFirstBean>> responseBean = gson.fromJson(result, type);
                    // A null bean or any code other than 200 shows the no-network layout instead
                    // of the data.
                    if (responseBean != null && responseBean.getCode() == 200) {
                        llNoNetwork.setVisibility(View.GONE);
                        llData.setVisibility(View.VISIBLE);
                        List<SortGoodsFirstBean> data = responseBean.getData();
                        //初始化数据
                        sortFirstList.clear();
                        if (data != null && data.size() != 0) {
                            currFirstIndex = 0;
                            sortFirstList.addAll(data);
                            //设置显示二级详情默认显示第一个一级下的二级详情
                            SortGoodsSecondFragment sortGoodsSecondFragment = new SortGoodsSecondFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("ARGUMENTS_FIRST_SYSNO",
                                    String.valueOf(data.get(currFirstIndex).getSysno()));
                            bundle.putString("ARGUMENTS_FIRST_SYSNO_NAME", data.get(currFirstIndex).getName());
                            sortGoodsSecondFragment.setArguments(bundle);
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.replace(R.id.fl, sortGoodsSecondFragment)
                                    .commit();
                        }
                        // The adapter's selected index is updated before notifyDataSetChanged, so
                        // the redraw highlights the right row.
                        sortGoodsFirstAdapter.setCurrIndex(currFirstIndex);
                        //一级列表刷新数据
                        sortGoodsFirstAdapter.notifyDataSetChanged();
                    } else {
                        llNoNetwork.setVisibility(View.VISIBLE);
                        llData.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                // Any transport error shows the no-network layout, whose reload button calls
                // getSortFirstData again.
                llNoNetwork.setVisibility(View.VISIBLE);
                llData.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                ivLoading.setVisibility(View.GONE);
                // 解决第一次加载时候会执行两次网络请求
                if (isFirstNetWord) {
                    isFirstNetWord = false;
                }
            }
        });
    }

    /**
     * Posts the member id only for logged-in users and shows the unread dot when data.result is
     * any string other than "0", e.g. "3" shows it and "0" hides it. A response without these keys
     * leaves the dot unchanged.
     */
    public void getBadgeView() {
        if (!isLogin()) {
            return;
        }
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/MallNotify/GetNotifyNewHits");
        JSONObject jsonObject = new JSONObject();
        String temp = null;
        try {
            // The member id comes from MyPreference; prepareReq builds the body from it and the
            // method name.
            jsonObject.put("memberId", MyPreference.getInstance(getActivity()).getMemberID());
            temp = new RequestUtils(getActivity(), params).prepareReq(jsonObject.toString(),
                    "ShoppingMall.MallNotify.GetNotifyNewHits");
            DebugLog.e(temp);
            params.setBodyContent(temp);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("getBadgeView==>>" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject data = json.getJSONObject("data");
                    String unreadCount = data.getString("result");
                    if (!unreadCount.equals("0")) {
                        //有未读消息
                        tvDot.setVisibility(View.VISIBLE);
                    } else {
                        tvDot.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                cancelProDlg();
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
