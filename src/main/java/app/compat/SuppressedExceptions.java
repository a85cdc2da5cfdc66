package app.compat;

import i9.h_2;

import java.lang.reflect.Method;

import u9.l_2;

public class SuppressedExceptions {

    /**
     * Looks up Throwable's suppression methods once, when the class is first used.
     */
    private static final class Reflection {
        public static final Reflection instance = new Reflection();
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        static {
            Method[] throwableMethods = Throwable.class.getMethods();
            l_2.d(throwableMethods, "throwableMethods");
            Method found = null;
            for (Method it : throwableMethods) {
                if (l_2.a(it.getName(), "addSuppressed")) {
                    Class<?>[] parameterTypes = it.getParameterTypes();
                    l_2.d(parameterTypes, "it.parameterTypes");
                    // Only the single-parameter overload taking a Throwable is accepted.
                    if (l_2.a(h_2.u(parameterTypes), Throwable.class)) {
                        found = it;
                        break;
                    }
                }
            }
            // Stays null when no matching method exists on this runtime.
            addSuppressedMethod = found;
            found = null;
            for (Method it : throwableMethods) {
                if (l_2.a(it.getName(), "getSuppressed")) {
                    found = it;
                    break;
                }
            }
            getSuppressedMethod = found;
        }

        private Reflection() {
        }
    }

    /**
     * Does nothing when addSuppressed was not found; anything thrown by the call is rethrown
     * unchanged.
     */
    public void addSuppressedException(Throwable cause, Throwable exception) {
        try {
            l_2.e(cause, "cause");
            l_2.e(exception, "exception");
            Method addSuppressedMethod = Reflection.addSuppressedMethod;
            if (addSuppressedMethod != null) {
                addSuppressedMethod.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // Reflection failures are rethrown as is, without wrapping or declaring them.
            throw rethrow(thrown);
        }
    }

    public w9.c_2 createStrategy() {
        return new w9.b_2();
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
