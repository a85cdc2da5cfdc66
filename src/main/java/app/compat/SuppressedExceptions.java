/*
 * Adds one exception to another as a suppressed exception through reflection. The nested
 * Reflection class finds Throwable's addSuppressed and getSuppressed once, and
 * addSuppressedException invokes the first of them when it was found. Any failure during that call
 * is rethrown unchanged through rethrow. createStrategy separately returns a new
 * FallbackThreadLocalRandom on each call.
 */
package app.compat;

import kotlin.collections.ArraysKt;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public class SuppressedExceptions {

    /**
     * The lookups run in this class's static initializer, so they happen once, on the first read
     * of one of its fields.
     */
    private static final class Reflection {
        public static final Reflection instance = new Reflection();
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        static {
            Method[] throwableMethods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
            Method found = null;
            for (Method it : throwableMethods) {
                if (Intrinsics.areEqual(it.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = it.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    // singleOrNull gives null unless there is exactly one parameter, so only the
                    // one-argument overload whose parameter is Throwable is chosen.
                    if (Intrinsics.areEqual(ArraysKt.singleOrNull(parameterTypes), Throwable.class)) {
                        found = it;
                        break;
                    }
                }
            }
            addSuppressedMethod = found;
            found = null;
            // Matched by name alone; the first getSuppressed that getMethods returns is kept.
            for (Method it : throwableMethods) {
                if (Intrinsics.areEqual(it.getName(), "getSuppressed")) {
                    found = it;
                    break;
                }
            }
            getSuppressedMethod = found;
        }

        private Reflection() {
        }
    }

    public void addSuppressedException(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method addSuppressedMethod = Reflection.addSuppressedMethod;
            // When no matching method was found, the call does nothing.
            if (addSuppressedMethod != null) {
                addSuppressedMethod.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // Exceptions thrown inside addSuppressed arrive wrapped in InvocationTargetException
            // and are rethrown as that wrapper.
            throw rethrow(thrown);
        }
    }

    public kotlin.random.Random createStrategy() {
        return new kotlin.random.FallbackThreadLocalRandom();
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
