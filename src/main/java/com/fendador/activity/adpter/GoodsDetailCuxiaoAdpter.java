/*
 * Lists a product's promotions, one row per ProductPromotion.PromotionList, showing a type label
 * and a description. Row views are recycled, and their two TextViews are cached in a MyHodler kept
 * in the view tag. Each field hides its TextView when it equals the empty string and otherwise
 * shows the text. getData replaces the list reference without refreshing the view.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.ProductPromotion;

import java.util.List;

public class GoodsDetailCuxiaoAdpter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<ProductPromotion.PromotionList> data;

    public GoodsDetailCuxiaoAdpter(Context context, List<ProductPromotion.PromotionList> data) {
        mContext = context;
        this.data = data;
        inflater = LayoutInflater.from(mContext);
    }

    public void getData(List<ProductPromotion.PromotionList> list) {
        this.data = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView never runs against a null list.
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
            // Inflated with a null root, so the item layout's root layout_* attributes are not
            // applied.
            convertView = inflater.inflate(R.layout.cuxiao_listview_item, null);
            hodler.cx_desc = convertView.findViewById(R.id.cx_desc);
            hodler.cx_type = convertView.findViewById(R.id.cx_type);
            convertView.setTag(hodler);
        } else {
            hodler = (MyHodler) convertView.getTag();
        }
        if(data.size() == 0){

        }else{
            // Only an exact "" hides the view; a null description does not match and leaves the
            // view visible.
            if ("".equals(data.get(position).getProDesc())){
                hodler.cx_desc.setVisibility(View.GONE);
            }else{
                // Visibility is reset to VISIBLE because a recycled row may have been hidden for
                // an earlier item.
                hodler.cx_desc.setVisibility(View.VISIBLE);
                hodler.cx_desc.setText(data.get(position).getProDesc());
            }
            // Same rule for the type label: "" hides it, and any other value, including null,
            // keeps it visible.
            if ("".equals(data.get(position).getProType())){
                hodler.cx_type.setVisibility(View.GONE);
            }else{
                hodler.cx_type.setVisibility(View.VISIBLE);
                hodler.cx_type.setText(data.get(position).getProType());
            }
        }
        return convertView;
    }

    public class MyHodler {
        public TextView cx_desc;
        public TextView cx_type;
    }
}
