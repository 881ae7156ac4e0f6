/*
 * Runs the validation component named in the test config as a test phase with no extra arguments.
 * It relies on the base class to qualify the name and to decide pass or fail from the exit code.
 */
package de.velsarex.sese.haven.core.phases;

import de.velsarex.sese.haven.core.execution.config.TestConfig;
import de.velsarex.sese.haven.core.execution.result.ExecutionResult;
import de.velsarex.sese.haven.core.logger.Logger;
import de.velsarex.sese.haven.core.model.config.Config;
import de.velsarex.sese.haven.core.stack.config.PackageConfig;

import java.io.IOException;

public class ValidationUnitTest extends Test {
    public static final String name = "VALIDATION UNIT TESTS";
    private static final Logger logger = new Logger(ValidationUnitTest.class);

    public ValidationUnitTest(Config config, PackageConfig packageConfig) {
        super(config, packageConfig, logger, name);
    }

    @Override
    public ExecutionResult runTest() throws IOException {
        TestConfig testConfig = config.getTest();
        String validationCompName = testConfig.getValidation();
        // The cast selects the component-name overload, because a bare null would be ambiguous
        // with runStack(String, Long). The test config must be non-null.
        return runStack(validationCompName, (String[]) null);
    }
}
