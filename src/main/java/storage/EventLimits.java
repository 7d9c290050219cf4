/*
 * Holds the maximum event count, fixed at construction.
 */
package storage;

public class EventLimits {
    public final int maxCount;

    public EventLimits(int maxCount) {
        this.maxCount = maxCount;
    }
}
