package app.dispatch;

/**
 * Takes pictures for its preview; lastPicture holds the quality and rotation last used.
 */
public class CaptureController {
    public final PreviewState previewState;
    public int[] lastPicture;

    public CaptureController(PreviewState previewState) {
        this.previewState = previewState;
    }

    /**
     * Records the arguments as lastPicture and returns that same array.
     */
    public int[] takePicture(int quality, int rotation) {
        return lastPicture = new int[]{quality, rotation};
    }
}
