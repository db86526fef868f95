/*
 * Turns double amounts into display strings with fixed or trimmed decimals, using DecimalFormat
 * patterns and string trimming.
 */
package com.fendador.util;

import com.fendador.eshoppinng.utils.ArithUtil;

import java.text.DecimalFormat;

public class PriceUtil {

    public static String parseDouble(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足
        String p = decimalFormat.format(value);//format 返回的是字符串
        return p;
    }

    public static String parseSingleDouble(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");//构造方法的字符格式这里如果小数不足1位,会以0补足
        String p = decimalFormat.format(value);//format 返回的是字符串
        return p;
    }

    public static String parseInt(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("0");//不保留小数
        String p = decimalFormat.format(value);//format 返回的是字符串
        return p;
    }

    /**
     * 保留两位小数并去掉末尾多余的0和小数点
     */
    public static String getPriceString(double value) {
        // Trims by string: a value rendered as "12.0" loses the 0 and then the dot, giving "12",
        // while "12.5" ends in 5 and is left as is.
        String r = String.valueOf(ArithUtil.round(value, 2));
        if (r.substring(r.length() - 1, r.length()).equals("0")) {
            r = r.substring(0, r.length() - 1);
            if (r.substring(r.length() - 1, r.length()).equals("0")) {
                r = r.substring(0, r.length() - 2);
            } else if (r.substring(r.length() - 1, r.length()).equals(".")) {
                r = r.substring(0, r.length() - 1);
            }
        }
        return r;
    }

    public static String subZeroAndDot(String s) {
        // The value is first fixed at two decimals, then the reluctant pattern anchored at the end
        // removes all trailing zeros: "10.00" becomes "10." and then "10", and "2.50" becomes
        // "2.5"; a non-numeric s throws NumberFormatException.
        String res= PriceUtil.parseDouble(Double.parseDouble(s));
        if (res.indexOf(".") > 0) {
            res = res.replaceAll("0+?$", "");//去掉多余的0
            res = res.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return res;
    }

}
