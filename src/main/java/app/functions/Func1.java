package app.functions;

import app.function.FunctionType;

/**
 * A function of 1 argument.
 */
public interface Func1 extends FunctionType {
}
