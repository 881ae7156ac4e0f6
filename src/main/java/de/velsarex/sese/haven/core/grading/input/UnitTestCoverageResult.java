package de.velsarex.sese.haven.core.grading.input;

/**
 * The coverage of the user's unit tests, to be read by CoverageGrading; nothing fills it yet.
 */
public class UnitTestCoverageResult {
}
