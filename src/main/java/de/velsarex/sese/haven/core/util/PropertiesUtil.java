package de.velsarex.sese.haven.core.util;

/**
 * Reads the system properties that the program depends on.
 */
public class PropertiesUtil
{
    /**
     * Tells whether the JVM runs on Windows, from the os.name property.
     *
     * @return true on Windows
     */
    public static boolean isWindows()
    {
        // The empty default keeps a missing os.name from failing. Lower-casing makes the prefix
        // test ignore case.
        return System.getProperty("os.name", "").toLowerCase().startsWith("windows");
    }

    /**
     * The log level from the property logLevel, e.g. {@code java -DlogLevel=warn -jar haven.jar}.
     *
     * @return the log level or null when it is not set
     */
    public static String logLevel()
    {
        return System.getProperty("logLevel");
    }
}
