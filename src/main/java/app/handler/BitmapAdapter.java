/*
 * Implements le.d_2 for BitmapRecord values through the shared INSTANCE; its a method expects a
 * BitmapRecord value and an le.e_2 context.
 */
package app.handler;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class BitmapAdapter implements le.d_2 {

    /**
     * Assigned before the static block below runs, because static initializers execute in source
     * order.
     */
    public static final BitmapAdapter INSTANCE = new BitmapAdapter();

    // Creates the tag annotations 1 and 2 and their annotation maps.
    static {
        a1.AtProtobuf builder1 = new a1.AtProtobuf(2, (gg.b_2) null);
        builder1.A = 1;
        Annotation annotation1 = builder1.g();
        Map map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map1));
        // The tag-2 annotation alone is typed as TagAnnotation, and its still-empty map goes to
        // androidx.appcompat.widget.d_2.c instead of being filled here.
        a1.AtProtobuf builder2 = new a1.AtProtobuf(2, (gg.b_2) null);
        builder2.A = 2;
        TagAnnotation annotation2 = builder2.g();
        HashMap map2 = new HashMap<>();
        androidx.appcompat.widget.d_2.c(annotation2, map2, annotation2, map2);
    }

    @Override
    public final void a(Object value, Object encoderContext) {
        BitmapRecord record = (BitmapRecord) value;
        le.e_2 context = (le.e_2) encoderContext;
        throw null;
    }
}
