/*
 * Builds a 35-character identifier: the 32 hex digits of a random UUID plus three random digits.
 */
package com.fendador.util;

import java.util.Random;
import java.util.UUID;

/**
 * 生成去掉横线的UUID并追加三位随机数，用于获得不重复的标识。
 */
public class RandomUtil {
    public RandomUtil() {
    }

    public static String getStrUUID() {
        String str = "";
        Random rand = new Random();
        // nextInt(999) gives 0 to 998, padded to three digits, so 7 becomes "007".
        String setStr = String.format("%03d", rand.nextInt(999));
        str = UUID.randomUUID().toString();
        str = str.replace("-", "");
        str += setStr;
        return str;
    }
}
