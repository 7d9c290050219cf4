package async;

/**
 * Holds the spell checker (an io.flutter.plugin.editing.SpellCheckPlugin) that the spell check channel calls; null when none.
 */
public class SpellCheckHolder {
    public Object spellCheck;

    /**
     * Stored as Object, so callers must cast it before use.
     */
    public SpellCheckHolder(Object spellCheck) {
        this.spellCheck = spellCheck;
    }
}
