/*
 * Lists the names of the coupons applied to an order, one text row per coupon, recycling rows
 * through a ViewHolder kept in the view tag. The list is set only in the constructor, and a null
 * list shows no rows.
 */
package com.fendador.activity.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.PreOrderInfo;

import java.util.List;

public class OkPayCouponAdapter extends BaseAdapter {

    private Activity mContext;

    /**
     * Held by reference, so the caller must call notifyDataSetChanged after changing the list's
     * contents.
     */
    private List<PreOrderInfo.UsedCoupons> InfoList = null;

    public OkPayCouponAdapter(Activity pContext, List<PreOrderInfo.UsedCoupons> pInfoList) {
        mContext = pContext;
        InfoList = pInfoList;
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
            // Inflated against the parent with attachToRoot false, so the parent's layout
            // parameters apply while the ListView attaches the row itself.
            convertView= LayoutInflater.from(mContext).inflate(R.layout.ok_pay_list_item,parent,false);
            viewHodler=new ViewHolder();
            viewHodler.text=convertView.findViewById(R.id.text);
            convertView.setTag(viewHodler);
        }else{
            viewHodler=(ViewHolder)convertView.getTag();
        }
        // InfoList is read here without a null check; a null list never reaches this point because
        // getCount returns 0 for it.
        viewHodler.text.setText(InfoList.get(position).getCouponName());
        return convertView;
    }
    class ViewHolder{
        TextView text;
    }
}
