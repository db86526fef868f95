/*
 * Filter panel in which each row is a category map whose first key names the group and whose list
 * holds its values, shown as a header above a three-column grid drawn by MySortGrideViewAdpter.
 * Selection state is the static hashMapBoolean, keyed by row index and then value index, so it
 * outlives any single adapter. The constructor's initData rebuilds every row's map from that state
 * and builds one grid adapter per row; getView wires header taps to expand or collapse the grid
 * and value taps to single selection within the row. Both the rebuild and each value tap report to
 * ChangeTextListen.getNum(1).
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.search.listener.ChangeTextListen;
import com.fendador.util.DebugLog;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeSortChooseAdpter extends BaseAdapter
{
    private List<MySortGrideViewAdpter> adpter;
    private Context mContext;
    private ArrayList<String> values;
    /**
     * Static and shared by every instance: row index to (value index to selected). Keys are
     * positions, so if the order of categories changes, earlier selections attach to whichever row
     * now sits at that index.
     */
    public static HashMap<Integer, HashMap<Integer, Boolean>> hashMapBoolean = new HashMap<>();
    private ChangeTextListen changeTextListen;

    private final ArrayList<String> values1 = new ArrayList<>();

    /**
     * One expanded flag per row, sized once from the data passed to the constructor.
     */
    private boolean[] isClick;

    //数据集
    private ArrayList<Map<String, List<String>>> mCategoryLst;

    private int totalCount = 0; // 组总个数
    private int curSelectRow = -1;
    /**
     * Set in getView from the row's key (1 brands, 2 categories3, 3 import/domestic, 0 others) and
     * read by getChooseSize; being one field, it holds the value for the last row bound.
     */
    int isshowMore = 0;
    /**
     * Number of grid rows used to compute grid height; shared by all rows, so it is recomputed
     * right before each use.
     */
    private int size = 0;


    /**
     * data must not be null, since its size is read here; initData runs inside the constructor, so
     * changeTextListen is called during construction and must already be able to accept getNum.
     */
    public HomeSortChooseAdpter(Context context, ArrayList<Map<String, List<String>>> data, ChangeTextListen changeTextListen)
    {
        mContext = context;
        mCategoryLst = data;
        this.changeTextListen = changeTextListen;
        isClick = new boolean[mCategoryLst.size()];
        initData();
    }

    private void initData() {
        adpter = new ArrayList<>();

        for (int i = 0; i < mCategoryLst.size(); i++) {// 一级数据

            //二级数据
            HashMap<Integer, Boolean> map = new HashMap<>();
            values = new ArrayList<>();
            // Each row's group key is the first key of its map; a map with no keys throws
            // ArrayIndexOutOfBoundsException here.
            DebugLog.e(mCategoryLst.get(i).keySet().toArray()[0]+"------------------一级数据");
            int valueIndex = 0;
            // valueIndex counts values from 0, so it matches the value's position in the grid.
            for (String value : mCategoryLst.get(i).get(mCategoryLst.get(i).keySet().toArray()[0])) {//分线二级
                DebugLog.e(value+"二级数据");

                // Earlier state survives only for indices that still exist: with an old map
                // {0:false, 1:true}, the new map is the same and getNum(1) fires once; values
                // without an old entry start unselected.
                if (hashMapBoolean != null && hashMapBoolean.get(i) != null && hashMapBoolean.get(i).get(valueIndex) != null) {
                    if (hashMapBoolean.get(i).get(valueIndex)) {
                        map.put(valueIndex, true);
                        changeTextListen.getNum(1);
                    } else {
                        map.put(valueIndex, false);
                    }
                } else {
                    map.put(valueIndex, false);
                }

                valueIndex = valueIndex + 1;
                values.add(value);
            }
            // Replacing the row's map drops entries for indices beyond the row's current value
            // count.
            hashMapBoolean.put(i, map);//根据index index为二级的个数

            MySortGrideViewAdpter myGrideViewAdpter = new MySortGrideViewAdpter(mContext, values);
            adpter.add(myGrideViewAdpter);
            // The row's selection map is handed to its grid adapter before the refresh so the grid
            // draws the restored choices.
            adpter.get(i).getPositon(hashMapBoolean.get(i));
            adpter.get(i).notifyDataSetChanged();

        }
    }

    @Override
    public int getCount()
    {
        if (mCategoryLst == null)
        {
            return 0;
        }
        return mCategoryLst.size();
    }


    @Override
    public Object getItem(int position)
    {
        return mCategoryLst.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Returns the position itself as the id, or -1 when there is no data.
        if (mCategoryLst == null)
        {
            return -1;
        }
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sort_chose_item_head, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }


        if (mCategoryLst != null)
        {
            // The label is chosen by comparing the key set's string form, such as "[brands]"; any
            // other key is shown with the brackets removed, so "[color]" displays as "color".
            if (("" + mCategoryLst.get(position).keySet()).equals("[brands]"))
            {
                holder.name.setText("品牌");
                isshowMore = 1;
            } else if (("" + mCategoryLst.get(position).keySet()).equals("[categories3]"))
            {
                holder.name.setText("分类");
                isshowMore = 2;
            } else if (("" + mCategoryLst.get(position).keySet()).equals("[进口|国产]"))
            {
                holder.name.setText("进口|国产");
                isshowMore = 3;
            } else {
                isshowMore = 0;
                holder.name.setText(("" + mCategoryLst.get(position).keySet()).substring(1, ("" + mCategoryLst.get(position).keySet()).length() - 1));
            }

            // getChooseSize sets size to 1 in every branch, so each row starts collapsed at one
            // 36dp grid line.
            getChooseSize(holder, mCategoryLst.get(position).get(""+mCategoryLst.get(position).keySet().toArray()[0]));
            ViewGroup.LayoutParams params = holder.gridView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;

            params.height = dip2px(mContext,36) * size;
            holder.gridView.setLayoutParams(params);


            // Each row reuses the grid adapter built in initData, so scrolling does not recreate
            // grid adapters or lose their selection maps.
            holder.gridView.setAdapter(adpter.get(position));

            // Listeners are reattached on every getView, and each captures this call's position
            // and holder, so a recycled header acts for the row it now shows.
            holder.ll_Choose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The arrow is hidden for rows with 3 or fewer values, so the tap is only
                    // tracked and the grid is not resized.
                    if (holder.show_image.getVisibility() == View.GONE) {
                        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                        return;
                    }

                    if (isClick[position] == false) {

                        holder.show_image.setBackgroundResource(R.mipmap.icon_choose_up);
                        holder.gridView.setVisibility(View.VISIBLE);
                        isClick[position] = true;
                        List<String> list = mCategoryLst.get(position).get("" + mCategoryLst.get(position).keySet().toArray()[0]);

                        // Expanded height is one 36dp line per three values, rounded up: 7 values
                        // gives 7/3 = 2 plus 1 for the remainder, so 3 lines.
                        if (list.size() % 3 > 0) {
                            size = list.size() / 3 + 1;
                        } else {
                            size= list.size() / 3;
                        }
                        ViewGroup.LayoutParams params = holder.gridView.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = dip2px(mContext,36) * size;


                        holder.gridView.setLayoutParams(params);

                    } else {
                        List<String> list = mCategoryLst.get(position).get("" + mCategoryLst.get(position).keySet().toArray()[0]);
                        // Collapsing recomputes size through getChooseSize, which brings the grid
                        // back to one line.
                        getChooseSize(holder, list);

                         holder.show_image.setBackgroundResource(R.mipmap.icon_choose_down);
                        isClick[position] = false;
                        ViewGroup.LayoutParams params = holder.gridView.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = dip2px(mContext,36) * size;
                        holder.gridView.setLayoutParams(params);
                    }

                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            // Within a row only one value can be selected: tapping index 2 in {0:false, 1:true,
            // 2:false} gives {0:false, 1:false, 2:true}, and tapping the selected index 1 clears
            // the whole row.
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {

                    Map<String, List<String>> hashMap = mCategoryLst.get(position);
                    List<String> list = hashMap.get(mCategoryLst.get(position).keySet().toArray()[0]);


                    for (int i = 0; i < list.size(); i++) {
                        if (position1 == i) {
                            if (hashMapBoolean.get(position).get(i)) {
                                hashMapBoolean.get(position).put(i, false);
                            } else {
                                hashMapBoolean.get(position).put(position1, true);
                            }
                        } else {
                            hashMapBoolean.get(position).put(i, false);
                        }
                    }



                    Log.e("hashMapBoolean点击筛选555", new Gson().toJson(hashMapBoolean));


                    // getNum(1) is called on every value tap, whether it selects or deselects.
                    changeTextListen.getNum(1);
                    // The grid adapter gets the updated row map and redraws so the selection shows
                    // at once.
                    adpter.get(position).getPositon(hashMapBoolean.get(position));
                    adpter.get(position).notifyDataSetChanged();
                    ASMProbeHelp.getInstance().trackListView(parent,view,position1,false);
                }
            });
        }

        return convertView;
    }

    /**
     * Rows with more than 3 values show the expand arrow; all others hide it, and every branch
     * leaves the grid visible at one line.
     */
    private void getChooseSize(ViewHolder holder, List<String> list )
    {
        if (list.size() > 3)
        {
            size = 1;

            holder.show_image.setVisibility(View.VISIBLE);
            holder.gridView.setVisibility(View.VISIBLE);
        } else if (list.size() < 3 && isshowMore > 0)
        {
            size = 1;


            holder.show_image.setVisibility(View.GONE);
            holder.gridView.setVisibility(View.VISIBLE);
        } else {
            size = 1;

            holder.show_image.setVisibility(View.GONE);
            holder.gridView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the header views and is stored as the row view's tag, so a recycled view skips the
     * findViewById lookups.
     */
    class ViewHolder
    {
        TextView name, all;
        ImageView show_image;
        GridView gridView;
        RelativeLayout ll_Choose;
        ViewHolder(View view){

            name = (TextView) view.findViewById(R.id.name);
            all =  (TextView) view.findViewById(R.id.all);
            show_image = (ImageView) view.findViewById(R.id.show_image);
            gridView = view.findViewById(R.id.gridview);
            ll_Choose = (RelativeLayout) view.findViewById(R.id.ll_choose) ;
        }
    }


    private void setChildrenData(int groupPosition, HashMap<Integer, Boolean> stringHashMap, int a) {
    }

    /**
     * Divides by screen density and adds 0.5 before truncating, which rounds to the nearest dp:
     * 91px at density 3 gives 30.83, so 30.
     */
    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
    //根据手机的分辨率从 dp 的单位 转成为 px(像素)
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
