// Stand-in for the Flutter engine's text input plugin: it holds its view, input method manager,
// input target, configuration, editable, restart flag, caret rect, last state and the autofill
// configuration that updateAutofillConfigurationIfNeeded applied.
package io.flutter.plugin.editing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import input.InputTarget;
import textinput.TextEditingState;
import textinput.TextInputConfig;

public class TextInputPlugin {
    public final View view;
    public final InputMethodManager inputMethodManager;
    public InputTarget inputTarget;
    public TextInputConfig configuration;
    public TextInputConfig autofillConfiguration;
    public ListenableEditingState editable;
    public boolean restartInputPending;
    public Rect lastClientRect;
    public TextEditingState lastKnownState;
    public boolean inputConnectionLocked;

    public TextInputPlugin(View view) {
        this.view = view;
        inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        editable = new ListenableEditingState(null, view);
    }

    /** Tells autofill that the previous client's view was left; no autofill service is reached. */
    public void notifyViewExited() {
    }

    public void updateAutofillConfigurationIfNeeded(TextInputConfig config) {
        autofillConfiguration = config;
    }
}
