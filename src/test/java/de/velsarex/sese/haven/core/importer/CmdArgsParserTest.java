/*
 * Exercises CmdArgsParser.parse on three kinds of argument list. With no phase or with the word
 * default, it selects compile, validate and test. Long and short options mixed with phase words
 * are read one by one. Malformed input turns on help.
 */
package de.velsarex.sese.haven.core.importer;

import de.velsarex.sese.haven.core.model.CommandlineArgs;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CmdArgsParserTest {

    @Test
    void noPhaseOrDefaultPicksAllPhases() {
        // The third list shows that default selects every phase even when one phase is named
        // beside it.
        for (String[] args : new String[][]{{}, {"default"}, {"validate", "default"}}) {
            CommandlineArgs cmdArgs = CmdArgsParser.parse(args);
            assertTrue(cmdArgs.isCompile() && cmdArgs.isValidate() && cmdArgs.isTest());
            assertFalse(cmdArgs.isHelp());
        }
    }

    @Test
    void optionsAndPhasesAsHelpListsThem() {
        CommandlineArgs cmdArgs = CmdArgsParser.parse(new String[]{
                "--stack", "/opt/stack", "-p", "project", "--config", "course.yaml", "-f", "a.zip", "-v", "--zipOn", "validate", "test"});

        assertEquals("/opt/stack", cmdArgs.getStackPath());
        assertEquals("project", cmdArgs.getPath());
        assertEquals("course.yaml", cmdArgs.getConfigFilename());
        assertEquals("a.zip", cmdArgs.getFilename());
        assertTrue(cmdArgs.isVerbose() && cmdArgs.isZipMode());
        assertTrue(cmdArgs.isValidate() && cmdArgs.isTest());
        assertFalse(cmdArgs.isCompile() || cmdArgs.isHelp());
    }

    @Test
    void missingValueOrUnknownWordShowsTheHelp() {
        // -c as the last word has no value after it, and --verbos is misspelt; both give help
        // instead of an error.
        assertTrue(CmdArgsParser.parse(new String[]{"compile", "-c"}).isHelp());
        assertTrue(CmdArgsParser.parse(new String[]{"--verbos"}).isHelp());
    }
}
