/*
 * Checks that the named zip file is strictly smaller than MAX_FILE_SIZE_DEFAULT, logging an error
 * and returning false when it is not.
 */
package de.velsarex.sese.haven.core.zip.valiadtion;

import de.velsarex.sese.haven.core.logger.Logger;
import de.velsarex.sese.haven.core.model.FileSize;

import java.io.File;

public class ZipFileSizeValidation extends  BaseZipValidation{

    private final static Logger logger = new Logger(ZipFileSizeValidation.class);

    static public long MAX_FILE_SIZE_DEFAULT = FileSize.ONE_GiB;

    public ZipFileSizeValidation(String zipFilename) {
        super(zipFilename);
    }

    @Override
    public boolean run() {
        // A null or blank path fails without any log message.
        if (this.getZipFilename() == null || this.getZipFilename().isBlank()) {
            return false;
        }
        File zipFile = new File(this.getZipFilename());
        // File.length() gives 0 for a missing file, so such a path gets past this size check.
        long fileSize = zipFile.length();
        // The comparison is strict, so a file of exactly MAX_FILE_SIZE_DEFAULT bytes fails.
        boolean valid = fileSize < MAX_FILE_SIZE_DEFAULT;
        if(!valid){
            logger.error("Your zip file is bigger than one GiB (1.073.741.824 bytes).");
        }
        return valid;
    }
}
