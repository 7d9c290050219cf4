/*
 * A HashMap from String keys to any values, adding nothing further.
 */
package collection;

import java.util.HashMap;

public class KeyedMap extends HashMap<String, Object> {
}
