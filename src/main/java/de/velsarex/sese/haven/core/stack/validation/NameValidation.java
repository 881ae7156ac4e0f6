/*
 * Compares the name in package.yaml against an expected original package name. A null tree fails,
 * a missing or blank expected name yields NOT_RUN, and otherwise the result is SUCCESS or FAILURE
 * depending on whether the two names match.
 */
package de.velsarex.sese.haven.core.stack.validation;

import de.velsarex.sese.haven.core.model.validation.ValidationResult;
import de.velsarex.sese.haven.core.model.validation.ValidationResultState;
import de.velsarex.sese.haven.core.stack.tree.PackageYamlTree;
import de.velsarex.sese.haven.core.stack.validation.base.BaseValidation;

public class NameValidation extends BaseValidation {

    private final String originalPackageName;

    public NameValidation(PackageYamlTree packageYamlTree, String originalPackageName) {
        super(packageYamlTree);
        this.name = "Package Name";
        this.description = "The package name is the original package name.";
        this.originalPackageName = originalPackageName;
    }

    @Override
    public ValidationResult isValid() {
        if (this.packageYamlTree == null) {
            return new ValidationResult(this.name, ValidationResultState.FAILURE, "Package tree is empty.");
        }

        // With no reference name nothing can be compared, so the check is marked as skipped and
        // not as failed.
        if (this.originalPackageName == null || this.originalPackageName.isBlank()) {
            return new ValidationResult(this.name, ValidationResultState.NOT_RUN);
        }

        // String.equals is exact and case-sensitive, so "Foo" and "foo" do not match. A mismatch
        // returns FAILURE without any message.
        if (this.packageYamlTree.getName().equals(this.originalPackageName)) {
            return new ValidationResult(this.name, ValidationResultState.SUCCESS);
        }

        return new ValidationResult(this.name, ValidationResultState.FAILURE);
    }
}
