package app.capture;

import java.util.List;

/**
 * The image formats that each capture delivers; more than one makes every capture multi-stage.
 */
public class InputSpec {
    public final List formats;

    /**
     * The formats list is kept as given, not copied.
     */
    public InputSpec(List formats) {
        this.formats = formats;
    }
}
