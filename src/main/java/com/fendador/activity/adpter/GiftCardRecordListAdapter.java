/*
 * Binds a list of gift-card purchase records to ListView rows using the view-holder pattern. The
 * constructor keeps the caller's list and an inflater. getView reads one record by position. A row
 * view is inflated only when no recycled view is passed in; its six TextViews are looked up once
 * and cached in a MyHodler stored as the view's tag. getCount reads the list size on every call,
 * so the list must not be null.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.CardAccountHstDTO;

import java.util.List;

public class GiftCardRecordListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The list is held by reference, so changes the caller makes show up once the list view is
     * told to refresh.
     */
    private List<CardAccountHstDTO.BuyRecordBean> data;

    public GiftCardRecordListAdapter(Context context, List<CardAccountHstDTO.BuyRecordBean> data) {
        mContext = context;
        this.data = data;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return data.size();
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
        MyHodler hodler = null;
        if (convertView == null) {
            hodler = new MyHodler();
            // Inflating with a null root means the layout_* attributes on the item layout's root
            // element are not applied.
            convertView = inflater.inflate(R.layout.item_gift_card_record_list, null);
            hodler.name = convertView.findViewById(R.id.name);
            hodler.time = convertView.findViewById(R.id.time);
            hodler.payType = convertView.findViewById(R.id.payType);
            hodler.time_end = convertView.findViewById(R.id.time_end);
            hodler.card_no = convertView.findViewById(R.id.card_no);
            hodler.money = convertView.findViewById(R.id.money);
            convertView.setTag(hodler);
        } else {
            // A recycled view still carries the holder attached when it was first inflated, so no
            // findViewById calls are repeated.
            hodler = (MyHodler) convertView.getTag();
        }
        hodler.name.setText(data.get(position).getCardName());
        hodler.time.setText("支付时间："+data.get(position).getTranTime());
        hodler.payType.setText("支付方式："+data.get(position).getCardName());
        // The validity line is the same fixed text for every row and does not come from the
        // record.
        hodler.time_end.setText("有效期至：自激活日起两年");
        hodler.card_no.setText("礼品卡号："+data.get(position).getCardNo());
        // The amount is prefixed with a minus sign, e.g. a tranAmt of 100 displays as "-100".
        hodler.money.setText("-"+data.get(position).getTranAmt());
        return convertView;
    }

    public class MyHodler {
        public TextView name;
        public TextView time;
        public TextView payType;
        public TextView time_end;
        public TextView card_no;
        public TextView money;
    }
}
