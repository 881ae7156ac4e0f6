/*
 * One shared store, reached through getRepository, that keeps the latest implementation grading
 * results and unit test coverage results so later steps can read what earlier ones set. Each
 * setter overwrites the previous value, and each getter returns null until its setter has run.
 */
package de.velsarex.sese.haven.core.grading;

import de.velsarex.sese.haven.core.grading.grades.ImplementationGradingResults;
import de.velsarex.sese.haven.core.grading.grades.UserUnitTestCoverageResults;

/**
 * Saves important grading infos for later reference.
 */
public class GradingRepository {

    private static GradingRepository REPOSITORY;

    private ImplementationGradingResults implementationGradingResults;

    private UserUnitTestCoverageResults userUnitTestCoverageResults;

    private GradingRepository() {
    }

    /**
     * Gets the repository or creates a new one.
     * @return the repository
     */
    public static GradingRepository getRepository() {
        // Created on the first call and returned from then on, so all callers share one instance
        // and its stored results.
        if (REPOSITORY == null) {
            REPOSITORY = new GradingRepository();
        }
        return REPOSITORY;
    }

    public ImplementationGradingResults getImplementationGradingResults() {
        return implementationGradingResults;
    }

    public void setImplementationGradingResults(ImplementationGradingResults implementationGradingResults) {
        this.implementationGradingResults = implementationGradingResults;
    }

    public UserUnitTestCoverageResults getUserUnitTestCoverageResults() {
        return userUnitTestCoverageResults;
    }

    public void setUserUnitTestCoverageResults(UserUnitTestCoverageResults userUnitTestCoverageResults) {
        this.userUnitTestCoverageResults = userUnitTestCoverageResults;
    }
}
