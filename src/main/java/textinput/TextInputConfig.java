package textinput;

/**
 * The configuration of a text input client; store holds its initial editing state, or is null.
 */
public class TextInputConfig {
    /**
     * Null means no initial editing state, so readers must check it first.
     */
    public StateStore store;

    public TextInputConfig(StateStore store) {
        this.store = store;
    }
}
