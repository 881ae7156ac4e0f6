/*
 * Mutable model of a whole package description, read from a nested key-value map. fromMap fills
 * the top-level strings and lists, one library section, and name-keyed executables and tests. Each
 * section becomes a PackageSubTree, and unknown keys go to additionalAttributes. toConfig then
 * converts the tree into a PackageConfig, turning each section into a PackagePart.
 */
package de.velsarex.sese.haven.core.stack.tree;

import de.velsarex.sese.haven.core.stack.config.PackageConfig;
import de.velsarex.sese.haven.core.stack.config.PackagePart;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageYamlTree {
    private String name;
    private String version;
    private String description;
    private String copyright;
    private String author;
    private String maintainer;
    private List<String> dependencies;
    private List<String> ghcOptions;
    private PackageSubTree library;
    /**
     * Executables and tests start as empty maps so toConfig can iterate them when the source had
     * no such key. fromMap replaces a map wholesale when its key is present.
     */
    private Map<String, PackageSubTree> executables = new HashMap<>();
    private Map<String, PackageSubTree> tests = new HashMap<>();

    private Map<String, Object> additionalAttributes = new HashMap<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @SuppressWarnings("unchecked")
    public static PackageYamlTree fromMap(Map<String, Object> map) {
        PackageYamlTree packageYamlTree = new PackageYamlTree();

        for (String key : map.keySet()) {
            switch (key) {
                case "name" -> packageYamlTree.setName((String) map.get(key));
                case "version" -> packageYamlTree.setVersion((String) map.get(key));
                case "description" -> packageYamlTree.setDescription((String) map.get(key));
                case "copyright" -> packageYamlTree.setCopyright((String) map.get(key));
                case "author" -> packageYamlTree.setAuthor((String) map.get(key));
                case "maintainer" -> packageYamlTree.setMaintainer((String) map.get(key));
                case "dependencies" -> packageYamlTree.setDependencies((List<String>) map.get(key));
                case "ghc-options" -> packageYamlTree.setGhcOptions((List<String>) map.get(key));
                case "library" -> {
                    PackageSubTree library = PackageSubTree.fromMap((Map<String, Object>) map.get(key));
                    packageYamlTree.setLibrary(library);
                }
                case "executables" -> {
                    Map<String, PackageSubTree> executables = parsePackageSubTreeMap((Map<String, Object>) map.get(key));
                    packageYamlTree.setExecutables(executables);
                }
                // Example: {"tests": {"spec": {"main": "Spec.hs"}}} gives a tests map with key
                // "spec", whose subtree has main "Spec.hs".
                case "tests" -> {
                    Map<String, PackageSubTree> tests = parsePackageSubTreeMap((Map<String, Object>) map.get(key));
                    packageYamlTree.setTests(tests);
                }
                default -> packageYamlTree.getAdditionalAttributes().put(key, map.get(key));
            }
        }

        return packageYamlTree;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getMaintainer() {
        return maintainer;
    }

    public void setMaintainer(String maintainer) {
        this.maintainer = maintainer;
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

    public PackageSubTree getLibrary() {
        return library;
    }

    public void setLibrary(PackageSubTree library) {
        this.library = library;
    }

    public Map<String, PackageSubTree> getExecutables() {
        return executables;
    }

    public void setExecutables(Map<String, PackageSubTree> executables) {
        this.executables = executables;
    }

    public Map<String, PackageSubTree> getTests() {
        return tests;
    }

    public void setTests(Map<String, PackageSubTree> tests) {
        this.tests = tests;
    }

    public Map<String, Object> getAdditionalAttributes() {
        return additionalAttributes;
    }

    public void setAdditionalAttributes(Map<String, Object> additionalAttributes) {
        this.additionalAttributes = additionalAttributes;
    }

    /**
     * A package file without a library gives none, and one without executables or tests gives empty
     * maps. Additional attributes are dropped.
     */
    public PackageConfig toConfig() {
        PackageConfig packageConfig = new PackageConfig();

        packageConfig.setName(getName());
        packageConfig.setVersion(getVersion());
        packageConfig.setDescription(getDescription());
        packageConfig.setCopyright(getCopyright());
        packageConfig.setAuthor(getAuthor());
        packageConfig.setMaintainer(getMaintainer());
        // The top-level lists are passed by reference and shared with the PackageConfig; sections
        // are converted into new PackagePart objects.
        packageConfig.setDependencies(getDependencies());
        packageConfig.setGhcOptions(getGhcOptions());
        packageConfig.setLibrary(getLibrary() == null ? null : getLibrary().toConfig());

        Map<String, PackagePart> executables = new HashMap<>();
        // Each entry is converted on its own and keeps its key. A null map or a null entry set
        // through setExecutables or setTests throws NullPointerException in these loops.
        for (String key : getExecutables().keySet()) {
            PackagePart exec = getExecutables().get(key).toConfig();
            executables.put(key, exec);
        }
        packageConfig.setExecutables(executables);

        Map<String, PackagePart> tests = new HashMap<>();
        for (String key : getTests().keySet()) {
            PackagePart test = getTests().get(key).toConfig();
            tests.put(key, test);
        }
        packageConfig.setTests(tests);

        return packageConfig;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, PackageSubTree> parsePackageSubTreeMap(Map<String, Object> map) {
        Map<String, PackageSubTree> packageSubTreeMap = new HashMap<>(map.size());

        for (String key : map.keySet()) {
            PackageSubTree subTree = PackageSubTree.fromMap((Map<String, Object>) map.get(key));
            packageSubTreeMap.put(key, subTree);
        }

        return packageSubTreeMap;
    }
}
