/*
 * Shows the item lines of one parcel as cells in a RecyclerView. getItemCount decides the layout:
 * a single line gets one full-width cell with image, name, spec, price and quantity. Two or more
 * lines get square image tiles followed by a trailing cell that opens PicklogistisProductDialog
 * with the whole list. The cell count is capped at ten, so with ten or more lines only nine tiles
 * show before the trailing cell. onCreateViewHolder records the context and tile size that binding
 * and the click handler later read.
 */
package com.fendador.eshoppinng.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.fendador.entity.LogisticsResponeseBean;
import com.fendador.eshoppinng.dialog.PicklogistisProductDialog;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.PriceUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.ArrayList;

public class PickLogisticsProductAdapter extends RecyclerView.Adapter<PickLogisticsProductAdapter.ViewHolder> {

    /**
     * Parcel lines backing the cells; the adapter only reads it and passes the same list on to the
     * detail dialog.
     */
    private ArrayList<LogisticsResponeseBean.DataBean.ParcelListBean.LinesBean> mList;
    private Context mContext;
    /**
     * Side of a square tile in pixels, computed in onCreateViewHolder and applied to the
     * multi-product layout on each bind.
     */
    private int mImgWidth;
    /**
     * Cell count last returned by getItemCount; onBindViewHolder uses it to pick the single or
     * tile layout and to find the trailing cell.
     */
    private int mItemCount;
    /**
     * Label passed on to the detail dialog; it stays null when the one-argument constructor is
     * used.
     */
    private String mLogistisNo;

    public PickLogisticsProductAdapter(ArrayList<LogisticsResponeseBean.DataBean.ParcelListBean.LinesBean> mList, String mLogistisNo) {
        this.mList = mList;
        this.mLogistisNo = mLogistisNo;
    }

    public PickLogisticsProductAdapter(ArrayList<LogisticsResponeseBean.DataBean.ParcelListBean.LinesBean> mList) {
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Neither constructor receives a context, so it is taken from the parent here; binding and
        // the dialog click both depend on it being set first.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_multilogistis_product, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Splits the screen width, less two 15dp margins and three page-padding gaps, into four
        // equal tiles. With a 1080px screen, 45px for 15dp and 30px padding: (1080 - 90 - 90) / 4
        // = 225px per tile.
        mImgWidth = (mContext.getResources().getDisplayMetrics().widthPixels - ResUtil.dip2px(15) * 2 - ResUtil.getDimens(R.dimen.page_padding) * 3) / 4;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // With three lines the count is 4, so positions 0 to 2 read mList and position 3 is the
        // detail cell. With twelve lines the count is 10, so positions 0 to 8 read mList.
        LogisticsResponeseBean.DataBean.ParcelListBean.LinesBean info = null;
        // mItemCount is set as a side effect of getItemCount, which RecyclerView calls before
        // binding. info stays null for the trailing detail cell, and only the other branches read
        // it.
        if (mItemCount == 1 || position != mItemCount - 1) {
            info = mList.get(position);
        }
        if (mItemCount == 1) {
            // Width is set in both branches because holders are recycled and may still carry the
            // other branch's width.
            holder.relContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.linSingleProduct.setVisibility(View.VISIBLE);
            holder.relMultiProduct.setVisibility(View.GONE);
            ImageCacheUtil.loadImageCenterCrop(mContext, holder.imgSingleProduct, info.getImgUrl());
            holder.txtProductName.setText(info.getGdName());
            // A spec that is blank or exactly "1" is cleared rather than shown.
            if (TextUtils.isEmpty(info.getQpc()) || info.getQpc().equals("1")) {
                holder.txtSkuScale.setText("");
            } else {
                holder.txtSkuScale.setText(info.getQpc());
            }
            // Formats the line's amount through PriceUtil behind a yen sign; getAmount must not
            // return null here.
            holder.txtPrice.setText("¥" + PriceUtil.parseDouble(info.getAmount().doubleValue()));
            holder.txtSimgleCount.setText("x" + info.getQty());
        } else {
            holder.relContainer.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.relMultiProduct.getLayoutParams();
            // Width and height both get mImgWidth so each tile is square.
            layoutParams.width = layoutParams.height = mImgWidth;

            holder.linSingleProduct.setVisibility(View.GONE);
            holder.relMultiProduct.setVisibility(View.VISIBLE);
            // The trailing cell shows a fixed detail icon instead of a product image and has no
            // count badge.
            if (position == mItemCount - 1) {
                holder.txtCount.setVisibility(View.GONE);
                holder.imgProduct.setImageResource(R.drawable.ic_show_product_detail);
                holder.txtShowDetail.setVisibility(View.VISIBLE);
                holder.imgProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog gets the full list, including lines past the ninth that no
                        // tile shows.
                        PicklogistisProductDialog picklogistisProductDialog = new PicklogistisProductDialog(mList, mLogistisNo);
                        // The cast requires the list to sit in an AppCompatActivity; any other
                        // context type throws ClassCastException on click.
                        picklogistisProductDialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "PicklogistisProductDialog");
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    }
                });
            } else {
                holder.txtShowDetail.setVisibility(View.GONE);
                // The quantity badge appears only for a quantity above 1; with exactly 1 it is
                // hidden.
                if (info.getQty() > 1) {
                    holder.txtCount.setVisibility(View.VISIBLE);
                    holder.txtCount.setText(ResUtil.getFormatString(R.string.logistics_product_count_s, info.getQty()));
                } else {
                    holder.txtCount.setVisibility(View.GONE);
                }
                ImageCacheUtil.loadImageCenterCrop(mContext, holder.imgProduct, info.getImgUrl());
                // Clears any listener this holder kept from an earlier bind as the trailing cell,
                // so product tiles do not open the dialog.
                holder.imgProduct.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null or empty gives 0, one line gives 1, two to nine lines give size plus one for the
        // trailing cell (5 lines give 6), and ten or more give 10.
        if (null == mList || mList.size() == 0) {
            mItemCount = 0;
        } else if (mList.size() == 1) {
            mItemCount = 1;
        } else if (mList.size() < 10) {
            mItemCount = mList.size() + 1;
        } else {
            mItemCount = 10;
        }
        return mItemCount;
    }

    /**
     * Holds the views of both layouts; binding toggles linSingleProduct and relMultiProduct rather
     * than using view types.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgSingleProduct;
        private TextView txtProductName;
        private TextView txtSkuScale;
        private TextView txtPrice;
        private TextView txtSimgleCount;
        private LinearLayout linSingleProduct;
        private ImageView imgProduct;
        private TextView txtCount;
        private TextView txtShowDetail;
        private RelativeLayout relMultiProduct;
        private RelativeLayout relContainer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            relContainer = itemView.findViewById(R.id.relContainer);
            txtCount = itemView.findViewById(R.id.txtCount);
            txtShowDetail = itemView.findViewById(R.id.txtShowDetail);
            imgProduct = itemView.findViewById(R.id.imgProduct);
            relMultiProduct = itemView.findViewById(R.id.relMultiProduct);

            linSingleProduct = itemView.findViewById(R.id.linSingleProduct);
            imgSingleProduct = itemView.findViewById(R.id.imgSingleProduct);
            txtProductName = itemView.findViewById(R.id.txtProductName);
            txtSkuScale = itemView.findViewById(R.id.txtSkuScale);
            txtPrice = itemView.findViewById(R.id.txtPrice);
            txtSimgleCount = itemView.findViewById(R.id.txtSimgleCount);
        }
    }
}
