/*
 * Wraps each task so its end starts the next queued one, and starts the queue only when nothing is
 * active.
 */
package base;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs its tasks on the given executor one at a time, in the order submitted.
 */
public class SerialExecutor implements Executor {
    private final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable task) {
        tasks.add(() -> {
            try {
                task.run();
            } finally {
                // In finally, so a task that throws still hands over to the next one instead of
                // stalling the queue.
                next();
            }
        });
        // When a task is running, its wrapper will pick this one up later.
        if (active == null) {
            next();
        }
    }

    private synchronized void next() {
        if ((active = tasks.poll()) != null) {
            executor.execute(active);
        }
    }
}
