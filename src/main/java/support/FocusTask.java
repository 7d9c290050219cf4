package support;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import core.StreamHolder;
import futures.StreamUpdate;

/**
 * Capture callback of a stream update: completes the update on the first capture whose tags carry
 * the update's hash code, unless the shared flag says the update is already over.
 */
public class FocusTask {
    public final AtomicBoolean flag;
    public final StreamUpdate update;
    public final StreamHolder holder;

    public FocusTask(AtomicBoolean flag, StreamUpdate update, StreamHolder holder) {
        this.flag = flag;
        this.update = update;
        this.holder = holder;
    }

    public void onCaptureCompleted(Map tags) {
        // The tag holds an Integer, so the hash is boxed for equals; a set flag or a missing tag
        // skips completion.
        if (!flag.get() && Integer.valueOf(update.hashCode()).equals(tags.get("androidx.camera.video.VideoCapture.streamUpdate"))) {
            update.set(null);
        }
    }
}
