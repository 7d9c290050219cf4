package flow;

import coroutines.ContinuationContext;

public interface ObserverCallback {
    /**
     * Delivers one value and returns the unit value.
     */
    Object emit(Object value, ContinuationContext continuationContext);
}
