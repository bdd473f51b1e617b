package le;

/** Shrunk firebase-encoders ObjectEncoder (not served): writes one value's fields into a context. */
public interface d_2 {
    /** encode(value, context). */
    void a(Object value, Object context);
}
