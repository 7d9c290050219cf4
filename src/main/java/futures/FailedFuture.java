package futures;

/**
 * A future that is already done: kind 1 has failed with the given cause, any other kind has
 * completed with the given value.
 */
public class FailedFuture extends StreamUpdate {
    /**
     * The future ends inside the constructor, so no listener can miss it. Kind 1 needs a
     * Throwable.
     */
    public FailedFuture(Object value, int kind) {
        if (kind == 1) {
            setException((Throwable) value);
        } else {
            set(value);
        }
    }
}
