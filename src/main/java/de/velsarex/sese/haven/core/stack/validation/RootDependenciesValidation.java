/*
 * Checks the top-level dependency list of package.yaml against a list of allowed entries. Each
 * dependency that is not found in the allowed list turns the result to FAILURE and adds a message
 * naming it. A null tree fails at once.
 */
package de.velsarex.sese.haven.core.stack.validation;

import de.velsarex.sese.haven.core.model.validation.ValidationResult;
import de.velsarex.sese.haven.core.model.validation.ValidationResultState;
import de.velsarex.sese.haven.core.stack.tree.PackageYamlTree;
import de.velsarex.sese.haven.core.stack.validation.base.BaseValidation;

import java.util.LinkedList;
import java.util.List;

public class RootDependenciesValidation extends BaseValidation {

    /**
     * Matched with List.contains, that is whole-string equality, so an entry must appear in
     * exactly the same spelling as in the yaml.
     */
    private final List<String> allowedDependencies;

    public RootDependenciesValidation(PackageYamlTree packageYamlTree, List<String> allowedDependencies) {
        super(packageYamlTree);
        this.name = "Ony allowed dependencies";
        this.description = "The yaml has only allowed dependencies.";
        this.allowedDependencies = allowedDependencies;
    }

    @Override
    public ValidationResult isValid() {
        if (this.packageYamlTree == null) {
            return new ValidationResult(this.name, ValidationResultState.FAILURE, "Package tree is empty.");
        }

        List<String> actualDependencies = packageYamlTree.getDependencies();
        List<String> allowedDependencies = this.allowedDependencies;

        ValidationResult validationResult = new ValidationResult();
        validationResult.setName(this.name);
        validationResult.setState(ValidationResultState.SUCCESS);
        // The message list starts empty, so a passing result carries an empty list.
        validationResult.setMessages(new LinkedList<>());

        // Example: actual [base, text] with allowed [base] gives FAILURE and one message for text.
        // A dependency listed twice in the yaml is reported twice.
        for (String actualDependency : actualDependencies) {
            if (!allowedDependencies.contains(actualDependency)) {
                validationResult.setState(ValidationResultState.FAILURE);
                validationResult.addMessage("The dependency " + actualDependency + " is not allowed.");
            }
        }
        return validationResult;
    }
}
