/*
 * A mutable busy flag, false until something sets it.
 */
package state;

public class BusyFlag {
    public boolean busy;
}
