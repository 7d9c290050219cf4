/*
 * A named app with its options and a deleted flag; once deleted is set, ensureAlive fails through
 * Preconditions.
 */
package app.firebase;

import base.Preconditions;

public class AppInstance {
    public final String name;
    public final AppOptions options;
    public boolean deleted;

    public AppInstance(String name, AppOptions options) {
        this.name = name;
        this.options = options;
    }

    public void ensureAlive() {
        Preconditions.check("FirebaseApp was deleted", !deleted);
    }
}
