/*
 * Implements le.d_2 for CursorRecord values through the shared INSTANCE, building one AtProtobuf
 * annotation when the class loads.
 */
package app.handler;

import java.util.HashMap;

public final class CursorAdapter implements le.d_2 {

    public static final CursorAdapter INSTANCE = new CursorAdapter();

    // Creates the tag annotation 1.
    static {
        a1.AtProtobuf builder1 = new a1.AtProtobuf(2, (gg.b_2) null);
        builder1.A = 1;
        TagAnnotation annotation1 = builder1.g();
        HashMap map1 = new HashMap<>();
        androidx.appcompat.widget.d_2.c(annotation1, map1, annotation1, map1);
    }

    @Override
    public final void a(Object value, Object encoderContext) {
        // A value other than a CursorRecord, or a context other than an le.e_2, fails these casts
        // with ClassCastException.
        CursorRecord record = (CursorRecord) value;
        le.e_2 context = (le.e_2) encoderContext;
        throw null;
    }
}
