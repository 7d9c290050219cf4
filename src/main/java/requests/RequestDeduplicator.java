package requests;

import collection.KeyedMap;

/**
 * The requests in flight by id; callers lock on the instance.
 */
public class RequestDeduplicator {
    /**
     * Not synchronized itself, so every access must hold this instance's lock.
     */
    public final KeyedMap pending = new KeyedMap();
}
