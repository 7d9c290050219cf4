/*
 * Marker interface that declares no methods or constants.
 */
package app.marker;

public interface MappedMarker {
}
