/*
 * Shows one store's goods in a pull-to-refresh, load-more list and lets the user re-sort them,
 * switch between one and two columns, open a goods detail page, or add an item to the cart. The
 * first time the fragment becomes visible it reads the store id and calls getGoodsList; sort tabs,
 * refresh and load-more each change pageNo or sortType and then call getGoodsList again.
 * getGoodsList sends those values as query parameters, then replaces or extends goodsList and
 * stamps each bean with showType before the adapter redraws. goodsList is the list handed to the
 * adapter, so it is always changed before notifyDataSetChanged, and click positions index straight
 * into it.
 */
package com.fendador.activity.thirdStore.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.thirdStore.adapter.ThirdStoreHomeGoodsAdapter;
import com.fendador.activity.thirdStore.bean.ThirdStoreHomeGoodsBean;
import com.fendador.activity.thirdStore.bean.ThirdStoreHomeGoodsListBean;
import com.fendador.base.BaseLazyFragment;
import com.fendador.cache.MyPreference;
import com.fendador.entity.EventMessage;
import com.fendador.entity.EventType;
import com.fendador.entity.ResponseBean;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;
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

public class ThirdStoreGoodsFragment extends BaseLazyFragment implements View.OnClickListener {
    private String page_Title = "第三方店铺商品页";
    /**
     * Only lets a second tap on the already selected "all" or "sales" tab skip the reload; the
     * price tab ignores it and reloads on every tap.
     */
    private int currIndex = 0;//0综合；1销量；2价格
    /**
     * Flipped on every price tap before use, so starting from false the first tap gives true and
     * so sortType 3.
     */
    private boolean isHign2low = false;
    /**
     * Sent to the server as the "type" parameter; onClick sets it together with currIndex.
     */
    private int sortType = 0;//排序类型 0综合；1销量；2价格升序；3价格降序
    /**
     * 1-based page sent as "page": reset to 1 by refresh and by every tab change, raised by
     * load-more, and stepped back by onError after a failed load-more.
     */
    private int pageNo = 1;
    /**
     * Also the end-of-data test: a page with fewer items than this turns off further loading.
     */
    private static final int pageSize = 10;
    //店铺ID
    private String storeId;

    //布局显示类型 0 两列  1一列
    private int showType = 0;

    private TextView tvAllLine, tvSalesVolumeLine, tvPrice, tvPriceLine;
    private ImageView ivShowType;
    private SmartRefreshLayout srlGoods;
    private LinearLayout linNoNetwork;
    private TextView txtNoData;
    private ImageView ivNoData;
    private RecyclerView rvGoods;

    private ThirdStoreHomeGoodsAdapter goodsAdapter;
    private final List<ThirdStoreHomeGoodsBean> goodsList = new ArrayList<>();


