/*
 * Shows a list of balance transactions, one row per BalanceItem, reusing row views through a
 * tag-stored holder. Each row shows store name, serial number, type, time and amount; a '+' and
 * one color mark non-negative amounts, another color negative ones.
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
import com.fendador.entity.BalanceItem;

import java.util.List;

public class BalanceListAdapter extends BaseAdapter {
    private Context mContext;
    private List<BalanceItem> data;
    private LayoutInflater inflater;

    public BalanceListAdapter(Context context, List<BalanceItem> data){
        mContext = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count follows the list's current size; the list is not copied, so changes show
        // on the next notify.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself rather than the BalanceItem, so callers must look the item up
        // in their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHodler myHodler = null;
        // A new row is inflated and its views found only once; reused rows get their holder back
        // from the tag.
        if(convertView == null){
            myHodler = new MyHodler();
            convertView = inflater.inflate(R.layout.balance_list_item,null);
            myHodler.name  = (TextView) convertView.findViewById(R.id.baby_name);
            myHodler.action  = (TextView) convertView.findViewById(R.id.people_phone);
            myHodler.score  = (TextView) convertView.findViewById(R.id.score);
            myHodler.score_tv  = (TextView) convertView.findViewById(R.id.score_tv);
            myHodler.date  = (TextView) convertView.findViewById(R.id.date);
            convertView.setTag(myHodler);
        }else{
            myHodler = (MyHodler) convertView.getTag();
        }
        myHodler.name.setText(""+data.get(position).getStoreName());
        myHodler.action.setText("交易流水号:"+data.get(position).getBusnum());
        myHodler.score_tv.setText(data.get(position).getBusType());
        myHodler.date.setText(data.get(position).getBustime());
        // The sign is read from the amount's string form: "-12.50" is shown as is in the second
        // color, "12.50" becomes "+12.50" in the first.
        if(!(""+data.get(position).getBackMoney()).contains("-")){
            myHodler.score.setText("+"+data.get(position).getBackMoney());
            myHodler.score.setTextColor(Color.parseColor("#FF8C00"));
        }else{
            myHodler.score.setText(""+data.get(position).getBackMoney());
            myHodler.score.setTextColor(Color.parseColor("#0ca11e"));
        }
        return convertView;
    }

    /**
     * Holds a row's five TextViews so that findViewById runs once per inflated row.
     */
    public class MyHodler{
       public TextView name;
       public TextView action;
       public TextView score;
        public TextView score_tv;
        public TextView date;
    }
}
