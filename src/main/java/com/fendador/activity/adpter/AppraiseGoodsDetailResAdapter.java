/*
 * Shows each AppraiseMedia path as a bitmap loaded with Glide. Once the image is ready, the view
 * is resized to the screen width minus 20dp, with a height that keeps the bitmap's aspect ratio.
 */
package com.fendador.activity.adpter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.AppraiseMedia;
import com.fendador.sku.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 查看评价图片视频
 */
public class AppraiseGoodsDetailResAdapter extends BaseQuickAdapter<AppraiseMedia, BaseViewHolder> {

    /**
     * Screen width in pixels; the basis for every image's displayed width.
     */
    private int screenWidth;

    public AppraiseGoodsDetailResAdapter(int screenWidth, int layoutResId, @Nullable List<AppraiseMedia> data) {
        super(layoutResId, data);
        this.screenWidth = screenWidth;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AppraiseMedia item) {
        try {
            ImageView ivImg = holder.getView(R.id.iv_img);
            // An empty path skips loading, and the ImageView is left as it was.
            if (!TextUtils.isEmpty(item.getPath())) {
                Glide.with(mContext)
                        .asBitmap()
                        .load(item.getPath())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new BitmapImageViewTarget(ivImg) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Worked example: screenWidth 1080 with 20dp equal to 60px gives
                                // outW 1020. An 800x600 bitmap then gets height 1020*600/800 =
                                // 765, using integer division.
                                int outW = screenWidth;

                                outW = outW - ScreenUtils.dp2PxInt(mContext, 20);

                                ViewGroup.LayoutParams layoutParams = ivImg.getLayoutParams();
                                layoutParams.width = outW;
                                layoutParams.height = (outW * resource.getHeight()) / resource.getWidth();
                                ivImg.setLayoutParams(layoutParams);

                                ivImg.setImageBitmap(resource);
                            }
                        });
            }
        } catch (Exception e) {
            // Any exception while binding is printed, and that row is left unloaded.
            e.printStackTrace();
        }
    }
}
