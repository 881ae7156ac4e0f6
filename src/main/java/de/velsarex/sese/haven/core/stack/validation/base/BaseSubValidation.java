/*
 * Shared comparison logic for package parts such as the library, executables and tests. Subclasses
 * set subKindSingular and subKindPlural before they call in, because every message is built from
 * those two words. isValidPackagePart compares one part with its expected config.
 * isValidPackageParts walks a named map of parts, looks up each part's expected config by the same
 * key, and merges the per-entry results into one. The merged result keeps the first FAILURE it
 * reaches.
 */
package de.velsarex.sese.haven.core.stack.validation.base;

import de.velsarex.sese.haven.core.model.validation.ValidationResult;
import de.velsarex.sese.haven.core.model.validation.ValidationResultState;
import de.velsarex.sese.haven.core.stack.config.PackagePart;
import de.velsarex.sese.haven.core.stack.tree.PackageSubTree;
import de.velsarex.sese.haven.core.stack.tree.PackageYamlTree;
import de.velsarex.sese.haven.core.stack.validation.model.PackagePartValidationConfig;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class BaseSubValidation extends BaseValidation {
    /**
     * Defaults "sub"/"subs" appear in messages when a subclass does not set its own wording.
     */
    protected String subKindSingular;
    protected String subKindPlural;

    public BaseSubValidation(PackageYamlTree packageYamlTree) {
        super(packageYamlTree);
        this.subKindSingular = "sub";
        this.subKindPlural = "subs";
    }

    /**
     * Calls the keyed variant with a null key, so messages take their form without a key, as for
     * the single library block.
     */
    protected ValidationResult isValidPackagePart(PackagePart packagePart, PackagePartValidationConfig shouldBe) {
        return this.isValidPackagePart(packagePart,shouldBe,null);
    }


    protected ValidationResult isValidPackagePart(PackagePart packagePart, PackagePartValidationConfig shouldBe, String key) {
        ValidationResult validationResult = new ValidationResult(this.name);
        // No expected config means this part is not allowed at all. This is reported before a
        // missing part, so a null part together with a null config still reads as not allowed.
        if (shouldBe == null) {
            // Not allowed attribute for the validation
            validationResult.setState(ValidationResultState.FAILURE);
            if (key != null && !key.isBlank()) {
                validationResult.addMessage("You have a not allowed block in " + this.subKindSingular + " with name " + key + ".");
            } else {
                validationResult.addMessage("You have a not allowed block in " + this.subKindSingular + ".");
            }
            return validationResult;
        }
        if (packagePart == null) {
            // No defined package part
            validationResult.setState(ValidationResultState.FAILURE);
            if (key != null && !key.isBlank()) {
                validationResult.addMessage("The definition for " + key + " in " + this.subKindPlural + " is missing.");
            } else {
                validationResult.addMessage("The definition for " + this.subKindSingular + " is missing.");
            }
            return validationResult;
        }

        // From here on the result can only move from SUCCESS to FAILURE, and each failed rule adds
        // its own message.
        validationResult.setState(ValidationResultState.SUCCESS);
        validationResult.setMessages(new LinkedList<>());

        // The main is compared only when the config gives a non-blank value. Example: expected
        // "Main.hs" and actual "App.hs" for key "app" gives: The executables main of "app" should
        // be Main.hs.
        if (shouldBe.getMain() != null && !shouldBe.getMain().isBlank() && !packagePart.getMain().equals(shouldBe.getMain())) {
            validationResult.setState(ValidationResultState.FAILURE);
            if (key != null && !key.isBlank()) {
                validationResult.getMessages().add("The " +
                        this.subKindPlural + " main of \"" + key + "\" should be " + shouldBe.getMain() + ".");
            } else {
                validationResult.getMessages().add("The " +
                        this.subKindPlural + " main should be " + shouldBe.getMain() + ".");
            }
        }

        // Same rule as main. A null or blank expected source-dirs value switches this comparison
        // off.
        if (shouldBe.getSourceDirs() != null && !shouldBe.getSourceDirs().isBlank() && !packagePart.getSourceDirs().equals(shouldBe.getSourceDirs())) {
            validationResult.setState(ValidationResultState.FAILURE);
            if (key != null && !key.isBlank()) {
                validationResult.getMessages().add("The " +
                        this.subKindPlural + " source-dirs of \"" + key + "\" should be " + shouldBe.getSourceDirs() + ".");
            } else {
                validationResult.getMessages().add("The " +
                        this.subKindPlural + " source-dirs should be " + shouldBe.getSourceDirs() + ".");
            }
        }

        List<String> actualDependencies = packagePart.getDependencies();
        List<String> allowedDependencies = shouldBe.getDependencies();

        // If either list is null, the dependency rule is skipped. An empty but non-null allowed
        // list makes every actual dependency fail.
        if (allowedDependencies != null && actualDependencies != null) {
            for (String actualDependency : actualDependencies) {
                if (!allowedDependencies.contains(actualDependency)) {
                    validationResult.setState(ValidationResultState.FAILURE);
                    if (key != null && !key.isBlank()) {
                        validationResult.getMessages().add("The dependency \"" +
                                actualDependency + "\" is in \"" +
                                key + "\" (" +
                                this.subKindPlural + ") not allowed.");
                    } else {
                        validationResult.getMessages().add("The dependency \"" +
                                actualDependency + "\" is in " +
                                this.subKindPlural + " not allowed.");
                    }
                }
            }
        }

        return validationResult;
    }

    /**
     * The aggregate starts at SUCCESS. Each entry can only lower it, and messages from all failing
     * entries are joined in map iteration order.
     */
    protected ValidationResult isValidPackageParts(Map<String, PackageSubTree> subTreeMap, Map<String, PackagePartValidationConfig> shouldBeMap) {
        ValidationResult validationResult = new ValidationResult(this.name);
        validationResult.setMessages(new LinkedList<>());
        validationResult.setState(ValidationResultState.SUCCESS);

        // At least one entry is required. This test comes first, so an empty section together with
        // an empty config table reports "missing" and not "not allowed".
        if (subTreeMap.isEmpty()) {
            validationResult.setState(ValidationResultState.FAILURE);
            validationResult.addMessage("The definition for " + this.subKindPlural + " is missing.");
            return validationResult;
        }
        // An empty table means the section itself is forbidden, and no per-entry checks run.
        if (shouldBeMap.isEmpty()) {
            validationResult.setState(ValidationResultState.FAILURE);
            validationResult.addMessage("You have a not allowed definition of " + this.subKindPlural + ". Please remove " + this.subKindPlural + " block.");
            return validationResult;
        }

        for (String key : subTreeMap.keySet()) {
            // Blank or unknown names are reported, and the loop moves on, so the remaining entries
            // are still checked.
            if (key == null || key.isBlank()) {
                validationResult.setState(ValidationResultState.FAILURE);
                validationResult.getMessages().add("One entry of " + this.subKindPlural + " has an empty key.");
                continue;
            }
            if (!shouldBeMap.containsKey(key)) {
                validationResult.setState(ValidationResultState.FAILURE);
                validationResult.getMessages().add("A " + this.subKindSingular + " with name " + key + " is not in our list of allowed " + this.subKindPlural + ".");
                continue;
            }
            // Safe to read here because the containsKey test above has passed for the same key.
            PackagePart packagePart = subTreeMap.get(key).toConfig();
            PackagePartValidationConfig shouldBe = shouldBeMap.get(key);

            ValidationResult subResult = this.isValidPackagePart(packagePart, shouldBe, key);

            // Only failing or warning sub-results add messages. A SUCCESS entry leaves the
            // aggregate unchanged.
            if (subResult.getState().equals(ValidationResultState.FAILURE) ||
                    subResult.getState().equals(ValidationResultState.WARNING)) {
                // FAILURE is never lowered to WARNING. Example: a WARNING entry followed by a
                // FAILURE entry ends as FAILURE, and the reverse order also stays FAILURE.
                if (!validationResult.getState().equals(ValidationResultState.FAILURE)) {
                    validationResult.setState(subResult.getState());
                }
                validationResult.getMessages().addAll(subResult.getMessages());
            }
        }

        return validationResult;
    }

}
