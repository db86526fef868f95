/*
 * Collects an error report (page, method, message, phone and device details) and hands it to
 * sendInfo on a background thread. The constructor fixes the report fields. sendEInfoToService
 * turns them into a string map with fixed platform and app-version entries, and the inner task
 * passes that map to sendInfo from doInBackground.
 */
package com.fendador.util;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

public class EInfo {
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs EInfo. An EInfo
     * must therefore be created on a thread with a Looper, such as the main thread, or
     * construction throws.
     */
    private Handler handler = new Handler() {//new 一个Handler对象

        @Override
        public void handleMessage(Message msg) {// 处理消息

            switch (msg.what) { // 根据msg.what区分消息
                case 1:
                    break;
                case 2:
                    break;
                case 3:

                    break;
            }
        }
    };
    private String activityName;
    private String methodName;
    private String EMessage;
    private String phone;
    private String PhoneInfo;

    /**
     * 创建错误对象
     * @param activityName 活动名称-类名
     * @param methodName 方法名
     * @param EMessage 错误信息
     * @param phone 手机号信息
     */
    public EInfo(String activityName, String methodName, String EMessage, String phone) {
        this.activityName = activityName;
        this.methodName = methodName;
        this.EMessage = EMessage;
        this.phone = phone;
        // Joins device model and OS release with a comma: model M on release R gives "M,R".
        PhoneInfo = android.os.Build.MODEL+","+ android.os.Build.VERSION.RELEASE;
    }

    public void sendEInfoToService() {
        Map<String, String> map = new HashMap<>();
        map.put("version",android.os.Build.VERSION.RELEASE);
        map.put("page",activityName);
        map.put("errstr",EMessage);
        map.put("method",methodName);
        map.put("mobileNote","android");
        map.put("mobile",phone);//用户的mobile
        map.put("mobilebrand", android.os.Build.MODEL);
        map.put("appvs","3.1");
        // AsyncTask.execute must be called on the main thread; type 1 is the only value
        // doInBackground acts on.
        new MyTask(map, 1).execute();
    }

    public void sendInfo(Map<String, String> map) {
    }

    private class MyTask extends AsyncTask<String, String, String> {
        private Map<String, String> map;
        private int type;

        public MyTask(Map<String, String> map, int type) {
            this.map = map;
            this.type = type;
        }

        /**
         *执行在子线程
         */
        @Override
        protected String doInBackground(String... params) {
            if(type == 1) {
                sendInfo(map);
            }
            return null;
        }
    }

}
