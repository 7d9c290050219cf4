package app.util;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.gms.internal.firebase_auth_api.zzahk;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaTasksClient;

import java.util.HashMap;

import app.core.EventMetadataBuilder;
import async.ResultCallback;

/**
 * Kind 24: once a preview session ends, releases its Surface (target) and SurfaceTexture (arg).
 * Kind 6: continuation on the reCAPTCHA config task of an EventMetadataBuilder (target); keeps the
 * config and caches the client task under the key (arg).
 */
public class MultiCallback implements ResultCallback, Continuation {
    private final int kind;
    private final Object target;
    private final Object arg;

    public MultiCallback(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * z is ignored, so this behaves like the three-argument constructor.
     */
    public MultiCallback(int kind, Object target, Object arg, boolean z) {
        this(kind, target, arg);
    }

    @Override
    public void onSuccess(Object result) {
        release();
    }

    @Override
    public void onError(Throwable th) {
        release();
    }

    /**
     * Runs on success and on failure alike. Any kind but 24 does nothing here.
     */
    private void release() {
        // The Surface is released first, then its SurfaceTexture.
        if (kind == 24) {
            ((Surface) target).release();
            ((SurfaceTexture) arg).release();
        }
    }

    @Override
    public Object then(Task task) {
        // The failed task itself is returned, so no client is built and nothing is cached.
        if (!task.isSuccessful()) {
            return task;
        }
        EventMetadataBuilder builder = (EventMetadataBuilder) target;
        zzahk config = (zzahk) task.getResult();
        // The client task is already complete, so waiting on the cached task never blocks.
        Task client = Tasks.forResult(new RecaptchaTasksClient(config.siteKey));
        // builder.lock guards both writes, so a reader holding it sees the config and its cached
        // client together. builder.cache must be a HashMap.
        synchronized (builder.lock) {
            builder.primary = config;
            ((HashMap) builder.cache).put(arg, client);
        }
        return client;
    }
}
