package lang;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's parameter null check for Java callers. */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
