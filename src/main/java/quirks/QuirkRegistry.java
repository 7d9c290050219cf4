package quirks;

/**
 * The quirks loaded for a device.
 */
public class QuirkRegistry {
    private final Object[] quirks;

    public QuirkRegistry(Object... quirks) {
        this.quirks = quirks;
    }

    /**
     * Returns the loaded quirk of that class, or null.
     */
    public Object find(Class quirkClass) {
        // Returns the first match in constructor order; subclasses of quirkClass match too.
        for (Object quirk : quirks) {
            if (quirkClass.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
