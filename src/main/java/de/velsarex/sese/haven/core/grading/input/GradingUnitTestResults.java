package de.velsarex.sese.haven.core.grading.input;

import de.velsarex.sese.haven.core.util.FileUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The hspec tree and the failures, taken from the output of {@code stack test} on the grading
 * suite. Stack's own lines come first, then the suite's output: the tree is the block of lines that
 * ends at the blank line ahead of "Failures:" or "Finished in".
 */
public class GradingUnitTestResults {

    private static final String FAILURES = "Failures:";
    private static final String FINISHED = "Finished in";

    private final String tree;
    private final List<String> failedTests = new ArrayList<>();

    public GradingUnitTestResults(String output, String packageName, String componentName) {
        String[] lines = FileUtil.splitOnNewline(output);

        // Index of the first "Failures:" or "Finished in" line, or lines.length when there is
        // neither.
        int end = 0;
        while (end < lines.length && !lines[end].equals(FAILURES) && !lines[end].startsWith(FINISHED)) {
            end++;
        }
        // The tree runs from its first top-level line to the last line before the blank line.
        int last = end - 1;
        while (last >= 0 && lines[last].isBlank()) {
            last--;
        }
        // Walk up to the blank line above the tree. Reaching lines[0] ends the walk when there is
        // no blank line.
        int first = last;
        while (first > 0 && !lines[first - 1].isBlank()) {
            first--;
        }
        // There is no tree without a marker line, or when only blank lines come before it; in that
        // case first is -1.
        this.tree = end < lines.length && first >= 0 ? String.join("\n", Arrays.copyOfRange(lines, first, last + 1)) : "";

        // Each numbered failure of the Failures section, e.g. "  1) Grading.Lib.add adds zero",
        // with the lines under it up to the next blank line.
        boolean hasFailures = end < lines.length && lines[end].equals(FAILURES);
        StringBuilder failure = null;
        // Runs only when the marker is "Failures:". A failure is added only once a blank line
        // follows it.
        for (int i = end; hasFailures && i < lines.length; i++) {
            // A numbered line starts a new failure. Any open one it replaces is not added.
            if (lines[i].matches("\\s+\\d+\\) .*")) {
                failure = new StringBuilder(lines[i]);
            } else if (failure != null && !lines[i].isBlank()) {
                failure.append("\n").append(lines[i]);
            } else if (failure != null) {
                this.failedTests.add(failure.toString());
                failure = null;
            }
        }
    }

    public String getTree() {
        return tree;
    }

    public List<String> getFailedTests() {
        return failedTests;
    }
}
