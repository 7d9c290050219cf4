/*
 * A static helper that joins three strings by passing them to Concat.of.
 */
package text;

import app.base.Concat;

public final class Strings {
    private Strings() {
    }

    public static String concat(String a, String b, String c) {
        return Concat.of(a, b, c);
    }
}
