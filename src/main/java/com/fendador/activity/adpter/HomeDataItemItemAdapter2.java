/*
 * Binds each LayoutBean into a horizontal scroll item: the image loads center-cropped into a
 * RoundedImageView, and the title and a tag formatted as a two-decimal number are set into two
 * text views.
 */
package com.fendador.activity.adpter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.LayoutBean;
import com.fendador.util.ImageCacheUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.util.List;

public class HomeDataItemItemAdapter2 extends BaseQuickAdapter<LayoutBean, BaseViewHolder> {
    public HomeDataItemItemAdapter2(int layoutResId, @Nullable List<LayoutBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LayoutBean item) {
        RoundedImageView imgIcon = helper.getView(R.id.scroll_view_img);
        ImageCacheUtil.loadImageCenterCrop(mContext, imgIcon, item.getImg());
        helper.setText(R.id.scroll_view_text1, item.getTitle() != null ? item.getTitle() : "");
        // A null tag becomes an empty string; otherwise "12.5" shows as "12.50" and a non-numeric
        // tag such as "new" shows unchanged.
        helper.setText(R.id.scroll_view_text2, item.getTag() != null ? string2Double(item.getTag()) : "");
    }

    // string:需要处理的字符串，保留两位小数；无法解析时原样返回
    private String string2Double(String string) {
        try {
            Double aDouble = Double.parseDouble(string);
            // DecimalFormat follows the default locale, so the decimal separator can be a comma on
            // some devices.
            DecimalFormat df = new DecimalFormat("0.00");
            String format = df.format(aDouble);
            return format;
        } catch (NumberFormatException e) {
            return string;
        }
    }
}
