/*
 * Shows the gift lines inside a SKU selection dialog. Each row shows the gift name, its chosen
 * quantity as "x<qty>", its list price struck through and, when available, the first gift image
 * loaded through xUtils. The adapter holds the list passed in and renders it as is. getItemCount
 * treats a null list as empty.
 */
package com.fendador.activity.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.shopcarbean.Gifts;
import com.fendador.view.XCRoundRectImageView;

import java.util.List;

import org.xutils.x;

public class SkuDialog_ZPInnerAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Gifts> mData;
    private SkuDialog_ZPInnerAdapter.onItemClick onItemClick;

    public SkuDialog_ZPInnerAdapter(Context context, List<Gifts> list) {
        mData = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so its root takes the layout parameters RecyclerView
        // generates, not those declared on the layout's root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_zp_item, null);
        SkuDialog_ZPInnerAdapter.ViewHolder viewHolder = new SkuDialog_ZPInnerAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        SkuDialog_ZPInnerAdapter.ViewHolder viewHolder = (SkuDialog_ZPInnerAdapter.ViewHolder) holder;
        viewHolder.zp_name.setText(mData.get(position).getName());
        // The quantity shows with an "x" prefix. For example, a chosen quantity of 2 shows as
        // "x2".
        viewHolder.zp_good_num.setText("x" + mData.get(position).getChooseQty()+"");
        viewHolder.zp_linPrice.setText("¥" + mData.get(position).getPrice()+"");
        // setFlags replaces the paint's flags, so the text keeps strike-through and anti-aliasing.
        // Anti-aliasing is set again here because setFlags would otherwise clear it.
        viewHolder.zp_linPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // The image is bound only when the gift has at least one image, and only the first is
        // used. getGiftImage() must not return null here.
        if(mData.get(position).getGiftImage().size()>0){
            x.image().bind(viewHolder.zp_image,mData.get(position).getGiftImage().get(0));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    public interface onItemClick {
        void onItemClick(int position,int select,int good_num);
    }

    public void setOnItemClickListener(SkuDialog_ZPInnerAdapter.onItemClick listener) {
        this.onItemClick = listener;
    }

    /**
     * Static holder that looks up each row's views once at creation. Binding only writes to the
     * image, name, quantity and struck-through price views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public XCRoundRectImageView zp_image;
        public TextView zp_name, zp_good_num, zp_payprice;
        public LinearLayout ll_sku_have;
        public RelativeLayout rl;
        public TextView zp_linPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            zp_image = (XCRoundRectImageView) itemView.findViewById(R.id.zp_image);
            zp_name = (TextView) itemView.findViewById(R.id.zp_name);
            zp_good_num = (TextView) itemView.findViewById(R.id.zp_good_num);
            zp_payprice = (TextView) itemView.findViewById(R.id.zp_payprice);
            rl = (RelativeLayout) itemView.findViewById(R.id.rl);
            ll_sku_have = (LinearLayout) itemView.findViewById(R.id.ll_sku_have);
            zp_linPrice = (TextView) itemView.findViewById(R.id.zp_linPrice);

        }
    }

}
