/*
 * Abstract base for test phases that run a stack goal against a package component and turn the
 * exit code into pass or fail. The run method logs the start and calls the subclass's runTest. It
 * treats exit code 0 as passed, and an IOException counts as a failure. Subclasses usually build
 * their result through runStack(componentName, args). That method picks the working path from the
 * test config and qualifies the component name with the package name. It then passes everything to
 * the inherited runStack with StackGoal.TEST, the configured verbosity and the configured timeout.
 */
package de.velsarex.sese.haven.core.phases;

import de.velsarex.sese.haven.core.execution.BaseExecutionJob;
import de.velsarex.sese.haven.core.execution.StackGoal;
import de.velsarex.sese.haven.core.execution.config.TestConfig;
import de.velsarex.sese.haven.core.execution.result.ExecutionResult;
import de.velsarex.sese.haven.core.logger.Logger;
import de.velsarex.sese.haven.core.model.config.Config;
import de.velsarex.sese.haven.core.stack.config.PackageConfig;
import de.velsarex.sese.haven.core.stack.config.PackagePart;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public abstract class Test extends BaseExecutionJob {
    protected final PackageConfig packageConfig;

    private final Logger logger;
    private final String name;

    public Test(Config config, PackageConfig packageConfig, Logger logger, String name) {
        super(config);
        this.packageConfig = packageConfig;
        this.logger = logger;
        this.name = name;
    }

    /**
     * Returns the test config's path when it is set and not blank. Otherwise it falls back to the
     * top-level config path, whether the test config is missing or its path is null, empty or
     * whitespace only.
     */
    protected String getTestPath() {
        TestConfig testConfig = config.getTest();

        String testPath = null;
        if (testConfig != null) {
            if (testConfig.getPath() != null) testPath = testConfig.getPath();
        }

        if (testPath == null || testPath.isBlank()) testPath = config.getPath();

        return testPath;
    }

    @Override
    public boolean run() {

        logger.info(name + ": started");

        try {
            ExecutionResult executionResult = runTest();
            int state = executionResult.getExitCode();
            if (config.isVerbose()) logger.debug(name + " finished with state " + state + ".");
            // Only exit code 0 counts as passed; any other code, including a negative one, fails
            // the phase.
            boolean passed = 0 == state;
            if (!passed) logger.error(name + " failed");

            return passed;
        } catch (IOException exception) {
            logger.error(name + " failed");
            exception.printStackTrace();

            return false;
        }
    }

    /**
     * Implementations do the actual run and return its result; run reads only the exit code from
     * it.
     */
    abstract public ExecutionResult runTest() throws IOException;

    protected ExecutionResult runStack(String componentName, String[] args) throws IOException {
        TestConfig testConfig = config.getTest();

        String testPath = getTestPath();
        // The timeout stays null when there is no test config and is passed on unchanged.
        Long timeout = null;
        if (testConfig != null) {
            timeout = testConfig.getTimeout();
        }

        // A null or blank component name skips qualification and runs the stack goal with no
        // component and no extra arguments, so args are ignored in that case.
        if (componentName != null && !componentName.isBlank()) {
            PackagePart testPart = packageConfig.getTests().get(componentName);
            String packageName = packageConfig.getName();

            // convert to a component name
            if (componentName.contains(":")) {
                // With package name "pkg", "unit" becomes "pkg:unit", ":unit" becomes "pkg:unit",
                // and "other:unit" is kept as is. Without a package name, "unit" becomes ":unit"
                // and ":unit" stays unchanged.
                if (componentName.startsWith(":")
                        && (packageName != null && !packageName.isBlank())) componentName = packageName + componentName;
            } else {
                if (packageName != null && !packageName.isBlank()) componentName = packageName + ":" + componentName;
                else componentName = ":" + componentName;
            }

            // The qualified component always comes first, followed by any caller arguments in
            // order, e.g. ["pkg:unit", "--coverage"].
            List<String> argsBuilder = new LinkedList<>();
            argsBuilder.add(componentName);

            if (args != null) argsBuilder.addAll(Arrays.asList(args));

            if (config.isVerbose()) logger.debug("  run in: " + testPath + " with timout of " + timeout + "ms");
            return runStack(testPath, timeout, argsBuilder.toArray(new String[0]));
        } else {
            return runStack(testPath, timeout);
        }
    }

    /**
     * Both overloads take the stack path and verbosity from config and differ only in whether
     * extra arguments reach the stack call.
     */
    protected ExecutionResult runStack(String testPath, Long timeout) throws IOException {
        return runStack(config.getStackPath(), testPath, StackGoal.TEST, config.isVerbose(), timeout);
    }

    protected ExecutionResult runStack(String testPath, Long timeout, String[] args) throws IOException {
        return runStack(config.getStackPath(), testPath, StackGoal.TEST, args, config.isVerbose(), timeout);
    }
}
