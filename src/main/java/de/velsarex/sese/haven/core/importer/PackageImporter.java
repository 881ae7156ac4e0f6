/*
 * Reads the Stack project's package.yaml with Jackson's YAML reader into a generic map, builds a
 * PackageYamlTree from it and returns the PackageConfig that the tree converts to. The file's
 * folder and name come from the stack section of the config when it sets them, else from the
 * config's own path and the default filename. importConfig must run before getPackageYamlTree,
 * which returns null until a read succeeds.
 */
package de.velsarex.sese.haven.core.importer;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;

import de.velsarex.sese.haven.core.logger.Logger;
import de.velsarex.sese.haven.core.model.config.Config;
import de.velsarex.sese.haven.core.model.config.StackConfig;
import de.velsarex.sese.haven.core.stack.config.PackageConfig;
import de.velsarex.sese.haven.core.stack.tree.PackageYamlTree;
import de.velsarex.sese.haven.core.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * Imports the package file (package.yaml) of the Stack project.
 */
public class PackageImporter {
    private static final Logger logger = new Logger(PackageImporter.class);
    private static final String DEFAULT_PACKAGE_FILE = "package.yaml";

    private final Config config;
    /**
     * Set only by importConfig after a successful parse, and exposed through getPackageYamlTree.
     */
    private PackageYamlTree packageYamlTree;

    public PackageImporter(Config config) {
        this.config = config;
    }

    /**
     * Reads the package file named by stack.package (default package.yaml) in stack.path, else in
     * the path of the config.
     *
     * @return the package config, or null when the file can't be read.
     */
    public PackageConfig importConfig() {
        StackConfig stackConfig = config.getStack();
        String path = config.getPath();
        // Each stack value overrides only when it is non-blank: a stack.path of "" still uses
        // config.getPath(), and a stack.package of "pkg.yaml" with no stack.path reads pkg.yaml in
        // config.getPath().
        String packageFile = DEFAULT_PACKAGE_FILE;
        if (stackConfig != null) {
            if (stackConfig.getPath() != null && !stackConfig.getPath().isBlank()) path = stackConfig.getPath();
            if (stackConfig.getPackage() != null && !stackConfig.getPackage().isBlank()) packageFile = stackConfig.getPackage();
        }

        File file = FileUtil.generateFile(path, packageFile);
        try {
            // The empty anonymous TypeReference carries the Map<String, Object> type, so Jackson
            // reads the YAML root as a generic map rather than as a bean.
            Map<String, Object> map = new ObjectMapper(new YAMLFactory()).readValue(file, new TypeReference<>() {});
            this.packageYamlTree = PackageYamlTree.fromMap(map);
        } catch (IOException ioException) {
            // Read errors and parse errors both arrive here as IOException; the caller gets null,
            // and packageYamlTree keeps whatever value it had before.
            logger.error("The package file " + file + " can't be read: " + ioException.getMessage());
            return null;
        }
        return this.packageYamlTree.toConfig();
    }

    public PackageYamlTree getPackageYamlTree() {
        return packageYamlTree;
    }
}
