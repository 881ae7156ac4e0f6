/*
 * Serializes and parses the Duration and FileSize model types with a plain Jackson ObjectMapper.
 * It checks that both are written as short unit strings and read back from several notations.
 */
package de.velsarex.sese.haven.core.jackson;

import com.fasterxml.jackson.databind.ObjectMapper;
import de.velsarex.sese.haven.core.model.Duration;
import de.velsarex.sese.haven.core.model.FileSize;
import org.junit.jupiter.api.Test;

import java.io.IOException;

import static org.junit.jupiter.api.Assertions.assertEquals;

class UnitStringsTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void durationAndFileSizeRoundTripAsUnitStrings() throws IOException {
        assertEquals("\"5S\"", mapper.writeValueAsString(new Duration(5000)));
        assertEquals(5000, mapper.readValue("\"5S\"", Duration.class).getMillis());
        assertEquals(300000, mapper.readValue("\"5min\"", Duration.class).getMillis());
        // Besides the unit form, an ISO-8601 duration such as PT2S is accepted.
        assertEquals(2000, mapper.readValue("\"PT2S\"", Duration.class).getMillis());

        assertEquals("\"2MB\"", mapper.writeValueAsString(new FileSize(2_000_000)));
        assertEquals(2_000_000, mapper.readValue("\"2MB\"", FileSize.class).getFileSize());
        // MiBi is a binary unit: 2 * 1024 * 1024 = 2097152 bytes, against 2000000 for 2MB.
        assertEquals(2L * 1024 * 1024, mapper.readValue("\"2MiBi\"", FileSize.class).getFileSize());

        // 1500 and 3599999 ms are not whole seconds or minutes, so the written form must keep them
        // exact for the round trip to hold.
        for (long millis : new long[]{1500, 3_599_999}) {
            assertEquals(millis, mapper.readValue(mapper.writeValueAsString(new Duration(millis)), Duration.class).getMillis());
        }
        assertEquals(2_097_152, mapper.readValue(mapper.writeValueAsString(new FileSize(2_097_152)), FileSize.class).getFileSize());
    }
}
