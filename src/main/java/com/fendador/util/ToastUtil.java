/*
 * Static helpers that show toasts in several styles. showMsg with a String keeps one Toast in the
 * static mToast, created with the application context and centred; later calls only change its
 * text and show it again, so rapid calls replace a message rather than queue a new one. Every
 * other method builds a fresh Toast on each call. The gray image variant reports its view's attach
 * and detach to the static listener, which must be set first.
 */
package com.fendador.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fendador.activity.R;

public class ToastUtil {
    /**
     * Shared by all callers and never cleared; its gravity is set only when it is created.
     */
    private static Toast mToast;
    public static void showMsg(Context context, int strResId) {
        // Independent of mToast, so each call makes a new toast.
        Toast.makeText(context, strResId, Toast.LENGTH_SHORT).show();
    }

    public static void showMsg(Context context, String msg) {
        if (mToast == null) {
            // Toast未初始化
            mToast = Toast.makeText(context.getApplicationContext(), msg,Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            /*
             * Toast已经被初始化, 只修改其中的内容(可以提高响应速度) 防止多余的Toast显示,
             * 信息显示过多的问题；
             */
            mToast.setText(msg);
        }
        mToast.show();
    }

    public static void showInvoiceMsg(Context context, String msg) {
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        // The offset is 300 px up from the bottom edge; the padding below is also in px, while
        // setTextSize(14) is in sp.
        toast.setGravity(Gravity.BOTTOM, 0, 300);
        LinearLayout linearLayout = new LinearLayout(context);
        TextView tv = new TextView(context);
        tv.setBackgroundResource(R.drawable.app_toast_black);
        tv.setTextColor(context.getResources().getColor(R.color.text_white) );
        tv.setPadding(18,24,18,24);
        tv.setTextSize(14);
        tv.setText(msg);
        linearLayout.addView(tv);
        toast.setView(linearLayout);
        toast.show();
    }

    /**
     * 中央弹出的toast
     * @param context
     * @param msg
     */
    public static void showMsg(Context context, String msg,String location) {
        // Each call shows a fresh toast for LENGTH_LONG at the centre.
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showMsg(Context context, String msg,
                               int duration) {
        // duration goes to makeText unchanged, so it should be Toast.LENGTH_SHORT or LENGTH_LONG.
        Toast.makeText(context, msg, duration).show();
    }

    public static void ToastMessage(Activity activity, int resId,int w,int h) {
        // 创建一个LayoutInflater,并将其放入参数中已存在的布局文件中
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.toast_style, null);

        // 获取到LinearLayout 布局中 ID为tvImageToast的控件
        ImageView toastImage = (ImageView) view.findViewById(R.id.tvImageToast);
        // 为toast中的图片赋值
        toastImage.setImageResource(resId);
        // The cast needs tvImageToast's parent in toast_style to be a LinearLayout, or it throws
        // ClassCastException; w and h are pixels that override the layout's own size.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toastImage.getLayoutParams();
        params.width = w;params.height = h;
        toastImage.setLayoutParams(params);
        //创建Toast
        Toast toast = new Toast(activity);
        //设置Toast居中；
        toast.setGravity(Gravity.CENTER, 0, 0);
        //设置Toast显示的时间长短；
        toast.setDuration(Toast.LENGTH_LONG);
        //并且为Toast设置View显示；
        toast.setView(view);
        toast.show();
    }

    public static void ToastMessage(Activity activity, int resId,int w,int h ,boolean flag) {
        // 创建一个LayoutInflater,并将其放入参数中已存在的布局文件中
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.toast_gray_style, null);

        // 获取到LinearLayout 布局中 ID为tvImageToast的控件
        ImageView toastImage = (ImageView) view.findViewById(R.id.tvImageToast);
        // 为toast中的图片赋值
        toastImage.setImageResource(resId);
        // The same cast rule applies to toast_gray_style, with the toast filling the screen for
        // LENGTH_SHORT.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) toastImage.getLayoutParams();
        params.width = w;params.height = h;
        toastImage.setLayoutParams(params);
        //创建Toast
        Toast toast = new Toast(activity);
        //设置Toast铺满；
        toast.setGravity(Gravity.FILL, 0, 0);
        //设置Toast显示的时间长短；
        toast.setDuration(Toast.LENGTH_SHORT);
        //并且为Toast设置View显示；
        toast.setView(view);
        // listener is read only when the view attaches and detaches, not now; if it is still null
        // at that time, the callback throws NullPointerException.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onToastShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                listener.onToastHide();
            }
        });

        toast.show();
    }

    /**
     * Toast显示与隐藏的监听器
     */
    public static ToastUtil.setToastShowListener listener;

    /**
     * Replaces the single static listener, so only the last one set gets callbacks, and this class
     * never clears it.
     */
    public static void setToastShowListener(ToastUtil.setToastShowListener listener) {
        ToastUtil.listener = listener;
    }

    /**
     * 接口
     */
    public interface setToastShowListener {
        /**
         * onToastShow runs when the gray toast's view attaches to a window, and onToastHide runs
         * when it detaches.
         */
        public void onToastShow();

        public void onToastHide();
    }

}
