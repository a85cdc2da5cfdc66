/*
 * A two-argument handle that exposes its source handle and a combine step over an old value and a
 * new value.
 */
package ime.api;

import kotlin.jvm.functions.Function2;

public interface ValueMapper extends BaseHandle, Function2 {
    interface MappedHandle extends ConnectionHandle, Function2 {}

    MappedHandle getSource();

    Object combine(Object oldValue, Object newValue);
}
