package future;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * A future that ends once, with a value or a failure, and runs its listeners then.
 */
public interface AsyncResult {
    void addListener(Runnable listener, Executor executor);

    boolean isDone();

    /**
     * Blocks until done. A failure is thrown as ExecutionException with the failure as cause.
     */
    Object get() throws ExecutionException, InterruptedException;
}
