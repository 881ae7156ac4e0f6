/*
 * Holds the fields of package.yaml as plain properties: scalar metadata, the root dependency and
 * ghc-options lists, a single library block, and maps of executable and test blocks keyed by
 * string. Only name and tests can be read back through getters; the other fields are write-only
 * here.
 */
package de.velsarex.sese.haven.core.stack.config;

import java.util.List;
import java.util.Map;

/**
 * The package.yaml of the submission as PackageYamlTree.toConfig converts it; the test phases read
 * its name and its tests.
 */
public class PackageConfig {

    private String name;
    private String version;
    private String description;
    private String copyright;
    private String author;
    private String maintainer;
    private List<String> dependencies;
    private List<String> ghcOptions;
    private PackagePart library;
    /**
     * Executables and tests are maps, so each block is looked up by its key; both stay null until
     * their setters are called.
     */
    private Map<String, PackagePart> executables;
    private Map<String, PackagePart> tests;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setMaintainer(String maintainer) {
        this.maintainer = maintainer;
    }

    public void setDependencies(List<String> dependencies) {
        this.dependencies = dependencies;
    }

    public void setGhcOptions(List<String> ghcOptions) {
        this.ghcOptions = ghcOptions;
    }

    public void setLibrary(PackagePart library) {
        this.library = library;
    }

    public void setExecutables(Map<String, PackagePart> executables) {
        this.executables = executables;
    }

    /**
     * Returns the stored map itself, not a copy, so changes made through it change this config.
     */
    public Map<String, PackagePart> getTests() {
        return tests;
    }

    public void setTests(Map<String, PackagePart> tests) {
        this.tests = tests;
    }
}
