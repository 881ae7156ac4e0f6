/*
 * Runs the user's unit test component with coverage and stores the outcome in the shared grading
 * repository. runTest calls runUniTest and records the coverage results with GradingRepository. It
 * then returns the wrapped execution result, so the base run judges pass or fail from its exit
 * code. The coverage map handed over here is always empty.
 */
package de.velsarex.sese.haven.core.phases;

import de.velsarex.sese.haven.core.execution.config.TestConfig;
import de.velsarex.sese.haven.core.execution.result.ExecutionResult;
import de.velsarex.sese.haven.core.grading.GradingRepository;
import de.velsarex.sese.haven.core.grading.grades.UserUnitTestCoverageResults;
import de.velsarex.sese.haven.core.logger.Logger;
import de.velsarex.sese.haven.core.model.config.Config;
import de.velsarex.sese.haven.core.stack.config.PackageConfig;

import java.io.IOException;
import java.util.HashMap;

public class UserUnitTest extends Test {
    public static final String name = "USER UNIT TESTS";
    private static final Logger logger = new Logger(UserUnitTest.class);

    public UserUnitTest(Config config, PackageConfig packageConfig) {
        super(config, packageConfig, logger, name);
    }

    @Override
    public ExecutionResult runTest() throws IOException {
        UserUnitTestCoverageResults userUnitTestCoverageResults = runUniTest();

        GradingRepository gradingRepository = GradingRepository.getRepository();
        // The results are stored before they are returned, so the repository is updated whether
        // the tests pass or fail. An IOException from the run skips this step.
        gradingRepository.setUserUnitTestCoverageResults(userUnitTestCoverageResults);

        return userUnitTestCoverageResults.getExecutionResult();
    }

    /**
     * Needs a non-null test config, otherwise a NullPointerException is thrown before anything
     * runs. The component receives "--coverage" as its only extra argument.
     */
    public UserUnitTestCoverageResults runUniTest() throws IOException {
        TestConfig testConfig = config.getTest();
        String userUnitTestCompName = testConfig.getUnitTest();

        ExecutionResult executionResult = runStack(userUnitTestCompName, new String[]{"--coverage"});

        return new UserUnitTestCoverageResults(executionResult, new HashMap<>());
    }
}
