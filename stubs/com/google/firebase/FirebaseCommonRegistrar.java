// Stand-in for Firebase's FirebaseCommonRegistrar: safeValue reads an installer package name for
// reporting.
package com.google.firebase;

public class FirebaseCommonRegistrar {
    /**
     * Returns the name with each space and slash made an underscore.
     */
    public static String safeValue(String name) {
        return name.replace(' ', '_').replace('/', '_');
    }
}
