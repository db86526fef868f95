/*
 * Lists gift card account records in a ListView-style widget, one item_gift_card_list row per
 * CardAccountHstDTO. Each row loads the card image by URL into a rounded image view through
 * xUtils, shows the balance, and shows a begin-to-end date range only when a begin date is
 * present. Rows are recycled through a holder kept in the view's tag.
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
import com.fendador.entity.CardAccountHstDTO;
import com.fendador.view.XCRoundRectImageView;

import java.util.List;

import org.xutils.x;

public class GiftCardListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<CardAccountHstDTO> data;

    public GiftCardListAdapter(Context mContext, List<CardAccountHstDTO> data) {
        this.mContext = mContext;
        this.data = data;
        inflater = LayoutInflater.from(mContext);


    }

    @Override
    public int getCount() {
        // Reads the list size directly, so the list must be non-null by the time the widget asks
        // for a count.
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the record at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        MyHodler holder = null;
        if (view == null) {
            holder = new MyHodler();
            view = inflater.inflate(R.layout.item_gift_card_list, null);
            holder.rl_bg = view.findViewById(R.id.rl_bg);
            holder.yue_ = view.findViewById(R.id.yue_);
            holder.status = view.findViewById(R.id.status);
            holder.date = view.findViewById(R.id.date);
            view.setTag(holder);
        } else {
            holder = (MyHodler) view.getTag();
        }
        // xUtils loads the image by URL into the row's image view; on a recycled row the same view
        // is bound again with the new record's URL.
        x.image().bind(holder.rl_bg, data.get(i).getImage_url());


        // Appending an empty string turns the balance into text whatever its numeric type.
        holder.yue_.setText(data.get(i).getBalance() + "");

        // A null or empty begin date hides the date field; otherwise begin and end are joined by
        // three dashes. Both branches set visibility so a recycled row does not keep the previous
        // card's state.
        if (data.get(i).getBegin_date() == null || data.get(i).getBegin_date().equals("")) {
            holder.date.setVisibility(View.GONE);
        } else {
            holder.date.setVisibility(View.VISIBLE);
            holder.date.setText(data.get(i).getBegin_date() + "---" + data.get(i).getEnd_date());
        }

        return view;
    }


    public class MyHodler {
        public XCRoundRectImageView rl_bg;
        public TextView yue_;
        public ImageView status;
        public TextView date;
    }
}
