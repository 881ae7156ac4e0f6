/*
 * Mutable holder of validation limits: maximum file size, line length and line count, plus the
 * name rules for modules and imports. Fields start as null or zero until the setters fill them,
 * and each setter stores its value as given, without checks.
 */
package de.velsarex.sese.haven.core.validation.config;

import de.velsarex.sese.haven.core.model.FileSize;

public class ValidationConfig {
    private FileSize maxFileSize;

    private int maxLineLength;
    private int maxAmountOfLines;

    private NameConfig moduleNameConfig;
    private NameConfig importNameConfig;

    public FileSize getMaxFileSize() {
        return maxFileSize;
    }

    public void setMaxFileSize(FileSize maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public int getMaxLineLength() {
        return maxLineLength;
    }

    public void setMaxLineLength(int maxLineLength) {
        this.maxLineLength = maxLineLength;
    }

    public int getMaxAmountOfLines() {
        return maxAmountOfLines;
    }

    public void setMaxAmountOfLines(int maxAmountOfLines) {
        this.maxAmountOfLines = maxAmountOfLines;
    }

    /**
     * getModule and setModule read and write moduleNameConfig, so the property name is module, not
     * moduleNameConfig; the import pair works the same way.
     */
    public NameConfig getModule() {
        return moduleNameConfig;
    }

    public void setModule(NameConfig moduleNameConfig) {
        this.moduleNameConfig = moduleNameConfig;
    }

    public NameConfig getImport() {
        return importNameConfig;
    }

    public void setImport(NameConfig importNameConfig) {
        this.importNameConfig = importNameConfig;
    }
}
