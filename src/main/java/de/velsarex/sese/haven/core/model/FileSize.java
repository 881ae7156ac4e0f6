/*
 * Holds a byte count and converts it to and from text with unit suffixes, and is wired into
 * Jackson through its own serializer and deserializer. parseFileSize understands decimal units
 * (KB, MB, GB) and binary units spelled KiBi, MiBi and GiBi. formatFileSize writes only bytes and
 * decimal units, so a binary size comes back in decimal form.
 */
package de.velsarex.sese.haven.core.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import de.velsarex.sese.haven.core.jackson.FileSizeDeserializer;
import de.velsarex.sese.haven.core.jackson.FileSizeSerializer;
import de.velsarex.sese.haven.core.util.NumberUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

@JsonDeserialize(using = FileSizeDeserializer.class)
@JsonSerialize(using = FileSizeSerializer.class)
public class FileSize {

    public static final long ONE_KB = 1_000; // 1000^1
    public static final long ONE_MB = ONE_KB * ONE_KB; // 1000^2
    public static final long ONE_GB = ONE_MB * ONE_KB; // 1000^3
    public static final long ONE_KiB = 1024; // 1024^1
    public static final long ONE_MiB = ONE_KiB * ONE_KiB; // 1024^2
    public static final long ONE_GiB = ONE_MiB * ONE_KiB; // 1024^3

    private long fileSize;

    public FileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public FileSize(String fileSize) {
        this.fileSize = parseFileSize(fileSize);
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = parseFileSize(fileSize);
    }

    public static long parseFileSize(String string) {
        if (string != null && !string.isBlank()) {

            string = string.strip();

            long base = 1L;
            // Order matters: the bare "B" check comes last because "KB", "MB" and "GB" also end in
            // B. Suffixes are case-sensitive, and text without one is read as bytes; for example,
            // "2MiBi" gives 2 × 1,048,576 = 2,097,152.
            if (string.endsWith("KB")) {
                base = ONE_KB;
                string = string.replace("KB", "");
            } else if (string.endsWith("KiBi")) {
                base = ONE_KiB;
                string = string.replace("KiBi", "");
            } else if (string.endsWith("MB")) {
                base = ONE_MB;
                string = string.replace("MB", "");
            } else if (string.endsWith("MiBi")) {
                base = ONE_MiB;
                string = string.replace("MiBi", "");
            } else if (string.endsWith("GB")) {
                base = ONE_GB;
                string = string.replace("GB", "");
            } else if (string.endsWith("GiBi")) {
                base = ONE_GiB;
                string = string.replace("GiBi", "");
            } else if (string.endsWith("B")) {
                base = 1L;
                string = string.replace("B", "");
            }

            // A bare suffix such as "MB" leaves nothing to parse and yields zero, as does null or
            // blank input.
            if (string.isBlank()) {
                return 0;
            }
            // A decimal such as "1.5MB", as formatFileSize writes it, is rounded to the nearest
            // byte; non-numeric text throws NumberFormatException, and overflow is silent.
            return new BigDecimal(string.strip()).multiply(BigDecimal.valueOf(base))
                    .setScale(0, RoundingMode.HALF_UP).longValue();
        }
        return 0;
    }

    public static String formatFileSize(long fileSize) {
        // Each unit is used until the value reaches two of the next unit: 1999 prints "1999B",
        // 2000 prints "2KB", 1,500,000 prints "1500KB", and 2,500,000 prints "2.5MB". Negative
        // sizes always print in bytes.
        if (fileSize < 2 * ONE_KB) {
            return fileSize + "B";
        }

        double kb = (double) fileSize / ONE_KB;
        if (kb < 2 * ONE_KB) {
            // Whole values are cast to int to drop the ".0" a double would print, so 2000 gives
            // "2KB" rather than "2.0KB".
            if (NumberUtil.isInteger(kb)) {
                return (int) kb + "KB";
            }
            return kb + "KB";
        }

        double mb = (double) fileSize / ONE_MB;
        if (mb < 2 * ONE_KB) {
            if (NumberUtil.isInteger(mb)) {
                return (int) mb + "MB";
            }
            return mb + "MB";
        }

        double gb = (double) fileSize / ONE_GB;
        if(NumberUtil.isInteger(gb)) {
            return (int) gb + "GB";
        }
        return gb + "GB";
    }

}
