package com.brivezo.util;

import java.math.BigDecimal;

/**
 * Does decimal arithmetic on doubles. Each value is turned into a BigDecimal through its string
 * form, the values are combined, and the result is converted back to double.
 */
public final class BigDecimalUtil {

    public static double multiply(double... values) {

        // A null or empty array returns 0, even for a product.
        double total = 0D;

        if (null != values && 0 < values.length) {

            // 乘积从1开始，不能从0开始
            BigDecimal product = new BigDecimal("1");

            for (double value : values) {
                // Going through value + "" keeps the short decimal form, so add(0.1, 0.2) gives
                // 0.3 rather than 0.30000000000000004. A NaN or infinite value throws
                // NumberFormatException.
                product = product.multiply(new BigDecimal(value + ""));
            }

            total = product.doubleValue();
        }

        return total;
    }
    
    public static double add(double... values) {

        double total = 0D;

        if (null != values && 0 < values.length) {

            // 求和从0开始
            BigDecimal sum = new BigDecimal("0");

            for (double value : values) {
                sum = sum.add(new BigDecimal(value + ""));
            }

            total = sum.doubleValue();
        }

        return total;
    }

    public static BigDecimal add(BigDecimal... values) {

        BigDecimal total = new BigDecimal("0");

        if (null != values && 0 < values.length) {

            for (BigDecimal value : values) {
                total = total.add(value);
            }

        }

        return total;
    }
}
