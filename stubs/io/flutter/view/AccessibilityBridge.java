// Stand-in for the Flutter engine's accessibility bridge on its root view: events it sends are kept
// in sent, in order.
package io.flutter.view;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import java.util.ArrayList;

public class AccessibilityBridge {
    public final View rootAccessibilityView;
    public final ArrayList<AccessibilityEvent> sent = new ArrayList<>();

    public AccessibilityBridge(View rootAccessibilityView) {
        this.rootAccessibilityView = rootAccessibilityView;
    }

    public void sendAccessibilityEvent(int nodeId, int eventType) {
        sendAccessibilityEvent(obtainAccessibilityEvent(nodeId, eventType));
    }

    /** Builds an event of eventType whose source is the node (0 = root). */
    public AccessibilityEvent obtainAccessibilityEvent(int nodeId, int eventType) {
        AccessibilityEvent event = new AccessibilityEvent(eventType);
        event.setPackageName(rootAccessibilityView.getContext().getPackageName());
        event.setSource(rootAccessibilityView, nodeId);
        return event;
    }

    public void sendAccessibilityEvent(AccessibilityEvent event) {
        // Recorded even with accessibility off; the engine drops those.
        sent.add(event);
    }
}
