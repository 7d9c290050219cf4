package app.functions;

import app.function.FunctionType;

/**
 * A function of 3 arguments.
 */
public interface Func3 extends FunctionType {
}
