package de.velsarex.sese.haven.core.util;

import java.io.File;

/**
 * A util class for file related actions.
 */
public class FileUtil
{
    /**
     * Windows drive regular expression.
     */
    protected static final String WINDOWS_DRIVE_REGEX = "^[A-Z]:\\\\";

    /**
     * Generates a file instance out of two String parameters. Depending on if the path is absolute or relative and if this is a Windows
     * or Unix based system.
     *
     * @param path path of the file (may be relative) (e.g., /home/user/)
     * @param filename absolute filename of the file (e.g., /home/user/test.txt)
     * @return file object
     */
    public static File generateFile(final String path, final String filename)
    {
        // A missing filename yields null rather than a File, so callers must check for null.
        if (filename == null || filename.isBlank())
        {
            return null;
        }

        // An absolute filename ignores the path, and so does a blank path, because joining them
        // would give a wrong or relative location.
        if (path == null || path.isBlank()
                || filename.startsWith(File.separator)
                // Or the current OS is Windows and the filename starts with a windows drive.
                || (PropertiesUtil.isWindows() && filename.matches(WINDOWS_DRIVE_REGEX + ".*")))
        {
            return new File(filename);
        }

        return new File(path, filename);
    }

    /**
     * Splits a given string into a String array.
     *
     * @param content string to split
     * @return String array, each element has a line
     */
    public static String[] splitOnNewline(final String content)
    {
        // "\R" matches any line break sequence, including "\r\n", "\n" and "\r". Trailing empty
        // lines are dropped by split, and null content throws.
        return content.split("\\R");
    }

    public static boolean deleteAllInDirectory(final File directory) {
        return deleteDirectory(directory, false);
    }

    public static boolean deleteDirectory(final File directory) {
        return deleteDirectory(directory, true);
    }

    /**
     * Deletes recursively, depth first, so that each directory is already empty when it is
     * deleted.
     */
    public static boolean deleteDirectory(final File directory, final boolean deleteParent)
    {
        // listFiles returns null for a plain file or an unreadable directory, so the loop is
        // skipped and only the entry itself is deleted.
        File[] files = directory.listFiles();
        boolean deleted = true;
        if(files!=null) {
            for(File file: files)
            {
                // Because of the short circuit, after the first failure the remaining entries are
                // no longer visited.
                deleted = deleted && deleteDirectory(file, true);
            }
        }

        if (deleteParent)
        {
            // The parent is only deleted if all of its children were deleted.
            return deleted && directory.delete();
        }
        return deleted;
    }
}
