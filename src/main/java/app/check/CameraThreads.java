/*
 * Static camera helpers: a main-thread assertion and warn and debug wrappers over Android's Log.
 */
package app.check;

import android.os.Looper;
import android.util.Log;

import base.Preconditions;

public final class CameraThreads {
    private CameraThreads() {
    }

    public static void checkMainThread() {
        // A thread without a Looper gets null from myLooper, so it fails the check too.
        Preconditions.check("Not in application's main thread", Looper.myLooper() == Looper.getMainLooper());
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
