package util;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Checks {
    private Checks() {
    }

    public static void setFlag(AtomicBoolean flag, boolean value) {
        flag.set(value);
    }

    /**
     * Throws IllegalStateException unless called on the given thread.
     */
    public static void assertThread(Thread thread) {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Not on thread " + thread);
        }
    }
}
