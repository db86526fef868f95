/*
 * Shows a two-pane category browser: a left list of first-level categories read from the local
 * category database, and a three-column grid on the right that lists, for the selected entry, each
 * second-level category as a header row followed by its third-level categories. Picking a left
 * entry rebuilds the right-hand list through getRightGridViewData, which pads each group with
 * blank cells to a multiple of three and flags its corner cells. Tapping a real cell opens the
 * goods list for that category's c1/c2/c3 codes. The selected index and the cached first-level
 * name and id are written by the left click handler and read when grid clicks are reported to
 * analytics. The header buttons open search, a customer-service chat (login first if needed) or
 * the message page.
 */
package com.fendador.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.LeftListAdpter;
import com.fendador.activity.adpter.SortContentAdapter;
import com.fendador.activity.main.MessageActivity;
import com.fendador.activity.main.MyAplication;
import com.fendador.activity.main.SerchGoodsActivity;
import com.fendador.activity.main.SortGridDetailActivity;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.db.nearyby.DbSortGoods;
import com.fendador.entity.SortGoods;
import com.fendador.entity.SortGoodsType;
import com.fendador.util.ChatUtil;
import com.fendador.util.DebugLog;
import com.fendador.util.NetWorkUtil;
import com.fendador.view.BadgeView;
import com.analysys.ANSAutoPageTracker;
import com.analysys.AnalysysAgent;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类页
 */

public class SortFragment extends AYSFragment implements View.OnClickListener, ANSAutoPageTracker {

