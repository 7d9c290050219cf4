/*
 * Static helpers that settle a PendingResult: complete sets the status result as its value, and
 * fail sets the error as its failure.
 */
package results;

import status.StatusResult;

public final class ResultDispatcher {
    private ResultDispatcher() {
    }

    public static void complete(StatusResult result, PendingResult pending) {
        pending.set(result);
    }

    public static void fail(Throwable error, PendingResult pending) {
        pending.setException(error);
    }
}
