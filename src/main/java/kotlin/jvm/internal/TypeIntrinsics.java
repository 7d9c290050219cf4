package kotlin.jvm.internal;

import app.base.Concat;
import app.function.FunctionType;
import app.functions.Func0;
import app.functions.Func1;
import app.functions.Func2;
import app.functions.Func3;

public abstract class TypeIntrinsics {
    /**
     * Returns normally for null or for an object of that arity. Otherwise throwCce throws a
     * ClassCastException naming FunctionN, e.g. Function2 when arity is 2.
     */
    public static void beforeCheckcastToFunctionOfArity(int arity, Object obj) {
        // null passes, since a cast of null always succeeds.
        if (obj == null || isFunctionOfArity(arity, obj)) {
            return;
        }
        // throwCce never returns, so a mismatch ends here with a ClassCastException.
        throwCce(obj, "kotlin.jvm.functions.Function" + arity);
    }

    /**
     * Objects that are not FunctionBase match by the Func0 to Func3 interface they implement. Any
     * other FunctionType matches only arity -1.
     */
    public static boolean isFunctionOfArity(int arity, Object obj) {
        if (!(obj instanceof FunctionType)) {
            return false;
        }
        // A FunctionBase is judged by getArity alone, even if it also implements one of Func0 to
        // Func3.
        if (obj instanceof FunctionBase) {
            return ((FunctionBase) obj).getArity() == arity;
        } else {
            // For an object that implements several FuncN, the first match in this order decides.
            if (obj instanceof Func0) {
                return 0 == arity;
            }
            if (obj instanceof Func1) {
                return 1 == arity;
            }
            if (obj instanceof Func2) {
                return 2 == arity;
            }
            if (obj instanceof Func3) {
                return 3 == arity;
            }
            return -1 == arity;
        }
    }

    /**
     * Always throws. A null obj is reported by the name "null".
     */
    public static void throwCce(Object obj, String type) {
        String name;
        if (obj == null) {
            name = "null";
        } else {
            name = obj.getClass().getName();
        }
        ClassCastException classCastException = new ClassCastException(Concat.of(name, " cannot be cast to ", type));
        // Removes every frame up to the last TypeIntrinsics one, so the trace starts at the code
        // that made the cast.
        Intrinsics.sanitizeStackTrace(classCastException, TypeIntrinsics.class.getName());
        throw classCastException;
    }
}
