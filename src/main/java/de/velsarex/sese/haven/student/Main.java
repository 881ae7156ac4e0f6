/*
 * Runs the command-line pipeline: it parses the arguments, then either prints help or imports the
 * config and drives a sequence of phases. In zip mode the archive is validated and extracted, and
 * the config is pointed at the extraction directory before package.yaml is imported. The
 * validation, compilation and test phases then run only when their flags are set, in that fixed
 * order. A single continueBool carries success through the chain, so the first step that fails
 * skips every step after it.
 */
package de.velsarex.sese.haven.student;

import de.velsarex.sese.haven.core.importer.CmdArgsParser;
import de.velsarex.sese.haven.core.importer.ConfigImporter;
import de.velsarex.sese.haven.core.importer.PackageImporter;
import de.velsarex.sese.haven.core.model.CommandlineArgs;
import de.velsarex.sese.haven.core.model.config.Config;
import de.velsarex.sese.haven.core.phases.Compile;
import de.velsarex.sese.haven.core.phases.GradingUnitTest;
import de.velsarex.sese.haven.core.phases.Help;
import de.velsarex.sese.haven.core.phases.LintingValidation;
import de.velsarex.sese.haven.core.phases.PackageLintingValidation;
import de.velsarex.sese.haven.core.phases.UserUnitTest;
import de.velsarex.sese.haven.core.phases.ValidationUnitTest;
import de.velsarex.sese.haven.core.phases.ZipFileValidation;
import de.velsarex.sese.haven.core.stack.config.PackageConfig;
import de.velsarex.sese.haven.core.stack.tree.PackageYamlTree;
import de.velsarex.sese.haven.core.util.Colorize;
import de.velsarex.sese.haven.core.zip.Unzipper;

import java.io.IOException;

public class Main {
    public static void main(String[] args) {
        CommandlineArgs cmdArgs = CmdArgsParser.parse(args);
        ConfigImporter configImporter = new ConfigImporter(cmdArgs);

        if (cmdArgs.isHelp()) {
            // Help is passed null because no config has been imported on this branch.
            Help help = new Help(null);
            help.run();
        } else {
            boolean continueBool = true;
            Config config = configImporter.importConfig();

            if (config.isZipMode()) {
                // Zip file validation
                ZipFileValidation zipFileValidation = new ZipFileValidation(config);
                // A failed zip check leaves continueBool false, which skips extraction, the
                // package import and every later phase.
                continueBool = zipFileValidation.run();
                if (continueBool) {
                    try {
                        // unzip file and set path for package importer
                        Unzipper unzipper = new Unzipper(config.getFilename(), config.getZipExtractPath());
                        continueBool = unzipper.unzip();
                        // After extraction the config drops the zip filename and points its path
                        // at the extraction directory, so the package import and later phases read
                        // the extracted files. This also runs when unzip() returned false, but
                        // continueBool then blocks those phases.
                        config.setFilename(null);
                        config.replacePath(config.getZipExtractPath());
                    } catch (IOException ioException) {
                        // An extraction error is printed and sets continueBool to false instead of
                        // ending the program.
                        ioException.printStackTrace();
                        continueBool = false;
                    }
                }
            }
            // Both stay null when an earlier step failed. The phases that use them run only while
            // continueBool is true, which means the import has run and returned a non-null
            // packageConfig.
            PackageConfig packageConfig = null;
            PackageYamlTree packageYamlTree = null;
            if (continueBool) {
                // importing package.yaml
                PackageImporter packageImporter = new PackageImporter(config);
                packageConfig = packageImporter.importConfig();
                if (packageConfig == null) {
                    continueBool = false;
                }
                // The tree is taken from the importer even when packageConfig is null. It is used
                // only by PackageLintingValidation below.
                packageYamlTree = packageImporter.getPackageYamlTree();
            }

            if (cmdArgs.isValidate() && continueBool) {
                // file validation
                LintingValidation lintingValidation = new LintingValidation(config);
                continueBool = lintingValidation.run();
                // package validation
                if (continueBool) {
                    PackageLintingValidation packageLintingValidation = new PackageLintingValidation(config, packageYamlTree);
                    continueBool = packageLintingValidation.run();
                }
                // haven unit testing
                if (continueBool) {
                    ValidationUnitTest validationUnitTest = new ValidationUnitTest(config, packageConfig);
                    continueBool = validationUnitTest.run();
                }
            }

            if (cmdArgs.isCompile() && continueBool) {
                // Compilation runs after any requested validation and is skipped if anything
                // before it failed.
                Compile compile = new Compile(config);
                continueBool = compile.run();
            }
            if (cmdArgs.isTest() && continueBool) {
                // Grading tests run first, and user tests run only if the grading tests pass.
                GradingUnitTest gradingUnitTest = new GradingUnitTest(config, packageConfig);
                continueBool = gradingUnitTest.run();
                if (continueBool) {
                    UserUnitTest userUnitTest = new UserUnitTest(config, packageConfig);
                    continueBool = userUnitTest.run();
                }
            }

            // The submit verdict is printed only in a validate run without tests; continueBool
            // then reflects zip checks, import, validation and, if requested, compilation. Green
            // goes to stdout and red goes to stderr.
            if (!cmdArgs.isTest() && cmdArgs.isValidate()) {
                if(continueBool) {
                    System.out.println("==============================================================================================");
                    System.out.println(Colorize.colorize(Colorize.GREEN_FG, "You can submit your zip file. No Problems detected."));
                    System.out.println("==============================================================================================");
                }else{
                    System.err.println("==============================================================================================");
                    System.err.println(Colorize.colorize(Colorize.RED_FG, "You can't submit your zip file. Problems detected."));
                    System.err.println("==============================================================================================");
                }
            }


        }

    }
}
