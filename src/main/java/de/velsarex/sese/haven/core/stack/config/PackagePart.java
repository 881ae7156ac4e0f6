/*
 * Plain holder for one section of a package description: its main entry, source directories,
 * dependencies and compiler options. PackageSubTree.toConfig fills it. The setters store values as
 * given without checks, so a field stays null when the parsed section lacked that key.
 */
package de.velsarex.sese.haven.core.stack.config;

import de.velsarex.sese.haven.core.logger.Logger;

import java.util.List;

public class PackagePart {
    private static final Logger logger = new Logger(PackagePart.class);

    private String main;
    private String sourceDirs;
    private List<String> dependencies;
    private List<String> ghcOptions;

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

    public List<String> getGhcOptions() {
        return ghcOptions;
    }

    public void setGhcOptions(List<String> ghcOptions) {
        this.ghcOptions = ghcOptions;
    }
}
