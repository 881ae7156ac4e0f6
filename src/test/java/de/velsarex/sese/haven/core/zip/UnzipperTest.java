/*
 * Checks that Unzipper refuses two kinds of archive entry with an IOException: a nested zip file,
 * and a path that climbs out of the destination.
 */
package de.velsarex.sese.haven.core.zip;

import de.velsarex.sese.haven.ExampleProject;
import org.junit.jupiter.api.Test;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

class UnzipperTest {

    /**
     * Writes a zip holding one entry of the given name with seven bytes of text, and returns the
     * archive's path.
     */
    private static Path zipWith(Path folder, String entryName) throws IOException {
        Path zip = folder.resolve("Forename-Lastname-123456-ploy.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip.toFile()))) {
            out.putNextEntry(new ZipEntry(entryName));
            out.write("content".getBytes());
            out.closeEntry();
        }
        return zip;
    }

    @Test
    void nestedZipOrEscapingEntryIsRefused() throws IOException {
        Path folder = ExampleProject.tempFolder();
        Path destination = folder.resolve("extracted");

        Path nested = zipWith(folder, "inner.zip");
        assertThrows(IOException.class, () -> new Unzipper(nested.toString(), destination.toString()).unzip());

        // ../escaped.hs would land in folder itself, beside extracted.
        Path escaping = zipWith(folder, "../escaped.hs");
        assertThrows(IOException.class, () -> new Unzipper(escaping.toString(), destination.toString()).unzip());
        // Nothing may be written outside the destination before the refusal.
        assertFalse(Files.exists(folder.resolve("escaped.hs")));
    }
}
