/*
 * A NestedScrollView that first scrolls itself to collapse a header of a given height before a
 * nested child such as a RecyclerView scrolls, and reports scroll progress and when scrolling
 * stops. Nested pre-scroll callbacks record the child RecyclerView and, while originScroll (set in
 * onScrollChanged) is below the height from setHeaderheight, scroll this view and consume the
 * whole delta. onScrollChanged passes a scaled offset to the animation listener and restarts a
 * Handler delay that signals onScrollStop 600 ms after the last change. Touch interception leaves
 * mostly horizontal drags to the children.
 */
package com.fendador.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.util.DebugLog;

/**
 * describe：ScrollView增加滚动监听
 */
public class AnimationNestedScrollView extends NestedScrollView {

    //增加的回调接口
    private OnAnimationScrollChangeListener listener;
    private RecyclerView mRecyclerView;
    //增加的回调接口
    public interface OnAnimationScrollChangeListener {
        /**
         * Receives 0.2 times the current vertical scroll offset.
         */
        public void onScrollChanged(float scrollY);//scrollY=0 就是初始还原状态
    }
    public OnScrollStatusListener onScrollStatusListener = null;
    // 滚动listener
    public interface OnScrollStatusListener {
        void onScrolling();

        void onScrollStop();
    }
    // recyclerview滚动值回调
    public ScrollByListener scrollByListener = null;
    public interface ScrollByListener {
        void scrollheight(int height);
    }
    /**
     * Created with no Looper argument, so it uses the looper of the thread that constructs the
     * view; message 1 is the delayed stop signal posted from onScrollChanged.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:// scroll stop
                    if (onScrollStatusListener != null) {
                        onScrollStatusListener.onScrollStop();
                    }
                    break;
                case 2:
                    if (listener != null)
                        onScrollStatusListener.onScrollStop();
                    break;
            }
        }
    };
    // record last X/Y
    private float xDistance, yDistance, xLast, yLast;

    /**
     * These three constructors take the animation listener directly; the others leave it null
     * until setOnAnimationScrollListener.
     */
    public AnimationNestedScrollView(Context context, OnAnimationScrollChangeListener listener) {
        super(context);
        this.listener = listener;
    }

    public AnimationNestedScrollView(Context context, AttributeSet attrs, OnAnimationScrollChangeListener listener) {
        super(context, attrs);
        this.listener = listener;
    }

    public AnimationNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr,
                                     OnAnimationScrollChangeListener listener) {
        super(context, attrs, defStyleAttr);
        this.listener = listener;
    }

    /**
     * Last vertical offset from onScrollChanged, compared against mhead to decide whether this
     * view consumes nested scrolls.
     */
    public int originScroll;//真实的滚动距离

    /**
     * Header height in pixels from setHeaderheight; while it is 0, the comparison with a
     * non-negative offset fails and no delta is consumed here.
     */
    private int mhead;

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (target instanceof RecyclerView) {
            // Remembered so isInBottom can ask this child whether it can still scroll down.
            mRecyclerView = (RecyclerView) target;
        }
        Log.e("onNestedScroll","onNestedScroll");
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        // Routes the untyped callback to the typed one as a touch scroll.
        onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        Log.e("dy------》",dy+"");
        if (target instanceof RecyclerView) {
            mRecyclerView = (RecyclerView) target;
        }
        //scrollBy 表示滑动的距离
        if(originScroll<mhead){

            scrollBy(dx,dy);
            consumed[0]=dx;
            consumed[1]=dy;
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }

    public AnimationNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public AnimationNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public AnimationNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts its distance totals from zero.
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();

                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                // Example: 30px horizontal against 10px vertical returns false, so the move is not
                // intercepted and the child keeps the gesture; otherwise NestedScrollView decides
                // as usual.
                if (xDistance > yDistance) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(ev);
    }

    public void setOnAnimationScrollListener(OnAnimationScrollChangeListener listener) {
        this.listener = listener;
    }

    public void setOnScrollStatusListener(OnScrollStatusListener onScrollStatusListener) {
        this.onScrollStatusListener = onScrollStatusListener;
    }

    /**
     * Despite its name, this only stores the callback.
     */
    public void ScrollByListener(ScrollByListener scrollByListener) {
        this.scrollByListener = scrollByListener;
    }


    public void setHeaderheight(int head){
        mhead=head;
    }

    //重写的方法
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Updated before the listeners run, so onNestedPreScroll sees the newest offset.
        originScroll=t;
        //t=0 初始状态，比0大就是向下滑动的距离
        Log.e("verticalonScrollChanged", "vertical---->" + t);
        if (listener != null){
            DebugLog.e("getScrollY=="+getScrollY());
            // Example: an offset of 500px is reported as 100.
            listener.onScrollChanged(this.getScrollY()*0.2f); //实时滚动的距离
        }
        if (onScrollStatusListener != null) {
            onScrollStatusListener.onScrolling();
            // Every change fires onScrolling, drops all pending messages and reposts message 1 at
            // 600 ms, so onScrollStop fires once, 600 ms after the last change.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(1, 600);
        }
    }

    public boolean isInBottom(){
        if (mRecyclerView!=null ) {
            // canScrollVertically(1) being false means the child cannot scroll further down; with
            // no RecyclerView recorded yet the method returns false.
            boolean canScroll = !mRecyclerView.canScrollVertically(1);
            Log.e("是否到底 ",canScroll+"");
            return canScroll;
        }else{
            return false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending stop message so the callback does not run after the view leaves the
        // window.
        mHandler.removeCallbacksAndMessages(null);
    }
}
