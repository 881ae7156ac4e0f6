package de.velsarex.sese.haven.core.validation;

import de.velsarex.sese.haven.core.model.validation.ValidationResult;
import de.velsarex.sese.haven.core.model.validation.ValidationResultState;
import de.velsarex.sese.haven.core.validation.base.BaseNameValidation;
import de.velsarex.sese.haven.core.validation.config.NameConfig;
import de.velsarex.sese.haven.core.validation.config.NameConfigCountingType;
import de.velsarex.sese.haven.core.validation.cst.HaskellCST;
import de.velsarex.sese.haven.core.validation.cst.node.NodeType;

/**
 * Validation for imports.
 */
public class ImportValidation extends BaseNameValidation
{
    /**
     * NAME and DESCRIPTION are public so the label can be referred to without an instance.
     */
    public static final String NAME = "Only allowed import(s)";
    public static final String DESCRIPTION = "Only the allowed imports are been used.";

    private final NameConfig importNameConfig;

    /**
     * Constructor.
     *
     * @param haskellCST codeRepresentation to validate
     * @param importNameConfig configuration
     */
    public ImportValidation(final HaskellCST haskellCST, final NameConfig importNameConfig)
    {
        super(haskellCST);

        this.name = NAME;
        this.description = DESCRIPTION;

        this.importNameConfig = importNameConfig;
    }

    /**
     * Checks the imports against the configured names. Not run if there is no configuration or no names.
     *
     * @return {@code ValidationResult}
     */
    @Override
    public ValidationResult isValid()
    {
        // Can only be executed if a configuration is available.
        if (importNameConfig == null)
        {
            // We can not check the name of imports if there is no config.
            return new ValidationResult(name, ValidationResultState.NOT_RUN);
        }
        // This writes the default into the shared config object, so later readers of the same
        // config see ANY as well.
        if (importNameConfig.getOnce() == null)
        {
            // Default counting type value.
            importNameConfig.setOnce(NameConfigCountingType.ANY);
        }
        String[] moduleNames = importNameConfig.getNames();
        if (moduleNames == null)
        {
            // A config without a names list means there is nothing to check against, so the
            // validation is reported as not run instead of failed.
            return new ValidationResult(name, ValidationResultState.NOT_RUN);
        }

        // Imports default to ANY counting, so repeated imports are accepted unless the config says
        // otherwise.
        return isValid(this.haskellCST, moduleNames, importNameConfig.getOnce(), NodeType.IMPORT);
    }

    @Override
    protected String getNameFoundMoreThanOnceMessage(String name)
    {
        return "Import with name \"" + name + "\" was found more than once.";
    }

    @Override
    protected String getNameNotFoundInAllowedMessage(String name)
    {
        return "Import with name \"" + name + "\" was not found in list of allowed imports.";
    }

    @Override
    protected String getNameNotFoundInCodeMessage(String name)
    {
        return "Import with name \"" + name + "\" was not found in your code, but is mandatory.";

    }
}
