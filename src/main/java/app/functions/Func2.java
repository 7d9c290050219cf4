package app.functions;

import app.function.FunctionType;

/**
 * A function of 2 arguments.
 */
public interface Func2 extends FunctionType {
}
