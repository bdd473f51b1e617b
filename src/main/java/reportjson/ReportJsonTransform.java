package reportjson;

import android.util.JsonReader;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import encoders.DataEncoder;
import report.ReportList;

/** Reads crash reports from JSON and writes them as JSON. */
public final class ReportJsonTransform {
    public static final DataEncoder ENCODER = new Gson()::toJson;

    private ReportJsonTransform() {
    }

    /** Reads one JSON object. */
    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }

    /** Reads a JSON array, each element with the given parser. */
    public static ReportList parseArray(JsonReader reader, ObjectParser parser) throws IOException {
        List<Object> items = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            items.add(parser.parse(reader));
        }
        reader.endArray();
        return new ReportList(items);
    }
}
