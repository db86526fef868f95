/*
 * ListView adapter that shows promotions, one row each, with the label as title and the
 * description as content. Each text view is hidden when its value is null. Rows reuse their views
 * through a holder stored in the view tag. The list must be non-null, since getCount calls size on
 * it directly.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.shopcarbean.Proms;

import java.util.List;

public class ShopCarNewCXAdpter extends BaseAdapter {

    private Context context;
    private List<Proms> list;
    private LayoutInflater inflater;

    static class ViewHolder {
        TextView shopcar_cx_title, shopcar_cx_content;
    }

    public ShopCarNewCXAdpter(Context context, List<Proms> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Throws on a null list, because there is no null check here.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the Proms object, so getItemAtPosition on the ListView
        // yields an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.shop_car_cx_item, null);
            holder.shopcar_cx_title = (TextView) convertView.findViewById(R.id.shopcar_cx_title);
            holder.shopcar_cx_content = (TextView) convertView.findViewById(R.id.shopcar_cx_content);
            convertView.setTag(holder);
        } else {
            // A recycled row carries its holder in the tag, so the views are not looked up again.
            holder = (ViewHolder) convertView.getTag();
        }
                // Only null hides the title; an empty label leaves an empty title visible.
                if (list.get(position).getLabel() != null) {
                    holder.shopcar_cx_title.setVisibility(View.VISIBLE);
                    holder.shopcar_cx_title.setText(list.get(position).getLabel());
                } else {
                    holder.shopcar_cx_title.setVisibility(View.GONE);
                }


                // Only null hides the content; an empty description still shows the view.
                if (list.get(position).getDescription() != null) {
                    holder.shopcar_cx_content.setVisibility(View.VISIBLE);
                    holder.shopcar_cx_content.setText(list.get(position).getDescription());
                }else{
                    holder.shopcar_cx_content.setVisibility(View.GONE);
                }



        return convertView;
    }
}
