/*
 * A validation whose result is always WARNING with one fixed message, regardless of the CST handed
 * to the base class. The name and description set in the constructor label the result.
 */
package de.velsarex.sese.haven.core.validation;

import de.velsarex.sese.haven.core.model.validation.ValidationResult;
import de.velsarex.sese.haven.core.model.validation.ValidationResultState;
import de.velsarex.sese.haven.core.validation.base.BaseValidation;
import de.velsarex.sese.haven.core.validation.cst.HaskellCST;

public class WarningValidation extends BaseValidation
{
    /**
     * Constructor.
     *
     * @param haskellCST to validate
     */
    public WarningValidation(final HaskellCST haskellCST)
    {
        super(haskellCST);

        this.name = "Tests a warning";
        this.description = "Only a test warning.";
    }

    /**
     * Always returns a warning.
     *
     * @return {@code ValidationResult}
     */
    @Override
    public ValidationResult isValid()
    {
        // The state is passed at construction, so the result carries WARNING before any message is
        // added.
        ValidationResult validatorResult = new ValidationResult(this.name, ValidationResultState.WARNING);

        validatorResult.addMessage("TEST TEST.");

        return validatorResult;
    }
}
