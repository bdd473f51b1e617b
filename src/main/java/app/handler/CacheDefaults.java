/*
 * Exposes DEFAULT_VALUE, set to zero when the class initializes.
 */
package app.handler;

import java.util.HashMap;

public final class CacheDefaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new HashMap<>();
    }
}
