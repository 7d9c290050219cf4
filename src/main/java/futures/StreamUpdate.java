/*
 * Keeps completion state under its own lock: finish flips done once, stores the outcome, wakes
 * blocked get calls, and then runs the listeners collected so far outside the lock.
 */
package futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import future.AsyncResult;

/**
 * The completer of a future and the future itself: the first set or setException ends it, and
 * every listener then runs once on its executor.
 */
public class StreamUpdate implements AsyncResult {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;
    private Object value;
    private Throwable failure;

    public boolean set(Object value) {
        return finish(value, null);
    }

    public boolean setException(Throwable failure) {
        return finish(null, failure);
    }

    private boolean finish(Object value, Throwable failure) {
        List<Runnable> ready;
        synchronized (this) {
            // Later set or setException calls return false and change nothing.
            if (done) {
                return false;
            }
            done = true;
            this.value = value;
            this.failure = failure;
            // Copied and cleared under the lock, then run after leaving it, so listeners never run
            // while this object's lock is held.
            ready = new ArrayList<>(listeners);
            listeners.clear();
            notifyAll();
        }
        ready.forEach(Runnable::run);
        return true;
    }

    @Override
    public void addListener(Runnable task, Executor executor) {
        // Each listener is wrapped so that it always runs through its own executor, whether queued
        // now or fired at once.
        Runnable run = () -> executor.execute(task);
        synchronized (this) {
            if (!done) {
                listeners.add(run);
                return;
            }
        }
        // Runs outside the lock after done was seen true, so a listener added late still fires
        // exactly once.
        run.run();
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public Object get() throws ExecutionException, InterruptedException {
        synchronized (this) {
            while (!done) {
                wait();
            }
        }
        // Safe to read after leaving the lock: value and failure were written before done inside
        // the lock, and they never change afterwards.
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }
}
