/*
 * Implements le.d_2 for LayerRecord values through the shared INSTANCE; its a method expects a
 * LayerRecord value and an le.e_2 context.
 */
package app.handler;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class LayerAdapter implements le.d_2 {

    /**
     * Assigned before the static block below runs, because static initializers execute in source
     * order.
     */
    public static final LayerAdapter INSTANCE = new LayerAdapter();

    // Creates the tag annotations 1 to 3 and their annotation maps.
    static {
        // Each builder starts from the same constructor arguments; only the number put in A before
        // g() differs.
        a1.AtProtobuf builder1 = new a1.AtProtobuf(2, (gg.b_2) null);
        builder1.A = 1;
        Annotation annotation1 = builder1.g();
        Map map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map1));
        a1.AtProtobuf builder2 = new a1.AtProtobuf(2, (gg.b_2) null);
        builder2.A = 2;
        Annotation annotation2 = builder2.g();
        Map map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        a1.AtProtobuf builder3 = new a1.AtProtobuf(2, (gg.b_2) null);
        builder3.A = 3;
        // Tag 3 alone is typed as TagAnnotation and is handed with its still-empty map to
        // androidx.appcompat.widget.d_2.c.
        TagAnnotation annotation3 = builder3.g();
        HashMap map3 = new HashMap<>();
        androidx.appcompat.widget.d_2.c(annotation3, map3, annotation3, map3);
    }

    @Override
    public final void a(Object value, Object encoderContext) {
        LayerRecord record = (LayerRecord) value;
        le.e_2 context = (le.e_2) encoderContext;
        throw null;
    }
}
