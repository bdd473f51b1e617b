/*
 * Static wrappers that let Java code run Kotlin's Intrinsics null checks, which throw when the
 * given parameter or expression value is null.
 */
package util;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null checks for Java callers. */
public final class Checks {
    private Checks() {
    }

    public static void requireParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
