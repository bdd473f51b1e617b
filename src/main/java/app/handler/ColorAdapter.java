/*
 * Implements le.d_2 for ColorRecord values through the shared INSTANCE; its a method expects a
 * ColorRecord value and an le.e_2 context.
 */
package app.handler;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ColorAdapter implements le.d_2 {

    /**
     * Assigned before the static block below runs, because static initializers execute in source
     * order.
     */
    public static final ColorAdapter INSTANCE = new ColorAdapter();

    // Creates the tag annotations 1 to 4 and their annotation maps.
    static {
        // Every builder gets the same constructor arguments; only the number stored in A before
        // g() changes from tag to tag.
        a1.AtProtobuf builder1 = new a1.AtProtobuf(2, (gg.b_2) null);
        builder1.A = 1;
        Annotation annotation1 = builder1.g();
        Map map1 = new HashMap<>();
        // Keying by annotationType() stores the annotation under its interface class, one entry
        // per map.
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
        Annotation annotation3 = builder3.g();
        Map map3 = new HashMap<>();
        map3.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap<>(map3));
        a1.AtProtobuf builder4 = new a1.AtProtobuf(2, (gg.b_2) null);
        builder4.A = 4;
        // Tag 4 alone is typed as TagAnnotation and is passed with its still-empty map to
        // androidx.appcompat.widget.d_2.c.
        TagAnnotation annotation4 = builder4.g();
        HashMap map4 = new HashMap<>();
        androidx.appcompat.widget.d_2.c(annotation4, map4, annotation4, map4);
    }

    @Override
    public final void a(Object value, Object encoderContext) {
        ColorRecord record = (ColorRecord) value;
        le.e_2 context = (le.e_2) encoderContext;
        throw null;
    }
}
