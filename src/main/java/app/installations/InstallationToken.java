/*
 * Immutable holder of an installation auth token string.
 */
package app.installations;

public class InstallationToken {
    public final String token;

    public InstallationToken(String token) {
        this.token = token;
    }
}
