/*
 * Static helpers: a state check that goes through Preconditions, and one shared DirectExecutor
 * that runs tasks on the caller's thread.
 */
package app.exec;

import base.Preconditions;

public final class ExecHelpers {
    private static final DirectExecutor DIRECT = new DirectExecutor();

    private ExecHelpers() {
    }

    public static void checkState(String message, boolean condition) {
        Preconditions.check(message, condition);
    }

    public static DirectExecutor directExecutor() {
        return DIRECT;
    }
}
