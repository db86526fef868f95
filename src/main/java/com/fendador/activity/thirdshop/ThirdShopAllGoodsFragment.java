/*
 * Shows a merchant's goods in a two-column grid that loads page by page from the server and can be
 * re-sorted by overall order, sales count or price. onCreateView reads the merchant code from the
 * arguments, binds the views, sets up the grid and its scroll listener, then asks for page 1 in
 * overall order. The sort tabs reset pageindex to 1 and call getSortGoods with a new type. When
 * scrolling stops on the last item, the next page is requested, but only while pages remain and no
 * request is in flight. getSortGoods appends parsed items to productList, which the adapter
 * shares, and uses requestSeq so that only the newest request's reply is applied.
 */
package com.fendador.activity.thirdshop;

import com.fendador.util.AYSHttpUrlStr;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.SortDetailChoseAdpter;
import com.fendador.activity.adpter.YourLikeAdapter;
import com.fendador.entity.Condition;
import com.fendador.entity.YourLike;
import com.fendador.fragment.AYSFragment;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.view.CallbkRecyclerView;
import com.fendador.view.FullyGridLayoutManager;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
*@Package:com.fendador.activity.thirdshop
*@Description:第三方店铺所有商品
*/
public class ThirdShopAllGoodsFragment extends AYSFragment implements View.OnClickListener {

    private LinearLayout drawerLayout, search_linear, price_linear, chose;
    private ImageView chose_image, show_image, price_image;
    private TextView zh_text, count, price_text, regest, ok_btn;
    private CallbkRecyclerView recler_view,recler_sort,recyclerView;
    private EditText edit_min,edit_max,edit_query;
    private ListView gridView;
    private ScrollView scroll_view;
    private ImageOptions imageOptions;
    float mCurPosX, mCurPosY, mPosX, mPosY;
    private boolean isUp = false;
    /**
     * pageindex is the 1-based page being requested, totalPage comes from the latest reply's
     * pageInfo, and currIndex holds the tab handled by the previous click so that a repeat click
     * on the overall or sales tab triggers no reload.
     */
    private int pageindex = 1, pagesize = 16, totalPage = 1, index = 1, currIndex = 0;
    private String keyword = "",minP = "",maxP = "",st = "1",attr = "",ct="";

    private String sortType, merchantCode;
    private SortDetailChoseAdpter adpter;
    private List<Condition> listSecond;
    private RecyAdpter sortRecyAdpter;
    private List<ThirdGoods> cuXiaoList;
    private boolean isFistEnter = true;
    /**
     * True while the newest request is in flight; the scroll listener checks it so it does not ask
     * for a further page before the current one arrives.
     */
    private boolean mIsRefreshing = false;
    /**
     * Incremented by every getSortGoods call; each call keeps its own copy, so a reply that
     * arrives after a newer request can be recognised and dropped.
     */
    private int requestSeq = 0;

    private FullyGridLayoutManager manager;

