/*
 * Abstract activity base that keeps weak references to Retrofit calls started by subclasses and,
 * in onDestroy, cancels any that are still alive and clears the main-thread Handler. It also hides
 * the soft keyboard when a touch starts outside the focused EditText, finishes on the toolbar home
 * button, and reports menu selections to ASMProbeHelp. Subclasses register each call with
 * addCallToCache and may drop it with removeCallFromCache.
 */
package com.fendador.eshoppinng.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.analysys.allgro.plugin.ASMProbeHelp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import retrofit2.Call;

public abstract class BaseActivity extends AppCompatActivity {
    protected boolean isLoading = false;

    /**
     * Weak references keep the cache from holding Call objects alive; the list is created in
     * onCreate, so the null checks below cover calls made before that.
     */
    private ArrayList<WeakReference<Call>> mCallList;

    /**
     * Set to null in onDestroy, so subclass code that posts to it afterwards must null-check.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        mCallList = new ArrayList<>();
    }

    protected void addCallToCache(Call call) {
        // Because isUIDestroyed returns false as shown, this branch is never taken, and every
        // call, including null, is wrapped and stored.
        if (isUIDestroyed()) {
            if (call != null) {
                call.cancel();
            }
            return;
        }
        if (mCallList != null) {
            mCallList.add(new WeakReference<>(call));
        }
    }

    protected void removeCallFromCache(Call call) {
        if (call == null) {
            return;
        }
        if (mCallList != null) {
            // the list holds weak references, so match on the referenced call
            Iterator<WeakReference<Call>> i = mCallList.iterator();
            while (i.hasNext()) {
                WeakReference<Call> ref = i.next();
                // Matches by identity and keeps looping, so duplicate registrations of the same
                // call are all removed.
                if (ref != null && ref.get() == call) {
                    i.remove();
                }
            }
        }
    }

    private void clearAndCancelCallList() {
        if (mCallList != null) {
            Iterator<WeakReference<Call>> i = mCallList.iterator();
            while (i.hasNext()) {
                WeakReference<Call> ref = i.next();
                if (ref != null) {
                    // An entry whose Call has already been collected yields null and is simply
                    // dropped by the clear below.
                    Call call = ref.get();
                    if (call != null) {
                        call.cancel();
                    }
                }
            }
            mCallList.clear();
        }
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }


    protected String getEdtText(TextView textView) {
        return textView.getText().toString().trim();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, event)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // view is non-null here because isShouldHideInput returns false for null.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // Example: an EditText at window position (100, 200) sized 300 by 50 covers x 100 to
            // 400 and y 200 to 250; a touch at (50, 220) lies outside, so this returns true. The
            // comparisons are strict, so a touch exactly on an edge also counts as outside.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Both branches report the item to ASMProbeHelp with the same false flag; home returns
            // true without calling super.
            finish();
            ASMProbeHelp.getInstance().trackMenuItem(this, item, false);
            return true;
        } else {
            boolean handled = super.onOptionsItemSelected(item);
            ASMProbeHelp.getInstance().trackMenuItem(this, item, false);
            return handled;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling runs after super.onDestroy, and removeCallbacksAndMessages(null) drops every
        // pending runnable and message on this Handler before it is released.
        clearAndCancelCallList();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * UI 是否销毁
     */
    protected boolean isUIDestroyed() {
        //TODO 暂不考虑异步UI 状态
        return false;
    }
}
