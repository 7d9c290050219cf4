package coroutines;

/**
 * A step that can be resumed with a result.
 */
public interface ContinuationContext {
    void resumeWith(Object result);
}
