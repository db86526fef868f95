/*
 * Binds each LogistisProduct in a list to one row showing its image, SKU name, SKU scale and
 * quantity. Rows are inflated once and reused through a ViewHolder stored in the view's tag, and a
 * null list yields no rows.
 */
package com.fendador.eshoppinng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.eshoppinng.bean.LogistisProduct;
import com.fendador.util.ImageCacheUtil;

import java.util.ArrayList;

public class DialogLogistisGoodsAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<LogistisProduct> mList;

    public DialogLogistisGoodsAdapter(Context context, ArrayList<LogistisProduct> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public LogistisProduct getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; otherwise the holder saved in
        // the tag supplies the child views without repeating findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_multilogistis_product, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LogistisProduct product = getItem(position);
        // The image loads through ImageCacheUtil with a center crop, using the context given to
        // the constructor rather than the parent's.
        ImageCacheUtil.loadImageCenterCrop(mContext, holder.imgProduct, product.getImage());
        holder.txtProductName.setText(product.getSkuName());
        holder.txtSkuScale.setText(product.getSkuScale());
        // Quantity gets an x prefix, so a quantity of 3 shows as x3.
        holder.txtCount.setText("x" + product.getQty());

        return convertView;
    }

    /**
     * Caches the four child views of one row so getView can rebind a recycled view directly.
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
