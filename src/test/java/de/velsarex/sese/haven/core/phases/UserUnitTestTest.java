/*
 * Runs the UserUnitTest phase on the shared example project. It checks that the execution result
 * is stored in the GradingRepository singleton, with exit code 0 and stack output showing the unit
 * suite ran with coverage.
 */
package de.velsarex.sese.haven.core.phases;

import de.velsarex.sese.haven.ExampleProject;
import de.velsarex.sese.haven.core.execution.result.ExecutionResult;
import de.velsarex.sese.haven.core.grading.GradingRepository;
import de.velsarex.sese.haven.core.importer.PackageImporter;
import de.velsarex.sese.haven.core.model.config.Config;
import org.junit.jupiter.api.Test;

import java.io.IOException;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class UserUnitTestTest {

    @Test
    void runsTheUserSuiteWithCoverageAndKeepsTheResult() throws IOException {
        Config config = ExampleProject.config(ExampleProject.shared(), "test");

        assertTrue(new UserUnitTest(config, new PackageImporter(config).importConfig()).run());

        // The result is read back from the repository, since run returns only a boolean.
        ExecutionResult result = GradingRepository.getRepository().getUserUnitTestCoverageResults().getExecutionResult();
        assertEquals(0, result.getExitCode());
        assertTrue(result.getOutput().contains("example> test (suite: unit)"));
        assertTrue(result.getOutput().contains("Generating coverage report for example's test-suite \"unit\""));
    }
}
