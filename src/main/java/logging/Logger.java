/*
 * Static helpers that pass debug and error messages straight to android.util.Log, plus a global
 * application context field that callers assign.
 */
package logging;

import android.content.Context;
import android.util.Log;

public final class Logger {
    /** The application context, set once the app starts. */
    public static Context applicationContext;

    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message, Throwable th) {
        Log.e(tag, message, th);
    }
}
