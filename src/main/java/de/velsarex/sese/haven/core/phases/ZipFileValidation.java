/*
 * Checks the submitted file named in the config, first its filename and then its size, and passes
 * only when both checks succeed.
 */
package de.velsarex.sese.haven.core.phases;

import de.velsarex.sese.haven.core.model.config.Config;
import de.velsarex.sese.haven.core.zip.valiadtion.ZipFileSizeValidation;
import de.velsarex.sese.haven.core.zip.valiadtion.ZipFilenameValidation;

public class ZipFileValidation extends BasePhaseJob {

    public ZipFileValidation(Config config) {
        super(config);
    }

    @Override
    public boolean run() {
        ZipFilenameValidation zipFilenameValidation = new ZipFilenameValidation(config.getFilename());
        boolean valid = zipFilenameValidation.run();
        // The size check runs only after the filename check passes; a bad name returns false
        // immediately.
        if (!valid) return false;

        ZipFileSizeValidation zipFileSizeValidation = new ZipFileSizeValidation(config.getFilename());
        valid = zipFileSizeValidation.run();

        return valid;
    }
}
