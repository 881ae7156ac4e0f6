/*
 * Collects what one process run produced: its exit code, whether it hit the timeout, and its
 * lines, each tagged as normal output or error. logOutput fills it by appending lines before
 * setting the exit code, and getOutput joins the lines back into one string.
 */
package de.velsarex.sese.haven.core.execution.result;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of an execution.
 */
public class ExecutionResult {

    private int exitCode;
    private boolean timeout = false;
    /**
     * The error lines, then the output lines, each in the order logOutput read them.
     */
    private List<ExecutionOut> out = new ArrayList<>();

    public ExecutionResult() {
    }

    public ExecutionResult(int exitCode) {
        this();
        this.exitCode = exitCode;
    }

    public ExecutionResult(int exitCode, boolean timeout) {
        this(exitCode);
        this.timeout = timeout;
    }

    public int getExitCode() {
        return exitCode;
    }

    public void setExitCode(int exitCode) {
        this.exitCode = exitCode;
    }

    public boolean isTimeout() {
        return timeout;
    }

    public void setTimeout(boolean timeout) {
        this.timeout = timeout;
    }

    public List<ExecutionOut> getOut() {
        return out;
    }

    public void setOut(List<ExecutionOut> out) {
        this.out = out;
    }

    /**
     * Every line, error lines included, gets a trailing newline, so lines "a" and "b" give
     * "a\nb\n" and an empty list gives an empty string.
     */
    public String getOutput() {
        final StringBuilder outputBuilder = new StringBuilder();
        for (ExecutionOut execution : this.out) {
            outputBuilder.append(execution.getMessage()).append("\n");
        }
        return outputBuilder.toString();
    }

    public void appendOut(String out) {
        // setOut may have left null here, so the list is created again on the first append.
        if (this.out == null) {
            this.out = new ArrayList<>();
        }
        this.out.add(new ExecutionOut(ExecutionOutState.OUT, out));
    }

    public void appendErr(String err) {
        if (this.out == null) {
            this.out = new ArrayList<>();
        }
        this.out.add(new ExecutionOut(ExecutionOutState.ERROR, err));
    }
}
