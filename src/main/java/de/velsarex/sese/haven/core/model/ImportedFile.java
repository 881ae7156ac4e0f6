package de.velsarex.sese.haven.core.model;

/**
 * A loaded Haskell file: its text and its size in bytes.
 */
public class ImportedFile {

    private final String fileContent;
    /**
     * Byte count of the file, not the character count of fileContent.
     */
    private final long fileSize;

    public ImportedFile(String fileContent, long fileSize) {
        this.fileContent = fileContent;
        this.fileSize = fileSize;
    }

    public String getFileContent() {
        return fileContent;
    }

    public long getFileSize() {
        return fileSize;
    }
}
