package fragment;

/**
 * An IntentSender started for the fragment with id fragmentWho, waiting for its result.
 */
public class PendingIntentRequest {
    public final String fragmentWho;
    public final int requestCode;

    /**
     * Both values are kept as given, and fragmentWho is not checked for null.
     */
    public PendingIntentRequest(String fragmentWho, int requestCode) {
        this.fragmentWho = fragmentWho;
        this.requestCode = requestCode;
    }
}
