package f;

import kotlin.jvm.internal.FloatCompanionObject;

/** Shrunk name of kotlin's FloatCompanionObject holder: B is Float.Companion. */
public final class b_2 {
    public static final FloatCompanionObject B = FloatCompanionObject.INSTANCE;

    private b_2() {
    }
}
