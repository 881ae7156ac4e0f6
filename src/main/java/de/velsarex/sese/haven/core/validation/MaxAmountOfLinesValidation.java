package de.velsarex.sese.haven.core.validation;

import de.velsarex.sese.haven.core.model.config.BaseConfig;
import de.velsarex.sese.haven.core.model.validation.ValidationResult;
import de.velsarex.sese.haven.core.model.validation.ValidationResultState;
import de.velsarex.sese.haven.core.validation.base.BaseValidation;
import de.velsarex.sese.haven.core.validation.cst.HaskellCST;

/**
 * Validation for the maximum amount of lines.
 */
public class MaxAmountOfLinesValidation extends BaseValidation
{
    /**
     * This field is public and not final, so changing it alters the fallback for every instance.
     */
    public static long MAX_AMOUNT_OF_LINES_DEFAULT = 1000;

    public static final String NAME = "Maximum amount of lines";
    public static final String DESCRIPTION = "Maximum amount of lines that are allowed.";

    private final BaseConfig config;
    
    /**
     * Default constructor.
     *
     * @param haskellCST to validator in cst representation
     * @param config to look for validator config
     */
    public MaxAmountOfLinesValidation(final HaskellCST haskellCST, final BaseConfig config)
    {
        super(haskellCST);

        this.name = NAME;
        this.description = DESCRIPTION;

        this.config = config;
    }

    /**
     * With the maximum amount of lines set to < 1 the default maximum amount of lines is used.
     *
     * @return {@code ValidationResult}
     */
    @Override
    public ValidationResult isValid()
    {
        // Assumes the config has a validation section; a missing one throws here.
        long expectedAmountOfLines = config.getValidation().getMaxAmountOfLines();
        // Zero or negative values mean "not configured" and fall back to the default of 1000.
        if (expectedAmountOfLines < 1)
        {
            expectedAmountOfLines = MAX_AMOUNT_OF_LINES_DEFAULT;
        }

        ValidationResult validationResult = new ValidationResult();
        validationResult.setName(this.name);
        validationResult.setState(ValidationResultState.SUCCESS);

        // Only the lines that getCodeLines returns are counted. A file with exactly the maximum
        // passes.
        int actualAmountOfLines = haskellCST.getCodeLines().size();

        if (actualAmountOfLines > expectedAmountOfLines)
        {
            validationResult.setState(ValidationResultState.FAILURE);
            validationResult.addMessage("The expected maximum amount of lines is " + expectedAmountOfLines
                            + ". You file has " + actualAmountOfLines
                            + " lines.");
        }
        return validationResult;
    }
}
