/*
 * An immutable name/value pair; equals and hashCode both use the two fields, so rows with the same
 * name and value collapse in hash sets.
 */
package storage;

import java.util.Objects;

/**
 * One name/value row of event_metadata; equal rows are one.
 */
public class EventMetadata {
    public final String name;
    public final String value;

    public EventMetadata(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        // Objects.equals counts two null names or two null values as equal, so null fields never
        // throw here.
        return o instanceof EventMetadata && Objects.equals(name, ((EventMetadata) o).name) && Objects.equals(value, ((EventMetadata) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }
}
