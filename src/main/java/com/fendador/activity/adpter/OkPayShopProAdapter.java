/*
 * Renders the product rows of an order-payment page, each with image, name, attributes, quantity
 * and price. A row can also show a pre-sale delivery-time line and a second "gain" price line. One
 * PreSaleInfo applies to every row and sets the delivery line as either a fixed date range or a
 * day count after the final payment. For each row, a goods label selects gift or exchange-purchase
 * pricing; without one, the pre-sale flag or a comparison of gain price against sale price decides
 * whether the gain line shows. Prices arrive as strings and pass through double2String for
 * two-decimal display.
 */
package com.fendador.activity.adpter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.OkpayProBean;
import com.fendador.entity.PreOrderInfo;
import com.fendador.util.AppTools;
import com.fendador.util.ImageCacheUtil;

import java.text.DecimalFormat;
import java.util.List;

public class OkPayShopProAdapter extends BaseAdapter {

    private Activity mContext;


    private List<OkpayProBean> InfoList = null;
    /**
     * Pre-sale settings shared by all rows. This may be null, in which case the delivery line is
     * hidden.
     */
    private PreOrderInfo.PreSaleInfo data;

    public OkPayShopProAdapter(Activity pContext, List<OkpayProBean> pInfoList,PreOrderInfo.PreSaleInfo data) {
        mContext = pContext;
        InfoList = pInfoList;
        this.data =data;
    }

