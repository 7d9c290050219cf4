package kotlin.jvm.internal;

import app.base.Concat;
import app.function.FunctionType;
import app.functions.Func0;
import app.functions.Func1;
import app.functions.Func2;
import app.functions.Func3;

public abstract class o_2 {
    /**
     * Returns normally for null or for an object of arity i. Otherwise c throws a
     * ClassCastException naming FunctionN, e.g. Function2 when i is 2.
     */
    public static void a(int i, Object obj) {
        if (obj == null || b(i, obj)) {
            return;
        }
        c(obj, "kotlin.jvm.functions.Function" + i);
        throw null;
    }

    /**
     * Objects that are not f_2 match by the Func0 to Func3 interface they implement. Any other
     * FunctionType matches only i of -1.
     */
    public static boolean b(int i, Object obj) {
        if (!(obj instanceof FunctionType)) {
            return false;
        }
        if (obj instanceof f_2) {
            return ((f_2) obj).getArity() == i;
        } else {
            if (obj instanceof Func0) {
                return 0 == i;
            }
            if (obj instanceof Func1) {
                return 1 == i;
            }
            if (obj instanceof Func2) {
                return 2 == i;
            }
            if (obj instanceof Func3) {
                return 3 == i;
            }
            return -1 == i;
        }
    }

    /**
     * Always throws. A null obj is reported by the name "null".
     */
    public static void c(Object obj, String str) {
        String name;
        if (obj == null) {
            name = "null";
        } else {
            name = obj.getClass().getName();
        }
        ClassCastException classCastException = new ClassCastException(Concat.of(name, " cannot be cast to ", str));
        i_2.f(classCastException, o_2.class.getName());
        throw classCastException;
    }
}
