/*
 * Reads the JVM heap figures from Runtime and formats max, total and used memory in MiB with two
 * decimals, where used is total minus free.
 */
package com.brivezo.util;

import java.text.DecimalFormat;

public final class MemoryMonitor {

    private static final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public static void logMemory() {
        Runtime rt = Runtime.getRuntime();

        // Dividing by 1024.0 * 1024.0 keeps the fraction, so 52428800 bytes gives "50.00".
        String strMax = decimalFormat.format(rt.maxMemory() / (1024.0 * 1024.0));
        long total = rt.totalMemory();
        long free = rt.freeMemory();
        long used = total - free;
        String allocated = decimalFormat.format(used / (1024.0 * 1024.0));

        new StringBuilder()
                .append("max: ").append(strMax)
                .append(", total: ").append(decimalFormat.format(total / (1024.0 * 1024.0)))
                .append(", allocated: ").append(allocated);
    }
}
