// Stand-in for Play services' Task (com.google.android.gms.tasks), which no registry here serves:
// a small working task that completes once, runs its listeners on their executors and chains.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A one-shot task that runs completion listeners on their executors and chains.
 */
public abstract class Task {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    final void finish(Object result, Exception exception) {
        List<Runnable> ready;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            ready = new ArrayList<>(listeners);
            listeners.clear();
            notifyAll();
        }
        ready.forEach(Runnable::run);
    }

    final synchronized void waitForCompletion() throws InterruptedException {
        while (!complete) {
            wait();
        }
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /**
     * Gives null before completion or after failure, where Play services' Task throws instead.
     */
    public synchronized Object getResult() {
        return result;
    }

    public Task addOnCompleteListener(Executor executor, OnCompleteListener listener) {
        Runnable run = () -> executor.execute(() -> listener.onComplete(this));
        synchronized (this) {
            if (!complete) {
                listeners.add(run);
                return this;
            }
        }
        run.run();
        return this;
    }

    public Task continueWith(Executor executor, Continuation continuation) {
        TaskCompletionSource next = new TaskCompletionSource();
        addOnCompleteListener(executor, task -> {
            try {
                next.setResult(continuation.then(task));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next.getTask();
    }

    public Task continueWithTask(Continuation continuation) {
        // Runs the continuation on the completing thread, where Play services' Task uses the main
        // thread.
        return continueWithTask(Runnable::run, continuation);
    }

    public Task continueWithTask(Executor executor, Continuation continuation) {
        TaskCompletionSource next = new TaskCompletionSource();
        addOnCompleteListener(executor, task -> {
            try {
                ((Task) continuation.then(task)).addOnCompleteListener(Runnable::run, done -> next.getTask().finish(done.getResult(), done.getException()));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next.getTask();
    }
}
