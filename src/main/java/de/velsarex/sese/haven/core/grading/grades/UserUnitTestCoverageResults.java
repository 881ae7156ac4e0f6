/*
 * Pairs an execution result with a map of coverage results keyed by string; the base class keeps
 * the execution, and this class keeps only the map.
 */
package de.velsarex.sese.haven.core.grading.grades;

import de.velsarex.sese.haven.core.execution.result.ExecutionResult;
import de.velsarex.sese.haven.core.grading.input.UnitTestCoverageResult;

import java.util.HashMap;

/**
 * The results of the user's own unit tests, run with coverage.
 */
public class UserUnitTestCoverageResults extends GradingResults {

    /**
     * Stored as the reference passed in, so later changes the caller makes to that map show up
     * here.
     */
    private final HashMap<String, UnitTestCoverageResult> coverageResults;

    public UserUnitTestCoverageResults(ExecutionResult executionResult, HashMap<String, UnitTestCoverageResult> coverageResults) {
        super(executionResult);
        this.coverageResults = coverageResults;
    }
}
