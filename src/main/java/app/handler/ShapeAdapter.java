/*
 * Implements le.d_2 for ShapeRecord values through the shared INSTANCE; its a method expects a
 * ShapeRecord value and an le.e_2 context.
 */
package app.handler;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ShapeAdapter implements le.d_2 {

    /**
     * Assigned before the static block below runs, because static initializers execute in source
     * order.
     */
    public static final ShapeAdapter INSTANCE = new ShapeAdapter();

    // Creates the tag annotations 1 to 6 and their annotation maps.
    static {
        // Each builder starts from the same constructor arguments; only the number put in A before
        // g() differs.
        a1.AtProtobuf builder1 = new a1.AtProtobuf(2, (gg.b_2) null);
        builder1.A = 1;
        Annotation annotation1 = builder1.g();
        // Keying by annotationType() stores each annotation under its interface class, one entry
        // per map.
        Map map1 = new HashMap<>();
        map1.put(annotation1.annotationType(), annotation1);
        // new HashMap<>(map1) copies the entry, so the read-only wrapper does not share map1.
        Collections.unmodifiableMap(new HashMap<>(map1));
        a1.AtProtobuf builder2 = new a1.AtProtobuf(2, (gg.b_2) null);
        builder2.A = 2;
        Annotation annotation2 = builder2.g();
        Map map2 = new HashMap<>();
        map2.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map2));
        a1.AtProtobuf builder3 = new a1.AtProtobuf(2, (gg.b_2) null);
        builder3.A = 3;
        Annotation annotation3 = builder3.g();
        Map map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap<>(map3));
        a1.AtProtobuf builder4 = new a1.AtProtobuf(2, (gg.b_2) null);
        builder4.A = 4;
        Annotation annotation4 = builder4.g();
        Map map4 = new HashMap<>();
        map4.put(annotation4.annotationType(), annotation4);
        Collections.unmodifiableMap(new HashMap<>(map4));
        a1.AtProtobuf builder5 = new a1.AtProtobuf(2, (gg.b_2) null);
        builder5.A = 5;
        Annotation annotation5 = builder5.g();
        Map map5 = new HashMap<>();
        map5.put(annotation5.annotationType(), annotation5);
        Collections.unmodifiableMap(new HashMap<>(map5));
        a1.AtProtobuf builder6 = new a1.AtProtobuf(2, (gg.b_2) null);
        builder6.A = 6;
        // Tag 6 alone is typed as TagAnnotation and is handed with its still-empty map to
        // androidx.appcompat.widget.d_2.c.
        TagAnnotation annotation6 = builder6.g();
        HashMap map6 = new HashMap<>();
        androidx.appcompat.widget.d_2.c(annotation6, map6, annotation6, map6);
    }

    @Override
    public final void a(Object value, Object encoderContext) {
        // A value other than a ShapeRecord, or a context other than an le.e_2, fails these casts
        // with ClassCastException.
        ShapeRecord record = (ShapeRecord) value;
        le.e_2 context = (le.e_2) encoderContext;
        throw null;
    }
}
