/*
 * Joins three strings in order; a null one becomes the text "null".
 */
package app.base;

public final class Concat {
    private Concat() {
    }

    public static String of(String a, String b, String c) {
        return a + b + c;
    }
}
