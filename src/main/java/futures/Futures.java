package futures;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import async.ResultCallback;
import future.AsyncResult;

public final class Futures {
    private Futures() {
    }

    /**
     * Runs the callback on the executor once the future is done, with its value or its failure.
     */
    public static void addCallback(AsyncResult future, ResultCallback callback, Executor executor) {
        future.addListener(() -> {
            Object value;
            try {
                // The listener runs only after completion, so get returns without blocking.
                value = future.get();
            } catch (ExecutionException e) {
                // Unwraps the ExecutionException so the callback sees the original failure.
                callback.onError(e.getCause());
                return;
            } catch (InterruptedException e) {
                // The interrupt is reported as the failure and not rethrown, so the thread's
                // interrupt flag stays cleared.
                callback.onError(e);
                return;
            }
            callback.onSuccess(value);
        }, executor);
    }

    /**
     * Returns a future that ends the same way as the given one.
     */
    public static AsyncResult wrap(AsyncResult future) {
        StreamUpdate result = new StreamUpdate();
        // Runnable::run passes the outcome on the thread that completes the source, with no
        // executor hop.
        addCallback(future, new ResultCallback() {
            @Override
            public void onSuccess(Object value) {
                result.set(value);
            }

            @Override
            public void onError(Throwable th) {
                result.setException(th);
            }
        }, Runnable::run);
        return result;
    }

    public static FailedFuture immediate(List list) {
        // Kind 0 means success, so the list becomes the value and not a failure.
        return new FailedFuture(list, 0);
    }
}
