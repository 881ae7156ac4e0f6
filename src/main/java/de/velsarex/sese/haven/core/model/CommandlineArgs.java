/*
 * Mutable holder for parsed command-line options, each read and written through a plain getter and
 * setter. It holds mode flags, two paths, a file name, a configuration file name, and verbose and
 * zip switches.
 */
package de.velsarex.sese.haven.core.model;

public class CommandlineArgs {

    /**
     * The mode flags are independent; nothing here stops several from being true at once or
     * requires any of them to be set.
     */
    private boolean compile = false;
    private boolean validate = false;
    private boolean test = false;
    private boolean help = false;

    /**
     * String options stay null until their setters are called, so callers must handle null for any
     * option left unset.
     */
    private String stackPath;

    private String path;
    private String filename;

    private String configFilename;

    private boolean verbose = false;

    /**
     * Has no initializer, yet as a primitive field it starts false like the other switches.
     */
    private boolean zipMode;

    public boolean isCompile() {
        return compile;
    }

    public void setCompile(boolean compile) {
        this.compile = compile;
    }

    public boolean isValidate() {
        return validate;
    }

    public void setValidate(boolean validate) {
        this.validate = validate;
    }

    public boolean isTest() {
        return test;
    }

    public void setTest(boolean test) {
        this.test = test;
    }

    public boolean isHelp() {
        return help;
    }

    public void setHelp(boolean help) {
        this.help = help;
    }

    public String getStackPath() {
        return stackPath;
    }

    public void setStackPath(String stackPath) {
        this.stackPath = stackPath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getConfigFilename() {
        return configFilename;
    }

    public void setConfigFilename(String configFilename) {
        this.configFilename = configFilename;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    public boolean isZipMode() {
        return zipMode;
    }

    public void setZipMode(boolean zipMode) {
        this.zipMode = zipMode;
    }
}
