package app.rpc;

import android.os.Bundle;

import com.google.android.gms.tasks.Continuation;

import java.io.IOException;

public final class RpcContinuations {
    /**
     * The messenger reply's "data" bundle, checked.
     */
    public static final Continuation UNWRAP = task -> check(((Bundle) task.getResult()).getBundle("data"));

    private RpcContinuations() {
    }

    /**
     * Returns the reply, or throws its "error" as an IOException.
     */
    public static Bundle check(Bundle reply) throws IOException {
        String error = reply.getString("error");
        // Only the presence of "error" matters. The reply's other keys are not looked at.
        if (error != null) {
            throw new IOException(error);
        }
        return reply;
    }
}
