package de.velsarex.sese.haven.core.importer;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;

import de.velsarex.sese.haven.core.logger.Logger;
import de.velsarex.sese.haven.core.model.CommandlineArgs;
import de.velsarex.sese.haven.core.model.config.Config;
import de.velsarex.sese.haven.core.zip.Unzipper;

import java.io.File;
import java.io.IOException;

/**
 * Imports the course config: the YAML file given with -c, overridden by the command line.
 */
public class ConfigImporter {
    private static final Logger logger = new Logger(ConfigImporter.class);

    private final CommandlineArgs cmdArgs;

    public ConfigImporter(CommandlineArgs cmdArgs) {
        this.cmdArgs = cmdArgs;
    }

    /**
     * Reads the config file, or starts from an empty config without one, then applies the command
     * line and passes the root values on to the sub configs. A config file that can't be read ends
     * the program with exit code 1.
     *
     * @return the config of this run.
     */
    public Config importConfig() {
        Config config = new Config();
        String configFilename = cmdArgs.getConfigFilename();
        if (configFilename != null && !configFilename.isBlank()) {
            try {
                // Replaces the empty config as a whole. The command line then overwrites the
                // values read from the file.
                config = new ObjectMapper(new YAMLFactory()).readValue(new File(configFilename), Config.class);
            } catch (IOException ioException) {
                logger.error("The config file " + configFilename + " can't be read: " + ioException.getMessage());
                System.exit(1);
            }
        }

        // The order matters: the command line is applied first, so applyValues passes the
        // overridden root values on to the sub configs.
        config.overrideWithCmdArgs(cmdArgs);
        config.applyValues();
        // A blank extract path, whether from the file or the command line, falls back to a
        // generated default.
        if (config.getZipExtractPath() == null || config.getZipExtractPath().isBlank()) {
            config.setZipExtractPath(Unzipper.generateDefaultDestinationPath());
        }
        return config;
    }
}
