/*
 * Watches for SMS changes and, on each change, reads the newest unread inbox message from one
 * fixed sender. It pulls a six-character numeric run out of that message's body and posts it to
 * the Handler as message 111. The same Handler is passed to the ContentObserver superclass, which
 * schedules onChange, and it is also the target of the posted result. getDynamicPassword is
 * static, so it can parse any body without an observer.
 */
package com.fendador.content;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import com.fendador.util.DebugLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 获取短信的内容
 */
public class SmsContent extends ContentObserver {

    private Cursor cursor = null;
    private Context context;
    private Handler mHandler;// 用于在监听到短信变化的时候更新Ui

    public SmsContent(Handler handler, Context context) {
        super(handler);
        this.context = context;
        mHandler = handler;
    }

    @Override
    public void onChange(boolean selfChange) { // 当短信内容变化的时候走这个回调
        super.onChange(selfChange);
        DebugLog.i("Begin");
        try {
            // The query filters on sender and unread state and sorts by _id descending, so the
            // first row is the latest matching message.
            cursor = context.getContentResolver().query(
                    Uri.parse("content://sms/inbox"), new String[]{"_id",
                            "address", "read", "body"}, " address=? and read=?",
                    new String[]{"10691046103", "0"}, "_id desc"); // 按id倒序排序

            if (cursor != null && cursor.getCount() > 0) {
                DebugLog.i("cursor.isBeforeFirst(): " + cursor.isBeforeFirst()
                        + " cursor.getCount():  " + cursor.getCount());
                cursor.moveToFirst();
                int index_Body = cursor.getColumnIndex("body"); // 获取短信内容
                String smsBody = cursor.getString(index_Body);
                DebugLog.i("smsBody = " + smsBody);
                // The message is sent even when no six-character run was found, in which case its
                // obj is the empty string returned by getDynamicPassword.
                mHandler.obtainMessage(111, getDynamicPassword(smsBody)).sendToTarget();
            }
            if (Build.VERSION.SDK_INT < 14) {
                cursor.close();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // 正则表达式，只提取6位数字
    public static String getDynamicPassword(String smsBody) {

        // The character class accepts digits and dots, so a run such as "12.345" counts as six
        // characters just like "123456".
        Pattern continuousNumberPattern = Pattern.compile("[0-9\\.]+");
        Matcher m = continuousNumberPattern.matcher(smsBody);
        String dynamicPassword = "";
        // Every run is checked, and a later six-character run overwrites an earlier one. For
        // example, "code 123456, ref 654321" returns "654321", while "code 123456, ref 9876543"
        // returns "123456" because the second run has seven characters.
        while (m.find()) {
            if (m.group().length() == 6) {
                System.out.print(m.group());
                dynamicPassword = m.group();
            }
        }
        return dynamicPassword;
    }
}
