package dispatch;

/**
 * The work that waits for a future to succeed.
 */
public interface DispatchTask extends Runnable {
}
