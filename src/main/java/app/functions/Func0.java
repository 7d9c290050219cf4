package app.functions;

import app.function.FunctionType;

/**
 * A function of 0 arguments.
 */
public interface Func0 extends FunctionType {
}
