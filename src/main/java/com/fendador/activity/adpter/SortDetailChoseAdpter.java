/*
 * Drives a filter panel in which each row is one filter group: a title plus a three-column
 * GridView of option strings that can collapse to one row or expand to show every option. Each
 * group is a map from group name to options, and for each group a MySortGrideViewAdpter and a map
 * of per-option checked flags are built up front. The flags live in the static hashMapBoolean,
 * keyed by group index and then option index, so every instance shares them. Tapping an option
 * leaves at most one option checked in its group and notifies ChangeTextListen.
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

public class SortDetailChoseAdpter extends BaseAdapter {
    private ArrayList<Map<String, List<String>>> mCategoryLst;
    private Context mContext;//上下文对象
    private ChangeTextListen changeTextListen;
    /**
     * Holds one expand flag per group. It is sized once from the list given to the constructor, so
     * that list must not grow afterwards or getView will index past the end.
     */
    private boolean[] isClick;//控制展开的条目
    private int  totalCount = 0;
    private  int curSelectRow = -1;

    /**
     * Set by getView for the row being bound, just before getChooseSize reads it. It is 0 for any
     * group key that is not recognised.
     */
    int isshowMore=0;//区分是品牌1、分类2、进口|国产3
    private ArrayList<String> values1 =new ArrayList<>();
    private ArrayList<String> values;
    List<String> list;

    /**
     * Because this map is static, selections made through one instance are seen by every other
     * instance and survive recreating the adapter. initData resets entries 0 to n-1 to false but
     * leaves any higher group indexes as they were.
     */
    public static HashMap<Integer, HashMap<Integer,Boolean>> hashMapBoolean = new HashMap();
    private List<MySortGrideViewAdpter> adpter;

    public SortDetailChoseAdpter(Context mContext, ArrayList<Map<String, List<String>>> mCategoryLst, ChangeTextListen changeTextListen) {
        this.mContext = (mContext);
        this.mCategoryLst = mCategoryLst;
        this.changeTextListen=changeTextListen;
        isClick = new boolean[mCategoryLst.size()];
        initData();
    }

    /**
     * 初始化数据源 Map<Integer,Boolean>
     * 所有item默认是false: 未选中，true：选中
     */
    private void initData() {
        // Rebuilds the grid adapters from scratch, one per group in list order, so adpter.get(i)
        // always belongs to group i. Each group map needs at least one key, and only the first
        // key's options are used. Every option starts unchecked; for example, a group with 4
        // options gets flags {0:false, 1:false, 2:false, 3:false}.
        adpter =new ArrayList<>();
        boolean ischeck = false;
        for (int i = 0; i < mCategoryLst.size(); i++) {
            HashMap<Integer, Boolean> hashMap = new HashMap<>();
            // Creates a fresh list for each group, because each grid adapter is handed its own
            // values list.
            values=new ArrayList<>();
            DebugLog.e(mCategoryLst.get(i).keySet().toArray()[0] + "------------------");
            int j=0;
            for (String strin:mCategoryLst.get(i).get(mCategoryLst.get(i).keySet().toArray()[0])) {
                    ischeck = false;
                 DebugLog.e(strin + "------------------");
                 hashMap.put(j,ischeck);
                 values.add(strin);
                   j++;
            }
            hashMapBoolean.put(i, hashMap);
            adpter.add(new MySortGrideViewAdpter(mContext,values));
        }
    }
    private void setChildrenData( int position, HashMap<Integer, Boolean> hashMap,int j) {
        boolean ischeck = false;
        // 获取数据
        Map<String, List<String>> categoryItem = mCategoryLst.get(position);
        Object[] what1 = mCategoryLst.get(position).keySet().toArray();
          for (String strin:categoryItem.get(what1[0])) {
            DebugLog.e(strin + "二级数据");
            if (hashMapBoolean != null && hashMapBoolean.get(position) != null){
                if (hashMapBoolean.get(position).get(j)) {
                    ischeck = true;
                    hashMap.put(j,ischeck);
                    changeTextListen.getNum(1);
                } else {
                    ischeck = false;
                    hashMap.put(j,ischeck);
                }
            } else {
                ischeck = false;
                hashMap.put(j,ischeck);
            }
            values.add(strin);
            j++;
        }
        hashMapBoolean.put(position, hashMap);
        adpter.add(new MySortGrideViewAdpter(mContext,values));
        adpter.get(position).getPositon(hashMapBoolean.get(position));
        adpter.get(position).notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mCategoryLst == null ? 0 : mCategoryLst.size();
    }

    @Override
    public Object getItem(int i) {
        return mCategoryLst.get(i);
    }

    @Override
    public long getItemId(int i) {
        return mCategoryLst == null ? -1 : i;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if(convertView==null){
            convertView= LayoutInflater.from(mContext).inflate(R.layout.sort_chose_item_head,null,false);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }

        if (mCategoryLst != null) {
            // For a one-key map, keySet() prints as the key inside square brackets, so these
            // string comparisons test the group's key. Known keys get fixed labels; for example,
            // brands is shown as 品牌.
            if((mCategoryLst.get(position).keySet()+"").equals("[brands]") ) {
                holder.name.setText("品牌");
                isshowMore=1;
            }else if((mCategoryLst.get(position).keySet()+"").equals("[categories3]")) {
                holder.name.setText("分类");
                isshowMore=2;
            }
            else if((mCategoryLst.get(position).keySet()+"").equals("[进口|国产]")){
                holder.name.setText("进口|国产");
                isshowMore=3;
            }
            else{
                isshowMore=0;
                // Any other key is shown as it is, by cutting the brackets off both ends of the
                // printed key set.
                holder.name.setText((mCategoryLst.get(position).keySet()+"").substring(1,(mCategoryLst.get(position).keySet()+"").length()-1) );

            }
            List<String> shownList = mCategoryLst.get(position).get(mCategoryLst.get(position).keySet().toArray()[0]);
            // Sets the size field read below, so this call must stay before the height
            // is computed.
            getChooseSize(holder,shownList);
            // An expanded group shows every row. (n+2)/3 rounds n options up to whole rows of
            // three, so 7 options give 3 rows.
            if (isClick[position]) {
                size = (shownList.size() + 2) / 3;
            }
            holder.show_image.setBackgroundResource(isClick[position] ? R.mipmap.icon_choose_up : R.mipmap.icon_choose_down);
            ViewGroup.LayoutParams params = holder.gridView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Each grid row has a fixed height of 36dp. With 3 rows at density 2.0, dip2px gives
            // 72 px per row, so the grid is 216 px tall.
            params.height =dip2px(mContext,36)*size;//固定用一个高度
            holder.gridView.setLayoutParams(params);
            // Reattaches the group's own adapter on every bind, because a recycled row may still
            // hold another group's grid.
            holder.gridView.setAdapter(adpter.get(position));
            final  ViewHolder holder1=holder;
            holder.ll_Choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //展开按钮隐藏时不处理
                    if (holder1.show_image.getVisibility() == View.GONE) {
                        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                        return;
                    }
                    if (!isClick[position]){//点击后改变布尔值（再次点击控制不展开）
                        //改变箭头方向
                        holder1.show_image.setBackgroundResource(R.mipmap.icon_choose_up);
                        //展开gridView
                        holder1.gridView.setVisibility(View.VISIBLE);
                        isClick[position] = true;
                        //重新计算GridView的高度，并重新设置它的高度
                        int countRow = 0;//rows行数
                        int countColum = 3;//colums列数
                        //总条目数除以列数可以算出行数
                        List<String> sidebarlist =  mCategoryLst.get(position).get(mCategoryLst.get(position).keySet().toArray()[0]);
                        // Uses the same round-up as getView: 4 options give one full row plus one
                        // partial row, so 2 rows.
                        if (sidebarlist.size() % countColum > 0) {
                            countRow = sidebarlist.size() / countColum + 1;
                        } else {
                            countRow = sidebarlist.size() / countColum;
                        }
                        size = countRow;
                        ViewGroup.LayoutParams params = holder1.gridView.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = dip2px(mContext, 36) * size;
                        holder1.gridView.setLayoutParams(params);
                    } else {
                        List<String> sidebarlist =  mCategoryLst.get(position).get(mCategoryLst.get(position).keySet().toArray()[0]);
                        // When collapsing, getChooseSize is called again, which sets size back to
                        // a single row before the height is recomputed.
                        getChooseSize(holder1,sidebarlist);
                        //改变箭头方向
                        holder1.show_image.setBackgroundResource(R.mipmap.icon_choose_down);
                        isClick[position] = false;
                        //重新计算GridView的高度，并重新设置它的高度
                        ViewGroup.LayoutParams params = holder1.gridView.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height =dip2px(mContext,36)*size;//固定用一个高度
                        holder1.gridView.setLayoutParams(params);
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });

            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    Map<String, List<String>>  categoryItem =mCategoryLst.get(position);
                    Object[] what = mCategoryLst.get(position).keySet().toArray();//分类标题
                    List<String> sidebarlist =  categoryItem.get(what[0]+"");
                    // Walks every option so that the tapped one flips and all others are cleared,
                    // which leaves at most one option checked per group. Tapping the checked
                    // option again unchecks it; for example, with {0:true, 1:false}, tapping
                    // option 1 gives {0:false, 1:true}. Every index needs an existing entry, as
                    // initData creates, because each flag is read and unboxed.
                    for ( int i=0; i< sidebarlist.size();i++){
                         if(position1 == i) {
                             if (hashMapBoolean.get(position).get(i)) {
                                 hashMapBoolean.get(position).put(i, false);
                             } else {
                                 hashMapBoolean.get(position).put(position1, true);
                             }
                         }else{
                             hashMapBoolean.get(position).put(i, false);
                         }
                    }
                    // The listener is notified on every tap, whether the tap checked or unchecked
                    // the option.
                    changeTextListen.getNum(1);
                    Log.e("hashMapBoolean点击筛选555",new Gson().toJson(hashMapBoolean));
                    // Hands the group's updated flags to its grid adapter through getPositon, then
                    // redraws that grid.
                    adpter.get(position).getPositon(hashMapBoolean.get(position));
                    adpter.get(position).notifyDataSetChanged();
                    ASMProbeHelp.getInstance().trackListView(parent, view, position1, false);
                }
            });
        }
        return convertView;
    }

    /**
     * Shared scratch value holding the row count of the grid currently being laid out.
     * getChooseSize and the expand branch each write it right before a height is computed from it.
     */
    private int size=0;
    /**
     * Only groups with more than 3 options get the expand arrow. Every branch collapses the grid
     * to one row and keeps it visible, so three or fewer options always fit in that single row.
     */
    private void getChooseSize(ViewHolder holder1,List<String> sidebarlist){
        //超过3个时显示展开按钮
        if (sidebarlist.size() > 3) {
            size=1;
            holder1.show_image.setVisibility(View.VISIBLE);
            holder1.gridView.setVisibility(View.VISIBLE);
        }else if(sidebarlist.size()<3&&isshowMore>0) {
            size=1;
            holder1.show_image.setVisibility(View.GONE);
            holder1.gridView.setVisibility(View.VISIBLE);
        } else {
            size=1;
            holder1.show_image.setVisibility(View.GONE);
            holder1.gridView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Inverse of dip2px. Adding 0.5 before truncating rounds to the nearest value; for example, 99
     * px at density 2.75 gives 36.5, which truncates to 36.
     */
    public int px2dip( Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
    //根据手机屏幕大小获得像素值
    public int dip2px(Context context, float dipValue) {
        // For example, 36dp at density 3.0 gives 108.5, which truncates to 108 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
    /**
     * Cached on each row view through setTag, so recycled rows skip the findViewById lookups.
     */
    class ViewHolder {
        TextView name,all;//左侧标题
        GridView gridView;
        ImageView show_image;
        RelativeLayout ll_Choose;
        ViewHolder( View v){
            name=v.findViewById(R.id.name);
            all=v.findViewById(R.id.all);
            show_image=v.findViewById(R.id.show_image);
            gridView=v.findViewById(R.id.gridview);
            ll_Choose=v.findViewById(R.id.ll_choose);
        }

    }
}
