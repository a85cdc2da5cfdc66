package ime.api;

import t9.BinaryFunction;

public interface ValueMapper extends BaseHandle, BinaryFunction {
    interface MappedHandle extends ConnectionHandle, BinaryFunction {}

    MappedHandle getSource();

    Object combine(Object oldValue, Object newValue);
}
