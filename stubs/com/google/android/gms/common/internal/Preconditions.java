// Stand-in for Play services' argument checks.
package com.google.android.gms.common.internal;

public final class Preconditions {
    private Preconditions() {
    }

    /**
     * Returns nothing in this stub, unlike Play services, whose checkNotNull hands back the
     * checked value.
     */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
    }

    public static void checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }
}
