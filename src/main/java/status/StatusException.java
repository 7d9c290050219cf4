package status;

/**
 * A failure that carries a status instead of a result.
 */
public class StatusException extends Exception {
}
