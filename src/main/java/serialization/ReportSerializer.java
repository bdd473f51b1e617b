/*
 * Turns any report object into a JSON string through one shared Gson instance, reached only
 * through the INSTANCE singleton.
 */
package serialization;

import com.google.gson.Gson;

/** Writes crash reports as JSON. */
public final class ReportSerializer {
    public static final ReportSerializer INSTANCE = new ReportSerializer();

    private final Gson gson = new Gson();

    private ReportSerializer() {
    }

    public String toJson(Object report) {
        return gson.toJson(report);
    }
}
