/*
 * Binds parcel line items from a logistics response to rows in the same layout the LogistisProduct
 * dialog list uses, showing image, goods name, an optional qpc value and quantity. Rows are
 * recycled through a ViewHolder kept in each view's tag, and a null list gives zero rows.
 */
package com.fendador.eshoppinng.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.LogisticsResponeseBean;
import com.fendador.util.ImageCacheUtil;

import java.util.ArrayList;

public class DialogPickLogistisGoodsAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<LogisticsResponeseBean.DataBean.ParcelListBean.LinesBean> mList;

    public DialogPickLogistisGoodsAdapter(Context context, ArrayList<LogisticsResponeseBean.DataBean.ParcelListBean.LinesBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public LogisticsResponeseBean.DataBean.ParcelListBean.LinesBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder from
        // the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_multilogistis_product, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LogisticsResponeseBean.DataBean.ParcelListBean.LinesBean product = getItem(position);
        ImageCacheUtil.loadImageCenterCrop(mContext, holder.imgProduct, product.getImgUrl());
        holder.txtProductName.setText(product.getGdName());
        // The scale field stays blank when qpc is empty or exactly "1", so only values such as
        // "12" appear; it is cleared explicitly so a recycled row never keeps the previous item's
        // value.
        if (TextUtils.isEmpty(product.getQpc()) || product.getQpc().equals("1")) {
            holder.txtSkuScale.setText("");
        } else {
            holder.txtSkuScale.setText(product.getQpc());
        }
        // Quantity shows with an x prefix, e.g. x2.
        holder.txtCount.setText("x" + product.getQty());

        return convertView;
    }

    /**
     * Holds the four child views of one row for reuse when the row is recycled.
     */
    class ViewHolder {
        private ImageView imgProduct;
        private TextView txtProductName;
        private TextView txtSkuScale;
        private TextView txtCount;

        public ViewHolder(View view) {
            imgProduct = view.findViewById(R.id.imgProduct);
            txtProductName = view.findViewById(R.id.txtProductName);
            txtSkuScale = view.findViewById(R.id.txtSkuScale);
            txtCount = view.findViewById(R.id.txtCount);
        }
    }
}