    private static final String PAGE_TITLE = "分类页";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved fragment state is removed before super.onCreate reads the bundle, so that
        // previously saved fragments are not restored; calling super first would make the removal
        // have no effect.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
    }

    private Context mContext;
    /**
     * First-level categories, sorted by their sort field; null until initData loads them, and
     * cleared and nulled again in onDestroy.
     */
    private List<SortGoods> leftList;
    private ListView leftListView;
    private LeftListAdpter leftListAdpter;

    private RecyclerView rvSortContent;
    private SortContentAdapter sortContentAdapter;
    /**
     * Flat list behind the grid: type 0 entries are second-level headers and type 1 entries are
     * third-level cells or blank fillers. It is passed to the adapter once and afterwards only
     * refilled in place.
     */
    private List<SortGoodsType> listGoods;

    /**
     * Index into leftList of the highlighted entry; the left click handler uses it to ignore taps
     * on the entry that is already shown.
     */
    private int selectedLeftIndex = 0;
    private ImageView menu, message;
    private ImageView ivNoNetwork;
    private LinearLayout llSortView;

    private BadgeView badge;

    /**
     * Name and id of the selected first-level category, kept so grid-click analytics can report
     * all three category levels.
     */
    private String firstCategory;
    private String firstCategoryId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Each view must be bound before initData runs, because initData attaches listeners and
        // adapters to menu, message, leftListView and rvSortContent.
        View view = inflater.inflate(R.layout.fragment_sort, container, false);

        mContext = getActivity();
        // 右边的
        rvSortContent = (RecyclerView) view.findViewById(R.id.rv_sort_content);
        llSortView = (LinearLayout) view.findViewById(R.id.ll_sortView);
        ivNoNetwork = (ImageView) view.findViewById(R.id.iv_no_network);

        // The three-column span matches the padding in getRightGridViewData, which fills each
        // group up to a multiple of three cells.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        rvSortContent.setLayoutManager(layoutManager);


        // 左边的
        leftListView = (ListView) (view.findViewById(R.id.list_view));
        menu = (ImageView) view.findViewById(R.id.menu);
        message = (ImageView) view.findViewById(com.cjj.R.id.message);
        TextView edit_query = (TextView) view.findViewById(com.cjj.R.id.edit_query);

        edit_query.setOnClickListener(this);

        initData();
        // The badge is created only here, so init must not be called before onCreateView.
        badge = new BadgeView(getActivity(), message);

        return view;
    }

    public void onResume() {
        super.onResume();
        // Opens the same "SortFragment" page name that onPause closes, so the two calls stay
        // paired.
        MobclickAgent.onPageStart("SortFragment");
        postUserAccessInfo("分类fragment");
    }


    /**
     * Requires onCreateView to have run, since it uses llSortView, ivNoNetwork and badge. When the
     * network is down, the category view is hidden and only the no-network image shows.
     */
    public void init() {

        if (NetWorkUtil.netState(getActivity())) {
            llSortView.setVisibility(View.VISIBLE);
            ivNoNetwork.setVisibility(View.GONE);

            badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
            // The badge is sized to 10dp in both directions and hidden until getBadgeView decides
            // to show it.
            badge.setHeight(dip2px(getActivity(), 10));
            badge.setWidth(dip2px(getActivity(), 10));
            badge.hide();
            getBadgeView(badge);

        } else {
            llSortView.setVisibility(View.GONE);
            ivNoNetwork.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5, 10dp gives
        // 15.5 and then 15; at density 2.0, it gives 20.5 and then 20.
        return (int) (dpValue * scale + 0.5f);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SortFragment");
    }


    private void initData() {


        menu.setOnClickListener(this);
        message.setOnClickListener(this);


        // 左侧标签数据
        leftList = DbSortGoods.getInstance(mContext).serchSortGoodsLevelOfFirst("1");
        // A null result leaves the left adapter unset, and the later null checks skip the work
        // that depends on it.
        if (leftList != null) {
            sortListByInt(leftList);
            leftListAdpter = new LeftListAdpter(mContext, leftList);
            leftListView.setAdapter(leftListAdpter);
            // 选中第一项
            leftListAdpter.setSelectIndex(0);
            selectedLeftIndex = 0;
        }

        if (leftListAdpter != null) {
            leftListAdpter.notifyDataSetChanged();
        }


        // The first entry's name and id are cached to match the preselected index 0, so grid
        // clicks made before any left tap still report a first-level category.
        if (leftList != null && leftList.size() != 0) {

            SortGoods sortGoods = leftList.get(0);
            if (sortGoods != null) {
                firstCategory = sortGoods.getName();
                firstCategoryId = sortGoods.getId();
            }
        }


        // The grid adapter is created even when no categories loaded. getRightGridViewData(0) then
        // returns an empty list and the grid stays empty.
        listGoods = new ArrayList<>();
        sortContentAdapter = new SortContentAdapter(listGoods);

        rvSortContent.setAdapter(sortContentAdapter);


        // 右侧数据

        List<SortGoodsType> tempGoodsList = getRightGridViewData(0);
        if (tempGoodsList != null) {
            listGoods.clear();
            listGoods.addAll(tempGoodsList);
            sortContentAdapter.notifyDataSetChanged();
        }


        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Tapping the already selected entry is still reported to the tracking probe, but
                // the grid is not rebuilt.
                if (selectedLeftIndex == position) {
                    ASMProbeHelp.getInstance().trackListView(parent, view, position, false);
                    return;
                }
                if (leftList.size() > position) {
                    SortGoods sortGoods = leftList.get(position);
                    if (sortGoods == null) {
                        ASMProbeHelp.getInstance().trackListView(parent, view, position, false);
                        return;
                    }
                    firstCategoryId = sortGoods.getId();
                    firstCategory = sortGoods.getName();

                    // The left-tap analytics event carries the newly chosen first-level name and
                    // id.
                    Map<String, Object> properties = new HashMap<String, Object>();
                    properties.put("$url", FirstPageFragment.class.getName());
                    properties.put("$title", "分类页");

                    AnalysysUtils.putData(properties, "nav_first_category", sortGoods.getName());
                    AnalysysUtils.putData(properties, "nav_first_category_id", sortGoods.getId());
                    AnalysysAgent.track(mContext, "nav_content_click", properties);


                }
                // The selection is updated first, then the right-hand data is rebuilt for the new
                // index, refilled in the same list object the adapter was given, and both adapters
                // are notified.
                selectedLeftIndex = position;
                leftListAdpter.setSelectIndex(position);
                List<SortGoodsType> tempList = getRightGridViewData(position);
                if (tempList != null) {
                    listGoods.clear();
                    listGoods.addAll(tempList);
                    sortContentAdapter.notifyDataSetChanged();
                }
                leftListAdpter.notifyDataSetChanged();

                ASMProbeHelp.getInstance().trackListView(parent, view, position, false);
            }
        });


        sortContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The global sort condition is reset on every grid tap, including taps on headers
                // and blank fillers, which return early afterwards.
                MyAplication.sortCondition = "";
                // View type 0 is a second-level header row, which has no destination.
                if (adapter.getItemViewType(position) == 0) {
                    return;
                }

                if (listGoods == null || listGoods.size() <= position) {
                    return;
                }

                SortGoodsType sortGoodsType = listGoods.get(position);

                // Blank filler cells made by getRightGridViewData have isBlank set and are
                // skipped.
                if (sortGoodsType == null || sortGoodsType.getSortGood().isBlank()) {
                    return;
                }

                SortGoods totalSortGood = sortGoodsType.getSortGood();

                Map<String, Object> properties = new HashMap<String, Object>();
                properties.put("$url", SortFragment.class.getName());
                properties.put("$title", "分类页");


                AnalysysUtils.putData(properties, "nav_first_category", firstCategory);
                AnalysysUtils.putData(properties, "nav_first_category_id", firstCategoryId);


                // The second-level parent was attached to each third-level item by
                // getRightGridViewData; blank fillers have none, but they were already filtered
                // out above.
                SortGoods sortGoods = totalSortGood.getSortGoods();
                if (sortGoods != null) {
                    AnalysysUtils.putData(properties, "nav_second_category", sortGoods.getName());
                    AnalysysUtils.putData(properties, "nav_second_category_id", sortGoods.getId());
                }
                AnalysysUtils.putData(properties, "nav_third_category", totalSortGood.getName());
                AnalysysUtils.putData(properties, "nav_third_category_id", totalSortGood.getId());


                properties.put("link_page_type", "商品列表");
                properties.put("link_page_url", SortGridDetailActivity.class.getName());

                AnalysysAgent.track(mContext, "nav_content_click", properties);

                Intent intent = new Intent(mContext, SortGridDetailActivity.class);
                // Concatenating with an empty string turns each code into a String extra, so a
                // null code arrives as the text "null".
                intent.putExtra("c1", "" + totalSortGood.getC1());
                intent.putExtra("c2", "" + totalSortGood.getC2());
                intent.putExtra("c3", "" + totalSortGood.getC3());
                intent.putExtra("origin_type", 4);
                intent.putExtra("key_word_type", 2);

                intent.putExtra("title", totalSortGood.getName() != null ? totalSortGood.getName() : "");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Builds the grid data for leftList.get(position), so position must be a valid index whenever
     * leftList is non-empty. An empty or null leftList, or a null second-level query result,
     * yields an empty list.
     */
    private List<SortGoodsType> getRightGridViewData(int position) {
        List<SortGoodsType> tempList = new ArrayList<>();
        if (leftList == null || leftList.size() == 0) {
            return tempList;
        }

        List<SortGoods> list_goods_back = DbSortGoods.getInstance(mContext).serchSortGoodsLevelOfSecond("2", leftList.get(position)
                .getId());
        DebugLog.d("getRightGridViewData==>>" + (list_goods_back != null ? list_goods_back.size() : "0"));
        if (list_goods_back == null) {
            return new ArrayList<>();
        }
        sortListByInt(list_goods_back);
        for (int i = 0; i < list_goods_back.size(); i++) {
            // Each second-level category is queried for its level-3 children. A group with none is
            // skipped entirely, so no header appears without cells.
            List<SortGoods> mlist = DbSortGoods.getInstance(mContext).serchSortGoodsLevelOfSecond("3", list_goods_back.get(i).getId());
            DebugLog.d("getRightGridViewData==>>" + (mlist != null ? mlist.size() : "0"));
            if (mlist != null) {
                sortListByInt(mlist);
            }
            if (mlist == null || mlist.size() == 0) {
                continue;
            }
            // 二级分类标题
            SortGoodsType goodsType = new SortGoodsType();
            goodsType.setItemType(0);
            goodsType.setSortGood(list_goods_back.get(i));
            tempList.add(goodsType);
            List<SortGoodsType> childList = new ArrayList<>();

            int count = mlist.size();
            for (SortGoods sortGoods : mlist) {
                // Each real cell is linked to its second-level parent and marked non-blank; the
                // grid click handler relies on both.
                sortGoods.setSortGoods(list_goods_back.get(i));
                sortGoods.setIsBlank(false);

                SortGoodsType sortGoodsType = new SortGoodsType();
                sortGoodsType.setSortGood(sortGoods);
                sortGoodsType.setItemType(1);
                childList.add(sortGoodsType);
            }
            // 补齐空白项，使每行满 3 个
            int temp = count % 3;

            // Pads to a full row: 4 items give 4 % 3 = 1, so 2 blanks are added; 3 items give 0
            // blanks.
            int needCount = temp == 0 ? 0 : 3 - temp;

            if (needCount >= 0) {
                for (int ii = 0; ii < needCount; ii++) {
                    SortGoods sortGoods = new SortGoods();
                    sortGoods.setIsBlank(true);
                    sortGoods.setImage("");

                    SortGoodsType sortGoodsType = new SortGoodsType();
                    sortGoodsType.setSortGood(sortGoods);
                    sortGoodsType.setItemType(1);
                    childList.add(sortGoodsType);

                }
            }

            // Flags the cells at the group's outer corners. With 6 cells, index 0 is top-left, 2
            // top-right, 3 (6 - 3) bottom-left and 5 bottom-right. With exactly 3 cells there is a
            // single row, so index 0 takes both left flags and index 2 both right flags; the
            // middle cell gets none.
            int sizeL = childList.size();
            for (int ii = 0; ii < childList.size(); ii++) {
                SortGoodsType sortGoodsType = childList.get(ii);
                if (ii == 0) {
                    // 左上
                    if (sizeL == 3) {
                        sortGoodsType.setTopLeft(true);
                        sortGoodsType.setBottomLeft(true);
                    } else {
                        sortGoodsType.setTopLeft(true);
                    }
                } else if (ii == 2) {
                    // 右上
                    if (sizeL == 3) {
                        sortGoodsType.setBottomRight(true);
                        sortGoodsType.setTopRight(true);
                    } else {
                        sortGoodsType.setTopRight(true);
                    }
                } else if (ii == (sizeL - 3)) {
                    sortGoodsType.setBottomLeft(true);
                } else if (ii == sizeL - 1) {
                    sortGoodsType.setBottomRight(true);
                }
            }

            // Headers and cells end up interleaved in one flat list: a header, then its padded
            // cells, then the next header.
            tempList.addAll(childList);
        }

        return tempList;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    public void onClick(View v) {
        int viewId = v.getId();
        // Search, customer service and messages are told apart by view id; every click, matched or
        // not, ends with the tracking probe call below.
        if (viewId == com.cjj.R.id.edit_query) {
            Intent intent = new Intent(getActivity(), SerchGoodsActivity.class);
            intent.putExtra("origin_type", 2);
            startActivity(intent);
            MyAplication.sortCondition = "";
        } else if (viewId == R.id.menu) {
            Map<String, Object> menuP = new HashMap<String, Object>();
            menuP.put("btn_name", "客服");
            menuP.put("$title", "分类页");
            menuP.put("link_page_url", SortFragment.class.getName());
            AnalysysUtils.btnClick(mContext, menuP);

            // The chat only starts for a logged-in user; otherwise the login flow is opened
            // instead.
            if (isLogin()) {
                new ChatUtil(getActivity()).start();
            } else {
                Login(getActivity());
            }
        } else if (viewId == com.cjj.R.id.message) {
            // The unread badge is hidden as soon as the message page is opened.
            if (badge != null) {
                badge.hide();
            }

            // 统计
            Map<String, Object> p = new HashMap<>();
            p.put("btn_name", "消息");
            p.put("$title", "分类页");
            p.put("link_page_url", MessageActivity.class.getName());
            AnalysysUtils.btnClick(mContext, p);

            Intent intent_msg = new Intent();
            intent_msg.setClass(mContext, MessageActivity.class);
            mContext.startActivity(intent_msg);
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    @Override
    public void onDestroy() {
        // Clearing and dropping the first-level list means any later code that reads leftList must
        // handle null.
        if (leftList != null) {
            leftList.clear();
            leftList = null;
        }
        super.onDestroy();
    }

    /**
     * 根据商品sort字段大小来进行排序
     */
    public void sortListByInt(List<SortGoods> list) {

        // Sorts in place in ascending order of the sort field. A value that fails to parse as an
        // int counts as 0, and because Collections.sort is stable, such items keep their relative
        // order among other 0 entries.
        Collections.sort(list, new Comparator<Object>() {

            @Override
            public int compare(Object o1, Object o2) {
                SortGoods goods1 = (SortGoods) (o1);
                SortGoods goods2 = (SortGoods) (o2);

                int sort1 = 0;
                try {
                    sort1 = Integer.parseInt(goods1.getSort());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                int sort2 = 0;
                try {
                    sort2 = Integer.parseInt(goods2.getSort());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return Integer.compare(sort1, sort2);
            }
        });

    }

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("$title", "分类页");
        return properties;
    }

    @Override
    public String registerPageUrl() {
        return SortFragment.class.getName();
    }
}
