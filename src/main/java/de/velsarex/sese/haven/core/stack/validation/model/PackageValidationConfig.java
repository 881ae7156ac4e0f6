/*
 * Groups the rules for a whole package.yaml: a name, root dependencies, one library rule and lists
 * of executable and test rules, each built from PackagePartValidationConfig. Executables and tests
 * are lists here, whereas PackageConfig holds them in maps keyed by string, so any check must pair
 * each rule with a map entry itself.
 */
package de.velsarex.sese.haven.core.stack.validation.model;

import java.util.List;

/**
 * The allowed layout of package.yaml: its name, its root dependencies, the library, the
 * executables and the tests.
 */
public class PackageValidationConfig {

    private String name;
    private List<String> dependencies;
    /**
     * A single rule, matching the single library block that PackageConfig holds.
     */
    private PackagePartValidationConfig library;
    private List<PackagePartValidationConfig> executables;
    private List<PackagePartValidationConfig> tests;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getDependencies() {
        return dependencies;
    }

    public void setDependencies(List<String> dependencies) {
        this.dependencies = dependencies;
    }

    public PackagePartValidationConfig getLibrary() {
        return library;
    }

    public void setLibrary(PackagePartValidationConfig library) {
        this.library = library;
    }

    public List<PackagePartValidationConfig> getExecutables() {
        return executables;
    }

    public void setExecutables(List<PackagePartValidationConfig> executables) {
        this.executables = executables;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this config.
     */
    public List<PackagePartValidationConfig> getTests() {
        return tests;
    }

    public void setTests(List<PackagePartValidationConfig> tests) {
        this.tests = tests;
    }
}
