/*
 * Number formatting helpers for prices and similar values.
 */
package com.fendador.sku.utils;

import com.fendador.util.DebugLog;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberUtils {
    /**
     * Rounds to two decimals with String.format, which rounds half up and uses the default
     * locale's decimal separator: 3.456 becomes "3.46". The value is logged before and after
     * formatting.
     */
    public static String formatNumber(double value) {
        DebugLog.e(value + "");
        DebugLog.e(String.format("%.2f", value) + "RRR");

        return String.format("%.2f", value);

    }

    public static String formatNumber(Object number, String pattern) {
        DecimalFormat numberFormat;

        if (number != null) {
            numberFormat = new DecimalFormat(pattern);
            return numberFormat.format(number);
        } else {
            return "";
        }
    }

    /**
     * The pattern must give plain digits, e.g. "0"; grouping or decimal output such as "1,000"
     * makes Integer.valueOf throw NumberFormatException.
     */
    public static int formatNumberReturnInteger(Object number, String pattern) {
        if (number != null) {
            String temp = formatNumber(number, pattern);
            return Integer.valueOf(temp);
        } else {
            return 0;
        }
    }

    public static double formatNumberReturnDouble(Object number, String pattern) {
        DecimalFormat numberFormat;

        if (number != null) {
            // US symbols force a '.' separator so Double.valueOf can parse the result in any
            // locale. HALF_UP replaces DecimalFormat's default half-even rounding: 1.125 with
            // "0.00" gives 1.13 rather than 1.12.
            numberFormat = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
            numberFormat.setRoundingMode(RoundingMode.HALF_UP);
            return Double.valueOf((numberFormat.format(number)));
        } else {
            return 0;
        }
    }
}
