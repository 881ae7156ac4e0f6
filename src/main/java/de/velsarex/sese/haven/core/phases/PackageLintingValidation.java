/*
 * Checks a parsed package YAML tree against the package validation settings held in the stack
 * config and logs the outcome. run takes the result list from runOneValidation and passes it, with
 * the verbose flag, to a ValidationLogger whose return value decides success. runOneValidation
 * appends six checks in a fixed order: name, root dependencies, library, executables, tests and
 * non-empty additional attributes. It returns null when the config, its stack config or its
 * package validation config is missing.
 */
package de.velsarex.sese.haven.core.phases;

import de.velsarex.sese.haven.core.logger.Logger;
import de.velsarex.sese.haven.core.logger.ValidationLogger;
import de.velsarex.sese.haven.core.model.config.Config;
import de.velsarex.sese.haven.core.model.config.StackConfig;
import de.velsarex.sese.haven.core.model.validation.ValidationResult;
import de.velsarex.sese.haven.core.stack.tree.PackageYamlTree;
import de.velsarex.sese.haven.core.stack.validation.AdditionalAttributesNotEmptyValidation;
import de.velsarex.sese.haven.core.stack.validation.ExecutableValidation;
import de.velsarex.sese.haven.core.stack.validation.LibraryValidation;
import de.velsarex.sese.haven.core.stack.validation.NameValidation;
import de.velsarex.sese.haven.core.stack.validation.RootDependenciesValidation;
import de.velsarex.sese.haven.core.stack.validation.TestsValidation;
import de.velsarex.sese.haven.core.stack.validation.model.PackagePartValidationConfig;
import de.velsarex.sese.haven.core.stack.validation.model.PackageValidationConfig;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Package Linting Validation.
 */
public class PackageLintingValidation extends BasePhaseJob{
    public static final String name = "PACKAGE VALIDATION";
    private static final Logger logger = new Logger(LintingValidation.class);
    /**
     * The parsed package YAML that every check reads; it is supplied by the caller and fixed for
     * the life of the phase.
     */
    private final PackageYamlTree packageYamlTree;

    public PackageLintingValidation(Config config, PackageYamlTree packageYamlTree) {
        super(config);
        this.packageYamlTree = packageYamlTree;
    }

    @Override
    public boolean run() {

        logger.info(name);

        List<ValidationResult> validationResultList = this.runOneValidation();
        // The logger is built without results or verbosity; the list and the flag are handed to
        // logValidationResult instead.
        ValidationLogger validationLogger = new ValidationLogger(null, false);
        boolean successful = validationLogger.logValidationResult(validationResultList, config.isVerbose());

        if( !successful )
            logger.error(name + " failed");
        return successful;
    }

    /**
     * Validates the package configuration.
     *
     * @return the result of all Validations in a list or null on undefined errors.
     */
    public List<ValidationResult> runOneValidation(){

        List<ValidationResult> validationResultList = new LinkedList<>();

        // Each missing level of configuration returns null at once rather than a partial list, so
        // no check runs without its expected values.
        if(this.config==null) return null;
        StackConfig stackConfig = this.config.getStack();

        if(stackConfig==null) return null;
        PackageValidationConfig packageValidationConfig = stackConfig.getPackageConfig();

        if(packageValidationConfig==null) return null;
        PackagePartValidationConfig libraryShouldBe = packageValidationConfig.getLibrary();
        List<PackagePartValidationConfig> execConfigs = packageValidationConfig.getExecutables();
        List<PackagePartValidationConfig> testConfigs = packageValidationConfig.getTests();

        // name-Validation:
        NameValidation nameValidation = new NameValidation(this.packageYamlTree, packageValidationConfig.getName());
        validationResultList.add(nameValidation.isValid());

        // root dependencies validation:
        RootDependenciesValidation rootDependenciesValidation = new RootDependenciesValidation(
                this.packageYamlTree, packageValidationConfig.getDependencies());
        validationResultList.add(rootDependenciesValidation.isValid());

        // library validation:
        LibraryValidation libraryValidation = new LibraryValidation(this.packageYamlTree, libraryShouldBe);
        validationResultList.add(libraryValidation.isValid());

        // executable validation:
        HashMap<String, PackagePartValidationConfig>  execMap = new HashMap<>();
        // Expected executables are keyed by name. If two share a name, the later put replaces the
        // earlier, so only the last one is checked.
        for(PackagePartValidationConfig exeShouldBe : execConfigs) execMap.put(exeShouldBe.getName(),exeShouldBe);
        ExecutableValidation executableValidation = new ExecutableValidation(this.packageYamlTree, execMap);
        validationResultList.add(executableValidation.isValid());

        // tests validation:
        HashMap<String, PackagePartValidationConfig>  testMap = new HashMap<>();
        // Test expectations are keyed by name the same way, with the last duplicate winning.
        for(PackagePartValidationConfig testShouldBe : testConfigs) testMap.put(testShouldBe.getName(), testShouldBe);
        TestsValidation testsValidation = new TestsValidation(this.packageYamlTree, testMap);
        validationResultList.add(testsValidation.isValid());

        // additional attribute validation:
        AdditionalAttributesNotEmptyValidation additionalAttributesNotEmptyValidation =
                new AdditionalAttributesNotEmptyValidation(this.packageYamlTree, true);
        validationResultList.add(additionalAttributesNotEmptyValidation.isValid());

        // When all configs are present, the list holds exactly six results, one per check, in the
        // order they were added.
        return validationResultList;
    }

}
