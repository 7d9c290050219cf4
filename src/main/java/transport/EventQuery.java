/*
 * An immutable key for stored events; EventRepository.store writes these three fields and load
 * matches on them, priority by ordinal. builder returns a new QueryBuilder on each call.
 */
package transport;

import base.QueryBuilder;
import model.Priority;

/**
 * Selects stored events by transport, priority and query id.
 */
public class EventQuery {
    public final String transport;
    public final Priority priority;
    public final String id;

    public EventQuery(String transport, Priority priority, String id) {
        this.transport = transport;
        this.priority = priority;
        this.id = id;
    }

    public static QueryBuilder builder() {
        return new QueryBuilder();
    }
}
