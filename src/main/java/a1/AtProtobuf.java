/*
 * Builds TagAnnotation instances from the tag in the mutable field A and the encoding fixed at
 * construction. g copies both values into locals, so setting A after g returns leaves an
 * annotation already built unchanged. Each built object equals any TagAnnotation with the same tag
 * and encoding, whatever its class. Its hash follows the annotation rule, so it can mix with other
 * TagAnnotation objects in sets and map keys.
 */
package a1;

import app.handler.TagAnnotation;

import java.lang.annotation.Annotation;

/**
 * Stand-in for firebase-encoders-proto's AtProtobuf (not served): builds a {@link TagAnnotation} for tag
 * {@code A}. The first constructor argument picks this builder among the classes R8 merged.
 */
public final class AtProtobuf {
    public final int kind;
    public int A;
    public final gg.b_2 intEncoding;

    public AtProtobuf(int kind, gg.b_2 intEncoding) {
        this.kind = kind;
        // A null encoding becomes gg.b_2.DEFAULT, so intEncoding is never null and the built
        // annotation's hashCode cannot fail on it.
        this.intEncoding = intEncoding == null ? gg.b_2.DEFAULT : intEncoding;
    }

    /** build. */
    public TagAnnotation g() {
        final int tag = A;
        final gg.b_2 encoding = intEncoding;
        return new TagAnnotation() {
            @Override
            public int tag() {
                return tag;
            }

            @Override
            public gg.b_2 intEncoding() {
                return encoding;
            }

            @Override
            public Class<? extends Annotation> annotationType() {
                return TagAnnotation.class;
            }

            @Override
            public boolean equals(Object other) {
                return other instanceof TagAnnotation && ((TagAnnotation) other).tag() == tag
                        && ((TagAnnotation) other).intEncoding() == encoding;
            }

            @Override
            public int hashCode() {
                // as java.lang.annotation.Annotation defines it
                return (127 * "tag".hashCode() ^ tag) + (127 * "intEncoding".hashCode() ^ encoding.hashCode());
            }

            @Override
            public String toString() {
                return "@app.handler.TagAnnotation(tag=" + tag + ", intEncoding=" + encoding + ")";
            }
        };
    }
}
