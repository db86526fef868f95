package com.fendador.eshoppinng.utils;

import java.math.BigDecimal;

/**
 * Decimal arithmetic for prices: doubles go through BigDecimal so that rounding is exact.
 */
public class ArithUtil {

    private ArithUtil() {
    }

    /**
     * Rounds half up to the given number of decimals, e.g. round(2.675, 2) gives 2.68.
     */
    public static double round(double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b = new BigDecimal(Double.toString(value));
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
