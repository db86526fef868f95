/*
 * Lists a product's specification parameters as name/value rows from SkuCanshuList, reusing row
 * views through a holder kept in the view tag. getData swaps the list reference, and the caller
 * must refresh the view afterwards. A null list yields zero rows.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.SkuCanshuList;

import java.util.List;

public class GoodsDetailParamAdpter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<SkuCanshuList> data;

    public GoodsDetailParamAdpter(Context context, List<SkuCanshuList> data) {
        mContext = context;
        this.data = data;
        inflater = LayoutInflater.from(mContext);
    }

    public void getData(List<SkuCanshuList> list) {
        this.data = list;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? 0 : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHodler hodler = null;
        if (convertView == null) {
            hodler = new MyHodler();
            // Inflated with a null root, so the item layout's root layout_* attributes are
            // ignored.
            convertView = inflater.inflate(R.layout.canshu_listview_item, null);
            hodler.cx_desc = convertView.findViewById(R.id.cx_desc);
            hodler.cx_type = convertView.findViewById(R.id.cx_type);
            convertView.setTag(hodler);
        } else {
            // A recycled view already has its holder, so the two TextViews are not looked up
            // again.
            hodler = (MyHodler) convertView.getTag();
        }
        if(data.size() == 0){

        }else{
            // Despite the holder field names, cx_desc receives the parameter value and cx_type
            // receives the parameter name.
            hodler.cx_desc.setText(data.get(position).getValue());
            hodler.cx_type.setText(data.get(position).getName());
        }
        return convertView;
    }

    public class MyHodler {
        public TextView cx_desc;
        public TextView cx_type;
    }
}
