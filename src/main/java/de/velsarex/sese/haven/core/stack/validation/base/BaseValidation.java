/*
 * Common base for package.yaml checks. It holds the tree under test and the name and description
 * that subclasses set in their constructors, and it declares isValid, which each check implements
 * to produce its ValidationResult.
 */
package de.velsarex.sese.haven.core.stack.validation.base;

import de.velsarex.sese.haven.core.model.validation.ValidationResult;
import de.velsarex.sese.haven.core.stack.tree.PackageYamlTree;

public abstract class BaseValidation {

    protected String name;
    protected String description;
    protected final PackageYamlTree packageYamlTree;

    public BaseValidation(PackageYamlTree packageYamlTree) {
        this.packageYamlTree = packageYamlTree;
    }

    public abstract ValidationResult isValid();

    public String getName() {
        return name;
    }
}
