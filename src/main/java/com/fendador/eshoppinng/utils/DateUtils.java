/*
 * Date helpers: isInDate checks whether the current time falls between two date-time strings, and
 * the other methods format epoch-millisecond strings with a given pattern.
 */
package com.fendador.eshoppinng.utils;

import android.text.TextUtils;

import com.fendador.activity.main.BaseActivity;
import com.fendador.util.DebugLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    //活动是否在有效期内
    public static boolean isInDate(String beginDateStr, String endDateStr) {
        // 格式化时间
        boolean isInDate = false;
        // A missing bound is replaced by a far past or far future string, so only the other bound
        // limits the range.
        if (TextUtils.isEmpty(beginDateStr)) {
            beginDateStr = "1970-1-1 00:00:00";
        }
        if (TextUtils.isEmpty(endDateStr)) {
            endDateStr = "2099-1-1 00:00:00";
        }
        // Slashes become dashes so dates written with either separator match the single parse
        // pattern.
        endDateStr = endDateStr.replace("/", "-");
        beginDateStr = beginDateStr.replace("/", "-");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = null;
        Date beginDate = null;
        Date endDate = null;
        try {
            // The current time comes from BaseActivity.getNowTime() and must match the same
            // pattern; any parse failure leaves a later Date null, so the method returns false.
            date = format.parse(BaseActivity.getNowTime());
            endDate = format.parse(endDateStr);
            beginDate = format.parse(beginDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            DebugLog.e(e.toString()+"----");
        }
        boolean onlyEndDate = TextUtils.isEmpty(endDateStr);//如果时间格式不对,就无法判断是否已经到了或者没到活动时间 默认为false

        // True only when the end is strictly after now and the start is not after now, so a start
        // equal to now counts as inside the range.
        if (!onlyEndDate && beginDate != null && endDate != null) {
            try {
                //结束日期大于当前日期,开始日期小于当前日期
                //endDate>date
                if (endDate.after(date))
                    if (!beginDate.after(date)) {
                        isInDate = true;
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isInDate;
    }

    public static String getYMDDate(String time) {
        return getDateString(time, "yyyy.MM.dd");
    }

    public static String getSimpleDate(String time) {
        return getDateString(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getDateString(String time, String format) {
        // time must be epoch milliseconds as decimal text, otherwise Long.valueOf throws
        // NumberFormatException; the formatter uses the device's default time zone and locale.
        long millis = Long.valueOf(time);
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        java.util.Date date = new java.util.Date(millis);
        return formatter.format(date);
    }
}
