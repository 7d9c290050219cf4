/*
 * Marks an Executor type for app use, adding no methods of its own.
 */
package base;

import java.util.concurrent.Executor;

public interface AppExecutor extends Executor {
}
