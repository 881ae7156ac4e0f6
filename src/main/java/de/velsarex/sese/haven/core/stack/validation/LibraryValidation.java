/*
 * Compares the single library block of the tree against one expected configuration. The library
 * subtree is converted to a config when present, and then checked by
 * BaseSubValidation.isValidPackagePart. That method reports a missing block, a differing main or
 * source-dirs value, and dependencies outside the allowed list.
 */
package de.velsarex.sese.haven.core.stack.validation;

import de.velsarex.sese.haven.core.model.validation.ValidationResult;
import de.velsarex.sese.haven.core.model.validation.ValidationResultState;
import de.velsarex.sese.haven.core.stack.config.PackagePart;
import de.velsarex.sese.haven.core.stack.tree.PackageYamlTree;
import de.velsarex.sese.haven.core.stack.validation.base.BaseSubValidation;
import de.velsarex.sese.haven.core.stack.validation.model.PackagePartValidationConfig;

public class LibraryValidation extends BaseSubValidation {

    private final PackagePartValidationConfig shouldBe;

    public LibraryValidation(PackageYamlTree packageYamlTree, PackagePartValidationConfig shouldBe) {
        super(packageYamlTree);
        this.name = "Library: only allowed attributes";
        this.description = "The yaml has only allowed dependencies.";
        this.shouldBe = shouldBe;
    }

    @Override
    public ValidationResult isValid() {
        if (this.packageYamlTree == null) {
            return new ValidationResult(this.name, ValidationResultState.FAILURE, "Package tree is empty.");
        }

        // Stays null when the tree has no library, and isValidPackagePart then reports "The
        // definition for library is missing." unless shouldBe is also null.
        PackagePart packagePart = null;
        if (this.packageYamlTree.getLibrary() != null) {
            packagePart = this.packageYamlTree.getLibrary().toConfig();
        }

        this.subKindSingular = "library";
        // The plural is also "library", so messages built from it read "The library main should be
        // ..." instead of a plural form.
        this.subKindPlural = "library";

        ValidationResult validationResult = this.isValidPackagePart(packagePart, this.shouldBe);

        validationResult.setName(this.name);
        return validationResult;
    }
}
