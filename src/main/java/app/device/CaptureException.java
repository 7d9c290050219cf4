/*
 * Checked exception for a failed capture that carries only a message.
 */
package app.device;

public class CaptureException extends Exception {
    public CaptureException(String message) {
        super(message);
    }
}
