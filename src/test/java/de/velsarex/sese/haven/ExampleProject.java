package de.velsarex.sese.haven;

import de.velsarex.sese.haven.core.importer.CmdArgsParser;
import de.velsarex.sese.haven.core.importer.ConfigImporter;
import de.velsarex.sese.haven.core.model.config.Config;
import de.velsarex.sese.haven.core.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/**
 * Test helper: copies of the example exercise in src/test/resources/example, the course config
 * bound onto them as Main binds it, and the console output of a run.
 */
public final class ExampleProject {
    public static final Path EXAMPLE = Path.of("src/test/resources/example");
    public static final String CONFIG = EXAMPLE.resolve("config.yaml").toString();

    private static Path root;
    private static Path shared;

    private ExampleProject() {
    }

    /**
     * A temporary folder that is deleted when the JVM ends.
     */
    public static synchronized Path tempFolder() throws IOException {
        // The root is created once per JVM, and each call still gets a new run folder under it.
        if (root == null) {
            root = Files.createTempDirectory("haven-test");
            File folder = root.toFile();
            // Deleting the root at shutdown removes every run folder with it.
            Runtime.getRuntime().addShutdownHook(new Thread(() -> FileUtil.deleteDirectory(folder)));
        }
        return Files.createTempDirectory(root, "run");
    }

    /**
     * A fresh copy of the example, without Stack's build output.
     */
    public static Path copy() throws IOException {
        Path target = tempFolder();
        try (Stream<Path> files = Files.walk(EXAMPLE)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // Resolved from a string, so the relative path works against the temp folder even
                // on a different file system.
                Path to = target.resolve(EXAMPLE.relativize(file).toString());
                // Skips Stack's build folder and generated .cabal files, so each copy starts
                // unbuilt.
                if (file.toString().contains(".stack-work") || file.toString().endsWith(".cabal")) continue;
                // Files.walk visits a folder before its contents, so the folder exists before its
                // files are copied.
                if (Files.isDirectory(file)) Files.createDirectories(to);
                else Files.copy(file, to);
            }
        }
        return target;
    }

    /**
     * One unchanged copy that the tests share, so that Stack builds it once.
     */
    public static synchronized Path shared() throws IOException {
        // Copied on the first call only. Later calls return the same folder.
        if (shared == null) shared = copy();
        return shared;
    }

    /**
     * The config of a run with the example's course config and the given project path.
     */
    public static Config config(Path project, String... phases) {
        // Builds the same arguments as a command line, for example "-c config.yaml -p run1 test".
        // Giving no phases picks all three.
        String[] args = Stream.concat(Stream.of("-c", CONFIG, "-p", project.toString()), Stream.of(phases))
                .toArray(String[]::new);
        return new ConfigImporter(CmdArgsParser.parse(args)).importConfig();
    }

    /**
     * Runs the action and returns what it printed: stdout, then a line "--stderr--", then stderr.
     */
    public static String console(Runnable action) {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
        ByteArrayOutputStream errBytes = new ByteArrayOutputStream();
        // Autoflush, so printed text reaches the buffers before they are read.
        System.setOut(new PrintStream(outBytes, true));
        System.setErr(new PrintStream(errBytes, true));
        try {
            action.run();
        } finally {
            // Restored in finally, so an action that throws doesn't leave the streams captured.
            System.setOut(out);
            System.setErr(err);
        }
        // ByteArrayOutputStream.toString decodes with the platform charset.
        return outBytes + "--stderr--\n" + errBytes;
    }
}
