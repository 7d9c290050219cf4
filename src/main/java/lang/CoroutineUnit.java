/*
 * A single shared unit value, INSTANCE, made through the private constructor.
 */
package lang;

/**
 * The unit value.
 */
public final class CoroutineUnit {
    public static final CoroutineUnit INSTANCE = new CoroutineUnit();

    private CoroutineUnit() {
    }
}
