/*
 * Holds a time span as a millisecond count and converts it to and from text, and is wired into
 * Jackson through its own serializer and deserializer. parseDuration accepts either an ISO-8601
 * form starting with "PT" or "-PT", which it hands to java.time.Duration, or a number with an
 * optional unit suffix. formatDuration writes the value in the largest unit whose threshold it
 * reaches, in a form parseDuration reads back.
 */
package de.velsarex.sese.haven.core.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import de.velsarex.sese.haven.core.jackson.DurationDeserializer;
import de.velsarex.sese.haven.core.jackson.DurationSerializer;
import de.velsarex.sese.haven.core.util.NumberUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

@JsonDeserialize(using = DurationDeserializer.class)
@JsonSerialize(using = DurationSerializer.class)
public class Duration {
    public static String MS = "ms";
    public static String S = "S";
    public static String MIN = "min";
    public static String H = "h";
    public static String D = "d";

    public static long ONE_MS = 1L;
    /**
     * Unit sizes in milliseconds, each built from the previous one, so ONE_DAY is 86,400,000.
     */
    public static long ONE_S = 1000L * ONE_MS;
    public static long ONE_MIN = 60L * ONE_S;
    public static long ONE_HOUR = 60L * ONE_MIN;
    public static long ONE_DAY = 24L * ONE_HOUR;

    private long milliseconds; // Stored in milliseconds

    public Duration(long milliseconds) {
        this.milliseconds = milliseconds;
    }

    public Duration(java.time.Duration duration) {
        this.milliseconds = duration.toMillis();
    }

    public Duration(String string) {
        this.milliseconds = parseDuration(string).milliseconds;
    }

    public long getMillis() {
        return milliseconds;
    }

    public void setMillis(long milliseconds) {
        this.milliseconds = milliseconds;
    }

    public static Duration parseDuration(String duration) {
        if (duration != null && !duration.isBlank()) {

            // The prefix check runs before stripping, so leading whitespace sends an ISO string
            // down the suffix path. java.time.Duration.parse throws DateTimeParseException on
            // malformed text.
            if (duration.startsWith("PT") || duration.startsWith("-PT")) {
                java.time.Duration d = java.time.Duration.parse(duration);
                return new Duration(d);
            } else {
                duration = duration.strip();

                long base = 1L;
                // Suffixes are case-sensitive, and "ms" is tested before "S". Text with no
                // recognised suffix keeps base 1 and is read as milliseconds; for example, "2h"
                // gives 2 × 3,600,000 = 7,200,000 and "250" gives 250.
                if (duration.endsWith(MS)) {
                    base = ONE_MS;
                    duration = duration.replace(MS, "");
                } else if (duration.endsWith(S)) {
                    base = ONE_S;
                    duration = duration.replace(S, "");
                } else if (duration.endsWith(MIN)) {
                    base = ONE_MIN;
                    duration = duration.replace(MIN, "");
                } else if (duration.endsWith(H)) {
                    base = ONE_HOUR;
                    duration = duration.replace(H, "");
                } else if (duration.endsWith(D)) {
                    base = ONE_DAY;
                    duration = duration.replace(D, "");
                }
                long d;

                // A bare unit such as "min" leaves nothing to parse and yields zero.
                if (duration.isBlank()) {
                    d = 0L;
                } else {
                    // A decimal such as "1.5S", as formatDuration writes it, is rounded to the
                    // nearest millisecond; non-numeric text throws NumberFormatException, and large
                    // values overflow without an error.
                    d = new BigDecimal(duration.strip()).multiply(BigDecimal.valueOf(base))
                            .setScale(0, RoundingMode.HALF_UP).longValue();
                }
                return new Duration(d);
            }
        }
        // Null or blank input yields a zero duration rather than an error.
        return new Duration(0L);
    }

    public static String formatDuration(Duration duration) {
        return formatDuration(duration.getMillis());
    }

    public static String formatDuration(long millis) {
        // Anything under one second, including every negative value, is written in milliseconds;
        // for example, -5000 becomes "-5000ms".
        if (millis < ONE_S) {
            return millis + MS;
        }

        double secs = (double) millis / ONE_S;
        // Each step compares the milliseconds against the next unit, so 90000ms prints as "1.5min".
        if (millis < ONE_MIN) {
            // Whole values drop the ".0" that concatenating a double would add, so 5000ms prints
            // "5S" rather than "5.0S".
            if (NumberUtil.isInteger(secs)) {
                return Math.round(secs) + S;
            }
            return secs + S;
        }

        double mins = (double) millis / ONE_MIN;
        if (millis < ONE_HOUR) {
            if (NumberUtil.isInteger(mins)) {
                return Math.round(mins) + MIN;
            }
            return mins + MIN;
        }

        double hours = (double) millis / ONE_HOUR;
        if (millis < ONE_DAY) {
            if (NumberUtil.isInteger(hours)) {
                return Math.round(hours) + H;
            }
            return hours + H;
        }

        // Days is the largest unit, so any count of a day or more ends here; for example,
        // 129,600,000ms prints as "1.5d".
        double days = (double) millis / ONE_DAY;

        if (NumberUtil.isInteger(days)) {
            return Math.round(days) + D;
        }
        return days + D;
    }
}
