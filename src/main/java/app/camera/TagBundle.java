package app.camera;

import java.util.HashMap;
import java.util.Map;

/**
 * The tags of a capture: a request's tag key to its stage id.
 */
public class TagBundle {
    /**
     * A mutable, unsynchronized map that belongs to this bundle.
     */
    public final Map tags = new HashMap();
}
