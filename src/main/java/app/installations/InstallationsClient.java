package app.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

/**
 * The app installation's id and auth token; a null one gives a failed task.
 */
public class InstallationsClient {
    private final String id;
    private final String token;

    public InstallationsClient(String id, String token) {
        this.id = id;
        this.token = token;
    }

    public Task getToken() {
        // A missing token fails the task with an IOException and does not give null.
        return token == null ? Tasks.forException(new IOException("No installation auth token")) : Tasks.forResult(new InstallationToken(token));
    }

    public Task getId() {
        // Both tasks are already complete when they are returned.
        return id == null ? Tasks.forException(new IOException("No installation id")) : Tasks.forResult(id);
    }
}
