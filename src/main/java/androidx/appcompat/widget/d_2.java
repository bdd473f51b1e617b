package androidx.appcompat.widget;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** R8-outlined helper: files an annotation under its type, then freezes a copy of the other map. */
public final class d_2 {
    private d_2() {
    }

    public static Map<Class<? extends Annotation>, Annotation> c(Annotation annotation, HashMap map,
            Annotation other, HashMap otherMap) {
        map.put(annotation.annotationType(), annotation);
        otherMap.put(other.annotationType(), other);
        return Collections.unmodifiableMap(new HashMap<>(otherMap));
    }
}