    @Override
    public int getCount() {
        if (InfoList==null) {
            return 0;
        }
        return InfoList.size();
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
        ViewHolder viewHodler;
        if(convertView==null){
            convertView= LayoutInflater.from(mContext).inflate(R.layout.order_pay,parent,false);
            viewHodler=new ViewHolder(convertView);
            convertView.setTag(viewHodler);
        }else{
            viewHodler=(ViewHolder)convertView.getTag();
        }
        //预售情况
        if (this.data != null) {
            // A non-empty delivery type switches the row into pre-sale layout: the delivery line
            // is shown and the gain line is hidden, though the label branch below may show the
            // gain line again.
            if (!TextUtils.isEmpty(this.data.getDeliveryGoodsTimeType())) {
                viewHodler.tv_sendtime.setVisibility(View.VISIBLE);
                viewHodler.ll_gain.setVisibility(View.GONE);
                // "fixation" shows the begin and end times formatted by AppTools.getTimeyyMMdd,
                // joined with "~".
                if ("fixation".equals(this.data.getDeliveryGoodsTimeType())) {
                    viewHodler.tv_sendtime.setText("发货时间:"+ AppTools.getTimeyyMMdd(this.data.getDeliveryGoodsBeginTime())+
                            "~"+ AppTools.getTimeyyMMdd(this.data.getDeliveryGoodsEndTime()));
                } else if ("relativeBuyerRestPayTime".equals(this.data.getDeliveryGoodsTimeType())) {
                    // Delay and duration are added, so 3 plus 7 shows "尾款支付后10天内". A sum of 0 or
                    // less drops the day count.
                    if (this.data.getDeliveryGoodsDelayDays()+this.data.getDeliveryGoodsDurationDays()>0) {
                        viewHodler.tv_sendtime.setText("发货时间:尾款支付后"+(this.data.getDeliveryGoodsDelayDays()+this.data.getDeliveryGoodsDurationDays()) + "天内");
                    }else {
                        viewHodler.tv_sendtime.setText("发货时间:尾款支付后");
                    }
                }
            }
        }else {
            viewHodler.tv_sendtime.setVisibility(View.GONE);
        }


        // The background is reset to white on every bind.
        viewHodler.rl.setBackgroundResource(R.color.app_white);
        ImageCacheUtil.loadImageCenterCrop(mContext,viewHodler.iv_pro,InfoList.get(position).getProImage());
        viewHodler.tv_proAttr.setText(InfoList.get(position).getProAttr());
        // With a non-empty label, "赠品" gets the title "赠品价格" and any other label gets "单件换购价". The
        // main price comes from getPrice, the gain line shows getPayPrice, and the name is set
        // through AppTools.frontGoodsType.
        if (!TextUtils.isEmpty(InfoList.get(position).getGoodsLable())){
            if ("赠品".equals(InfoList.get(position).getGoodsLable())){
                viewHodler.tv_priceTitle.setText("赠品价格");
            }else {
                viewHodler.tv_priceTitle.setText("单件换购价");
            }
            viewHodler.tv_proPrice.setText("¥"+ double2String(InfoList.get(position).getPrice()));
            AppTools.frontGoodsType(viewHodler.tv_proName,InfoList.get(position).getGoodsLable(),InfoList.get(position).getProName());
            viewHodler.ll_gain.setVisibility(View.VISIBLE);
            viewHodler.tv_gainPrice.setText("¥"+ double2String(InfoList.get(position).getPayPrice()));
        }else {
            // With no label, a pre-sale item (ispresale 1) shows its unit price and no gain line.
            if (InfoList.get(position).getIspresale()==1) {
                viewHodler.ll_gain.setVisibility(View.GONE);
                viewHodler.tv_proPrice.setText("¥"+double2String(InfoList.get(position).getUnitPrice()));
            }else {
                viewHodler.tv_proPrice.setText("¥" + double2String(InfoList.get(position).getSalePrice()));
                // The gain line appears only when the gain price is strictly lower than the sale
                // price. A gain of "80" against a sale price of "99" shows "单件到手价 ¥80.00", while
                // equal prices hide the line. Both strings must parse as numbers.
                if (Double.parseDouble(InfoList.get(position).getGainPrice()) < Double.parseDouble(InfoList.get(position).getSalePrice())) {
                    viewHodler.ll_gain.setVisibility(View.VISIBLE);
                    viewHodler.tv_priceTitle.setText("单件到手价");
                    viewHodler.tv_gainPrice.setText("¥" + double2String(InfoList.get(position).getGainPrice()));
                } else {
                    viewHodler.ll_gain.setVisibility(View.GONE);
                }
            }
            viewHodler.tv_proName.setText(InfoList.get(position).getProName());
        }
        // A quantity of 2 shows as "x2".
        viewHodler.tv_proNum.setText("x"+ InfoList.get(position).getProNum());

        return convertView;
    }
    class ViewHolder{
        LinearLayout rl;
        ImageView iv_pro;
        TextView tv_proName;
        TextView tv_proAttr;
        TextView tv_proNum;
        TextView tv_proPrice;
        TextView tv_sendtime;
        LinearLayout ll_gain;
        TextView tv_priceTitle;
        TextView tv_gainPrice;
        ViewHolder(View view){
            rl=view.findViewById(R.id.rl);
            iv_pro=view.findViewById(R.id.iv_pro);
            tv_proName=view.findViewById(R.id.tv_proName);
            tv_proAttr=view.findViewById(R.id.tv_proAttr);
            tv_proNum=view.findViewById(R.id.tv_proNum);
            tv_proPrice=view.findViewById(R.id.tv_proPrice);
            tv_sendtime=view.findViewById(R.id.tv_sendtime);
            ll_gain=view.findViewById(R.id.ll_gain);
            tv_priceTitle=view.findViewById(R.id.tv_priceTitle);
            tv_gainPrice=view.findViewById(R.id.tv_gainPrice);
        }
    }

    /**
     * Parses the string and formats it with two decimals, so "12.5" becomes "12.50" and "3"
     * becomes "3.00". A non-numeric string throws NumberFormatException, and null throws
     * NullPointerException.
     */
    private String double2String(String value)

    {

        Double aDouble = Double.parseDouble(value);

        DecimalFormat format = new DecimalFormat("0.00");

        return format.format(aDouble);

    }


    //delete cart item
    public interface onItemDelListener{
        /**
         * Receives the cart id of the row to delete.
         */
        void onDelClick(String cartId);
    }
    /**
     * Set through setOnItemDelClickListener; null until then.
     */
    private onItemDelListener onItemDelListener;

    public void setOnItemDelClickListener(onItemDelListener onItemDelListener){
        this.onItemDelListener = onItemDelListener;
    }

}
