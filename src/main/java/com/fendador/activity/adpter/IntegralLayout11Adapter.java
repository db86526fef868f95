/*
 * Binds each LayoutBean to a row inflated from the layout id passed to the constructor. The bean's
 * image is loaded into iv_header through ImageCacheUtil, and its title goes into tv_tag, with an
 * optional text color. BaseQuickAdapter creates and recycles the holders and calls convert for
 * each position.
 */
package com.fendador.activity.adpter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.LayoutBean;
import com.fendador.util.ImageCacheUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IntegralLayout11Adapter extends BaseQuickAdapter<LayoutBean, BaseViewHolder> {
    public IntegralLayout11Adapter(int layoutResId, @Nullable List<LayoutBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LayoutBean item) {
        ImageView imageView = helper.getView(R.id.iv_header);
        ImageCacheUtil.loadImageLocal(mContext, imageView, item.getImg());
        // A null title becomes an empty string, so a recycled row never shows the previous title.
        helper.setText(R.id.tv_tag, item.getTitle() != null ? item.getTitle() : "");
        // Color.parseColor throws on a malformed string. The catch keeps the row bound, and an
        // empty or bad color leaves tv_tag with whatever color it last had.
        try {
            String fontColor = item.getFontColor();
            if (!TextUtils.isEmpty(fontColor)) {
                helper.setTextColor(R.id.tv_tag, Color.parseColor(fontColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
