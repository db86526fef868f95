/*
 * Builds a store's home page from the merchant code in the fragment arguments. getHomePageGroup
 * fetches the store's groups and pictures, fills the category tabs and the picture list, selects
 * the first group and calls getSortGoods, which appends one page of that group's goods to a
 * two-column grid. One category adapter feeds both the inline tab strip and a pinned copy that
 * appears once the scroll view passes a height derived from the picture list. Scroll position also
 * drives hide and show calls on the move listener through mHandler. Reaching the bottom requests
 * the next page while pageindex is below totalPage, and setMoveListener should be called before
 * the user can scroll.
 */
package com.fendador.activity.thirdshop;

import com.fendador.util.AYSHttpUrlStr;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.ThirdShopImageAdpter;
import com.fendador.activity.adpter.YourLikeAdapter;
import com.fendador.entity.YourLike;
import com.fendador.fragment.AYSFragment;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.view.CallbkRecyclerView;
import com.fendador.view.FullyGridLayoutManager;
import com.fendador.view.MyHorizontalScrollView;
import com.fendador.view.UMExpandLayout;
import com.fendador.view.XCRoundRectImageView;
import com.google.gson.Gson;

import java.util.ArrayList;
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

public class ThirdShopHomePageFragment extends AYSFragment {
    /**
     * Sent as storeid in the group request; read once from the arguments in onCreateView.
     */
    private String merchantCode;//商家编号
    private NestedScrollView nScrollView;
    private ListView image_list;
    private List<ThirdMainPics> imageList;
    private ThirdShopImageAdpter tAdpter;
    //分类导航
    private CallbkRecyclerView recler_sort;
    /**
     * Parallel to sortId: entry i of both lists comes from the same group object. A tab click at
     * position i reads sortId at i, so the two lists must grow together.
     */
    private List<String> sortName;
    private List<String> sortId;
    private RecyAdpter sortRecyAdpter;

    //分类商品展示
    private CallbkRecyclerView recler_view;
    private FullyGridLayoutManager manager;
    private List<YourLike> sortGoodsList;
    private YourLikeAdapter mAdapter;
    /**
     * Taken from pageInfo of the latest goods answer. It stays 0 until the first answer arrives,
     * so the bottom-of-scroll check cannot advance pageindex before then.
     */
    private int totalPage;//总页码
    /**
     * One-based page number sent to the server; reset to 1 on each category change.
     */
    private int pageindex = 1;
    private int pagesize = 6;

    /**
     * Measured pixel height of the picture list, set by setListViewHeightBasedOnChildren; it stays
     * 0 when the store has no pictures.
     */
    private int listViewHeight;//图片组的列表高度
    private int lastVisibleItem;//最后可见列表item
    private onMoveListener onMoveListener;

