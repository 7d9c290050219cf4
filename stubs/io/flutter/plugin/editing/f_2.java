// Stand-in for the Flutter engine's editable of a text input client: it keeps its view, its
// listeners and the editing state last set.
package io.flutter.plugin.editing;

import android.view.View;

import java.util.ArrayList;

import textinput.TextEditingState;

public class f_2 {
    public final View view;
    public final ArrayList<j_2> listeners = new ArrayList<>();
    public TextEditingState state;

    public f_2(TextEditingState initialState, View view) {
        this.state = initialState;
        this.view = view;
    }

    public void e(j_2 listener) {
        listeners.remove(listener);
    }

    public void a(j_2 listener) {
        listeners.add(listener);
    }

    public void f(TextEditingState state) {
        this.state = state;
    }
}
