package support;

/**
 * Picks the app detail to report: 2 target SDK, 3 min SDK, 4 device type, else installer.
 */
public class TargetSdkProvider {
    /**
     * 2, 3 and 4 each pick one detail; any other value means installer.
     */
    public final int kind;

    public TargetSdkProvider(int kind) {
        this.kind = kind;
    }
}
