package async;

/**
 * The success and failure callbacks of a future.
 */
public interface ResultCallback {
    /**
     * Futures.addCallback calls exactly one of these two per completion.
     */
    void onSuccess(Object result);

    void onError(Throwable th);
}
