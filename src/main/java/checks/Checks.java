/*
 * Static wrappers that let Java code run Kotlin's runtime null checks. Each check throws when the
 * value is null, naming the given parameter or expression in the message.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null checks for Java callers. */
public final class Checks {
    private Checks() {
    }

    public static void notNullParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
