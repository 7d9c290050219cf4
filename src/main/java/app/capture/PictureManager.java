package app.capture;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.Consumer;

/**
 * Queues picture requests and hands each one in turn to the issuer, which starts it.
 */
public class PictureManager {
    public final Deque pending = new ArrayDeque();
    private final Consumer issuer;

    public PictureManager(Consumer issuer) {
        this.issuer = issuer;
    }

    /**
     * Issues at most one request per call; an empty queue does nothing. ArrayDeque holds no nulls,
     * so null means empty.
     */
    public void issueNext() {
        Object next = pending.pollFirst();
        if (next != null) {
            issuer.accept(next);
        }
    }
}
