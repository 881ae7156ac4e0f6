package de.velsarex.sese.haven.core.model.config;

import de.velsarex.sese.haven.core.execution.config.CompileConfig;
import de.velsarex.sese.haven.core.execution.config.TestConfig;
import de.velsarex.sese.haven.core.model.CommandlineArgs;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Root configuration. Values set here are copied into each SubConfig by applyValues, and its path
 * is rewritten into the stack, compile, test and sub configs by replacePath.
 */
public class Config extends BaseConfig{

    private boolean verbose;
    private boolean zipMode;
    private String zipExtractPath;
    private String stackPath;
    /**
     * The sub configurations, one per file to validate. When null or empty, the linting phase
     * validates this root config itself.
     */
    private SubConfig[] extended;
    private StackConfig stackConfig;
    private CompileConfig compileConfig;
    private TestConfig testConfig;


    /**
     * Gets verbose.
     *
     * @return Value of verbose.
     */
    public boolean isVerbose() {
        return verbose;
    }

    /**
     * Sets new verbose.
     *
     * @param verbose New value of verbose.
     */
    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }


    /**
     * Gets zipMode.
     *
     * @return Value of zipMode.
     */
    public boolean isZipMode() {
        return zipMode;
    }

    /**
     * Sets new zipMode.
     *
     * @param zipMode New value of zipMode.
     */
    public void setZipMode(boolean zipMode) {
        this.zipMode = zipMode;
    }

    /**
     * Gets zipExtractPath.
     *
     * @return Value of zipExtractPath.
     */
    public String getZipExtractPath() {
        return zipExtractPath;
    }

    /**
     * Sets new zipExtractPath.
     *
     * @param zipExtractPath New value of zipExtractPath.
     */
    public void setZipExtractPath(String zipExtractPath) {
        this.zipExtractPath = zipExtractPath;
    }


    /**
     * Gets stackPath.
     *
     * @return Value of stackPath.
     */
    public String getStackPath() {
        return stackPath;
    }

    /**
     * Sets new stackPath.
     *
     * @param stackPath New value of stackPath.
     */
    public void setStackPath(String stackPath) {
        this.stackPath = stackPath;
    }

    /**
     * Gets extended.
     *
     * @return Value of extended.
     */
    public SubConfig[] getExtended() {
        return extended;
    }

    /**
     * Sets new extended.
     *
     * @param extended New value of extended.
     */
    public void setExtended(SubConfig[] extended) {
        this.extended = extended;
    }

    /**
     * Gets stack.
     *
     * @return Value of stack.
     */
    public StackConfig getStack() {
        return stackConfig;
    }

    /**
     * Sets new stack.
     *
     * @param stackConfig New value of stack.
     */
    public void setStack(StackConfig stackConfig) {
        this.stackConfig = stackConfig;
    }

    /**
     * Gets compileConfig.
     *
     * @return Value of compileConfig.
     */
    public CompileConfig getCompile() {
        return compileConfig;
    }

    /**
     * Sets new compileConfig.
     *
     * @param compileConfig New value of compileConfig.
     */
    public void setCompile(CompileConfig compileConfig) {
        this.compileConfig = compileConfig;
    }

    /**
     * Gets testConfig.
     *
     * @return Value of testConfig.
     */
    public TestConfig getTest() {
        return testConfig;
    }

    /**
     * Sets new testConfig.
     *
     * @param testConfig New value of testConfig.
     */
    public void setTest(TestConfig testConfig) {
        this.testConfig = testConfig;
    }


    /**
     * Overrides the config values with the values of the commandline arguments.
     *
     * @param cmdArgs are the parsed commandline arguments.
     */
    public void overrideWithCmdArgs(CommandlineArgs cmdArgs){

        // Null or blank arguments are skipped, so values from the config file survive when the
        // option is absent.
        String path = cmdArgs.getPath();
        if(path!=null && !path.isBlank()){
            this.setPath(path);
        }

        String filename = cmdArgs.getFilename();
        if(filename!= null && !filename.isBlank()){
            this.setFilename(filename);
        }

        String stackPath =cmdArgs.getStackPath();
        if(stackPath !=null && !stackPath.isBlank()){
            this.setStackPath(stackPath);
        }

        // Only a true flag overrides, so a false command-line flag can never switch off verbose or
        // zip mode that the config file turned on.
        boolean verbose = cmdArgs.isVerbose();
        if(verbose){
            this.setVerbose(verbose);
        }

        boolean zipMode = cmdArgs.isZipMode();
        if(zipMode){
            this.setZipMode(zipMode);
        }

    }


    /**
     * Overrides the given values in the sub configs
     * with the given values in the base configuration
     */
    public void applyValues(){

        // Sub configs only take parent values they lack themselves. Run this after
        // overrideWithCmdArgs so command-line path and filename reach the subs too.
        if(this.extended!=null&&this.extended.length>0){
            for(SubConfig sub: this.extended){
                sub.applyParentValues(this);
            }
        }
    }


    /**
     * Replaces the path given in the configuration.
     * It replaces for every value in the sub-configurations the path, leading to the first folder,
     * before the filename.
     * Example:
     * C:\\Projects\\Haskell-Praktikum\\solution\\stack.yaml
     * C:\\Projects\\Haskell-Praktikum\\solution\\compile.yaml
     * would get replaced from
     * .\\solution
     * to
     * C:\\Projects\\Haskell-Praktikum
     *
     * @param newPath is the new base path.
     */
    public void replacePath(String newPath){

        // With a null or blank new path, nothing changes, not even the root path.
        if(newPath==null ||newPath.isBlank()) return;

        // Without a root path, "./" is treated as the prefix to replace.
        String oldPath = "./";
        if(this.getPath()!=null&& !this.getPath().isBlank()) oldPath = this.getPath();
        // Both paths are taken literally: the old one quoted as the pattern, the new one as the
        // replacement, so dots, brackets, backslashes and dollar signs keep their meaning as path.
        String oldPattern = Pattern.quote(oldPath);
        String replacement = Matcher.quoteReplacement(newPath);

        // The old path was captured above, because it is overwritten here.
        this.setPath(newPath);
        // Each path is rewritten only on its first match. For example, "./solution/stack.yaml"
        // with newPath "/work" becomes "/work/solution/stack.yaml".
        if(this.stackConfig!=null&&this.stackConfig.getPath()!=null&&!this.stackConfig.getPath().isBlank())
            this.stackConfig.setPath(this.stackConfig.getPath().replaceFirst(oldPattern, replacement));
        if(this.compileConfig!=null&&this.compileConfig.getPath()!=null&&!this.compileConfig.getPath().isBlank())
            this.compileConfig.setPath(this.compileConfig.getPath().replaceFirst(oldPattern, replacement));
        if(this.testConfig!=null&&this.testConfig.getPath()!=null&&!this.testConfig.getPath().isBlank())
            this.testConfig.setPath(this.testConfig.getPath().replaceFirst(oldPattern, replacement));

        // Replacing extended validation configurations that have a path value
        if(this.extended!=null && this.extended.length>0){
            for(SubConfig sub: this.extended){
                String subPath = sub.getPath();
                // A sub without a path takes the new root path, as applyValues gives it the root's.
                if(subPath==null||subPath.isBlank()) subPath = newPath;
                else if(subPath.startsWith(oldPath)) subPath = subPath.replaceFirst(oldPattern, replacement);
                sub.setPath(subPath);
            }
        }
    }

}
