/*
 * Checks that no code line of the CST is longer than a configured limit. It reads the limit from
 * the config's validation section, falls back to a default when the value is below 1, and scans
 * every line for the longest one. The result fails, with a message giving both numbers, only when
 * that longest line exceeds the limit.
 */
package de.velsarex.sese.haven.core.validation;

import de.velsarex.sese.haven.core.model.config.BaseConfig;
import de.velsarex.sese.haven.core.model.validation.ValidationResult;
import de.velsarex.sese.haven.core.model.validation.ValidationResultState;
import de.velsarex.sese.haven.core.validation.base.BaseValidation;
import de.velsarex.sese.haven.core.validation.cst.HaskellCST;

/**
 * Validation for the maximum line length.
 */
public class MaxLineLengthValidation extends BaseValidation
{
    /**
     * Public and not final, so reassigning it changes the fallback for every instance.
     */
    public static long MAX_LINE_LENGTH_DEFAULT = 400;

    public static final String NAME = "Maximum line length";
    public static final String DESCRIPTION = "Maximum line length that is allowed.";

    private final BaseConfig config;

    /**
     * Default constructor.
     *
     * @param haskellCST to validate
     * @param config configuration to look for validate parts
     */
    public MaxLineLengthValidation(final HaskellCST haskellCST, final BaseConfig config)
    {
        super(haskellCST);

        this.name = NAME;
        this.description = DESCRIPTION;

        this.config = config;
    }

    /**
     * With a maximum line length set to < 1 the default maximum line length is used.
     *
     * @return {@code ValidationResult}
     */
    @Override
    public ValidationResult isValid()
    {
        // Requires a non-null config with a validation section; zero or negative values count as
        // unset.
        long maxLineLength = config.getValidation().getMaxLineLength();
        if (maxLineLength < 1)
        {
            maxLineLength = MAX_LINE_LENGTH_DEFAULT;
        }

        ValidationResult validationResult = new ValidationResult();
        validationResult.setName(this.name);
        validationResult.setState(ValidationResultState.SUCCESS);

        // Starting at 0 means a CST with no code lines always succeeds.
        int longestLine = 0;

        for (String line : haskellCST.getCodeLines())
        {
            longestLine = Math.max(longestLine, line.length());
        }

        // Strictly greater: with a limit of 400, a 400-character line passes and a 401-character
        // line fails.
        if (longestLine > maxLineLength)
        {
            validationResult.setState(ValidationResultState.FAILURE);
            validationResult.addMessage("The expected maximum line length is " + maxLineLength
                                                + ". You longest line is " + longestLine + ".");
        }
        return validationResult;
    }
}
