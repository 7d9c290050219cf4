/*
 * Subclass of DirectExecutor with a shared instance; it runs each task inline on the calling
 * thread.
 */
package app.rpc;

import app.exec.DirectExecutor;

public final class ImmediateExecutor extends DirectExecutor {
    public static final ImmediateExecutor INSTANCE = new ImmediateExecutor();
}
