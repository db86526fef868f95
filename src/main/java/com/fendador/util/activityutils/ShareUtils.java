/*
 * Fetches share settings for a code and item code from a web service, then shows a bottom sheet
 * for sharing through WeChat or copying the link. The constructor registers a WeChat API handle
 * first. getShareContent sends a signed GET request; on a success code it parses the allowed
 * channels, the share title, image, content and URL into a ShareBean and calls showShareDialog.
 * The dialog shows one button per listed channel. The WeChat buttons store the code, item code,
 * channel and URL in MyPreference, then start a WeiXinTask with the shared api handle.
 */
package com.fendador.util.activityutils;

import com.fendador.util.AYSHttpUrlStr;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.cache.MyPreference;
import com.fendador.entity.ShareBean;
import com.fendador.task.WeiXinTask;
import com.fendador.util.InterNetUtil;
import com.fendador.util.ToastUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ShareUtils extends InterNetUtil {
    /**
     * Owns the dialog and supplies the system services, the preferences and the context for the
     * WeChat handle.
     */
    private Activity activity;

    public ShareUtils(Activity activity) {
        this.activity = activity;
        regToWX();
    }

    /**
     * Set by regToWX in the constructor before any other method can run, so shareToWX always has a
     * registered handle to pass on. It is reassigned on each regToWX call.
     */
    public IWXAPI api;

    public void regToWX() {
        // The third argument enables the SDK's signature check. The same app id is then registered
        // with WeChat.
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /*
             * 获取分享内容
             * */
    public void getShareContent(final String code, final String itemcode) {
        Log.e("234", "onError==getShareContent");
        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://x.shop.example:20443/AppCustomerService.asmx/GetShareInfo"));
        params.addQueryStringParameter("code", code);
        params.addQueryStringParameter("itemcode", itemcode);
        // The same time value goes to both getMap and getParams, which are inherited from
        // InterNetUtil. code and itemcode are placed in that map as well as in the query string,
        // so getParams receives them.
        String time = getTime();
        HashMap<String, String> map = getMap(time, activity);
        map.put("code", code);
        map.put("itemcode", itemcode);
        Log.e("234", "code==" + code + "itemcode" + itemcode);
        RequestParams params1 = getParams(params, time, map, activity);
        // The request is asynchronous, so this method returns before any result or dialog appears.
        x.http().get(params1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("234", "result==" + result);
                //获取数据成功之后执行的业务流程
                try {
                    JSONObject object = new JSONObject(result);
                    String returncode = object.getString("returncode");//返回值码
                    String message = object.getString("message");//描述信息
                    // Only returncode "0" goes on to the dialog. Any other code shows nothing, and
                    // so does a missing key or malformed JSON, which throws JSONException and is
                    // only printed.
                    if (returncode.equals("0")) {//成功
                        JSONObject data = object.getJSONObject("data");
                        JSONObject detail = data.getJSONObject("detail");
                        JSONArray shareChannel = detail.getJSONArray("shareChannel");
                        List<String> list = new ArrayList<>();
                        // The shareChannel strings are copied in order into list, and they decide
                        // which buttons showShareDialog reveals.
                        for (int i = 0; i < shareChannel.length(); i++) {
                            list.add(shareChannel.getString(i));
                            Log.e("234", "getString==" + shareChannel.getString(i));
                        }
                        JSONObject shareinfo = detail.getJSONObject("shareinfo");
                        // sharetitle is read from detail itself, while the image, content, title
                        // and URL come from the nested shareinfo object.
                        String sharetitle = detail.getString("sharetitle");
                        ShareBean shareBean = new ShareBean();
                        shareBean.setShareImage(shareinfo.getString("img"));
                        shareBean.setShareContent(shareinfo.getString("content"));
                        shareBean.setShareName(shareinfo.getString("title"));
                        shareBean.setShareUrl(shareinfo.getString("url"));
                        Log.e("234", "shareinfo==" + shareinfo.getString("url"));
                        showShareDialog(shareBean, sharetitle, list,code, itemcode);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors and cancellations are only logged, so the user sees no dialog and no
                // message.
                Log.e("234", "onError==" + ex);
                //获取数据失败之后执行的业务流程

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("234", "onCancelled==" + cex);
                //获取数据取消之后执行的业务流程

            }

            @Override
            public void onFinished() {
                Log.e("234", "onFinished==");
                //获取数据完成之后执行的业务流程
            }
        });
    }

    /*
    *
    * 分享二级对话框
    * */
    public void showShareDialog(final ShareBean shareBean, String sharetitle, List<String> list, final String code, final String itemcode) {
        final Dialog dlg = new Dialog(activity, R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.new_alert_dialog_share,
                null);
        // A minimum width of 10000 pixels, wider than any screen, makes the layout stretch to the
        // full width the dialog window allows.
        final int cFullFillWidth = 10000;
        layout.setMinimumWidth(cFullFillWidth);
        TextView title = (TextView) layout.findViewById(R.id.title);
        ImageView colse = (ImageView) layout.findViewById(R.id.close);
        ImageView frends = (ImageView) layout.findViewById(R.id.frends);
        ImageView frend = (ImageView) layout.findViewById(R.id.frend);
        ImageView weibo = (ImageView) layout.findViewById(R.id.weibo);
        ImageView fz = (ImageView) layout.findViewById(R.id.fz);
        /* WXFriends：微信好友；
        WXGroup：朋友圈；
        XinLang：微博 */
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals("WXFriends")) {//微信
                frends.setVisibility(View.VISIBLE);
            }
            if (list.get(i).equals("WXGroup")) {//朋友圈
                frend.setVisibility(View.VISIBLE);
            }
            if (list.get(i).equals("XinLang")) {//微博
                weibo.setVisibility(View.VISIBLE);
            }
        }
        title.setText(sharetitle);
        colse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        fz.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(shareBean.getShareUrl());
                ToastUtil.showMsg(activity, "复制链接成功！");
                dlg.dismiss();
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        frend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // code, item code, channel WXGroup and URL are saved to MyPreference before the
                // share starts, so they are stored by the time WeiXinTask runs. Flag 32 goes with
                // WXGroup here, and 33 with WXFriends below.
                MyPreference.getInstance(activity).savaShareCode(code);
                MyPreference.getInstance(activity).savaShareItemCode(itemcode);
                MyPreference.getInstance(activity).savaShareChannel("WXGroup");
                MyPreference.getInstance(activity).savaShareShareurl(shareBean.getShareUrl());
                shareToWX(32, shareBean);
                dlg.dismiss();
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        frends.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyPreference.getInstance(activity).savaShareCode(code);
                MyPreference.getInstance(activity).savaShareItemCode(itemcode);
                MyPreference.getInstance(activity).savaShareChannel("WXFriends");
                MyPreference.getInstance(activity).savaShareShareurl(shareBean.getShareUrl());
                shareToWX(33, shareBean);
                dlg.dismiss();
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });


        // The window is anchored at the bottom with a y offset of -1000, and the change is applied
        // before setContentView and show. Tapping outside dismisses it, and the animation style is
        // set after show.
        Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = -1000; // 新位置Y坐标
        lp.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(lp);
        dlg.setCanceledOnTouchOutside(true); // 设置点击屏幕关闭对话框
        dlg.setContentView(layout);
        dlg.show();
        dlg.getWindow().setWindowAnimations(R.style.CustomDialog);
    }

    private void shareToWX(int flag, ShareBean bean) {
        // Each share builds a new WeiXinTask from the activity, the registered api, the bean and
        // the flag, and starts it with execute().
        WeiXinTask weiXinTask = new WeiXinTask(activity, api, bean,flag);
        weiXinTask.execute();
    }


}
