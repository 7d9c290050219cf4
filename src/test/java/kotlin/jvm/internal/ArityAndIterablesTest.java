/*
 * Checks three pieces of Kotlin runtime support. The first is TypeIntrinsics' arity check made
 * before casting an object to a Kotlin function type. The others are an iterable backed by an
 * indexed source, and an iterable that either runs a suspend block lazily as a sequence builder or
 * hands back an existing iterator.
 */
package kotlin.jvm.internal;

import static org.junit.Assert.*;

import app.flow.Source;
import app.function.FunctionType;
import app.functions.Func0;
import app.functions.Func2;
import app.functions.Func3;
import app.iter.BuilderIterator;
import app.iter.ObservableIterable;
import app.iter.WrappedIterable;
import app.lambda.SuspendBlock;
import java.util.*;
import lang.CoroutineUnit;
import org.junit.Test;

public class ArityAndIterablesTest {
    @Test
    public void arityCheckAcceptsMatchesAndThrowsAtCaller() {
        FunctionBase two = () -> 2;
        FunctionType other = new FunctionType() { };
        // null passes whatever arity is asked for.
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(4, null);
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(2, two);
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(0, new Func0() { });
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(3, new Func3() { });
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(-1, other);
        assertCastFails(3, two);
        assertCastFails(1, new Func2() { });
        assertCastFails(0, other);
        // A value that is not a function at all fails.
        assertCastFails(0, "x");
    }

    private void assertCastFails(int i, Object obj) {
        try {
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(i, obj);
            fail();
        } catch (ClassCastException e) {
            assertEquals(obj.getClass().getName() + " cannot be cast to kotlin.jvm.functions.Function" + i, e.getMessage());
            // The exception's stack trace is trimmed so its top frame is the caller of the check,
            // not TypeIntrinsics itself.
            assertEquals("assertCastFails", e.getStackTrace()[0].getMethodName());
        }
    }

    @Test
    public void observableIterableGivesSourceValuesOnEachPass() {
        List<Object> values = Arrays.asList("a", "b", "c");
        ObservableIterable iterable = new ObservableIterable(new Source() {
            public int size() {
                return values.size();
            }

            public Object get(int index) {
                return values.get(index);
            }
        });
        // Two passes show that each new iterator reads the source again from index 0.
        for (int pass = 0; pass < 2; pass++) {
            List<Object> seen = new ArrayList<>();
            for (Object v : iterable) {
                seen.add(v);
            }
            assertEquals(values, seen);
        }
    }

    @Test
    public void wrappedIterableRunsBlockLazilyOrHandsBackIterator() {
        List<Object> steps = new ArrayList<>();
        SuspendBlock block = new SuspendBlock() {
            protected Object invokeSuspend(Object result) {
                steps.add(label);
                // Yields label + 1 while label is below 3, so one run produces 1, 2 and 3 and then
                // ends with the unit value.
                return label < 3 ? ((BuilderIterator) receiver).yield(++label) : CoroutineUnit.INSTANCE;
            }
        };
        Iterator it = new WrappedIterable(block, 0).iterator();
        // Making the iterator does not start the block.
        assertTrue(steps.isEmpty());
        assertTrue(it.hasNext());
        assertTrue(it.hasNext());
        // The first hasNext runs the block up to its first yield; the second reuses that result
        // without running it again.
        assertEquals(List.of(0), steps);
        assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(it.next(), it.next(), it.next()));
        assertFalse(it.hasNext());
        assertThrows(NoSuchElementException.class, it::next);
        // A new iterable over the same block again yields 1 first, so the finished run's label
        // does not carry over.
        assertEquals(1, new WrappedIterable(block, 0).iterator().next());

        Iterator given = steps.iterator();
        // Mode 1 returns the given iterator itself instead of wrapping it.
        assertSame(given, new WrappedIterable(given, 1).iterator());
    }
}
