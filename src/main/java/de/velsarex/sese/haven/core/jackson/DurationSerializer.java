package de.velsarex.sese.haven.core.jackson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import de.velsarex.sese.haven.core.model.Duration;

import java.io.IOException;

/**
 * Writes a Duration as a unit string such as "5S" rather than a raw number, in the units the parser
 * accepts.
 */
public class DurationSerializer extends StdSerializer<Duration> {

    public DurationSerializer() {
        // No-argument constructor for use through Jackson annotations. The handled type is then
        // null.
        this(null);
    }

    public DurationSerializer(Class<Duration> t) {
        super(t);
    }

    @Override
    public void serialize(Duration duration, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        // Written as a string token, so DurationDeserializer reads it back through
        // Duration.parseDuration.
        jsonGenerator.writeString(Duration.formatDuration(duration));
    }
}
