/*
 * Provides static helpers that check a mobile-number pattern and format numbers. Each formatting
 * call creates its own formatter, with either a fixed locale or a fixed pattern.
 */
package com.fendador.util;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class ForMatUtils {
    // 判断手机格式是否正确
    public static boolean isMobileNO(String mobiles) {
        // The pattern is a 1 followed by ten more digits, eleven in all. matches() tests the whole
        // string, so "13812345678" passes while "+8613812345678" or a number with spaces fails.
        String telRegex = "[1][0123456789]\\d{9}";

        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }

    //数字格式化，千位加逗号
    public static String NumberFormat1(int num) {
        // Locale.CHINA groups thousands with commas, so 1234567 gives "1,234,567".
        NumberFormat number_format = NumberFormat.getInstance(Locale.CHINA);
        return number_format.format(num);
    }
    //数字格式化，小数点转为逗号
    public static String NumberFormat2(double num) {
        // German symbols use '.' to group thousands and ',' for decimals, so 1234.5 gives
        // "1.234,5". By default at most three fraction digits are kept.
        NumberFormat number_format = NumberFormat.getInstance(Locale.GERMAN);
        return number_format.format(num);
    }
    //数字格式化，保留四位小数
    public static String NumberFormat3(double num) {
        // The '#' integer digits force no leading zero and the default locale's separator is used.
        // So 12.5 gives "12.5000" and 0.5 gives ".5000".
        DecimalFormat decimal_format = new DecimalFormat("####.0000");
        return decimal_format.format(num);
    }
    //数字格式化，补0
    public static String NumberFormat4(double num) {
        // German symbols for this call only (the default locale stays): 12.5 gives "0012,5000".
        DecimalFormat decimal_format = new DecimalFormat( "0000.0000", DecimalFormatSymbols.getInstance( Locale.GERMAN ) );
        return decimal_format.format(num);
    }
    //数字格式化，德国格式，移除末尾的0
    public static String NumberFormat5(double num) {
        // Trailing zeros are dropped, so 12.50 gives "12,5". This has the same output as
        // NumberFormat2.
        NumberFormat nf1= NumberFormat.getInstance(Locale.GERMAN) ;
        return nf1.format(num);
    }
}
