/*
 * Validates a resident ID number step by step and returns the first failing rule as a message, or
 * an empty string when all pass. A 15-character number is widened to 17 digits by inserting a
 * century. The same digit, birth-date, region and weighted-checksum steps then run on those 17
 * digits. Only an 18-character input has its last character compared against the computed check
 * character.
 */
package com.fendador.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Checks a mainland China resident ID number (15 or 18 characters): digits, birth date, region
 * code and, for 18 characters, the ISO 7064 check character (X in upper case).
 */
public class CheckIDCard {

    private static final String[] CHECK_CODES = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private CheckIDCard() {
    }

    /**
     * Returns "" for a valid number, otherwise the reason it is not valid.
     */
    public static String IDCardValidate(String idStr) throws ParseException {
        if (idStr == null) {
            return "身份证号码长度应该为15位或18位。";
        }
        String id17;
        if (idStr.length() == 18) {
            id17 = idStr.substring(0, 17);
        } else if (idStr.length() == 15) {
            // Inserts "19" after the six-digit region prefix, so characters 6–11 of a 15-character
            // number such as "491231" become year 1949, month 12, day 31.
            id17 = idStr.substring(0, 6) + "19" + idStr.substring(6, 15);
        } else {
            return "身份证号码长度应该为15位或18位。";
        }
        // Must pass before the parseInt calls below, which would otherwise throw on non-digits.
        if (!isNumeric(id17)) {
            return "身份证15位号码都应为数字 ; 18位号码除最后一位外，都应为数字。";
        }

        int year = Integer.parseInt(id17.substring(6, 10));
        String month = id17.substring(10, 12);
        String day = id17.substring(12, 14);
        // Strict parsing rejects impossible dates such as 02-30, which a lenient format would roll
        // into March.
        if (!isDate(year + "-" + month + "-" + day)) {
            return "身份证生日无效。";
        }
        GregorianCalendar now = new GregorianCalendar();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date birth = format.parse(year + "-" + month + "-" + day);
        // Rejects a birth year more than 150 years back and any birth date later than now.
        if ((now.get(Calendar.YEAR) - year) > 150 || now.getTime().getTime() - birth.getTime() < 0) {
            return "身份证生日不在有效范围。";
        }
        int m = Integer.parseInt(month);
        int d = Integer.parseInt(day);
        if (m < 1 || m > 12) {
            return "身份证月份无效";
        }
        if (d < 1 || d > 31) {
            return "身份证日期无效";
        }

        if (getAreaCodes().get(id17.substring(0, 2)) == null) {
            return "身份证地区编码错误。";
        }

        // The weighted digit sum modulo 11 picks the check character; e.g. a sum of 189 gives 189
        // % 11 = 2, so CHECK_CODES[2] is "X".
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id17.charAt(i) - '0') * WEIGHTS[i];
        }
        String id18 = id17 + CHECK_CODES[sum % 11];
        // The comparison is exact, so a lower-case x in the last position fails.
        if (idStr.length() == 18 && !id18.equals(idStr)) {
            return "身份证无效，不是合法的身份证号码";
        }
        return "";
    }

    /**
     * Builds a fresh table on each call; only its keys are used here, matched against the first
     * two digits of the number.
     */
    private static Hashtable<String, String> getAreaCodes() {
        Hashtable<String, String> h = new Hashtable<>();
        String[][] codes = {
                {"11", "北京"}, {"12", "天津"}, {"13", "河北"}, {"14", "山西"}, {"15", "内蒙古"},
                {"21", "辽宁"}, {"22", "吉林"}, {"23", "黑龙江"}, {"31", "上海"}, {"32", "江苏"},
                {"33", "浙江"}, {"34", "安徽"}, {"35", "福建"}, {"36", "江西"}, {"37", "山东"},
                {"41", "河南"}, {"42", "湖北"}, {"43", "湖南"}, {"44", "广东"}, {"45", "广西"},
                {"46", "海南"}, {"50", "重庆"}, {"51", "四川"}, {"52", "贵州"}, {"53", "云南"},
                {"54", "西藏"}, {"61", "陕西"}, {"62", "甘肃"}, {"63", "青海"}, {"64", "宁夏"},
                {"65", "新疆"}, {"71", "台湾"}, {"81", "香港"}, {"82", "澳门"}, {"91", "国外"}};
        for (String[] c : codes) {
            h.put(c[0], c[1]);
        }
        return h;
    }

    private static boolean isNumeric(String str) {
        return Pattern.compile("[0-9]*").matcher(str).matches();
    }

    private static boolean isDate(String strDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        format.setLenient(false);
        try {
            format.parse(strDate);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
