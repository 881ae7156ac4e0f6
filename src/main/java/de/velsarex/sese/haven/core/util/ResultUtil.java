package de.velsarex.sese.haven.core.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers for tidying up result text before it is shown.
 */
public class ResultUtil {
    /**
     * Strips a String and removes unnecessary linebreaks from the beginning and the end of a given String.
     * @param str String to strip.
     * @return String without unnecessary linebreaks.
     */
    public static String strip(final String str) {
        if (str == null)
        {
            return null;
        }

        // Default stripped string of drop left whitespaces and linebreaks.
        String strippedString = str;
        // Matches any whitespace run, newlines included, which may be empty.
        String defaultRegex = "\\s*";
        // Strip the beginning of the given string.
        String beginRegex = "^" + defaultRegex;
        Pattern beginPattern = Pattern.compile(beginRegex);
        Matcher beginMatcher = beginPattern.matcher(strippedString);
        // The anchored pattern can match empty input, so find always succeeds; it just strips
        // nothing when there is no leading whitespace.
        if (beginMatcher.find())
        {
            strippedString = strippedString.substring(beginMatcher.end());
        }
        // Strip the end of the given string.
        // A run is tried only where it starts, after a non-whitespace character, so a long run
        // in the middle is scanned once.
        String endRegex = "(?<!\\s)" + defaultRegex + "$";
        Pattern endPattern = Pattern.compile(endRegex);
        Matcher endMatcher = endPattern.matcher(strippedString);
        // The first match found is the earliest whitespace run that reaches the end of the input,
        // so all trailing whitespace is removed.
        if (endMatcher.find())
        {
            strippedString = strippedString.substring(0, endMatcher.start());
        }
        return strippedString;
    }
}
