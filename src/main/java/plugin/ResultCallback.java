package plugin;

/**
 * Answers one call: with a result, or with an error made of code, message and details.
 */
public interface ResultCallback {
    void success(Object result);

    /**
     * Note the order: details comes first, then code and message.
     */
    void error(Object details, String code, String message);
}
