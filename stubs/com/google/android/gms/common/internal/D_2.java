// Stand-in for Play services' argument checks.
package com.google.android.gms.common.internal;

public final class D_2 {
    private D_2() {
    }

    public static void g(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
    }

    public static void d(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }
}
