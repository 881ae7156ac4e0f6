package de.velsarex.sese.haven.core.model.validation;

/**
 * This enum tells you the state of a ValidationResult.
 */
public enum ValidationResultState {
    /**
     * NOT_RUN marks a check that was not carried out.
     */
    SUCCESS, WARNING, FAILURE, NOT_RUN;
}
