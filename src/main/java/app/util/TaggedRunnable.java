package app.util;

import app.capture.PictureRequest;

/**
 * Kind 28 (the only kind): reports the final failure (arg) to the picture request (target).
 */
public class TaggedRunnable implements Runnable {
    private final Object target;
    private final Object arg;

    /**
     * kind is not stored, so run always reports to the picture request.
     */
    public TaggedRunnable(int kind, Object target, Object arg) {
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        ((PictureRequest) target).onError.accept(arg);
    }
}
