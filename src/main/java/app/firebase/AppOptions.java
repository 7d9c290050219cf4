/*
 * App options that hold only the application id.
 */
package app.firebase;

public class AppOptions {
    public final String applicationId;

    public AppOptions(String applicationId) {
        this.applicationId = applicationId;
    }
}
