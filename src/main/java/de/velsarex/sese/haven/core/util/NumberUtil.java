package de.velsarex.sese.haven.core.util;

public class NumberUtil
{
    public static boolean isInteger(final double n) {
        // Despite the name, this holds the fractional part, in the range 0 to just under 1.
        double n_floored = n - Math.floor(n);
        // Values within 0.00001 of a whole number count as integers, for example 2.999995 and
        // 3.000004.
        return n_floored < 0.00001 || n_floored > 0.99999;
    }
}
