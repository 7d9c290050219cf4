/*
 * Fits a picture request to FutureAdapter.getFuture: describeCallback gets the new StreamUpdate
 * and completes it at once with the controller's result.
 */
package app.dispatch;

import completer.StreamListener;
import futures.StreamUpdate;

/**
 * Takes the picture through the controller and completes the update with it.
 */
public class RangeCallback implements StreamListener {
    private final CaptureController controller;
    private final int quality;
    private final int rotation;

    public RangeCallback(CaptureController controller, int quality, int rotation) {
        this.controller = controller;
        this.quality = quality;
        this.rotation = rotation;
    }

    @Override
    public Object describeCallback(StreamUpdate update) {
        // With quality 90 and rotation 0, the update completes with {90, 0}, the same array the
        // controller keeps in lastPicture.
        update.set(controller.takePicture(quality, rotation));
        return "takePicture";
    }
}
