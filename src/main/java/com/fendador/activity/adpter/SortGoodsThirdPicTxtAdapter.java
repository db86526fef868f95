/*
 * Binds third-level cells showing a square, center-cropped picture above the entry name.
 */
package com.fendador.activity.adpter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.SortGoodsThirdBean;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.ImageCacheUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SortGoodsThirdPicTxtAdapter extends BaseQuickAdapter<SortGoodsThirdBean, BaseViewHolder> {
    public SortGoodsThirdPicTxtAdapter(int layoutResId, @Nullable List<SortGoodsThirdBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SortGoodsThirdBean s) {
        ImageView iv_third_img = holder.getView(R.id.iv_third_img);
        ViewGroup.LayoutParams layoutParams1 = iv_third_img.getLayoutParams();
        // Uses the same square-side formula as the picture-only cells, so both grid styles line
        // up; a 1080 px screen at 3 px per dp gives about 203 px.
        layoutParams1.width = layoutParams1.height = (int) ((ScreenUtils.getScreenWidth(mContext) * 59 / 75 - ScreenUtils.dp2Px(mContext, 80)) / 3.00);
        iv_third_img.setLayoutParams(layoutParams1);
        TextView tv_third_name = holder.getView(R.id.tv_third_name);
        ImageCacheUtil.loadImageCenterCrop(mContext, iv_third_img, s.getImg());
        // A null name shows as empty text rather than leaving the recycled view's previous text.
        tv_third_name.setText(s.getName() != null ? s.getName() : "");
    }
}
