/*
 * Holds one value, fixed at construction, which may be any object or null.
 */
package results;

public class ResultWrapper {
    public final Object value;

    public ResultWrapper(Object value) {
        this.value = value;
    }
}
