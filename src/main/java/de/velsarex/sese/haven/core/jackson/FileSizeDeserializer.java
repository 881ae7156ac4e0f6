package de.velsarex.sese.haven.core.jackson;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import de.velsarex.sese.haven.core.model.FileSize;

import java.io.IOException;

/**
 * Reads a FileSize from a unit string such as "1MB" or "2MiBi"; a plain number is taken as bytes.
 */
public class FileSizeDeserializer extends StdDeserializer<FileSize> {

    public FileSizeDeserializer() {
        // No-argument constructor for use through Jackson annotations. The handled type is then
        // null.
        this(null);
    }

    public FileSizeDeserializer(Class<FileSize> t) {
        super(t);
    }

    @Override
    public FileSize deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        // String and number tokens both arrive as text. The FileSize constructor parses the units.
        return new FileSize(jsonParser.getValueAsString());
    }
}
