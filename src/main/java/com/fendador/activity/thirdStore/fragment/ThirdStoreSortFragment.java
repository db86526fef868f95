/*
 * Shows a store's category list under a clickable header, loaded when the fragment first becomes
 * visible and again on each pull-to-refresh. initView builds the adapter over sortList and adds
 * the header, whose click posts an event asking for the goods tab. onFirstUserVisible then reads
 * the store id, passes it to the adapter and calls getStoreCategory. That method fetches all
 * categories in one request, replaces sortList with the result and notifies the adapter, and each
 * request ends by closing the refresh header.
 */
package com.fendador.activity.thirdStore.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.thirdStore.adapter.ThirdStoreSortAdapter;
import com.fendador.activity.thirdStore.bean.ThirdStoreSortBean;
import com.fendador.base.BaseLazyFragment;
import com.fendador.entity.EventMessage;
import com.fendador.entity.EventType;
import com.fendador.entity.ResponseBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 第三方店铺 ->->-> 分类页面
 */
public class ThirdStoreSortFragment extends BaseLazyFragment {

    private SmartRefreshLayout srlSort;
    /**
     * Gson instance used to parse the category response.
     */
    private final Gson gson = new Gson();
    private ThirdStoreSortAdapter storeSortAdapter;
    private String storeId;
    /**
     * Adapter's backing list; it is filled in place, so the adapter built in initView keeps seeing
     * it.
     */
    private final List<ThirdStoreSortBean> sortList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_third_store_sort;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {
        storeSortAdapter.notifyDataSetChanged();

        // A missing store id falls back to a fixed default before being handed to the adapter and
        // used for the request.
        storeId = getArguments().getString("storeId");
        if (TextUtils.isEmpty(storeId)) {
            storeId = "8";
        }

        if (storeSortAdapter != null) {
            storeSortAdapter.setStoreId(storeId);
        }
        getStoreCategory();
    }

    @Override
    protected void initView(View view) {
        srlSort = view.findViewById(R.id.srl_sort);
        // Refresh posts the shared refresh event and reloads the categories; this list has no
        // paging, so there is no load-more listener.
        srlSort.setOnRefreshListener(refreshLayout -> {
            EventMessage eventMessage = new EventMessage(EventType.EVENT_THIRD_STORE_REFRESH_INFO, "刷新");
            EventBus.getDefault().post(eventMessage);
            getStoreCategory();
        });

        RecyclerView rvSort = view.findViewById(R.id.rv_third_store_sort);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvSort.setLayoutManager(linearLayoutManager);
        // storeId is assigned only in onFirstUserVisible, which passes it to the adapter with
        // setStoreId.
        storeSortAdapter = new ThirdStoreSortAdapter(storeId, R.layout.item_third_store_sort, sortList);
        rvSort.setAdapter(storeSortAdapter);

        // 添加header view
        View headerView = View.inflate(context, R.layout.item_third_store_sort_header, null);
        // Clicking the header posts an event on the default EventBus asking for the goods tab;
        // this fragment doesn't switch tabs itself.
        headerView.setOnClickListener(v -> {
            EventMessage eventMessage = new EventMessage(EventType.EVENT_THIRD_STORE_SELECT_GOODS, "选择商品Tab");
            EventBus.getDefault().post(eventMessage);
        });
        storeSortAdapter.setHeaderView(headerView);
    }

    /**
     * 获取品类列表
     */
    private void getStoreCategory() {
        // GET prepared by RequestUtils from the store-id JSON and the service method name; the
        // whole category list comes back in one response.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "stoservice/pop/store/find/category");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);
            RequestUtils requestUtils = new RequestUtils(getActivity(), params);
            requestUtils.prepareReq_Get(jsonObject.toString(), "stoservice.pop.store.find.category");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    Type type = new TypeToken<ResponseBean<List<ThirdStoreSortBean>>>() {}.getType();
                    ResponseBean<List<ThirdStoreSortBean>> responseBean = gson.fromJson(result, type);

                    // Only a code-200 response replaces the list; any other code, or a parse
                    // failure caught below, keeps the categories already shown.
                    if (responseBean != null && responseBean.getCode() == 200) {
                        sortList.clear();
                        List<ThirdStoreSortBean> data = responseBean.getData();
                        if (data != null) {
                            sortList.addAll(data);
                        }
                        storeSortAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged; the current list stays, and onFinished still closes
                // the refresh header.
                DebugLog.e("thirdStore==>>" + ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after both success and error, so a pull-to-refresh is closed in either
                // case.
                srlSort.finishRefresh();
            }
        });
    }

}
