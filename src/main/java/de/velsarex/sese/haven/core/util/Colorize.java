/*
 * Wraps a string in ANSI terminal escape codes for foreground and background colour. Every
 * overload funnels into the four-argument method, which builds a prefix like "\033[31;44m" from
 * whichever codes fall in the valid ranges, appends the text, and optionally appends a reset
 * sequence. For example, colorize(RED_FG, "x") becomes "\033[31;49mx\033[0m", because the
 * background defaults to DEFAULT_BG and reset defaults to true.
 */
package de.velsarex.sese.haven.core.util;

public class Colorize
{
    public static final short RESET = 0;
    public static final short BLACK_FG = 30;
    public static final short RED_FG = 31;
    public static final short GREEN_FG = 32;
    public static final short YELLOW_FG = 33;
    public static final short BLUE_FG = 34;
    public static final short MAGENTA_FG = 35;
    public static final short CYAN_FG = 36;
    public static final short WHITE_FG = 37;
    public static final short DEFAULT_FG = 39;
    public static final short BLACK_BG = 40;
    public static final short RED_BG = 41;
    public static final short GREEN_BG = 42;
    public static final short YELLOW_BG = 43;
    public static final short BLUE_BG = 44;
    public static final short MAGENTA_BG = 45;
    public static final short CYAN_BG = 46;
    public static final short WHITE_BG = 47;
    public static final short DEFAULT_BG = 49;

    public Colorize()
    {

    }

    public static String colorize(short fg, String str)
    {
        return colorize(fg, str, true);
    }

    public static String colorize(short fg, String str, boolean reset)
    {
        // Passing DEFAULT_BG (49) still writes an explicit background code, so the prefix always
        // carries one.
        return colorize(fg, DEFAULT_BG, str, reset);
    }

    public static String colorize(short fg, short bg, String str)
    {
        return colorize(fg, bg, str, true);
    }

    public static String colorize(short fg, short bg, String str, boolean reset)
    {
        StringBuilder prefixBuilder = new StringBuilder();
        prefixBuilder.append("\033[");
        // Codes outside 30–39 are silently dropped, so passing RESET (0) as the foreground writes
        // no foreground code.
        if (fg > 29 && fg < 40)
        {
            prefixBuilder.append(fg);
        }
        if (bg > 39 && bg < 50)
        {
            // Separate the background code from an already written foreground code.
            if (prefixBuilder.length() > 2)
            {
                prefixBuilder.append(";");
            }
            prefixBuilder.append(bg);
        }
        prefixBuilder.append("m");
        String suffix = "";
        if (reset)
        {
            // Without this suffix the colour persists into any later terminal output.
            suffix ="\033[0m";
        }
        return prefixBuilder + str + suffix;
    }
}
