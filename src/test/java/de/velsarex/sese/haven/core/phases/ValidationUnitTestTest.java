/*
 * Runs the ValidationUnitTest phase through stack on the shared example project. It checks from
 * the captured console that the validation suite ran and that every hspec example passed.
 */
package de.velsarex.sese.haven.core.phases;

import de.velsarex.sese.haven.ExampleProject;
import de.velsarex.sese.haven.core.importer.PackageImporter;
import de.velsarex.sese.haven.core.model.config.Config;
import org.junit.jupiter.api.Test;

import java.io.IOException;

import static org.junit.jupiter.api.Assertions.assertTrue;

class ValidationUnitTestTest {

    @Test
    void runsTheValidationSuiteThroughStack() throws IOException {
        Config config = ExampleProject.config(ExampleProject.shared(), "validate");
        ValidationUnitTest validationUnitTest = new ValidationUnitTest(config, new PackageImporter(config).importConfig());

        String console = ExampleProject.console(() -> assertTrue(validationUnitTest.run()));

        assertTrue(console.contains("example> test (suite: validation)"));
        // hspec prints this summary line after the suite, so both examples of the validation spec
        // passed.
        assertTrue(console.contains("2 examples, 0 failures"));
    }
}
