/*
 * Backs a grid that always shows five cells, each with the same fixed label and the pic1
 * background, whatever the list holds. The list is read only by getItem, and each cell keeps its
 * views in a ViewaHolder stored as the view's tag.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fendador.activity.R;
import com.fendador.entity.LayoutBean;

import java.util.List;

public class MyScoreAdapter extends BaseAdapter {

    private List<LayoutBean> list;
    private Context context;


    public MyScoreAdapter(Context context, List<LayoutBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Fixed at five, independent of list's size.
        return 5;
    }

    @Override
    public Object getItem(int i) {
        // Throws if the list has fewer than i+1 entries, or is null.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewaHolder viewHolder = null;
        if (null == view) {
            // Inflated without a parent, so the cell root's XML layout attributes are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_scores_grid, null);
            viewHolder = new ViewaHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewaHolder) view.getTag();
        }

        viewHolder.textView.setText("每日签到");

        viewHolder.imageView.setBackgroundResource(R.drawable.pic1);

        return view;
    }
}
