package textinput;

/**
 * Carries a saved value (a TextEditingState for a text input config).
 */
public class StateStore {
    /**
     * Untyped, so readers cast it, for example to TextEditingState.
     */
    public Object data;

    public StateStore(Object data) {
        this.data = data;
    }
}
