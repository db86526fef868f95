/*
 * Lists a checkout's per-merchant groups. Each row has a shop icon, an item count, a total amount,
 * a merchant name and its own pay button. Pressing pay posts a message carrying the group's type
 * and merchant code to the Handler given to the constructor, then calls the onPayListener. That
 * listener must therefore be set through setOnPayListener before any pay button is tapped. Rows
 * are recycled through a ViewHolder kept in each row's tag.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.shopcarbean.MainInfos;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.util.PriceUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.text.DecimalFormat;
import java.util.List;

public class PayGoodsListAdapter extends BaseAdapter {

    private List<MainInfos> mainInfosList;

    private Context mContext;
    private onPayListener onPayListener;
    private List<Integer> list;
    private Handler mHandler;
    /**
     * The message code for a pay tap: 1111 + 3 = 1114. The code that owns the Handler must test
     * for this value.
     */
    private int MESSAGE_PAY_GOODS_BY_MerchantCode = 1111 + 3;

    public PayGoodsListAdapter(Context context, List<Integer> list, List<MainInfos> mainInfosList, Handler mHandler) {
        this.mContext = context;
        this.mainInfosList = mainInfosList;
        this.list = list;
        this.mHandler = mHandler;
    }

    @Override
    public int getCount() {
        if (mainInfosList == null) {
            return 0;
        } else {
            return mainInfosList.size();
        }
    }

    /**
     * Returns the MainInfos object itself, so callers can cast the result to read the group.
     */
    @Override
    public Object getItem(int position) {
        return mainInfosList.get(position);
    }

    /**
     * Returns -1 only when there is no list. Otherwise the position is used as the id.
     */
    @Override
    public long getItemId(int id) {
        if (mainInfosList == null) {
            return -1;
        } else {
            return id;
        }

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.modal_js, parent,
                    false);
            holder = new ViewHolder();
            holder.shop_icon = (ImageView) convertView.findViewById(R.id.shop_icon);
            holder.shop_total_price = (TextView) convertView.findViewById(R.id.shop_total_price);
            holder.shop_name = (TextView) convertView.findViewById(R.id.shop_name);
            holder.tv_Qty = (TextView) convertView.findViewById(R.id.tv_Qty);
            holder.shop_btn_pay = (TextView) convertView.findViewById(R.id.shop_btn_pay);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Type 0 or merchant code 99999999 takes the first icon, even when the type is 3. Any
        // other type 3 gets the global logo, and all remaining types get ic_shop_pop. For example,
        // type 3 with code 99999999 matches the first branch.
        if (mainInfosList.get(position).getType() == 0 || "99999999".equals(mainInfosList.get(position).getMerchantCode())) {
            holder.shop_icon.setImageResource(R.drawable.ic_shop_ays);
        } else if (mainInfosList.get(position).getType() == 3) {
            holder.shop_icon.setImageResource(R.mipmap.global_shop_logo);
        } else {
            holder.shop_icon.setImageResource(R.drawable.ic_shop_pop);
        }
        // The count is formatted into a string resource and then parsed as HTML, so markup in that
        // resource is rendered.
        holder.tv_Qty.setText(ResUtil.fromHtml(ResUtil.getFormatString(R.string.shoppingcart_paylist_countandmoney_d, mainInfosList.get(position).getTotalCheckCount())));
        holder.shop_total_price.setText("¥" + PriceUtil.parseDouble(mainInfosList.get(position).getTotalRealAmt()));
        holder.shop_name.setText(mainInfosList.get(position).getMerchantName());
        holder.shop_btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The type is stored as a double under the key type, so the receiver has to read
                // it with getDouble.
                bundle.putDouble("type", mainInfosList.get(position).getType());
                bundle.putString("MerchantCode", mainInfosList.get(position).getMerchantCode());
                // obtainMessage returns a pooled Message that already targets mHandler and has the
                // code set.
                Message message = mHandler.obtainMessage(MESSAGE_PAY_GOODS_BY_MerchantCode);
                message.setData(bundle);
                mHandler.sendMessage(message);
                // sendMessage only queues the message. The handler runs it later on its looper,
                // while this callback runs right away.
                onPayListener.onPayClick();
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        return convertView;
    }

    private String double2String(String total) {
        Double a = Double.parseDouble(total);
        DecimalFormat df = new DecimalFormat("0.00");
        String c = df.format(a);
        return c;

    }

    class ViewHolder {
        TextView shop_btn_pay, shop_total_price, shop_name, tv_Qty;
        ImageView shop_icon;

    }

    public void setOnPayListener(onPayListener onPayListener) {
        this.onPayListener = onPayListener;
    }

    public interface onPayListener {
        void onPayClick();
    }


}
