package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** A runtime annotation with a string value. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Label {
    /**
     * The string carried by the annotation, read back at runtime.
     */
    String value();
}
