/*
 * Describes one package block to compare against: a name, a main entry, source dirs held as one
 * string and a dependency list, each a plain property that stays null until set.
 */
package de.velsarex.sese.haven.core.stack.validation.model;

import java.util.List;

/**
 * The allowed form of one library, executable or test block; a null value allows anything.
 */
public class PackagePartValidationConfig {

    private String name;
    private String main;
    /**
     * A single String rather than a list, so one value describes the block's source directories.
     */
    private String sourceDirs;
    private List<String> dependencies;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMain() {
        return main;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public String getSourceDirs() {
        return sourceDirs;
    }

    public void setSourceDirs(String sourceDirs) {
        this.sourceDirs = sourceDirs;
    }

    public List<String> getDependencies() {
        return dependencies;
    }

    public void setDependencies(List<String> dependencies) {
        this.dependencies = dependencies;
    }
}
