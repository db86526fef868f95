/*
 * Shows a merchant's new goods in a vertical list that loads one page at a time from a JSON
 * service and reports scrolling to a host. onCreateView reads the merchant code, builds the list
 * and its scroll listener, then requests page 1. Each successful response appends its rows to
 * productList, which the adapter shares, and records totalPage. The scroll listener asks for the
 * next page when the last row is reached. It also calls show() or hide() on the host's
 * onMoveListener, based on the offset estimated by distance().
 */
package com.fendador.activity.thirdshop;

import com.fendador.util.AYSHttpUrlStr;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fendador.activity.R;
import com.fendador.entity.YourLike;
import com.fendador.fragment.AYSFragment;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.view.CallbkRecyclerView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ThirdShopNewGoodsFragment extends AYSFragment {
    /**
     * Page numbers start at 1 and only grow; the value is sent as the page number and compared
     * with totalPage to stop paging.
     */
    private int pageindex=1;
    private int pagesize = 6;
    /**
     * Starting at 1 means no second page is requested until a response has set the real count from
     * pageInfo.
     */
    private int totalPage=1;
    private CallbkRecyclerView recyclerView;
    private Adapter adapter;
    /**
     * The adapter holds this same list, and responses append to it, so pages accumulate rather
     * than replace earlier rows.
     */
    private List<YourLike> productList;
    private LinearLayoutManager layoutManager;
    /**
     * Updated on every scroll event and read when scrolling stops, to decide whether the end of
     * the list is visible.
     */
    private int lastVisibleItem;
    private boolean mIsRefreshing = false;
    private String sortType;
    private String merchantCode;
    private ImageOptions imageOptions;
    private ListView listview;
    /**
     * Groups goods by formatted launch date; as a field it keeps groups from earlier calls to
     * changeBeans and extends them.
     */
    private Map<String, List<YourLike>> map = new HashMap<String, List<YourLike>>();
    /**
     * Holds the last estimate from distance(); each call overwrites it.
     */
    private int iResult=0;

    public ThirdShopNewGoodsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_third_shop_new_goods, container, false);
        // The fragment must be created with an arguments Bundle, since getArguments() is
        // dereferenced here; the code read becomes the merchantid request value.
        merchantCode = getArguments().getString("merchantCode");
        // initView creates productList before initData hands it to the adapter, so these two calls
        // must stay in this order.
        initView(view);
        initData();
        sortType="0";
        // sortType is fixed to "0" and only passed along; the request itself sends merchant, page
        // and size.
        getSortGoods(sortType);
        return view;
    }

    /**获取控件*/
    private void initView(View view) {
        recyclerView = (CallbkRecyclerView) view.findViewById(R.id.recler_view);
        productList = new ArrayList<>();
    }

    /**初始化列表和滚动监听*/
    private void initData() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        adapter = new Adapter(productList, getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 6 rows loaded the last position is 5, so 5+1 equals the item
                // count; with pageindex 1 and totalPage 3 the next call asks for page 2, and once
                // pageindex reaches 3 no more requests go out.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == adapter.getItemCount() && pageindex < totalPage) {
                        pageindex++;
                        getSortGoods(sortType);

                }
                // A zero estimate means the first row sits at the top or no row is shown, so the
                // host is told to show once scrolling stops there.
                if (distance()==0&&newState == RecyclerView.SCROLL_STATE_IDLE){
                    //拉到最上面
                    DebugLog.e("展开");
                    onMoveListener.show();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //最后一个可见的item的位置
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                DebugLog.e("dy333==="+dy);
                // dy is positive when the list moves toward later rows; hide() is called on each
                // such step while away from the top.
                if (distance()>0&&dy > 0){
                    //向上
                    DebugLog.e("收缩");
                    onMoveListener.hide();
                }
            }
        });
    }

    /**获取商品*/
    private void getSortGoods(final String finalSortType) {
        // Page and size are put into the JSON object as strings, and RequestUtils.prepareReq_Get
        // receives that JSON with an operation name before the GET is sent.
        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://japi.mall.example/api/stkservice/newsku/find/newskus/list/merchantid"));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("merchantid", merchantCode);
            jsonObject.put("page",pageindex+"");
            jsonObject.put("size",pagesize+"");
            RequestUtils requestUtils = new RequestUtils(getActivity(), params);
            requestUtils.prepareReq_Get(jsonObject.toString(), "newsku.find.newskus.list.merchantid");
        } catch (JSONException e) {
        }

        // Handled asynchronously; only a top-level code of 200 changes the list, and a JSON error
        // only logs.
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("code")==200){
                        // The data value is read as a string and parsed again into an object that
                        // holds "list" and "pageInfo".
                        String msg= object.getString("data");
                        JSONObject objectList = new JSONObject(msg);
                        DebugLog.e(objectList.toString());
                        JSONArray jsonArray = objectList.getJSONArray("list");
                        JSONObject pageInfo= objectList.getJSONObject("pageInfo");
                        // totalPage arrives as a string and is parsed to an int for the paging
                        // check in the scroll listener.
                        totalPage = Integer.parseInt(pageInfo.getString("totalPage"));
                        DebugLog.e("pagesize"+"页数"+pagesize);
                        //json转list
                        Gson gson = new Gson();
                        for (int i =0;i<jsonArray.length();i++){
                            DebugLog.e(jsonArray.get(i).toString());
                            // Each array element is converted with Gson into a YourLike and
                            // appended; rows are never cleared here.
                            productList.add(gson.fromJson(jsonArray.get(i).toString(), YourLike.class));
                        }
                        // refreshData receives the same list the adapter already holds, then
                        // notifyDataSetChanged redraws every row.
                        adapter.refreshData(productList);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    DebugLog.e(e.toString());
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("mineFragment"+ex.toString());
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }

    /**拼接时间*/
    private void changeBeans(List<YourLike> list) {
        //替换launchTime为 yyyy年MM月dd日 格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Rewrites each launchTime from dash-separated year-month-day into the form with 年, 月 and
        // 日 markers; a value that fails to parse is logged and left as it was, so it is grouped
        // under its raw text below.
        for (YourLike yayayaya : list) {
            try {
                Date date = sdf.parse(yayayaya.getLaunchTime());
                SimpleDateFormat mdf = new SimpleDateFormat("yyyy年MM月dd日");
                String dateString = mdf.format(date);
                DebugLog.e(dateString);
                yayayaya.setLaunchTime(dateString);
            } catch (ParseException e) {
                DebugLog.e(e.toString());
            }
        }

        //按launchTime分组放入map
        for (YourLike yayayaya : list) {
            String launchTime = yayayaya.getLaunchTime();
            DebugLog.e(launchTime);
            // Items with equal formatted dates land in one list in input order; the first item of
            // a date creates that list.
            if (map.containsKey(launchTime)) {
                //如果存在则往list加入对象
                DebugLog.e(launchTime+"cccc");
                List<YourLike> dateList = map.get(launchTime);
                dateList.add(yayayaya);
            } else {
                //不存在 创建list加入 map
                DebugLog.e(launchTime+"notcccc");
                List<YourLike> dateList = new ArrayList<>();  
                dateList.add(yayayaya);
                map.put(launchTime, dateList);
            }
        }
        //刷新适配器
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取滑动的高度
     *
     * @return
     */
    private int distance() {
        int findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        DebugLog.e("position---"+findFirstVisibleItemPosition);
        View childAt = layoutManager.findViewByPosition(findFirstVisibleItemPosition);
        if (childAt == null) {
            return 0;
        }
        // This estimates the scroll offset on the assumption that every row is as tall as the
        // first visible one. For example, position 2, height 300 and top -50 give 2*300+50 = 650.
        // The result is 0 when position is 0 and top is 0, or when no row is shown.
        iResult = findFirstVisibleItemPosition
                * childAt.getHeight() - childAt.getTop();
        DebugLog.e("iResult---"+iResult);
        DebugLog.e("iResult" + iResult);
        return iResult;
    }

    //设置滑动监听
    public void setMoveListener(ThirdShopNewGoodsFragment.onMoveListener listener) {
        // The scroll callbacks call this listener directly, so the host sets it before the list
        // can scroll.
        this.onMoveListener = listener;
    }

    //回调接口
    private ThirdShopNewGoodsFragment.onMoveListener onMoveListener;


    /**
     * show() fires when scrolling stops at the top; hide() fires on each scroll step toward later
     * rows while away from the top, so it can arrive many times in a row.
     */
    public interface onMoveListener {
        public void show();

        public void hide();
    }
}
