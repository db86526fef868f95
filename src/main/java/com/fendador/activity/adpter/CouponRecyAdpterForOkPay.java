/*
 * Shows a selectable list of payment coupons in a RecyclerView, one coupon_recy_item_forokpay card
 * per OkPayCouponList entry. The selection lives in currItem, which the host sets through setPos.
 * On a tap the adapter first calls the host's onItemClick with the position and then redraws every
 * row, so a setPos made inside that callback is picked up by the same redraw. Each bind picks the
 * card background from the selection state and the coupon type.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.OkPayCouponList;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

import org.xutils.image.ImageOptions;

public class CouponRecyAdpterForOkPay extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<OkPayCouponList> datas;
    public static final int TYPE_HEADER = 0;

    private OnItemClickListener mListener;
    private ImageOptions imageOptions;

    /**
     * Selected position; -1 means nothing is selected and every card shows its initial style,
     * while the default 0 marks the first card as selected.
     */
    private int currItem=0;

    public CouponRecyAdpterForOkPay(Context mContext, List<OkPayCouponList> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    public interface OnItemClickListener {
        public void onItemClick(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Replaces the list and redraws all rows; currItem is kept as is, so it now indexes the new
     * list.
     */
    public void addDatas(List<OkPayCouponList> data) {
        this.datas = data;
        this.notifyDataSetChanged();
    }

    public void setPos(int pos){
        this.currItem = pos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the card keeps the layout params from
        // its XML.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_recy_item_forokpay, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final  Holder holders = (Holder) holder;

        // A null or empty list leaves the holder untouched; getItemCount returns 0 then, so this
        // bind is normally not reached.
        if (null == datas || datas.size() == 0) {
            return;
        }

        holders.tv_preferContent.setText(datas.get(position).getCouponSubTitle());
        holders.tv_prefer.setText(datas.get(position).getCouponTitle());
        // The price string is shown as received after the yuan sign, with no decimal formatting.
        holders.tv_price.setText("¥" + datas.get(position).getCouponPrice());

        // currItem == -1: nothing selected yet, show every coupon in its initial style
        if (currItem == -1){
            // Types other than 1, 2 and 4 set no background here, so a recycled card keeps the one
            // it showed before.
            if(datas.get(position).getCouponType()==1){
                holders.img_background.setBackground(mContext.getDrawable(R.drawable.yhq_coupon_init));
            }else if(datas.get(position).getCouponType()==2){
                holders.img_background.setBackground(mContext.getDrawable(R.drawable.djq_coupon_init));
            }else if(datas.get(position).getCouponType()==4){
                holders.img_background.setBackground(mContext.getDrawable(R.drawable.coupon_init));
            }

        }else if(currItem==position){
            if(datas.get(position).getCouponType()==1){
                holders.img_background.setBackground(mContext.getDrawable(R.drawable.yhq_coupon_choose));
            }else if(datas.get(position).getCouponType()==2){
                holders.img_background.setBackground(mContext.getDrawable(R.drawable.djq_coupon_choose));
            }else if(datas.get(position).getCouponType()==4){
                holders.img_background.setBackground(mContext.getDrawable(R.drawable.coupon_choose));
            }
        }else {
            holders.img_background.setBackground(mContext.getDrawable(R.drawable.coupon_dischoose));
        }

        // A fresh listener is attached on each bind and captures this bind's position, which is
        // the index passed to the host.
        holders.ll_coupon_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(position);
                // Redraws all rows after the host has handled the tap, so a selection change made
                // in onItemClick shows at once.
                notifyDataSetChanged();
                // Reports the click to the analytics probe after the adapter's own handling.
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });

    }

    @Override
    public int getItemCount() {
        if (datas != null) {
            return datas.size();
        }
        return 0;
    }

    class Holder extends RecyclerView.ViewHolder {

        ImageView img_background;
        TextView tv_price;
        TextView tv_prefer;
        TextView tv_preferContent;
        LinearLayout ll_coupon_item;
        public Holder(View view) {
            super(view);

            img_background = (ImageView) view.findViewById(R.id.img_background);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_prefer = (TextView) view.findViewById(R.id.tv_prefer);
            tv_preferContent = (TextView) view.findViewById(R.id.tv_preferContent);
            ll_coupon_item = (LinearLayout) view.findViewById(R.id.ll_coupon_item);

        }
    }
}
