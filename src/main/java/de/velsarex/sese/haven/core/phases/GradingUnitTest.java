package de.velsarex.sese.haven.core.phases;

import de.velsarex.sese.haven.core.execution.config.TestConfig;
import de.velsarex.sese.haven.core.execution.result.ExecutionResult;
import de.velsarex.sese.haven.core.grading.GradingRepository;
import de.velsarex.sese.haven.core.grading.ImplementationGrading;
import de.velsarex.sese.haven.core.grading.config.GradingConfig;
import de.velsarex.sese.haven.core.grading.grades.ImplementationGradingResults;
import de.velsarex.sese.haven.core.grading.input.GradingUnitTestResults;
import de.velsarex.sese.haven.core.logger.Logger;
import de.velsarex.sese.haven.core.model.config.Config;
import de.velsarex.sese.haven.core.stack.config.PackageConfig;

import java.io.IOException;

/**
 * Test phase that also stores grading results in the shared GradingRepository.
 */
public class GradingUnitTest extends Test {
    public static final String name = "GRADING UNIT TESTS";
    private static final Logger logger = new Logger(GradingUnitTest.class);


    public GradingUnitTest(Config config, PackageConfig packageConfig) {
        super(config, packageConfig, logger, name);
    }

    /**
     * Runs the grading tests and stores their results in the grading repository.
     *
     * @return the execution result of the grading tests.
     * @throws IOException on error.
     */
    @Override
    public ExecutionResult runTest() throws IOException {
        // Results are stored before returning, so later readers of the repository see this run.
        ImplementationGradingResults results = this.runGradingTest();
        GradingRepository gradingRepository = GradingRepository.getRepository();
        gradingRepository.setImplementationGradingResults(results);
        return results.getExecutionResult();
    }

    /**
     * The Phase executes the grading unit tests.
     * @return the results of the tests.
     */
     public ImplementationGradingResults runGradingTest() throws IOException {

        // Config:
        TestConfig testConfig = config.getTest();
        // The test config and its grading config must both be present, since neither is
        // null-checked.
        GradingConfig gradingConfig = testConfig.getGradation();

        // Run tests:
        ExecutionResult executionResult = this.runStack(gradingConfig.getComponentName(), (String[])null);

        // Create Result structures & evaluate execution:
        GradingUnitTestResults results = new GradingUnitTestResults(
                executionResult.getOutput(), this.packageConfig.getName(), gradingConfig.getComponentName());
        ImplementationGrading implementationGrading = new ImplementationGrading(executionResult, results, gradingConfig);
        return implementationGrading.calculateGrads();
    }
}
