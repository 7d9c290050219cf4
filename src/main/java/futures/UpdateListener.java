package futures;

public interface UpdateListener {
    /**
     * Receives the completer once and returns a debug label.
     */
    Object setChainResult(StreamUpdate streamUpdate);
}