    private MyHorizontalScrollView hor_scrollview_same;//顶部导航固定栏
    private CallbkRecyclerView recler_sort_same;
    private String currentSortId;//当前选择分类Id
    /**
     * Incremented on every tab click. getSortGoods captures it per request and ignores answers
     * whose captured value no longer matches.
     */
    private int sortGeneration;//分类切换计数
    private ImageOptions imageOptions;
    private XCRoundRectImageView image_top, image_bottom;
    private UMExpandLayout umExpandLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                .setIgnoreGif(false)
                .setLoadingDrawableId(R.drawable.pic1)
                .setFailureDrawableId(R.drawable.pic1)
                .setConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_third_shop_home_page, container, false);
        // Expects the creator to put the store id in the arguments bundle under the key
        // merchantCode.
        merchantCode = getArguments().getString("merchantCode");
        nScrollView = view.findViewById(R.id.nScrollView);
        image_list = view.findViewById(R.id.image_list);
        recler_sort = view.findViewById(R.id.recler_sort);
        recler_sort_same = view.findViewById(R.id.recler_sort_same);
        hor_scrollview_same = view.findViewById(R.id.hor_scrollview_same);
        recler_view = view.findViewById(R.id.recler_view);
        sortName = new ArrayList<>();
        sortId = new ArrayList<>();
        sortGoodsList = new ArrayList<>();
        imageList = new ArrayList<>();
        //图片组的适配器
        tAdpter = new ThirdShopImageAdpter(getActivity(), imageList);
        image_list.setAdapter(tAdpter);
        //全屏幕瀑布流(商品列表)
        manager = new FullyGridLayoutManager(getActivity(), 2);
        recler_view.setLayoutManager(manager);


        //你可能喜欢
        mAdapter = new YourLikeAdapter(sortGoodsList, getActivity(),"第三方店铺");
        recler_view.setAdapter(mAdapter);
        recler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                DebugLog.e("onScrollStateChanged" + newState);
                DebugLog.e("lastVisibleItem" + lastVisibleItem);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisibleItem = manager.findLastVisibleItemPosition();
                DebugLog.e("dy" + dy);
            }
        });

        //分类导航
        sortRecyAdpter = new RecyAdpter(getActivity(), sortName);
        recler_sort.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recler_sort_same.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Both tab strips share one adapter, so a selection or data change shows in the inline
        // strip and the pinned strip at once.
        recler_sort.setAdapter(sortRecyAdpter);
        recler_sort_same.setAdapter(sortRecyAdpter);

        // No tab is highlighted until the groups arrive; the position is then set to 0.
        sortRecyAdpter.setPos(-1);
        sortRecyAdpter.setOnItemClickListener(new RecyAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Order matters here. The new id and page 1 must be set and the generation bumped
                // before the request. The list is cleared so the new group's first page is not
                // appended after the old group's goods.
                currentSortId = sortId.get(position);
                pageindex = 1;
                sortGeneration++;
                sortGoodsList.clear();
                mAdapter.notifyDataSetChanged();
                getSortGoods();
            }
        });

        nScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                DebugLog.e("scrollY==" + scrollY);
                DebugLog.e("scrollY=-----" + (listViewHeight * 2 + 60));
                // The pinned tab strip shows once scrollY passes twice the picture list height
                // plus 60 px. With a 500 px list it appears past 1060; with no pictures it appears
                // past 60.
                if (scrollY > (listViewHeight * 2 + 60)) {
                    hor_scrollview_same.setVisibility(View.VISIBLE);
                } else {
                    hor_scrollview_same.setVisibility(View.GONE);
                }

                // Scrolling down past the dip2px(40) offset posts a hide at once. Removing pending
                // messages first cancels any show that is still waiting.
                if (scrollY > dip2px(getActivity(), 40) && scrollY > oldScrollY) {
                    DebugLog.e("收缩");
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessageDelayed(0, 0);
                }
                // Back at the very top, a show is posted with a 300 ms delay, so a downward scroll
                // within that time cancels it and hides instead.
                if (scrollY == 0 && scrollY <= oldScrollY) {
                    DebugLog.e("展开");
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessageDelayed(1, 300);
                }
                // The bottom is reached when the scroll view's only child is no taller than the
                // scrolled offset plus the viewport height; for example, a 3000 px child in an 800
                // px viewport triggers at scrollY 2200.
                if (nScrollView.getChildAt(0).getHeight() <= scrollY + nScrollView.getHeight()) {//分页
                    if (pageindex < totalPage) {
                        pageindex++;
                        getSortGoods();
                    }
                }
            }

        });

        getHomePageGroup();
        return view;
    }


    private void initData() {
    }

    private void sortNameInitData() {

    }

    //店铺的首页的分组横向展示
    private void getHomePageGroup() {
        // The JSON body and a method name are passed with params to RequestUtils before the GET is
        // sent.
        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://japi.shop.example/api/stoservice/store/advert/storeid"));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", merchantCode);
            new RequestUtils(getActivity(), params).prepareReq_Get(jsonObject.toString(), "store.advert.storeid");
        } catch (JSONException e) {
        }
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only code 200 is handled; any other code leaves the tabs and pictures
                    // unchanged. getJSONArray throws when a key is missing, so all three arrays
                    // must be present; otherwise the error is logged and the answer is skipped.
                    if (jsonObject.getInt("code") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray list = data.getJSONArray("contenxtList");
                        JSONArray contentData = data.getJSONArray("contentData");
                        JSONArray contents = data.getJSONArray("contents");
                        if (list != null && list.length() > 0) {
                            Map<String, String> map = new HashMap<>();
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject ob = list.getJSONObject(i);
                                DebugLog.e(ob.toString());
                                // Appended without clearing, so the lists rely on this request
                                // running once per view creation.
                                sortName.add(ob.getString("name"));
                                sortId.add(ob.getString("groupId"));
                            }
                            DebugLog.e("list的长度" + sortName.size());
                            // Selects the first group and loads its goods; sortGeneration is not
                            // changed here.
                            sortRecyAdpter.setPos(0);
                            sortRecyAdpter.notifyDataSetChanged();
                            currentSortId = sortId.get(0);
                            getSortGoods();
                        }
                        Gson gson = new Gson();
                        imageList.clear();
                        // With no pictures, the list keeps its layout visibility and
                        // listViewHeight stays 0.
                        if (contents != null && contents.length() > 0) {
                            image_list.setVisibility(View.VISIBLE);
                            for (int i = 0; i < contents.length(); i++) {
                                Log.e("third", contents.get(i).toString());
                                ThirdMainPics cur = gson.fromJson(contents.get(i).toString(), ThirdMainPics.class);
                                imageList.add(cur);
                            }
                            tAdpter.setData(imageList);
                            // Called after the data is set, so every row is measured and the list
                            // shows in full inside the scroll view.
                            setListViewHeightBasedOnChildren(image_list);
                        }
                    }
                } catch (JSONException e) {
                    DebugLog.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                DebugLog.e("mineFragment" + throwable.toString());
                Log.e("third", throwable.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Requests page pageindex of pagesize goods for currentSortId and appends them to
     * sortGoodsList. Callers reset the page and the list when the category changes; an answer
     * that arrives after such a change is dropped.
     */
    private void getSortGoods() {
        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://japi.shop.example/api/stoservice/store/goods/group/listgoods/groupid"));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupid", currentSortId);
            jsonObject.put("page", pageindex + "");
            jsonObject.put("size", pagesize + "");
            new RequestUtils(getActivity(), params).prepareReq_Get(jsonObject.toString(), "store.goods.group.listgoods.groupid");
        } catch (JSONException e) {
        }

        // Captured before the request so the callback can tell whether a tab click happened while
        // it was in flight.
        final int generation = sortGeneration;
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                if (generation != sortGeneration) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 200) {
                        // getString returns the value as text whether data is a nested object or a
                        // JSON-encoded string, and both are re-parsed the same way.
                        String info = jsonObject.getString("data");
                        JSONObject data = new JSONObject(info);
                        DebugLog.e(data.toString());
                        JSONArray list = data.getJSONArray("list");
                        JSONObject pageObj = data.getJSONObject("pageInfo");
                        // totalPage arrives as a string and is parsed here; it gates further
                        // paging in the scroll listener.
                        totalPage = Integer.parseInt(pageObj.getString("totalPage"));
                        DebugLog.e("pagesize页数" + pagesize);
                        Gson gson = new Gson();
                        for (int i = 0; i < list.length(); i++) {
                            DebugLog.e(list.get(i).toString());
                            YourLike good = gson.fromJson(list.get(i).toString(), YourLike.class);
                            // Goods are appended, so each page extends the grid rather than
                            // replacing it.
                            sortGoodsList.add(good);
                        }
                        DebugLog.e(sortGoodsList.size() + "ssssss");
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    DebugLog.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                DebugLog.e("mineFragment" + throwable.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Receives the collapse and expand signals that mHandler dispatches based on scroll position.
     */
    public interface onMoveListener {
        public void show();

        public void hide();
    }

    public void setMoveListener(ThirdShopHomePageFragment.onMoveListener moveListener) {
        onMoveListener = moveListener;
    }

    /**
     * 动态设置listview的高度
     *
     * @param listView
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // 固定列表高度
        int totalHeight = 0;
        // Each row is created fresh and measured with both specs 0, which is
        // MeasureSpec.UNSPECIFIED, so it reports its natural height.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项view 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Rows plus the gaps between them: 3 rows of 200 px with a 2 px divider give 600 + 4 =
        // 604.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listViewHeight = params.height;
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. Message 0 calls hide and
     * message 1 calls show on onMoveListener, which must be set by then.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    onMoveListener.hide();
                    break;
                case 1:
                    onMoveListener.show();
                    break;

                default:
                    break;
            }
        }

    };
}
