package de.velsarex.sese.haven.core.model.config;

import de.velsarex.sese.haven.core.stack.validation.model.PackageValidationConfig;

/**
 * Stack configuration.
 *
 */
public class StackConfig {

    private String path;
    /**
     * The one field behind both the package and packageFile accessors, so both names read and
     * write the same value.
     */
    private String packageFile;
    private PackageValidationConfig packageConfig;
    /**
     * The one field behind both the stack and stackFile accessors.
     */
    private String stackFile;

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
     *
     * Gets package.
     *
     * @return Value of package.
     */
    public String getPackage() {
        return packageFile;
    }

    /**
     * Sets new package.
     *
     * @param packageFile New value of package.
     */
    public void setPackage(String packageFile) {
        this.packageFile = packageFile;
    }

    /**
     * Gets packageFile.
     *
     * @return Value of packageFile.
     */
    public String getPackageFile() {
        return packageFile;
    }

    /**
     * Sets new packageFile.
     *
     * @param packageFile New value of packageFile.
     */
    public void setPackageFile(String packageFile) {
        this.packageFile = packageFile;
    }


    /**
     * Gets packageConfig.
     *
     * @return Value of packageConfig.
     */
    public PackageValidationConfig getPackageConfig() {
        return packageConfig;
    }

    /**
     * Sets new packageConfig.
     *
     * @param packageConfig New value of packageConfig.
     */
    public void setPackageConfig(PackageValidationConfig packageConfig) {
        this.packageConfig = packageConfig;
    }


    /**
     * Gets stackFile.
     *
     * @return Value of stackFile.
     */
    public String getStackFile() {
        return stackFile;
    }

    /**
     * Sets new stackFile.
     *
     * @param stackFile New value of stackFile.
     */
    public void setStackFile(String stackFile) {
        this.stackFile = stackFile;
    }


    /**
     * Gets stack.
     *
     * @return Value of stack.
     */
    public String getStack() {
        return stackFile;
    }

    /**
     * Sets new stack.
     *
     * @param stackFile New value of stack.
     */
    public void setStack(String stackFile) {
        this.stackFile = stackFile;
    }
}
