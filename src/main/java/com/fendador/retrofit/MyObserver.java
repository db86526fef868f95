/*
 * Base RxJava observer that turns a JSON-shaped response into a string payload for subclasses. A
 * constructor may open a progress dialog. onNext closes that dialog, re-serializes the emitted
 * object with Gson into a JSONObject and reads its code, message and data. It then either passes
 * the data to the abstract getData or shows the message as a toast. onError only closes the dialog
 * and prints the stack trace. proDlg is the state that showProDlg and cancelProDlg share.
 */
package com.fendador.retrofit;

import android.app.Activity;
import android.view.View;

import com.fendador.util.AppTools;
import com.fendador.util.DebugLog;
import com.fendador.view.CustomProgress;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MyObserver implements Observer {
    public Activity activity;
    JSONObject mjsonObject;
    String msg;
    /**
     * Null whenever no dialog is showing; showProDlg creates one only while this is null, so
     * repeated calls don't stack dialogs.
     */
    public CustomProgress proDlg;
    private static final String PROGRESS_HINT = "加载中...";
    /**
     * 无参
     *
     * @param activity
     */
    public MyObserver(Activity activity) {
        // Delegates with showProgress false, so no dialog is opened.
        this(activity, false);
    }

    /**
     * 带参
     *
     * @param activity
     * @param showProgress
     */
    public MyObserver(Activity activity, boolean showProgress) {
        this(activity, null, showProgress);
    }
    /**
     * 构造方法
     *
     * @param activity
     * @param view
     * @param showProgress
     */
    public MyObserver(Activity activity, View view, boolean showProgress) {
        // activity must be non-null, because showProDlg and cancelProDlg dereference it to call
        // isFinishing.
        this.activity = activity;
        if (showProgress) {
            showProDlg(PROGRESS_HINT);
        }
    }

    /**
     * 弹出dialog
     *
     * @param hint
     */
    public void showProDlg(String hint) {
        // No dialog is attached to an activity that is already finishing.
        if (proDlg == null && !activity.isFinishing()) {
            // 创建dialog
            proDlg = CustomProgress.show(activity, hint, true, null);
        }
    }

    /**
     * 销毁dialog
     */
    public void cancelProDlg() {
        if (proDlg != null && !activity.isFinishing()) {
            proDlg.setCancelable(true);
            proDlg.dismiss();
            // Cleared so a later showProDlg can create a fresh dialog.
            proDlg = null;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        try {
            // Dismissed before parsing, so the dialog closes even when the response cannot be
            // read.
            cancelProDlg();
            // Round-trips through Gson, so any emitted type, whether a typed response bean or a
            // map, is inspected through the same JSON keys.
            mjsonObject = new JSONObject(new Gson().toJson(o));
            DebugLog.e("所有json数据" + mjsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mjsonObject != null) {
            // Stays 0 when "code" is missing or can't be read as an int, which sends the response
            // to the toast branch.
            int code = 0;
            try {
                code = mjsonObject.getInt("code");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                msg = mjsonObject.getString("message");
            } catch (Exception e) {
                e.printStackTrace();
            }
            //因为服务器返回数据的不确定性，数据会有对象或者数组或者字符串
            JSONObject obj = null;
            // Each of these lookups fails silently when data has a different shape, so at most one
            // of obj and array ends up set.
            try {
                if (mjsonObject.getJSONObject("data") != null) {
                    obj = mjsonObject.getJSONObject("data");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONArray array = null;
            try {
                if (mjsonObject.getJSONArray("data") != null) {
                    array = mjsonObject.getJSONArray("data");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String dataString=null;
            // getString coerces any value, so dataString is set whenever data is present, even when data
            // is an object or array.
            try {
                dataString = mjsonObject.getString("data");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example: {"code":200,"data":{"id":1}} calls getData("{\"id\":1}");
            // {"code":200,"data":[1,2]} calls getData("[1,2]"); {"code":200,"data":"ok"} calls
            // getData("ok"); with no data key, getData("200").
            if (200 == code) {
                try {
                    if (obj != null) {
                        getData(mjsonObject.getJSONObject("data").toString());
                    } else if (array != null) {
                        getData(mjsonObject.getJSONArray("data").toString());
                    }else if (dataString!=null){
                        if (dataString!=null){
                            getData(mjsonObject.getString("data"));
                        }
                    } else {
                        getData(code+"");
                    }
                } catch (Exception e) {
                    // Exceptions thrown inside a subclass's getData are also caught and printed
                    // here, so they never reach onError.
                    e.printStackTrace();
                }
            } else {
                // For any code other than 200, the message is shown as a toast and getData is not
                // called.
                AppTools.showToast(msg);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Transport errors produce no toast and no getData call, so subclasses are not notified
        // through getData.
        cancelProDlg();
        e.printStackTrace();

    }

    @Override
    public void onComplete() {

    }

    /**
     * Receives the payload as a string: JSON text for an object or array, the plain value
     * otherwise, or "200" when the response carried no data.
     */
    public abstract void getData(String result);

}
