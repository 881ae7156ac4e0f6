/*
 * Runs external processes through the execution layer and checks two ways they can end. A Haskell
 * test suite that loops forever must be stopped at the configured timeout, with none of its
 * processes left alive. A shell command whose output overflows the pipe buffer must be read to the
 * end by BaseExecutionJob.logOutput. Both tests carry a JUnit timeout on a separate thread, so a
 * hang in the code under test fails the test instead of blocking the build.
 */
package de.velsarex.sese.haven.core.execution;

import de.velsarex.sese.haven.ExampleProject;
import de.velsarex.sese.haven.core.execution.result.ExecutionResult;
import de.velsarex.sese.haven.core.importer.PackageImporter;
import de.velsarex.sese.haven.core.model.config.Config;
import de.velsarex.sese.haven.core.phases.ValidationUnitTest;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BaseExecutionJobTest {

    @Test
    @Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void suiteThatNeverEndsIsStoppedAtTheTimeout() throws IOException, InterruptedException {
        Path project = ExampleProject.copy();
        // The validation spec becomes a main that sleeps one second per loop without end, so only
        // the timeout can finish the suite.
        Files.writeString(project.resolve("test/validation/Spec.hs"), "import Control.Concurrent\nimport Control.Monad\n\nmain :: IO ()\nmain = forever (threadDelay 1000000)\n");
        // Built beforehand, so that the timeout falls while the suite runs.
        new ProcessBuilder("stack", "build", "--test", "--no-run-tests").directory(project.toFile())
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.DISCARD)
                .start().waitFor();
        Config config = ExampleProject.config(project, "validate");
        // A 5000 ms limit with the 30-second bound below shows the run was cut short by the
        // configured timeout and did not wait for the 120-second JUnit limit.
        config.getTest().setTimeout(5000L);
        ValidationUnitTest validationUnitTest = new ValidationUnitTest(config, new PackageImporter(config).importConfig());

        Instant start = Instant.now();
        ExecutionResult result = validationUnitTest.runTest();

        assertTrue(Duration.between(start, Instant.now()).toSeconds() < 30);
        assertTrue(result.isTimeout());
        // A timed-out result reports -1 instead of an exit status from the process.
        assertEquals(-1, result.getExitCode());
        // No live process whose command path lies inside the copied project may remain, so the
        // suite binary built there must have been ended.
        assertFalse(ProcessHandle.allProcesses().anyMatch(process -> process.isAlive()
                && process.info().command().orElse("").startsWith(project.toString())));
    }

    @Test
    @Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void outputThatFillsItsPipeIsReadWhileTheErrorStreamStaysOpen() throws IOException {
        // 100000 bytes are more than the pipe holds, and the shell keeps its error stream open until
        // they are written.
        Process process = new ProcessBuilder("sh", "-c", "head -c 100000 /dev/zero | tr '\\0' x").start();

        // A one-element array lets the lambda store the result, since a local captured by a lambda
        // must be effectively final.
        ExecutionResult[] result = new ExecutionResult[1];
        // assertDoesNotThrow hands back the value that logOutput returns, and
        // ExampleProject.console captures what it prints meanwhile.
        ExampleProject.console(() -> result[0] = assertDoesNotThrow(() -> BaseExecutionJob.logOutput(process, 20000L)));

        assertFalse(result[0].isTimeout());
        assertEquals(0, result[0].getExitCode());
        // tr turns each of the 100000 zero bytes into x and prints no newline, so the trailing
        // newline in the expected text comes from logOutput.
        assertEquals("x".repeat(100000) + "\n", result[0].getOutput());
    }
}
