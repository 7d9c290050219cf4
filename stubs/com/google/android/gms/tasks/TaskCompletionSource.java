// Stand-in for Play services' TaskCompletionSource: completes the task that it hands out.
package com.google.android.gms.tasks;

public class TaskCompletionSource {
    private final Task task = new Task() {
    };

    public Task getTask() {
        return task;
    }

    public void setResult(Object result) {
        task.finish(result, null);
    }

    public void setException(Exception exception) {
        task.finish(null, exception);
    }
}
