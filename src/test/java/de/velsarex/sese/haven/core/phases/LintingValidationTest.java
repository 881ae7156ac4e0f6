/*
 * Runs LintingValidation on copies of the example project whose src/Lib.hs is rewritten for each
 * test, and picks results by their display name. withLib makes the copy and its config,
 * validateLib runs the checks on the first extended entry, and find returns one result by name.
 * The tests cover the line-length and import rules, the early stop on an oversized file, and
 * module headers that span lines or whose name contains where.
 */
package de.velsarex.sese.haven.core.phases;

import de.velsarex.sese.haven.ExampleProject;
import de.velsarex.sese.haven.core.model.config.Config;
import de.velsarex.sese.haven.core.model.validation.ValidationResult;
import de.velsarex.sese.haven.core.model.validation.ValidationResultState;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LintingValidationTest {

    private static Config withLib(String code) throws IOException {
        Path project = ExampleProject.copy();
        Files.writeString(project.resolve("src/Lib.hs"), code);
        return ExampleProject.config(project);
    }

    private static List<ValidationResult> validateLib(String code) throws IOException {
        Config config = withLib(code);
        // The first extended entry is the one for src/Lib.hs, so only that file is checked.
        return new LintingValidation(config).runOneValidationFull(config.getExtended()[0]);
    }

    private static ValidationResult find(List<ValidationResult> results, String name) {
        // orElseThrow fails the test with NoSuchElementException when no result has that name.
        return results.stream().filter(result -> result.getName().equals(name)).findFirst().orElseThrow();
    }

    @Test
    void brokenLimitAndDisallowedImportFail() throws IOException {
        // The line x = "…" has 5 characters before the 120 a's and 1 after, 126 in all, over the
        // limit of 100.
        Config config = withLib("module Lib where\n\nimport System.IO.Unsafe\n\nx = \"" + "a".repeat(120) + "\"\n");
        List<ValidationResult> results = new LintingValidation(config).runOneValidationFull(config.getExtended()[0]);

        // Five results show that the checks go on after a failure once the file size has passed.
        assertEquals(5, results.size());
        assertEquals(ValidationResultState.SUCCESS, find(results, "Maximum file size").getState());
        assertEquals(List.of("The expected maximum line length is 100. You longest line is 126."),
                find(results, "Maximum line length").getMessages());
        assertEquals(ValidationResultState.SUCCESS, find(results, "Maximum amount of lines").getState());
        assertEquals(List.of("Import with name \"System.IO.Unsafe\" was not found in list of allowed imports."),
                find(results, "Only allowed import(s)").getMessages());
        // run reports failure as well, while the untouched example passes.
        assertFalse(new LintingValidation(config).run());
        assertTrue(new LintingValidation(ExampleProject.config(ExampleProject.EXAMPLE)).run());
    }

    @Test
    void tooLargeFileStopsAfterTheSizeCheck() throws IOException {
        // 200000 copies of a 6-byte line make 1200000 bytes, over the 1000000-byte limit, so only
        // the size result is returned.
        List<ValidationResult> results = validateLib("x = 1\n".repeat(200_000));

        assertEquals(1, results.size());
        assertEquals(ValidationResultState.FAILURE, results.get(0).getState());
    }

    @Test
    void moduleHeaderSpreadOverLinesGivesItsName() throws IOException {
        // %s takes the module name, and the export list spans three lines before where.
        String header = "module %s\n    ( add\n    , double\n    ) where\n\nadd x y = x + y\ndouble x = add x x\n";

        assertEquals(ValidationResultState.SUCCESS, find(validateLib(header.formatted("Lib")), "Only allowed model name(s)").getState());
        // A wrong name gives two messages, one for the name found and one for the mandatory name
        // that is missing.
        assertEquals(List.of("Module with name \"Other\" was not found in list of allowed modules.",
                        "Module with name \"Lib\" was not found in your code, but is mandatory."),
                find(validateLib(header.formatted("Other")), "Only allowed model name(s)").getMessages());
    }

    @Test
    void moduleNameContainingWhereIsKeptWhole() throws IOException {
        // Somewhere ends in where, so cutting at where would shorten it; both the one-line and the
        // multi-line header must give the name whole.
        for (String code : List.of("module Somewhere where\n", "module Somewhere\n    ( add\n    ) where\n")) {
            Config config = withLib(code + "\nadd x y = x + y\n");
            assertEquals(List.of("Module with name \"Somewhere\" was not found in list of allowed modules.",
                            "Module with name \"Lib\" was not found in your code, but is mandatory."),
                    find(new LintingValidation(config).runOneValidationFull(config.getExtended()[0]),
                            "Only allowed model name(s)").getMessages());

            // With Somewhere as the allowed name the same code passes, which shows the name was
            // read in full.
            config.getExtended()[0].getValidation().getModule().setNames(new String[]{"Somewhere"});
            assertEquals(ValidationResultState.SUCCESS, find(new LintingValidation(config)
                    .runOneValidationFull(config.getExtended()[0]), "Only allowed model name(s)").getState());
        }
    }
}
