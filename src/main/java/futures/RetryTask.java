package futures;

import base.AppExecutor;
import completer.CaptureSessionCallback;
import completer.StreamListener;

/**
 * On the executor, attempts the callback until it succeeds or timeoutMs has passed (50 ms
 * between attempts), then completes the update with whether it succeeded.
 */
public class RetryTask implements StreamListener {
    private final CaptureSessionCallback task;
    private final AppExecutor executor;
    private final long timeoutMs;

    /**
     * kind is ignored.
     */
    public RetryTask(CaptureSessionCallback task, AppExecutor executor, long timeoutMs, int kind) {
        this.task = task;
        this.executor = executor;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public Object describeCallback(StreamUpdate update) {
        executor.execute(() -> {
            // The deadline counts from when the executor starts the job, not from the call.
            long end = System.currentTimeMillis() + timeoutMs;
            try {
                boolean done;
                // attempt runs at least once, even with timeoutMs 0 or below, and the last attempt
                // decides the result. For example, timeoutMs 120 allows attempts near 0, 50, 100
                // and 150 ms.
                while (!(done = task.attempt()) && System.currentTimeMillis() < end) {
                    Thread.sleep(50);
                }
                update.set(done);
            } catch (Exception e) {
                // An exception from attempt or an interrupted sleep fails the update at once.
                update.setException(e);
            }
        });
        // Returns before the update completes. The result arrives through the update alone.
        return "RetryTask";
    }
}
