package de.velsarex.sese.haven.core.importer;

import de.velsarex.sese.haven.core.logger.Logger;
import de.velsarex.sese.haven.core.model.CommandlineArgs;

/**
 * Parses the command line into CommandlineArgs, with the options and phases that Help lists.
 */
public class CmdArgsParser {
    private static final Logger logger = new Logger(CmdArgsParser.class);

    /**
     * Parses the arguments. The words compile, validate and test pick phases; "default", or no
     * phase at all, picks all three. An option without its value or an unknown word is reported
     * and sets help, so that the usage is shown.
     *
     * @param args the arguments of main.
     * @return the parsed arguments.
     */
    public static CommandlineArgs parse(String[] args) {
        CommandlineArgs cmdArgs = new CommandlineArgs();
        // Kept apart from the phase flags, so "default" picks all three phases even when it is
        // named together with a single phase.
        boolean allPhases = false;

        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            switch (arg) {
                case "-h", "--help" -> cmdArgs.setHelp(true);
                case "-v", "--verbose" -> cmdArgs.setVerbose(true);
                case "-z", "--zipOn" -> cmdArgs.setZipMode(true);
                // These options take the next argument as their value.
                case "-s", "--stack", "-p", "--path", "-c", "--config", "-f", "--file" -> {
                    if (i + 1 >= args.length) {
                        logger.error("The option " + arg + " needs a value.");
                        cmdArgs.setHelp(true);
                        // Leaves the switch only. The loop goes on with the next argument.
                        break;
                    }
                    // Consumes the value so it isn't read as an argument. For example, "-p proj"
                    // sets the path to proj.
                    String value = args[++i];
                    switch (arg) {
                        case "-s", "--stack" -> cmdArgs.setStackPath(value);
                        case "-p", "--path" -> cmdArgs.setPath(value);
                        case "-c", "--config" -> cmdArgs.setConfigFilename(value);
                        // Only -f and --file reach this branch.
                        default -> cmdArgs.setFilename(value);
                    }
                }
                case "compile" -> cmdArgs.setCompile(true);
                case "validate" -> cmdArgs.setValidate(true);
                case "test" -> cmdArgs.setTest(true);
                case "default" -> allPhases = true;
                default -> {
                    logger.error("Unknown argument: " + arg);
                    cmdArgs.setHelp(true);
                }
            }
        }

        // Naming no phase picks all three, so "-p proj" alone runs compile, validate and test.
        if (allPhases || !(cmdArgs.isCompile() || cmdArgs.isValidate() || cmdArgs.isTest())) {
            cmdArgs.setCompile(true);
            cmdArgs.setValidate(true);
            cmdArgs.setTest(true);
        }
        return cmdArgs;
    }
}
