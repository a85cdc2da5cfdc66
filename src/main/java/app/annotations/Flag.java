package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** A marker annotation retained during the runtime. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Flag {}
