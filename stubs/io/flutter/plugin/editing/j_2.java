// Stand-in for the Flutter engine's text input plugin: it holds its view (a), input method
// manager (b), client (e), config (f), editable (h), restart flag (i), caret rect (m), last state
// (o) and the autofill config (g) that e(config) applied.
package io.flutter.plugin.editing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import input.InputTarget;
import textinput.TextEditingState;
import textinput.TextInputConfig;

public class j_2 {
    public final View a;
    public final InputMethodManager b;
    public InputTarget e;
    public TextInputConfig f;
    public TextInputConfig g;
    public f_2 h;
    public boolean i;
    public Rect m;
    public TextEditingState o;
    public boolean p;

    public j_2(View view) {
        a = view;
        b = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        h = new f_2(null, view);
    }

    /** Ends the previous input client. */
    public void d() {
        e = null;
        f = null;
    }

    public void e(TextInputConfig config) {
        g = config;
    }
}
