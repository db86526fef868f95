/*
 * Fills a grid of text cells from a list of strings, using a smaller font for longer labels. Once
 * a position-to-flag map has been passed in through getPositon, each cell is also drawn in a
 * checked or unchecked style. Cells are recycled through a ViewHolder kept in each view's tag, so
 * getView rewrites the text, size and colours on every call. setData swaps the list and requests a
 * redraw, while the map is read only when cells are drawn.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.util.DebugLog;

import java.util.HashMap;
import java.util.List;

public class MySortGrideViewAdpter extends BaseAdapter {


    private Context mContext;

    private List<String> mCategoryLst;

    private HashMap<Integer,Boolean> hashMap;

    public MySortGrideViewAdpter(Context pContext, List<String> pCategoryLst) {
        mContext = pContext;
        mCategoryLst = pCategoryLst;
        // Each category string is written to the debug log while the adapter is built.
        for (String s:pCategoryLst) {
            DebugLog.e(s);
        }
    }

    public void setData(List<String> pCategoryLst){
        mCategoryLst = pCategoryLst;
        notifyDataSetChanged();
    }

    /**
     * Keeps a reference to the caller's map and requests no redraw, so a new map shows only after
     * the next redraw.
     */
    public void getPositon(HashMap<Integer,Boolean> hashMap){
        this.hashMap=hashMap;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells.
        if (mCategoryLst==null) {
            return 0;
        }
        return mCategoryLst.size();
    }

    @Override
    public Object getItem(int position) {
        return mCategoryLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns -1 while no list is set; otherwise the id is the position itself.
        if(mCategoryLst==null){
            return -1;
        }else{
            return position;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder ViewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sort_chose_item, null, false);
            ViewHolder = new ViewHolder(convertView);
            convertView.setTag(ViewHolder);
        } else {
            ViewHolder = (ViewHolder) convertView.getTag();
        }

        if (mCategoryLst!=null){
            // Labels longer than five characters get size 10, so "ABCDEF" (6) gets 10 and "ABCDE"
            // (5) gets 11. Both branches set a size because a recycled cell may still carry the
            // other one.
            if (mCategoryLst.get(position).length()>5){
                ViewHolder.r1Txtv.setTextSize(10);
            }else {
                ViewHolder.r1Txtv.setTextSize(11);

            }
            ViewHolder.r1Txtv.setText(mCategoryLst.get(position));
        }
        // When no map has been given, colours and background are not touched at all.
        if (hashMap!=null){
            Boolean ischeck = hashMap.get(position);
            if (ischeck){
                IsChecked(position,ViewHolder,true);
            }else {
                IsChecked(position,ViewHolder,false);
            }
        }
        return convertView;
    }

    /**
     * Applies the orange checked style or the plain unchecked style to the cell's text. The first
     * argument is not read.
     */
    private  void  IsChecked(int checked,ViewHolder viewHolder,boolean ischeck){
        if (ischeck){
            viewHolder.r1Txtv.setTextColor(mContext.getResources().getColor(R.color.text_decorate));
            viewHolder.r1Txtv.setBackgroundResource(R.drawable.sort_chose_detail_item_orange);
        }else {
            viewHolder.r1Txtv.setTextColor(mContext.getResources().getColor(R.color.dahei));
            viewHolder.r1Txtv.setBackgroundResource(R.drawable.sort_chose_item_bac);;
        }

    }
    /**
     * Caches the single TextView lookup so that recycled cells skip findViewById.
     */
    class ViewHolder {

        TextView r1Txtv;
        ViewHolder(View convertView) {
            r1Txtv = (TextView) convertView.findViewById(R.id.text);

        }
    }
}
