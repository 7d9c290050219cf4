/*
 * Iterates a Source by index from 0 and asks for its size again on every hasNext.
 */
package app.flow;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SourceIterator implements Iterator {
    private final Source source;
    private int index;

    public SourceIterator(Source source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        return index < source.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // With size 2 this gives get(0) and then get(1), and a third call to next throws.
        return source.get(index++);
    }
}
