/*
 * Callback that takes the outcome of an intent-sender request as a plain object.
 */
package activity;

public interface ActivityResultListener {
    void onIntentSenderResult(Object result);
}
