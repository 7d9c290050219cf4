/*
 * An executor type that inherits DirectExecutor's behaviour and adds nothing.
 */
package app.runner;

import app.exec.DirectExecutor;

public class InlineExecutor extends DirectExecutor {
}
