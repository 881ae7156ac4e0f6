/*
 * Checks that GradingUnitTestResults, given stack output that holds only a compile error and no
 * hspec tree, yields an empty tree and no failed tests.
 */
package de.velsarex.sese.haven.core.grading.input;

import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class GradingUnitTestResultsTest {

    @Test
    void outputWithoutATreeGivesNothing() {
        GradingUnitTestResults results = new GradingUnitTestResults(
                "example> build (lib + test)\n\nsrc/Lib.hs:3:1: error:\n    parse error\n", "example", "grading");

        assertEquals("", results.getTree());
        assertEquals(List.of(), results.getFailedTests());
    }
}
