/*
 * Adapts a list of MyCouponList entries for a ListView-style widget with dialog_ibcon_item rows.
 * Count and item lookup follow the list, with null treated as empty, and getData swaps the list
 * reference without notifying observers. getView only inflates or recycles a row and looks up its
 * how_much view; it writes no coupon data into the row.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.MyCouponList;

import java.util.List;

public class DialogIBconAdpter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<MyCouponList> data;

    public DialogIBconAdpter(Context mContext, List<MyCouponList> data) {
        this.mContext = mContext;
        this.data = data;
        inflater = LayoutInflater.from(mContext);
    }

    public void getData(List<MyCouponList> data) {
        this.data = data;
    }

    ;

    @Override
    public int getCount() {
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    @Override
    public Object getItem(int i) {
        if (data == null) {
            return 0;
        } else {
            return data.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A recycled row returns its holder from the tag; a new row is inflated with no parent and
     * gets a holder set as its tag.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyHodler holder = null;
        if (view == null) {
            holder = new MyHodler();
            view = inflater.inflate(R.layout.dialog_ibcon_item, null);
            holder.how_much = (TextView) view.findViewById(R.id.how_much);
            view.setTag(holder);
        } else {
            holder = (MyHodler) view.getTag();
        }

        return view;
    }

    /**
     * Holds the row's looked-up views; getView assigns only how_much.
     */
    public class MyHodler {
        public TextView how_much;
        public TextView title;
    }
}
