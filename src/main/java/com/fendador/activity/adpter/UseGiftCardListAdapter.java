/*
 * Lists the history entries of one gift card. Each Hsts row shows the card image and name, both
 * taken from the shared CardAccountHstDTO, along with an action label, the creation time and, for
 * consumption and refund, a balance line. Views are reused through the MyHodler tag, and the label
 * text comes from a switch on the entry's action string.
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
import com.fendador.entity.Hsts;
import com.fendador.view.XCRoundRectImageView;

import java.util.List;

import org.xutils.x;

public class UseGiftCardListAdapter extends BaseAdapter {
    private Context mContext;
    private List<Hsts> data;
    private LayoutInflater inflater;
    /**
     * Card-level data shared by every row; only its image URL and name are read.
     */
    private CardAccountHstDTO mData;

    public UseGiftCardListAdapter(Context context, List<Hsts> data, CardAccountHstDTO mData) {
        this.mContext = context;
        this.data = data;
        this.mData = mData;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list the adapter reads from; it does not call notifyDataSetChanged itself.
     */
    public void getData(List<Hsts> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed, not the Hsts entry.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        MyHodler myHodler;
        if (view == null) {
            myHodler = new MyHodler();
            // Inflated with a null root, so the root layout parameters declared in the item layout
            // are not applied.
            view = inflater.inflate(R.layout.usegiftcard_list_item, null);
            myHodler.giftcard = (XCRoundRectImageView) view.findViewById(R.id.giftcard);
            myHodler.jine = (TextView) view.findViewById(R.id.jine);
            myHodler.name = (TextView) view.findViewById(R.id.name);
            myHodler.time = (TextView) view.findViewById(R.id.time);
            myHodler.yue = (TextView) view.findViewById(R.id.yue);
            view.setTag(myHodler);
        } else {
            myHodler = (MyHodler) view.getTag();
        }
        // Every row binds the same image URL through xUtils.
        x.image().bind(myHodler.giftcard, mData.getImage_url());
        // A switch on a String throws NullPointerException if getAction returns null. An action
        // that matches no case leaves jine and yue as the reused view last had them.
        switch (data.get(position).getAction()) {
            // Actions that move no amount show only a fixed label and hide the balance line.
            case "purchase":
                myHodler.jine.setText("购买");
                myHodler.yue.setVisibility(View.GONE);
                break;
            case "present":
                myHodler.jine.setText("赠送");
                myHodler.yue.setVisibility(View.GONE);
                break;
            case "receive_present":
                myHodler.jine.setText("接受赠送");
                myHodler.yue.setVisibility(View.GONE);
                break;
            case "active":
                myHodler.jine.setText("激活");
                myHodler.yue.setVisibility(View.GONE);
                break;
            case "expire":
                myHodler.jine.setText("过期");
                myHodler.yue.setVisibility(View.GONE);
                break;
            case "expire_present":
                myHodler.jine.setText("赠送过期");
                myHodler.yue.setVisibility(View.GONE);
                break;
            case "group_purchase":
                myHodler.jine.setText("团购");
                myHodler.yue.setVisibility(View.GONE);
                break;
            // Consumption and refund show the occurred value and a balance line. For the balance,
            // the parentheses group getOccur_value with getOrginal_value before the label is
            // prepended, and both cases use the same expression.
            case "consume":
                myHodler.jine.setText("消费金额：" + data.get(position).getOccur_value());
                myHodler.yue.setVisibility(View.VISIBLE);
                myHodler.yue.setText("余额：" + (data.get(position).getOccur_value() + data.get(position).getOrginal_value()));
                break;
            case "refund":
                myHodler.jine.setText("退款金额：" + data.get(position).getOccur_value());
                myHodler.yue.setVisibility(View.VISIBLE);
                myHodler.yue.setText("余额：" + (data.get(position).getOccur_value() + data.get(position).getOrginal_value()));
                break;
        }
        // Name and time are set after the switch, so every action gets them.
        myHodler.name.setText(mData.getName());
        myHodler.time.setText(data.get(position).getCreated());
        return view;
    }

    public class MyHodler {
        public XCRoundRectImageView giftcard;
        public TextView jine;
        public TextView name;
        public TextView time;
        public TextView yue;
    }
}
