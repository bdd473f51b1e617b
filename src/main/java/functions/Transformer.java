package functions;

/** Transforms a value. */
public interface Transformer {
    Object apply(Object input);
}
