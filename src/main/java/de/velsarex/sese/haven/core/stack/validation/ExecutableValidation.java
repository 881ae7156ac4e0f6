/*
 * Checks the executables section of the tree against a per-name table of expected settings.
 * isValid sets the message wording to executable/executables and hands the tree's executables map
 * and the table to the shared per-entry comparison in BaseSubValidation.
 */
package de.velsarex.sese.haven.core.stack.validation;

import de.velsarex.sese.haven.core.model.validation.ValidationResult;
import de.velsarex.sese.haven.core.model.validation.ValidationResultState;
import de.velsarex.sese.haven.core.stack.tree.PackageSubTree;
import de.velsarex.sese.haven.core.stack.tree.PackageYamlTree;
import de.velsarex.sese.haven.core.stack.validation.base.BaseSubValidation;
import de.velsarex.sese.haven.core.stack.validation.model.PackagePartValidationConfig;

import java.util.Map;

public class ExecutableValidation extends BaseSubValidation {

    /**
     * Keyed by executable name; a key absent here makes an executable of that name fail as not
     * allowed.
     */
    private final Map<String, PackagePartValidationConfig> shouldBeMap;

    public ExecutableValidation(PackageYamlTree packageYamlTree, Map<String, PackagePartValidationConfig> shouldBeMap) {
        super(packageYamlTree);
        this.name = "Executables: only allowed attributes";
        this.description = "The yaml has only allowed dependencies.";
        this.shouldBeMap = shouldBeMap;
    }

    @Override
    public ValidationResult isValid() {
        if (this.packageYamlTree == null) {
            return new ValidationResult(this.name, ValidationResultState.FAILURE, "Package tree is empty.");
        }

        Map<String, PackageSubTree> subTreeMap = this.packageYamlTree.getExecutables();
        // These words are set before the comparison runs, because BaseSubValidation reads them
        // while it builds its messages.
        this.subKindSingular = "executable";
        this.subKindPlural = "executables";

        return this.isValidPackageParts(subTreeMap, this.shouldBeMap);
    }

}
