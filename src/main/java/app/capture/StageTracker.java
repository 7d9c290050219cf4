package app.capture;

import java.util.Collection;
import java.util.HashSet;

/**
 * The image formats of a capture that have not arrived yet.
 */
public class StageTracker {
    private final HashSet remaining;

    public StageTracker(Collection formats) {
        remaining = new HashSet(formats);
    }

    /**
     * A format that is unknown or already recorded is ignored.
     */
    public void record(int format) {
        remaining.remove(format);
    }

    /**
     * True at once when built with no formats.
     */
    public boolean isComplete() {
        return remaining.isEmpty();
    }
}
