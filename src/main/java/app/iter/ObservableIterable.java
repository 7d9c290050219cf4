/*
 * Adapts a Source to Iterable; each call to iterator() wraps the held source in a new
 * SourceIterator.
 */
package app.iter;

import java.util.Iterator;

import app.flow.Source;
import app.flow.SourceIterator;
import app.marker.MappedMarker;

public final class ObservableIterable implements Iterable, MappedMarker {
    public final Source observable;

    public ObservableIterable(Source observable) {
        this.observable = observable;
    }

    @Override
    public final Iterator iterator() {
        Source observable = this.observable;
        return new SourceIterator(observable);
    }
}
