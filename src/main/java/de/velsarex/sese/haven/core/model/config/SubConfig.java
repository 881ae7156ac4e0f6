/*
 * Fills gaps in one extended configuration from the root Config. Path, filename, three numeric
 * validation limits, module and import settings are taken from the parent only where the sub's own
 * value is unset and the parent's is set. Values the sub already has are kept.
 */
package de.velsarex.sese.haven.core.model.config;

import de.velsarex.sese.haven.core.validation.config.ValidationConfig;

/**
 * Sub-Configuration.
 *
 */
public class SubConfig extends BaseConfig{

    /**
     * Applys the given values in the main configuration, if not given itself.
     * Note that not all value are available.
     *
     * @param config is the main configuration.
     */
    public void applyParentValues(Config config){

        // API-Path
        String subPath = this.getPath();
        String parentPath = config.getPath();
        // Only a null or blank sub path is replaced, and only by a non-blank parent path.
        // Otherwise the sub keeps what it had, even if that is blank.
        if ((subPath==null||subPath.isBlank()) && parentPath!=null && !parentPath.isBlank())
            this.setPath(parentPath);

        // API-Filename
        String subFilename = this.getFilename();
        String parentFilename = config.getFilename();
        if ((subFilename==null||subFilename.isBlank()) && parentFilename!=null && !parentFilename.isBlank())
            this.setFilename(parentFilename);


        // Validation:
        ValidationConfig subValidationConfig = this.getValidation();
        // Numeric limits of zero or less count as unset. Example: sub maxLineLength 0 with parent
        // 80 becomes 80, while sub 100 stays 100 whatever the parent holds.
        ValidationConfig parentValidationConfig = config.getValidation();

        // Validation-maxFileSize
        if((subValidationConfig.getMaxFileSize()==null || subValidationConfig.getMaxFileSize().getFileSize()<=0)
            && parentValidationConfig.getMaxFileSize()!=null && parentValidationConfig.getMaxFileSize().getFileSize()>0)
            subValidationConfig.setMaxFileSize(parentValidationConfig.getMaxFileSize());

        // Validation-maxLineLength
        if(subValidationConfig.getMaxLineLength()<=0 && parentValidationConfig.getMaxLineLength()>0)
            subValidationConfig.setMaxLineLength(parentValidationConfig.getMaxLineLength());

        // Validation-maxAmountOfLines
        if(subValidationConfig.getMaxAmountOfLines()<=0 && parentValidationConfig.getMaxAmountOfLines()>0)
            subValidationConfig.setMaxAmountOfLines(parentValidationConfig.getMaxAmountOfLines());

        // Validation-Module
        if(subValidationConfig.getModule()==null && parentValidationConfig.getModule()!=null){
            // For module and import settings only null counts as unset, so any non-null sub value
            // is kept as it is.
            subValidationConfig.setModule(parentValidationConfig.getModule());
        }

        // Validation-Import
        if(subValidationConfig.getImport()==null && parentValidationConfig.getImport()!=null){
            subValidationConfig.setImport(parentValidationConfig.getImport());
        }

    }
}
