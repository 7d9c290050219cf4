package capture;

/**
 * A capture session's state is its ordinal plus one (0 = not set).
 */
public final class CaptureStateHelper {
    private static final String[] NAMES = {"RELEASED", "RELEASING", "UNINITIALIZED", "INITIALIZED", "GET_SURFACE", "OPENING", "OPENED", "CLOSED"};
    /**
     * Equals the position of "CLOSED" in NAMES plus one.
     */
    public static final int CLOSED = 8;

    private CaptureStateHelper() {
    }

    public static int ordinalOf(int state) {
        return state - 1;
    }

    public static String nameOf(int state) {
        // 0 or anything above 8 throws ArrayIndexOutOfBoundsException. For example, 4 gives
        // "INITIALIZED".
        return NAMES[state - 1];
    }
}
