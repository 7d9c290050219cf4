package app.dispatch;

import completer.StreamListener;
import future.AsyncResult;
import futures.StreamUpdate;

public final class FutureAdapter {
    private FutureAdapter() {
    }

    /**
     * Hands a new completer to the listener and returns it as the future; a throwing listener
     * fails it.
     */
    public static AsyncResult getFuture(StreamListener listener) {
        StreamUpdate update = new StreamUpdate();
        try {
            // The listener's return value is ignored; only a thrown exception changes the future.
            listener.describeCallback(update);
        } catch (RuntimeException e) {
            // Only unchecked exceptions are caught; checked ones cannot be thrown here.
            update.setException(e);
        }
        return update;
    }
}
