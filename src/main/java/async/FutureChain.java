/*
 * Holds a StreamUpdate completer in a public mutable field, null until set.
 */
package async;

import futures.StreamUpdate;

public class FutureChain {
    public StreamUpdate completer;
}
