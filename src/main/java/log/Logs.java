package log;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

public final class Logs {
    private Logs() {
    }

    /**
     * Returns the error as a channel reply: [exception class name, message, stack trace].
     */
    public static ArrayList wrapException(Exception e) {
        // The message entry is null when the exception has none, and the returned list stays
        // mutable.
        return new ArrayList(Arrays.asList(e.getClass().getSimpleName(), e.getMessage(), Log.getStackTraceString(e)));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
