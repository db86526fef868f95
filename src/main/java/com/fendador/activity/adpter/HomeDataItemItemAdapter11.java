/*
 * Binds each LayoutBean into a grid cell built from the layout id given at construction. Each bind
 * sets the cell container to the column width, loads the image center-cropped and shows the title
 * in the item's font color or the default title color.
 */
package com.fendador.activity.adpter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.LayoutBean;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.util.ImageCacheUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeDataItemItemAdapter11 extends BaseQuickAdapter<LayoutBean, BaseViewHolder> {
    private boolean isTiledMode;
    private float mGridColumnWidth;

    public HomeDataItemItemAdapter11(int layoutResId, @Nullable List<LayoutBean> data, float gridColumnWidth, boolean tiledMode) {
        super(layoutResId, data);
        this.mGridColumnWidth = gridColumnWidth;
        this.isTiledMode = tiledMode;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LayoutBean item) {

        LinearLayout ll_1 = helper.getView(R.id.ll_1);
        ViewGroup.LayoutParams layoutParams = ll_1.getLayoutParams();
        // The float width is truncated toward zero, so a column width of 93.7 becomes 93 pixels.
        layoutParams.width = (int) mGridColumnWidth;
        ImageView imgIcon = helper.getView(R.id.imgIcon);
        TextView txtTitle = helper.getView(R.id.txtTitle);

        ImageCacheUtil.loadImageCenterCrop(mContext, imgIcon, item.getImg());
        // A null title is shown as an empty string, so a recycled cell never keeps the previous
        // item's title.
        txtTitle.setText(item.getTitle() != null ? item.getTitle() : "");
        // Color.parseColor throws IllegalArgumentException on a string it cannot read; the empty
        // catch skips setTextColor, so the title keeps whatever color the view already had.
        try {
            String fontColor = item.getFontColor();
            if (TextUtils.isEmpty(fontColor)) {
                txtTitle.setTextColor(ResUtil.getColor(R.color.text_title));
            } else {
                txtTitle.setTextColor(Color.parseColor(fontColor));
            }
        } catch (Exception e) {
        }
    }
}
