package app.inject;

/**
 * Callers must handle a null result.
 */
public interface Provider {
    /**
     * The instance, or null when none is available.
     */
    Object get();
}
