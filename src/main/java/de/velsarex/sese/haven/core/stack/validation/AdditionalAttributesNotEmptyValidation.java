/*
 * Checks that the parsed package.yaml tree holds no keys that the tree collected as additional
 * attributes, and reports each such key as its own message. isValid starts from SUCCESS and passes
 * the root's map to setResult. When onSubTrees is true, it also passes the maps of the library,
 * every executable and every test entry. setResult can only move the shared result to FAILURE, so
 * one offending map anywhere fails the whole check. A null tree returns FAILURE before any map is
 * read.
 */
package de.velsarex.sese.haven.core.stack.validation;

import de.velsarex.sese.haven.core.model.validation.ValidationResult;
import de.velsarex.sese.haven.core.model.validation.ValidationResultState;
import de.velsarex.sese.haven.core.stack.tree.PackageSubTree;
import de.velsarex.sese.haven.core.stack.tree.PackageYamlTree;
import de.velsarex.sese.haven.core.stack.validation.base.BaseValidation;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AdditionalAttributesNotEmptyValidation extends BaseValidation {

    /**
     * When false, only root-level attributes are checked and the library, executables and tests
     * blocks are ignored.
     */
    private final boolean onSubTrees;

    public AdditionalAttributesNotEmptyValidation(PackageYamlTree packageYamlTree, boolean onSubTrees) {
        super(packageYamlTree);
        this.name = "No additional attributes";
        this.description = "The yaml should not have additional / not allowed attributes.";
        this.onSubTrees = onSubTrees;
    }

    @Override
    public ValidationResult isValid() {
        ValidationResult validationResult = new ValidationResult();
        validationResult.setName(this.name);

        if (this.packageYamlTree == null) {
            validationResult.setState(ValidationResultState.FAILURE);
            validationResult.addMessage("Package tree is empty.");
            return validationResult;
        } else {
            // We are good for the main part
            validationResult.setState(ValidationResultState.SUCCESS);
        }

        // A null parent selects the message form without an entry label, which is used for
        // top-level keys.
        this.setResult(this.packageYamlTree.getAdditionalAttributes(), validationResult, null);

        // Labels combine the entry key with its section, so an extra key "foo" under executable
        // "app" yields: The attribute "foo" is not allowed for entry app in executables in
        // package.yaml.
        if(this.onSubTrees) {
            if (this.packageYamlTree.getLibrary() != null) {
                this.setResult(this.packageYamlTree.getLibrary().getAdditionalAttributes(), validationResult, "library");
            }
            for(String key: this.packageYamlTree.getExecutables().keySet()) {
                PackageSubTree executable = this.packageYamlTree.getExecutables().get(key);
                this.setResult(executable.getAdditionalAttributes(), validationResult, key + " in executables");
            }
            for(String key: this.packageYamlTree.getTests().keySet()) {
                PackageSubTree test = this.packageYamlTree.getTests().get(key);
                this.setResult(test.getAdditionalAttributes(), validationResult, key + " in tests");
            }
        }

        return validationResult;
    }

    /**
     * Sets FAILURE and appends one message per key when the map is non-empty, and leaves the
     * result untouched when the map is empty. Messages follow the map's key iteration order.
     */
    private void setResult(Map<String, Object> map, ValidationResult validationResult, String parent) {
        boolean valid = map.isEmpty();

        if (!valid) {
            validationResult.setState(ValidationResultState.FAILURE);
            List<String> messages = new LinkedList<>();
            for (String attributeKey : map.keySet()) {
                if(parent!= null && !parent.isBlank()) {
                    messages.add("The attribute \"" + attributeKey + "\" is not allowed for entry " + parent+ " in package.yaml.");
                } else {
                    messages.add("The attribute \"" + attributeKey + "\" is not allowed in package.yaml.");
                }
            }
            messages.forEach(validationResult::addMessage);
        }
    }
}
