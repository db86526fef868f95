/*
 * Handles JPush broadcasts and dispatches on the intent action. When a notification is opened, its
 * EXTRA_EXTRA JSON is parsed into a type and a link, and openActivity routes to the right screen.
 * A new registration id is bound to the logged-in member on the backend and also registered as the
 * push id with AnalysysAgent. Custom messages become local notifications through
 * createNotificationChannel. Every branch runs inside one try block, so a malformed push is logged
 * and does not escape the receiver.
 */
package com.fendador.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.fendador.activity.R;
import com.fendador.activity.includefragment.MainActivity;
import com.fendador.cache.MyPreference;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.ExampleUtil;
import com.fendador.util.RequestUtils;
import com.fendador.util.activityutils.JgActivityUtils;
import com.fendador.util.entityutils.SystemUtils;
import com.analysys.AnalysysAgent;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 自定义接收器
 */

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A single catch covers all branches. For example, a null extras bundle throws at the
        // first bundle.getString and ends up in the log here.
        try {
            Bundle bundle = intent.getExtras();
            if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                DebugLog.e("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
                {
                    DebugLog.e("[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.getRegistrationID(context)));
                    String channleid = bundle.getString(JPushInterface.EXTRA_EXTRA);
                    // The raw extras string is reported as campaign data. False marks a received
                    // notification, and the opened branch below passes true.
                    AnalysysAgent.trackCampaign(context,channleid, false);
                }

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                // Navigation runs before the click is tracked.
                processCustomMessage(context, bundle);
                String channleid = bundle.getString(JPushInterface.EXTRA_EXTRA);
                AnalysysAgent.trackCampaign(context,channleid, true);
            } else if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String  registrationId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                DebugLog.d("EXTRA_REGISTRATION_ID==>>" + registrationId);

                // A null or empty id skips both the backend binding and the analytics push id.
                if(!TextUtils.isEmpty(registrationId)) {
                    sendJiguang(context,registrationId);
                    // 设置$JPush推送ID,当前用户的ID标示
                    AnalysysAgent.setPushID(context, "$JPUSH", registrationId);
                }

            }else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                // On Android O and later, this fixed number becomes the channel id string. The
                // notification itself is always posted under 1024.
                createNotificationChannel(context,425260376,bundle.getString(JPushInterface.EXTRA_MESSAGE),
                        bundle.getString(JPushInterface.EXTRA_TITLE));
                DebugLog.e("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {

                DebugLog.e("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                DebugLog.e("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                DebugLog.e("[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            e.printStackTrace();
            DebugLog.e("极光推送出错:"+e.getMessage());
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds a line per key, reading each value with the accessor for its known type: int for
        // the notification id, boolean for the connection state, parsed JSON for the extras, and a
        // string for everything else.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if(key.equals(JPushInterface.EXTRA_EXTRA)){
                // An empty extras string adds nothing to the dump.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    DebugLog.i("This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level field becomes its own line. For example,
                    // {"type":1,"link":"x"} yields "value: [type - 1]" and "value: [link - x]".
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Extras that are not JSON are left out of the dump, and only this error is
                    // logged.
                    DebugLog.e("Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    //解析数据
    private void processCustomMessage(Context context, Bundle bundle) {
        // Two payload shapes are handled: marketing pushes that carry an EGPUSH_CINFO field, and
        // plain pushes with top-level type and link.
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        DebugLog.e("extras"+extras);
        if (!ExampleUtil.isEmpty(extras)) {
            // The check is a substring test on the raw text. The nested values are JSON encoded as
            // strings, so each level is parsed separately.
            if (extras.contains("EGPUSH_CINFO")) {//自动化营销
                try {
                    JSONObject jsonObject = new JSONObject(extras);
                    if (jsonObject.length() > 0) {
                        // getString throws if EGPUSH_CINFO, ACTION or CPD is missing. The catch
                        // below then logs the error and nothing is opened.
                        String EGPUSH_CINFO = jsonObject.getString("EGPUSH_CINFO");
                        JSONObject cinfo = new JSONObject(EGPUSH_CINFO);
                        String action = cinfo.getString("ACTION");
                        String CPD = cinfo.getString("CPD");//传递自定义参数(透传参数)

                        int type = 0;
                        String link = "";
                        // ACTION wins over CPD. If both are empty, openActivity still runs with
                        // type 0 and an empty link.
                        if (!TextUtils.isEmpty(action)) {
                            JSONObject jsonAction = new JSONObject(action);

                            // 目标type
                            type = jsonAction.getInt("type");
                            // 目标link
                            link = jsonAction.getString("link");
                        }else if(!TextUtils.isEmpty(CPD)){
                            JSONObject jsonCPD = new JSONObject(CPD);
                            // 目标type
                            type = jsonCPD.getInt("type");
                            // 目标link
                            link = jsonCPD.getString("link");
                        }
                         openActivity(context,type,link);
                    }

                } catch (JSONException e) {
                    DebugLog.e(e.toString());
                }

            }else{
                //别的推送处理
                try {
                    JSONObject jsonObject = new JSONObject(extras);
                    int type = 0;
                    String link = "";

                    // An empty object {} opens nothing. A missing "type" or "link" throws, and the
                    // exception is only printed.
                    if (jsonObject.length() > 0) {
                        // 目标type
                        type = jsonObject.getInt("type");
                        // 目标link
                        link = jsonObject.getString("link");
                        openActivity(context,type,link);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * 打开App
     *
     * @param context
     */
    private void openActivity(Context context,int type,String link) {
        // A false result means the app's process is not running, and the cold-start path below is
        // taken.
        boolean isBackground = SystemUtils.isAppAlive(context, "com.fendador.activity");
        DebugLog.e("MyRecelver"+"------type" + type + "--------link" + link);
        if (!isBackground) {
            //直接 从主页启动完整的mainactivity 实现启动模式
            // 首先获取启动的Intent，注意getLaunchIntentForPackage和getLeanbackLaunchIntentForPackage
            PackageManager packageManager = context.getPackageManager();
            // The launcher intent is used instead of a fixed activity class, so the app starts
            // through its normal entry point.
            Intent launchIntent = packageManager.getLaunchIntentForPackage("com.fendador.activity");
            // With no launcher activity there is nothing to open, so the tap is dropped.
            if (launchIntent == null) {
                return;
            }

            // NEW_TASK is required because the start comes from a receiver context, not an
            // activity.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            Bundle bundle = new Bundle();
            // type is stored as a string, so whatever reads the "isLive" bundle must parse it
            // back.
            bundle.putString("type",String.valueOf(type));
            bundle.putString("link",link);
            launchIntent.putExtra("isLive", bundle);
            // 启动目标Activity（不管是否已经存在Task中）
            context.startActivity(launchIntent);
            // 统计推送启动来源
            AnalysysAgent.launchSource(2);

        } else if ((TextUtils.isEmpty(link))) {
            // The app is running but no link was given, so MainActivity is restarted in a cleared
            // task, which drops the existing back stack.
            Intent mintent = new Intent(context, MainActivity.class);
            mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(mintent);

        }else{
            try {
                // The app is running and a link is present, so routing is left to JgActivityUtils
                // with the fixed arguments shown. Any exception it throws is caught so the
                // receiver still finishes.
                JgActivityUtils jgActivityUtils = new JgActivityUtils(context,6);
                jgActivityUtils.clickEvent(link,type,"推送","0","0","0","0");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 极光绑定
     * @param context
     * @param registrationId
     */
    private void sendJiguang(Context context,String registrationId){
        String member_id=MyPreference.getInstance(context).getMemberID();
        // Binding needs a logged-in member. An empty member id returns before any request is made.
        if(member_id.equals(""))return;
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/JiGuangPush/UserInfo");
        StringBuilder paramsStr = new StringBuilder();
        try {
            JSONObject obj = new JSONObject();
            obj.put("RegistrationID", registrationId);
            obj.put("memberid", member_id);
            obj.put("deviceNumber", MyPreference.getInstance(context).getIMEI());
            obj.put("deviceType", "Android");
            paramsStr.append(obj.toString());
            // Uses the same wrapping scheme as the other requests: the JSON is wrapped by
            // prepareReq under a method name that mirrors the endpoint path.
            String requestParams = new RequestUtils(context, params)
                    .prepareReq(paramsStr.toString(), "ShoppingMall.JiGuangPush.UserInfo");
            params.setAsJsonContent(true);
            params.setBodyContent(requestParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The response and any error are only logged, and nothing here retries a failed binding.
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String jsonstr) {
                DebugLog.e(jsonstr);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * Both builds and posts the notification. On Android O and later it first creates a
     * high-importance channel whose id is notifyId as a string. Every call posts under the fixed
     * id 1024, so each message replaces the previous one.
     */
    public void createNotificationChannel(Context context,int notifyId,String strContent,String title) {
        // 第一步:获取状态通知栏管理
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
         Notification.Builder builder=null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 第二步
            String channelId = String.valueOf(notifyId);
            String channelName = "aysappchannel";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.enableLights(true);

            notificationChannel.setDescription("通知渠道");
            notificationChannel.enableVibration(true);

            // VISIBILITY_SECRET keeps these notifications off a secure lock screen entirely.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            //第三步
            notificationManager.createNotificationChannel(notificationChannel);
            // 第五步:创建状态通知栏

             builder = new Notification.Builder(context);

            builder.setChannelId(channelId);
            builder.setContentTitle(title);
            //第六步
            builder.setContentText(strContent);
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.drawable.icon_normal).build();
        }else{
            // Before Android O there are no channels, so DEFAULT_ALL asks for the user's default
            // sound, vibration and lights directly on the notification.
            builder = new Notification.Builder(context);
            builder.setAutoCancel(true)
                    .setContentText(strContent)
                    .setContentTitle(title)
                    .setSmallIcon(R.drawable.icon_normal)
                    .setDefaults(Notification.DEFAULT_ALL);

        }

        //8.准备工作完成,开始点击发送
        notificationManager.notify(1024, builder.getNotification());
    }

}
