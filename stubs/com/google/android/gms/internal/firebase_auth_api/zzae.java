// Stand-in for Firebase Auth's internal string check (firebase_auth_api.zzae): a plain local helper.
package com.google.android.gms.internal.firebase_auth_api;

public final class zzae {
    private zzae() {
    }

    /**
     * True for a null or empty string.
     */
    public static boolean zzc(String value) {
        return value == null || value.isEmpty();
    }
}
