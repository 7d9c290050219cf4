/*
 * Callback interface taking one value of any type and returning nothing.
 */
package functions;

public interface ValueConsumer {
    void accept(Object value);
}
