/*
 * Holds the StreamOwner a stream belongs to, fixed at construction.
 */
package core;

public class StreamHolder {
    public final StreamOwner owner;

    public StreamHolder(StreamOwner owner) {
        this.owner = owner;
    }
}
