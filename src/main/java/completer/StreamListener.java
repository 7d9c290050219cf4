package completer;

import futures.StreamUpdate;

public interface StreamListener {
    /**
     * Keeps the update to complete it later and returns a label of the callback.
     */
    Object describeCallback(StreamUpdate update);
}
