package kotlin.jvm.internal;

import java.util.Arrays;

public final class Intrinsics {
    private Intrinsics() {
    }

    /**
     * Trims the stack trace of t so that it starts after the last frame of className.
     */
    public static void sanitizeStackTrace(Throwable t, String className) {
        StackTraceElement[] trace = t.getStackTrace();
        // Stays -1 when className never appears, so the whole trace is kept.
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (trace[i].getClassName().equals(className)) {
                last = i;
            }
        }
        // For example, a 5-frame trace whose last match is at index 2 keeps frames 3 and 4.
        t.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
    }
}
