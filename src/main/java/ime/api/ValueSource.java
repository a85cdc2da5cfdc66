package ime.api;

import t9.NullaryFunction;

public interface ValueSource extends BaseHandle, NullaryFunction {
    Object get();
}