    private List<YourLike> productList;
    private YourLikeAdapter adapter;
    /**
     * lastVisibleItem is refreshed on every scroll event and read when scrolling stops, to tell
     * whether the end of the grid is on screen.
     */
    private int lastVisibleItem,iResult=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageOptions = new ImageOptions.Builder().setCrop(true).
                setImageScaleType(ImageView.ScaleType.CENTER_CROP) //缩放模式
                .setIgnoreGif(false) //不忽略Gif
                .setLoadingDrawableId(R.drawable.pic1)  //加载中显示的资源
                .setFailureDrawableId(R.drawable.pic1)  //加载失败的图片
                .setConfig(Bitmap.Config.ARGB_8888).build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_third_shop_all_goods, container, false);

        // The fragment must be created with an arguments Bundle; this code is sent as merchantid
        // with every page request.
        merchantCode = getArguments().getString("merchantCode");

        productList=new ArrayList<>();
        cuXiaoList = new ArrayList<>();

        // initView must run first because initData uses recyclerView, and initData must run before
        // getSortGoods because getSortGoods uses adapter.
        initView(view);

        initData();

        // Type 0 is the overall order, and pageindex is still 1 here, so the first call starts
        // from an empty list.
        sortType = "0";
        getSortGoods(sortType);
        return view;
    }

    private void initView(View view) {
        drawerLayout = (LinearLayout) view.findViewById(R.id.drwer);
        zh_text = (TextView) view.findViewById(R.id.zh_text);
        count = (TextView) view.findViewById(R.id.count);
        price_linear = (LinearLayout) view.findViewById(R.id.price_linear);
        price_text = (TextView) view.findViewById(R.id.price_text);
        regest = (TextView) view.findViewById(R.id.regest);
        price_image = (ImageView) view.findViewById(R.id.price_image);
        // The grid with id recler_view is stored in the recyclerView field, which initData and
        // distance both use.
        recyclerView = (CallbkRecyclerView) view.findViewById(R.id.recler_view);

        price_linear.setOnClickListener(this);
        zh_text.setOnClickListener(this);
        count.setOnClickListener(this);
    }

    private onMoveListener onMoveListener;
    /**
     * Callbacks a host registers through setMoveListener: hide is called while the user scrolls
     * down away from the top, and show is called when scrolling stops at the top.
     */
    public interface onMoveListener{
        void  show();
        void  hide();
    }

    private void initData() {
        if (keyword != null && !keyword.equals("")) {
            edit_query.setText(keyword);
        }

        // The adapter holds the same productList instance, so adding to that list and calling
        // notifyDataSetChanged is enough to update the grid.
        manager = new FullyGridLayoutManager(getActivity(),2);
        recyclerView.setLayoutManager(manager);
        adapter = new YourLikeAdapter(productList,getActivity(),"第三方店铺");
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // For example, with one page of 16 items loaded, the last index is 15 and the item
                // count is 16, so 15 + 1 == 16. If pageindex 1 is below a totalPage of 3, page 2
                // is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    if (pageindex<totalPage && !mIsRefreshing){
                        pageindex++;
                        getSortGoods(sortType);
                    }
                }
                // distance is 0 when the first child sits at position 0 with top 0, or when no
                // child view is laid out.
                if (distance()==0){
                    if(newState==RecyclerView.SCROLL_STATE_IDLE){
                        DebugLog.e("展开");
                        onMoveListener.show();
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //最后一个可见的item
                lastVisibleItem = manager.findLastVisibleItemPosition();

                DebugLog.e("dy222==="+dy);

                // A positive dy means the content moved up, that is, the user is scrolling down
                // the list.
                if (distance()>0){
                    if(dy>0){

                        DebugLog.e("收缩");
                        onMoveListener.hide();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regest:
                getChoseData();
                edit_min.setText("");
                edit_max.setText("");
                break;
            case R.id.zh_text:
                // index only marks the tab being handled; currIndex is updated at the end of
                // onClick. Because currIndex starts at 0, the first click on this tab reloads even
                // though the initial load already used type 0.
                index = 3;
                if (currIndex != index) {
                    index = 3;
                    pageindex = 1;
                    pagesize = 16;
                    zh_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.orange));
                    price_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_deep));
                    count.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_deep));
                    price_image.setBackgroundResource(R.drawable.pricesort0);
                    sortType = "0";
                    getSortGoods(sortType);
                }
                break;
            case R.id.price_linear:
                index = 1;
                price_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.orange));
                count.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_deep));
                zh_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_deep));
                // The price tab toggles on every click: the first click sends type 3 and sets
                // isUp, the next sends type 2 and clears it. Unlike the other two tabs, it reloads
                // even on a repeat click.
                if (isUp) {
                    sortType = "2";
                    pageindex = 1;
                    pagesize = 16;
                    price_image.setBackgroundResource(R.drawable.pricesort1);
                    isUp = false;
                    getSortGoods(sortType);
                } else {
                    sortType = "3";
                    pageindex = 1;
                    pagesize = 16;
                    price_image.setBackgroundResource(R.drawable.pricesort2);
                    isUp = true;
                    getSortGoods(sortType);
                }
                break;
            case R.id.chose:
                toggleRightSliding();
                break;
            case R.id.count:
                index = 2;
                if (currIndex != index) {
                    index = 2;
                    sortType = "1";
                    pageindex = 1;
                    pagesize = 16;
                    count.setTextColor(ContextCompat.getColor(getActivity(), R.color.orange));
                    zh_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_deep));
                    price_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_deep));
                    price_image.setBackgroundResource(R.drawable.pricesort0);
                    getSortGoods(sortType);
                }
                break;
            default:
                break;
        }

        // This runs for every click. In the default case, index keeps whatever value it had from
        // the last tab click.
        currIndex = index;
        // Reports the click to the analytics probe after the click has been handled.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }



    private void toggleRightSliding() {
    }


    //商品信息   type  0 综合 1 销量 2/3 价格
    private void getSortGoods(String type) {
        // Page 1 starts a new list. It is cleared before the request because onSuccess appends to
        // productList rather than replacing it.
        if (pageindex == 1) {
            productList.clear();
            adapter.notifyDataSetChanged();
        }
        // The same params object is passed to RequestUtils, then to the xUtils GET call, so
        // everything prepared on it goes with the request.
        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.shop.example/api/stkservice/newsku/find/newsku/list/prices/merchantid"));
        JSONObject object = new JSONObject();
        try {
            object.put("merchantid", merchantCode);
            object.put("page", pageindex + "");
            object.put("size", pagesize + "");
            object.put("type", type + "");
            // The JSON body and an API method name are handed to RequestUtils together with
            // params. If building the JSON throws, this step is skipped, but the request below is
            // still sent.
            new RequestUtils(getActivity(), params).prepareReq_Get(object.toString(), "newsku.find.newsku.list.prices.merchantid");
        } catch (JSONException e) {
        }
        // The sequence number is taken and the busy flag is set before the request starts, so the
        // callbacks can compare against them.
        final int seq = ++requestSeq;
        mIsRefreshing = true;
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                // For example, if the user taps price while page 2 of the overall list is loading,
                // requestSeq becomes 3. The old reply still carries seq 2 and is dropped, so its
                // items are not mixed into the new list.
                if (seq != requestSeq) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(result);
                    // Only a reply with code 200 adds items and updates totalPage; any other code
                    // leaves both unchanged.
                    if (object.getInt("code") == 200) {
                        String data = object.getString("data");
                        JSONObject jsonObject = new JSONObject(data);

                        DebugLog.e(jsonObject.toString());
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        JSONObject pageInfo = jsonObject.getJSONObject("pageInfo");
                        // totalPage is replaced by each reply, so the paging limit in the scroll
                        // listener follows the current sort.
                        totalPage = Integer.parseInt(pageInfo.getString("totalPage"));
                        DebugLog.e("pagesize页数" + pagesize);
                        Gson gson = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            DebugLog.e(jsonArray.get(i).toString());
                            // Each array element is mapped with Gson to a YourLike and added at
                            // the end, so page 2 follows page 1 in the grid.
                            productList.add(gson.fromJson(jsonArray.get(i).toString(), YourLike.class));
                        }
                        DebugLog.e(productList.size()+"ssssss");
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    DebugLog.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged; onFinished still runs afterwards and clears the busy
                // flag.
                DebugLog.e("mineFragment" + ex.toString());

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel. Only the newest request clears
                // the flag, so an older request that finishes late cannot unblock paging while a
                // newer one is still loading.
                if (seq == requestSeq) {
                    mIsRefreshing = false;
                }

            }
        });
    }


    private void getChoseData() {

    }

    /**
     * Estimates how far the list has scrolled from its top, in pixels; 0 is read as being at the
     * top.
     */
    private int distance() {
        int position = manager.findFirstVisibleItemPosition();
        DebugLog.e("position---"+position);

        /**position是当前第一个可见Item的位置，
         从第一个可见Item的id开始，每次向下滑动position都会增加1，直到最大为Item的最大数目，
         每次向上滑动到最顶端时position就为0
         * */
        View firstVisiableChildView = manager.findViewByPosition(position);
        // There is no child view when nothing is laid out, for example while the list is empty,
        // and that case counts as being at the top.
        if (firstVisiableChildView == null) {
            return 0;
        }
        // For example, position 2, child height 300 and top -50 give 2*300 - (-50) = 650. Position
        // 0 with top 0 gives 0.
        iResult=position*(firstVisiableChildView.getHeight())-firstVisiableChildView.getTop();
        DebugLog.e("iResult---"+iResult);

        DebugLog.e("iResult" + iResult);
        return iResult;
    }


    /**
     * This must be called before the list can scroll, because both scroll callbacks call the
     * listener directly.
     */
    public void setMoveListener(onMoveListener onMoveListener){
        this.onMoveListener = onMoveListener;
    }

}
