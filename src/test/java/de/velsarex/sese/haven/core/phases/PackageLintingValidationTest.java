/*
 * Tests PackageLintingValidation on copies of the example project whose package.yaml is edited as
 * text. PackageImporter.importConfig must run first, since the validation takes the parsed tree
 * from getPackageYamlTree. The results come back in a fixed order, so the tests index them:
 * position 1 holds dependencies, 2 the library, 4 the tests and 5 the allowed attributes. Without
 * a package.yaml, importConfig returns null.
 */
package de.velsarex.sese.haven.core.phases;

import de.velsarex.sese.haven.ExampleProject;
import de.velsarex.sese.haven.core.importer.PackageImporter;
import de.velsarex.sese.haven.core.model.config.Config;
import de.velsarex.sese.haven.core.model.validation.ValidationResult;
import de.velsarex.sese.haven.core.model.validation.ValidationResultState;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

class PackageLintingValidationTest {

    @Test
    void disallowedDependencyAndExtraAttributeFail() throws IOException {
        Path project = ExampleProject.copy();
        Path packageYaml = project.resolve("package.yaml");
        // Adds a containers dependency and a top-level license key after base, and an
        // other-modules key inside the executable entry.
        Files.writeString(packageYaml, Files.readString(packageYaml)
                .replace("  - base\n", "  - base\n  - containers\nlicense: MIT\n")
                .replace("    main: Main.hs\n", "    main: Main.hs\n    other-modules: []\n"));
        Config config = ExampleProject.config(project);
        PackageImporter packageImporter = new PackageImporter(config);
        packageImporter.importConfig();

        PackageLintingValidation validation = new PackageLintingValidation(config, packageImporter.getPackageYamlTree());
        List<ValidationResult> results = validation.runOneValidation();

        // Only the dependency and attribute checks fail; the other four pass.
        assertEquals(List.of(ValidationResultState.SUCCESS, ValidationResultState.FAILURE, ValidationResultState.SUCCESS,
                        ValidationResultState.SUCCESS, ValidationResultState.SUCCESS, ValidationResultState.FAILURE),
                results.stream().map(ValidationResult::getState).toList());
        assertEquals(List.of("The dependency containers is not allowed."), results.get(1).getMessages());
        // Top-level and nested keys get different messages, and the nested one names its entry and
        // section.
        assertEquals(List.of("The attribute \"license\" is not allowed in package.yaml.",
                        "The attribute \"other-modules\" is not allowed for entry example-exe in executables in package.yaml."),
                results.get(5).getMessages());
        assertFalse(validation.run());
    }

    @Test
    void missingLibraryAndTestsAreReportedAsMissing() throws IOException {
        Path project = ExampleProject.copy();
        Path packageYaml = project.resolve("package.yaml");
        String text = Files.readString(packageYaml);
        // Cuts the file before tests: and removes the library block, so both sections are absent.
        Files.writeString(packageYaml, text.substring(0, text.indexOf("tests:")).replace("library:\n  source-dirs: src\n", ""));
        Config config = ExampleProject.config(project);
        PackageImporter packageImporter = new PackageImporter(config);
        packageImporter.importConfig();

        List<ValidationResult> results = new PackageLintingValidation(config, packageImporter.getPackageYamlTree()).runOneValidation();

        assertEquals(List.of("The definition for library is missing."), results.get(2).getMessages());
        assertEquals(List.of("The definition for tests is missing."), results.get(4).getMessages());
        // Absent sections are reported only by their own checks, not as disallowed attributes.
        assertEquals(ValidationResultState.SUCCESS, results.get(5).getState());
    }

    @Test
    void unreadablePackageFileStopsTheRun() throws IOException {
        Path project = ExampleProject.copy();
        Files.delete(project.resolve("package.yaml"));

        // Without the file, importConfig returns null instead of throwing.
        assertNull(new PackageImporter(ExampleProject.config(project)).importConfig());
    }
}
