package upload;

/**
 * The uploader's stores: repository holds the events, store the drop counts (both EventRepository).
 */
public class Holder {
    /**
     * Both fields are typed Object and are cast to EventRepository before use.
     */
    public final Object repository;
    public final Object store;

    public Holder(Object repository, Object store) {
        this.repository = repository;
        this.store = store;
    }
}
