/*
 * A validation that never inspects the CST it is given. Its result always has state FAILURE and
 * one fixed message, under the name set in the constructor.
 */
package de.velsarex.sese.haven.core.validation;

import de.velsarex.sese.haven.core.model.validation.ValidationResult;
import de.velsarex.sese.haven.core.model.validation.ValidationResultState;
import de.velsarex.sese.haven.core.validation.base.BaseValidation;
import de.velsarex.sese.haven.core.validation.cst.HaskellCST;

public class HeadOfTheFileValidation extends BaseValidation
{
    /**
     * Constructor.
     *
     * @param haskellCST to validate
     */
    public HeadOfTheFileValidation(final HaskellCST haskellCST)
    {
        super(haskellCST);

        // The name becomes the name of the ValidationResult returned by isValid, so changing it
        // changes what callers see in reports.
        this.name = "Head of the file";
        this.description = "The head of the file has to stay the same.";
    }

    /**
     * Not implemented yet, always returns a failure.
     *
     * @return {@code ValidationResult}
     */
    @Override
    public ValidationResult isValid()
    {
        ValidationResult validatorResult = new ValidationResult(this.name, ValidationResultState.FAILURE);

        validatorResult.addMessage("Not implemented yet.");

        return validatorResult;
    }
}
