package de.velsarex.sese.haven.core.util;

public class NumberUtil
{
    public static boolean isInteger(final double n) {
        // The fractional part, in the range 0 to just under 1.
        double fraction = n - Math.floor(n);
        // Values within 0.00001 of a whole number count as integers, for example 2.999995 and
        // 3.000004.
        return fraction < 0.00001 || fraction > 0.99999;
    }
}
