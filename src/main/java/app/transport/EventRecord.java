/*
 * Holds one transport event's fields, fixed once by the constructor, and turns them back into an
 * EventMetadataBuilder for editing.
 */
package app.transport;

import java.util.HashMap;

import app.core.EventMetadataBuilder;
import transport.EventPayload;

/**
 * A transport event as EventMetadataBuilder builds it. code may be null.
 */
public final class EventRecord implements EventPayload {
    public final String transportName;
    public final Integer code;
    public final EncodedPayload encodedPayload;
    public final Long eventMillis;
    public final Long uptimeMillis;
    public final HashMap autoMetadata;

    public EventRecord(String transportName, Integer code, EncodedPayload encodedPayload, Long eventMillis, Long uptimeMillis, HashMap autoMetadata) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
    }

    @Override
    public EventMetadataBuilder toBuilder() {
        EventMetadataBuilder builder = new EventMetadataBuilder();
        // Each record field lands in a builder slot under a different name, so the mapping must
        // stay in step with how EventMetadataBuilder reads them.
        builder.lock = transportName;
        builder.cache = code;
        builder.primary = encodedPayload;
        builder.app = eventMillis;
        builder.listeners = uptimeMillis;
        // A fresh HashMap so that edits to the builder's metadata leave this record's map
        // untouched; the entries themselves are shared, and a null autoMetadata throws
        // NullPointerException here.
        builder.metadata = new HashMap(autoMetadata);
        return builder;
    }
}
