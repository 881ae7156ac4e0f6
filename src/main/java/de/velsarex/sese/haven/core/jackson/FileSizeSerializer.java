/*
 * Writes a FileSize to JSON as a unit string from FileSize.formatFileSize instead of the raw byte
 * count; for example, 2500000 bytes becomes "2.5MB".
 */
package de.velsarex.sese.haven.core.jackson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import de.velsarex.sese.haven.core.model.FileSize;

import java.io.IOException;

public class FileSizeSerializer extends StdSerializer<FileSize> {

    public FileSizeSerializer() {
        this(null);
    }

    public FileSizeSerializer(Class<FileSize> t) {
        super(t);
    }

    @Override
    public void serialize(FileSize fileSize, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        // FileSize.parseFileSize reads this form back, suffix included.
        jsonGenerator.writeString(FileSize.formatFileSize(fileSize.getFileSize()));
    }
}
