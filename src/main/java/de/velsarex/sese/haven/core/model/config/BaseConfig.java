package de.velsarex.sese.haven.core.model.config;

import de.velsarex.sese.haven.core.validation.config.ValidationConfig;

/**
 * The values shared by the root config and its sub configs: where the Haskell file lies and how it
 * is validated.
 */
public class BaseConfig {

    /**
     * Folder of the Haskell file. HaskellCodeImporter joins it with filename.
     */
    private String path;
    private String filename;
    /**
     * Starts empty, so that the default limits apply when a config sets none.
     */
    private ValidationConfig validation = new ValidationConfig();

    /**
     * Gets path.
     *
     * @return Value of path.
     */
    public String getPath() {
        return path;
    }

    /**
     * Sets new path.
     *
     * @param path New value of path.
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Gets filename.
     *
     * @return Value of filename.
     */
    public String getFilename() {
        return filename;
    }

    /**
     * Sets new filename.
     *
     * @param filename New value of filename.
     */
    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * Gets validation.
     *
     * @return Value of validation.
     */
    public ValidationConfig getValidation() {
        return validation;
    }

    /**
     * Sets new validation.
     *
     * @param validation New value of validation.
     */
    public void setValidation(ValidationConfig validation) {
        // Setting null removes the empty ValidationConfig, so the default limits no longer come
        // from this field.
        this.validation = validation;
    }
}
