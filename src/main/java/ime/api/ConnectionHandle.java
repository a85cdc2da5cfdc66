package ime.api;

import h9.FunctionType;

public interface ConnectionHandle extends Handle, FunctionType {
}
