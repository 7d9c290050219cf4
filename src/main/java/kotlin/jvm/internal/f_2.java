package kotlin.jvm.internal;

import app.function.FunctionType;

/**
 * Function type that reports its own arity, which b compares directly.
 */
public interface f_2 extends FunctionType {
    int getArity();
}
