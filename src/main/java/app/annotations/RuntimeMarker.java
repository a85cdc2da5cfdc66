package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** This annotation will remain retained during the runtime. */
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeMarker {}
