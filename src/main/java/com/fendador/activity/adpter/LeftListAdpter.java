/*
 * Backs the left category list, where each row shows a SortGoods name. The row at the selected
 * index gets a light grey background, orange text and a visible marker line. All other rows are
 * white with dark text and a hidden line.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.SortGoods;

import java.util.List;

//分类界面的左侧列表Adpter
public class LeftListAdpter extends BaseAdapter {
    private Context mContext;
    /**
     * -1 matches no position, so no row is highlighted until setSelectIndex is called.
     */
    private int curSelectRow = -1;
    private List<SortGoods> mSortGoodsLst;

    public LeftListAdpter(Context mContext, List<SortGoods> _citylist) {
        super();
        this.mContext = mContext;
        this.mSortGoodsLst = _citylist;
    }

    /**
     * This only stores the index, so rows pick up the highlight the next time they are drawn, for
     * example after notifyDataSetChanged.
     */
    public void setSelectIndex(int _index) {
        curSelectRow =  _index;
    }
    
    @Override
    public int getCount() {
        if (null == mSortGoodsLst)
            return 0;
        return mSortGoodsLst.size();
    }

    @Override
    public Object getItem(int position) {
        if (null == mSortGoodsLst)
            return null;
        return mSortGoodsLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (null == mSortGoodsLst) {
            return -1;
        }

        // Row ids come from the SortGoods id parsed as an int, so "12" gives id 12, while an id
        // that is not numeric makes parseInt throw.
        return Integer.parseInt(mSortGoodsLst.get(position).getId());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.left_listview_item, parent, false);
            holder = new ViewHolder();
            holder.nameTxtv = (TextView) convertView.findViewById(R.id.catelogy_left_item_name);
            holder.tvLine = (TextView) convertView.findViewById(R.id.tv_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With no data, the new or recycled view is returned without any styling or label.
        if (null == mSortGoodsLst || mSortGoodsLst.size() == 0)
            return convertView;
        // Both branches set every styled property, so a recycled row never keeps the highlight of
        // another row.
        if(curSelectRow == position) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.color_f6f6f6));
            holder.nameTxtv.setTextColor(ContextCompat.getColor(mContext,R.color.color_ffff661b));
            holder.tvLine.setVisibility(View.VISIBLE);
        }else {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.app_white));
            holder.nameTxtv.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff333333));
            holder.tvLine.setVisibility(View.INVISIBLE);
        }
        SortGoods item = mSortGoodsLst.get(position);
        holder.nameTxtv.setText(item.getName());

        return convertView;
    }
    class ViewHolder {
        TextView nameTxtv;
        TextView tvLine;
    }
}
