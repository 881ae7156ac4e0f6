/*
 * Holds a run result and a unit test coverage input for coverage grading. calculateGrads throws a
 * RuntimeException on every call, so no caller gets results from it.
 */
package de.velsarex.sese.haven.core.grading;

import de.velsarex.sese.haven.core.execution.result.ExecutionResult;
import de.velsarex.sese.haven.core.grading.grades.UserUnitTestCoverageResults;
import de.velsarex.sese.haven.core.grading.input.UnitTestCoverageResult;

/**
 * All calculations for the coverage grading.
 */
public class CoverageGrading extends Grading{

    /**
     * Set once at construction, since the field is final.
     */
    private final UnitTestCoverageResult unitTestCoverageResult;

    public CoverageGrading(ExecutionResult executionResult, UnitTestCoverageResult unitTestCoverageResult) {
        super(executionResult);
        this.unitTestCoverageResult = unitTestCoverageResult;
    }

    //TODO: implement
    @Override
    public UserUnitTestCoverageResults calculateGrads() {
        throw new RuntimeException("Not implemented yet");
    }
}
