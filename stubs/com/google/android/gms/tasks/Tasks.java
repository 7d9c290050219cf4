// Stand-in for Play services' Tasks: finished tasks and a blocking wait.
package com.google.android.gms.tasks;

import java.util.concurrent.ExecutionException;

/**
 * Builds finished tasks and blocks; await allows the main thread, unlike Play services'.
 */
public final class Tasks {
    private Tasks() {
    }

    public static Task forResult(Object result) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setResult(result);
        return source.getTask();
    }

    public static Task forException(Exception exception) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setException(exception);
        return source.getTask();
    }

    public static Object await(Task task) throws ExecutionException, InterruptedException {
        task.waitForCompletion();
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }
}
