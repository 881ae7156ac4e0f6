/*
 * Runs the Compile phase twice. On the shared example project it must pass; on a copy whose Lib.hs
 * has a syntax error, run returns false and the console reports the failure.
 */
package de.velsarex.sese.haven.core.phases;

import de.velsarex.sese.haven.ExampleProject;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CompileTest {

    @Test
    void passesOnlyWhenStackBuildSucceeds() throws IOException {
        assertTrue(new Compile(ExampleProject.config(ExampleProject.shared(), "compile")).run());

        Path broken = ExampleProject.copy();
        // A binding of add with no body is a parse error, so stack build fails.
        Files.writeString(broken.resolve("src/Lib.hs"), "module Lib (add, double) where\n\nadd = \n");
        String console = ExampleProject.console(() -> assertFalse(new Compile(ExampleProject.config(broken, "compile")).run()));
        assertTrue(console.contains("COMPILE failed"));
    }
}
