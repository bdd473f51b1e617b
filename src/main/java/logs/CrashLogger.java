/*
 * Writes crash-reporter messages to Android's log under the FirebaseCrashlytics tag, at debug or
 * warning level, through one shared instance.
 */
package logs;

import android.util.Log;

/** The crash reporter's log. */
public final class CrashLogger {
    public static final CrashLogger INSTANCE = new CrashLogger();

    private CrashLogger() {
    }

    public void debug(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void warn(String message) {
        Log.w("FirebaseCrashlytics", message);
    }
}
