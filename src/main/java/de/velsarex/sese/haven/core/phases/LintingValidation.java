package de.velsarex.sese.haven.core.phases;

import de.velsarex.sese.haven.core.importer.HaskellCodeImporter;
import de.velsarex.sese.haven.core.logger.Logger;
import de.velsarex.sese.haven.core.logger.ValidationLogger;
import de.velsarex.sese.haven.core.model.ImportedFile;
import de.velsarex.sese.haven.core.model.config.BaseConfig;
import de.velsarex.sese.haven.core.model.config.Config;
import de.velsarex.sese.haven.core.model.config.SubConfig;
import de.velsarex.sese.haven.core.model.validation.ValidationResult;
import de.velsarex.sese.haven.core.model.validation.ValidationResultState;
import de.velsarex.sese.haven.core.validation.ImportValidation;
import de.velsarex.sese.haven.core.validation.MaxAmountOfLinesValidation;
import de.velsarex.sese.haven.core.validation.MaxFileSizeValidation;
import de.velsarex.sese.haven.core.validation.MaxLineLengthValidation;
import de.velsarex.sese.haven.core.validation.ModuleNameValidation;
import de.velsarex.sese.haven.core.validation.cst.HaskellCST;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Linting Validation.
 */
public class LintingValidation extends BasePhaseJob{
    public static final String name = "LINTING VALIDATION";
    private static final Logger logger = new Logger(LintingValidation.class);

    public LintingValidation(Config config) {
        super(config);
    }

    @Override
    public boolean run() {

        logger.info(name);
        SubConfig[] subConfigs = config.getExtended();
        boolean successful = true;

        // Without sub configs, the root config is validated as the single file.
        if(subConfigs==null||subConfigs.length<1) successful = this.runOneValidation(this.config);
        else for(SubConfig sub : subConfigs) {
            // Every sub is validated even after one fails, so all problems get logged.
            boolean s = this.runOneValidation(sub);
            if( !s ) successful = false;
        }

        if( !successful )
            logger.error(name + " failed");
        return successful;
    }

    /**
     * Validates one Haskell file.
     * Prints all logs to the console, using ValidationLogger.logValidationResult().
     *
     * @param child is the config of the file, that gets validated.
     *              The config of the child is a SubConfig of the root-config.
     * @return true on everything okay or false.
     */
    public boolean runOneValidation(BaseConfig child){

        // Create all Validation Results:
        List<ValidationResult> validationResultList = this.runOneValidationFull(child);
        // A null or empty list means the code could not be loaded, and that counts as failure.
        if(validationResultList==null||validationResultList.size()<1) return false;

        // Log all Validations:
        ValidationLogger validationLogger = new ValidationLogger(validationResultList, config.isVerbose());
        return validationLogger.logValidationResult();
    }

    /**
     * Validates one Haskell file.
     *
     * @param child is the config of the file, that gets validated.
     *              The config of the child is a SubConfig of the root-config.
     * @return the result of all Validations in a list or null on undefined errors.
     */
    public List<ValidationResult> runOneValidationFull(BaseConfig child){

        // A LinkedList is used and filled in order. The size check must stay first.
        List<ValidationResult> validationResultList = new LinkedList<>();
        logger.info("validating " + child.getFilename());

        // Load Code:
        HaskellCodeImporter haskellCodeImporter = new HaskellCodeImporter(child);
        ImportedFile code;
        try { code = haskellCodeImporter.loadCode(); }
        catch (IOException ioException) {
            ioException.printStackTrace();
            logger.error(name + " failed");
            return null;
        }

        // Check size of the imported code:
        ValidationResult maxFileSizeValidationResult = MaxFileSizeValidation.isValid(code, child, "Maximum file size");
        validationResultList.add(maxFileSizeValidationResult);
        // A failed or warned size check stops further checks, since a too large file is not
        // parsed. The partial list is returned, and the caller logs it.
        if(!maxFileSizeValidationResult.getState().equals(ValidationResultState.SUCCESS)){
            maxFileSizeValidationResult.setFilename(child.getFilename());
            logger.error(name + " failed");
            return validationResultList;
        }

        // Generate the Concrete-Syntax-Tree
        HaskellCST haskellCST = new HaskellCST(code.getFileContent());

        // line Length Check:
        MaxLineLengthValidation maxLineLengthValidation = new MaxLineLengthValidation(haskellCST, child);
        validationResultList.add(maxLineLengthValidation.isValid());

        // max lines validation:
        MaxAmountOfLinesValidation maxAmountOfLinesValidation = new MaxAmountOfLinesValidation(haskellCST, child);
        validationResultList.add(maxAmountOfLinesValidation.isValid());

        // Module Name Validation:
        ModuleNameValidation moduleNameValidation = new ModuleNameValidation(
                haskellCST, child.getValidation().getModule());
        validationResultList.add(moduleNameValidation.isValid());

        // import-Statement-Validation:
        ImportValidation importValidation = new ImportValidation(haskellCST, child.getValidation().getImport());
        validationResultList.add(importValidation.isValid());

        // Set the filename of the validated file on every result:
        for(ValidationResult validationResult: validationResultList)
            validationResult.setFilename( child.getFilename());

        return validationResultList;
    }

}
