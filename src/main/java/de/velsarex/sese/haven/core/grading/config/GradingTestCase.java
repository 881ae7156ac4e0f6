package de.velsarex.sese.haven.core.grading.config;

import java.util.ArrayList;
import java.util.List;

/**
 * A test case of a spec; its sub test cases are the graded ones.
 */
public class GradingTestCase extends GradingBaseTestCase {

    /**
     * Starts empty, so a test case without children gives an empty list unless the setter is
     * called with null.
     */
    private List<GradingSubTestCase> children = new ArrayList<>();

    public List<GradingSubTestCase> getChildren() {
        return children;
    }

    public void setChildren(List<GradingSubTestCase> children) {
        this.children = children;
    }
}
