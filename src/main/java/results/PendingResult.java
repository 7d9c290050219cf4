package results;

import futures.StreamUpdate;

/**
 * A result that is completed once, with a value or a failure, and read as a future.
 */
public class PendingResult extends StreamUpdate {
}
