// Stand-in for the Flutter engine's accessibility channel delegate: it holds the bridge (a).
package io.flutter.view;

public class a_2 {
    public final Object a;

    public a_2(Object a) {
        this.a = a;
    }
}
