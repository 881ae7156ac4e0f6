/*
 * Abstract base holding a zip file path; each subclass implements run() as one pass/fail check on
 * it.
 */
package de.velsarex.sese.haven.core.zip.valiadtion;

public abstract class BaseZipValidation {
    private final String zipFilename;

    public BaseZipValidation(String zipFilename) {
        this.zipFilename = zipFilename;
    }

    public String getZipFilename() {
        return zipFilename;
    }


    public abstract boolean run();
}
