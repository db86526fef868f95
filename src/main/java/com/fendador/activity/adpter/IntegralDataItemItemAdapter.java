/*
 * Binds each LayoutBean into an item by loading its image into iv_img through
 * ImageCacheUtil.loadImageLocal and putting its tag text in tv_tag.
 */
package com.fendador.activity.adpter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.LayoutBean;
import com.fendador.util.ImageCacheUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IntegralDataItemItemAdapter extends BaseQuickAdapter<LayoutBean, BaseViewHolder> {

    public IntegralDataItemItemAdapter(int layoutResId, @Nullable List<LayoutBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LayoutBean item) {
        ImageView imgView = helper.getView(R.id.iv_img);
        ImageCacheUtil.loadImageLocal(imgView, item.getImg());
        // A null tag is set as an empty string, which also clears text left from a recycled item.
        helper.setText(R.id.tv_tag, item.getTag() != null ? item.getTag() : "");
    }
}
