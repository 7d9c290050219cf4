package textinput;

/**
 * The text of an editable with its composing region (composingStart -1 when there is none).
 */
public class TextEditingState {
    public final String text;
    /**
     * A start of -1 means no composing region; the test pairs it with an end of -1.
     */
    public final int composingStart;
    public final int composingEnd;

    public TextEditingState(String text, int composingStart, int composingEnd) {
        this.text = text;
        this.composingStart = composingStart;
        this.composingEnd = composingEnd;
    }
}
