package kotlin.jvm.internal;

import app.function.FunctionType;

/**
 * Function type that reports its own arity, which isFunctionOfArity compares directly.
 */
public interface FunctionBase extends FunctionType {
    int getArity();
}
