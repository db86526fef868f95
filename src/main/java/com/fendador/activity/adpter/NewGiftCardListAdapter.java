/*
 * Lists gift card records, each row showing the card image, a state text and a name taken from one
 * CardAccountHstDTO. getView inflates new_gift_card_item only when no recycled view is given and
 * caches its three views in a MyHodler stored as the view's tag. It then rebinds all three fields
 * on every call, so reused rows never keep another card's values.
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
import com.fendador.view.XCRoundRectImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class NewGiftCardListAdapter extends BaseAdapter {
    private LayoutInflater inflater;// 动态布局映射
    private List<CardAccountHstDTO> data;

    public class MyHodler {
        public  XCRoundRectImageView rl_bg;
        public  TextView status_tv;
        public  TextView name;
    }
    private Context mContext;


    public NewGiftCardListAdapter(Context context, List<CardAccountHstDTO> group_data) {
        this.mContext = context;
        this.data = group_data;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null; an empty list shows no rows.
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the DTO.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyHodler first1View;
        View view = null;
        if (convertView == null) {
            first1View = new MyHodler();
            view = inflater.inflate(R.layout.new_gift_card_item, null);
            first1View.rl_bg = view.findViewById(R.id.rl_bg);
            first1View.status_tv = view.findViewById(R.id.status_tv);
            first1View.name = view.findViewById(R.id.name);
            view.setTag(first1View);
        } else {
            view = convertView;
            MyHodler holder = (MyHodler) view.getTag();
            first1View = holder;
        }
        // Glide center-crops the image, shows pic1 if loading fails, skips the fade, and caches
        // only the downloaded data on disk; loading into a reused view also replaces that view's
        // earlier request.
        Glide.with(mContext).load(data.get(position).getImage_url()).centerCrop().error(R.drawable.pic1).dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA).into(first1View.rl_bg);
        first1View.status_tv.setText(data.get(position).getState());
        first1View.name.setText(data.get(position).getName());
        return view;
    }
}
