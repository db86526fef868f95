/*
 * Shows one store's home page as a two-column staggered list, built in two stages. getSortTitle
 * fetches the store's module blocks and goods-group titles and rebuilds dataList as module rows
 * followed by one title-bar row. When titles exist, getSortGoods then loads pages of goods for the
 * selected group and replaces or appends only the goods rows after them. Tab picks from the
 * in-list bar and from a floating copy of that bar both end in currTitleIndex and a page-1 reload.
 * The floating copy is shown once scrolling reaches the in-list bar. Pull-to-refresh posts an
 * event and repeats the whole chain; goods taps open details and the cart button posts an
 * add-to-cart request.
 */
package com.fendador.activity.thirdStore.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.jzvd.Jzvd;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.thirdStore.adapter.ThirdStoreHomeAdapter;
import com.fendador.activity.thirdStore.bean.ThirdStoreHomeBean;
import com.fendador.activity.thirdStore.bean.ThirdStoreHomeGoodsBean;
import com.fendador.activity.thirdStore.bean.ThirdStoreHomeGoodsListBean;
import com.fendador.activity.thirdStore.bean.ThirdStoreHomeModuleBean;
import com.fendador.activity.thirdStore.bean.ThirdStoreHomeMultiItemBean;
import com.fendador.activity.thirdStore.bean.ThirdStoreHomeTitleBean;
import com.fendador.activity.thirdStore.view.ThirdStoreTabLayout;
import com.fendador.base.BaseLazyFragment;
import com.fendador.cache.MyPreference;
import com.fendador.entity.EventMessage;
import com.fendador.entity.EventType;
import com.fendador.entity.ResponseBean;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.fendador.util.activityutils.ActivityUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ThirdStoreHomeHomeFragment extends BaseLazyFragment {

    /**
     * Panel shared by the "no content" and "no network" states; each state swaps the image and
     * text before showing it.
     */
    private LinearLayout linNoNetwork;
    private TextView txtNoData;
    private ImageView ivNoData;

    /**
     * Floating duplicate of the title bar, made visible only while isTop() reports that the list
     * is scrolled to or past the in-list title row.
     */
    private LinearLayout llTitleSame;
    private ThirdStoreTabLayout tlTitleSame;
    /**
     * Groups from the last title response that had any. currTitleIndex picks the group id sent by
     * getSortGoods, and the list is replaced only when a response brings new titles.
     */
    private final List<ThirdStoreHomeTitleBean> titleList = new ArrayList<>();

    private SmartRefreshLayout srlGoods;
    private final Gson gson = new Gson();
    /**
     * Page size sent to the server; a returned page with fewer items than this is treated as the
     * last one.
     */
    private static final int pageSize = 10;
    /**
     * Page numbers start at 1. Load-more raises this before requesting, onError steps it back, and
     * tab changes and title reloads reset it to 1.
     */
    private int pageNo = 1;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Index of the selected group, shared by both tab bars and the adapter's in-list bar.
     */
    private int currTitleIndex = 0;
    private int goodsGeneration;//从第1页加载的次数
    private final List<ThirdStoreHomeMultiItemBean> dataList = new ArrayList<>();

    private ThirdStoreHomeAdapter dataAdapter;
    private String storeId;
    /**
     * Last applied visibility of the floating bar, kept so the scroll listener changes visibility
     * only on a transition.
     */
    private boolean isTop = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_third_store_home_home;
    }

    @Override
    protected void onFirstUserVisible() {
        // Store id passed in the fragment's arguments; a fixed fallback is used when it is missing
        // or empty.
        storeId = getArguments().getString("storeId");
        if (TextUtils.isEmpty(storeId)) {
            storeId = "8";
        }
        DebugLog.d("storeId==>>" + storeId);
        // Loading starts only on the first time the fragment becomes visible; later visibility
        // changes do nothing, and reloads go through pull-to-refresh.
        getSortTitle(storeId);
    }

    @Override
    protected void onUserVisible() {
    }


    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void initView(View view) {
        DebugLog.d("ThirdStoreHomeFragment==>>initView");
        ActivityUtils utils = new ActivityUtils(getActivity(), 4);
        linNoNetwork = view.findViewById(R.id.linNoNetwork);
        txtNoData = view.findViewById(R.id.txtNoData);
        ivNoData = view.findViewById(R.id.iv_no_data);
        RecyclerView rvGoods = view.findViewById(R.id.rv_goods);

        llTitleSame = view.findViewById(R.id.ll_title_same);
        tlTitleSame = view.findViewById(R.id.tl_title_same);
        // Selecting the same tab again is ignored, so no refetch happens. A new index is pushed to
        // the adapter's in-list bar and goods reload from page 1.
        tlTitleSame.setTabSelectListener(i -> {
            if (currTitleIndex == i) {
                return;
            }

            currTitleIndex = i;
            dataAdapter.setDefaultIndex(currTitleIndex);
            pageNo = 1;
            getSortGoods();
        });

        layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        rvGoods.setLayoutManager(layoutManager);
        rvGoods.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                // Only goods rows (type 99) get spacing. The left column gets page padding outside
                // and 3dp inside, and the right column is mirrored, so the two columns sit 3dp +
                // 3dp = 6dp apart, matching the 6dp bottom gap.
                int itemType = dataAdapter.getItemViewType(pos);
                if (itemType == 99) {
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    int spanIndex = layoutParams.getSpanIndex();

                    if (spanIndex == 0) {
                        outRect.left = ResUtil.getDimens(R.dimen.page_padding);
                        outRect.right = ScreenUtils.dp2PxInt(getActivity(), 3);
                    } else {
                        outRect.left = ScreenUtils.dp2PxInt(getActivity(), 3);
                        outRect.right = ResUtil.getDimens(R.dimen.page_padding);
                    }
                    outRect.bottom = ScreenUtils.dp2PxInt(getActivity(), 6);
                }
            }
        });
        rvGoods.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // When a recycled row holds the player that is currently playing, all playback is
                // released, unless that player is in fullscreen, which keeps playing after its row
                // leaves.
                Jzvd videoPlayer = view.findViewById(R.id.jzvd);
                if (videoPlayer != null && Jzvd.CURRENT_JZVD != null
                        && videoPlayer.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        rvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // This local shadows the field. The field is compared against it so that
                // llTitleSame is touched only when the state flips, and INVISIBLE keeps the bar's
                // layout space.
                boolean isTop = isTop();
                if (isTop) {
                    if (!ThirdStoreHomeHomeFragment.this.isTop) {
                        llTitleSame.setVisibility(View.VISIBLE);
                        ThirdStoreHomeHomeFragment.this.isTop = true;
                    }
                } else {
                    if (ThirdStoreHomeHomeFragment.this.isTop) {
                        llTitleSame.setVisibility(View.INVISIBLE);
                        ThirdStoreHomeHomeFragment.this.isTop = false;
                    }
                }
            }
        });

        srlGoods = view.findViewById(R.id.srl_goods);
        // pageNo is raised before the request; if the request fails, onError lowers it again so
        // the same page is asked for next time.
        srlGoods.setOnLoadMoreListener(refreshLayout -> {
            pageNo++;
            getSortGoods();
        });
        srlGoods.setOnRefreshListener(refreshLayout -> {
            // Refresh posts an event for other listeners of store info, then reloads titles, which
            // in turn restarts the goods from page 1.
            EventMessage message = new EventMessage(EventType.EVENT_THIRD_STORE_REFRESH_INFO, "刷新");
            EventBus.getDefault().post(message);

            getSortTitle(storeId);
        });

        dataAdapter = new ThirdStoreHomeAdapter(context, utils, dataList);
        rvGoods.setAdapter(dataAdapter);
        dataAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // The adapter was built on dataList itself, so the clicked position indexes it
            // directly.
            ThirdStoreHomeMultiItemBean multiItemBean = dataList.get(position);
            if (multiItemBean.getItemType() == 99 && multiItemBean.getHomeGoods() != null) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("sysno", multiItemBean.getHomeGoods().getId());
                startActivity(intent);
            }
        });

        // Choices made on the adapter's in-list bar are passed on by selecting the matching tab on
        // the floating bar, not by loading here. An unchanged index or a missing tab does nothing.
        dataAdapter.setTabChangeListener(index -> {
            if (currTitleIndex == index) {
                return;
            }
            TabLayout.Tab tabAt = tlTitleSame.getTabAt(index);
            if (tabAt != null) {
                tabAt.select();
            }
        });

        dataAdapter.setOnAddCartListener(position -> {
            // Without a stored member id the user is sent to login. Otherwise the tapped row's
            // goods id is added to the cart.
            if (TextUtils.isEmpty(MyPreference.getInstance(getActivity()).getMemberID())) {
                startActivity(new Intent(context, LoginActivity.class));
            } else {
                ThirdStoreHomeMultiItemBean multiItemBean = dataList.get(position);
                if (multiItemBean.getHomeGoods() != null) {
                    addCart(multiItemBean.getHomeGoods().getId());
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any playing video is stopped when the fragment pauses.
        Jzvd.releaseAllVideos();
    }

    private void getSortTitle(String storeId) {
        // GET request carrying the store id, prepared by RequestUtils. If building the JSON
        // throws, the error is printed and the request is still sent.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "stoservice/store/advert/storeid");
        JSONObject object = new JSONObject();
        try {
            object.put("storeid", storeId);
            RequestUtils utils = new RequestUtils(getActivity(), requestParams);
            utils.prepareReq_Get(object.toString(), "store.advert.storeid");
            DebugLog.d("RequestParams==>>" + requestParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    // The in-list bar is reset to its first tab before the response is parsed,
                    // even when the response later fails.
                    dataAdapter.setTabSelectIndex(0);

                    ResponseBean<ThirdStoreHomeBean> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<ThirdStoreHomeBean>>() {
                    }.getType());
                    if (responseBean != null && responseBean.getCode() == 200) {
                        // The old list is discarded only on code 200; any other code leaves the
                        // current rows and the empty panel as they are.
                        dataList.clear();

                        ThirdStoreHomeBean data = responseBean.getData();
                        if (data != null) {
                            String jsonStr = data.getData();
                            if (!TextUtils.isEmpty(jsonStr)) {
                                try {
                                    // The module list arrives as a JSON string inside the data
                                    // object and is parsed a second time. Module ids "1" to "4"
                                    // map to view types 2 to 5, "5" to 0, "6" to 6 and "7" to 1;
                                    // any other id is skipped. If this parse fails, the modules
                                    // are left out but titles are still handled.
                                    List<ThirdStoreHomeModuleBean> list = gson.fromJson(jsonStr, new TypeToken<List<ThirdStoreHomeModuleBean>>() {
                                    }.getType());
                                    if (list != null && list.size() != 0) {
                                        for (ThirdStoreHomeModuleBean bean : list) {
                                            if ("1".equals(bean.getModuleId())) {
                                                dataList.add(new ThirdStoreHomeMultiItemBean(2, bean));
                                            } else if ("2".equals(bean.getModuleId())) {
                                                dataList.add(new ThirdStoreHomeMultiItemBean(3, bean));
                                            } else if ("3".equals(bean.getModuleId())) {
                                                dataList.add(new ThirdStoreHomeMultiItemBean(4, bean));
                                            } else if ("4".equals(bean.getModuleId())) {
                                                dataList.add(new ThirdStoreHomeMultiItemBean(5, bean));
                                            } else if ("5".equals(bean.getModuleId())) {
                                                dataList.add(new ThirdStoreHomeMultiItemBean(0, bean));
                                            } else if ("6".equals(bean.getModuleId())) {
                                                dataList.add(new ThirdStoreHomeMultiItemBean(6, bean));
                                            } else if ("7".equals(bean.getModuleId())) {
                                                dataList.add(new ThirdStoreHomeMultiItemBean(1, bean));
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            List<ThirdStoreHomeTitleBean> titles = data.getContenxtList();
                            if (titles != null && titles.size() != 0) {
                                titleList.clear();
                                // One title-bar row holding all titles goes after the module rows.
                                // Up to four tabs fill the width in fixed mode; five or more
                                // scroll and are centered, for example three titles fixed and six
                                // scrolling.
                                dataList.add(new ThirdStoreHomeMultiItemBean(98, titles));

                                currTitleIndex = 0;
                                titleList.addAll(titles);

                                if (titles.size() <= 4) {
                                    tlTitleSame.setTabGravity(TabLayout.GRAVITY_FILL);
                                    tlTitleSame.setTabMode(TabLayout.MODE_FIXED);
                                } else {
                                    tlTitleSame.setTabGravity(TabLayout.GRAVITY_CENTER);
                                    tlTitleSame.setTabMode(TabLayout.MODE_SCROLLABLE);
                                }
                                tlTitleSame.bindData(titles, currTitleIndex);
                            }

                            // The module and title rows are shown at once; the goods for the first
                            // group follow from a separate request.
                            dataAdapter.notifyDataSetChanged();

                            if (titleList.size() != 0) {
                                currTitleIndex = 0;
                                pageNo = 1;
                                getSortGoods();
                            }
                        }

                        // With neither modules nor titles the list stays empty and the "no
                        // content" panel is shown.
                        if (dataList == null || dataList.size() == 0) {
                            linNoNetwork.setVisibility(View.VISIBLE);
                            ivNoData.setImageResource(R.drawable.ic_no_activity);
                            txtNoData.setText(R.string.default_page_no_content);
                        } else {
                            linNoNetwork.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("thirdStore==>>" + ex.toString());
                // On a network failure the list is emptied and the "no network" panel replaces it.
                linNoNetwork.setVisibility(View.VISIBLE);
                ivNoData.setImageResource(R.drawable.ic_no_network);
                txtNoData.setText(R.string.default_page_no_network);
                dataList.clear();
                dataAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // The refresh indicator is closed here whether the request succeeded or failed.
                srlGoods.finishRefresh();
            }
        });
    }

    private void getSortGoods() {
        // With no groups, or an index past the end, there is nothing to fetch. The indicator
        // opened by this call is closed, chosen by pageNo, and the method returns.
        if (titleList.size() == 0 || titleList.size() <= currTitleIndex) {
            if (pageNo == 1) {
                srlGoods.finishRefresh();
            } else {
                srlGoods.finishLoadMore();
            }
            return;
        }
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "stoservice/store/goods/group/listgoods/groupid");
        JSONObject object = new JSONObject();
        try {
            // The body carries the member id (empty when logged out), the group id of the selected
            // tab, and the page and size as strings.
            object.put("user_id", MyPreference.getInstance(getActivity()).getMemberID());
            object.put("groupid", titleList.get(currTitleIndex).getGroupId());
            object.put("page", String.valueOf(pageNo));
            object.put("size", String.valueOf(pageSize));
            RequestUtils utils = new RequestUtils(getActivity(), requestParams);
            utils.prepareReq_Get(object.toString(), "store.goods.group.listgoods.groupid");
            DebugLog.d("RequestParams==>>" + requestParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A page-1 load (tab change or refresh) starts a new list, so a late answer of an earlier
        // list is dropped; load-more answers of the current list still apply.
        if (pageNo == 1) {
            goodsGeneration++;
        }
        final int generation = goodsGeneration;
        // The page is captured now because pageNo can change before the callback runs.
        final int requestPage = pageNo;
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                LogUtils.json("POP店铺", result);
                // Answers from an older page-1 round are dropped before parsing, so they never
                // touch dataList.
                if (generation != goodsGeneration) {
                    return;
                }

                try {
                    ResponseBean<ThirdStoreHomeGoodsListBean> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<ThirdStoreHomeGoodsListBean>>() {
                    }.getType());
                    if (responseBean != null && responseBean.getCode() == 200) {
                        // Page 1 replaces the goods. Every goods row is removed and counted in
                        // allMax, and the rows that stay (modules and title bar) are counted in
                        // refreshMax, which is where the new goods will start.
                        if (pageNo == 1) {
                            int refreshMax = 0;
                            int allMax = 0;
                            Iterator<ThirdStoreHomeMultiItemBean> it = dataList.iterator();
                            while (it.hasNext()) {
                                ThirdStoreHomeMultiItemBean next = it.next();
                                if (next.getItemType() == 99) {
                                    it.remove();
                                    allMax++;
                                } else {
                                    refreshMax++;
                                }
                            }

                            ThirdStoreHomeGoodsListBean data = responseBean.getData();
                            // A short or empty page marks the end of the list. Otherwise the
                            // no-more-data state left by an earlier list is reset so load-more
                            // works again.
                            if (data == null || data.getList() == null || data.getList().size() < pageSize) {
                                srlGoods.setNoMoreData(true);
                                srlGoods.finishLoadMoreWithNoMoreData();
                            } else {
                                srlGoods.resetNoMoreData();
                                srlGoods.setNoMoreData(false);
                            }

                            if (data != null && data.getList() != null) {
                                int all = data.getList().size();
                                List<ThirdStoreHomeGoodsBean> list = data.getList();
                                for (ThirdStoreHomeGoodsBean bean : list) {
                                    dataList.add(new ThirdStoreHomeMultiItemBean(99, bean));
                                }
                                if (all == allMax) {
                                    dataAdapter.notifyItemRangeChanged(refreshMax, dataList.size() - 1);
                                } else if (all > allMax) {
                                    dataAdapter.notifyItemRangeChanged(refreshMax, allMax);
                                    dataAdapter.notifyItemRangeInserted(refreshMax + allMax, all - allMax);
                                } else {
                                    dataAdapter.notifyItemRangeChanged(refreshMax, all);
                                    dataAdapter.notifyItemRangeRemoved(refreshMax + all, allMax - all);
                                }
                            } else {
                                // With no list in the response, every old goods row starting at
                                // refreshMax is reported as removed.
                                dataAdapter.notifyItemRangeRemoved(refreshMax, allMax);
                            }
                        } else {
                            // Later pages are appended. When the end is reached, the footer
                            // follows the content so the "no more" footer sits right after the
                            // last item.
                            ThirdStoreHomeGoodsListBean data = responseBean.getData();
                            if (data == null || data.getList() == null || data.getList().size() < pageSize) {
                                srlGoods.setNoMoreData(true);
                                srlGoods.finishLoadMoreWithNoMoreData();
                                srlGoods.setEnableFooterFollowWhenNoMoreData(true);
                            } else {
                                srlGoods.setNoMoreData(false);
                                srlGoods.closeHeaderOrFooter();
                                srlGoods.setEnableFooterFollowWhenNoMoreData(false);
                            }

                            if (data != null && data.getList() != null) {
                                List<ThirdStoreHomeGoodsBean> list = data.getList();
                                // The start position is taken before appending, so the inserted
                                // range covers only the new rows.
                                int startPosition = dataList.size();
                                for (ThirdStoreHomeGoodsBean bean : list) {
                                    dataList.add(new ThirdStoreHomeMultiItemBean(99, bean));
                                }
                                dataAdapter.notifyItemRangeInserted(startPosition, list.size());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("thirdStore" + ex.toString());
                // Only load-more pages are stepped back. For example, a failed page 3 leaves
                // pageNo at 2, and the next load-more asks for page 3 again. A failed page 1 keeps
                // the current rows.
                if (pageNo > 1) {
                    pageNo--;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Page 1 comes from a refresh or a tab change, and later pages come from
                // load-more. The matching indicator is closed whether the request succeeded or
                // failed, by the page sent, since onError may step pageNo back.
                if (requestPage == 1) {
                    srlGoods.finishRefresh();
                } else {
                    srlGoods.finishLoadMore();
                }
            }
        });
    }

    private void addCart(String skuId) {
        // POST with a JSON body prepared by RequestUtils, adding a quantity of one for the given
        // id.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/AddSingleToCart");
        JSONObject object = new JSONObject();
        try {
            object.put("memberId", MyPreference.getInstance(getActivity()).getMemberID());
            object.put("skuid", skuId);
            object.put("qty", 1);
            params.setBodyContent(new RequestUtils(getActivity(), params).prepareReq(object.toString(), "Shopping.BuyCart.AddSingleToCart"));
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    ResponseBean<Object> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<Object>>() {
                    }.getType());
                    // Any non-empty server message is shown as a toast, whatever the response
                    // code; network errors are only logged.
                    if (responseBean != null) {
                        String message = responseBean.getMessage();
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showMsg(getActivity(), message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

    /**
     * Returns true once the first visible position of the first span has reached the last
     * title-bar row (type 98). For example, with modules at 0 to 2 and the bar at 3, it becomes
     * true when position 3 is first. It stays false when there is no bar, or when the bar is at
     * position 0.
     */
    private boolean isTop() {
        boolean isTop = false;

        int[] spanPositions = layoutManager.findFirstVisibleItemPositions(null);
        int firstItemPosition = spanPositions[0];

        int endPos = -1;
        for (int i = 0; i < dataList.size(); i++) {
            ThirdStoreHomeMultiItemBean bean = dataList.get(i);
            if (bean.getItemType() == 98) {
                endPos = i;
            }
        }
        if (endPos != -1) {
            if (endPos != 0 && firstItemPosition >= endPos) {
                isTop = true;
            }
        }
        return isTop;
    }
}
