package de.velsarex.sese.haven.core.zip;

import de.velsarex.sese.haven.core.logger.Logger;
import de.velsarex.sese.haven.core.model.FileSize;
import de.velsarex.sese.haven.core.util.FileUtil;
import de.velsarex.sese.haven.core.util.PropertiesUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Unzipper {
    private final static Logger logger
            = new Logger(Unzipper.class);
    public static final String DEFAULT_FILENAME = "./exercise.zip";

    private final File file;
    private final File destinationPath;
    /**
     * Limit of 1 GiB on total bytes extracted across all entries, not per entry; it is public and
     * mutable, so changing it affects every extraction.
     */
    public static long MAX_FILE_SIZE = FileSize.ONE_GiB;

    /**
     * Initialize the Unzipper with parameter: zip file name to unzip, and the target destination.
     *
     * @param file            Zip file name to unzip.
     * @param destinationPath Target destination path.
     * @throws IOException IO exception during the target writing.
     */
    public Unzipper(String file, String destinationPath) throws IOException {
        this.file = file == null ? null : new File(file);
        this.destinationPath = destinationPath == null ? null : new File(destinationPath);
    }

    /**
     * Initialize the Unzipper with parameter: zip file name to unzip, and the target destination.
     *
     * @param file            Zip file name to unzip.
     * @param destinationPath Target destination path.
     * @throws IOException IO exception during the target writing.
     */
    public Unzipper(File file, File destinationPath) throws IOException {
        this.file = file;
        this.destinationPath = destinationPath;
    }

    /**
     * Extract the archive into the given destination path.
     *
     * @param file            Zip file name to unzip.
     * @param destinationPath Target destination path.
     * @throws IOException IO error or a rejected archive.
     */
    public static void unzip(
            String file,
            String destinationPath) throws IOException {
        unzip(new File(file), new File(destinationPath));
    }

    /**
     * Generates a default destination temporary path.
     *
     * @return the default destination path for the current operating system.
     */
    public static String generateDefaultDestinationPath() {
        if (PropertiesUtil.isWindows()) {
            // The temporary folder of the user, e.g. C:\Users\me\AppData\Local\Temp\haven\.
            return Paths.get(System.getProperty("java.io.tmpdir"), "haven") + "\\";
        }
        return "/tmp/haven/";
    }

    /**
     * Extract the archive into the given destination path.
     *
     * @param file            Zip file to unzip.
     * @param destinationPath Target destination path.
     * @throws IOException IO error or a rejected archive.
     */
    public static void unzip(
            File file,
            File destinationPath) throws IOException {
        byte[] buffer = new byte[1024];
        // Keeps track of how many bytes have been read so far to protect against zip bombs:
        long readBytes = 0L;

        // The archive and each written file are closed also when an entry is refused or fails.
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(file))) {

            ZipEntry zipEntry = zis.getNextEntry();
            // The size check sits in both loops so extraction stops mid-entry once the limit is
            // passed; the overrun is reported only after the loop.
            while (zipEntry != null && readBytes <= MAX_FILE_SIZE) {
                // check if we have a zip file within a zip file: and throw an error.
                if (isZipFile(zipEntry)) {
                    throw new IOException("ZIP BOMB ALARM: Zip files inside of the submission zip file are not allowed.");
                }

                // Resolving through newFile rejects entries whose path escapes the destination,
                // such as "../x".
                File newFile = newFile(destinationPath, zipEntry);

                if (zipEntry.isDirectory()) {
                    if (!newFile.isDirectory() && !newFile.mkdirs()) {
                        throw new IOException("Failed to create directory " + newFile);
                    }
                } else {
                    File parent = newFile.getParentFile();
                    // Parent directories are created because archives may list files without their
                    // directory entries first.
                    if (!parent.isDirectory() && !parent.mkdirs()) {
                        throw new IOException("Failed to create directory " + parent);
                    }

                    // write file content
                    try (FileOutputStream fos = new FileOutputStream(newFile)) {
                        int len;
                        // Checking readBytes before read lets the total exceed the limit by at most
                        // one buffer, 1024 bytes.
                        while (readBytes <= MAX_FILE_SIZE && (len = zis.read(buffer)) > 0) {
                            // Count the number of bytes that have been read:
                            readBytes += len;
                            fos.write(buffer, 0, len);
                        }
                    }
                }
                zipEntry = zis.getNextEntry();
            }

            // Files already written stay on disk when this is thrown.
            if (readBytes > MAX_FILE_SIZE) {
                throw new IOException("ZIP BOMB ALARM: The extracted size (" + FileSize.formatFileSize(readBytes) + ") is bigger than the allowed size.");
            }

            zis.closeEntry();
        }
    }

    public static File newFile(File destinationDir, ZipEntry zipEntry) throws IOException {
        File destFile = new File(destinationDir, zipEntry.getName());

        String destDirPath = destinationDir.getCanonicalPath();
        String destFilePath = destFile.getCanonicalPath();

        // Appending the separator stops a sibling like "/tmp/havenx" passing as inside
        // "/tmp/haven"; an entry resolving to the directory itself is also rejected.
        if (!destFilePath.startsWith(destDirPath + File.separator)) {
            throw new IOException("Entry is outside of the target dir: " + zipEntry.getName());
        }

        return destFile;
    }

    public static boolean isZipFile(ZipEntry zipEntry) {
        if (zipEntry == null) {
            return false;
        }
        String name = zipEntry.getName();

        return name.endsWith(".zip");
    }

    /**
     * Use the previously globally setted parameters: file and the destination path,
     * to unzip the zip archive.
     *
     * @return true if everything is unzipped, else false.
     * @throws IOException IO writing error.
     */
    public boolean unzip() throws IOException {
        File file = this.file;
        // An unreadable or missing file silently falls back to the default archive in the working
        // directory.
        if (file == null || !file.canRead()) {
            file = new File(Unzipper.DEFAULT_FILENAME);
        }
        File destinationPath = this.destinationPath;
        if (destinationPath == null) {
            destinationPath = new File(Unzipper.generateDefaultDestinationPath());
        }

        destinationPath.mkdirs();
        // delete old stuff:
        boolean deleted = FileUtil.deleteAllInDirectory(destinationPath);
        if (deleted) {
            Unzipper.unzip(file, destinationPath);
            return true;
        }
        return false;
    }
}
