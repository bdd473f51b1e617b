package common;

import java.util.LinkedHashMap;
import java.util.Map;

import json.JsonReaders;
import reportjson.ReportJsonTransform;

/** Parsers of report objects. */
public final class JsonParsers {
    private JsonParsers() {
    }

    /** One stack frame: each field's value as text, by name. */
    public static final ReportJsonTransform.ObjectParser FRAMES = reader -> {
        Map<String, String> frame = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            frame.put(JsonReaders.nextName(reader), reader.nextString());
        }
        reader.endObject();
        return frame;
    };
}
