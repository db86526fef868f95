/*
 * Pull-to-refresh header for the SmartRefreshLayout library that shows an animated GIF loaded with
 * Glide, centred in itself. The constructor adds the image and starts the GIF; onStateChanged
 * loads it again when the layout returns to idle or starts a pull-down, and only logs the other
 * states. The header reports the Translate spinner style, returns itself as its view, refuses
 * horizontal drag, and keeps the RefreshKernel passed to onInitialized so setPrimaryColor can ask
 * it to draw a background.
 */
package com.fendador.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.fendador.activity.R;
import com.fendador.util.DebugLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class AysClassicsHeader <T extends ClassicsAbstract> extends SimpleComponent implements RefreshHeader {
    private ImageView gifImage;
    /**
     * Kept for the Glide calls in onStateChanged.
     */
    private Context context;

    public AysClassicsHeader(Context context) {
        this(context,null);
    }

    public AysClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        setGravity(Gravity.CENTER);
        gifImage = new ImageView(context);
        // Full width with height wrapping the GIF, which is requested at 300x240 pixels and cached
        // on disk under DiskCacheStrategy.ALL.
        gifImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(gifImage);

        //刚加载页面时调用
        Glide.with(context).asGif().load(R.drawable.gif_refresh).diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 240).into(gifImage);

    }
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

        // None and PullDownToRefresh share one branch that loads the GIF into the image again; the
        // remaining listed states only write a debug log, and unlisted states do nothing.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                //下拉可以刷新
                DebugLog.d("onStateChanged==>>下拉可以刷新");
                Glide.with(context).asGif().load(R.drawable.gif_refresh).diskCacheStrategy(DiskCacheStrategy.ALL).override(300, 240).into(gifImage);
                break;
            case Refreshing:
                //刷新
                DebugLog.d("onStateChanged==>>刷新");
                break;
            case RefreshReleased:
                //正在刷新
                DebugLog.d("onStateChanged==>>正在刷新...");
                break;
            case ReleaseToRefresh:
                //释放立即刷新
                DebugLog.d("onStateChanged==>>释放立即刷新");

                break;
            case ReleaseToTwoLevel:
                //释放进入二楼
                DebugLog.d("onStateChanged==>>释放进入二楼");
                break;
            case Loading:
                //正在加载
                DebugLog.d("onStateChanged==>>正在加载...");
                break;
        }
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header along with the content as it is pulled instead of stretching
        // it.
        return SpinnerStyle.Translate;
    }

    /**
     * Null until the layout calls onInitialized.
     */
    protected RefreshKernel mRefreshKernel;

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {
        mRefreshKernel = kernel;
    }
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }
    /**
     * Not one of the interface overrides; it has no effect until onInitialized has supplied a
     * kernel.
     */
    public void setPrimaryColor(@ColorInt int primaryColor) {
        if (mRefreshKernel != null) {
            mRefreshKernel.requestDrawBackgroundFor(this, primaryColor);
        }
    }
    /**
     * 获取真实视图(必须返回，不能为null)
     */
    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }
    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int headHeight, int extendHeight) {

    }
    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }
}
