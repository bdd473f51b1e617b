/*
 * A static helper that returns a context's application context; the class cannot be instantiated.
 */
package contexts;

import android.content.Context;

/** Context helpers. */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static Context getApplicationContext(Context context) {
        return context.getApplicationContext();
    }
}
