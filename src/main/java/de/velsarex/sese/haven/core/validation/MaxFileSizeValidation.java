package de.velsarex.sese.haven.core.validation;

import de.velsarex.sese.haven.core.model.FileSize;
import de.velsarex.sese.haven.core.model.ImportedFile;
import de.velsarex.sese.haven.core.model.config.BaseConfig;
import de.velsarex.sese.haven.core.model.validation.ValidationResult;
import de.velsarex.sese.haven.core.model.validation.ValidationResultState;
import de.velsarex.sese.haven.core.validation.base.BaseValidation;
import de.velsarex.sese.haven.core.validation.cst.HaskellCST;

/**
 * Validation for the maximum file size.
 */
public class MaxFileSizeValidation extends BaseValidation
{
    /**
     * One MiB is used when no usable limit is configured. Like the other defaults, this field is
     * public and not final.
     */
    public static long MAX_FILE_SIZE_DEFAULT = FileSize.ONE_MiB;

    public static final String NAME = "Maximum file size";
    public static final String DESCRIPTION = "Maximum file size that is allowed.";

    private final BaseConfig config;
    private final ImportedFile importedFile;

    /**
     * Default constructor.
     *
     * @param haskellCST to validate
     * @param importedFile file to validate
     * @param config configuration to look for validate parts
     */
    public MaxFileSizeValidation(final HaskellCST haskellCST, final ImportedFile importedFile, final BaseConfig config)
    {
        super(haskellCST);

        this.name = NAME;
        this.description = DESCRIPTION;

        this.importedFile = importedFile;
        this.config = config;
    }

    /**
     * With the maximum file size missing or set to < 1 the default maximum file size is used.
     *
     * @return {@code ValidationResult}
     */
    @Override
    public ValidationResult isValid()
    {
        // The work is delegated to the static method so the same check can run without building a
        // CST-based instance.
        return MaxFileSizeValidation.isValid(importedFile, this.config, this.name);
    }

    /**
     * Validation of a file size.
     *
     * @param importedFile file to validate
     * @param config configuration to look for allowed values
     * @param name name of the validation
     * @return {@code ValidationResult}
     */
    public static ValidationResult isValid(final ImportedFile importedFile, final BaseConfig config, final String name)
    {
        // A missing size object and a size below 1 both lead to the default, checked in that
        // order.
        FileSize maxFileSizeObject = config.getValidation().getMaxFileSize();

        long maxFileSize = MAX_FILE_SIZE_DEFAULT;
        if (maxFileSizeObject != null) {
            maxFileSize = config.getValidation().getMaxFileSize().getFileSize();
            if (maxFileSize < 1) {
                maxFileSize = MAX_FILE_SIZE_DEFAULT;
            }
        }

        ValidationResult validationResult = new ValidationResult();
        validationResult.setName(name);
        validationResult.setState(ValidationResultState.SUCCESS);

        long actualFileSize = importedFile.getFileSize();

        // A file exactly at the limit passes. Both sizes are formatted through FileSize for the
        // message.
        if (actualFileSize > maxFileSize)
        {
            validationResult.setState(ValidationResultState.FAILURE);
            validationResult.addMessage("The expected maximum file size is " + FileSize.formatFileSize(maxFileSize)
                    + ". You file had " + FileSize.formatFileSize(actualFileSize) + ".");
        }
        return validationResult;
    }
}
