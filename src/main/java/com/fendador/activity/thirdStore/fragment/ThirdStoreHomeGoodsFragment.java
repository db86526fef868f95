/*
 * Shows one store's goods as a paged list that can be sorted by overall order, sales or price,
 * switched between two cards per row and one per row, refreshed by pull-down or extended by
 * load-more, with each card able to add its item to the cart. The first visible moment reads
 * storeId and loads page 1; each sort tab or swipe gesture updates pageNo and sortType and then
 * calls getGoodsList. getGoodsList sends those fields and, on success, replaces or extends
 * goodsList and sets the footer's no-more-data state. goodsList is the same list the adapter
 * draws, so every change is followed by notifyDataSetChanged, and showType is copied onto every
 * bean after each load so new pages match the current layout. getGoodsList uses the views bound in
 * initView.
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ThirdStoreHomeGoodsFragment extends BaseLazyFragment implements View.OnClickListener {

    /**
     * Passed as the page name to every setTabPoint tracking call in onClick.
     */
    private String page_Title = "第三方店铺首页";
    private LinearLayout linNoNetwork;
    private ImageView ivNoData;
    private TextView txtNoData;
    private TextView tvAll;
    private TextView tvAllLine;
    private TextView tvSalesVolume;
    private TextView tvSalesVolumeLine;
    private TextView tvPrice;
    private TextView tvPriceLine;
    private ImageView ivShowType;

    /**
     * Selected tab: 0 overall, 1 sales, 2 price. Repeat taps on 0 or 1 return without reloading,
     * but 2 has no such check because each price tap flips the order.
     */
    private int currIndex = 0;
    /**
     * Flipped on every price tap, starting false, so the first price tap makes it true and
     * requests sortType 3.
     */
    private boolean isHign2low = false;
    /**
     * Sent as the request's "type": 0 overall, 1 sales, 2 price ascending, 3 price descending,
     * matching the labels logged in onClick.
     */
    private int sortType = 0;
    /**
     * One-based page sent to the server: refresh and every tab change reset it to 1, load-more
     * adds one, and a failed load-more steps it back.
     */
    private int pageNo = 1;
    /**
     * A response with fewer than this many goods marks the last page.
     */
    private static final int pageSize = 10;

    private String storeId;

    /**
     * Handed to the adapter in initView, so adapter positions index this list directly in both
     * click listeners.
     */
    private final List<ThirdStoreHomeGoodsBean> goodsList = new ArrayList<>();
    private SmartRefreshLayout srlGoods;
    private RecyclerView rvGoods;
    private ThirdStoreHomeGoodsAdapter goodsAdapter;

    private int showType = 0;   //0:两行二；1:一行一

    @Override
    protected void onFirstUserVisible() {
        // A missing or empty storeId falls back to a fixed id so the first request still names a
        // merchant.
        storeId = getArguments().getString("storeId");
        if (TextUtils.isEmpty(storeId)){
            storeId = "8";
        }

        getGoodsList();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initView(View rootView) {
        rootView.findViewById(R.id.ll_all).setOnClickListener(this);
        tvAll = rootView.findViewById(R.id.tv_all);
        tvAllLine = rootView.findViewById(R.id.tv_all_line);
        rootView.findViewById(R.id.ll_sales_volume).setOnClickListener(this);
        tvSalesVolume = rootView.findViewById(R.id.tv_sales_volume);
        tvSalesVolumeLine = rootView.findViewById(R.id.tv_sales_volume_line);
        rootView.findViewById(R.id.ll_price).setOnClickListener(this);
        tvPrice = rootView.findViewById(R.id.tv_price);
        tvPriceLine = rootView.findViewById(R.id.tv_price_line);
        rootView.findViewById(R.id.ll_show_type).setOnClickListener(this);
        ivShowType = rootView.findViewById(R.id.iv_show_type);

        srlGoods = rootView.findViewById(R.id.srl_goods);
        rvGoods = rootView.findViewById(R.id.rv_goods);
        linNoNetwork = rootView.findViewById(R.id.linNoNetwork);
        txtNoData = rootView.findViewById(R.id.txtNoData);
        ivNoData = rootView.findViewById(R.id.iv_no_data);


        // Two vertical spans, and GAP_HANDLING_NONE stops the manager from moving items between
        // spans to fill gaps.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvGoods.setLayoutManager(manager);

        // Items of view type 0 get 3dp on their inner side, so two cards side by side are 6dp
        // apart; every item, in either layout, gets 6dp below it.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (goodsAdapter.getItemViewType(parent.getChildAdapterPosition(view)) == 0){
                    // Span 0 is the left column, so only its right edge is padded; the right
                    // column pads its left edge.
                    int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                    if (spanIndex == 0) { //左边的Item
                        outRect.right = ScreenUtils.dp2PxInt(getActivity(), 3);
                    }else{
                        outRect.left = ScreenUtils.dp2PxInt(getActivity(), 3);
                    }
                }

                outRect.bottom = ScreenUtils.dp2PxInt(getActivity(), 6);
            }
        };
        rvGoods.addItemDecoration(itemDecoration);
        goodsAdapter = new ThirdStoreHomeGoodsAdapter(goodsList);
        rvGoods.setAdapter(goodsAdapter);

        // An empty member id means no login, so the login screen opens instead; otherwise one unit
        // of the tapped item's id is added to the cart.
        goodsAdapter.setOnAddCartListener(position -> {
            if (TextUtils.isEmpty(MyPreference.getInstance(getActivity()).getMemberID())){
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
            }else {
                addCart(goodsList.get(position).getId(), 1);
            }
        });

        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
            // The detail screen receives the item's id under the "sysno" key.
            intent.putExtra("sysno", goodsList.get(position).getId());
            getActivity().startActivity(intent);
        });

        srlGoods.setOnRefreshListener(refreshLayout -> {
            // Posted so other screens listening for this event can reload the store's own info
            // along with the goods.
            EventMessage eventMessage = new EventMessage(EventType.EVENT_THIRD_STORE_REFRESH_INFO, "刷新");
            EventBus.getDefault().post(eventMessage);

            pageNo = 1;
            getGoodsList();
        });
        // pageNo is raised before the request, and onError lowers it again if that page fails.
        srlGoods.setOnLoadMoreListener(refreshLayout -> {
            pageNo ++;
            getGoodsList();
        });
    }

    /**
     * Every branch, including both early returns, ends with trackViewOnClick. Each sort tab resets
     * pageNo to 1, so getGoodsList's page-1 branch clears the list and scrolls to the top.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_all){
            //埋点==>综合
            setTabPoint(getActivity(), page_Title, "综合");

            if (currIndex == 0){
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                return;
            }

            tvAllLine.setVisibility(View.VISIBLE);
            tvSalesVolumeLine.setVisibility(View.INVISIBLE);
            tvPriceLine.setVisibility(View.INVISIBLE);
            pageNo = 1;
            currIndex = 0;

            tvAll.setTextColor(getResources().getColor(R.color.text_decorate));
            tvSalesVolume.setTextColor(getResources().getColor(R.color.color_ff333333));
            tvPrice.setTextColor(getResources().getColor(R.color.color_ff333333));
            // Leaving the price tab resets its arrow icon, but isHign2low keeps its value, so the
            // next price tap flips from there: after two price taps (true, false), overall, then
            // price again gives true and sortType 3.
            Drawable drawablePrice = context.getResources().getDrawable(R.mipmap.ic_price_no_select);
            drawablePrice.setBounds(0, 0, drawablePrice.getMinimumWidth(), drawablePrice.getMinimumHeight());
            tvPrice.setCompoundDrawables(null, null, drawablePrice, null);

            sortType = 0;
            getGoodsList();
        }else if (v.getId() == R.id.ll_sales_volume){
            //埋点==>销量
            setTabPoint(getActivity(), page_Title, "销量");

            if (currIndex == 1){
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                return;
            }

            tvAllLine.setVisibility(View.INVISIBLE);
            tvSalesVolumeLine.setVisibility(View.VISIBLE);
            tvPriceLine.setVisibility(View.INVISIBLE);
            pageNo = 1;
            currIndex = 1;

            tvAll.setTextColor(getResources().getColor(R.color.color_ff333333));
            tvSalesVolume.setTextColor(getResources().getColor(R.color.text_decorate));
            tvPrice.setTextColor(getResources().getColor(R.color.color_ff333333));
            Drawable drawablePrice = context.getResources().getDrawable(R.mipmap.ic_price_no_select);
            drawablePrice.setBounds(0, 0, drawablePrice.getMinimumWidth(), drawablePrice.getMinimumHeight());
            tvPrice.setCompoundDrawables(null, null, drawablePrice, null);

            sortType = 1;
            getGoodsList();
        }else if (v.getId() == R.id.ll_price){
            //埋点==>价格
            srlGoods.setNoMoreData(false);
            tvAllLine.setVisibility(View.INVISIBLE);
            tvSalesVolumeLine.setVisibility(View.INVISIBLE);
            tvPriceLine.setVisibility(View.VISIBLE);
            pageNo = 1;
            currIndex = 2;

            tvAll.setTextColor(getResources().getColor(R.color.color_ff333333));
            tvSalesVolume.setTextColor(getResources().getColor(R.color.color_ff333333));
            tvPrice.setTextColor(getResources().getColor(R.color.text_decorate));

            // Flipping before choosing the icon and sortType means a repeated price tap reverses
            // the order and reloads from page 1.
            isHign2low = !isHign2low;

            Drawable drawablePrice = context.getResources().getDrawable(isHign2low ? R.mipmap.ic_sort_price_2 : R.mipmap.ic_sort_price_1);
            drawablePrice.setBounds(0, 0, drawablePrice.getMinimumWidth(), drawablePrice.getMinimumHeight());
            tvPrice.setCompoundDrawables(null, null, drawablePrice, null);

            if (isHign2low) {
                sortType = 3;
                setTabPoint(getActivity(), page_Title, "价格降序");
            }else {
                sortType = 2;
                setTabPoint(getActivity(), page_Title, "价格升序");
            }
            getGoodsList();
        }else if (v.getId() == R.id.ll_show_type){
            // Switching layout only rewrites itemType on the goods already loaded and redraws; no
            // request is sent, and later pages pick up showType in getGoodsList.
            if (showType == 0){
                showType = 1;
                ivShowType.setImageResource(R.mipmap.ic_third_store_grid);

                for (ThirdStoreHomeGoodsBean bean : goodsList){
                    bean.setItemType(1);
                }

                setTabPoint(getActivity(), page_Title, "切换一行一");
            }else {
                showType = 0;
                ivShowType.setImageResource(R.mipmap.ic_third_store_linear);

                for (ThirdStoreHomeGoodsBean bean : goodsList){
                    bean.setItemType(0);
                }

                setTabPoint(getActivity(), page_Title, "切换一行二");
            }

            goodsAdapter.notifyDataSetChanged();
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    /**
     * Every value goes in as a string, and the JSON is handed with params to prepareReq_Get before
     * the GET is sent; a JSONException is only printed, and the request is still sent.
     */
    private void getGoodsList() {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "stkservice/newsku/find/newsku/list/prices/merchantid");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", MyPreference.getInstance(getActivity()).getMemberID());
            jsonObject.put("merchantid", storeId);
            jsonObject.put("page", String.valueOf(pageNo));
            jsonObject.put("size", String.valueOf(pageSize));
            jsonObject.put("type", String.valueOf(sortType));

            RequestUtils requestUtils = new RequestUtils(getActivity(), params);
            requestUtils.prepareReq_Get(jsonObject.toString(), "newsku.find.newsku.list.prices.merchantid");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Copied before the async call, since onError can step pageNo back before onFinished runs.
        final int requestPage = pageNo;
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);

                try {
                    ResponseBean<ThirdStoreHomeGoodsListBean> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<ThirdStoreHomeGoodsListBean>>(){}.getType());
                    if (responseBean != null && responseBean.getCode() == 200){
                        // Page 1 means a refresh, first load or new sort, so old goods are dropped
                        // and the view jumps to the top before the new page is appended.
                        if (pageNo == 1){
                            rvGoods.scrollToPosition(0);
                            goodsList.clear();
                        }

                        ThirdStoreHomeGoodsListBean listBean = responseBean.getData();
                        if (listBean != null && listBean.getList() != null){
                            goodsList.addAll(listBean.getList());
                        }

                        // A null list or one shorter than pageSize ends paging: 10 goods back
                        // leaves load-more on, while 7 goods shows the no-more-data footer.
                        if (listBean == null || listBean.getList() == null || listBean.getList().size() < pageSize){
                            srlGoods.setNoMoreData(true);
                            srlGoods.finishLoadMoreWithNoMoreData();
                            srlGoods.setEnableFooterFollowWhenNoMoreData(true);
                        }else {
                            srlGoods.setNoMoreData(false);
                            srlGoods.closeHeaderOrFooter();
                            srlGoods.setEnableFooterFollowWhenNoMoreData(false);
                        }

                        // All beans, old and new, take the current layout, so a page fetched after
                        // a layout switch matches the rest.
                        for (ThirdStoreHomeGoodsBean bean : goodsList){
                            bean.setItemType(showType);
                        }
                        goodsAdapter.notifyDataSetChanged();

                        // The same container shows the no-product picture and text when a
                        // successful load leaves nothing to list. A response whose code is not 200
                        // changes neither the list nor this placeholder.
                        if (goodsList == null || goodsList.size() == 0){
                            linNoNetwork.setVisibility(View.VISIBLE);
                            ivNoData.setImageResource(R.drawable.ic_no_product);
                            txtNoData.setText(R.string.default_page_no_product);
                        }else{
                            linNoNetwork.setVisibility(View.GONE);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("thirdStore==>>" + ex.toString());

                // Any failure shows the no-network placeholder, even when earlier pages are still
                // listed.
                linNoNetwork.setVisibility(View.VISIBLE);
                ivNoData.setImageResource(R.drawable.ic_no_network);
                txtNoData.setText(R.string.default_page_no_network);

                // A failed first page empties the list; a failed later page undoes the load-more
                // increment, so pageNo 3 falls back to 2 and the next pull asks for 3 again.
                if (pageNo == 1){
                    goodsList.clear();
                    goodsAdapter.notifyDataSetChanged();
                }else {
                    pageNo--;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // requestPage tells which gesture started this request (onError may step pageNo
                // back), so the matching indicator is closed whether it succeeded or failed.
                if (requestPage == 1){
                    srlGoods.finishRefresh();
                }else {
                    srlGoods.finishLoadMore();
                }
            }
        });
    }

    /**
     * Posts the member id, item id and quantity as a JSON body built by prepareReq. Any non-empty
     * server message is shown as a toast whatever the response code, and network errors are only
     * logged.
     */
    public void addCart(String skuId, int count) {
        final RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/AddSingleToCart");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", MyPreference.getInstance(getActivity()).getMemberID());
            jsonObject.put("skuid", skuId);
            jsonObject.put("qty", count);

            RequestUtils requestUtils = new RequestUtils(getActivity(), params);
            String signStr = requestUtils.prepareReq(jsonObject.toString(), "Shopping.BuyCart.AddSingleToCart");
            params.setBodyContent(signStr);

            // Marks the body set above as JSON content for the POST.
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);

                try {
                    ResponseBean<Object> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<Object>>(){}.getType());
                    if (responseBean != null){
                        String msg = responseBean.getMessage();
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showMsg(context, msg);
                        }
                    }
                }catch (Exception e){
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

    @Override
    protected int getContentViewLayoutID() {
        // Layout inflated for this fragment, whose ids initView looks up.
        return R.layout.fragment_third_store_home_goods;
    }
}
