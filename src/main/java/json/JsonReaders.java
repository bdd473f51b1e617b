/*
 * Returns the next property name from a JsonReader and moves the reader past it.
 */
package json;

import android.util.JsonReader;

import java.io.IOException;

/** JsonReader helpers. */
public final class JsonReaders {
    private JsonReaders() {
    }

    public static String nextName(JsonReader reader) throws IOException {
        return reader.nextName();
    }
}
