/*
 * Loads remote images into ImageViews with Glide, sending URLs that end in "gif" to an animated
 * request and all others to a static bitmap request. Each method first handles an empty or null
 * URL by setting a fallback resource directly, without starting any request.
 */
package com.fendador.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fendador.activity.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Glide图片加载
 */
public class ImageLoadUtil {
    public static void loadImage(Context context, ImageView imageView, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setImageResource(R.mipmap.ic_occupy_zfx);
            return;
        }
        // endsWith is stricter than a substring test. "a.gif" loads as animated, but "a.gif?x=1"
        // ends in "1" and goes through asBitmap, which shows only a still image.
        if (imageUrl.endsWith("gif")) {
            //如果是gif图片 它会循环播放
            Glide.with(context).asGif().load(imageUrl).error(R.mipmap.ic_occupy_zfx).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
        } else {
            //不会循环播放 跟普通的图片没有区别
            Glide.with(context)
                    .asBitmap().load(imageUrl)
                    .dontAnimate()
                    .error(R.mipmap.ic_occupy_zfx)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        }
    }

    public static void loadImageOfPlaceHolder(Context context, ImageView imageView, String imageUrl, int placeholderResource, int errorResource) {
        if (TextUtils.isEmpty(imageUrl)) {
            // With an empty URL the placeholder is shown, not errorResource.
            imageView.setImageResource(placeholderResource);
            return;
        }
        if (imageUrl.endsWith("gif")) {
            //如果是gif图片 它会循环播放
            Glide.with(context).asGif().load(imageUrl).placeholder(placeholderResource).error(errorResource).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
        } else {
            //不会循环播放 跟普通的图片没有区别
            Glide.with(context).asBitmap()
                    .load(imageUrl)
                    .dontAnimate()
                    .placeholder(placeholderResource)
                    .error(errorResource)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        }
    }

    /**
     * 指定图片宽高
     */
    public static void loadImageWH(Context context, ImageView imageView, String url, int ceilWidth, int ceilHeight) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.ic_occupy_zfx);
            return;
        }
        if (url.endsWith("gif")) {
            //如果是gif图片 它会循环播放
            DebugLog.d("====>>" + url);
            // In both branches, override scales the decoded image to ceilWidth by ceilHeight
            // pixels before it reaches the view.
            Glide.with(context).asGif().load(url).override(ceilWidth, ceilHeight).error(R.mipmap.ic_occupy_zfx).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
        } else {
            //不会循环播放 跟普通的图片没有区别
            Glide.with(context).asBitmap()
                    .load(url)
                    .override(ceilWidth, ceilHeight)
                    .dontAnimate()
                    .error(R.mipmap.ic_occupy_zfx)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        }
    }


}
