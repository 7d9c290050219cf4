/*
 * Supplies an iterator chosen by the kind tag: either one driven by a suspending block or a stored
 * iterator.
 */
package app.iter;

import java.util.Iterator;

import app.coroutine.ContinuationBase;
import app.lambda.SuspendBlock;

public final class WrappedIterable implements IteratorSource {
    public final int kind;
    public final Object source;

    public WrappedIterable(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        // Kind 0 drives a suspending block; any other kind wraps an existing iterator.
        switch (this.kind) {
            case 0:
                ContinuationBase creator = (SuspendBlock) this.source;
                BuilderIterator iterator = new BuilderIterator();
                // The iterator is passed as both arguments to create, and the resulting
                // continuation is stored as its next step.
                iterator.nextStep = creator.create(iterator, iterator);
                return iterator;
            default:
                // Every call returns the same stored iterator object, so callers share its
                // progress.
                return (Iterator) this.source;
        }
    }
}
