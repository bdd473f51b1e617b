/*
 * Returns the next property name from a JsonReader and moves the reader past it.
 */
package jsonutil;

import android.util.JsonReader;

import java.io.IOException;

/** JsonReader helpers. */
public final class JsonNames {
    private JsonNames() {
    }

    public static String nextKey(JsonReader reader) throws IOException {
        return reader.nextName();
    }
}
