/*
 * Reads the example course configuration through ExampleProject.config and checks how its values
 * are merged and moved. The first test covers the command-line path, the defaults of the test
 * phase, and extended entries that inherit the root path and validation limits. The second covers
 * replacePath, which redirects the root path, the compile path and the paths of the extended
 * entries into the zip extraction folder.
 */
package de.velsarex.sese.haven.core.importer;

import de.velsarex.sese.haven.ExampleProject;
import de.velsarex.sese.haven.core.model.config.Config;
import de.velsarex.sese.haven.core.model.config.SubConfig;
import de.velsarex.sese.haven.core.validation.config.NameConfigCountingType;
import org.junit.jupiter.api.Test;

import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ConfigImporterTest {

    @Test
    void commandLineOverridesAndExtendedEntriesInherit() {
        // The path given here acts as the command-line project path, and the root and the first
        // extended entry take it over.
        Config config = ExampleProject.config(Path.of("submission"));

        assertEquals("submission", config.getPath());
        assertEquals(300000L, config.getTest().getTimeout());
        assertEquals("grading", config.getTest().getGradation().getComponentName());
        assertEquals(2.0, config.getTest().getGradation().getSpecs().get(0).getTestCases().get(0).getPossible());
        assertEquals("/tmp/haven/", config.getZipExtractPath());

        SubConfig lib = config.getExtended()[0];
        assertEquals("submission", lib.getPath());
        assertEquals("src/Lib.hs", lib.getFilename());
        assertEquals(100, lib.getValidation().getMaxLineLength());
        assertEquals(1_000_000L, lib.getValidation().getMaxFileSize().getFileSize());
        assertEquals(NameConfigCountingType.EXACTLY_ONCE, lib.getValidation().getModule().getOnce());

        SubConfig main = config.getExtended()[1];
        // The two entries use sizes of different bases: 1000000 bytes for the first and 2 * 1024 *
        // 1024 = 2097152 bytes for the second.
        assertEquals(2L * 1024 * 1024, main.getValidation().getMaxFileSize().getFileSize());
        assertEquals(200, main.getValidation().getMaxAmountOfLines());
    }

    @Test
    void zipModeMovesThePathsIntoTheExtractFolderAsTheyAre() {
        Config config = ExampleProject.config(Path.of("C:\\Projects\\ex (1)"));
        // A Windows path with a space, parentheses and backslashes checks that replacePath matches
        // the old path literally and not as a pattern.
        config.getCompile().setPath("C:\\Projects\\ex (1)\\build");
        config.replacePath("C:\\Temp\\haven\\");

        assertEquals("C:\\Temp\\haven\\", config.getPath());
        // Only the old root is swapped; the rest, \build, is kept after the new root's trailing
        // backslash, so two backslashes stand in a row.
        assertEquals("C:\\Temp\\haven\\\\build", config.getCompile().getPath());
        assertEquals("C:\\Temp\\haven\\", config.getExtended()[0].getPath());

        // Without a root path, a sub without a path is moved as well.
        Config withoutPath = new Config();
        withoutPath.setExtended(new SubConfig[]{new SubConfig()});
        withoutPath.replacePath("/tmp/haven/");
        // An extended entry whose path was never set still receives the extraction folder.
        assertEquals("/tmp/haven/", withoutPath.getExtended()[0].getPath());
    }
}
