package reportjson;

import android.util.JsonReader;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import reportencoding.DataEncoder;

/** Reads the parts of a crash report from JSON. */
public final class ReportParser {
    public static final DataEncoder DATA_ENCODER = new Gson()::toJson;

    private ReportParser() {
    }

    /** Reads one JSON object into a report value. */
    public interface ObjectReader {
        Object readJson(JsonReader reader) throws IOException;
    }

    /** One key/value entry: {"key": ..., "value": ...}. */
    public static Map.Entry<String, String> readEntry(JsonReader reader) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            fields.put(reader.nextName(), reader.nextString());
        }
        reader.endObject();
        if (fields.get("key") == null || fields.get("value") == null) {
            throw new IllegalStateException("Missing required properties: key value");
        }
        return Map.entry(fields.get("key"), fields.get("value"));
    }
}
