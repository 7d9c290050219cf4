package base;

import model.Priority;
import transport.EventQuery;

/**
 * Builds an EventQuery. value is what a pending capture request carries (its CaptureController).
 */
public class QueryBuilder {
    public String transport;
    public Priority priority;
    public String id;
    public Object value;

    public void setTransport(String transport) {
        this.transport = transport;
    }

    /**
     * value is not part of the query. Any field left unset goes in as null.
     */
    public EventQuery build() {
        return new EventQuery(transport, priority, id);
    }
}
