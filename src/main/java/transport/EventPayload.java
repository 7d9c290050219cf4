package transport;

import app.core.EventMetadataBuilder;

/**
 * toBuilder copies the fields, so editing the builder leaves this payload unchanged.
 */
public interface EventPayload {
    /**
     * Returns a builder holding a copy of this payload's fields.
     */
    EventMetadataBuilder toBuilder();
}
