package storage;

import transport.EventPayload;

/**
 * A stored event: its row id, its timestamp and its payload.
 */
public class EventRecord {
    /**
     * id is events._id; timestamp is the stored timestamp column, not event_millis.
     */
    public final long id;
    public final long timestamp;
    public final EventPayload payload;

    public EventRecord(long id, long timestamp, EventPayload payload) {
        this.id = id;
        this.timestamp = timestamp;
        this.payload = payload;
    }
}
