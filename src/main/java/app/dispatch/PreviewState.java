package app.dispatch;

import android.view.Surface;

import java.util.concurrent.atomic.AtomicBoolean;

import util.ImageFormat;

/**
 * The preview's state, kept on its thread. refreshes counts the surface re-applications.
 */
public class PreviewState {
    public final AtomicBoolean started = new AtomicBoolean();
    public final Thread thread;
    public ImageFormat format = ImageFormat.DEFAULT;
    public Surface surface;
    public int refreshes;

    /**
     * The thread is only stored; nothing here checks which thread calls.
     */
    public PreviewState(Thread thread) {
        this.thread = thread;
    }

    /**
     * Re-applies the surface so that the current format takes effect.
     */
    public void refresh(Surface surface) {
        this.surface = surface;
        // Counts every call, even with the same surface.
        refreshes++;
    }
}
