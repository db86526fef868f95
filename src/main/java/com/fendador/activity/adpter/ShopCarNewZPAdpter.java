/*
 * Lists the chosen free gifts as rows of a gift name and an "x" count. The constructor walks every
 * FreeGifts group and keeps each gift whose chosen quantity is nonzero as a name and quantity
 * string pair, which getView then shows.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.shopcarbean.FreeGifts;
import com.fendador.entity.shopcarbean.Gifts;

import java.util.ArrayList;
import java.util.List;

public class ShopCarNewZPAdpter extends BaseAdapter {
    private Context context;
    private List<FreeGifts> list;
    private LayoutInflater inflater;
    /**
     * Each entry is {name, chosenQty as text}, built once in the constructor. Example: gifts with
     * chooseQty 3 and 0 give one entry {name, "3"}.
     */
    private List<String[]> mList;

    public ShopCarNewZPAdpter(Context context, List<FreeGifts> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        mList = new ArrayList<>();
        for (FreeGifts freeGifts : list) {
            // getGifts must not return null here, or the inner loop throws.
            List<Gifts> tempList = freeGifts.getGifts();
            for (Gifts gifts : tempList) {
                if (gifts.getChooseQty() != 0) {
                    mList.add(new String[]{gifts.getName(), gifts.getChooseQty() + ""});
                }
            }
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the row's data.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class ViewHolder {
        TextView tv_num;
        TextView zp_title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The views are looked up once per inflated view and reused through the tag
            // afterwards.
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.shop_car_zp_item, null);
            holder.zp_title = convertView.findViewById(R.id.zp_title);
            holder.tv_num = convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.zp_title.setText(mList.get(position)[0]);
        holder.tv_num.setText("x" + mList.get(position)[1]);
        return convertView;
    }

}
