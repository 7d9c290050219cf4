package app.listen;

import app.core.EventMetadataBuilder;
import app.device.PreviewSession;

/**
 * A session-error listener. Kind 1 (the only kind) ends the preview session of the
 * EventMetadataBuilder it is bound to, with the error.
 */
public class ListenerStub {
    private final Object target;

    /**
     * kind is not kept.
     */
    public ListenerStub(Object target, int kind) {
        this.target = target;
    }

    /**
     * Fails the termination future of the session held in the builder's lock field, which must be
     * a PreviewSession.
     */
    public void onError(Throwable error) {
        ((PreviewSession) ((EventMetadataBuilder) target).lock).terminationFuture.setException(error);
    }
}
