package app.channel;

import java.util.Map;
import java.util.StringJoiner;

/**
 * The libraries in use, by name to version.
 */
public class ClientInfo {
    private final Map<String, String> versions;

    public ClientInfo(Map<String, String> versions) {
        this.versions = versions;
    }

    /**
     * "name/version" of each library, separated by spaces.
     */
    public String userAgent() {
        // Follows the map's order. An empty map gives an empty string.
        StringJoiner agent = new StringJoiner(" ");
        versions.forEach((name, version) -> agent.add(name + "/" + version));
        return agent.toString();
    }
}
