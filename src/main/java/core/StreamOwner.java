package core;

import java.util.ArrayList;
import java.util.List;

import support.FocusTask;

/**
 * The camera node a stream belongs to: its tag registry and its registered capture callbacks.
 */
public class StreamOwner {
    public final CameraNodeRegistry registry = new CameraNodeRegistry();
    /**
     * register and unregister lock the owner, so readers of callbacks need the same lock.
     */
    public final List<FocusTask> callbacks = new ArrayList<>();

    public synchronized void register(FocusTask task) {
        callbacks.add(task);
    }

    public synchronized void unregister(FocusTask task) {
        // Removes one entry that is equal to task, so a task registered twice stays listed once.
        callbacks.remove(task);
    }
}
