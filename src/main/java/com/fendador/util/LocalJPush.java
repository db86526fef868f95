/*
 * Schedules a JPush local notification announcing that a followed item's sale is about to start,
 * and removes it again by the same id.
 */
package com.fendador.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

public class LocalJPush {
    public void setPush(Context mContext,long buildId,String goodsName,long activityTime){
        JPushLocalNotification ln = new JPushLocalNotification();

        ln.setBuilderId(0);
        ln.setContent(goodsName);
        ln.setTitle("您关注的商品即将开抢，速速抢购啦！");
        // buildId is also the notification id, so passing the same value to cancelPush removes
        // this notification.
        ln.setNotificationId(buildId);
        ln.setBroadcastTime(activityTime-3*60*1000);// 提前3分钟推送
        DebugLog.e("ccc");

        JPushInterface.addLocalNotification(mContext, ln);

    }

    public void cancelPush(Context mContext, long buildId){
        JPushInterface.removeLocalNotification(mContext, buildId);
    }



}
