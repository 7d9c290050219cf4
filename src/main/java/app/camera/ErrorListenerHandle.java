/*
 * Wraps a ListenerStub behind a closed flag that close sets for good.
 */
package app.camera;

import app.listen.ListenerStub;

/**
 * Passes session errors to its listener until closed.
 */
public class ErrorListenerHandle {
    private final ListenerStub listener;
    /**
     * Never reset, so after close onError drops every error without telling the listener.
     */
    private boolean closed;

    public ErrorListenerHandle(ListenerStub listener) {
        this.listener = listener;
    }

    public void onError(Throwable error) {
        if (!closed) {
            listener.onError(error);
        }
    }

    public void close() {
        closed = true;
    }
}
