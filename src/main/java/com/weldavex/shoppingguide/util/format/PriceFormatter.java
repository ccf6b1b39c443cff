package com.weldavex.shoppingguide.util.format;

import java.math.BigDecimal;

/**
 * Formats prices and coupon values for display: no trailing zeros ("9.90" shows as "9.9").
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    public static String format(double value) {
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    /** Rounds to the nearest whole number. */
    public static int toInt(float value) {
        return Math.round(value);
    }
}
