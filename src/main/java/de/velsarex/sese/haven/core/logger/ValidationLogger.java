/*
 * Prints validation results to standard output as one coloured header line per result, with its
 * messages indented below, followed by a summary. The list-based logValidationResult prints each
 * result and tallies it by state. It then picks the detailed or the short summary by the verbose
 * flag and returns true only when no result failed. NOT_RUN results print nothing but still count
 * toward the total.
 */
package de.velsarex.sese.haven.core.logger;

import de.velsarex.sese.haven.core.model.validation.ValidationResult;
import de.velsarex.sese.haven.core.util.Colorize;

import java.util.List;

public class ValidationLogger {

    /**
     * Results and verbosity given to the constructor; only the no-argument logValidationResult
     * uses them.
     */
    private final List<? extends ValidationResult> validatorResults;
    private final boolean verbose;

    public static final String INFO = "INFO";
    public static final String WARN = "WARN";
    public static final String ERROR = "ERROR";

    // Indentation level (4 spaces)
    private static final String BEFORE_MESSAGE = "    ";

    public ValidationLogger(List<? extends ValidationResult> validatorResults) {
        this(validatorResults, false);
    }

    public ValidationLogger(List<? extends ValidationResult> validatorResults, boolean verbose) {
        this.validatorResults = validatorResults;
        this.verbose = verbose;
    }

    public boolean logValidationResult() {
        return logValidationResult(validatorResults, verbose);
    }

    /**
     * An empty list prints "0 of 0 were successful." in short mode and returns true. In short mode
     * warnings count as successes: 3 successes, 1 warning, 1 failure and 1 not run give "4 of 6
     * were successful." followed by one red failure line.
     */
    public boolean logValidationResult(List<? extends ValidationResult> validationResultList, boolean verbose) {
        int successful = 0;
        int warning = 0;
        int failed = 0;
        int notRun = 0;
        int total = 0;
        for (ValidationResult validationResult : validationResultList) {
            logValidationResult(validationResult);
            switch (validationResult.getState()) {
                case SUCCESS -> {
                    successful++;
                    total++;
                }
                case WARNING -> {
                    warning++;
                    total++;
                }
                case FAILURE -> {
                    failed++;
                    total++;
                }
                case NOT_RUN -> {
                    notRun++;
                    total++;
                }
            }
        }
        if (verbose) {
            logStatistics(successful, warning, failed, notRun, total);
        } else {
            logStatistics(successful+warning, failed, total);
        }
        return failed == 0;
    }

    /**
     * Builds a header of a space, a state symbol such as a check mark, a space and the name, all
     * in the state's colour. Each message then follows after a coloured prefix such as "    [WARN]
     * ", while the message text itself stays uncoloured.
     */
    public void logValidationResult(ValidationResult validatorResult) {
        String logLevel = "";
        short fgColor = Colorize.DEFAULT_FG;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(" ");
        switch (validatorResult.getState()) {
            case SUCCESS -> {
                stringBuilder.append("\u2713");
                logLevel = ValidationLogger.INFO;
                fgColor = Colorize.GREEN_FG;
            }
            case WARNING -> {
                stringBuilder.append("\u25ef");
                logLevel = ValidationLogger.WARN;
                fgColor = Colorize.YELLOW_FG;
            }
            case FAILURE -> {
                stringBuilder.append("\u2718");
                logLevel = ValidationLogger.ERROR;
                fgColor = Colorize.RED_FG;
            }
            case NOT_RUN -> {
                // Returns before anything is printed, so a not-run result shows neither its name
                // nor its messages.
                return;
            }
        }
        stringBuilder.append(" ");
        stringBuilder.append(validatorResult.getName());

        log(colorize(fgColor, stringBuilder.toString()));
        List<String> messages = validatorResult.getMessages();
        for (String message : messages) {
            log(colorize(fgColor, (BEFORE_MESSAGE + "[" + logLevel + "] ")) + message);
        }
    }

    public void logStatistics(int successful, int warning, int failed, int notRun, int total) {
        log("");
        log(" " + successful + " successful validations");
        log(" " + warning + " validations with warnings");
        log(" " + failed + " failed validations");
        log(" " + notRun +" not run validations.");
        log(" " + total + " validations in total");
    }

    public void logStatistics(int successful, int failed, int total) {
        log("");
        log(" " + successful + " of " + total + " were successful.");
        // The failure line is left out entirely when nothing failed.
        if (failed > 0) {
            log(" " + colorize(Colorize.RED_FG, failed + " failed validations"));
        }
    }

    public String colorize(short fg, String str) {
        return Colorize.colorize(fg, str);
    }

    /**
     * Every line of output passes through here, so a subclass can redirect all of it by overriding
     * this one method.
     */
    protected void log(String message) {
        System.out.println(message);
    }
}
