/*
 * Prints a fixed usage text to standard output: the default goal, the compile, validate and test
 * phases, and the command-line options. It does not read the Config it is given.
 */
package de.velsarex.sese.haven.core.phases;

import de.velsarex.sese.haven.core.model.config.Config;

public class Help extends BasePhaseJob {

    public Help(Config config) {
        super(config);
    }

    @Override
    public boolean run() {
        System.out.println("SESE Haven");
        System.out.println("Usage: [options] [goals] [phases]");
        System.out.println();
        System.out.println("Goals:");
        System.out.println("  default            = compile + validate + test");
        System.out.println();
        System.out.println("Phases:");
        System.out.println("  compile            compiles your code");
        System.out.println("  validate           validates your code");
        System.out.println("  test               tests your code");
        System.out.println();
        System.out.println("Options: ");
        System.out.println("  -h, --help                  returns you this help");
        System.out.println("  -s [path], --stack [path]   path to your stack installation. Not needed if stack is in your PATH variable.");
        System.out.println("  -p [path], --path [path]    path to your project");
        System.out.println("  -c [file], --config [file]  filename of your config file");
        // The meaning of -f depends on -z: with zip mode on it names the zip file, otherwise the
        // Haskell source file.
        System.out.println("  -f [file], --file [file]    zip mode == false: filename of your Haskell file");
        System.out.println("                              zip mode == true : filename of your zip file");
        System.out.println("  -v, --verbose               verbose");
        System.out.println("  -z, --zipOn                 enables the zip file mode");
        // Returns true unconditionally, so showing help never counts as a failed phase.
        return true;
    }

}
