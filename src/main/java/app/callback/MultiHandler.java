package app.callback;

import android.os.Bundle;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.check.CameraThreads;
import app.core.EventMetadataBuilder;
import app.rpc.RpcContinuations;
import async.ResultCallback;

/**
 * Kind 8: follows the capture future of a request (arg) of an EventMetadataBuilder (target).
 * Kind 5: continuation on Rpc.startRpc that checks the instance-id service's reply.
 */
public class MultiHandler implements ResultCallback, Continuation {
    private final int kind;
    private final Object target;
    private final Object arg;

    /**
     * z is ignored; this is the same as the three-argument constructor.
     */
    public MultiHandler(int kind, Object target, Object arg, boolean z) {
        this(kind, target, arg);
    }

    public MultiHandler(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * No kind acts on success.
     */
    @Override
    public void onSuccess(Object result) {
    }

    /**
     * Kind 8: a failed request that is still current stops being current, so its late images are
     * dropped.
     */
    @Override
    public void onError(Throwable th) {
        if (kind == 8) {
            EventMetadataBuilder builder = (EventMetadataBuilder) target;
            // Identity check: only the request still held in lock is cleared, so a newer request
            // is left alone.
            if (builder.lock == arg) {
                CameraThreads.warn("CaptureNode", "Capture request failed: " + th);
                builder.lock = null;
            }
        }
    }

    @Override
    public Object then(Task task) throws Exception {
        // kind is not checked here. A failed task makes getResult throw, which fails the returned
        // task.
        return Tasks.forResult(RpcContinuations.check((Bundle) task.getResult()));
    }
}
