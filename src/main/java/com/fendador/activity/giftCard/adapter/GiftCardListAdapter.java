/*
 * Binds gift card list items whose image height follows the downloaded image's own proportions.
 * URLs ending in .gif are loaded as an animated GifDrawable, all others as a Bitmap. Both requests
 * use a custom view target that, once the resource is ready, computes a height from the resource's
 * pixel size, writes it into the ImageView's layout params and then sets the image. The name is
 * set before the load starts, so it shows while the image is still loading.
 */
package com.fendador.activity.giftCard.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.GiftCardListBean;
import com.fendador.sku.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GiftCardListAdapter extends BaseQuickAdapter<GiftCardListBean, BaseViewHolder> {
    public GiftCardListAdapter(int layoutResId, @Nullable List<GiftCardListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GiftCardListBean item) {
        ImageView imageView = helper.getView(R.id.riv_gift_card);

        helper.setText(R.id.tv_card_name, item.getName() != null ? item.getName() : "");

        // gif 动图单独按 gif 加载，其余按静态图加载
        if (!TextUtils.isEmpty(item.getImageUrl()) && item.getImageUrl().endsWith(".gif")) {
            Glide.with(mContext) // 请求的上下文环境
                    .asGif() //请求gif格式图片
                    .load(item.getImageUrl()) // 请求的地址
                    .skipMemoryCache(false) //不跳过内存缓存
                    .error(R.drawable.pic1)//加载错误之后的错误图
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE) // 硬盘缓存解码后的图片
                    .override(Target.SIZE_ORIGINAL)
                    .into(new CustomViewTarget<ImageView, GifDrawable>(imageView) {
                        @Override
                        public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            // The target width is the screen width minus 27dp, halved, and the
                            // height keeps the image's aspect ratio; e.g. a 1080px screen at
                            // density 3 leaves 999px, and a 600x400 image gives 999 * 400 / 1200 =
                            // 333px.
                            int newHeight = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2PxInt(mContext, 27)) * height / (width * 2);

                            android.view.ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            params.height = newHeight;
                            imageView.setLayoutParams(params);
                            imageView.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {

                        }

                        @Override
                        protected void onResourceCleared(@Nullable Drawable placeholder) {
                            imageView.setImageDrawable(placeholder);
                        }
                    });
        } else {
            Glide.with(mContext) // 请求的上下文环境 注意context类型
                    .asBitmap() //请求静态格式图片
                    .load(item.getImageUrl())  // 请求的地址
                    .dontAnimate()
                    .skipMemoryCache(false) //不跳过内存缓存
                    .error(R.drawable.pic1)//加载错误之后的错误图
                    // 硬盘缓存解码后的图片
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .override(Target.SIZE_ORIGINAL)
                    .into(new CustomViewTarget<ImageView, Bitmap>(imageView) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            // Same height rule as the gif branch, using the bitmap's pixel size
                            // instead of the drawable's intrinsic size.
                            int newHeight = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2PxInt(mContext, 27)) * height / (width * 2);

                            android.view.ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            params.height = newHeight;
                            imageView.setLayoutParams(params);
                            imageView.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {

                        }

                        @Override
                        protected void onResourceCleared(@Nullable Drawable placeholder) {
                            imageView.setImageDrawable(placeholder);
                        }
                    });
        }
    }
}
