package storage;

/**
 * The parameter is typed Object, so implementations cast it to SQLiteDatabase.
 */
public interface EventSource {
    /**
     * Runs the query on the database o (an SQLiteDatabase) and returns its result.
     */
    Object applyQuery(Object o);
}
