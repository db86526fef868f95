/*
 * Loads remote images into views with Glide, sending URLs that look like GIFs to an animated
 * request and the rest to a static one, and keeps a disk folder of homepage images through xUtils.
 * The Glide loaders differ in error image, size override, fit mode and cache strategy.
 * loadImageLocal(ImageView, String) and downLoadImg share targetDir: the first shows a saved copy
 * when one exists, otherwise shows the remote URL and has the second save it there for later
 * calls.
 */
package com.fendador.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.activity.main.MyAplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ImageCacheUtil {
    /**
     * An empty or null URL returns at once and leaves the view as it was. The GIF test is a
     * substring match, so a URL with "gif" anywhere, such as in a folder name, takes the animated
     * branch.
     */
    public static void loadImageCenterCrop(Context context, ImageView imageView, String imageUrl){
        if(TextUtils.isEmpty(imageUrl)){
            return ;
        }

        if(imageUrl.contains("gif")){
            //如果是gif图片,它会循环播放
            Glide.with(context).asGif().load(imageUrl).error(R.mipmap.ic_occupy_zfx).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
        }
        else{
            //不会循环播放,跟普通的图片没有区别
            Glide.with(context)
                    .load(imageUrl)
                    .dontAnimate()
                    .error(R.mipmap.ic_occupy_zfx)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        }
    }

    /**
     * No empty-URL check and no error image here. submit() binds to no view, so the image reaches
     * the switcher only through this listener, and on failure the switcher keeps its current view.
     */
    public static void loadImageSwitchCenterCrop(Context context, ImageSwitcher view, String imageUrl){
        Glide.with(context)
                .asDrawable()
                .load(imageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // submit() calls this on Glide's loading thread, so the views are changed on
                        // the main thread. Only an ImageView child receives the drawable. showNext()
                        // still runs, so any other kind of next view is shown unchanged.
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                if (view.getNextView() instanceof ImageView) {
                                    ((ImageView) view.getNextView()).setImageDrawable(resource);
                                }

                                view.showNext();
                            }
                        });
                        // Returning true marks the resource as handled, so the future target made
                        // by submit() is not given it.
                        return true;
                    }
                }).submit();
    }
    /**
     * override(width, height) asks Glide for that pixel size. The GIF branch uses
     * DiskCacheStrategy.NONE, so an animated image is fetched again on each uncached load, while
     * the static branch keeps the resized result on disk.
     */
    public static void loadImageCenterCrop(Context context, ImageView imageView, String imageUrl, int width, int height){
        if(TextUtils.isEmpty(imageUrl)){
            return ;
        }

        if(imageUrl.contains("gif")){
            //如果是gif图片,它会循环播放
            Glide.with(context).asGif().load(imageUrl).error(R.drawable.pic1).override(width, height).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        }
        else{
            //不会循环播放,跟普通的图片没有区别
            Glide.with(context)
                    .load(imageUrl)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .error(R.drawable.pic1)
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        }
    }

    /**
     * Builds the same two requests as the five-argument overload, with the same cache choice in
     * each branch.
     */
    public static void loadImageCenterCrop(Context context, ImageView imageView, String imageUrl, int width, int height, int p){
        if(TextUtils.isEmpty(imageUrl)){
            return ;
        }

        if(imageUrl.contains("gif")){
            //如果是gif图片,它会循环播放
            Glide.with(context).asGif().load(imageUrl).error(R.drawable.pic1).override(width, height).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        }
        else{
            //不会循环播放,跟普通的图片没有区别
            Glide.with(context)
                    .load(imageUrl)
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .error(R.drawable.pic1)
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        }
    }

    /**
     * FitCenter显示
     */
    public static void loadImageLocal(Context context, ImageView imageView, String imageUrl){
        // fitCenter scales the whole image to fit inside the view without cropping. The
        // transparency placeholder shows while loading, and pic1 shows on failure.
        if(TextUtils.isEmpty(imageUrl)){
            return ;
        }

        if(imageUrl.contains("gif")){
            //如果是gif图片,它会循环播放
            Glide.with(context).asGif().load(imageUrl).fitCenter().placeholder(R.mipmap.transparency).error(R.drawable.pic1).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
        }
        else{
            //不会循环播放,跟普通的图片没有区别
            Glide.with(context)
                    .load(imageUrl)
                    .dontAnimate()
                    .fitCenter()
                    .placeholder(R.mipmap.transparency)
                    .error(R.drawable.pic1)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        }

    }

    /**
     * 本地缓存图片的目录
     */
    private static String targetDir = MyAplication.PATH + "/Fendador/homepage/";
    public static void loadImageLocal(ImageView imageView,String imgUrl) {
        String targetFileName = imgUrl.substring(imgUrl.lastIndexOf("/"), imgUrl.length());
        File file = new File(targetDir + (targetFileName));
        if (file.exists()) {
            x.image().bind(imageView, targetDir + targetFileName);
        } else {
            x.image().bind(imageView, imgUrl);
            // The remote bind and the download run independently. Each call made before the file
            // is written starts another download.
            downLoadImg(imgUrl, targetFileName);
        }
    }

    /*
     * 根据图片链接地址下载图片到指定文件夹方便本地查询
     * */
    public static void downLoadImg(String filePath, String targetFileName) {
        RequestParams params = new RequestParams(filePath);
        // With autoResume, xUtils can continue a partial file at the save path instead of starting
        // over.
        params.setAutoResume(true);//设置是否在下载是自动断点续传

        File file = new File(targetDir);//目标文件地址
        if (!file.exists()) {
            file.mkdirs();//判断文件目录是否存在 如果不存在进行创建
        }

        // The same path that loadImageLocal checks with file.exists().
        params.setSaveFilePath(targetDir + targetFileName);//设置文件保存的完整路径
        // get() is asynchronous and returns at once. Every callback is empty, so progress, success
        // and errors do not reach the caller.
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
            }

            @Override
            public void onSuccess(File result) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }
}
