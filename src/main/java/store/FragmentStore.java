package store;

import java.util.HashMap;

import fragment.FragmentHolder;

/**
 * The active fragments by their who id.
 */
public class FragmentStore {
    public final HashMap<String, FragmentHolder> active = new HashMap<>();

    /**
     * Returns null when no active fragment has that who id.
     */
    public FragmentHolder findByWho(String who) {
        return active.get(who);
    }
}
