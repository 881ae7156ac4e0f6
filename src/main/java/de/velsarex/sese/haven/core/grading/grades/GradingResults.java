package de.velsarex.sese.haven.core.grading.grades;

import de.velsarex.sese.haven.core.execution.result.ExecutionResult;

/**
 * The results of a grading, with the execution they were calculated from.
 */
public abstract class GradingResults {

    /**
     * Final and set once through the subclass constructor. The getter hands out the same instance.
     */
    private final ExecutionResult executionResult;

    public GradingResults(ExecutionResult executionResult) {
        this.executionResult = executionResult;
    }

    public ExecutionResult getExecutionResult() {
        return executionResult;
    }
}
