/*
 * Lays out the products of one shipment either as a single full-width row with name, scale, price
 * and quantity, or as square thumbnail tiles followed by a last tile that opens
 * MultilogistisProductDialog with the whole list. getItemCount picks the layout and stores the
 * cell count in mItemCount, which onBindViewHolder reads, so the count must be computed before
 * binding, as RecyclerView does. Tile size is worked out from the screen width in
 * onCreateViewHolder.
 */
package com.fendador.eshoppinng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.eshoppinng.bean.LogistisProduct;
import com.fendador.eshoppinng.dialog.MultilogistisProductDialog;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.PriceUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.ArrayList;

public class MultiLogisticsProductAdapter extends RecyclerView.Adapter<MultiLogisticsProductAdapter.ViewHolder> {

    private ArrayList<LogistisProduct> mList;
    /**
     * Passed on to the dialog; stays null when the one-argument constructor is used.
     */
    private String mLogistisNo;
    private Context mContext;
    /**
     * Edge length in pixels of each square tile, recomputed on every onCreateViewHolder.
     */
    private int mImgWidth;

    /**
     * Cell count from the latest getItemCount call, read by onBindViewHolder to choose layout and
     * the detail tile.
     */
    private int mItemCount;

    public MultiLogisticsProductAdapter(ArrayList<LogistisProduct> list, String logistisNo) {
        mList = list;
        mLogistisNo = logistisNo;
    }

    public MultiLogisticsProductAdapter(ArrayList<LogistisProduct> list) {
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is kept for image loading and for the click handler, which casts it
        // to AppCompatActivity to show the dialog, so the list must sit in such an activity.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_multilogistis_product, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Splits the screen width, less two 15 dp margins and three page paddings, into four equal
        // tiles; with a 1080 px screen, 45 px margins and 30 px padding this gives (1080 - 90 -
        // 90) / 4 = 225 px.
        mImgWidth = (mContext.getResources().getDisplayMetrics().widthPixels - ResUtil.dip2px(15) * 2 - ResUtil.getDimens(R.dimen.page_padding) * 3) / 4;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LogistisProduct product;
        // The last cell of the tile layout has no product behind it, so product is null there;
        // with a single cell, position 0 is the product.
        if (mItemCount == 1 || position != mItemCount - 1) {
            product = mList.get(position);
        } else {
            product = null;
        }

        if (mItemCount == 1) {
            // Width and visibility are set in each branch so a recycled holder matches the layout
            // now in use.
            holder.relContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.linSingleProduct.setVisibility(View.VISIBLE);
            holder.relMultiProduct.setVisibility(View.GONE);
            ImageCacheUtil.loadImageCenterCrop(mContext, holder.imgSingleProduct, product.getImage());
            holder.txtProductName.setText(product.getSkuName());
            holder.txtSkuScale.setText(product.getSkuScale());
            holder.txtPrice.setText("¥" + PriceUtil.parseDouble(product.getAmount()));
            holder.txtSimgleCount.setText("x" + product.getQty());
        } else {
            holder.relContainer.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.relMultiProduct.getLayoutParams();
            layoutParams.height = layoutParams.width = mImgWidth;
            holder.linSingleProduct.setVisibility(View.GONE);
            holder.relMultiProduct.setVisibility(View.VISIBLE);
            // The detail tile shows a fixed icon and label and opens the dialog with every
            // product, including those past the ninth that get no tile.
            if (position == mItemCount - 1) {
                holder.txtCount.setVisibility(View.GONE);
                holder.imgProduct.setImageResource(R.drawable.ic_show_product_detail);
                holder.txtShowDetail.setVisibility(View.VISIBLE);
                holder.imgProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new MultilogistisProductDialog(mList, mLogistisNo).show(((AppCompatActivity) mContext).getSupportFragmentManager(), "MultilogistisProductDialog");
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    }
                });
            } else {
                holder.txtShowDetail.setVisibility(View.GONE);
                // The count badge appears only for quantities above one.
                if (product.getQty() > 1) {
                    holder.txtCount.setVisibility(View.VISIBLE);
                    holder.txtCount.setText(ResUtil.getFormatString(R.string.logistics_product_count_s, product.getQty()));
                } else
                    holder.txtCount.setVisibility(View.GONE);
                ImageCacheUtil.loadImageCenterCrop(mContext, holder.imgProduct, product.getImage());
                // Clears any click handler a recycled detail tile may still carry.
                holder.imgProduct.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Examples: 1 product gives 1 cell; 4 products give 5 cells (4 tiles plus the detail
        // tile); 9 or more give 10 cells, so at most 9 product tiles show. An empty or null list
        // gives 0.
        if (mList != null && mList.size() != 0) {
            if (mList.size() == 1)
                mItemCount = 1;
            else if (mList.size() < 10) {
                mItemCount = mList.size() + 1;
            } else mItemCount = 10;
        } else {
            mItemCount = 0;
        }
        return mItemCount;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout relContainer;
        private TextView txtCount;
        private TextView txtShowDetail;
        private ImageView imgProduct;

        private RelativeLayout relMultiProduct;

        private LinearLayout linSingleProduct;
        private ImageView imgSingleProduct;
        private TextView txtProductName;
        private TextView txtSkuScale;
        private TextView txtPrice;
        private TextView txtSimgleCount;

        public ViewHolder(@NonNull View view) {
            super(view);

            relContainer = view.findViewById(R.id.relContainer);
            txtCount = view.findViewById(R.id.txtCount);
            txtShowDetail = view.findViewById(R.id.txtShowDetail);
            imgProduct = view.findViewById(R.id.imgProduct);
            relMultiProduct = view.findViewById(R.id.relMultiProduct);
            linSingleProduct = view.findViewById(R.id.linSingleProduct);
            imgSingleProduct = view.findViewById(R.id.imgSingleProduct);
            txtProductName = view.findViewById(R.id.txtProductName);
            txtSkuScale = view.findViewById(R.id.txtSkuScale);
            txtPrice = view.findViewById(R.id.txtPrice);
            txtSimgleCount = view.findViewById(R.id.txtSimgleCount);
        }
    }
}
