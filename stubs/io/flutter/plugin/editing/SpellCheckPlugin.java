// Stand-in for the Flutter engine's spell check plugin: it keeps the one pending request (locale,
// text and the result to answer) and refuses a second while that one waits.
package io.flutter.plugin.editing;

import textinput.ChannelResult;

public class SpellCheckPlugin {
    public String locale;
    public String text;
    public ChannelResult pending;

    public void initiateSpellCheck(String locale, String text, ChannelResult result) {
        if (pending != null) {
            // Throws here; the engine answers result.error instead.
            throw new IllegalStateException("Previous spell check request still pending.");
        }
        this.locale = locale;
        this.text = text;
        this.pending = result;
    }
}
