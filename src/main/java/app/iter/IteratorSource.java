package app.iter;

import java.util.Iterator;

/**
 * A sequence that hands out iterators.
 */
public interface IteratorSource {
    /**
     * Hands out an iterator over the sequence's values.
     */
    Iterator iterator();
}
