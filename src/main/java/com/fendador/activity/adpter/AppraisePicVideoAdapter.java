/*
 * Sizes and fills a grid of review pictures or videos, choosing each cell's size from how many
 * paths the whole list holds. The width passed in is the screen width; for one item the cell is
 * square, and for more items only the height is set, at half or a third of the width.
 */
package com.fendador.activity.adpter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.ImageCacheUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 商品评论ProductDetail
 */
public class AppraisePicVideoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int screenWidth;
    /**
     * Kept only to read the total count; each cell's size depends on the size of the list, not on
     * the item.
     */
    private List<String> data;

    public AppraisePicVideoAdapter(int screenWidth, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.screenWidth = screenWidth;
        this.data = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        View view = helper.itemView;
        if (data.size() == 1) {//只有一张图片或者一个视频

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            //居中裁剪的宽高
            layoutParams.width = layoutParams.height = (int) ((screenWidth - ScreenUtils.dp2Px(mContext, 50)) * 42.0f / 65);

            view.setLayoutParams(layoutParams);
        } else if (data.size() == 2 || data.size() == 4) {//两张或者四张

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            //居中裁剪的宽高
            layoutParams.height = (int) ((screenWidth - ScreenUtils.dp2Px(mContext, 42)) / 2.0f);

            view.setLayoutParams(layoutParams);
        } else {//其余数量，每行三个

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            //居中裁剪的宽高
            layoutParams.height = (int) ((screenWidth - ScreenUtils.dp2Px(mContext, 42)) / 3.0f);

            view.setLayoutParams(layoutParams);
        }

        ImageView ivImg = helper.getView(R.id.iv_img);
        ImageCacheUtil.loadImageCenterCrop(mContext, ivImg, item);

        // Each cell makes the same setGone call with false on the video overlay, whether the path
        // is a picture or a video.
        helper.setGone(R.id.iv_video_suspend, false);
    }
}
