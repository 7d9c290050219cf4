/*
 * Joins two strings by plain concatenation; a null part becomes "null".
 */
package app.util;

public final class TextUtil {
    private TextUtil() {
    }

    public static String append(String first, String second) {
        return first + second;
    }
}
