/*
 * Supplies shared executors: one cached pool of "io" threads reused by every io() call, and a new
 * main-looper poster on each main() call.
 */
package base;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import results.ResultWrapper;

public final class AppExecutors {
    private static final AppExecutor IO = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "io");
        // Daemon threads, so idle io workers never keep the process from exiting.
        thread.setDaemon(true);
        return thread;
    })::execute;

    private AppExecutors() {
    }

    /**
     * Posts to the main looper.
     */
    public static Executor main() {
        return new Handler(Looper.getMainLooper())::post;
    }

    public static AppExecutor io() {
        return IO;
    }

    public static Object unwrap(ResultWrapper wrapper) {
        return wrapper.value;
    }
}
