package app.camera;

import android.util.Size;

import java.util.LinkedHashMap;

import app.core.StreamConfig;
import app.device.PreviewSession;
import app.device.SurfaceRange;

/**
 * Builds a SessionSpec for one stream config and size.
 */
public class StreamHolder {
    public final CaptureConfig captureConfig = new CaptureConfig();
    public ErrorListenerHandle errorListener;
    private final StreamConfig config;
    private final Size size;
    /**
     * Keeps surfaces in the order they were added; adding a session again replaces its range but
     * keeps its place.
     */
    private final LinkedHashMap outputs = new LinkedHashMap();

    private StreamHolder(StreamConfig config, Size size) {
        this.config = config;
        this.size = size;
    }

    public static StreamHolder create(StreamConfig config, Size size) {
        return new StreamHolder(config, size);
    }

    /**
     * groupId -1 puts the surface in no surface group; no group is kept here.
     */
    public void addSurface(PreviewSession session, SurfaceRange range, int groupId) {
        outputs.put(session, range);
    }

    public SessionSpec build() {
        // Copies outputs, so surfaces added later miss this spec; captureConfig is shared, not
        // copied.
        return new SessionSpec(config, size, new LinkedHashMap(outputs), captureConfig, errorListener);
    }
}
