/*
 * Plain mutable holder for one test's settings: a path, a timeout, a validation string, a grading
 * config and a unit test string. Each is read and written through its own getter and setter, with
 * no checks.
 */
package de.velsarex.sese.haven.core.execution.config;

import de.velsarex.sese.haven.core.grading.config.GradingConfig;

/**
 * The test config.
 */
public class TestConfig {

    private String path;
    /**
     * Boxed, so it stays null until set; logOutput, which also takes a Long, treats null or a
     * value not above zero as no deadline.
     */
    private Long timeout;
    private String validation;
    private GradingConfig gradation;
    private String unitTest;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getTimeout() {
        return timeout;
    }

    public void setTimeout(Long timeout) {
        this.timeout = timeout;
    }

    public String getValidation() {
        return validation;
    }

    public void setValidation(String validation) {
        this.validation = validation;
    }

    public GradingConfig getGradation() {
        return gradation;
    }

    public void setGradation(GradingConfig gradation) {
        this.gradation = gradation;
    }

    public String getUnitTest() {
        return unitTest;
    }

    public void setUnitTest(String unitTest) {
        this.unitTest = unitTest;
    }
}
