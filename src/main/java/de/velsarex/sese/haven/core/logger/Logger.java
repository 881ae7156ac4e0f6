/*
 * Prints timestamped, coloured log lines made of the ISO instant, a right-aligned level label, a
 * right-aligned and possibly shortened class name, and then the message. Each instance reads its
 * threshold once from PropertiesUtil.logLevel() and uses "info" when that value is null or blank.
 * Info lines print only at "info", and warn lines print at "info" or "warn". Error lines go to
 * standard error and the rest go to standard output. Threshold names are compared exactly, so only
 * lowercase values match.
 */
package de.velsarex.sese.haven.core.logger;

import de.velsarex.sese.haven.core.util.Colorize;
import de.velsarex.sese.haven.core.util.PropertiesUtil;

import java.time.Instant;

public class Logger {
    private final Class c;
    /**
     * Lowercase threshold name, kept at "info" unless the configured value is non-blank.
     */
    private String logLevel = "info";
    /**
     * Width the level label is left-padded to, so "INFO" gets three leading spaces; a longer label
     * is neither padded nor cut.
     */
    private static final short LOG_LEVEL_LENGTH = 7;
    private static final int CLASSNAME_LENGTH = 32;

    public static final String INFO = "INFO";
    public static final String DEBUG = "DEBUG";
    public static final String WARN = "WARN";
    public static final String ERROR = "ERROR";

    public Logger(Class c) {
        this.c = c;
        String level = PropertiesUtil.logLevel();
        if (level != null && !level.isBlank()) {
            logLevel = level;
        }
    }

    public void info(String message) {
        if (logLevel.equals("info")) {
            String formatted = format(Logger.INFO, message);
            logOut(formatted);
        }
    }

    public void debug(String message) {
        String formatted = format(Logger.DEBUG, message);
        logOut(formatted);
    }

    public void warn(String message) {
        if (logLevel.equals("info") || logLevel.equals("warn")) {
            String formatted = format(Logger.WARN, message);
            logOut(formatted);
        }
    }

    public void error(String message) {
        String formatted = format(Logger.ERROR, message);
        logErr(formatted);
    }

    /**
     * The logLevel parameter shadows the threshold field: here it is the label to print, such as
     * "WARN".
     */
    protected String format(String logLevel, String message) {
        String isoString = getIsoString();

        logLevel = formatLogLevel(logLevel);

        String className = formatClass(c);

        return isoString + " " + logLevel + " " + className + ": " + message;
    }

    protected String getIsoString() {
        Instant instant = Instant.now();
        return instant.toString();
    }

    protected static String formatLogLevel(String logLevel) {
        // An unknown label falls back to the default color.
        short fgColor = Colorize.DEFAULT_FG;
        switch (logLevel) {
            case Logger.INFO -> fgColor = Colorize.GREEN_FG;
            case Logger.DEBUG -> fgColor = Colorize.BLUE_FG;
            case Logger.WARN -> fgColor = Colorize.YELLOW_FG;
            case Logger.ERROR -> fgColor = Colorize.RED_FG;
        }

        short remain = (short) (Logger.LOG_LEVEL_LENGTH - logLevel.length());
        StringBuilder logLevelBuilder = new StringBuilder(logLevel);
        while (remain > 0) {
            logLevelBuilder.insert(0, " ");
            remain--;
        }
        return Colorize.colorize(fgColor, logLevelBuilder.toString());
    }

    /**
     * A name over 32 characters has every package segment longer than three characters cut to its
     * first letter, and the simple name is kept. For example,
     * "de.velsarex.sese.haven.core.logger.ValidationLogger" (51) becomes
     * "de.v.s.h.c.l.ValidationLogger" (29), which is then padded with three spaces. A name still
     * over 32 after shortening gets no padding.
     */
    protected static String formatClass(Class c) {
        String className = c.getCanonicalName();

        if (className.length() > CLASSNAME_LENGTH) {
            String[] array = className.split("\\.");
            for (int i = 0; i < array.length - 1; i++) {
                if (array[i].length() > 3) {
                    array[i] = array[i].substring(0, 1);
                }
            }
            className = String.join(".", array);
        }

        short remain = (short) (CLASSNAME_LENGTH - className.length());
        StringBuilder classNameBuilder = new StringBuilder(className);
        while (remain > 0) {
            classNameBuilder.insert(0, " ");
            remain--;
        }
        return Colorize.colorize(Colorize.CYAN_FG, classNameBuilder.toString());
    }

    protected static void logOut(String string) {
        System.out.println(string);
    }

    protected static void logErr(String string) {
        System.err.println(string);
    }
}
