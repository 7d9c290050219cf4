/*
 * Reasons for dropped events; recordDrop stores the constant's name in dropped_events.reason.
 */
package metrics;

public enum DropReason {
    INVALID_PAYLOD
}
