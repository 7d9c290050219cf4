// Stand-in for the Flutter engine's accessibility channel delegate: it holds the bridge.
package io.flutter.view;

public class AccessibilityMessageHandler {
    public final Object bridge;

    public AccessibilityMessageHandler(Object bridge) {
        this.bridge = bridge;
    }
}
