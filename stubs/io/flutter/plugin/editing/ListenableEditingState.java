// Stand-in for the Flutter engine's editable of a text input client: it keeps its view, its
// listeners and the editing state last set.
package io.flutter.plugin.editing;

import android.view.View;

import java.util.ArrayList;

import textinput.TextEditingState;

public class ListenableEditingState {
    public final View view;
    public final ArrayList<TextInputPlugin> listeners = new ArrayList<>();
    public TextEditingState state;

    public ListenableEditingState(TextEditingState initialState, View view) {
        this.state = initialState;
        this.view = view;
    }

    public void removeEditingStateListener(TextInputPlugin listener) {
        listeners.remove(listener);
    }

    public void addEditingStateListener(TextInputPlugin listener) {
        listeners.add(listener);
    }

    public void setEditingState(TextEditingState state) {
        // No listener is notified, unlike the Flutter engine.
        this.state = state;
    }
}
