package de.velsarex.sese.haven.core.jackson;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import de.velsarex.sese.haven.core.model.Duration;

import java.io.IOException;

/**
 * Reads a Duration from a unit string such as "5min" or an ISO-8601 "PT…" value; a plain number is
 * taken as milliseconds.
 */
public class DurationDeserializer extends StdDeserializer<Duration> {

    public DurationDeserializer() {
        // No-argument constructor for use through Jackson annotations. The handled type is then
        // null.
        this(null);
    }

    public DurationDeserializer(Class<Duration> t) {
        super(t);
    }

    @Override
    public Duration deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        // getValueAsString gives the text of a string token and of a plain number alike, so
        // parseDuration sees both forms.
        return Duration.parseDuration(jsonParser.getValueAsString());
    }
}
