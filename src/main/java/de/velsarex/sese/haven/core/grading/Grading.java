package de.velsarex.sese.haven.core.grading;

import de.velsarex.sese.haven.core.execution.result.ExecutionResult;
import de.velsarex.sese.haven.core.grading.grades.GradingResults;

/**
 * The minimum interface for an grading.
 */
public abstract class Grading {

    protected final ExecutionResult executionResult;

    public Grading(ExecutionResult executionResult) {
        this.executionResult = executionResult;
    }

    /**
     * Calculates the grading
     * @return the grading results
     * @param <R> and extension of GradingResults
     */
    public abstract <R extends GradingResults> R calculateGrads();
}
