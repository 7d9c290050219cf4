package app.iter;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.coroutine.ContinuationBase;
import coroutines.ContinuationContext;
import lang.CoroutineUnit;

/**
 * Iterator of a sequence block, which is also the block's receiver (it calls yield) and its
 * completion (resumed once the block ends).
 */
public final class BuilderIterator implements Iterator, ContinuationContext {
    private static final int UNKNOWN = 0;
    private static final int READY = 1;
    private static final int DONE = 2;

    public ContinuationContext nextStep;
    private Object nextValue;
    private int state;

    /**
     * Called by the block: stores value and returns the marker with which the block suspends.
     */
    public Object yield(Object value) {
        nextValue = value;
        state = READY;
        return ContinuationBase.SUSPENDED;
    }

    @Override
    public boolean hasNext() {
        if (state == UNKNOWN) {
            // Runs the block until it yields (READY) or ends (resumeWith sets DONE).
            nextStep.resumeWith(CoroutineUnit.INSTANCE);
        }
        return state == READY;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Back to UNKNOWN so that the next hasNext resumes the block.
        state = UNKNOWN;
        Object value = nextValue;
        // Drops the reference so the iterator no longer holds the value.
        nextValue = null;
        return value;
    }

    @Override
    public void resumeWith(Object result) {
        // The block's result is ignored; once DONE, hasNext stays false.
        state = DONE;
    }
}
