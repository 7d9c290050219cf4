/*
 * Marker interface with no methods; HeartbeatStore implements it.
 */
package app.heartbeat;

public interface HeartbeatSource {
}
