package de.velsarex.sese.haven.core.grading;

import de.velsarex.sese.haven.core.execution.result.ExecutionResult;
import de.velsarex.sese.haven.core.grading.config.GradingBaseTestCase;
import de.velsarex.sese.haven.core.grading.config.GradingConfig;
import de.velsarex.sese.haven.core.grading.config.GradingSpecConfig;
import de.velsarex.sese.haven.core.grading.config.GradingSubTestCase;
import de.velsarex.sese.haven.core.grading.config.GradingTestCase;
import de.velsarex.sese.haven.core.grading.grades.ImplementationGradingResults;
import de.velsarex.sese.haven.core.grading.grades.SingleExercise;
import de.velsarex.sese.haven.core.grading.input.GradingUnitTestResults;
import de.velsarex.sese.haven.core.util.FileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All calculations for the implementation grading.
 */
public class ImplementationGrading extends Grading {

    private static final Pattern FAILED = Pattern.compile("\\sFAILED \\[\\d+]$");

    private final GradingUnitTestResults gradingUnitTestResults;
    private final GradingConfig gradingConfig;

    public ImplementationGrading(ExecutionResult executionResult, GradingUnitTestResults gradingUnitTestResults, GradingConfig gradingConfig) {
        super(executionResult);
        this.gradingUnitTestResults = gradingUnitTestResults;
        this.gradingConfig = gradingConfig;
    }

    @Override
    public ImplementationGradingResults calculateGrads() {
        List<SplitTreeItem> splitTree = splitTreeInSpecs();
        HashMap<String, SingleExercise> results = calculateGrads(splitTree);
        return new ImplementationGradingResults(executionResult, results);
    }

    class SplitTreeItem {

        String[] tree;
        GradingSpecConfig specConfig;
    }

    /**
     * Finds all specs, describes and it
     *
     * @return a list with all grading items
     */
    private List<SplitTreeItem> splitTreeInSpecs() {
        List<GradingSpecConfig> specConfigs = this.gradingConfig.getSpecs();
        String[] tree = FileUtil.splitOnNewline(this.gradingUnitTestResults.getTree());
        List<SplitTreeItem> splitTree = new ArrayList<>();

        int index = 0;
        // Stops one line before the end because a spec line must be followed by its describe line.
        while (index < (tree.length - 1)) {
            // new spec
            String line = tree[index];
            String key = line.strip();
            GradingSpecConfig specConfig = null;
            for (GradingSpecConfig cfg : specConfigs) {
                if (cfg.getName().equals(key)) {
                    specConfig = cfg;
                }
            }
            if (specConfig == null) {
                // The first top-level line that names no configured spec ends parsing, so later
                // specs are ignored.
                break;
            }

            int specSpaces = calculateSpaces(line);
            index++;

            // find the describe
            line = tree[index];
            key = line.strip();
            // The line after a spec must equal the configured describe exactly, after trimming.
            if (!specConfig.getDescribe().equals(key)) {
                break;
            }

            int describeSpaces = calculateSpaces(line);
            if (describeSpaces < specSpaces) {
                break;
            }

            List<String> items = new LinkedList<>();
            // Collects every following line indented at least as deep as the describe, so the
            // describe's own siblings are included too.
            while (index < (tree.length - 1)) {
                index++;
                line = tree[index];

                int lineSpaces = calculateSpaces(line);
                if (lineSpaces < describeSpaces) {
                    // The line that ended the block is read again by the outer loop as the next
                    // spec candidate only if index is not advanced; here it was already consumed,
                    // so that line is skipped.
                    break;
                }
                items.add(line);
            }

            SplitTreeItem splitTreeItem = new SplitTreeItem();
            splitTreeItem.specConfig = specConfig;
            splitTreeItem.tree = items.toArray(new String[0]);
            splitTree.add(splitTreeItem);
        }
        return splitTree;
    }

