package app.tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Kind 12 (the only kind): gives the finished task's result, or throws its failure.
 */
public class TaggedContinuation implements Continuation {
    /**
     * Both arguments are ignored, so every instance behaves the same.
     */
    public TaggedContinuation(Object target, int kind) {
    }

    @Override
    public Object then(Task task) throws Exception {
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        return task.getResult();
    }
}
