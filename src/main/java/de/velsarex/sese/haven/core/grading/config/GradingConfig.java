package de.velsarex.sese.haven.core.grading.config;

import java.util.List;

/**
 * The grading rules: the test component to run and its graded specs.
 */
public class GradingConfig {

    /**
     * Name of the test component that runs the grading suite.
     */
    private String componentName;
    /**
     * Null when the config lists no specs. The setter keeps the list it is given, not a copy.
     */
    private List<GradingSpecConfig> specs;

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public List<GradingSpecConfig> getSpecs() {
        return specs;
    }

    public void setSpecs(List<GradingSpecConfig> specs) {
        this.specs = specs;
    }
}