    /**
     * 初始化视图、变量
     *
     * @param view
     */
    @Override
    protected void initView(View view) {
        View llAll = view.findViewById(R.id.ll_all);
        llAll.setOnClickListener(this);
        tvAllLine = view.findViewById(R.id.tv_all_line);
        View llSalesVolume = view.findViewById(R.id.ll_sales_volume);
        llSalesVolume.setOnClickListener(this);
        tvSalesVolumeLine = view.findViewById(R.id.tv_sales_volume_line);
        View llPrice = view.findViewById(R.id.ll_price);
        llPrice.setOnClickListener(this);
        tvPrice = view.findViewById(R.id.tv_price);
        tvPriceLine = view.findViewById(R.id.tv_price_line);
        View llShowType = view.findViewById(R.id.ll_show_type);
        llShowType.setOnClickListener(this);
        ivShowType = view.findViewById(R.id.iv_show_type);

        srlGoods = view.findViewById(R.id.srl_goods);
        // Posts an EventBus message of the refresh-info type so subscribers can reload alongside,
        // then restarts paging at page 1.
        srlGoods.setOnRefreshListener(refreshlayout -> {
            EventMessage msg = new EventMessage(EventType.EVENT_THIRD_STORE_REFRESH_INFO, "刷新");
            EventBus.getDefault().post(msg);
            pageNo = 1;
            getGoodsList();
        });
        // pageNo is raised before the request goes out; if the request fails, onError lowers it
        // again so the same page is asked for next time.
        srlGoods.setOnLoadMoreListener(refreshlayout -> {
            pageNo++;
            getGoodsList();
        });
        linNoNetwork = view.findViewById(R.id.linNoNetwork);
        // 页面无数据 提示
        txtNoData = view.findViewById(R.id.txtNoData);
        ivNoData = view.findViewById(R.id.iv_no_data);
        rvGoods = view.findViewById(R.id.rv_goods);
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // For two-column items (view type 0) the left span gets 3dp on its right and the
                // right span 3dp on its left, so the gap between columns is 3 + 3 = 6dp, matching
                // the 6dp bottom gap every item gets.
                int position = parent.getChildAdapterPosition(view);
                int itemViewType = goodsAdapter.getItemViewType(position);
                if (itemViewType == 0) {
                    // The cast depends on the RecyclerView's layout manager being a
                    // StaggeredGridLayoutManager; the span index comes from those layout params.
                    StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    if (lp.getSpanIndex() == 0) {
                        outRect.right = ScreenUtils.dp2PxInt(getActivity(), 3);
                    } else {
                        outRect.left = ScreenUtils.dp2PxInt(getActivity(), 3);
                    }
                }
                outRect.bottom = ScreenUtils.dp2PxInt(getActivity(), 6);
            }
        };
        rvGoods.addItemDecoration(itemDecoration);

        goodsAdapter = new ThirdStoreHomeGoodsAdapter(goodsList);
        // An empty member id is treated as not logged in and opens LoginActivity; otherwise one
        // unit of the tapped goods is added to the cart.
        goodsAdapter.setOnAddCartListener(position -> {
            //加入购物车
            if (TextUtils.isEmpty(MyPreference.getInstance(getActivity()).getMemberID())) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
            } else {
                addCart(goodsList.get(position).getId(), 1);
            }
        });
        goodsAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
            // The goods id is passed to the detail page under the "sysno" extra.
            intent.putExtra("sysno", goodsList.get(position).getId());
            getActivity().startActivity(intent);
        });
        rvGoods.setAdapter(goodsAdapter);
    }

    /**
     * 设置布局文件
     *
     * @return
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_third_store_goods;
    }

    /**
     * 第一次可见执行
     */
    @Override
    protected void onFirstUserVisible() {
        //设置数据、获取数据
        storeId = getArguments().getString("storeId");
        // A missing or empty "storeId" argument falls back to a fixed id, so the request always
        // carries a merchant id.
        if (TextUtils.isEmpty(storeId)) {
            storeId = "8";
        }
        // This is the only automatic load; onUserVisible does nothing, so coming back to the tab
        // does not refetch.
        getGoodsList();
    }

    /**
     * 可见
     */
    @Override
    protected void onUserVisible() {

    }

    /**
     * 不可见
     */
    @Override
    protected void onUserInvisible() {
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab that is already selected only reports the click and returns, so no
        // request is sent and the list keeps its scroll position.
        if (v.getId() == R.id.ll_all) {
            setTabPoint(getActivity(), page_Title, "综合");
            if (currIndex == 0) {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                return;
            }
            tvAllLine.setVisibility(View.VISIBLE);
            tvSalesVolumeLine.setVisibility(View.INVISIBLE);
            tvPriceLine.setVisibility(View.INVISIBLE);
            pageNo = 1;
            currIndex = 0;
            // Resets the price arrow to its neutral icon; setBounds is needed because
            // setCompoundDrawables draws the drawable with whatever bounds it already has.
            Drawable nav_price_off = context.getResources().getDrawable(R.mipmap.ic_price_no_select_white);
            nav_price_off.setBounds(0, 0, nav_price_off.getMinimumWidth(), nav_price_off.getMinimumHeight());
            tvPrice.setCompoundDrawables(null, null, nav_price_off, null);
            sortType = 0;
            getGoodsList();
        } else if (v.getId() == R.id.ll_sales_volume) {
            setTabPoint(getActivity(), page_Title, "销量");
            if (currIndex == 1) {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                return;
            }
            tvAllLine.setVisibility(View.INVISIBLE);
            tvSalesVolumeLine.setVisibility(View.VISIBLE);
            tvPriceLine.setVisibility(View.INVISIBLE);
            pageNo = 1;
            currIndex = 1;
            Drawable nav_price_off = context.getResources().getDrawable(R.mipmap.ic_price_no_select_white);
            nav_price_off.setBounds(0, 0, nav_price_off.getMinimumWidth(), nav_price_off.getMinimumHeight());
            tvPrice.setCompoundDrawables(null, null, nav_price_off, null);
            sortType = 1;
            getGoodsList();
        } else if (v.getId() == R.id.ll_price) {
            // The price tab never returns early: every tap flips the direction. For example, the
            // first tap gives isHign2low true, the down icon and sortType 3, and the next tap
            // gives sortType 2 with the up icon.
            tvAllLine.setVisibility(View.INVISIBLE);
            tvSalesVolumeLine.setVisibility(View.INVISIBLE);
            tvPriceLine.setVisibility(View.VISIBLE);
            pageNo = 1;
            currIndex = 2;
            //切换状态
            isHign2low = !isHign2low;
            //更新资源
            Drawable small = null;
            if (isHign2low) {
                small = context.getResources().getDrawable(R.mipmap.ic_sort_price_2_white);
            } else {
                small = context.getResources().getDrawable(R.mipmap.ic_sort_price_1_white);
            }
            small.setBounds(0, 0, small.getMinimumWidth(), small.getMinimumHeight());
            tvPrice.setCompoundDrawables(null, null, small, null);
            if (isHign2low) {
                sortType = 3;
                setTabPoint(getActivity(), page_Title, "价格降序");
            } else {
                sortType = 2;
                setTabPoint(getActivity(), page_Title, "价格升序");
            }
            getGoodsList();
        } else if (v.getId() == R.id.ll_show_type) {
            // Only the layout changes here: every loaded bean's item type is switched and the
            // adapter redraws, with no new request; later pages pick up showType in getGoodsList.
            if (showType == 0) {//切换显示类型
                showType = 1;
                ivShowType.setImageResource(R.mipmap.ic_third_store_grid_white);
                for (ThirdStoreHomeGoodsBean bean : goodsList) {//设置布局显示
                    bean.setItemType(1);
                }
                setTabPoint(getActivity(), page_Title, "切换一行一");
            } else {
                showType = 0;
                ivShowType.setImageResource(R.mipmap.ic_third_store_linear_white);
                for (ThirdStoreHomeGoodsBean bean : goodsList) {
                    bean.setItemType(0);
                }
                setTabPoint(getActivity(), page_Title, "切换一行二");
            }
            goodsAdapter.notifyDataSetChanged();
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    /**
     * 获取店铺商品信息
     */
    private void getGoodsList() {
        // Request parameters are built as JSON with every number turned into a string and handed
        // to RequestUtils.prepareReq_Get, which prepares the GET params object.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "stkservice/newsku/find/newsku/list/prices/merchantid");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", MyPreference.getInstance(getActivity()).getMemberID());
            jsonObject.put("merchantid", storeId);
            jsonObject.put("page", String.valueOf(pageNo));
            jsonObject.put("size", String.valueOf(pageSize));
            jsonObject.put("type", String.valueOf(sortType));

            RequestUtils rUtils = new RequestUtils(getActivity(), params);
            rUtils.prepareReq_Get(jsonObject.toString(), "newsku.find.newsku.list.prices.merchantid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Captured at send time so onFinished can stop the indicator for the page this request
        // actually asked for.
        final int requestPage = pageNo;
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String results) {
                DebugLog.d("onSuccess==>>" + results);
                try {
                    Type type = new TypeToken<ResponseBean<ThirdStoreHomeGoodsListBean>>() {
                    }.getType();
                    ResponseBean<ThirdStoreHomeGoodsListBean> bean = gson.fromJson(results, type);
                    // Only a parsed response with code 200 changes the list or the views; any
                    // other code leaves the screen as it was, though onFinished still stops the
                    // spinner.
                    if (bean != null && bean.getCode() == 200) {
                        // Page 1 replaces the list and scrolls to the top, so a refresh or a new
                        // sort shows fresh results instead of adding them to the old ones.
                        if (pageNo == 1) {
                            rvGoods.scrollToPosition(0);
                            goodsList.clear();
                        }
                        ThirdStoreHomeGoodsListBean listBean = bean.getData();
                        if (listBean != null && listBean.getList() != null) {
                            goodsList.addAll(listBean.getList());
                        }
                        // A missing list or a short page ends paging. For example, 7 items when 10
                        // were asked for turns on no-more-data; exactly 10 keeps load-more on,
                        // even if the next page then comes back empty.
                        if (listBean == null || listBean.getList() == null || listBean.getList().size() < pageSize) {
                            srlGoods.setNoMoreData(true);
                            srlGoods.finishLoadMoreWithNoMoreData();
                            srlGoods.setEnableFooterFollowWhenNoMoreData(true);
                        } else {
                            srlGoods.setNoMoreData(false);
                            srlGoods.setEnableFooterFollowWhenNoMoreData(false);
                            srlGoods.closeHeaderOrFooter();
                        }
                        //设置显示方式
                        for (ThirdStoreHomeGoodsBean goodsBean : goodsList) {
                            goodsBean.setItemType(showType);
                        }
                        goodsAdapter.notifyDataSetChanged();
                        // An empty result reuses the no-network layout but swaps in the no-content
                        // image and text.
                        if (goodsList == null || goodsList.size() == 0) {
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
                //出现异常
                //显示网络无数据页面
                linNoNetwork.setVisibility(View.VISIBLE);
                ivNoData.setImageResource(R.drawable.ic_no_network);
                txtNoData.setText(R.string.default_page_no_network);
                if (pageNo == 1) {
                    goodsList.clear();
                    goodsAdapter.notifyDataSetChanged();
                } else {
                    pageNo--;
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // The page this request sent decides which indicator to stop, since pageNo may
                // have been stepped back after a failed load-more.
                if (requestPage == 1) {
                    srlGoods.finishRefresh();
                } else {
                    srlGoods.finishLoadMore();
                }
            }
        });
    }

    /**
     * 加入购物车
     *
     * @param skuId
     * @param qty
     */
    public void addCart(String skuId, int qty) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/AddSingleToCart");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", MyPreference.getInstance(getActivity()).getMemberID());
            jsonObject.put("skuid", skuId);
            jsonObject.put("qty", qty);
            RequestUtils rUtils = new RequestUtils(getActivity(), params);
            String body = rUtils.prepareReq(jsonObject.toString(), "Shopping.BuyCart.AddSingleToCart");
            params.setBodyContent(body);
            params.setAsJsonContent(true);//设置请求类型为json数据
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String results) {
                DebugLog.d("onSuccess==>>" + results);
                try {
                    Type type = new TypeToken<ResponseBean<Object>>() {
                    }.getType();
                    ResponseBean<Object> bean = gson.fromJson(results, type);
                    // The server's message is toasted whenever it is not empty, whatever the
                    // response code, so both success and refusal text reach the user.
                    if (bean != null) {
                        String message = bean.getMessage();
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showMsg(getActivity(), message);
                        }
                    }//end bean
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
