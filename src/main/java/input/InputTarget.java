package input;

/**
 * Who receives text input: type 2 is a framework client, identified by clientId.
 */
public class InputTarget {
    public final int type;
    public final int clientId;

    public InputTarget(int type, int clientId) {
        this.type = type;
        this.clientId = clientId;
    }
}
