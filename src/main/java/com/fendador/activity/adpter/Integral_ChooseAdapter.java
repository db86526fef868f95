/*
 * Feeds a list of exactly three rows built from the intergral_choose_item layout.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.IntegralItem;

import java.util.List;

public class Integral_ChooseAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<IntegralItem> data;

    public Integral_ChooseAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Fixed at three rows; the count does not depend on any data.
        return 3;
    }

    @Override
    public Object getItem(int position) {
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
            // Rows are inflated once and reused through the holder in the tag. getView sets no
            // text or image, so each row shows whatever the layout itself defines.
            convertView = inflater.inflate(R.layout.intergral_choose_item,null);
            myHodler.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
            myHodler.iv_choose = (ImageView) convertView.findViewById(R.id.iv_choose);
            convertView.setTag(myHodler);
        }else {
            myHodler = (MyHodler)convertView.getTag();
        }

        return convertView;
    }
    /**
     * Holds the text and choice icon views of a row, found when the row is inflated.
     */
    public class MyHodler {
        public TextView tv_item;
        public ImageView iv_choose;
    }
}
