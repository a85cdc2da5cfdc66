/*
 * A zero-argument handle whose get returns its current value as an Object.
 */
package ime.api;

import kotlin.jvm.functions.Function0;

public interface ValueSource extends BaseHandle, Function0 {
    Object get();
}
