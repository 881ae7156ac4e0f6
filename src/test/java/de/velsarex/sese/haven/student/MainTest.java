/*
 * Runs the student entry point Main.main end to end and checks the console text it leaves.
 * ExampleProject.console returns the captured output with a --stderr-- marker, and the tests split
 * on it: the submit verdict is expected on standard output and the refusal on standard error. The
 * tests cover help, a validate run that passes and one that fails, and zip mode on an archive
 * built from the example project.
 */
package de.velsarex.sese.haven.student;

import de.velsarex.sese.haven.ExampleProject;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.net.URI;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MainTest {
    /**
     * Each verdict is looked for on one side of the --stderr-- marker.
     */
    private static final String SUBMIT = "You can submit your zip file. No Problems detected.";
    private static final String NO_SUBMIT = "You can't submit your zip file. Problems detected.";

    @Test
    void helpPrintsTheUsageWithoutReadingTheConfig() {
        // A config that was read would end the run with exit code 1.
        String console = ExampleProject.console(() -> Main.main(new String[]{"-h", "-c", "missing.yaml"}));

        assertTrue(console.startsWith("SESE Haven\nUsage: [options] [goals] [phases]"));
        assertTrue(console.contains("-z, --zipOn"));
        // Nothing reaches standard error, so the captured text ends right at the marker.
        assertTrue(console.endsWith("--stderr--\n"));
    }

    @Test
    void validateRunEndsWithTheVerdict() throws IOException {
        Path project = ExampleProject.shared();
        String passed = ExampleProject.console(() -> Main.main(new String[]{"-c", ExampleProject.CONFIG, "-p", project.toString(), "validate"}));
        assertTrue(passed.split("--stderr--")[0].contains(SUBMIT));

        Path broken = ExampleProject.copy();
        Files.writeString(broken.resolve("src/Lib.hs"), "module Lib where\n\nimport System.IO.Unsafe\n");
        String failed = ExampleProject.console(() -> Main.main(new String[]{"-c", ExampleProject.CONFIG, "-p", broken.toString(), "validate"}));
        assertTrue(failed.split("--stderr--")[1].contains(NO_SUBMIT));
        // The linting failure stops the run before the validation unit tests begin.
        assertFalse(failed.contains("VALIDATION UNIT TESTS"));
    }

    @Test
    void zipModeValidatesTheExtractedArchive() throws IOException {
        Path folder = ExampleProject.tempFolder();
        Path config = folder.resolve("config.yaml");
        // Appending zipExtractPath sends the extracted archive into the temporary folder.
        Files.writeString(config, Files.readString(Path.of(ExampleProject.CONFIG)) + "zipExtractPath: " + folder.resolve("extracted") + "\n");
        Path zip = folder.resolve("Forename-Lastname-123456-ploy.zip");
        // A jar: URI with create set to true opens a new zip file as a file system, and closing it
        // at the end of the block writes the archive.
        try (FileSystem zipFs = FileSystems.newFileSystem(URI.create("jar:" + zip.toUri()), Map.of("create", "true"));
             Stream<Path> files = Files.walk(ExampleProject.EXAMPLE)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = ExampleProject.EXAMPLE.relativize(file).toString();
                // Build output and .cabal files are left out, so the archive holds only the
                // sources and the package config.
                if (Files.isRegularFile(file) && !name.startsWith(".stack-work") && !name.endsWith(".cabal")) {
                    // Parent directories must exist inside the zip before Files.copy can write the
                    // entry.
                    Files.createDirectories(zipFs.getPath(name).toAbsolutePath().getParent());
                    Files.copy(file, zipFs.getPath(name));
                }
            }
        }

        String passed = ExampleProject.console(() -> Main.main(new String[]{"-c", config.toString(), "-z", "-f", zip.toString(), "validate"}));
        assertTrue(passed.contains("Your zip filename is valid."));
        assertTrue(passed.contains("validating src/Lib.hs"));
        assertTrue(passed.split("--stderr--")[0].contains(SUBMIT));
        assertTrue(Files.exists(folder.resolve("extracted/package.yaml")));

        // The same contents under a name without the expected pattern must be refused.
        Path badlyNamed = Files.copy(zip, folder.resolve("submission.zip"));
        String refused = ExampleProject.console(() -> Main.main(new String[]{"-c", config.toString(), "-z", "-f", badlyNamed.toString(), "validate"}));
        assertTrue(refused.contains("Your zip filename is invalid."));
        assertTrue(refused.split("--stderr--")[1].contains(NO_SUBMIT));
    }
}
