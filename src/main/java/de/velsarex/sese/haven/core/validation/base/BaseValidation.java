/*
 * Base for validations over one parsed Haskell CST; subclasses implement isValid() to return a
 * ValidationResult.
 */
package de.velsarex.sese.haven.core.validation.base;

import de.velsarex.sese.haven.core.model.validation.ValidationResult;
import de.velsarex.sese.haven.core.validation.cst.HaskellCST;

public abstract class BaseValidation {
    protected final HaskellCST haskellCST;
    /**
     * Not set here, so it stays null until a subclass assigns it.
     */
    protected String name;
    protected String description;

    public BaseValidation(HaskellCST haskellCST) {
        this.haskellCST = haskellCST;
    }

    public abstract ValidationResult isValid();

    public String getName() {
        return name;
    }

}
