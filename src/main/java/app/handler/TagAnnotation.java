package app.handler;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The protobuf field tag of an encoded field, and how its integers are encoded. */
@Retention(RetentionPolicy.RUNTIME)
public @interface TagAnnotation {
    int tag();

    gg.b_2 intEncoding() default gg.b_2.DEFAULT;
}
