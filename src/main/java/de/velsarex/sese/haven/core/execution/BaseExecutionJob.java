package de.velsarex.sese.haven.core.execution;

import de.velsarex.sese.haven.core.execution.result.ExecutionResult;
import de.velsarex.sese.haven.core.logger.Logger;
import de.velsarex.sese.haven.core.model.config.Config;
import de.velsarex.sese.haven.core.phases.BasePhaseJob;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * A executaion job to run tests and precomputations.
 */
public abstract class BaseExecutionJob extends BasePhaseJob {

    public BaseExecutionJob(Config config) {
        super(config);
    }

    /**
     * Starts a stack command with the given goal in the {@code buildPath}
     * @param stackPath the path to the stack executable
     * @param buildPath the path to the build project
     * @param goal the goal of the execution
     * @param verbose enables verbose mode
     * @param timeout the timeout in milliseconds
     * @return the exection result
     * @throws IOException in the case of an processing error
     */
    protected static ExecutionResult runStack(String stackPath, String buildPath, StackGoal goal, boolean verbose, Long timeout) throws IOException {
        return runStack(stackPath, buildPath, goal, null, verbose, timeout);
    }

    /**
     * Starts a stack command with the given goal in the {@code buildPath}
     * @param stackPath the path to the stack executable
     * @param buildPath the path to the build project
     * @param goal the goal of the execution
     * @param args arguments for the stack execution
     * @param verbose enables verbose mode
     * @param timeout the timeout in milliseconds
     * @return the exection result
     * @throws IOException in the case of an processing error
     */
    protected static ExecutionResult runStack(String stackPath, String buildPath, StackGoal goal, String[] args, boolean verbose, Long timeout) throws IOException {
        // set the default stack path
        if (stackPath == null || stackPath.isBlank()) {
            stackPath = "stack";
        }

        // Generate the stack build command
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(stackPath).append(" ");
        // The enum constant name, lower-cased, is the stack subcommand, so renaming a constant
        // changes the command that runs.
        stringBuilder.append(goal.name().toLowerCase());
        if (args != null && args.length > 0) {
            for (String arg : args) {
                // Arguments are joined with single spaces and the whole line is split again by
                // exec, so an argument containing spaces becomes several arguments.
                stringBuilder.append(" ").append(arg);
            }
        }

        // A null directory makes exec run in the working directory of this JVM.
        File runInPath = null;
        if (buildPath != null && !buildPath.isBlank()) {
            runInPath = new File(buildPath);
        }

        if (verbose) {
            Logger logger = new Logger(BaseExecutionJob.class);
            logger.debug(stringBuilder.toString());
        }
        // Execute the command
        Runtime runtime = Runtime.getRuntime();
        Process process = runtime.exec(stringBuilder.toString(), null, runInPath);

        // Log the process output to the console; afterwards, also when reading fails, the process
        // is stopped and its streams are closed.
        try {
            return BaseExecutionJob.logOutput(process, timeout);
        } finally {
            process.destroyForcibly();
            process.getInputStream().close();
            process.getErrorStream().close();
            process.getOutputStream().close();
        }
    }

    /**
     * Logs and saves the output of a process
     * @param process the process to listen to
     * @param timeout the timeout for the test case
     * @return the execution result with the calculated data
     * @throws IOException in the case of an processing error
     */
    protected static ExecutionResult logOutput(Process process, Long timeout) throws IOException {
        // Handle process status and std out at the same time
        InputStreamReader outISR = new InputStreamReader(process.getInputStream());
        BufferedReader outBR = new BufferedReader(outISR);
        InputStreamReader errISR = new InputStreamReader(process.getErrorStream());
        BufferedReader errBR = new BufferedReader(errISR);

        ExecutionResult result = new ExecutionResult();
        Instant timeoutInstant = null;
        if (timeout != null && timeout > 0) {
            // A null, zero or negative timeout means no deadline, e.g. 5000 ends the wait 5 s
            // after this line.
            timeoutInstant = Instant.now().plusMillis(timeout);
            // The reads block, so a process that prints nothing keeps them waiting. At the deadline
            // the process and what it started are stopped through their handles, which leaves the
            // streams open to read to their end, so the reads return.
            CompletableFuture.delayedExecutor(timeout, TimeUnit.MILLISECONDS).execute(() -> {
                process.descendants().forEach(ProcessHandle::destroyForcibly);
                process.toHandle().destroyForcibly();
            });
        }
        // The output is read and echoed on a thread of its own, so a process that fills its output
        // pipe while this thread waits on the error stream can't stall.
        List<String> outLines = new ArrayList<>();
        CompletableFuture<Void> outReader = CompletableFuture.runAsync(() -> outBR.lines().forEach(out -> {
            System.out.println("  " + out);
            outLines.add(out);
        }), runnable -> new Thread(runnable).start());
        String err = errBR.readLine();
        // The loop keeps draining buffered lines after the process has exited, so output is
        // complete before the exit code is read.
        while (isAlive(process, timeoutInstant) || err != null) {
            if (err != null) {
                System.err.println("  " + err);
                result.appendErr(err);
            }
            err = errBR.readLine();
        }
        // The output lines follow the error lines in the result.
        outReader.join();
        outLines.forEach(result::appendOut);
        Instant now = Instant.now();
        // A deadline that has passed counts as a timeout even if the process had already finished,
        // and the result then carries exit code -1 rather than the real one.
        if (timeoutInstant != null && timeoutInstant.isBefore(now)) {
            process.destroyForcibly();
            System.err.println("The execution ran into a timeout.");
            result.setTimeout(true);
            result.setExitCode(-1);
            return result;
        }
        // The process is dead here, so exitValue does not throw.
        result.setExitCode(process.exitValue());
        return result;
    }

    /**
     * Is the {@code process} alive and the timeout not yet reached
     * @param process the process to listen to
     * @param timeout the timeout instant
     * @return {@code true} if the process is alive and the timeout is not reached
     */
    private static boolean isAlive(Process process, Instant timeout) {
        Instant now = Instant.now();
        // A null timeout makes only liveness decide.
        return process.isAlive() && (timeout == null || timeout.isAfter(now));
    }
}
