package channel;

public interface Completion {
    void success(Object result);

    /**
     * error is the value that Logs.wrapException made.
     */
    void error(Object error);
}
