package app.dispatch;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import com.google.android.gms.common.api.internal.ZoomControl;
import core.StreamHolder;
import futures.StreamUpdate;
import session.FocusController;
import session.ScreenFlashController;
import support.FocusTask;

/**
 * Kind 6 (flag, holder, focus task): once the stream update is over, marks the flag and
 * unregisters the focus task. 15 (flash controller, reference, update): turns the screen flash on
 * and keeps its start time in the reference. 16 (focus controller, update, metering request):
 * starts focus and metering with the request. 17 (zoom control, update, zoom value): sets the
 * zoom ratio. Kinds 15 to 17 then complete the update.
 */
public class DelegatingTask implements Runnable {
    private final Object a;
    private final Object b;
    private final Object c;
    private final int kind;

    public DelegatingTask(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Set by kinds 15 to 17; kind 6 returns before it is needed.
        StreamUpdate update;
        switch (kind) {
            case 6:
                ((AtomicBoolean) a).set(true);
                ((StreamHolder) b).owner.unregister((FocusTask) c);
                // Kind 6 returns here, so it completes no update.
                return;
            case 15:
                ((ScreenFlashController) a).flashOn = true;
                ((AtomicReference) b).set(SystemClock.uptimeMillis());
                update = (StreamUpdate) c;
                break;
            case 16:
                ((FocusController) a).active = (camera.MeteringRequest) c;
                update = (StreamUpdate) b;
                break;
            // Every kind other than 6, 15 and 16 lands here and is handled as 17.
            default:
                ((ZoomControl) a).zoom = c;
                update = (StreamUpdate) b;
                break;
        }
        // Completed with null only after the change above, so anything waiting sees it already
        // applied.
        update.set(null);
    }
}
