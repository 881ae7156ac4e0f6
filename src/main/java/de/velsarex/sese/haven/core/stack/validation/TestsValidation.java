/*
 * Checks the tests section of the tree against a per-name table of expected settings. isValid sets
 * the message wording to test/tests and delegates the comparison of every test entry to
 * BaseSubValidation.isValidPackageParts.
 */
package de.velsarex.sese.haven.core.stack.validation;

import de.velsarex.sese.haven.core.model.validation.ValidationResult;
import de.velsarex.sese.haven.core.model.validation.ValidationResultState;
import de.velsarex.sese.haven.core.stack.tree.PackageSubTree;
import de.velsarex.sese.haven.core.stack.tree.PackageYamlTree;
import de.velsarex.sese.haven.core.stack.validation.base.BaseSubValidation;
import de.velsarex.sese.haven.core.stack.validation.model.PackagePartValidationConfig;

import java.util.Map;

public class TestsValidation extends BaseSubValidation {

    /**
     * Keyed by test name. An empty table makes any tests block fail as not allowed.
     */
    private final Map<String, PackagePartValidationConfig> shouldBeMap;

    public TestsValidation(PackageYamlTree packageYamlTree, Map<String, PackagePartValidationConfig> shouldBeMap) {
        super(packageYamlTree);
        this.name = "Tests: only allowed attributes";
        this.description = "The yaml has only allowed dependencies.";
        this.shouldBeMap = shouldBeMap;
    }

    @Override
    public ValidationResult isValid() {
        if (this.packageYamlTree == null) {
            return new ValidationResult(this.name, ValidationResultState.FAILURE, "Package tree is empty.");
        }

        Map<String, PackageSubTree> subTreeMap = this.packageYamlTree.getTests();
        // These words are read by the base class while it builds its messages, so they must be set
        // before the delegation below.
        this.subKindSingular = "test";
        this.subKindPlural = "tests";

        return this.isValidPackageParts(subTreeMap, this.shouldBeMap);
    }

}
