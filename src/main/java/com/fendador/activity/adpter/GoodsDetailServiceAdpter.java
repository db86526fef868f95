package com.fendador.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.StoreExplainList;

import java.util.List;

/**
 * Lists store service explanations as name/value rows.
 */
public class GoodsDetailServiceAdpter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<StoreExplainList> data;

    /**
     * Entries whose id is "-1" are removed from the caller's own list in place, so the caller sees
     * the shorter list. For example, ids ["-1","-1","a"] become ["a"]. The list and every id must
     * be non-null.
     */
    public GoodsDetailServiceAdpter(Context context, List<StoreExplainList> data) {
        mContext = context;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId().equals("-1")) {
                data.remove(i);
                // re-check the element that moved into this index
                i--;
            }
        }
        this.data = data;
        inflater = LayoutInflater.from(mContext);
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
            convertView = inflater.inflate(R.layout.service_listview_item, null);
            hodler.cx_desc = convertView.findViewById(R.id.cx_desc);
            hodler.cx_type = convertView.findViewById(R.id.cx_type);
            convertView.setTag(hodler);
        } else {
            hodler = (MyHodler) convertView.getTag();
        }
        if(data.size() == 0){

        }else{
            // getName and getVal must not be null, or equals throws. An empty string hides that
            // view.
            if (!data.get(position).getName().equals("")){
                hodler.cx_type.setText(data.get(position).getName());
            }else{
                hodler.cx_type.setVisibility(View.GONE);
            }
            if (!data.get(position).getVal().equals("")){
                hodler.cx_desc.setText(data.get(position).getVal());
            }else{
                hodler.cx_desc.setVisibility(View.GONE);
            }

        }
        return convertView;
    }

    public class MyHodler {
        public TextView cx_desc;
        public TextView cx_type;
    }
}
