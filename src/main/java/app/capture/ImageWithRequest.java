/*
 * Binds one image frame to the PendingCapture it was taken for; both references are final.
 */
package app.capture;

import app.device.ImageFrame;

public class ImageWithRequest {
    public final PendingCapture request;
    public final ImageFrame image;

    public ImageWithRequest(PendingCapture request, ImageFrame image) {
        this.request = request;
        this.image = image;
    }
}
