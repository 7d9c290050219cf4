package app.auth;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;

/**
 * Runs the action on the reCAPTCHA client that the task gives; used with continueWithTask. Kind 5
 * is the only kind.
 */
public class ActionContinuation implements Continuation {
    private final RecaptchaAction action;

    /**
     * kind is not kept, so every instance behaves the same.
     */
    public ActionContinuation(RecaptchaAction action, int kind) {
        this.action = action;
    }

    @Override
    public Object then(Task task) {
        // A failed task is passed on as it is, so its exception reaches the next step without
        // reading a result.
        if (!task.isSuccessful()) {
            return task;
        }
        return ((RecaptchaTasksClient) task.getResult()).executeTask(action);
    }
}
