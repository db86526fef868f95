/*
 * A ListView adapter listing cart items in a pay alert. Each row shows the image, name, attributes
 * and sale price, with the unit price shown beside it when it is below the sale price.
 * getQtyChangedType decides the lower part of the row: types 3 and 4 grey the row and show the
 * stock message instead of the count; types 1 and 2 show the count plus a quantity-change note;
 * any other type shows the count and, only for the promotional case, the linCuxiaoAndQtyChange
 * row. Colours and visibility are set again on each branch because rows are recycled.
 */
package com.fendador.eshoppinng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.shopcarbean.CartItems;
import com.fendador.util.AppTools;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.xutils.x;

public class ShoppingCartPayAlarmAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * A null list makes getCount return 0.
     */
    private ArrayList<CartItems> mList;

    public ShoppingCartPayAlarmAdapter(Context mContext, ArrayList<CartItems> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public CartItems getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null root, so the layout parameters on the root of the layout file
            // are ignored.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shoppingcart_pay_alarm_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CartItems item = getItem(position);

        // Set to empty rather than skipped, so a recycled row does not show the previous item's
        // attributes.
        if (item.getAttrValue() != null) {
            holder.tv_Attr.setText(item.getAttrValue());
        } else {
            holder.tv_Attr.setText("");
        }

        // Only the first image is bound. When the image list is null or empty, nothing is bound to
        // the view.
        if (item.getProductImage() != null && item.getProductImage().size() != 0) {
            x.image().bind(holder.image, item.getProductImage().get(0));
        }

        holder.name.setText(item.getProductName());

        // Formats with two decimals, so 12.5 becomes "12.50". Each price is turned into text and
        // then parsed, so a value whose text is not numeric throws NumberFormatException.
        DecimalFormat df = new DecimalFormat("0.00");
        df.format(Double.parseDouble(item.getUnitAmt() + ""));//总价
        double rawPrice = Double.parseDouble(item.getUnitPrice() + "");//原价
        String unitPrice = df.format(rawPrice);
        double salePrice = Double.parseDouble(item.getSalePrice() + "");//售价
        String showPrice = df.format(salePrice);

        boolean isCuxiao = false;//是否是促销价
        // isCuxiao is true only when the unit price is below the sale price. For example, 8.00
        // against 10.00 shows the ll_cxlayout row with "8.00", while txtPrice below shows "10.00".
        // Equal prices hide the row.
        if (rawPrice < salePrice) {
            //有促销活动
            isCuxiao = true;
            holder.ll_cxlayout.setVisibility(View.VISIBLE);
            holder.tv_cxPrice.setText(AppTools.changTVcxsize(unitPrice));
        } else {
            isCuxiao = false;
            holder.ll_cxlayout.setVisibility(View.GONE);
        }
        holder.txtPrice.setText(AppTools.changTVsize(showPrice));

        //判断是否超过库存
        if (item.getQtyChangedType() == 3 || item.getQtyChangedType() == 4) {
            holder.tvStockInsufficient.setVisibility(View.VISIBLE);
            holder.txtCount.setVisibility(View.GONE);

            holder.tvStockInsufficient.setText(item.getQtyChangedDescription());

            holder.name.setTextColor(mContext.getResources().getColor(R.color.color_ff999999));

            holder.txtPrice.setTextColor(mContext.getResources().getColor(R.color.color_ff999999));
            holder.tv_unit.setTextColor(mContext.getResources().getColor(R.color.color_ff999999));

            holder.linCuxiaoAndQtyChange.setVisibility(View.GONE);


        }//没有超过库存
        else {
            holder.tvStockInsufficient.setVisibility(View.GONE);
            // These colours are reset here because a recycled row may still carry the grey set in
            // the branch above.
            holder.name.setTextColor(mContext.getResources().getColor(R.color.dahei));
            holder.txtCount.setVisibility(View.VISIBLE);
            holder.txtCount.setText("x" + item.getQty());
            // The price and unit take the text_title colour when isCuxiao is true, and
            // color_FF3031 otherwise.
            holder.txtPrice.setTextColor(mContext.getResources().getColor(isCuxiao ? R.color.text_title : R.color.color_FF3031));
            holder.tv_unit.setTextColor(mContext.getResources().getColor(isCuxiao ? R.color.text_title : R.color.color_FF3031));

            //判断是否超过购买数量
            if (item.getQtyChangedType() == 1 || item.getQtyChangedType() == 2) {
                holder.linCuxiaoAndQtyChange.setVisibility(View.VISIBLE);

                holder.txtQtyChange.setVisibility(View.VISIBLE);
                holder.txtQtyChange.setText(item.getQtyChangedDescription());
            } else {
                holder.txtQtyChange.setVisibility(View.GONE);

                if (isCuxiao) {
                    //促销中
                    holder.linCuxiaoAndQtyChange.setVisibility(View.VISIBLE);
                } else {
                    holder.linCuxiaoAndQtyChange.setVisibility(View.GONE);
                }

            }
        }


        return convertView;
    }

    class ViewHolder {
        ImageView image;
        TextView name;
        TextView tv_Attr;
        TextView tv_unit;
        LinearLayout ll_cxlayout;
        TextView tv_cxPrice;
        TextView txtPrice;
        TextView tvStockInsufficient;
        TextView txtCount;
        LinearLayout linCuxiaoAndQtyChange;
        TextView txtQtyChange;

        public ViewHolder(View view) {
            image = view.findViewById(cn.udesk.R.id.image);
            name = view.findViewById(R.id.name);
            tv_Attr = view.findViewById(R.id.tv_Attr);
            tv_unit = (TextView) view.findViewById(R.id.tv_unit);
            txtPrice = view.findViewById(R.id.txtPrice);
            tvStockInsufficient = view.findViewById(R.id.tv_stock_insufficient);
            txtCount = view.findViewById(R.id.txtCount);
            txtQtyChange = view.findViewById(R.id.txtQtyChange);
            tv_cxPrice = (TextView) view.findViewById(R.id.tv_cxPrice);
            linCuxiaoAndQtyChange = view.findViewById(R.id.linCuxiaoAndQtyChange);
            ll_cxlayout = view.findViewById(R.id.ll_cxlayout);
        }
    }
}
