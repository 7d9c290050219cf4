/*
 * An empty result type; ResultDispatcher.complete hands it to a PendingResult.
 */
package status;

public class StatusResult {
}
