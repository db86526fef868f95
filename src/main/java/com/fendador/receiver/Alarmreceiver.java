/*
 * Posts a local notification when a broadcast with action "com.fendador.dingding.party" arrives.
 * The title is the "activity_b" extra plus a fixed suffix. onReceive first stores the context,
 * then calls initService to fetch the NotificationManager, then initNotification to build a
 * default builder on the "party" channel. That order matters because channel creation on Android O
 * and later goes through the manager. onReceive then overrides the title, text and ticker, and
 * posts the notification under notifyId.
 */
package com.fendador.receiver;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.fendador.activity.R;

/**
 * Shows a local notification when the "com.fendador.dingding.party" broadcast arrives. Its title
 * comes from the "activity_b" extra.
 */
public class Alarmreceiver extends BroadcastReceiver {
    /**
     * Every notification is posted under this one id, so a new broadcast replaces the previous
     * notification instead of adding a second one.
     */
    int notifyId = 100;
    private static final String CHANNEL_ID = "party";
    private NotificationCompat.Builder mBuilder;
    public NotificationManager mNotificationManager;
    Context mContext;
    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context context, Intent intent) {
        mContext=context;
        mContext.getSharedPreferences("textstr", Context.MODE_PRIVATE);
        // The emptiness check runs first so that a null action never reaches equals. Any other
        // action is ignored.
        if(!TextUtils.isEmpty(intent.getAction()) && intent.getAction().equals("com.fendador.dingding.party")){

            // If the extra is missing, the concatenation below produces a title that starts with
            // the text "null".
            String activity_b=intent.getStringExtra("activity_b");
            initService();
            initNotification(context);
            // These setters overwrite the placeholder title, text and ticker from
            // initNotification. The content intent, vibration default and icon set there are kept.
            mBuilder.setAutoCancel(true)
                    .setContentTitle(activity_b+"活动开始啦！")
                    .setContentText("点击消失")
                    .setTicker("点我");

            mNotificationManager.notify(notifyId, mBuilder.build());
        }
    }

    private void initService() {
         mNotificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void initNotification(Context context) {

        // Notification channels exist only from API 26. Creating a channel with an id that already
        // exists is allowed, so repeating this on every broadcast is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, "活动通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
        mBuilder=new NotificationCompat.Builder(context, CHANNEL_ID);

        mBuilder.setContentTitle("测试标题")//设置通知栏标题
                .setContentText("测试内容")  //设置通知栏显示内容
                .setContentIntent(getDefalutIntent(PendingIntent.FLAG_IMMUTABLE)) //设置通知栏点击意图
                .setTicker("测试通知来啦") //通知首次出现在通知栏，带上升动画效果的
                .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示，一般是系统获取到的时间
                .setPriority(Notification.PRIORITY_DEFAULT) //设置该通知优先级
                .setOngoing(false)//ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                .setDefaults(Notification.DEFAULT_VIBRATE)//向通知添加声音、闪灯和振动效果的最简单、最一致的方式是使用当前的用户默认设置，使用defaults属性，可以组合
                .setSmallIcon(R.drawable.icon_normal);

    }

    public PendingIntent getDefalutIntent(int flags){

        // Wraps an empty Intent with request code 1, using whatever flags the caller passes
        // (FLAG_IMMUTABLE from initNotification).
        PendingIntent pendingIntent= PendingIntent.getActivity(mContext, 1, new Intent(), flags);
        return pendingIntent;
    }

}
