package de.velsarex.sese.haven.core.importer;

import de.velsarex.sese.haven.core.model.ImportedFile;
import de.velsarex.sese.haven.core.model.config.BaseConfig;
import de.velsarex.sese.haven.core.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Loads the Haskell file that a config names.
 */
public class HaskellCodeImporter {

    private final BaseConfig config;

    public HaskellCodeImporter(BaseConfig config) {
        this.config = config;
    }

    /**
     * Loads the file at the path and filename of the config.
     *
     * @return the text of the file and its size in bytes.
     * @throws IOException when no file is named or it can't be read.
     */
    public ImportedFile loadCode() throws IOException {
        File file = FileUtil.generateFile(config.getPath(), config.getFilename());
        // A null file is taken to mean that no filename was given.
        if (file == null) {
            throw new IOException("No Haskell file is named.");
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        // The size counts the raw bytes, so it can be larger than the string length for non-ASCII
        // UTF-8 text.
        return new ImportedFile(new String(bytes, StandardCharsets.UTF_8), bytes.length);
    }
}
