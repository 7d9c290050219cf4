// Stand-in for the Flutter engine's accessibility bridge on its root view (a): events it sends
// are kept in sent, in order.
package io.flutter.view;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import java.util.ArrayList;

public class l_2 {
    public final View a;
    public final ArrayList<AccessibilityEvent> sent = new ArrayList<>();

    public l_2(View a) {
        this.a = a;
    }

    public void g(int nodeId, int eventType) {
        h(d(nodeId, eventType));
    }

    /** Builds an event of eventType whose source is the node (0 = root). */
    public AccessibilityEvent d(int nodeId, int eventType) {
        AccessibilityEvent event = new AccessibilityEvent(eventType);
        event.setPackageName(a.getContext().getPackageName());
        event.setSource(a, nodeId);
        return event;
    }

    public void h(AccessibilityEvent event) {
        sent.add(event);
    }
}
