package app.capture;

import java.util.List;

import future.AsyncResult;

/**
 * A capture request in the capture node. Its images carry stage ids under tagKey; the tracker
 * waits for the given formats.
 */
public class PendingCapture {
    public final int requestId;
    public final String tagKey;
    public final List stageIds;
    public final StageTracker tracker;
    public final CaptureCallback callback;
    public final AsyncResult captureFuture;
    public int progress;

    public PendingCapture(int requestId, String tagKey, List stageIds, List formats, CaptureCallback callback, AsyncResult captureFuture) {
        this.requestId = requestId;
        this.tagKey = tagKey;
        this.stageIds = stageIds;
        // The tracker copies formats, so later changes to that list do not reach it. A format
        // listed twice is counted once.
        this.tracker = new StageTracker(formats);
        this.callback = callback;
        this.captureFuture = captureFuture;
    }
}
