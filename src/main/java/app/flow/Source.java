package app.flow;

/**
 * A source of values, read in order by index.
 */
public interface Source {
    /**
     * Indices run from 0 to size() - 1.
     */
    int size();

    Object get(int index);
}
