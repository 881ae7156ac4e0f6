/*
 * Checks how hspec output becomes points for each sub test case. The first test runs the
 * GradingUnitTest phase on a project with one broken function and reads the grades from the
 * GradingRepository singleton. The second feeds hand-written hspec output straight into
 * ImplementationGrading, so no build runs.
 */
package de.velsarex.sese.haven.core.phases;

import de.velsarex.sese.haven.ExampleProject;
import de.velsarex.sese.haven.core.execution.result.ExecutionResult;
import de.velsarex.sese.haven.core.grading.GradingRepository;
import de.velsarex.sese.haven.core.grading.ImplementationGrading;
import de.velsarex.sese.haven.core.grading.config.GradingConfig;
import de.velsarex.sese.haven.core.grading.grades.SingleExercise;
import de.velsarex.sese.haven.core.grading.input.GradingUnitTestResults;
import de.velsarex.sese.haven.core.importer.PackageImporter;
import de.velsarex.sese.haven.core.model.config.Config;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class GradingUnitTestTest {

    @Test
    void gradesEachSubTestCaseOfTheHspecTree() throws IOException {
        Path project = ExampleProject.copy();
        Path lib = project.resolve("src/Lib.hs");
        // add now fails for a zero, so "adds zero" fails while the other sub test cases pass.
        Files.writeString(lib, Files.readString(lib).replace("add x y =", "add x 0 = x + 1\nadd x y ="));
        Config config = ExampleProject.config(project, "test");

        // A single failing case makes the whole phase report failure.
        assertFalse(new GradingUnitTest(config, new PackageImporter(config).importConfig()).run());

        Map<String, SingleExercise> exercises = GradingRepository.getRepository().getImplementationGradingResults().getExercises();
        // Each key joins the names of the tree levels with ->, and each leaf carries its own
        // points.
        assertEquals(3, exercises.size());
        assertEquals(1.0, exercises.get("Grading -> Lib -> add -> adds two positives").getActual());
        SingleExercise failed = exercises.get("Grading -> Lib -> add -> adds zero");
        assertEquals(1.0, failed.getPossible());
        assertEquals(0.0, failed.getActual());
        assertEquals(1.0, exercises.get("Grading -> Lib -> double -> doubles a positive").getActual());
    }

    @Test
    void passingSubTestCaseWhoseNameHoldsFailedEarnsItsPoints() {
        GradingConfig grading = ExampleProject.config(Path.of(".")).getTest().getGradation();
        // Renames a configured sub test case so that its name contains the word failed.
        grading.getSpecs().get(0).getTestCases().get(0).getChildren().get(1).setName("adds zero to a failed sum");
        // The output lists the renamed case without a failure mark; points must come from the tree
        // and not from the word failed in a name.
        String output = "Grading\n  Lib\n    add\n      adds zero to a failed sum\n\nFinished in 0.0001 seconds\n";

        // An exit code of 0 goes with output in which nothing fails.
        Map<String, SingleExercise> exercises = new ImplementationGrading(new ExecutionResult(0),
                new GradingUnitTestResults(output, "example", "grading"), grading).calculateGrads().getExercises();

        assertEquals(1.0, exercises.get("Grading -> Lib -> add -> adds zero to a failed sum").getActual());
    }
}
