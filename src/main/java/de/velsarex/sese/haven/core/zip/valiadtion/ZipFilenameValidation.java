/*
 * Checks that the final segment of a zip path matches forename-lastname-six digits-ploy.zip,
 * logging the result and returning it.
 */
package de.velsarex.sese.haven.core.zip.valiadtion;

import de.velsarex.sese.haven.core.logger.Logger;

import java.io.File;

public class ZipFilenameValidation extends BaseZipValidation{

    private final static Logger logger = new Logger(ZipFilenameValidation.class);


    public ZipFilenameValidation(String filename) {
        super(filename);
    }

    @Override
    public boolean run() {
        // A null or blank path fails without any log message.
        if (this.getZipFilename() == null || this.getZipFilename().isBlank()) {
            return false;
        }
        File zipFile = new File(this.getZipFilename());
        // getName() drops the directories, so only the last path segment is matched.
        String filename = zipFile.getName();
        if (filename == null || filename.isBlank()) {
            return false;
        }

        String wordRegex = "[A-ZÄÖÜ_a-zäöüß-]{1,128}";
        // For example, "Jan-Meier-123456-ploy.zip" matches as "Jan-", "Meier", "-123456" and
        // "-ploy.zip". Because the word class includes the hyphen, hyphenated names such as
        // "Anna-Lena-Meier-123456-ploy.zip" also match.
        String regex = "^(" + wordRegex + "-)" + wordRegex + "-\\d{6}-ploy\\.zip$";

        boolean valid = filename.matches(regex);
        if(valid){
            logger.info("Your zip filename is valid.");
        }else{
            logger.error("Your zip filename is invalid. The filename should look like this \"{forename}-{lastname}-{matriculation number}-ploy.zip\"");
        }
        return valid;
    }
}
