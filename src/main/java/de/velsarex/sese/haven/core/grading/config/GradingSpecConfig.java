package de.velsarex.sese.haven.core.grading.config;

import java.util.List;

/**
 * One top-level spec of the hspec tree, the describe directly below it and its graded test cases.
 */
public class GradingSpecConfig {

    private String name;
    private String describe;
    /**
     * Starts null, unlike the children of GradingTestCase, so a spec without test cases gives null
     * here and not an empty list.
     */
    private List<GradingTestCase> testCases;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public List<GradingTestCase> getTestCases() {
        return testCases;
    }

    public void setTestCases(List<GradingTestCase> testCases) {
        this.testCases = testCases;
    }
}
