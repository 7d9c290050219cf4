/*
 * Function interface turning a value into an AsyncResult future.
 */
package futures;

import future.AsyncResult;

public interface CompletionListener {
    AsyncResult apply(Object o);
}