    /**
     * Calculates the grades of all test cases in the split tree.
     * @param splitTree the spit tree
     * @return the calculated grads
     */
    private HashMap<String, SingleExercise> calculateGrads(List<SplitTreeItem> splitTree) {
        HashMap<String, SingleExercise> results = new HashMap<>();

        for (SplitTreeItem splitTreeItem : splitTree) {
            List<GradingTestCase> testCases = splitTreeItem.specConfig.getTestCases();
            String specName = splitTreeItem.specConfig.getName();
            String describeName = splitTreeItem.specConfig.getDescribe();

            String[] tree = splitTreeItem.tree;
            // The first line of a block fixes the test case indent; deeper lines are sub test
            // cases and shallower ones are ignored.
            int testCaseSpaces = -1;
            GradingTestCase actualTestCase = null;
            for (int i = 0; i < tree.length; i++) {
                String line = tree[i];

                // find the test cases and sub test cases
                if (testCaseSpaces == -1) {
                    testCaseSpaces = calculateSpaces(line);
                }

                String key = line.strip();
                if (testCaseSpaces == calculateSpaces(line)) {
                    // new test case
                    actualTestCase = findTestCaseByName(testCases, key);
                    if (actualTestCase == null) {
                        // Test cases absent from the config still group their sub test cases, but
                        // score 0 possible points.
                        actualTestCase = new GradingTestCase();
                        actualTestCase.setName(key);
                        actualTestCase.setPossible(0.0);
                    }
                } else if (testCaseSpaces < calculateSpaces(line)) {
                    // new subtest case
                    if (actualTestCase == null) {
                        throw new RuntimeException("The actual test case is not properly initialized");
                    }
                    // hspec marks a failed sub test case with a trailing "FAILED [n]"; the text
                    // before it is the name, so a name holding the word "failed" still passes.
                    Matcher failed = FAILED.matcher(key);
                    boolean isFailed = failed.find();
                    key = isFailed ? key.substring(0, failed.start()).strip() : key;
                    // Key for the result map, e.g. "Spec -> Desc -> case -> sub"; duplicate names
                    // overwrite earlier entries.
                    String exerciseName = specName + " -> " + describeName + " -> " + actualTestCase.getName() + " -> " + key;
                    GradingSubTestCase subTestCase = findTestCaseByName(actualTestCase.getChildren(), key);
                    SingleExercise exercise = new SingleExercise();
                    exercise.setName(exerciseName);
                    exercise.setPossible(subTestCase == null ? 0.0 : subTestCase.getPossible().doubleValue());
                    // A failed sub test case earns 0, a passed one earns all its possible points.
                    exercise.setActual(isFailed ? 0.0 : exercise.getPossible());
                    if (isFailed) {
                        exercise.setReason(findReasonByName(specName, describeName, actualTestCase.getName(), key));
                    }
                    results.put(exerciseName, exercise);
                }
            }
        }
        return results;
    }

    /**
     * Finds a item in the {@code list} by his {@code name}.
     * @param list a list of items with a name and a possible count
     * @param name the name of the search item
     * @return the findes item or {@code null}
     * @param <T> an extension of {@code GradingBaseTestCase}
     */
    private <T extends GradingBaseTestCase> T findTestCaseByName(List<T> list, String name) {
        if (name == null) {
            return null;
        }
        for (T item : list) {
            if (item.getName().equals(name)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Finds the reason in the hspec output.
     *
     * @param specName the name of the spec
     * @param describeName the name of the describe
     * @param testCaseName the name of the test case
     * @param subTestCaseName the name of the sub test case
     * @return the reason or {@code null}
     */
    private String findReasonByName(String specName, String describeName, String testCaseName, String subTestCaseName) {
        if (specName == null || describeName == null || testCaseName == null || subTestCaseName == null) {
            return null;
        }
        // Failed test entries are matched by containing the names joined with ", ", e.g. "Spec,
        // Desc, case, sub".
        String name = specName + ", " + describeName + ", " + testCaseName + ", " + subTestCaseName;
        for (String failedTests : gradingUnitTestResults.getFailedTests()) {
            if (failedTests.contains(name)) {
                return failedTests;
            }
        }
        return null;
    }

    /**
     * Calculates how much space is before the {@code str} starts.
     * @param str the string
     * @return how much spaces has there been
     */
    private int calculateSpaces(String str) {
        if (str == null) {
            return 0;
        }
        String striped = str.stripLeading();
        // Counts all leading whitespace characters, so a tab counts as one, like a space.
        return str.length() - striped.length();
    }
}
