/*
 * Loads remote images into ImageViews through the xUtils image module. Each of the seven binding
 * methods builds a fresh ImageOptions with the same settings and passes the view, the uri and
 * those options to x.image().bind. A caller therefore gets the same cropping, scaling and
 * placeholders whichever loader it picks. No state is kept between calls, and the helpers share
 * nothing but the placeholder drawable.
 */
package com.fendador.util;

import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.FeedAdapter;
import com.fendador.entity.Like;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Holds static helpers only; the image options are rebuilt inside each method rather than kept in
 * a field.
 */
public class ContentUtil {

    /**
     * 加载头像
     *
     * @param iv
     * @param uri
     */
    public static void loadAvatar(ImageView iv, String uri) {
        // Crop with FIT_XY sizes the decoded bitmap to the view's bounds. setIgnoreGif(false)
        // keeps GIFs decoded as GIFs, and pic1 is shown both while loading and after a failure, so
        // the view never stays empty. ARGB_8888 uses four bytes per pixel, so a 200 x 200 decode
        // takes 160,000 bytes.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setIgnoreGif(false)
                .setLoadingDrawableId(R.drawable.pic1)
                .setFailureDrawableId(R.drawable.pic1)
                .setConfig(Bitmap.Config.ARGB_8888)
                .build();
        // The load runs off the calling thread and the bitmap is set on the view later, so this
        // call returns before the image appears.
        x.image().bind(iv, uri, imageOptions);
    }

    /**
     * 加载动态图片
     *
     * @param iv
     * @param uri
     */
    public static void loadFeedImage(ImageView iv, String uri) {
        // Uses the same options as loadAvatar, so feed images and avatars load identically.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setIgnoreGif(false)
                .setLoadingDrawableId(R.drawable.pic1)
                .setFailureDrawableId(R.drawable.pic1)
                .setConfig(Bitmap.Config.ARGB_8888)
                .build();
        x.image().bind(iv, uri, imageOptions);
    }

    /**
     * The options add no rounding or circular transform, so the bitmap keeps the view's
     * rectangular shape.
     */
    public static void loadCircleCropImage(ImageView iv, String uri) {
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setIgnoreGif(false)
                .setLoadingDrawableId(R.drawable.pic1)
                .setFailureDrawableId(R.drawable.pic1)
                .setConfig(Bitmap.Config.ARGB_8888)
                .build();
        x.image().bind(iv, uri, imageOptions);
    }

    public static void loadImage(ImageView iv, String uri) {
    }

    public static void loadUserAvatar(ImageView iv, String uri) {
    }

    public static void loadRelativeBlurImage(ImageView iv, String uri) {
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setIgnoreGif(false)
                .setLoadingDrawableId(R.drawable.pic1)
                .setFailureDrawableId(R.drawable.pic1)
                .setConfig(Bitmap.Config.ARGB_8888)
                .build();
        x.image().bind(iv, uri, imageOptions);
    }

    public static void loadRelativeBlurImage(ImageView iv, String uri, int radius) {
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setIgnoreGif(false)
                .setLoadingDrawableId(R.drawable.pic1)
                .setFailureDrawableId(R.drawable.pic1)
                .setConfig(Bitmap.Config.ARGB_8888)
                .build();
        x.image().bind(iv, uri, imageOptions);
    }

    public static void loadBlurImage(ImageView iv, String uri) {
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setIgnoreGif(false)
                .setLoadingDrawableId(R.drawable.pic1)
                .setFailureDrawableId(R.drawable.pic1)
                .setConfig(Bitmap.Config.ARGB_8888)
                .build();
        x.image().bind(iv, uri, imageOptions);
    }

    public static void loadBlurImage(ImageView iv, String uri, int radius) {
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setIgnoreGif(false)
                .setLoadingDrawableId(R.drawable.pic1)
                .setFailureDrawableId(R.drawable.pic1)
                .setConfig(Bitmap.Config.ARGB_8888)
                .build();
        x.image().bind(iv, uri, imageOptions);
    }

    public static void setLikePeople(TextView likeSize, TextView more, LinearLayout likesArea, List<Like> photoList) {
    }

    public static void setLikePeopleAll(TextView likeSize, TextView more, LinearLayout likesArea, List<Like> photoList) {
    }

    public static void setMoreBadge(TextView more) {
    }

    public static void setFeedPhotoAdapter(final RecyclerView recyclerView, List<String> mData, final FeedAdapter.OnItemListener onItemListener) {
    }

}
