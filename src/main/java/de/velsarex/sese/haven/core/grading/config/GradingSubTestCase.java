package de.velsarex.sese.haven.core.grading.config;

/**
 * A sub test case of a test case: one line of the hspec tree that earns its points when it passed.
 */
public class GradingSubTestCase extends GradingBaseTestCase {
}
