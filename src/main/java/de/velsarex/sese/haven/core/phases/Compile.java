/*
 * Runs the stack build goal for the project and reports whether it passed. The build directory is
 * the compile config's path, or the root config's path when that is missing or blank. The timeout
 * comes from the compile config or stays null. Exit code zero passes; any other code or an
 * IOException fails.
 */
package de.velsarex.sese.haven.core.phases;

import de.velsarex.sese.haven.core.execution.BaseExecutionJob;
import de.velsarex.sese.haven.core.execution.StackGoal;
import de.velsarex.sese.haven.core.execution.config.CompileConfig;
import de.velsarex.sese.haven.core.execution.result.ExecutionResult;
import de.velsarex.sese.haven.core.logger.Logger;
import de.velsarex.sese.haven.core.model.config.Config;

import java.io.IOException;

public class Compile extends BaseExecutionJob {
    private static final String name = "COMPILE";
    private static final Logger logger = new Logger(Compile.class);

    public Compile(Config config) {
        super(config);
    }

    @Override
    public boolean run() {

        logger.info(name);
        try {

            CompileConfig compileConfig = config.getCompile();
            String buildPath = null;
            if(compileConfig!=null)
                buildPath = compileConfig.getPath();
            // Example: with a compile path of "   " the check finds it blank, so the build runs in
            // config.getPath() instead.
            if(buildPath==null || buildPath.isBlank())
                buildPath = config.getPath();
            Long timeout = null;
            if(compileConfig!=null)
                timeout = compileConfig.getTimeout();
            ExecutionResult executionResult = runStack(buildPath, timeout);
            int state = executionResult.getExitCode();
            if( config.isVerbose() )
                logger.debug( name + " finished with state " + state + ".");
            // Only exit code 0 counts as passed; for example, exit code 1 logs the failure and
            // returns false.
            boolean passed = 0 == state;
            if( !passed )
                logger.error(name+" failed");
            return passed;
        } catch (IOException exception) {
            logger.error(name+" failed");
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Triggers the runStack from BaseExecutionJob.
     * @param buildPath the path, where the stack-goal should be run.
     * @param timeout specifies the timeout for the stack command.
     * @return the captured output and the state of the executed stack command.
     * @throws IOException on error.
     */
    private ExecutionResult runStack(String buildPath, Long timeout) throws IOException {
        // Adds the stack location and verbose flag from the root config and fixes the goal to
        // BUILD.
        return super.runStack(config.getStackPath(), buildPath, StackGoal.BUILD, config.isVerbose(), timeout);
    }
}
