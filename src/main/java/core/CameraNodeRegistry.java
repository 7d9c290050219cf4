package core;

import java.util.HashMap;
import java.util.Map;

/**
 * The tags of a camera node, by name.
 */
public class CameraNodeRegistry {
    /**
     * A plain HashMap, so it is not synchronized and allows null keys and values.
     */
    public final Map nodes = new HashMap();
}
