// Stand-in for the reCAPTCHA Enterprise SDK's tasks client: no server is reached; each token is
// made from the client's site key and the action.
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class RecaptchaTasksClient {
    public final String siteKey;

    public RecaptchaTasksClient(String siteKey) {
        this.siteKey = siteKey;
    }

    public Task executeTask(RecaptchaAction action) {
        return Tasks.forResult(siteKey + ":" + action.action);
    }
}
