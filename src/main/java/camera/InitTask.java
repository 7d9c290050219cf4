package camera;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.SystemClock;

import java.util.concurrent.Executor;

import futures.StreamUpdate;

/**
 * Reads the cameras through the context's camera service, records the time since start (taken
 * before queueing) and completes the update, or fails it with the camera error.
 */
public class InitTask implements Runnable {
    private final CameraInitializer initializer;
    private final Context context;
    private final StreamUpdate update;
    private final long start;

    /**
     * executor and kind are accepted but not kept. start must be a SystemClock.elapsedRealtime
     * reading for initMillis to mean anything.
     */
    public InitTask(CameraInitializer initializer, Context context, Executor executor, int kind, StreamUpdate update, long start) {
        this.initializer = initializer;
        this.context = context;
        this.update = update;
        this.start = start;
    }

    @Override
    public void run() {
        try {
            // Any exception fails the update. This includes a missing camera service and a camera
            // access error.
            initializer.cameraIds = ((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).getCameraIdList();
        } catch (Exception e) {
            update.setException(e);
            // Returning leaves initMillis unset and skips set, so the update ends only once.
            return;
        }
        // initMillis is written before set, so the update's listeners run after it holds its
        // value.
        initializer.initMillis = SystemClock.elapsedRealtime() - start;
        update.set(null);
    }
}
