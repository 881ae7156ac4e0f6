package de.velsarex.sese.haven.core.validation;

import de.velsarex.sese.haven.core.model.validation.ValidationResult;
import de.velsarex.sese.haven.core.model.validation.ValidationResultState;
import de.velsarex.sese.haven.core.validation.base.BaseNameValidation;
import de.velsarex.sese.haven.core.validation.config.NameConfig;
import de.velsarex.sese.haven.core.validation.config.NameConfigCountingType;
import de.velsarex.sese.haven.core.validation.cst.HaskellCST;
import de.velsarex.sese.haven.core.validation.cst.node.NodeType;

/**
 * Validation for the module name.
 */
public class ModuleNameValidation extends BaseNameValidation
{
    public static final String NAME = "Only allowed model name(s)";
    public static final String DESCRIPTION = "Only the allowed model name(s) is been defined.";

    private final NameConfig moduleNameConfig;

    /**
     * Constructor.
     *
     * @param haskellCST to validate
     * @param moduleNameConfig configuration
     */
    public ModuleNameValidation(final HaskellCST haskellCST, final NameConfig moduleNameConfig)
    {
        super(haskellCST);

        this.name = NAME;
        this.description = DESCRIPTION;

        this.moduleNameConfig = moduleNameConfig;
    }

    /**
     * Checks the module names against the configured names. Not run if there is no configuration or no names.
     *
     * @return {@code ValidationResult}
     */
    @Override
    public ValidationResult isValid()
    {
        // Can only be executed if a configuration is available.
        if (moduleNameConfig == null)
        {
            // We can not check the name of modules if there is no config.
            return new ValidationResult(name, ValidationResultState.NOT_RUN);
        }
        // Unlike imports, module names default to EXACTLY_ONCE. The default is written back into
        // the shared config.
        if (moduleNameConfig.getOnce() == null)
        {
            // Default counting type value.
            moduleNameConfig.setOnce(NameConfigCountingType.EXACTLY_ONCE);
        }
        String[] moduleNames = moduleNameConfig.getNames();
        if (moduleNames == null)
        {
            // With no configured names the validation is reported as not run rather than failed.
            return new ValidationResult(name, ValidationResultState.NOT_RUN);
        }

        // Compares the module declarations against the allowed names using the counting rule.
        return isValid(this.haskellCST, moduleNames, moduleNameConfig.getOnce(), NodeType.MODULE);
    }

    @Override
    protected String getNameFoundMoreThanOnceMessage(String name)
    {
        return "Module with name \"" + name + "\" was found more than once.";
    }

    @Override
    protected String getNameNotFoundInAllowedMessage(String name)
    {
        return "Module with name \"" + name + "\" was not found in list of allowed modules.";
    }

    @Override
    protected String getNameNotFoundInCodeMessage(String name)
    {
        return "Module with name \"" + name + "\" was not found in your code, but is mandatory.";
    }
}
