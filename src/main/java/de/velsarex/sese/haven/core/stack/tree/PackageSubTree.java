/*
 * Mutable form of one package section parsed from a key-value map, such as a library, executable
 * or test entry. fromMap sorts the known keys into typed fields and keeps the rest in
 * additionalAttributes. toConfig then copies only the typed fields into a PackagePart.
 */
package de.velsarex.sese.haven.core.stack.tree;

import de.velsarex.sese.haven.core.stack.config.PackagePart;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageSubTree {
    private String main;
    private String sourceDirs;
    private List<String> dependencies;
    private List<String> ghcOptions;

    /**
     * Holds every key that fromMap does not recognise, with its raw value. It starts empty so
     * unknown keys can be added without a null check.
     */
    private Map<String, Object> additionalAttributes = new HashMap<>();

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

    public Map<String, Object> getAdditionalAttributes() {
        return additionalAttributes;
    }

    public void setAdditionalAttributes(Map<String, Object> additionalAttributes) {
        this.additionalAttributes = additionalAttributes;
    }

    /**
     * Values are cast unchecked. A non-string under "main" or "source-dirs" throws
     * ClassCastException, while list elements are not checked until they are read. A null map
     * throws NullPointerException. Example: {"main": "Spec.hs", "x": 1} sets main and puts "x"
     * into additionalAttributes.
     */
    public static PackageSubTree fromMap(Map<String, Object> map) {
        PackageSubTree packageSubTree = new PackageSubTree();

        for (String key : map.keySet()) {
            switch (key) {
                case "main" -> packageSubTree.setMain((String) map.get(key));
                case "source-dirs" -> packageSubTree.setSourceDirs((String) map.get(key));
                case "dependencies" -> packageSubTree.setDependencies((List<String>) map.get(key));
                case "ghc-options" -> packageSubTree.setGhcOptions((List<String>) map.get(key));
                default -> packageSubTree.getAdditionalAttributes().put(key, map.get(key));
            }
        }

        return packageSubTree;
    }

    /**
     * The lists are passed by reference, so the PackagePart and this tree share them.
     */
    public PackagePart toConfig() {
        PackagePart packagePart = new PackagePart();

        packagePart.setMain(getMain());
        packagePart.setSourceDirs(getSourceDirs());
        packagePart.setDependencies(getDependencies());
        packagePart.setGhcOptions(getGhcOptions());

        return packagePart;
    }
}
