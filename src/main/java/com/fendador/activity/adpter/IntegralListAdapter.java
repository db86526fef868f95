/*
 * Shows a points history list, one row per IntegralItem, with its action type, transaction time
 * and points change.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.IntegralItem;

import java.util.List;

public class IntegralListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<IntegralItem> data;

    public IntegralListAdapter(Context context, List<IntegralItem> integralItems) {
        this.mContext = context;
        this.data = integralItems;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the IntegralItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyHodler myHodler;
        if (convertView==null){
            myHodler = new MyHodler();
            // Rows are inflated without a parent, and the holder is kept in the tag so recycled
            // rows skip findViewById.
            convertView = inflater.inflate(R.layout.intergral_list_item,null);
            myHodler.name = convertView.findViewById(R.id.baby_name);
            myHodler.action = convertView.findViewById(R.id.people_phone);
            myHodler.score = convertView.findViewById(R.id.score);
            convertView.setTag(myHodler);
        }else {
            myHodler = (MyHodler)convertView.getTag();
        }
        // Appending "" turns the action type into a string whatever its type.
        myHodler.name.setText(data.get(position).getActionType()+"");
        myHodler.action.setText(data.get(position).getTranTime());
        // A balance above the original marks a gain: original 100, balance 150 and occur 50 show
        // "+50" in orange. Otherwise occur is shown as stored, in grey.
        if(data.get(position).getBalance()>data.get(position).getOriginal()) {
            myHodler.score.setText("+" + data.get(position).getOccur());
            myHodler.score.setTextColor(Color.parseColor("#FF8C00"));
        }else {
            myHodler.score.setText(data.get(position).getOccur()+"");
            myHodler.score.setTextColor(Color.parseColor("#B3B3B3"));
        }
        return convertView;
    }
    public class MyHodler {
        public TextView name, action, score;
    }
}
