/*
 * Binds LayoutBean items to rows of a caller-chosen layout through BaseQuickAdapter, which calls
 * convert for each row it binds. convert loads the main image, loads or clears an optional icon,
 * and sets a title and a subtitle.
 */
package com.fendador.activity.adpter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.LayoutBean;
import com.fendador.util.ImageCacheUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeDataItemItemAdapter1 extends BaseQuickAdapter<LayoutBean, BaseViewHolder> {

    public HomeDataItemItemAdapter1(int layoutResId, @Nullable List<LayoutBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LayoutBean item) {
        ImageView image = helper.getView(R.id.scroll_view_img);
        // The main image is always loaded through ImageCacheUtil.loadImageLocal, whatever the
        // value of getImg.
        ImageCacheUtil.loadImageLocal(mContext, image, item.getImg());

        ImageView icon = helper.getView(R.id.scroll_view_icon);
        // A null or empty icon clears the icon view instead of loading an image.
        if (TextUtils.isEmpty(item.getIcon())) {
            // Clearing through Glide cancels any pending load and removes the image a recycled
            // holder showed for an earlier item.
            Glide.with(mContext).clear(icon);
        } else {
            ImageCacheUtil.loadImageCenterCrop(mContext, icon, item.getIcon());
        }

        // A null title or subtitle becomes an empty string, so every bind overwrites the text left
        // by a previous item.
        helper.setText(R.id.scroll_view_text1, item.getTitle()!=null?item.getTitle():"");
        helper.setText(R.id.scroll_view_text2, item.getSubhead()!=null?item.getSubhead():"");
    }
}
