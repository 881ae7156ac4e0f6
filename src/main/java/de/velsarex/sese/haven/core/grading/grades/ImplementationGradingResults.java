package de.velsarex.sese.haven.core.grading.grades;

import de.velsarex.sese.haven.core.execution.result.ExecutionResult;

import java.util.HashMap;

/**
 * The graded sub test cases of the grading unit tests, keyed by their full name.
 */
public class ImplementationGradingResults extends GradingResults {

    /**
     * Keyed by the full name of each sub test case. The map passed in is held as is, not copied,
     * so the caller's later changes show here.
     */
    private final HashMap<String, SingleExercise> exercises;

    public ImplementationGradingResults(ExecutionResult executionResult, HashMap<String, SingleExercise> exercises) {
        super(executionResult);
        this.exercises = exercises;
    }

    public HashMap<String, SingleExercise> getExercises() {
        return exercises;
    }
}
