/*
 * Static checks: setFlag writes an AtomicBoolean, and assertThread compares the current thread to
 * the given one by identity, passing Preconditions.check a message that names the expected thread.
 */
package util;

import java.util.concurrent.atomic.AtomicBoolean;

import base.Preconditions;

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
        Preconditions.check("Not on thread " + thread, Thread.currentThread() == thread);
    }
}
