/*
 * Shows one attribute's values as text cells in a grid, using getItemval for each label. When a
 * cell's view is first created, its original background is saved in the holder. Every cell is
 * drawn with the red background at first. Once getPositon supplies a selection map, selected cells
 * stay red and the others get their saved original background back.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.Drawable;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.GoodsDetailInfo;

import java.util.HashMap;
import java.util.List;

/**
 *  加入购物车界面 显示商品规格属性的适配器
 */

public class AddToCarGridAdapter extends BaseAdapter {
    private int totalCount = 0;
    /**
     * Maps each cell position to whether it is selected. It stays null until getPositon is called,
     * and while it is null every cell stays red.
     */
    private HashMap<Integer,Boolean> hashMap;
    private Context mContext;
    private int curSelectRow=-1;
    private List<GoodsDetailInfo.GroupBean.AttrsBeanX.ListBean> mCategoryLst;


    public AddToCarGridAdapter(Context mContext, List<GoodsDetailInfo.GroupBean.AttrsBeanX.ListBean> mCategoryLst ) {
        this.mContext = mContext;
        this.mCategoryLst = mCategoryLst;
    }

    /**
     * Stores the selection map and row but does not call notifyDataSetChanged, so the cells change
     * only when the grid next redraws.
     */
    public void getPositon(HashMap<Integer,Boolean> boo, int positon) {
        this.curSelectRow = positon;
        this.hashMap = boo;
    }

    @Override
    public int getCount() {
        if (mCategoryLst == null)
            return 0;
        return mCategoryLst.size();
    }

    @Override
    public Object getItem(int position) {
        return mCategoryLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (mCategoryLst == null)
            return -1;
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sort_chose_item, null, false);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.text);
            // Saved before any background is set, so a recycled view can later be given back its
            // layout background.
            holder.defaultBg = holder.text.getBackground();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


            if (mCategoryLst != null) {
                        // Red background here; it is replaced below when a selection map is set.
                        holder.text.setText(mCategoryLst.get(position).getItemval());
                        holder.text.setBackgroundResource(R.drawable.sort_chose_detail_item_red);

            }




            if (hashMap != null){
                // The Boolean is unboxed, so the map must hold an entry for every position shown;
                // a missing key would throw a NullPointerException.
                boolean  isSelect = hashMap.get(position);
                if (isSelect) {
                    holder.text.setBackgroundResource(R.drawable.sort_chose_detail_item_red);
                } else {
                    holder.text.setBackgroundDrawable(holder.defaultBg);
                }
            }


        return convertView;
    }

    /**
     * ViewHolder
     */
    class ViewHolder {
        TextView text;
        Drawable defaultBg;
    }


}
